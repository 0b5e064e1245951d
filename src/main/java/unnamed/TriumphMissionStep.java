/*
 * Story step that starts when the player views the planet named Triumph in system 12 on or after
 * day requiredReputation. Starting switches the step off and creates and stores a planet named
 * DSR-01. It then updates and reloads sector 40 to include that planet and adds a cargo mission
 * between Aalo and DSR-01 before showing rewardItems as dialog. onComplete enables mission 61 with
 * a day floor. Only requiredReputation is saved and loaded.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class TriumphMissionStep extends Mission implements ResponseListener {
    public String[] rewardItems;
    public int requiredReputation;

    public TriumphMissionStep(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public final void load(String s) {
        int n = s.indexOf(';');
        String body = UiHelpers.parseSubstring(1, n, n, 1, s);
        String[] parts = body.split("@");
        requiredReputation = Integer.parseInt(parts[0]);
    }

    @Override
    public final String toSaveString() {
        // The saved text holds only requiredReputation, which load reads back as the first '@'
        // field.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), requiredReputation, "@", "V1;");
    }

    @Override
    public final void onComplete(int i, String r) {
        StoryMissionManager manager = owner;
        Mission mainTaskRef = manager.getMission(61);
        // Nothing happens if mission 61 is not registered.
        if(mainTaskRef != null) {
            DerelictStoryTask dStory = (DerelictStoryTask)mainTaskRef;
            // Mission 61 needs day above its current value. For example, day 40 sets
            // minProgress 41.
            dStory.minProgress = manager.game.gameState.day + 1;
            manager.setMissionState(dStory, true);
        }
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview event) {
        String[] msgs = rewardItems;
        GalacticGameScene g = owner.game;
        int i = g.playerState.currentStage.id;
        // Starts only in system 12, on planet "Triumph", with day at or above
        // requiredReputation.
        if(i != 12) {
            return false;
        }
        if(!event.viewState.config.planetName.equals("Triumph")) {
            return false;
        }
        if(g.gameState.day < requiredReputation) {
            return false;
        }
        // The step is switched off first; every earlier path returns false without changing any
        // state.
        owner.setMissionActive(missionId, false);

        DialogMessage[] dms = new DialogMessage[msgs.length];
        for(int k = 0; k < msgs.length; k++) {
            DialogMessage dialogMessage = new DialogMessage();
            dms[k] = dialogMessage;
            dialogMessage.text = msgs[k];
            dms[k].kind = 1;
            if(k >= 0) {
                dms[k].portrait = ShipCatalog.auxList;
                dms[k].portraitUvs = ShipCatalog.altUvY2;
            }
        }
        Planet p;
        SectorInfo sInfo;
        p = new Planet();
        p.planetName = "DSR-01";
        // The new planet gets fixed values; planetSubtype 40 is the same number used below as the
        // sector whose planets are reloaded.
        p.planetType = 155867;
        p.planetSubtype = 40;
        p.population = 36;
        p.baseValue = 0L;
        p.level = 18;
        p.defenseRating = -300;
        p.industryRating = -300;
        p.militaryLevel = 0;
        p.tradeRating = 128;
        p.taxRate = 0;
        p.isOpen = true;
        p.isTradeOpen = true;
        p.statRatings = new Metrics();
        p.fuelStock = 11;
        p.foodStock = 256;
        p.energyStock = 1024;
        p.metalStock = 14;
        p.orbitPoints = new float[] {0.0f, 0.0f,
                0.0f, 0.0f,
                0.0f, 0.0f,
                0.0f};
        p.isVisited = false;
        p.isColonized = false;
        p.isClaimed = false;
        p.dockedShips = new ArrayList();
        p.inFlightShips = new ArrayList();
        p.buildings = new ArrayList();
        p.stations = new ArrayList();
        p.defenses = new ArrayList();
        // The planet is stored before sector 40 is reloaded from the database, so the reload can
        // include it.
        GameDatabase.getInstance().savePlanet(p);
        // Update sector 40 so it holds the new planet
        sInfo = (SectorInfo) g.playerState.stagesById.get(40);
        // Sector changes are saved only when its stage level is non-zero; the reload below runs
        // either way.
        if(sInfo.stageRef.level != 0) {
            sInfo.radius = 2;
            BitFlags ss = sInfo.extra;
            ss.bit1 = true;
            ss.bit4 = false;
            sInfo.slots[2] = 522;
            sInfo.slots[3] = 808;
            sInfo.slots[1] = 296;
            sInfo.flagged = true;
            GameDatabase.getInstance().saveSolarSystem(sInfo);
        }
        sInfo = (SectorInfo) g.playerState.stagesById.get(40);
        // Refetches sector 40 and replaces its hulls with the planets loaded for it.
        sInfo.hulls = GameDatabase.getInstance().loadPlanets(40);

        GameContext j = GameController.resources;
        String itemName = j.activity.getString(R.string.storymission60_transportitem);
        // Both names must resolve, since their planetType values are read without a null check.
        Planet sourcePlanet = g.playerState.findCharacterByName("DSR-01");
        SectorInfo targetSolarss = (SectorInfo) g.playerState.stagesById.get(29);
        Planet targetPlanet = g.playerState.findCharacterByName("Aalo");
        // The cargo mission carries 2 units of transportGoods between Aalo in sector 29 (first stop)
        // and DSR-01 (second stop), with a reward of 30000.
        CargoMission ct = new CargoMission();
        ct.manifest = itemName;
        ct.hidden = 0;
        ct.missionId = -1;
        ct.storyId = missionId;
        ct.faction = null;
        ct.systemId = targetSolarss.level;
        ct.previousFaction = targetPlanet.planetType;
        // sInfo is sector 40 here, so pendingGood takes sector 40's level while systemId takes
        // sector 29's.
        ct.pendingGood = sInfo.level;
        ct.pendingFaction = sourcePlanet.planetType;
        ct.goodIndex = ShipCatalog.cargoItem.id;
        ct.quantity = 2;
        ct.failureText = "";
        ct.failureTextAlt = "";
        ct.progressText = j.activity.getString(R.string.storymission60_missionloading);
        ct.successText = j.activity.getString(R.string.storymission60_missionsuccess);
        ct.bonus = 30000;
        ct.description = j.activity.getString(R.string.storymission60_missiondescription);
        ct.title = j.activity.getString(R.string.storymission60_missiontitle);
        g.storyTracker.addMission(ct);

        event.tutorialOverlay.show(dms, this);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog data) {
    }
}
