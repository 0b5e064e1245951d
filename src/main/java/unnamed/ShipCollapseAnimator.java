/*
 * Plays a collapse sequence on the player's ship and moves it to a random new spot, using a small
 * state machine advanced by update with the elapsed time. stage and timer carry progress between
 * calls. Stage 0 waits for timer to drop below 0 and starts a collapse effect that follows the
 * ship. Stage 1 holds the ship still until timer falls to 150. Stage 2 relocates the ship and
 * reloads the system. Stage 3 plays a sound, moves the fleet beside the ship once and hands
 * control to ShipFlightController; without an active player ship, control goes to
 * GameStateFactory.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class ShipCollapseAnimator implements GameInputHandler {
    public ShipEntity ship;
    public GalacticGameScene game;
    /**
     * The new position chosen in stage 2; stage 3 places the fleet around it.
     */
    public float targetY;
    /**
     * Countdown in the units of update's time argument. It starts at 0, so stage 0 fires on the
     * first call with a positive time.
     */
    public int timer;
    public int stage;
    /**
     * Set on the first stage-3 call, so the fleet is moved only once.
     */
    public boolean relocated;
    public float targetX;

    @Override
    public final void update(final long time) {
        this.ship = game.playerShip;
        if (this.ship != null && this.ship.active) {
            final GalacticGameScene scene = this.game;
            // Applied on every call before the stage logic, so jumping stays disabled, the timers
            // stay shown and collision stays off throughout.
            scene.updateArrows();
            scene.timers.jumpButton.enabled = false;
            scene.timers.visible = true;
            this.ship.invulnerable = false;
            scene.ambientEffects.owner = this.ship;
            scene.ambientEffects.done = true;
            this.ship.disableCollision();

            final int currentStage = this.stage;
            GameContext resources = GameController.resources;
            final Random rnd = GameUtil.random;

            if (currentStage == 0) {
                final int effectType = 1024;
                final int segmentCount = 16;
                final float loopSpeed = 140.0f;
                final long flickerSpeed = 40L;
                final long flipSpeed = 1200L;
                final int fadeCycles = 3;

                this.timer -= time;
                if (this.timer < 0) {
                    final TimedEmitter effect = ObjectPool.getInstance().next();
                    effect.reset(resources.ui.findSlot(R.drawable.effect_collapse_atlas), effectType, 256, 0, 0, segmentCount, loopSpeed, GameUtil.random.nextInt(360), flickerSpeed, flipSpeed, fadeCycles);
                    effect.body.positionX = this.ship.body.positionX;
                    effect.body.positionY = this.ship.body.positionY;
                    effect.followTarget = this.ship.body;
                    scene.objectManager.add(effect);
                    // Stage 1 counts this 600 down while the effect plays.
                    this.timer = 600;
                    this.stage = 1;
                }
            } else if (currentStage == 1) {
                final int stayFuelAlphaFadeTime = 150;

                this.ship.movement.speed = 0.0f;
                scene.timers.autopilotButton.enabled = false;
                this.timer -= time;
                // Leaves 150 on the timer. From 600, with a time of 16 per call, the 29th call
                // brings it to 136 and moves to stage 2.
                if (this.timer <= stayFuelAlphaFadeTime) {
                    this.stage = 2;
                }
            } else if (currentStage == 2) {
                // jammed holds only while the system is cleared and reloaded, and is reset right
                // after.
                this.ship.jammed = true;
                this.ship.targeting.targets.clear();
                this.ship.targeting.target = null;
                // Advances the day counter by one, activates the save tracker and drops the
                // mission briefing list before the move.
                scene.gameState.day++;
                scene.saveTracker.isActive = true;
                MissionBriefingScreen.missions = null;
                // nextInt(1400) - 700 gives a coordinate from -700 to 699 on each axis. prevX and
                // prevY are set as well, so movement starts from the new point.
                final float mapX = rnd.nextInt(1400) - 700.0f;
                final float mapY = rnd.nextInt(1400) - 700.0f;
                this.ship.body.positionX = mapX;
                this.ship.body.positionY = mapY;
                this.ship.movement.prevX = mapX;
                this.ship.movement.prevY = mapY;
                this.targetX = mapX;
                this.targetY = mapY;
                scene.clearSystem();
                this.ship.jammed = false;
                scene.updateLoadSystem(true);
                this.stage = 3;
            } else if (currentStage == 3) {
                final SoundManager dialogs = resources.dialogs;
                // Rewinds playerF, pausing it first if it is playing, then plays beamloop1;
                // skipped when muted.
                if (!SoundManager.muted) {
                    final int name = SoundManager.beamloop1;
                    if (dialogs.playerF.isPlaying()) {
                        dialogs.playerF.pause();
                    }
                    dialogs.playerF.seekTo(0);
                    dialogs.playSound(name);
                }
                this.ship.jammed = false;
                this.ship.movement.speed = 0.0f;
                if (!relocated) {
                    relocated = true;
                    // Runs only when units has ships beyond index 0 or pending has any, and not
                    // when the current sector's level is 264.
                    if (game.gameState.units.size() > 1 || game.gameState.pending.size() >= 1) {
                        // move the fleet next to the player's new position
                        final float playerX = this.targetX;
                        final float playerY = this.targetY;
                        final int offset = 250;

                        if (game.playerState != null) {
                            if (game.playerState.currentStage != null && game.playerState.currentStage.level != 264) {
                                if (game.gameState != null && game.gameState.units != null) {
                                    // Pass 1 walks units from index 1, skipping index 0; pass 0
                                    // walks all of pending.
                                    for (int i7 = 1; i7 >= 0; --i7) {
                                        SaveState saveState1 = game.gameState;
                                        ArrayList array;
                                        if (i7 == 1) {
                                            array = saveState1.units;
                                        } else {
                                            array = saveState1.pending;
                                        }
                                        if (array != null) {
                                            for (int j7 = i7; j7 < array.size(); ++j7) {
                                                FleetMember customShip = (FleetMember) array.get(j7);

                                                if (customShip != null) {
                                                    final ShipEntity ship = customShip.owner;
                                                    if (ship != null && ship.active && ship.body != null) {
                                                        // Each active ship lands within -250 to 249 of the
                                                        // new position on each axis, with speed cleared, and
                                                        // is passed to spawnShip under faction 0.
                                                        ship.body.positionX = rnd.nextInt(offset * 2) - offset + playerX;
                                                        ship.body.positionY = rnd.nextInt(offset * 2) - offset + playerY;
                                                        ship.movement.prevX = ship.body.positionX;
                                                        ship.movement.prevY = ship.body.positionY;
                                                        ship.movement.speed = 0.0f;

                                                        final FleetFactory factory = game.entityFactory;
                                                        final Faction faction = game.playerState.factions[0];
                                                        final int safeCalcCount = 300;
                                                        factory.spawnShip(ship, faction, game, ship.body.positionX, ship.body.positionY, false, safeCalcCount, true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Ends the sequence: the player body's alwaysVisible is cleared, turret sprites
                // are disabled, ambient effects and the timers are turned back, and
                // ShipFlightController takes over.
                scene.playerShip.body.alwaysVisible = false;
                for (int i = 0; i < scene.playerShip.ai.entities.length; ++i) {
                    final Turret t = scene.playerShip.ai.entities[i];
                    if (t != null) {
                        t.sprite.enabled = false;
                    }
                }
                scene.ambientEffects.done = false;
                this.ship.invulnerable = false;
                scene.timers.visible = false;
                scene.controller = new ShipFlightController(scene);
            }
        } else {
            // Without an active player ship the sequence is dropped and GameStateFactory becomes
            // the controller.
            this.game.controller = new GameStateFactory(this.game);
        }
    }

    @Override
    public final boolean onTouch(final MotionEvent event, final float x, final float y) {
        return true;
    }
}
