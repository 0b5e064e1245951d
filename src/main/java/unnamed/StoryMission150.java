/*
 * Starts story mission 150 when the player views a planet whose config type is 378329 and the day
 * is at least minProgress. On start, it deactivates itself and shows every storymission150 line,
 * all with one portrait, in the planet's tutorialOverlay. It then registers a PsyBallProjectile
 * with the story tracker. minProgress is the only saved state: toSaveString writes it and load
 * reads it back.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission150 extends Mission implements ResponseListener {

    public final String[] messages;

    public int minProgress;

    public StoryMission150(StoryMissionManager owner) {
        super(owner);
        this.missionId = 150;
        // With -1, the day check in tryStart passes for any day of -1 or more.
        this.minProgress = -1;
        GameContext context = GameController.resources;
        messages = context.activity.getResources().getStringArray(R.array.storymission150);
    }

    @Override
    public final boolean tryStart(PlanetOverview planet) {
        if (planet.viewState.config.planetType != 378329)
            return false;
        if (owner.game.gameState.day < minProgress)
            return false;
        owner.setMissionActive(missionId, false);

        DialogMessage[] ctnt = new DialogMessage[messages.length];
            for (int i = 0; i < messages.length; ++i) {
                ctnt[i] = new DialogMessage();
                ctnt[i].text = messages[i];
                ctnt[i].kind = 1;
                if(i >= 0) {
                    ctnt[i].portrait = ShipCatalog.characterAtlas2Frame63Sprite;
                    ctnt[i].portraitUvs = ShipCatalog.characterAtlas2Frame63Uvs;
                }
            }
            // The dialog is given this as its listener, but onResponse here does nothing.
            planet.tutorialOverlay.show(ctnt, this);

        // The trigger carries storyId 150 and penalty 378329, the same value as the planet type
        // checked above, and it targets the player's current stage. Its bodyText is what
        // StoryEvent's default branch shows under the mission-150 loading title when that event is
        // built from such a projectile.
        PsyBallProjectile trigger = new PsyBallProjectile();
        trigger.manifest = "";
        trigger.hidden = 0;
        trigger.missionId = -1;
        trigger.storyId = missionId;
        trigger.faction = null;
        trigger.rewardAmount = 0;
        trigger.systemId = 6;
        trigger.triggerId = -1;
        trigger.penalty = 378329;
        trigger.targetId = owner.game.playerState.currentStage.id;
        GameContext context = GameController.resources;
        trigger.description = context.activity.getString(R.string.storymission150_missiondescription);
        trigger.title = context.activity.getString(R.string.storymission150_missiontitle);
        trigger.successText = "";
        trigger.bodyText = context.activity.getString(R.string.storymission150_missionload);
        trigger.originX = 500;
        trigger.spawnY = 500;
        owner.game.storyTracker.addMission(trigger);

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
        // Takes the text up to the first ';' through parseSubstring, splits it on '@' and parses
        // the first field as minProgress. Integer.parseInt throws NumberFormatException when that
        // field is not an integer.
        int meta_end = save.indexOf(';');

        String meta_tmp = UiHelpers.parseSubstring(1, meta_end, meta_end, 1, save);
        String[] meta = meta_tmp.split("@");
        minProgress = Integer.parseInt(meta[0]);
    }

    @Override
    public final void onReset() {
    }

}
