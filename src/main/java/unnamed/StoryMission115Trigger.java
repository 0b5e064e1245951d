/*
 * Story trigger 115 starts when the player views the named planet in sector level 24 on or after
 * day minProgress. It switches itself off, pays 50000 credits, adds a cargo objective and a fleet
 * task to the story tracker, and then shows the storymission115 dialog lines. onReset enables
 * mission 116, and onComplete removes tracker entries under story id 9859, the id given to the
 * fleet task. minProgress is the only saved state; it is written by toSaveString and read back by
 * load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission115Trigger extends Mission implements ResponseListener {

    public final String[] itemNames;
    public int minProgress;

    public StoryMission115Trigger(StoryMissionManager owner) {
        super(owner);
        // With -1, every day of 0 or more passes the start check until load or another trigger
        // changes the value.
        this.minProgress = -1;
        this.missionId = 115;
        this.itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission115);

    }

    @Override
    public final void onReset() {
        StoryMissionManager mm = this.owner;
        Storymission116Trigger trigger = (Storymission116Trigger) mm.getMission(116);
        mm.setMissionState(trigger, true);

    }

    @Override
    public final void onComplete(int missionId, String factionKey) {
        StoryMissionManager mm = this.owner;

        GalacticGameScene ctx2 = mm.game;

        ctx2.storyTracker.removeMissionsByStory(9859);

    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");

    }

    @Override
    public final void load(String state) {
        // Only the first '@'-separated field of the text cut around the first ';' is parsed; a
        // non-numeric field makes Integer.parseInt throw NumberFormatException.
        int delimIdx = state.indexOf(';');
        String[] parts = UiHelpers.parseSubstring(1, delimIdx, delimIdx, 1, state).split("@");
        int index = 0;
        this.minProgress = Integer.parseInt(parts[index]);

    }

    @Override
    public final boolean tryStart(PlanetOverview overlay) {
        StoryMissionManager mm = this.owner;
        GalacticGameScene ctx = mm.game;
        RingsBackdrop viewState5 = overlay.viewState;
        if (ctx.playerState.currentStage.level == 24 && viewState5.config.planetName.equals("Otak's World") && ctx.gameState.day >= this.minProgress) {
            // Switched off first, so one activation starts the mission only once.
            mm.setMissionActive(this.missionId, false);

            String[] dialogLines = this.itemNames;
            DialogMessage[] messages = new DialogMessage[dialogLines.length];

            for (int i2 = 0; i2 < dialogLines.length; i2++) {
                DialogMessage message2 = new DialogMessage();
                messages[i2] = message2;
                message2.text = dialogLines[i2];
                message2.kind = 1;
                // The first line gets one portrait and every later line another.
                if (i2 == 0) {
                    message2.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
                    message2.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
                } else {
                    message2.portrait = ShipCatalog.characterAtlas2Frame46Sprite;
                    message2.portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;

                }

            }
            SaveState playerState8 = ctx.gameState;
            // The credit reward is paid as soon as the trigger starts, not when the mission
            // completes.
            playerState8.credits += 50000;
            MissionObjective objective;
            {

                objective = new MissionObjective();

                MissionObjective objective2 = objective;
                objective2.manifest = GameController.resources.activity.getString(R.string.storymission25_missioncargo);
                objective2.hidden = 0;
                objective2.missionId = -1;
                objective2.storyId = this.missionId;
                objective2.faction = null;
                objective2.targetQty = 40000;
                objective2.quantity = 134;
                objective2.targetCell = -1;
                // grade here and targetId on the fleet task both take the planetType of the entry
                // found by name, tying both tasks to the same planet.
                objective2.grade = ctx.playerState.findCharacterByName("Otak's World").planetType;
                // systemId 24 matches the sector level checked in the start condition.
                objective2.systemId = 24;
                objective2.description = GameController.resources.activity.getString(R.string.storymission115_missiondescription);
                objective2.title = GameController.resources.activity.getString(R.string.storymission115_missiontitle);
                objective2.title0 = "";
                objective2.summary = GameController.resources.activity.getString(R.string.storymission115_missionload);

                objective2.manifestEntry = new CargoEntry();

                objective2.manifestEntry.amount = 1;
                objective2.manifestEntry.commodity = ShipCatalog.armorUpgrade;

                objective2.targetType = 1800;
                objective2.cargoCapacity = -1490;

            }
            ctx.storyTracker.addMission(objective);

            MissionTask missionTask;
            {

                missionTask = new MissionTask(0);

                MissionTask missionTask3 = missionTask;
                missionTask3.activeCount = 0;
                // Six ship design ids, with the frigate and the escort listed twice each.
                missionTask3.extra = new int[]{ShipCatalog.ferCruiserShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id};
                missionTask3.failCounter = 2;
                missionTask3.allyShips = new int[0];
                missionTask3.radius = 3;
                // This id is what onComplete passes to removeMissionsByStory; the cargo objective
                // carries storyId 115 and is not matched by it.
                missionTask3.storyId = 9859;
                missionTask3.planetIndex = 2;
                missionTask3.title = "";
                missionTask3.description = "";
                missionTask3.successText = "";
                missionTask3.failureText = "";
                missionTask3.nextState = 135;
                missionTask3.targetId = ctx.playerState.findCharacterByName("Otak's World").planetType;
                missionTask3.systemId = 24;

            }
            ctx.storyTracker.addMission(missionTask);

            // The dialog is shown after both tracker entries exist; this trigger is the response
            // listener, and its onResponse does nothing.
            overlay.tutorialOverlay.show(messages, this);

            return true;

        }

        return false;

    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {

    }

}
