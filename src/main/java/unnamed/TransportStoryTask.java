/*
 * Opening transport job tied to the Johnson journal entry. tryStart fires in any stage but level 0
 * when net coins are positive, the day is past 3 and the stage's stageRef gameId is 2 or 8. It
 * then records the current stage level and planet type, marks itself inactive and adds a Mission4
 * with a 15000 bonus. That mission carries the transport item to Earth. onComplete passes the
 * recorded pair to the next mission and rewrites matching journal events. sectorLevel and
 * planetType are saved in that order.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TransportStoryTask extends Mission implements ResponseListener {
    /**
     * Set in tryStart from the current stage's level. onComplete passes it to the next mission as
     * sectorX.
     */
    public int sectorLevel;
    /**
     * Set from the viewed planet's config. onComplete passes it as sectorY.
     */
    public int planetType;

    public TransportStoryTask(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
    }

    @Override
    public final String toSaveString() {
        // Order matters: load reads sectorLevel from field 0 and planetType from field 1.
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(this.sectorLevel).append("@"), this.planetType, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public final void load(String string2) {
        int n = string2.indexOf(59);
        String[] parts = UiHelpers.parseSubstring(1, n, n, 1, string2).split("@");
        this.sectorLevel = Integer.parseInt(parts[0]);
        // A save with no second '@' field makes parts[1] throw ArrayIndexOutOfBoundsException.
        this.planetType = Integer.parseInt(parts[1]);
    }

    @Override
    public final void onComplete(int n, String string2) {
        // When mission missionId + 1 exists it must be a JohnsonTransportMission, or the cast
        // throws. The journal rewrite below runs either way.
        Mission mission = this.owner.getMission(this.missionId + 1);
        GalacticGameScene galacticGameScene = this.owner.game;
        if (mission != null) {
            JohnsonTransportMission transportMission = (JohnsonTransportMission) mission;
            transportMission.sectorX = this.sectorLevel;
            transportMission.sectorY = this.planetType;
            this.owner.setMissionState(transportMission, true);
        }
        GameContext context = GameController.resources;
        String string3 = context.activity.getString(R.string.journal_tag_johnson);
        // The day is read once, so every matching event gets the same value.
        int n2 = galacticGameScene.gameState.day;
        String string4 = context.activity.getString(R.string.storymission0_journal);
        SaveState saveState = galacticGameScene.gameState;
        int n3 = 0;
        // Every event carrying the Johnson journal tag gets the new journal text, the current
        // day and autoSave cleared. If nothing matches, the list is unchanged.
        while (n3 < saveState.events.size()) {
            SaveRecord record = (SaveRecord) saveState.events.get(n3);
            if (record.gameId.equals(string3)) {
                record.timestamp = string4;
                record.level = n2;
                record.autoSave = false;
            }
            ++n3;
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview planetOverview) {
        StoryMissionManager storyTracker = this.owner;
        GalacticGameScene galaxy = storyTracker.game;
        // Starts only outside sector level 0, with positive net coins and day above 3.
        if (galaxy.playerState.currentStage.level != 0 && galaxy.gameState.computeNetCoins() > 0 && galaxy.gameState.day > 3) {
            SectorInfo currentSector = galaxy.playerState.currentStage;
            int stageType = currentSector.stageRef.gameId;
            // Only stage types 2 and 8 qualify. Any other type returns false with no state
            // changed.
            if (stageType == 2 || stageType == 8) {
                this.sectorLevel = currentSector.level;
                this.planetType = planetOverview.viewState.config.planetType;
                storyTracker.setMissionActive(this.missionId, false);
                GameContext context = GameController.resources;
                String[] arrstring = context.activity.getResources().getStringArray(R.array.storymission0);
                DialogMessage[] dialogMessages = new DialogMessage[arrstring.length];
                int n2 = 0;
                while (n2 < arrstring.length) {
                    DialogMessage dialogMessage = new DialogMessage();
                    dialogMessages[n2] = dialogMessage;
                    dialogMessage.text = arrstring[n2];
                    dialogMessage.kind = 1;
                    // Entry 0 has no portrait. Each entry from index 1 on shows the Frame38
                    // portrait.
                    if (n2 > 0) {
                        dialogMessage.portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                        dialogMessage.portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
                    }
                    ++n2;
                }
                String string = context.activity.getString(R.string.storymission0_transportitem);
                SectorInfo sectorInfo = (SectorInfo) galaxy.playerState.stagesById.get(0);
                Planet planet = galaxy.playerState.findCharacterByName("Earth");
                Mission4 transportMission = new Mission4(1);
                // manifest holds the same transport item string that the title formats in below.
                transportMission.manifest = string;
                transportMission.hidden = 0;
                transportMission.missionId = -1;
                transportMission.storyId = this.missionId;
                transportMission.faction = null;
                transportMission.systemId = sectorInfo.level;
                transportMission.triggerStage = planet.planetType;
                transportMission.targetItem = ShipCatalog.armorUpgrade.id;
                transportMission.quantity = 1;
                transportMission.failMessage = "";
                transportMission.failMessageAlt = "";
                // The 15000 is formatted with formatMoney for both texts and stored raw as bonus.
                // A change to the amount has to touch all three.
                transportMission.successMessage = context.activity.getString(R.string.storymission0_transportsuccess, GameUtil.formatMoney(15000));
                transportMission.bonus = 15000;
                transportMission.description = context.activity.getString(R.string.storymission0_transportdescription, GameUtil.formatMoney(15000));
                // The generic transport title is filled with the item string and Earth's
                // planetName.
                transportMission.title = context.activity.getString(R.string.ui_mission_transport_title, string, planet.planetName);
                galaxy.storyTracker.addMission(transportMission);
                planetOverview.tutorialOverlay.show(dialogMessages, this);
                return true;
            }
        }
        return false;
    }
}
