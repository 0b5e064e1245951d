/*
 * Story task behind the storymission61 texts, gated on the day. When the player views Triumph in a
 * level-12 stage, tryStart marks the task inactive, sets DSR-01's metalStock and saves that
 * planet. It then builds a randomised cruiser FleetMember and wraps it in a DerelictMission2 that
 * it adds to the tracker. Last, it shows the dialog with this object as listener. onReset re-gates
 * mission 62 to the next day. minProgress alone is saved and restored.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Triggers at Triumph in sector level 12 once day reaches minProgress. It adds a 50000-reward
 * mission built around a randomised derelict cruiser.
 */
public final class DerelictStoryTask extends Mission implements ResponseListener {
    public String[] messages;
    public int minProgress;

    public DerelictStoryTask(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public final void load(String string) {
        int n = string.indexOf(59);
        // Finds the first ';' (character code 59), splits the substring from parseSubstring on '@'
        // and parses field 0. A non-numeric field makes parseInt throw.
        this.minProgress = Integer.parseInt(UiHelpers.parseSubstring(1, n, n, 1, string).split("@")[0]);
    }

    @Override
    public final void onComplete(int n, String string2) {
    }

    @Override
    public final void onReset() {
        TriumphRewardMission triumphRewardMission;
        StoryMissionManager storyTracker = this.owner;
        Mission mission = storyTracker.getMission(62);
        if (mission != null) {
            // The cast throws ClassCastException if mission 62 has another type. When mission 62
            // is absent, onReset does nothing.
            triumphRewardMission = (TriumphRewardMission) mission;
            // Mission 62 is gated one above the current day, so it cannot start until day
            // rises past today's value.
            triumphRewardMission.minProgress = storyTracker.game.gameState.day + 1;
            storyTracker.setMissionState(triumphRewardMission, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        String[] arrstring = this.messages;
        StoryMissionManager storyTracker = this.owner;
        GalacticGameScene galacticGameScene = storyTracker.game;
        // minProgress is 0 unless load() sets it, so by default any non-negative day passes.
        if (galacticGameScene.playerState.currentStage.level != 12 || !planetOverview.viewState.config.planetName.equals("Triumph") || galacticGameScene.gameState.day < this.minProgress) return false;
        storyTracker.setMissionActive(this.missionId, false);
        DialogMessage[] dialogMessages = new DialogMessage[arrstring.length];
        int n = 0;
        while (n < arrstring.length) {
            dialogMessages[n] = new DialogMessage();
            dialogMessages[n].text = arrstring[n];
            dialogMessages[n].kind = 1;
            if (n >= 0) {
                dialogMessages[n].portrait = ShipCatalog.auxList;
                dialogMessages[n].portraitUvs = ShipCatalog.altUvY2;
            }
            ++n;
        }
        Planet planet = galacticGameScene.playerState.findCharacterByName("DSR-01");
        planet.metalStock = 13;
        // The changed planet is saved at once through the GameDatabase instance, before any other
        // step of the mission runs.
        GameDatabase.getInstance().savePlanet(planet);
        // Randomised derelict ship: random variant, partly stocked ammo, weakened subsystems
        FleetMember design = new FleetMember();
        SceneSettings sceneSettings = ShipCatalog.cruiserClass;
        design.typeIndex = sceneSettings.id;
        // variant is a uniform random index into cruiserClass.configurations, so with 3
        // configurations it is 0, 1 or 2. equipmentIds is sized to that variant's positions and
        // filled from them by the loop below.
        design.equipmentIds = new int[sceneSettings.configurations[design.variant = GameUtil.random.nextInt(sceneSettings.configurations.length)].positions.length];
        int n2 = 0;
        do {
            if (n2 >= design.equipmentIds.length) break;
            design.equipmentIds[n2] = sceneSettings.configurations[design.variant].positions[n2];
            ++n2;
        } while (true);
        // The module budget is a quarter of the hull, truncated to an int: hull 90 gives 22.
        design.slots = ShipCatalog.defaultModules((int)((float)sceneSettings.hull * 0.25f));
        // Starts as a copy of the armour values, one per armour entry, before the next loop thins
        // it out.
        design.ammoLevels = new float[sceneSettings.armour.length];
        n2 = 0;
        do {
            if (n2 >= sceneSettings.armour.length) break;
            design.ammoLevels[n2] = sceneSettings.armour[n2];
            ++n2;
        } while (true);
        n2 = 0;
        do {
            if (n2 >= sceneSettings.armour.length) break;
            int n3 = GameUtil.random.nextInt(10);
            // nextInt(10) yields 0 to 9. Only 0, 1 and 2 keep a value scaled by randomFactor, so
            // about 7 in 10 entries end at 0.
            if (n3 < 3) {
                float[] arrf = design.ammoLevels;
                int n4 = n2;
                arrf[n4] = GameUtil.randomFactor() * arrf[n4];
            } else {
                design.ammoLevels[n2] = 0.0f;
            }
            ++n2;
        } while (true);
        n2 = 0;
        do {
            if (n2 >= design.slots.length) break;
            Subsystem subsystem = design.slots[n2];
            // Each level is scaled by randomFactor and truncated. A factor of 0.6 on level 7 gives
            // 4.2, stored as 4.
            subsystem.level = (int)(GameUtil.randomFactor() * (float)subsystem.level);
            // About half the subsystems get a new scale, split evenly between 0.5 and 0.25. The
            // others keep the scale defaultModules gave them.
            if (GameUtil.random.nextBoolean()) {
                design.slots[n2].scale = GameUtil.random.nextBoolean() ? 0.5f : 0.25f;
            }
            ++n2;
        } while (true);
        SectorInfo sectorInfo = (SectorInfo) galacticGameScene.playerState.stagesById.get(12);
        Planet planet2 = galacticGameScene.playerState.findCharacterByName("Triumph");
        DerelictMission2 derelictMission = new DerelictMission2();
        derelictMission.manifest = "";
        derelictMission.hidden = 0;
        derelictMission.missionId = -1;
        derelictMission.storyId = this.missionId;
        derelictMission.ship = design;
        derelictMission.faction = null;
        // systemId is fixed at 38, while planetSubtype comes from sector entry 12. The derelict lies
        // at (350, 950).
        derelictMission.systemId = 38;
        derelictMission.targetId = -1;
        derelictMission.offsetX = 350;
        derelictMission.offsetY = 950;
        derelictMission.planetType = planet2.planetType;
        derelictMission.planetSubtype = sectorInfo.level;
        GameContext context = GameController.resources;
        // Only loadingText gets a string. successText and timeoutText stay empty, and the reward
        // is the fixed 50000.
        derelictMission.loadingText = context.activity.getString(R.string.storymission61_derelict);
        derelictMission.successText = "";
        derelictMission.timeoutText = "";
        derelictMission.reward = 50000;
        derelictMission.description = context.activity.getString(R.string.storymission61_missiondescription);
        derelictMission.title = context.activity.getString(R.string.storymission61_missiontitle);
        // The derelict mission is added before the dialog opens, and onResponse is empty, so the
        // dialog does not affect it.
        galacticGameScene.storyTracker.addMission(derelictMission);
        planetOverview.tutorialOverlay.show(dialogMessages, this);
        return true;
    }
}
