/*
 * Story mission 210: once the current stage's level is 34 or below and the day has reached
 * missionStep, it shows its dialog texts. It then seeds six named planets with an upgrade reward
 * where found, hides them, and saves the game. Its only saved state is missionStep, written by
 * toSaveString and read back by load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission3 extends Mission implements ResponseListener {
    public final String[] missionTexts;
    public int missionStep;

    public StoryMission3(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
        this.missionStep = 0;
        this.missionId = 210;
        this.missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission210);
    }

    @Override
    public final void onResponse(ArtifactDialog gameData) {
    }

    @Override
    public final boolean tryStart(PlanetOverview gameEvent) {
        // The mission only starts while the current system's level is 34 or below and day is
        // at least missionStep.
        if (owner.game.playerState.currentStage.level > 34 || owner.game.gameState.day < missionStep) {
            return false;
        }
        owner.setMissionActive(missionId, false);
        DialogMessage[] messages = new DialogMessage[missionTexts.length];
        // Each string of the storymission210 array becomes one dialog message of kind 1, in array
        // order.
        for (int i = 0; i < messages.length; i++) {
            messages[i] = new DialogMessage();
            DialogMessage messages1 = messages[i];
            messages1.kind = 1;
            messages1.text = missionTexts[i];
        }
        gameEvent.tutorialOverlay.show(messages, this);

        Planet[] secretPlanets = {
                owner.game.playerState.findCharacterByName("Dima I"),
                owner.game.playerState.findCharacterByName("Earth"),
                owner.game.playerState.findCharacterByName("Triumph"),
                owner.game.playerState.findCharacterByName("Otak's World"),
                owner.game.playerState.findCharacterByName("Yurt"),
                owner.game.playerState.findCharacterByName("Dagah")
        };
        for (int i = 0; i < 6; i++) {
            Planet planet = secretPlanets[i];
            // A name that is not found gives null and is skipped; each planet that is found gets
            // upgrade 49 at a random level from 1 to 3, NPC 49, and becomes hidden.
            if (planet != null) {
                Reward card = new Reward();
                card.item = ShipCatalog.upgrades[49];
                card.level = GameUtil.random.nextInt(3) + 1;
                planet.stations.add(card);
                planet.npcs.add(49);
                planet.isHidden = true;
            }
        }
        // Saved at once so the added rewards and hidden flags persist.
        owner.game.saveGame();
        return true;
    }

    @Override
    public final void onComplete(int i, String str) {
    }

    @Override
    public final void load(String str) {
        // 59 is the character code of ';', and the integer before the first '@' in the extracted
        // substring becomes missionStep.
        int separatorIndex = str.indexOf(59);
        missionStep = Integer.parseInt(UiHelpers.parseSubstring(1, separatorIndex, separatorIndex, 1, str).split("@")[0]);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.missionStep, "@", "V1;");
    }

    @Override
    public final void onReset() {
    }
}
