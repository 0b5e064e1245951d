/*
 * Story step at "Triumph" while the current stage is level 12, gated on the day reaching
 * requiredProgress. When it fires, it turns itself off and hands eight stages (27, 32, 5, 6, 10,
 * 26, 3 and 20) to faction 3, each with new slot values and flagged set. It also hides the first
 * hull of three of those stages, adds two story flags, sets faction 3's score and level, saves,
 * and then shows the dialog. completed2 links tryStart to onResponse, so a response starts the
 * transition only after a firing in which every change was made.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission92 extends Mission implements ResponseListener {
    public int requiredProgress;
    /**
     * Cleared at the start of every tryStart call and set only after all changes are made.
     */
    public boolean completed2;

    public final String[] lines;

    public StoryMission92(final StoryMissionManager owner) {
        super(owner);

        // With -1 the day check passes for any day of -1 or more until load sets a value.
        requiredProgress = -1;
        completed2 = false;

        missionId = 92;
        lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission92);
    }

    @Override
    public boolean tryStart(final PlanetOverview ev) {
        completed2 = false;

        final GalacticGameScene g = owner.game;
        final GalacticGameScene g0 = owner.game;

        if (g0.playerState.currentStage.level == 12 && ev.viewState.config.planetName.equals("Triumph")) {
            if (g.gameState.day >= requiredProgress) {
                // Change corresponding quests.
                owner.setMissionActive(missionId, false);

                DialogMessage[] msgs = new DialogMessage[lines.length];
                for (int i = 0; i < lines.length; ++i) {
                    msgs[i] = new DialogMessage();
                    msgs[i].text = lines[i];
                    msgs[i].kind = 1;

                    // The test holds for every index, so all lines share one portrait.
                    if (i >= 0) {
                        msgs[i].portrait = ShipCatalog.characterAtlas2Frame30Sprite;
                        msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
                    }
                }

                // Each stagesById entry is cast to SectorInfo. Only the listed slot indexes are
                // rewritten; other slots keep their values.
                final SectorInfo sec = (SectorInfo) g0.playerState.stagesById.get(27);

                sec.stageRef = g0.playerState.factions[3];
                sec.slots[3] = 0x00000328;
                sec.slots[4] = 0x00000405;
                sec.slots[2] = 0x00000202;
                sec.flagged = true;

                final SectorInfo sec2 = (SectorInfo) g0.playerState.stagesById.get(32);

                sec2.stageRef = g0.playerState.factions[3];
                sec2.slots[3] = 0x00000328;
                sec2.slots[4] = 0x00000405;
                sec2.slots[2] = 0x00000202;
                sec2.flagged = true;

                final SectorInfo sec3 = (SectorInfo) g0.playerState.stagesById.get(5);

                sec3.stageRef = g0.playerState.factions[3];
                sec3.slots[3] = 0x00000328;
                sec3.slots[2] = 0x0000020a;
                sec3.flagged = true;

                final SectorInfo sec4 = (SectorInfo) g0.playerState.stagesById.get(6);

                // hulls[0] of stages 6, 3 and 20 each get a distinct population, 0x26, 0x27 and
                // 0x28 (38, 39 and 40), and are hidden.
                final Planet trg = sec4.hulls[0];

                trg.population = 0x0026;
                trg.isHidden = true;

                sec4.stageRef = g0.playerState.factions[3];
                sec4.slots[3] = 0x00000328;
                sec4.slots[2] = 0x00000202;
                sec4.flagged = true;

                final SectorInfo sec5 = (SectorInfo) g0.playerState.stagesById.get(10);

                sec5.stageRef = g0.playerState.factions[3];
                sec5.slots[3] = 0x0000031e;
                sec5.slots[8] = 0x0000030a;
                sec5.slots[2] = 0x00000202;
                sec5.slots[4] = 0x00000202;
                sec5.flagged = true;

                final SectorInfo sec6 = (SectorInfo) g0.playerState.stagesById.get(26);

                sec6.stageRef = g0.playerState.factions[3];
                sec6.slots[3] = 0x0000031e;
                sec6.slots[8] = 0x0000030a;
                sec6.slots[2] = 0x00000202;
                sec6.slots[4] = 0x00000204;
                sec6.flagged = true;


                final SectorInfo sec7 = (SectorInfo) g0.playerState.stagesById.get(3);

                final Planet trg1 = sec7.hulls[0];

                trg1.population = 0x0027;
                trg1.isHidden = true;

                sec7.stageRef = g0.playerState.factions[3];
                sec7.slots[3] = 0x0000031e;
                sec7.slots[8] = 0x0000030a;
                sec7.slots[2] = 0x00000202;
                sec7.slots[4] = 0x00000204;
                sec7.flagged = true;

                final SectorInfo sec8 = (SectorInfo) g0.playerState.stagesById.get(20);

                final Planet trg2 = sec8.hulls[0];

                trg2.population = 0x0028;
                trg2.isHidden = true;

                sec8.stageRef = g0.playerState.factions[3];
                sec8.slots[3] = 0x0000031e;
                sec8.slots[8] = 0x0000030a;
                sec8.slots[2] = 0x00000202;
                sec8.slots[4] = 0x00000204;
                sec8.flagged = true;

                // The flags are added before saveGame, so they are saved with the sector
                // changes.
                g0.gameState.flags.add("story-finishedta");
                g0.gameState.flags.add("story-finishedphase1");

                final Faction fact = g0.playerState.factions[3];

                // 0x3b6 is 950.
                fact.score = 0x000003b6;
                fact.level = 0x00000006;

                // completed2 is not written by toSaveString, so only the running session sees it.
                completed2 = true;

                // The save runs before the overlay is shown, so the saved game already holds every
                // change while the dialog is still open.
                g0.saveGame();

                ev.tutorialOverlay.show(msgs, this);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onResponse(final ArtifactDialog ev) {
        if (completed2) {
            // This runs on every response while completed2 stays true, since only the next
            // tryStart clears it.
            ev.startTransition(3, 6);
        }
    }

    @Override
    public void onComplete(final int mode, final String payload) {
    }

    @Override
    public void onReset() {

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
