/*
 * Story mission 165, started from the planet named "Makat" at stage level 102 once the game day
 * reaches minPoints. It activates the next mission id, deactivates itself, and shows the
 * storymission165 dialogue. It then records a hyperpath between systems 85 and 263, both in the
 * database and in both sectors' entry lists, and queues a follow-up story task aimed at the planet
 * named "Maeru". onReset passes mission 166 to setMissionState, and minPoints is the only saved
 * field.
 */
package unnamed;

import android.content.ContentValues;

import com.jaltenex.spacerpg4.R;

public final class MakatMission extends Mission implements ResponseListener {

    /**
     * The default of -1 lets any day of -1 or more pass the check in tryStart until load replaces
     * it.
     */
    public int minPoints = -1;
    public final String[] names;

    public MakatMission(StoryMissionManager manager) {
        super(manager);
        missionId = 165;
        names = GameController.resources.activity.getResources().getStringArray(R.array.storymission165);
    }

    @Override
    public void load(String data) {
        int colonPos = data.indexOf(';');
        String[] tokens = UiHelpers.parseSubstring(1, colonPos, colonPos, 1, data).split("@");
        minPoints = Integer.parseInt(tokens[0]);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), minPoints, "@", "V1;");
    }

    @Override
    public boolean tryStart(PlanetOverview tv) {
        // Don't do anything, if current stage and sector's stage don't match
        if (owner.game.playerState.currentStage.level != 102 ||
                !tv.viewState.config.planetName.equals("Makat")) return false;
        // A day below minPoints returns false before any state is changed.
        if (owner.game.gameState.day < minPoints) return false;
        // missionId + 1 is 166; it is activated before this mission is switched off.
        owner.setMissionActive(missionId + 1, true);
        owner.setMissionActive(missionId, false);
        DialogMessage[] chatMessages2 = new DialogMessage[names.length];
        for (int i = 0; i < names.length; i++) {
            DialogMessage msg = new DialogMessage();
            chatMessages2[i] = msg;
            msg.kind = 1;
            msg.text = names[i];
            if (i >= 0) {
                msg.portrait = ShipCatalog.ambientTextures;
                msg.portraitUvs = ShipCatalog.angleTable;
            }
        }
        tv.tutorialOverlay.show(chatMessages2, this);
        // Store the new hyperpath between systems 85 and 263
        GameDatabase db = GameDatabase.getInstance();
        // Opens a writable connection and keeps it in db.db for the replace below.
        db.db = db.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("system1gameid", 85);
        values.put("system2gameid", 263);
        values.put("saveslotid", Integer.valueOf(GameDatabase.saveGameSlot));
        // replace is SQLite's insert-or-replace, so a repeat with the same values for a unique key
        // overwrites the row rather than adding another.
        db.db.replace("Hyperpath", null, values);
        SectorInfo m = (SectorInfo) owner.game.playerState.stagesById.get(85);
        // The link is added in both directions, so each sector lists the other.
        m.entries.add(263);
        SectorInfo k = (SectorInfo) owner.game.playerState.stagesById.get(263);
        k.entries.add(85);
        // Stage 100's level becomes targetId and Maeru's planetType becomes penalty; both lookups
        // must succeed or the field reads throw.
        SectorInfo ss1 = (SectorInfo) owner.game.playerState.stagesById.get(100);
        Planet priest = owner.game.playerState.findCharacterByName("Maeru");
        PsyBallProjectile p = new PsyBallProjectile();
        p.manifest = "";
        p.hidden = 0;
        p.missionId = -1;
        p.storyId = missionId;
        p.faction = null;
        p.rewardAmount = 0;
        p.systemId = 263;
        p.triggerId = -1;
        p.penalty = priest.planetType;
        p.targetId = ss1.level;
        p.description = GameController.resources.activity.getString(R.string.storymission165_missiondescription);
        p.title = GameController.resources.activity.getString(R.string.storymission165_missiontitle);
        p.successText = "";
        p.bodyText = GameController.resources.activity.getString(R.string.storymission165_missionload);
        p.originX = 500;
        p.spawnY = -700;
        owner.game.storyTracker.addMission(p);
        return true;
    }

    @Override
    public void onResponse(ArtifactDialog dialog) {}

    @Override
    public void onComplete(int responseId, String targetSystemName) {}

    @Override
    public void onReset() {
        StoryMissionManager stMan = owner;
        Mission m = stMan.getMission(166);
        if (m != null) stMan.setMissionState((MaeruMission) m, true);
    }
}
