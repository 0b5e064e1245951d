/*
 * Starts story mission 182 only on stage 71 at the planet named "Vuila", once the day reaches
 * minProgress. It activates mission 183 and deactivates itself, then shows every storymission182
 * line, all with the same portrait, in the planet's tutorialOverlay. minProgress is saved by
 * toSaveString and read back by load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission182 extends Mission implements ResponseListener {

    public final String[] messages;

    public int minProgress;

    public StoryMission182(StoryMissionManager owner) {
        super(owner);
        this.missionId = 182;
        this.minProgress = -1;
        GameContext context = GameController.resources;
        messages = context.activity.getResources().getStringArray(R.array.storymission182);
    }

    @Override
    public final boolean tryStart(PlanetOverview planet) {
        if (owner.game.playerState.currentStage.id != 71)
            return false;
        // equals is called on planetName, so a null name throws NullPointerException.
        if (!planet.viewState.config.planetName.equals("Vuila"))
            return false;

        // With the default -1, any day of -1 or more passes.
        if (owner.game.gameState.day < minProgress)
            return false;

        // missionId + 1 makes the next mission 183, and it is switched on before this one is
        // switched off.
        owner.setMissionActive(missionId +1, true);
        owner.setMissionActive(missionId, false);

        DialogMessage[] ctnt = new DialogMessage[messages.length];
        for (int i = 0; i < messages.length; ++i) {
            ctnt[i] = new DialogMessage();
            ctnt[i].kind = 1;
            ctnt[i].text = messages[i];
            if(i >= 0) {
                ctnt[i].portrait = ShipCatalog.characterAtlas3Frame2Sprite;
                ctnt[i].portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs;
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
        // Reads the format toSaveString writes: the first '@'-separated field before the first ';'
        // becomes minProgress.
        int meta_end = save.indexOf(';');

        String meta_tmp = UiHelpers.parseSubstring(1, meta_end, meta_end, 1, save);
        String[] meta = meta_tmp.split("@");
        minProgress = Integer.parseInt(meta[0]);
    }

    @Override
    public final void onReset() {
    }

}
