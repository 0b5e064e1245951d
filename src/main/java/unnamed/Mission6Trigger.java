/*
 * Configurable story trigger. load restores the required stage level (missionId2), the planet type
 * (sector) and the dialogue variant, and toSaveString writes them back in that order, joined by
 * "@". When both checks match, tryStart deactivates the mission. It shows a dialogue only if no
 * faction has strength above 0, choosing the storymission6_fer strings for variant 1 and
 * storymission6_ta for anything else.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission6Trigger extends Mission implements ResponseListener {

    public String[] names;
    public int missionId2;
    public int sector;
    public int variant;

    public Mission6Trigger(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public void load(String data) {
        int colonPos = data.indexOf(';');
        String[] values = UiHelpers.parseSubstring(1, colonPos, colonPos, 1, data).split("@");
        missionId2 = Integer.parseInt(values[0]);
        sector = Integer.parseInt(values[1]);
        // Three '@'-separated ints are required; with fewer, values[2] throws.
        variant = Integer.parseInt(values[2]);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(missionId2).append("@").append(sector).append("@"), variant, "@", "V1;");
    }

    @Override
    public boolean tryStart(PlanetOverview tv) {
        GameContext rm = GameController.resources;
        // Don't do anything, if current stage and sector's stage don't match
        if (owner.game.playerState.currentStage.level != missionId2 ||
                tv.viewState.config.planetType != sector) return false;
        // The mission is switched off before the faction check, so a skipped chat still consumes
        // it.
        owner.setMissionActive(missionId, false);
        // Skip the chat while any faction still has strength
        for (int i = 0; i < owner.game.playerState.factions.length; i++) {
            // The early return still reports true, although no chat is shown.
            if (owner.game.playerState.factions[i].strength > 0) return true;
        }
        // names is rebuilt on each start, so it needs no value before tryStart.
        if (variant == 1) {
            names = rm.activity.getResources().getStringArray(R.array.storymission6_fer);
        }
        else {
            names = rm.activity.getResources().getStringArray(R.array.storymission6_ta);
        }
        DialogMessage[] chatMessages2 = new DialogMessage[names.length];
        for (int i = 0; i < names.length; i++) {
            DialogMessage msg = new DialogMessage();
            chatMessages2[i] = msg;
            msg.text = names[i];
            msg.kind = 1;
            if (i >= 0) {
                msg.portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
            }
        }
        tv.tutorialOverlay.show(chatMessages2, this);
        return true;
    }

    @Override
    public void onResponse(ArtifactDialog dialog) {}

    @Override
    public void onComplete(int responseId, String targetSystemName) {}
}
