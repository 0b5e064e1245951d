/*
 * Starts a story encounter when the player views Otak's World in stage 24 on or after the stored
 * day threshold. tryStart deactivates the mission, builds a dialog from a string array, and
 * creates a randomly damaged ship. It registers that ship as a derelict mission before showing the
 * dialog with this object as listener. onReset later arms mission 109 for the following game day.
 * The only saved state is minProgress, written by toSaveString and read back by load.
 */
package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class StoryMission108 extends Mission implements ResponseListener {
    /**
     * Earliest game day on which tryStart may fire; -1 lets any day of 0 or more pass.
     */
    public int minProgress;
    /**
     * Dialog lines loaded once from a string array, one message per entry.
     */
    public final String[] itemNames;

    public StoryMission108(StoryMissionManager missionManager) {
        super(missionManager);
        this.minProgress = -1;
        this.missionId = 108;
        GameContext context = GameController.resources;
        MeisterActivity activity = context.activity;
        Resources resources = activity.getResources();
        String[] names = resources.getStringArray(R.array.storymission108);
        this.itemNames = names;
    }

    @Override
    public void onResponse(ArtifactDialog gameEvent) {
    }

    @Override
    public boolean tryStart(PlanetOverview gameEvent) {
        StoryMissionManager manager = this.owner;
        GalacticGameScene current = manager.game;
        // Both locals refer to the same scene object.
        GalacticGameScene next = manager.game;
        int locationId = current.playerState.currentStage.id;
        if (locationId == 24) {
            String planetName = "Otak's World";
            if (gameEvent.viewState.config.planetName.equals(planetName)) {
                if (next.gameState.day >= this.minProgress) {
                    // The mission is marked inactive in the manager before the encounter is built.
                    manager.setMissionActive(this.missionId, false);
                    String[] names = this.itemNames;
                    int i = 0;
                    DialogMessage[] messages = new DialogMessage[names.length];
                    while (i < names.length) {
                        DialogMessage message = new DialogMessage();
                        messages[i] = message;
                        message.text = names[i];
                        message.kind = 1;
                        // Only the second line, index 1, gets the frame 40 portrait; all others
                        // use frame 46.
                        if (i == 1) {
                            message.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                            message.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                        } else {
                            message.portrait = ShipCatalog.characterAtlas2Frame46Sprite;
                            message.portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
                        }
                        ++i;
                    }

                    FleetMember fleet = new FleetMember();
                    SceneSettings shipClass = ShipCatalog.taScorpion;
                    fleet.typeIndex = shipClass.id;
                    // A random configuration picks the variant, and its positions array supplies
                    // both the equipment count and the ids copied below.
                    int variantIndex = GameUtil.random.nextInt(shipClass.configurations.length);
                    int[] ids = new int[shipClass.configurations[variantIndex].positions.length];
                    fleet.equipmentIds = ids;
                    int equipmentIndex = 0;
                    while (true) {
                        if (equipmentIndex >= fleet.equipmentIds.length) {
                            break;
                        }

                        int id = shipClass.configurations[variantIndex].positions[equipmentIndex];
                        fleet.equipmentIds[equipmentIndex] = id;
                        ++equipmentIndex;
                    }

                    // The module budget is a quarter of hull, truncated; hull 1000 gives 250.
                    fleet.slots = ShipCatalog.defaultModules(((int) (shipClass.hull * 0.25f)));
                    // Ammo levels start as copies of the class armour values and are randomized
                    // below.
                    fleet.ammoLevels = new float[shipClass.armour.length];
                    fleet.variant = variantIndex;
                    int statIndex = 0;
                    while (true) {
                        if (statIndex >= shipClass.armour.length) {
                            break;
                        }

                        fleet.ammoLevels[statIndex] = shipClass.armour[statIndex];
                        ++statIndex;
                    }

                    // each ammo level is either randomly reduced or emptied
                    int ammoIndex = 0;
                    while (ammoIndex < shipClass.armour.length) {
                        // nextInt(10) below 5 is a one-in-two chance to keep a reduced level.
                        int roll = GameUtil.random.nextInt(10);
                        float[] levels = fleet.ammoLevels;
                        if (roll < 5) {
                            float level = levels[ammoIndex];
                            levels[ammoIndex] = GameUtil.randomFactor() * level;
                        } else {
                            levels[ammoIndex] = 0.0f;
                        }

                        ++ammoIndex;
                    }

                    int slotIndex = 0;
                    while (slotIndex < fleet.slots.length) {
                        Subsystem subsystem = fleet.slots[slotIndex];
                        // The level is scaled by randomFactor and truncated toward zero.
                        int level = ((int) (((float) subsystem.level) * GameUtil.randomFactor()));
                        subsystem.level = level;
                        Random random = GameUtil.random;
                        // Half the slots get a new scale: overall, one in four becomes 0.75, one
                        // in eight 0.5 and one in eight 0.25.
                        if (random.nextBoolean()) {
                            fleet.slots[slotIndex].scale = random.nextBoolean() ? 0.75f : random.nextBoolean() ? 0.5f : 0.25f;
                        }

                        ++slotIndex;
                    }

                    // Stage 24 and Otak's World supply the derelict's planet type and the sector
                    // level used as its subtype.
                    SectorInfo sectorInfo = ((SectorInfo) next.playerState.stagesById.get(24));
                    Planet planet = next.playerState.findCharacterByName("Otak's World");
                    DerelictMission2 derelict = new DerelictMission2();
                    derelict.manifest = "";
                    derelict.hidden = 0;
                    derelict.missionId = -1;
                    derelict.storyId = this.missionId;
                    derelict.ship = fleet;
                    derelict.faction = null;
                    // Places the wreck in system 49 at offset (-250, -350).
                    derelict.systemId = 49;
                    derelict.targetId = -1;
                    derelict.offsetX = -250;
                    derelict.offsetY = -350;
                    derelict.planetType = planet.planetType;
                    derelict.planetSubtype = sectorInfo.level;
                    GameContext context = GameController.resources;
                    MeisterActivity activity = context.activity;
                    int derelictRes = R.string.storymission108_missionderelict;
                    derelict.loadingText = activity.getString(derelictRes);
                    derelict.timeoutText = "";
                    derelict.successText = "";
                    derelict.reward = 30000;
                    MeisterActivity activityToUse = context.activity;
                    int descriptionRes = R.string.storymission108_missiondescription;
                    String description = activityToUse.getString(descriptionRes);
                    derelict.description = description;
                    MeisterActivity activity3 = context.activity;
                    int titleRes = R.string.storymission108_missiontitle;
                    derelict.title = activity3.getString(titleRes);
                    next.storyTracker.addMission(derelict);

                    // The mission is registered before the dialog opens; this object's onResponse
                    // does nothing.
                    gameEvent.tutorialOverlay.show(messages, this);
                    return true;
                }
            }
        }

        // Returns false without changing any mission state when the stage, planet name or day
        // check fails.
        return false;
    }

    @Override
    public void onReset() {
        StoryMissionManager manager = this.owner;
        int missionId = 109;
        // If mission 109 is absent this is null, and nothing is armed.
        Mission nextMission = manager.getMission(missionId);
        if (nextMission != null) {
            // The cast throws ClassCastException if mission 109 is some other Mission type.
            Mission109Trigger prev = ((Mission109Trigger) nextMission);
            // requiredStep is set to tomorrow, e.g. day 12 gives 13, and then the mission is
            // switched on.
            int nextDay = manager.game.gameState.day + 1;
            prev.requiredStep = nextDay;
            manager.setMissionState(prev, true);
        }
    }

    @Override
    public void onComplete(int code, String text) {
    }

    @Override
    public String toSaveString() {
        // Writes minProgress together with the "V1;" and "@" pieces that load expects.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minProgress, "@", "V1;");
    }

    @Override
    public void load(String data) {
        // Finds the first ';', hands its index to parseSubstring, splits the result on '@' and
        // parses the first piece; a non-numeric piece throws NumberFormatException.
        int colon = data.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, colon, colon, 1, data).split("@");
        int idx3 = 0;
        minProgress = Integer.parseInt(parts[idx3]);
    }
}
