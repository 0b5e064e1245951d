/*
 * When it fires, it turns itself off and builds its dialog messages. It then queues a MissionTask3
 * aimed at Triumph with storyTracker, sets the metal stock of "Agrodome 1" and "Agrodome 2" and
 * pairs them through RecordUtils. Only after that does it show the dialog. The game is not saved
 * here, and requiredProgress is the single value written by toSaveString and read by load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story step at the planet "Triumph" while the current stage level is 12. It runs once day
 * reaches requiredProgress, then shows its dialog and adds a mission task.
 */
public final class StoryMission59 extends Mission implements ResponseListener {
    public int requiredProgress;

    public String[] lines;

    public StoryMission59(final StoryMissionManager owner) {
        super(owner);
    }

    @Override
    public boolean tryStart(final PlanetOverview ev) {
        final GalacticGameScene g = owner.game;
        final GalacticGameScene g0 = owner.game;

        if (g0.playerState.currentStage.level == 12 && ev.viewState.config.planetName.equals("Triumph")) {
            if (g.gameState.day >= requiredProgress) {
                owner.setMissionActive(missionId, false);

                DialogMessage[] msgs = new DialogMessage[lines.length];
                for (int i = 0; i < lines.length; ++i) {
                    msgs[i] = new DialogMessage();
                    msgs[i].text = lines[i];
                    msgs[i].kind = 1;

                    if (i >= 1) {
                        msgs[i].portrait = ShipCatalog.characterAtlas2Frame20Sprite;
                        msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame20Uvs;
                    }
                }

                final SectorInfo sec = (SectorInfo) g0.playerState.stagesById.get(12);

                final Planet trg = g0.playerState.findCharacterByName("Triumph");
                final MissionTask3 task = new MissionTask3(0);

                // 0xc350 is 50000.
                task.reward = 0x0000c350;
                // Three ferFrigate entries at shipLevel 2. escortIds is an empty array rather than
                // null, so the task has no escorts even though escortLevel is 3.
                task.shipIds = new int[] { ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id };
                task.shipLevel = 2;
                task.escortIds = new int[0];
                task.escortLevel = 3;
                task.storyId = missionId;

                task.title = GameController.resources.activity.getString(R.string.storymission59_missiontitle);
                task.description = GameController.resources.activity.getString(R.string.storymission59_missiondescription);
                task.successText = "";
                task.failText = "";
                task.type = 13;
                task.targetId = trg.planetType;
                // pendingFaction takes the level of stage 12's SectorInfo, the same stage level
                // this step requires.
                task.pendingFaction = sec.level;

                g0.storyTracker.addMission(task);

                final Planet trg1 = g0.playerState.findCharacterByName("Agrodome 1");
                final Planet trg2 = g0.playerState.findCharacterByName("Agrodome 2");

                trg1.metalStock = 0x00000004;
                trg2.metalStock = 0x00000005;

                // Both stocks are set before the pair is registered.
                RecordUtils.registerPair(trg1, trg2);

                // The dialog is shown last, after the task and planet changes are in place. This
                // object is the listener, and its response callback is empty.
                ev.tutorialOverlay.show(msgs, this);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onResponse(final ArtifactDialog ev) {
    }

    @Override
    public void onComplete(final int mode, final String payload) {
    }

    /**
     * Enables mission 60 with a minTurn one above the current day, e.g. day 40 gives minTurn
     * 41. A missing mission 60 is skipped.
     */
    @Override
    public void onReset() {
        final TriumphMissionStep nextStg = (TriumphMissionStep) owner.getMission(60);

        if (nextStg != null) {
            // The day-plus-one value is written to requiredReputation. The cast throws
            // ClassCastException if mission 60 is not a TriumphMissionStep.
            nextStg.requiredReputation = owner.game.gameState.day + 1;
            owner.setMissionState(nextStg, true);
        }
    }

    @Override
    public void load(final String data) {
        final int indexOf = data.indexOf(';');

        requiredProgress = Integer.parseInt(UiHelpers.parseSubstring(1, indexOf, indexOf, 1, data).split("@")[0]);
    }

    @Override
    public String toSaveString() {
        return "V1;" + requiredProgress + "@" + "";
    }

}
