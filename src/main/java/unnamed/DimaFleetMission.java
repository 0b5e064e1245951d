package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.Random;

public final class DimaFleetMission extends Mission implements ResponseListener {
    /**
     * Earliest accepted day; 0 by default.
     */
    public int minDay;
    public final String[] missionTexts;

    public DimaFleetMission(StoryMissionManager manager) {
        super(manager);
        this.minDay = 0;
        this.missionId = 207;
        this.missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission207);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {
    }

    @Override
    public final void load(String str) {
        // Reads the integer before '@' from the segment delimited by the first ';' (char 59).
        int indexOf = str.indexOf(59);
        this.minDay = Integer.parseInt(UiHelpers.parseSubstring(1, indexOf, indexOf, 1, str).split("@")[0]);
    }

    @Override
    public final void onComplete(int i, String str) {
    }

    @Override
    public final void onReset() {
        // If mission 208 exists, it gets a minimum progress of tomorrow and is enabled.
        Mission next = this.owner.getMission(208);
        if (next != null) {
            StoryMission208 nextMission = (StoryMission208) next;
            nextMission.minProgress = this.owner.game.gameState.day + 1;
            this.owner.setMissionState(nextMission, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview event) {
        boolean z;
        RingsBackdrop source = event.viewState;
        if (this.owner.game.playerState.currentStage.id == 10) {
            z = true;
        } else {
            z = false;
        }
        // Returns false without changing any state if the stage, planet name or day does not
        // match.
        if (!z || !source.config.planetName.equals("Dima I") || this.owner.game.gameState.day < this.minDay) {
            return false;
        }
        this.owner.setMissionActive(this.missionId, false);
        DialogMessage[] messages = new DialogMessage[this.missionTexts.length];
        for (int i = 0; i < this.missionTexts.length; i++) {
            messages[i] = new DialogMessage();
            messages[i].kind = 1;
            messages[i].text = this.missionTexts[i];
            // The first dialogue line uses one portrait, and all later lines use another.
            if (i == 0) {
                messages[i].portrait = ShipCatalog.characterAtlas3Frame14Sprite;
                messages[i].portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
            } else {
                messages[i].portrait = ShipCatalog.characterAtlas3Frame16Sprite;
                messages[i].portraitUvs = ShipCatalog.characterAtlas3Frame16Uvs;
            }
        }
        event.tutorialOverlay.show(messages, this);
        SectorInfo stage = (SectorInfo) this.owner.game.playerState.stagesById.get(30);
        // Six ship types, one wreck of each, all built from configuration 0.
        SceneSettings[] shipTypes = {ShipCatalog.defaultShip, ShipCatalog.courierShip, ShipCatalog.mediumCargoShip, ShipCatalog.shipSlotC, ShipCatalog.smallTanker, ShipCatalog.superTankerCache};
        for (int i2 = 0; i2 < 6; i2++) {
            FleetMember design = new FleetMember();
            SceneSettings shipType = shipTypes[i2];
            design.typeIndex = shipType.id;
            design.equipmentIds = new int[shipType.configurations[0].positions.length];
            for (int i3 = 0; i3 < design.equipmentIds.length; i3++) {
                design.equipmentIds[i3] = shipType.configurations[0].positions[i3];
            }
            design.slots = ShipCatalog.defaultModules((int) (((float) shipType.hull) * 0.25f));
            design.ammoLevels = new float[shipType.armour.length];
            design.variant = 0;
            for (int i4 = 0; i4 < shipType.armour.length; i4++) {
                design.ammoLevels[i4] = (float) shipType.armour[i4];
            }
            // Each armour value is scaled by randomFactor for draws 0 to 4 and zeroed for draws 5
            // to 9.
            for (int i5 = 0; i5 < shipType.armour.length; i5++) {
                int nextInt = GameUtil.random.nextInt(10);
                if (nextInt < 5) {
                    float[] ammo = design.ammoLevels;
                    ammo[i5] = ammo[i5] * GameUtil.randomFactor();
                } else if (nextInt < 10) {
                    design.ammoLevels[i5] = 0.0f;
                }
            }
            for (int i6 = 0; i6 < design.slots.length; i6++) {
                Subsystem subsystem = design.slots[i6];
                subsystem.level = (int) (GameUtil.randomFactor() * ((float) subsystem.level));
                Random random = GameUtil.random;
                // Because two true draws are needed, only about a quarter of the modules get a
                // reduced scale (0.75, 0.5 or 0.25, with chances 1/2, 1/4 and 1/4).
                if (random.nextBoolean() && random.nextBoolean()) {
                    design.slots[i6].scale = random.nextBoolean() ? 0.75f : random.nextBoolean() ? 0.5f : 0.25f;
                }
            }
            Random random = GameUtil.random;
            // Marker kind 1 carries the serialized design; x and y lie in -700 to 699, and the
            // angle lies in 0 to 359.
            stage.records.add(new MapMarker(1, random.nextInt(1400) - 700, random.nextInt(1400) - 700, random.nextInt(360), design.toString()));
        }
        // Container markers are kind 2 and pick their type from these four values, with random
        // position and angle in the same ranges.
        int[] containerTypes = {0, 1, 4, 5};
        Random random = GameUtil.random;
        int first = containerTypes[random.nextInt(4)];
        MapMarker marker1 = new MapMarker(2, random.nextInt(1400) - 700, random.nextInt(1400) - 700, random.nextInt(360), UiHelpers.concatInt(first, "256~0~", "~0~1~-"));
        int second = containerTypes[random.nextInt(4)];
        MapMarker marker2 = new MapMarker(2, random.nextInt(1400) - 700, random.nextInt(1400) - 700, random.nextInt(360), UiHelpers.concatInt(second, "256~0~", "~0~1~-"));
        int third = containerTypes[random.nextInt(4)];
        MapMarker marker3 = new MapMarker(2, random.nextInt(1400) - 700, random.nextInt(1400) - 700, random.nextInt(360), UiHelpers.concatInt(third, "256~0~", "~0~1~-"));
        stage.records.add(marker1);
        stage.records.add(marker2);
        stage.records.add(marker3);
        // The stage is flagged and saved at once, so the new markers are stored with the system.
        stage.flagged = true;
        GameDatabase.getInstance().saveSolarSystem(stage);
        // The scripted mission runs in system 30 with an 8000 time limit and no bonus; lastEvent
        // stores the planet type of the planet where it was given.
        ScriptedMission scripted = new ScriptedMission();
        scripted.manifest = "";
        scripted.hidden = 0;
        scripted.missionId = -1;
        scripted.storyId = this.missionId;
        scripted.faction = null;
        scripted.systemId = 30;
        scripted.successEvent = -1;
        scripted.lastEvent = source.config.planetType;
        // Any requiredLocation other than -1 lets tryStart start the timer in systemId.
        scripted.requiredLocation = 10;
        scripted.tag = GameController.resources.activity.getString(R.string.storymission207_missionmessage);
        scripted.successMessage = "";
        scripted.failMessage = "";
        scripted.timeLimit = 8000;
        scripted.bonus = 0;
        scripted.description = GameController.resources.activity.getString(R.string.storymission207_missiondescription);
        scripted.title = GameController.resources.activity.getString(R.string.storymission207_missiontitle);
        this.owner.game.storyTracker.addMission(scripted);
        return true;
    }
}
