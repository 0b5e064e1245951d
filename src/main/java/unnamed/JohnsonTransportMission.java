/*
 * Hands out a delivery job to Earth when the player is at a configured stage and planet type and
 * has positive net coins. The target is held in sectorX and sectorY, which are also saved.
 * Starting the mission turns it off, shows a dialog with a single portrait, and queues a Mission4
 * that pays 15000. onComplete passes the same stage and planet to the next story mission and
 * updates the journal entries tagged for Johnson.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/** Story mission that hands out a transport job to Earth and updates the journal entries tagged for Johnson. */
public final class JohnsonTransportMission extends Mission implements ResponseListener {
    /** Dialog lines shown when the mission starts. */
    public String[] targets;
    /**
     * Stage id the player must be on; it is also handed to the next mission as its systemId.
     */
    public int sectorX;
    /**
     * Planet type the player must be viewing; it is also handed to the next mission as its
     * planetId.
     */
    public int sectorY;

    public JohnsonTransportMission(StoryMissionManager manager) { super(manager); }

    @Override
    public final String toSaveString() {
        // The save string holds sectorX and then sectorY, split by '@', which is the order load
        // reads them in.
        return UiHelpers.appendIntAndConcat(
        new StringBuilder().append(sectorX).append("@"), sectorY, "@", "V1;");
    }

    @Override
    public final void load(String data) {
        int sepIndex = data.indexOf(';');
        String payload = UiHelpers.parseSubstring(1, sepIndex, sepIndex, 1, data);
        String[] parts = payload.split("@");
        sectorX = Integer.parseInt(parts[0]);
        // A save string with only one field throws ArrayIndexOutOfBoundsException here.
        sectorY = Integer.parseInt(parts[1]);
    }

    @Override
    public final boolean tryStart(PlanetOverview overview) {
        String[] lines = this.targets;
        StoryMissionManager manager = this.owner;
        GalacticGameScene dataInterface = manager.game;
        GalacticGameScene state = manager.game;
        // All three checks must pass. A player whose computeNetCoins is zero or negative cannot
        // start the mission, even at the right place.
        if (dataInterface.playerState.currentStage.id != this.sectorX || overview.viewState.config.planetType != this.sectorY || dataInterface.gameState.computeNetCoins() <= 0) return false;
        // Turning the mission off first means a later call cannot add a second job.
        manager.setMissionActive(super.missionId, false);
        DialogMessage[] dialogs = new DialogMessage[lines.length];
        for (int i = 0; i < lines.length; ++i) {
            DialogMessage dialog = new DialogMessage();
            dialogs[i] = dialog;
            dialog.text = lines[i];
            dialog.kind = 1;
            // The check holds for every index, so every line gets the same portrait.
            if (i >= 0) {
                dialog.portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                dialog.portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
            }
        }
        String transportItem = GameController.resources.activity.getString(R.string.storymission0_transportitem);
        // The system comes from stage 0's level, while the destination planet is looked up by
        // name.
        SectorInfo blueprint = (SectorInfo)state.playerState.stagesById.get(0);
        Planet delivery = state.playerState.findCharacterByName("Earth");
        Mission4 mission = new Mission4(1);
        mission.manifest = transportItem;
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = super.missionId;
        mission.faction = null;
        mission.systemId = blueprint.level;
        mission.triggerStage = delivery.planetType;
        mission.targetItem = ShipCatalog.armorUpgrade.id;
        mission.quantity = 1;
        mission.failMessage = "";
        mission.failMessageAlt = "";
        // The 15000 reward is written in three places: the success text, the bonus and the
        // description. All three must change together.
        mission.successMessage = GameController.resources.activity.getString(R.string.storymission1_transportsuccess, GameUtil.formatMoney(15000));
        mission.bonus = 15000;
        mission.description = GameController.resources.activity.getString(R.string.storymission1_transportdescription, new Object[] {GameUtil.formatMoney(15000)});
        mission.title = GameController.resources.activity.getString(R.string.ui_mission_transport_title, new Object[] {transportItem, delivery.planetName});
        state.storyTracker.addMission(mission);
        overview.tutorialOverlay.show(dialogs, this);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog dialog) {}

    @Override
    public final void onComplete(int code, String data) {
        // The follow-up mission is expected at the next id, and it must be a TransportMission3 or
        // the cast throws.
        int nextMissionId = super.missionId + 1;
        StoryMissionManager manager = this.owner;
        Mission nextMission = manager.getMission(nextMissionId);
        GalacticGameScene state = manager.game;
        if (nextMission != null) {
            TransportMission3 transportMission = (TransportMission3)nextMission;
            transportMission.systemId = this.sectorX;
            transportMission.planetId = this.sectorY;
            manager.setMissionState(transportMission, true);
        }
        GameContext resources = GameController.resources;
        String key = resources.activity.getString(R.string.journal_tag_johnson);
        // The current day is stamped onto each matching journal entry.
        int health = state.gameState.day;
        String text = resources.activity.getString(R.string.storymission1_journal);
        SaveState saveState = state.gameState;
        // Every journal event tagged with the Johnson key gets the new text and the current
        // day. Events with other tags are left unchanged.
        for (int i = 0; i < saveState.events.size(); ++i) {
            SaveRecord entry = (SaveRecord)saveState.events.get(i);
            if (!entry.gameId.equals(key)) continue;
            entry.timestamp = text;
            entry.level = health;
            entry.autoSave = false;
        }
    }
}
