/*
 * Story step that fires when all of these hold: the current stage's game id is 6, the viewed
 * planet's tax rate is exactly 100, the day has reached requiredProgress, faction 7 is at level 0,
 * and factions 0 and 6 are not hostile in either direction. When it fires, it enables mission 154,
 * turns itself off and shows the dialog. It then hides character 28, sets its governorId to -1,
 * raises faction 6 to level 1 and saves. requiredProgress is the only value written by
 * toSaveString and read back by load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission153 extends Mission implements ResponseListener {
    public int requiredProgress;

    public final String[] lines;

    public StoryMission153(final StoryMissionManager owner) {
        super(owner);

        requiredProgress = -1;

        missionId = 153;
        lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission153);
    }

    @Override
    public boolean tryStart(final PlanetOverview ev) {
        final GalacticGameScene g = owner.game;
        final GalacticGameScene g0 = owner.game;

        if (g.playerState.currentStage.stageRef.gameId == 6) {
            if (ev.viewState.config.taxRate == 100) {
                if (g.gameState.day >= requiredProgress) {
                    // isHostileTo is called on each of the two factions against the other, and
                    // both results must be false for the step to fire.
                    if (g.playerState.factions[7].level == 0
                            && !g.playerState.factions[0].isHostileTo(g.playerState.factions[6])
                            && !g0.playerState.factions[6].isHostileTo(g0.playerState.factions[0])) {
                        owner.setMissionActive(missionId + 1, true);

                        // Change corresponding quests.
                        owner.setMissionActive(missionId, false);

                        DialogMessage[] msgs = new DialogMessage[lines.length];
                        for (int i = 0; i < lines.length; ++i) {
                            msgs[i] = new DialogMessage();
                            msgs[i].kind = 1;
                            msgs[i].text = lines[i];

                            // Only lines from index 2 on get a portrait; the first two lines show
                            // none.
                            if (i >= 2) {
                                msgs[i].portrait = ShipCatalog.characterAtlas3Frame0Sprite;
                                msgs[i].portraitUvs = ShipCatalog.characterAtlas3Frame0Uvs;
                            }
                        }

                        ev.tutorialOverlay.show(msgs, this);

                        // These changes run after showMessages returns, within the same call, and
                        // are saved by saveGame before it returns.
                        final Planet trg = g0.playerState.findCharacterById(28);

                        trg.governorId = -1;
                        trg.isHidden = true;

                        g0.playerState.factions[6].level = 0x00000001;

                        g0.saveGame();
                        return true;
                    }
                }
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
        // Same format that load parses: "V1;", then the number, then '@'. For example, day 15 is
        // saved as "V1;15@".
        return "V1;" + requiredProgress + "@" + "";
    }
}
