/*
 * Starts story mission 214 on a planet of config type 378329 once the day reaches minProgress.
 * Before showing its dialog, it schedules mission 215 by setting that mission's minProgress
 * relative to today and enabling it. It then deactivates itself. Each storymission214 line shows
 * with one portrait in the planet's tutorialOverlay, and minProgress is saved and loaded the same
 * way as in the other story missions.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission214 extends Mission implements ResponseListener {

    public final String[] messages;

    public int minProgress;

    public StoryMission214(StoryMissionManager owner) {
        super(owner);
        this.missionId = 214;
        // Default 0 requires day of at least 0 before the mission starts.
        this.minProgress = 0;
        GameContext context = GameController.resources;
        messages = context.activity.getResources().getStringArray(R.array.storymission214);
    }

    @Override
    public final boolean tryStart(PlanetOverview planet) {
        if (planet.viewState.config.planetType != 378329)
            return false;
        if (owner.game.gameState.day < minProgress)
            return false;

        // The cast throws ClassCastException if getMission(215) returns anything other than a
        // StoryMission215, and a null result throws on the next line.
        StoryMission215 next = (StoryMission215)owner.getMission(215);
        // Mission 215 waits for 7 more day than the player has now. At day 10 it needs 17.
        next.minProgress = owner.game.gameState.day+7;
        owner.setMissionState(next,true);

        owner.setMissionActive(missionId, false);

        DialogMessage[] ctnt = new DialogMessage[messages.length];
        for (int i = 0; i < messages.length; ++i) {
            ctnt[i] = new DialogMessage();
            ctnt[i].kind = 1;
            ctnt[i].text = messages[i];
            if(i >= 0) {
                ctnt[i].portrait = ShipCatalog.characterAtlas2Frame61Sprite;
                ctnt[i].portraitUvs = ShipCatalog.characterAtlas2Frame61Uvs;
            }
        }
        planet.tutorialOverlay.show(ctnt, this);

        return true;
    }

    @Override
    public void onResponse(ArtifactDialog caller) {
        // this is called when the player has clicked on one of the buttons in the dialog.
    }

    @Override
    public final void onComplete(int previousValue, String param) {
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(),
                minProgress, "@", "V1;");
    }

    @Override
    public final void load(String save) {
        // minProgress comes back from the first '@'-separated field before the first ';'.
        int meta_end = save.indexOf(';');

        String meta_tmp = UiHelpers.parseSubstring(1, meta_end, meta_end, 1, save);
        String[] meta = meta_tmp.split("@");
        minProgress = Integer.parseInt(meta[0]);
    }

    @Override
    public final void onReset() {
    }

}
