/*
 * Runs the player's jump between systems as a three-phase sequence driven by update every frame,
 * while onTouch consumes every touch. Phase 0 stops the ship, turns it to the given angle and
 * holds that heading for more than 500 ms. Phase 1 accelerates until the ship is at least 20000
 * units from the origin and at speed 1000 or more. It then spends fuel, advances the day, recalls
 * fighters, mirrors the ship's position and loads the next system. Phase 2 slows the ship, moves
 * escorts once, restores visibility and the HUD, applies research unlocks and hands control to
 * ShipFlightController. dragX and dragY carry the jump start point, and later the mirrored arrival
 * point, from one phase to the next.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.ArrayList;

public final class ShipTouchController implements GameInputHandler {
    public ShipEntity ship;
    public final GalacticGameScene game;
    /**
     * The target heading, compared against body.rotation through GameUtil.angleDifference.
     */
    public final float angle;
    public float dragX;
    public float dragY;
    public int holdTime = 0;
    public int phase = 0;
    /**
     * The background sprite id captured before the next system loads. Phase 2 compares it with 264
     * to pick refreshFleetLinks over moveEscorts.
     */
    public int startId = -1;
    /**
     * Ensures the escort step in phase 2 runs only once, whichever branch reaches it first.
     */
    public boolean actionTaken;

    public ShipTouchController(GalacticGameScene gameState, float angle) {
        this.game = gameState;
        this.startId = gameState.clock.backgroundSprite.id;
        this.angle = angle;
        ShipEntity ship = gameState.playerShip;
        // The hull and every non-null turret sprite stay visible for the whole jump; phase 2
        // clears these flags again.
        if (ship != null && ship.active) {
            ship.body.alwaysVisible = true;
            int i = 0;
            while (true) {
                Turret[] turrets = this.game.playerShip.ai.entities;
                if (i < turrets.length) {
                    Turret turret = turrets[i];
                    if (turret != null) {
                        turret.sprite.alwaysVisible = true;
                    }
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void update(long elapsed) {
        GalacticGameScene game = this.game;
        ShipEntity playerShip = game.playerShip;
        this.ship = playerShip;
        if (playerShip != null && playerShip.active) {
            // The target, jam flag, camera owner and AI reset are set again every frame, so
            // nothing but this controller steers the ship during the jump.
            playerShip.targeting.target = null;
            // The HUD goes into its cinematic mode, which also keeps its buttons from taking input.
            HudLayout screen = game.timers;
            screen.visible = true;
            ShipEntity ship = this.ship;
            ship.jammed = true;
            Steering camera = game.ambientEffects;
            // The ambient Steering is pointed at the ship and marked done; phase 2 sets done back
            // to false on hand-back.
            camera.owner = ship;
            camera.done = true;
            ship.ai.resetAll();
            int currentPhase = this.phase;
            GameContext gameContext = GameController.resources;
            if (currentPhase == 0) {
                // turn towards the jump heading, then hold it for half a second
                ShipEntity turning = this.ship;
                turning.movement.speed = 0.0f;
                // While the heading is off by 10 or more either way, the ship turns by turnRate
                // times frameTime per frame. Inside that band, elapsed time adds to holdTime.
                // holdTime is never reset, so time spent in the band adds up across visits. At 16
                // ms per frame, 32 frames in the band (512 ms) pass the 500 limit.
                float difference = GameUtil.angleDifference(this.angle, turning.body.rotation);
                ShipEntity rotating = this.ship;
                float turnStep = rotating.movement.turnRate * gameContext.clock.frameTime;
                SpriteNode spriteNode = rotating.body;
                float rotation = spriteNode.rotation;
                if (difference <= -10.0f) {
                    rotation -= turnStep;
                } else if (difference >= 10.0f) {
                    rotation += turnStep;
                } else if ((this.holdTime = (int) (this.holdTime + elapsed)) > 500) {
                    this.phase = 1;
                    SoundManager soundManager = gameContext.dialogs;
                    // Unless muted, the charge sound on playerD restarts from position 0.
                    if (!SoundManager.muted) {
                        if (soundManager.playerD.isPlaying()) {
                            soundManager.playerD.pause();
                        }
                        soundManager.playerD.seekTo(0);
                        soundManager.playerD.start();
                    }
                    SpriteNode origin = this.ship.body;
                    // The start point is kept so that phase 1 can mirror the ship's position about
                    // it.
                    this.dragX = origin.positionX;
                    this.dragY = origin.positionY;
                    // A nonzero speed is needed because phase 1 only multiplies speed, and 0 would
                    // never grow.
                    this.ship.movement.speed = 0.5f;
                    return;
                }
                spriteNode.rotation = rotation;
                // The jump button is disabled on every turning frame.
                game.timers.jumpButton.enabled = false;
                return;
            }
            if (currentPhase == 1) {
                // accelerate until far enough out and fast enough, then move the ship into the new system
                ShipEntity accelerating = this.ship;
                accelerating.jammed = true;
                SpriteNode position = accelerating.body;
                float x = position.positionX;
                float y = position.positionY;
                // Both conditions must hold: distance from the origin of at least 20000 and speed
                // of at least 1000. Until then, speed only grows at the end of this phase.
                if (!((float) Math.sqrt(y * y + x * x) < 20000.0f)) {
                    ShipEntity jumper = this.ship;
                    if (!(jumper.movement.speed < 1000.0f)) {
                        jumper.targeting.targets.clear();
                        this.ship.targeting.target = null;
                        SaveState saveState = game.gameState;
                        // Fuel drops by the save's total unit weight.
                        saveState.fuel -= saveState.sumUnitWeight();
                        // The jump count is the turn count (first commit jumpCount; turnCount in HQ, story steps).
                        game.gameState.day++;
                        game.saveTracker.isActive = true;
                        MissionBriefingScreen.missions = null;
                        // For each active fleet member, spawning stops and pending spawns are
                        // cleared. Each launched or docked fighter is set inactive with enabled
                        // true, and each squadron list is emptied, so no fighters are carried into
                        // the next system.
                        for (int i = 0; i < game.gameState.units.size(); i++) {
                            FleetMember design = (FleetMember) game.gameState.units.get(i);
                            if (design != null) {
                                ShipEntity member = design.owner;
                                if (member != null && member.active) {
                                    SpawnController squadrons = member.formation;
                                    ArrayList docked = squadrons.groupsB;
                                    ArrayList launched = squadrons.groupsA;
                                    squadrons.activeSpawns.clear();
                                    squadrons.spawning = false;
                                    for (int j = 0; j < launched.size(); j++) {
                                        SpawnState squadron = (SpawnState) launched.get(j);
                                        for (int k = 0; k < squadron.items.size(); k++) {
                                            ShipEntity fighter = (ShipEntity) squadron.items.get(k);
                                            if (fighter != null) {
                                                fighter.active = false;
                                                fighter.enabled = true;
                                            }
                                        }
                                        squadron.items.clear();
                                    }
                                    for (int j = 0; j < docked.size(); j++) {
                                        SpawnState squadron = (SpawnState) docked.get(j);
                                        for (int k = 0; k < squadron.items.size(); k++) {
                                            ShipEntity fighter = (ShipEntity) squadron.items.get(k);
                                            if (fighter != null) {
                                                fighter.active = false;
                                                fighter.enabled = true;
                                            }
                                        }
                                        squadron.items.clear();
                                    }
                                }
                            }
                        }
                        SpriteNode mirrored = this.ship.body;
                        // The ship's position is mirrored about the start point: the new value is
                        // dragX minus x. From start (100,0) with the ship at (20500,0), it becomes
                        // (-20400,0), on the opposite side of the origin.
                        float newX = 0.0f - mirrored.positionX + this.dragX;
                        mirrored.positionX = newX;
                        float newY = 0.0f - mirrored.positionY + this.dragY;
                        mirrored.positionY = newY;
                        this.dragX = newX;
                        this.dragY = newY;
                        float distance = (float) Math.sqrt(newY * newY + newX * newX);
                        SpriteNode arrival = this.ship.body;
                        float arrivalX = arrival.positionX;
                        // This is the unit direction from the origin to the mirrored point, used
                        // to push the ship farther out.
                        float directionX = arrivalX / distance;
                        float arrivalY = arrival.positionY;
                        float directionY = arrivalY / distance;
                        // In the example above, the push of 350 gives (-20750,0). At system levels
                        // 172, 228 and 76, a further 200 gives (-20950,0). dragX and dragY keep
                        // the unpushed mirrored point.
                        float pushedX = arrival.positionX = directionX * 350.0f + arrivalX;
                        float pushedY = arrival.positionY = 350.0f * directionY + arrivalY;
                        int shipModel = game.gameState.level;
                        if (shipModel == 172 || shipModel == 228 || shipModel == 76) {
                            arrival.positionX = directionX * 200.0f + pushedX;
                            arrival.positionY = directionY * 200.0f + pushedY;
                        }
                        // The position is set before the system loads, and warping is cleared
                        // after.
                        // The old system's ships go first; the fleet is placed again on arrival.
                        game.clearSystem();
                        game.updateLoadSystem(false);
                        // Jamming is cleared after the new system loads, as the comment above
                        // requires.
                        this.ship.jammed = false;
                        SoundManager soundManager = gameContext.dialogs;
                        if (!SoundManager.muted) {
                            MediaPlayer chargePlayer = soundManager.playerD;
                            // The arrival sound on playerE plays from the start, after pausing
                            // both players, and only when both players exist.
                            if (chargePlayer != null && soundManager.playerE != null) {
                                if (chargePlayer.isPlaying()) {
                                    soundManager.playerD.pause();
                                }
                                if (soundManager.playerE.isPlaying()) {
                                    soundManager.playerE.pause();
                                }
                                soundManager.playerE.seekTo(0);
                                soundManager.playerE.start();
                            }
                        }
                        SoundManager musicManager = gameContext.dialogs;
                        if (!SoundManager.muted) {
                            // Music and ambient stop and forget their users, so both restart from
                            // position 0 in the next system.
                            musicManager.pauseAll();
                        }
                        // Phase 2 starts on the next frame.
                        this.phase = 2;
                        return;
                    }
                }
                // Speed grows 5% per frame when timeScale is above 1, otherwise 3%. From 0.5,
                // reaching 1000 takes about 257 frames at 3% and about 156 frames at 5%.
                this.ship.movement.speed *= gameContext.clock.timeScale > 1.0f ? 1.05f : 1.03f;
                return;
            }
            if (currentPhase == 2) {
                // slow down after arrival, then hand control back
                ShipEntity arriving = this.ship;
                arriving.jammed = false;
                ShipMovement movementState = arriving.movement;
                float speed = movementState.speed;
                // Cruise speed is topSpeed divided by 60. Slowing continues while speed is above
                // both the cruise speed and 0.8.
                float cruiseSpeed = arriving.shipType.topSpeed / 60.0f;
                int startId = this.startId;
                if (speed > cruiseSpeed && speed > 0.8f) {
                    // Speed is divided by 1.05 or 1.03 each frame. The first frame it falls below
                    // 7, escorts are placed once, if the fleet has more than one unit or anything
                    // is pending. From 1200, reaching 7 at 3% takes about 174 frames.
                    if ((movementState.speed = speed / (gameContext.clock.timeScale > 1.0f ? 1.05f : 1.03f)) < 7.0f && !this.actionTaken) {
                        this.actionTaken = true;
                        if (game.gameState.units.size() > 1 || game.gameState.pending.size() >= 1) {
                            float originX = this.dragX;
                            float originY = this.dragY;
                            float length = (float) Math.sqrt(originY * originY + originX * originX);
                            // This is the unit direction of the mirrored arrival point from the
                            // origin, so escorts move 3000 units along it. From (-20400,0), that
                            // is (-3000,0).
                            float directionX = this.dragX / length;
                            float directionY = this.dragY / length;
                            if (startId == 264) {
                                game.refreshFleetLinks();
                                return;
                            }
                            game.moveEscorts(directionX * 3000.0f, directionY * 3000.0f);
                            return;
                        }
                    }
                } else {
                    // A ship already at or below cruise speed still gets the once-only escort step
                    // here, and hands back control on this same frame.
                    if (!this.actionTaken) {
                        this.actionTaken = true;
                        if (game.gameState.units.size() > 1 || game.gameState.pending.size() >= 1) {
                            float originX = this.dragX;
                            float originY = this.dragY;
                            float length = (float) Math.sqrt(originY * originY + originX * originX);
                            float directionX = this.dragX / length;
                            float directionY = this.dragY / length;
                            if (startId == 264) {
                                game.refreshFleetLinks();
                            } else {
                                game.moveEscorts(directionX * 3000.0f, directionY * 3000.0f);
                            }
                        }
                    }
                    // The player ship is read again from the game rather than from this.ship
                    // before its visibility flags are cleared.
                    ShipEntity current = game.playerShip;
                    if (current != null && current.active) {
                        current.body.alwaysVisible = false;
                        int i = 0;
                        while (true) {
                            Turret[] turrets = game.playerShip.ai.entities;
                            if (i >= turrets.length) {
                                break;
                            }
                            Turret turret = turrets[i];
                            if (turret != null) {
                                turret.sprite.alwaysVisible = false;
                            }
                            i++;
                        }
                    }
                    game.ambientEffects.done = false;
                    this.ship.jammed = false;
                    SaveState saveState = game.gameState;
                    // Tutorial step 6 advances to 7 on completing a jump; every other step is left
                    // unchanged.
                    if (saveState.tutorialStep == 6) {
                        saveState.tutorialStep = 7;
                    }
                    game.timers.visible = false;
                    ResearchUpdater responseListener = game.warningState;
                    GalacticGameScene owner = responseListener.game;
                    unlock:
                    {
                        // When warningState has changed, the shield counter selects a stage, and
                        // each stage raises a fixed set of nodes. Stage 0 sets the counter to 1
                        // and falls through into stage 1's list. After the switch, the counter
                        // grows by one while below 16, so stage 0 advances to 2 in a single jump.
                        // Stages above 11 raise nothing and only count up to 16.
                        if (responseListener.changed) {
                            SaveState ownerSave = owner.gameState;
                            int stage = ownerSave.shield;
                            switch (stage) {
                                case 0:
                                    ownerSave.shield = stage + 1;
                                case 1:
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(221), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(210), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(206), 1);
                                    break;
                                case 2:
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(210), 2);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(205), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(212), 1);
                                    break;
                                case 3:
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(221), 2);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(220), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(219), 1);
                                    break;
                                case 4:
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(206), 2);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(201), 1);
                                    break;
                                case 5: {
                                    int model = ownerSave.level;
                                    // Stages 5, 6, 9 and 10 wait while the current system is one
                                    // of their two listed levels. break unlock then skips both the
                                    // raises and the counter increment.
                                    if (!(model == 213 || model == 214)) {
                                        SectorInfo facility = owner.playerState.getStage(213);
                                        // The first listed node is raised by 3 if its count is
                                        // nonzero; otherwise the second one is.
                                        if (facility.count == 0) {
                                            facility = owner.playerState.getStage(214);
                                        }
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(212), 2);
                                        responseListener.raiseNodeLevel(facility, 3);
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(218), 1);
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(208), 1);
                                        break;
                                    }
                                    break unlock;
                                }
                                case 6: {
                                    int model = ownerSave.level;
                                    if (!(model == 202 || model == 203)) {
                                        SectorInfo facility = owner.playerState.getStage(202);
                                        if (facility.count == 0) {
                                            facility = owner.playerState.getStage(203);
                                        }
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(214), 1);
                                        responseListener.raiseNodeLevel(facility, 3);
                                        break;
                                    }
                                    break unlock;
                                }
                                case 7:
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(203), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(209), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(214), 2);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(208), 2);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(19), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(200), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(204), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(215), 1);
                                    break;
                                case 8:
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(204), 2);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(203), 2);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(197), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(185), 1);
                                    break;
                                case 9: {
                                    int model = ownerSave.level;
                                    if (!(model == 18 || model == 21)) {
                                        SectorInfo facility = owner.playerState.getStage(18);
                                        if (facility.count == 0) {
                                            facility = owner.playerState.getStage(21);
                                        }
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(19), 2);
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(20), 1);
                                        responseListener.raiseNodeLevel(facility, 3);
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(17), 1);
                                        break;
                                    }
                                    break unlock;
                                }
                                case 10: {
                                    int model = ownerSave.level;
                                    if (!(model == 184 || model == 185)) {
                                        SectorInfo facility = owner.playerState.getStage(184);
                                        if (facility.count == 0) {
                                            facility = owner.playerState.getStage(185);
                                        }
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(183), 1);
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(186), 1);
                                        responseListener.raiseNodeLevel(facility, 3);
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(15), 1);
                                        responseListener.raiseNodeLevel(owner.playerState.getStage(17), 2);
                                        break;
                                    }
                                    break unlock;
                                }
                                case 11: {
                                    SectorInfo facility = owner.playerState.getStage(21);
                                    int count = 1;
                                    // Node 21's rank is read before node 21 is raised below, so
                                    // rank 3 at that moment makes node 25 rise by 2 instead of 1.
                                    if (facility.rank == 3) {
                                        count = 2;
                                    }
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(20), 2);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(21), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(22), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(25), count);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(5), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(14), 1);
                                    responseListener.raiseNodeLevel(owner.playerState.getStage(223), 1);
                                    break;
                                }
                                default:
                                    break;
                            }
                            SaveState updatedSave = owner.gameState;
                            int nextStage = updatedSave.shield;
                            if (nextStage < 16) {
                                updatedSave.shield = nextStage + 1;
                            }
                        }
                    }
                    // The jump ends here whether or not unlocks ran, and normal flight control
                    // takes over.
                    game.controller = new ShipFlightController(game);
                }
            }
            return;
        }
        // A missing or inactive player ship at any frame abandons the sequence and hands control
        // to GameStateFactory.
        game.controller = new GameStateFactory(game);
    }

    @Override
    public final boolean onTouch(MotionEvent motionEvent, float x, float y) {
        // Always returns true, so every touch is consumed for as long as the jump runs.
        return true;
    }
}
