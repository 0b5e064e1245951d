/*
 * Starts story mission 41. At stage level 6 on the planet Skyhall, tryStart switches the mission
 * off and builds the dialog. It then queues a MissionTask3 battle with fixed ship lists, a reward
 * and localised texts, and shows the dialog. onReset enables mission 42 if that mission exists.
 * minDay is saved and loaded in the same format as the other story missions.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

// ============================================================================
// Mission41Battle - Story mission 41, starts a battle mission at Skyhall
// ============================================================================

public final class Mission41Battle
extends Mission
implements ResponseListener {
    /**
     * The constructor does not fill this, so it must be assigned before tryStart reads its length.
     */
    public String[] itemNames;
    public int minDay;

    public Mission41Battle(StoryMissionManager storyMissionManager) {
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
    public void onReset() {
        // Enable mission 42
        StoryMissionManager sm = this.owner;
        // getMission may return null, which is checked. A mission of another type would fail the
        // cast with ClassCastException.
        Mission nextMission = sm.getMission(42);
        if (nextMission != null) {
            sm.setMissionState((TransportBountyStage)nextMission, true);
        }
    }

    @Override
    public boolean tryStart(PlanetOverview planetOverview) {
        String[] arrstring = this.itemNames;
        StoryMissionManager storyMissionManager = this.owner;
        GalacticGameScene galacticGameScene = storyMissionManager.game;
        if (galacticGameScene.playerState.currentStage.level == 6 && planetOverview.viewState.config.planetName.equals("Skyhall")) {
            // The mission is switched off before anything else, so it cannot fire twice.
            storyMissionManager.setMissionActive(this.missionId, false);
            DialogMessage[] arrdialogLine = new DialogMessage[arrstring.length];
            int n2 = 0;
            // The break at the top makes this a counted loop; an empty array gives zero lines.
            do {
                if (n2 >= arrstring.length) {
                    break;
                }
                DialogMessage dialogLine = new DialogMessage();
                arrdialogLine[n2] = dialogLine;
                dialogLine.text = arrstring[n2];
                dialogLine.kind = 1;
                // n2 is never negative, so every line gets the same portrait.
                if (n2 >= 0) {
                    dialogLine.portrait = ShipCatalog.altMeshJ2;
                    dialogLine.portraitUvs = ShipCatalog.altUvK2;
                }
                ++n2;
            } while (true);
            // Sector 6's level and Skyhall's planetType feed the battle location fields below.
            SectorInfo sectorInfo = (SectorInfo)galacticGameScene.playerState.stagesById.get(6);
            Planet planet = galacticGameScene.playerState.findCharacterByName("Skyhall");
            MissionTask3 missionTask3 = new MissionTask3(0);
            missionTask3.reward = 50000;
            // Ten enemy ship ids at level 3; repeated ids give several copies of that ship.
            missionTask3.shipIds = new int[]{ShipCatalog.battleshipClass.id, ShipCatalog.frigateShip5.id, ShipCatalog.destroyerShip2.id, ShipCatalog.destroyerShip2.id, ShipCatalog.cruiserShip4.id, ShipCatalog.taDestroyer.id, ShipCatalog.taDestroyer.id, ShipCatalog.cruiserClass.id, ShipCatalog.bomberSpec2.id, ShipCatalog.bomberSpec2.id};
            missionTask3.shipLevel = 3;
            // Eleven escort ship ids at level 2, again with repeats for multiple copies.
            missionTask3.escortIds = new int[]{ShipCatalog.ferCruiserShip.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.ferCruiserShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.ferFrigate.id, ShipCatalog.ferFrigate.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id};
            missionTask3.escortLevel = 2;
            missionTask3.storyId = this.missionId;
            GameContext gameContext = GameController.resources;
            missionTask3.title = gameContext.activity.getString(R.string.storymission41_missiontitle);
            missionTask3.description = gameContext.activity.getString(R.string.storymission41_missiondescription);
            missionTask3.successText = "";
            // extraData carries the battle-over text, while the success and fail texts stay empty.
            missionTask3.extraData = gameContext.activity.getString(R.string.storymission41_missionbattleover);
            missionTask3.failText = "";
            // systemId is a fixed 19, while activeCount and pendingFaction come from the sector
            // and planet looked up above.
            missionTask3.systemId = 19;
            missionTask3.pendingFaction = planet.planetType;
            missionTask3.activeCount = sectorInfo.level;
            galacticGameScene.storyTracker.addMission(missionTask3);
            planetOverview.tutorialOverlay.show(arrdialogLine, this);
            return true;
        }
        return false;
    }

    @Override
    public void onComplete(int n2, String string2) {
    }

    @Override
    public void load(String string2) {
        int n2 = string2.indexOf(59);
        this.minDay = Integer.parseInt(UiHelpers.parseSubstring(1, n2, n2, 1, string2).split("@")[0]);
    }
}
