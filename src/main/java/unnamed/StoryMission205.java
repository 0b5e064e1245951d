package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;

import android.content.res.Resources;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class StoryMission205 extends Mission implements ResponseListener {
    /**
     * Starts at 0, so the day check passes from day 0 on.
     */
    public int minProgress;
    public final String[] itemNames;

    public StoryMission205(StoryMissionManager missionManager) {
        super(missionManager);
        this.minProgress = 0;
        missionId = 205;
        GameContext context = GameController.resources;
        MeisterActivity activity = context.activity;
        Resources resources = activity.getResources();
        String[] names = resources.getStringArray(R.array.storymission205);
        this.itemNames = names;
    }

    @Override
    public void onResponse(ArtifactDialog gameEvent) {
    }

    @Override
    public boolean tryStart(PlanetOverview gameEvent) {
        StoryMissionManager manager = this.owner;
        GalacticGameScene current = manager.game;
        GalacticGameScene next = manager.game;
        int locationId = current.playerState.currentStage.id;
        // Slot counter for the design ship's loop further down, declared up front.
        int slotIndex2 = 0;
        if (locationId == 10) {
            String planetName = "Dima I";
            if (gameEvent.viewState.config.planetName.equals(planetName)) {
                if (next.gameState.day >= minProgress) {
                    manager.setMissionActive(this.missionId, false);
                    String[] names = this.itemNames;
                    int i = names.length;
                    DialogMessage[] messages = new DialogMessage[i];
                    int i2 = 0;
                    while (i2 < i) {
                        DialogMessage message = new DialogMessage();
                        messages[i2] = message;
                        message.kind = 1;
                        message.text = names[i2];
                        // i2 is never negative, so every line uses the frame 14 portrait.
                        if (i2 >= 0) {
                            message.portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                            message.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
                        }
                        ++i2;
                    }

                    // The dialog opens before either ship or any marker is built.
                    gameEvent.tutorialOverlay.show(messages, this);
                    FleetMember fleet = new FleetMember();
                    SceneSettings shipClass = ShipCatalog.valiantShip;
                    fleet.typeIndex = shipClass.id;
                    // The random configuration fixes the variant and the length of the equipment
                    // array.
                    int variantIndex = GameUtil.random.nextInt(shipClass.configurations.length);
                    int[] ids = new int[shipClass.configurations[variantIndex].positions.length];
                    fleet.equipmentIds = ids;
                    // the derelict carries no equipment
                    int equipmentIndex = 0;
                    while (true) {
                        if (equipmentIndex >= fleet.equipmentIds.length) {
                            break;
                        }

                        fleet.equipmentIds[equipmentIndex] = -1;
                        ++equipmentIndex;
                    }

                    // The module budget is a quarter of hull, truncated; hull 600 gives 150.
                    fleet.slots = ShipCatalog.defaultModules(((int) (shipClass.hull * 0.25f)));
                    fleet.ammoLevels = new float[shipClass.armour.length];
                    fleet.variant = variantIndex;
                    int statIndex = 0;
                    while (true) {
                        if (statIndex >= shipClass.armour.length) {
                            break;
                        }

                        int aSint = shipClass.armour[statIndex];
                        float[] levels = fleet.ammoLevels;
                        // Ammo starts at the full armour value of each entry.
                        levels[statIndex] = ((float) aSint);
                        ++statIndex;
                    }

                    int ammoIndex = 0;
                    while (ammoIndex < shipClass.armour.length) {
                        // nextInt(10) below 5 keeps a randomFactor-reduced level, a one-in-two
                        // chance; otherwise the entry is emptied.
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
                        float oldLevel = subsystem.level;
                        // Scales the subsystem level by randomFactor and truncates toward zero.
                        int newLevel = ((int) (oldLevel * GameUtil.randomFactor()));
                        subsystem.level = newLevel;
                        Random random = GameUtil.random;
                        // Half the slots change scale: overall, one in four to 0.75 and one in
                        // eight each to 0.5 and 0.25.
                        if (random.nextBoolean()) {
                            fleet.slots[slotIndex].scale = random.nextBoolean() ? 0.75f : random.nextBoolean() ? 0.5f : 0.25f;
                        }

                        ++slotIndex;
                    }

                    SectorInfo sectorInfo = ((SectorInfo) next.playerState.stagesById.get(10));
                    Planet planet = next.playerState.findCharacterByName("Dima I");
                    DerelictMission2 derelict = new DerelictMission2();
                    derelict.manifest = "";
                    derelict.hidden = 0;
                    derelict.missionId = -1;
                    derelict.storyId = this.missionId;
                    derelict.ship = fleet;
                    derelict.faction = null;
                    // The wreck sits in system 114 at offset (350, 850), the same system that
                    // receives the markers below.
                    derelict.systemId = 114;
                    derelict.targetId = -1;
                    derelict.offsetX = 350;
                    derelict.offsetY = 850;
                    derelict.planetType = planet.planetType;
                    derelict.planetSubtype = sectorInfo.level;
                    GameContext context = GameController.resources;
                    MeisterActivity activity = context.activity;
                    int derelictRes = R.string.storymission205_derelict;
                    derelict.loadingText = activity.getString(derelictRes);
                    derelict.timeoutText = "";
                    derelict.successText = "";
                    derelict.reward = 100000;
                    MeisterActivity activity2 = context.activity;
                    int descriptionRes = R.string.storymission205_missiondescription;
                    String description = activity2.getString(descriptionRes);
                    derelict.description = description;
                    MeisterActivity activity3 = context.activity;
                    int titleRes = R.string.storymission205_missiontitle;
                    derelict.title = activity3.getString(titleRes);
                    next.storyTracker.addMission(derelict);
                    // Each of the three type-2 markers gets fixed coordinates, a value from
                    // nextInt(360), and a descriptor that concatInt builds from one facing drawn
                    // at random from {0, 1, 4, 5}.
                    int[] facings = new int[]{0, 1, 4, 5};
                    Random random = GameUtil.random;
                    int randomSide = facings[random.nextInt(facings.length)];
                    MapMarker entry1 = new MapMarker(2, 512, 350, random.nextInt(360), UiHelpers.concatInt(randomSide, "256~0~", "~0~1~-"));
                    randomSide = facings[random.nextInt(facings.length)];
                    MapMarker entry2 = new MapMarker(2, 0, -100, random.nextInt(360), UiHelpers.concatInt(randomSide, "256~0~", "~0~1~-"));
                    randomSide = facings[random.nextInt(facings.length)];
                    MapMarker entry3 = new MapMarker(2, 150, 500, random.nextInt(360), UiHelpers.concatInt(randomSide, "256~0~", "~0~1~-"));
                    // The second ship is a default-class design built from variant 0 and
                    // configuration 0, then damaged the same way but with rarer scale changes.
                    FleetMember design = new FleetMember();
                    SceneSettings defaultShip = ShipCatalog.defaultShip;
                    design.typeIndex = defaultShip.id;
                    design.equipmentIds = new int[defaultShip.configurations[0].positions.length];
                    int designEquipmentIndex = 0;
                    while (true) {
                        if (designEquipmentIndex >= design.equipmentIds.length) {
                            break;
                        }

                        int id = defaultShip.configurations[0].positions[designEquipmentIndex];
                        design.equipmentIds[designEquipmentIndex] = id;
                        ++designEquipmentIndex;
                    }

                    design.slots = ShipCatalog.defaultModules(((int) (defaultShip.hull * 0.25f)));
                    design.ammoLevels = new float[defaultShip.armour.length];
                    design.variant = 0;
                    int designStatIndex = 0;
                    while (true) {
                        if (designStatIndex >= defaultShip.armour.length) {
                            break;
                        }

                        int aSint1 = defaultShip.armour[designStatIndex];
                        float[] designLevels = design.ammoLevels;
                        designLevels[designStatIndex] = ((float) aSint1);
                        ++designStatIndex;
                    }

                    int designAmmoIndex = 0;
                    // As with the wreck, each ammo entry is either reduced by randomFactor or
                    // emptied, with even odds.
                    while (designAmmoIndex < defaultShip.armour.length) {
                        int roll = GameUtil.random.nextInt(10);
                        float[] designLevels = design.ammoLevels;
                        if (roll < 5) {
                            float level = designLevels[designAmmoIndex];
                            designLevels[designAmmoIndex] = GameUtil.randomFactor() * level;
                        } else {
                            designLevels[designAmmoIndex] = 0.0f;
                        }

                        ++designAmmoIndex;
                    }

                    while (true) {
                        if (slotIndex2 >= design.slots.length) {
                            break;
                        }

                        Subsystem subsystem1 = design.slots[slotIndex2];
                        float oldLevel = subsystem1.level;
                        int newLevel = ((int) (GameUtil.randomFactor() * oldLevel));
                        subsystem1.level = newLevel;
                        Random random1 = GameUtil.random;
                        // Two coin flips make a scale change a one-in-four chance per slot.
                        if (random1.nextBoolean() && random1.nextBoolean()) {
                            design.slots[slotIndex2].scale = random1.nextBoolean() ? 0.75f : random1.nextBoolean() ? 0.5f : 0.25f;
                        }

                        ++slotIndex2;
                    }

                    // The design is carried as its toString text inside a type-1 marker.
                    MapMarker entry4 = new MapMarker(1, 100, 600, GameUtil.random.nextInt(360), design.toString());
                    // All four markers go into the entries of sector 114, which is then flagged
                    // and saved.
                    SectorInfo sectorInfo2 = ((SectorInfo) next.playerState.stagesById.get(114));
                    sectorInfo2.entries.add(entry1);
                    sectorInfo2.entries.add(entry2);
                    sectorInfo2.entries.add(entry3);
                    sectorInfo2.entries.add(entry4);
                    sectorInfo2.flagged = true;
                    // Passes the updated sector, with its new entries, to saveSolarSystem on the
                    // GameDatabase singleton.
                    GameDatabase.getInstance().saveSolarSystem(sectorInfo2);
                    return true;
                }
            }
        }

        // Returns false and builds nothing when the stage, planet or day check fails.
        return false;
    }

    @Override
    public void onReset() {
        StoryMissionManager manager = this.owner;
        GalacticGameScene game = manager.game;
        int nextMissionId = 206;
        // A null result means mission 206 is absent, and nothing is armed.
        Mission nextMission = manager.getMission(nextMissionId);
        if (nextMission != null) {
            // The cast throws ClassCastException if mission 206 is another type.
            Mission206Trigger stepMissionFive = ((Mission206Trigger) nextMission);
            // requiredStep becomes tomorrow, e.g. day 20 gives 21.
            int nextDay = game.gameState.day + 1;
            stepMissionFive.requiredStep = nextDay;
            manager.setMissionState(stepMissionFive, true);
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
        // Parses the first '@'-separated piece of parseSubstring's result; a non-numeric piece
        // throws NumberFormatException.
        int separator = data.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, separator, separator, 1, data).split("@");
        int first = 0;
        int minProgress2 = Integer.parseInt(parts[first]);
        minProgress = minProgress2;
    }
}
