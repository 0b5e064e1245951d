/*
 * Defines a race-style quest whose behaviour is picked by the kind given at construction. Kind 0
 * builds a course of drones registered as collision targets, kind 2 a course of sprite-only
 * drones, and other kinds hand start-up to the parent quest. tryStart returns true only after
 * registering the new race in the scene's interdictions list. checkCompletion pays bonus into
 * credits, stores the fleet, may show message and marks the quest finished. The switches do not
 * branch alike: kind 2 falls to default everywhere except tryStart, and kind 1 falls to default in
 * tryStart.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class RaceTask extends Quest {

    /**
     * bonus is added to credits on completion. systemId2 is matched against the planet scene's
     * type for kind 0 and the default branch, and against the stage id for kind 1.
     */
    public int bonus, systemId2;
    public String message;
    /**
     * Selects the branch in every switch below and cannot change after construction.
     */
    public final int kind;

    /**
     * Every kind starts with no bonus and an empty message; only the inherited type differs: 100
     * for kind 1, 126 for kind 2 and 101 otherwise, kind 0 included.
     */
    public RaceTask(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 1 -> {
                bonus = 0;
                message = "";
                type = 100;
            }
            case 2 -> {
                bonus = 0;
                message = "";
                type = 126;
            }
            default -> {
                bonus = 0;
                message = "";
                type = 101;
            }
        }
    }

    private final void onShipEnter(final GalacticGameScene game) {
    }

    private final void onShipExit(final GalacticGameScene game) {
    }

    private final void onShipStay(final GalacticGameScene game) {
    }

    /**
     * Kind 0 and the default branch write bonus, then systemId2, then message followed by "@-@".
     * Kind 1 writes systemId2 first. deserialize reads the fields back in this order, so the two
     * methods must change together.
     */
    @Override
    public final String serialize() {
        return switch (kind) {
            case 0 ->
                    UiHelpers.appendTwoAndConcat(new StringBuilder().append(bonus).append("@").append(systemId2).append("@"), message, "@-@", "V1;");
            case 1 -> UiHelpers.appendTwoAndConcat(new StringBuilder().append(systemId2).append("@").append(bonus).append("@"), message, "@", "V1;");
            default ->
                    UiHelpers.appendTwoAndConcat(new StringBuilder().append(bonus).append("@").append(systemId2).append("@"), message, "@-@", "V1;");
        };
    }

    /**
     * Splits the field text on '@' after locating the first ';'. parseInt throws
     * NumberFormatException on a non-numeric field, and text with fewer than two fields throws
     * ArrayIndexOutOfBoundsException. A missing third field leaves message empty.
     */
    @Override
    public final void deserialize(final String input) {
        switch (kind) {
            case 0 -> {
                int indexOf = input.indexOf(';');
                String[] parts = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, input).split("@");
                bonus = Integer.parseInt(parts[0]);
                systemId2 = Integer.parseInt(parts[1]);
                message = parts.length > 2 ? parts[2] : "";
            }
            case 1 -> {
                int indexOf = input.indexOf(';');
                String[] parts = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, input).split("@");
                systemId2 = Integer.parseInt(parts[0]);
                bonus = Integer.parseInt(parts[1]);
                // Kind 1 writes "@" rather than "@-@" after the message, so an empty message
                // leaves only two fields; it then reads back as the empty string.
                message = parts.length > 2 ? parts[2] : "";
            }
            default -> {
                int indexOf = input.indexOf(';');
                String[] parts = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, input).split("@");
                bonus = Integer.parseInt(parts[0]);
                systemId2 = Integer.parseInt(parts[1]);
                message = parts.length > 2 ? parts[2] : "";
                // Only the default branch maps a systemId of 0 to 100, the value the default
                // completion branch requires.
                if (systemId == 0) {
                    systemId = 100;
                }
            }
        }
    }

    @Override
    public boolean tryStart(GalacticGameScene game) {
        GameContext resources = GameController.resources;
        switch (kind) {
            case 0 -> {
                // Starts only when systemId is non-zero and equals the current stage level; on
                // false nothing is created.
                if (systemId != 0 && game.playerState.currentStage.level == systemId) {
                    TrainingRaceMission race = new TrainingRaceMission();
                    race.timeLeft = 3000;
                    race.elapsed = 0;
                    race.phase = 0;
                    race.sprites = new ArrayList<>();
                    race.droneSprites = new ArrayList<>();
                    // One flag slot per (x, y) pair: the 30 floats below make 15 pairs.
                    race.droneFlags = new Boolean[15];
                    race.droneDistances = new float[]{-157.0F, 455.0F, 0.0F, 502.0F, 157.0F, 387.0F, 157.0F, 850.0F, -157.0F,
                            1125.0F, 157.0F, 1419.0F, 544.0F, 1419.0F, 900.0F, 1419.0F, 1355.0F, 1212.0F, 1205.0F,
                            1062.0F, 1043.0F, 921.0F, 1355.0F, 702.0F, 1043.0F, 702.0F, 1355.0F, 493.0F, 1043.0F,
                            328.0F};
                    // owner and parentMission link the race back to this scene and quest; owner is
                    // used below to reach the collision grid's targetList.
                    race.owner = game;
                    race.parentMission = this;
                    Sprite3 startSpec = new Sprite3();
                    startSpec.mirrored = false;
                    startSpec.positionX = 0.0F;
                    startSpec.positionY = 200.0F;
                    startSpec.scale = 32.0F;
                    startSpec.scaleY = 32.0F;
                    startSpec.rotation = 0.0F;
                    // Start and finish markers sit at depth -4750. The flag, every drone and every
                    // arrow sit at -4730, 20 units away on z from the finish marker that shares
                    // the flag's x and y.
                    startSpec.positionZ = -4750.0F;
                    startSpec.mode = 1;
                    startSpec.visible = true;
                    race.startMarker = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_marker_red_start, startSpec, 25);
                    Sprite3 finishSpec = new Sprite3();
                    finishSpec.mirrored = false;
                    finishSpec.positionX = 1214.0F;
                    finishSpec.positionY = 180.0F;
                    finishSpec.scale = 32.0F;
                    finishSpec.scaleY = 32.0F;
                    finishSpec.rotation = 180.0F;
                    finishSpec.positionZ = -4750.0F;
                    finishSpec.mode = 1;
                    finishSpec.visible = true;
                    race.finishMarker = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_marker_red, finishSpec, 25);
                    Sprite3 flagSpec = new Sprite3();
                    flagSpec.mirrored = false;
                    flagSpec.positionX = 1214.0F;
                    flagSpec.positionY = 180.0F;
                    flagSpec.scale = 32.0F;
                    flagSpec.scaleY = 32.0F;
                    flagSpec.rotation = 180.0F;
                    flagSpec.positionZ = -4730.0F;
                    flagSpec.mode = 1;
                    flagSpec.visible = true;
                    race.gate1 = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_marker_flag, flagSpec, 25);
                    float scale = resources.missions.scaleX;
                    // The timer label is centred on half the game width at y 16.
                    TextLabel label = GameUtil.createLabel(resources.gameState.width / 2.0F, 16.0F, 9999.0F, "", -1);
                    label.centerHorizontally = true;
                    race.timerLabel = label.getOrCreateCache(15);
                    // Every (x, y) pair of the course becomes a drone target
                    for (int i = 0; i < race.droneDistances.length; i += 2) {
                        Sprite3 droneSpec = new Sprite3();
                        droneSpec.mirrored = true;
                        float[] points = race.droneDistances;
                        // Reading points[i + 1] needs an even array length; an odd length would
                        // throw on the last step.
                        droneSpec.positionX = points[i];
                        droneSpec.positionY = points[i + 1];
                        droneSpec.scale = 16.0F;
                        droneSpec.scaleY = 16.0F;
                        droneSpec.rotation = 0.0F;
                        droneSpec.positionZ = -4730.0F;
                        droneSpec.mode = 1;
                        droneSpec.visible = true;
                        // Each drone is a mirrored 16-unit sprite with the red drone texture, half
                        // the size of the 32-unit markers.
                        droneSpec.setTexture(resources.ui.findSlot(R.drawable.target_practice_drone_red));
                        race.droneSprites.add(droneSpec.getChild(25));
                        float x = droneSpec.positionX;
                        float y = droneSpec.positionY;
                        PathPoint target = new PathPoint();
                        // Each PathPoint stores the race and the pair's x and y; race.sprites
                        // keeps them in course order.
                        target.target = race;
                        target.posX = x;
                        target.posY = y;
                        race.sprites.add(target);
                        // Each target is also registered in the collision grid's targetList, not
                        // just drawn.
                        race.owner.particleSystem.targetList.add(target);
                    }
                    // Three arrows, gate2 to gate4, use mode 3: one at (0, 150) at 0°, one at (0,
                    // 1300) turned -90°, and one at (1180, 1400) turned 180°.
                    Sprite3 firstArrowSpec = new Sprite3();
                    firstArrowSpec.mirrored = false;
                    firstArrowSpec.positionX = 0.0F;
                    firstArrowSpec.positionY = 150.0F;
                    firstArrowSpec.scale = 32.0F;
                    firstArrowSpec.scaleY = 32.0F;
                    firstArrowSpec.rotation = 0.0F;
                    firstArrowSpec.positionZ = -4730.0F;
                    firstArrowSpec.mode = 3;
                    firstArrowSpec.visible = true;
                    race.gate2 = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_arrow, firstArrowSpec, 14);
                    Sprite3 secondArrowSpec = new Sprite3();
                    secondArrowSpec.mirrored = false;
                    secondArrowSpec.positionX = 0.0F;
                    secondArrowSpec.positionY = 1300.0F;
                    secondArrowSpec.scale = 32.0F;
                    secondArrowSpec.scaleY = 32.0F;
                    secondArrowSpec.rotation = -90.0F;
                    secondArrowSpec.positionZ = -4730.0F;
                    secondArrowSpec.mode = 3;
                    secondArrowSpec.visible = true;
                    race.gate3 = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_arrow, secondArrowSpec, 14);
                    Sprite3 thirdArrowSpec = new Sprite3();
                    thirdArrowSpec.mirrored = false;
                    thirdArrowSpec.positionX = 1180.0F;
                    thirdArrowSpec.positionY = 1400.0F;
                    thirdArrowSpec.scale = 32.0F;
                    thirdArrowSpec.scaleY = 32.0F;
                    thirdArrowSpec.rotation = 180.0F;
                    thirdArrowSpec.positionZ = -4730.0F;
                    thirdArrowSpec.mode = 3;
                    thirdArrowSpec.visible = true;
                    race.gate4 = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_arrow, thirdArrowSpec, 14);
                    // Registration comes last, so the race joins interdictions only once all its
                    // sprites and targets exist.
                    game.interdictions.add(race);
                    return true;
                }
                return false;
            }
            case 2 -> {
                // Kind 2 needs a systemId other than 100 that also equals the current stage level.
                // The player's ready flag is set only once both conditions hold.
                if (systemId != 100) {
                    RosterBuilder player = game.playerState;
                    if (player.currentStage.level == systemId) {
                        player.ready = true;
                        RaceTrialMission race = new RaceTrialMission();
                        // Countdown 3000 and stage 0 match the timeLeft and phase that kind 0
                        // starts with.
                        race.countdown = 3000;
                        race.elapsed = 0;
                        race.stage = 0;
                        new ArrayList<>();
                        race.drones = new ArrayList<>();
                        // scratch holds 56 floats, which make 28 (x, y) pairs. droneHit is sized
                        // to the 56 floats, and every entry is set to FALSE below.
                        race.scratch = new float[]{6.0F, 390.0F, 18.0F, 586.0F, 64.0F, 674.0F, 150.0F, 724.0F, 252.0F,
                                724.0F, 336.0F, 686.0F, 388.0F, 614.0F, 402.0F, 528.0F, 416.0F, 436.0F, 434.0F,
                                344.0F, 486.0F, 262.0F, 564.0F, 212.0F, 662.0F, 176.0F, 774.0F, 160.0F, 882.0F,
                                166.0F, 982.0F, 184.0F, 1080.0F, 218.0F, 1176.0F, 250.0F, 1260.0F, 276.0F, 1366.0F,
                                288.0F, 1464.0F, 256.0F, 1548.0F, 212.0F, 1604.0F, 148.0F, 1616.0F, 52.0F, 1576.0F,
                                0.0F, 1496.0F, -12.0F, 1422.0F, -58.0F, 1410.0F, -134.0F};
                        race.scene = game;
                        race.mission = this;
                        race.droneHit = new Boolean[56];
                        for (int i = 0; i < race.droneHit.length; i++) {
                            race.droneHit[i] = Boolean.FALSE;
                        }
                        Sprite3 startSpec = new Sprite3();
                        startSpec.mirrored = false;
                        startSpec.positionX = 0.0F;
                        startSpec.positionY = 200.0F;
                        startSpec.scale = 32.0F;
                        startSpec.scaleY = 32.0F;
                        startSpec.rotation = 0.0F;
                        // In this branch depths follow the camera zoom (assets.spacing) at start time, so the
                        // markers stay 300 units from the camera. The flag is at 320 to keep it
                        // apart from the finish marker.
                        startSpec.positionZ = GameController.resources.assets.spacing + 300.0F;
                        startSpec.mode = 1;
                        startSpec.visible = true;
                        race.startMarker = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_marker_red_start, startSpec, 25);
                        // The finish marker and flag sit at (1410, -200), near the course's last
                        // pair at (1410, -134).
                        Sprite3 finishSpec = new Sprite3();
                        finishSpec.mirrored = false;
                        finishSpec.positionX = 1410.0F;
                        finishSpec.positionY = -200.0F;
                        finishSpec.scale = 32.0F;
                        finishSpec.scaleY = 32.0F;
                        finishSpec.rotation = 180.0F;
                        finishSpec.positionZ = GameController.resources.assets.spacing + 300.0F;
                        finishSpec.mode = 1;
                        finishSpec.visible = true;
                        race.finishMarker = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_marker_red, finishSpec, 25);
                        Sprite3 flagSpec = new Sprite3();
                        flagSpec.mirrored = false;
                        flagSpec.positionX = 1410.0F;
                        flagSpec.positionY = -200.0F;
                        flagSpec.scale = 32.0F;
                        flagSpec.scaleY = 32.0F;
                        flagSpec.rotation = 180.0F;
                        flagSpec.positionZ = GameController.resources.assets.spacing + 320.0F;
                        flagSpec.mode = 1;
                        flagSpec.visible = true;
                        race.leftSprite = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_marker_flag, flagSpec, 25);
                        float scale = resources.missions.scaleX;
                        TextLabel label = GameUtil.createLabel(resources.gameState.width / 2.0F, 16.0F, 9999.0F, "", -1);
                        label.centerHorizontally = true;
                        race.hud = label.getOrCreateCache(15);
                        // Every (x, y) pair of the course becomes a drone sprite
                        for (int i = 0; i < race.scratch.length; i += 2) {
                            Sprite3 droneSpec = new Sprite3();
                            droneSpec.mirrored = true;
                            float[] points = race.scratch;
                            droneSpec.positionX = points[i];
                            droneSpec.positionY = points[i + 1];
                            droneSpec.scale = 16.0F;
                            droneSpec.scaleY = 16.0F;
                            droneSpec.rotation = 0.0F;
                            droneSpec.positionZ = GameController.resources.assets.spacing + 300.0F;
                            droneSpec.mode = 1;
                            droneSpec.visible = true;
                            droneSpec.setTexture(resources.ui.findSlot(R.drawable.target_practice_drone_red));
                            // Unlike kind 0, these drones are sprites only: no PathPoint is
                            // created and nothing is added to the collision grid.
                            race.drones.add(droneSpec.getChild(24));
                        }
                        Sprite3 arrowSpec = new Sprite3();
                        arrowSpec.mirrored = false;
                        arrowSpec.positionX = 0.0F;
                        arrowSpec.positionY = 150.0F;
                        arrowSpec.scale = 32.0F;
                        arrowSpec.scaleY = 32.0F;
                        arrowSpec.rotation = 0.0F;
                        // This single arrow keeps the fixed -4730 depth of kind 0 instead of
                        // following assets.spacing like the other sprites of this branch.
                        arrowSpec.positionZ = -4730.0F;
                        arrowSpec.mode = 3;
                        arrowSpec.visible = true;
                        race.rightSprite = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.race_arrow, arrowSpec, 14);
                        game.interdictions.add(race);
                        return true;
                    }
                }
                return false;
            }
            default -> {
                // Kind 1 and any kind other than 0 and 2 start through the parent quest's logic.
                return super.tryStart(game);
            }
        }
    }

    @Override
    public final void update(final GalacticGameScene game) {
    }

    /**
     * Every false return happens before any state changes. A true result has already paid bonus,
     * stored the fleet and set finished.
     */
    @Override
    public final boolean checkCompletion(final GalacticGameScene game, final PlanetOverview planetScene) {
        GameContext resources = GameController.resources;
        switch (kind) {
            case 0 -> {
                // Kind 0 completes only while systemId is 0 and the planet scene's type equals
                // systemId2.
                if (planetScene.viewState.config.planetType != systemId2 || systemId != 0) {
                    return false;
                }
                game.gameState.credits += bonus;
                game.storeFleet();
                // rollBonus runs whether or not a dialog follows; its result only decides whether
                // the faction line is added to the text.
                boolean success = rollBonus(10);
                // A null or empty message skips the dialog, but the payment and fleet save above
                // have already happened.
                if (message != null && message.length() > 0) {
                    DialogMessage[] dialog = new DialogMessage[]{new DialogMessage()};
                    dialog[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                    dialog[0].text = message;
                    if (success) {
                        // The faction line follows a blank line and is wrapped in the ½[ and ]½
                        // markers.
                        StringBuilder builder = new StringBuilder().append(dialog[0].text).append("\n\n½[");
                        dialog[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[]{faction.name}, builder, "]½");
                    }
                    dialog[0].kind = 2;
                    planetScene.tutorialOverlay.show(dialog, null);
                }
                // Kinds 0 and default call notifyStep and roll the faction bonus; kind 1 does
                // neither.
                notifyStep(game, "");
                finished = true;
                return true;
            }
            case 1 -> {
                SectorInfo stage = game.playerState.currentStage;
                // Kind 1 fails only when all three checks miss. It completes when the stage id
                // equals systemId2, when systemId2 is 5, or when the stage level is 34.
                if (stage.stageRef.id != systemId2 && systemId2 != 5 && stage.level != 34) {
                    return false;
                }
                game.gameState.credits += bonus;
                game.storeFleet();
                if (message != null && message.length() > 0) {
                    DialogMessage[] dialog = new DialogMessage[]{new DialogMessage()};
                    // Uses the quest's inherited title rather than the mission-success string, and
                    // adds no faction line.
                    dialog[0].title = title;
                    dialog[0].text = message;
                    dialog[0].kind = 2;
                    planetScene.tutorialOverlay.show(dialog, null);
                }
                finished = true;
                return true;
            }
            default -> {
                // Same flow as kind 0 but requires systemId 100. For example, a default-kind quest
                // saved with systemId 0 is loaded as 100 and can then complete here.
                if (planetScene.viewState.config.planetType != systemId2 || systemId != 100) {
                    return false;
                }
                game.gameState.credits += bonus;
                game.storeFleet();
                boolean success = rollBonus(10);
                if (message != null && message.length() > 0) {
                    DialogMessage[] dialog = new DialogMessage[]{new DialogMessage()};
                    dialog[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
                    dialog[0].text = message;
                    if (success) {
                        StringBuilder builder = new StringBuilder().append(dialog[0].text).append("\n\n½[");
                        dialog[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[]{faction.name}, builder, "]½");
                    }
                    dialog[0].kind = 2;
                    planetScene.tutorialOverlay.show(dialog, null);
                }
                notifyStep(game, "");
                finished = true;
                return true;
            }
        }
    }

    /**
     * Every branch returns 0, whatever the kind.
     */
    @Override
    public final int getType() {
        switch (kind) {
            case 0 -> {
                return 0;
            }
            case 1 -> {
                return 0;
            }
            default -> {
                return 0;
            }
        }
    }

}
