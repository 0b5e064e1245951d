/*
 * Offers a transport mission on Earth. At stage level 0 on Earth, once the day reaches minDay,
 * tryStart switches itself off and builds the dialog. It registers a CargoMission to carry one
 * armour-upgrade item from Earth in sector 0 to Grace in sector 26, pays a bonus of 10000 and
 * shows the dialog. When the mission completes, onComplete enables the mission with the next id as
 * a TransportMissionStage whose rank is the current day plus one. minDay is saved and loaded in
 * the shared story-mission format.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// ============================================================================
// TransportMission2 - Transport mission for Earth to Grace
// ============================================================================

public final class TransportMission2
extends Mission
implements ResponseListener {
    /**
     * The constructor does not fill this, so it must be assigned before tryStart; each entry
     * becomes one dialog line.
     */
    public String[] itemNames;
    /**
     * Minimum value of gameState.day at which tryStart will offer the transport.
     */
    public int minDay;

    public TransportMission2(StoryMissionManager storyMissionManager) {
        super(storyMissionManager);
    }

    @Override
    public String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minDay, "@", "V1;");
    }

    @Override
    public void onResponse(ArtifactDialog artifactDialog) {
    }

    @Override
    public boolean tryStart(PlanetOverview planetOverview) {
        String[] arrstring = this.itemNames;
        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        // The offer fires only at stage level 0, on the planet named Earth, and once day has
        // reached minDay.
        if (galacticGameScene.playerState.currentStage.level == 0 && planetOverview.viewState.config.planetName.equals("Earth") && galacticGameScene.gameState.day >= this.minDay) {
            // The mission is switched off first, so the offer fires only once.
            storyMissionManager.setMissionActive(this.missionId, false);
            DialogMessage[] arrdialogLine = new DialogMessage[arrstring.length];
            int n2 = 0;
            do {
                if (n2 >= arrstring.length) {
                    break;
                }
                DialogMessage dialogLine = new DialogMessage();
                arrdialogLine[n2] = dialogLine;
                dialogLine.text = arrstring[n2];
                dialogLine.kind = 1;
                if (n2 >= 0) {
                    dialogLine.portrait = ShipCatalog.altMeshB2;
                    dialogLine.portraitUvs = ShipCatalog.altUvC2;
                }
                ++n2;
            } while (true);
            GameContext gameContext = GameController.resources;
            // The localised item name is used both as the manifest and in the title.
            String string2 = gameContext.activity.getString(R.string.storymission8_transportitem);
            SectorInfo sectorInfo1 = (SectorInfo)galacticGameScene.playerState.stagesById.get(0);
            Planet planet1 = galacticGameScene.playerState.findCharacterByName("Earth");
            SectorInfo sectorInfo3 = (SectorInfo)galacticGameScene.playerState.stagesById.get(26);
            Planet planet2 = galacticGameScene.playerState.findCharacterByName("Grace");
            CargoMission cargoMission = new CargoMission();
            cargoMission.manifest = string2;
            cargoMission.hidden = 0;
            cargoMission.missionId = -1;
            cargoMission.storyId = this.missionId;
            cargoMission.faction = null;
            // systemId and previousFaction describe the destination, Grace, while pendingGood and
            // pendingFaction describe the origin, Earth.
            cargoMission.systemId = sectorInfo3.level;
            cargoMission.previousFaction = planet2.planetType;
            cargoMission.pendingGood = sectorInfo1.level;
            cargoMission.pendingFaction = planet1.planetType;
            cargoMission.goodIndex = ShipCatalog.armorUpgrade.id;
            cargoMission.quantity = 1;
            cargoMission.failureText = "";
            cargoMission.failureTextAlt = "";
            cargoMission.progressText = gameContext.activity.getString(R.string.storymission8_transportloading);
            // The formatted amount matches bonus, so both values must change together.
            cargoMission.successText = gameContext.activity.getString(R.string.storymission8_transportsuccess, new Object[]{GameUtil.formatMoney(10000)});
            cargoMission.bonus = 10000;
            cargoMission.description = gameContext.activity.getString(R.string.storymission8_transportdescription);
            // The title is built from the item name and the destination planet's name.
            cargoMission.title = gameContext.activity.getString(R.string.ui_mission_transport_indirect_title, new Object[]{string2, planet2.planetName});
            galacticGameScene.storyTracker.addMission(cargoMission);
            planetOverview.tutorialOverlay.show(arrdialogLine, this);
            return true;
        }
        return false;
    }

    @Override
    public void onComplete(int n2, String string2) {
        // The next mission is looked up by id plus one; for example, mission 8 enables mission 9.
        int n3 = this.missionId + 1;
        StoryMissionManager storyMissionManager = this.owner;
        Mission mission = storyMissionManager.getMission(n3);
        if (mission != null) {
            // A mission of any other type would fail this cast with ClassCastException.
            TransportMissionStage transportMissionStage = (TransportMissionStage)mission;
            // The stage needs one more than the current day, e.g. day 5 gives requiredRank
            // 6.
            transportMissionStage.rank = 1 + storyMissionManager.game.gameState.day;
            storyMissionManager.setMissionState(transportMissionStage, true);
        }
    }

    @Override
    public void load(String string2) {
        // The text after the ';' is read up to the first '@' and parsed as minDay.
        int n2 = string2.indexOf(59);
        this.minDay = Integer.parseInt(UiHelpers.parseSubstring(1, n2, n2, 1, string2).split("@")[0]);
    }
}
