/*
 * Story step that fires when the player views the planet named "Otak's World" while the current
 * stage is level 24 and the day has reached requiredProgress. When it fires, it enables mission
 * 125 and turns itself off. It then shows its dialog through the tutorial overlay, with itself as
 * the listener; its response and completion callbacks are empty. Its only saved state is
 * requiredProgress, which toSaveString writes and load reads back.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission124 extends Mission implements ResponseListener {
    /**
     * Lowest day on which the step may fire. The constructor's -1 lets it pass the day check on
     * any day from -1 up, until load replaces it.
     */
    public int requiredProgress;

    public final String[] lines;

    public StoryMission124(final StoryMissionManager owner) {
        super(owner);

        requiredProgress = -1;

        missionId = 124;
        lines = GameController.resources.activity.getResources().getStringArray(R.array.storymission124);
    }

    @Override
    public boolean tryStart(final PlanetOverview ev) {
        final GalacticGameScene g = owner.game;
        final GalacticGameScene g0 = owner.game;

        if (g0.playerState.currentStage.level == 24 && ev.viewState.config.planetName.equals("Otak's World")) {
            if (g.gameState.day >= requiredProgress) {
                // Mission 125 gets a minTurn one above the current day, e.g. 10 gives 11, and
                // is enabled before this mission turns itself off.
                StoryMission125 mis = (StoryMission125) owner.getMission(125);

                mis.minTurn = g0.gameState.day + 1;
                owner.setMissionState(mis, true);

                // Change corresponding quests.
                owner.setMissionActive(missionId, false);

                DialogMessage[] msgs = new DialogMessage[lines.length];
                for (int i = 0; i < lines.length; ++i) {
                    msgs[i] = new DialogMessage();
                    msgs[i].text = lines[i];
                    msgs[i].kind = 1;

                    if (i == 0 || i == 3)
                    {
                        msgs[i].portrait = ShipCatalog.characterAtlas2Frame46Sprite;
                        msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs;
                    }
                    else if (i == 1 || i == 4)
                    {
                        msgs[i].portrait = ShipCatalog.characterAtlas2Frame57Sprite;
                        msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
                    }
                    else if (i == 2 || i == 5)
                    {
                        msgs[i].portrait = ShipCatalog.characterAtlas2Frame41Sprite;
                        msgs[i].portraitUvs = ShipCatalog.characterAtlas2Frame41Uvs;
                    }
                }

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

    @Override
    public void onReset() {

    }

    @Override
    public void load(final String data) {
        final int indexOf = data.indexOf(';');

        // Expects the form toSaveString writes. Integer.parseInt throws NumberFormatException if
        // the piece before the first '@' is not a number.
        requiredProgress = Integer.parseInt(UiHelpers.parseSubstring(1, indexOf, indexOf, 1, data).split("@")[0]);
    }

    @Override
    public String toSaveString() {
        // For example, the unset value is saved as "V1;-1@".
        return "V1;" + requiredProgress + "@" + "";
    }
}
