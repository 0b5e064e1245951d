/*
 * Story transport mission 48 starts on the Triumph planet overview while the current stage id is
 * 12 and gameState.day has reached minTurn. tryStart then enables mission missionId + 1, turns
 * itself off, queues a one-item CargoMission between Aalo and Triumph and shows the dialog from
 * itemNames. onComplete unlocks mission 50 from the next day. minTurn, which defaults to 0, is the
 * only saved value.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TransportStoryMission48 extends Mission implements ResponseListener {
    public String[] itemNames;
    public int minTurn;


    public TransportStoryMission48(StoryMissionManager sm) {
        super(sm);
    }

    @Override
    public final void onComplete(int success, String message) {
        StoryMissionManager sm = this.owner;
        // Unlock mission 50
        Mission next = sm.getMission(50);
        if (next != null) {
            // getMission(50) must return a StoryMission50Trigger, or the cast throws
            // ClassCastException.
            StoryMission50Trigger trigger = (StoryMission50Trigger) next;
            GalacticGameScene gs2 = sm.game;
            // Mission 50 can fire only from the next step of the counter. Example: day 12 gives
            // minProgress 13.
            trigger.minProgress = gs2.gameState.day + 1;
            sm.setMissionState(trigger, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview screen) {
        // itemNames must be non-null; each entry becomes one dialog message.
        String[] necessaryUnits = this.itemNames;
        StoryMissionManager sm = this.owner;
        GalacticGameScene gs1 = sm.game;
        GalacticGameScene gs2 = sm.game;
        RosterBuilder ps = gs1.playerState;

        // Check: system 12, Triumph planet, min turn reached
        if (ps.currentStage.id != 12 || !screen.viewState.config.planetName.equals("Triumph") || gs2.gameState.day < this.minTurn) {
            return false;
        }

        // The next mission id is enabled before this one is disabled, and both happen before any
        // objects are built.
        sm.setMissionActive(this.missionId + 1, true);
        sm.setMissionActive(this.missionId, false);

        DialogMessage[] units = new DialogMessage[necessaryUnits.length];
        for (int i = 0; i < necessaryUnits.length; i++) {
            DialogMessage dm = new DialogMessage();
            units[i] = dm;
            dm.text = necessaryUnits[i];
            dm.kind = 1;
            // i >= 0 always holds, so every message shows auxList with altUvY2.
            if (i >= 0) {
                dm.portrait = ShipCatalog.auxList;
                dm.portraitUvs = ShipCatalog.altUvY2;
            }
        }

        GameContext context = GameController.resources;
        String mission_desc = context.activity.getString(R.string.storymission48_transportitem);

        RosterBuilder ps2 = gs1.playerState;
        SectorInfo s1 = (SectorInfo) ps2.stagesById.get(12);

        RosterBuilder ps3 = gs2.playerState;
        Planet p1 = ps3.findCharacterByName("Triumph");

        RosterBuilder ps4 = gs2.playerState;
        // Sectors 12 and 29 must be in stagesById, and Triumph and Aalo must be found by name, or
        // the reads below throw.
        SectorInfo s2 = (SectorInfo) ps4.stagesById.get(29);

        RosterBuilder ps5 = gs2.playerState;
        Planet p2 = ps5.findCharacterByName("Aalo");

        // Carries 1 cargo item: loaded at the first stop (s2, p2), delivered at the second (s1, p1).
        CargoMission trmsn_1 = new CargoMission();
        trmsn_1.manifest = mission_desc;
        trmsn_1.hidden = 0;
        // missionId -1 and a null faction. storyId ties the cargo task back to this mission.
        trmsn_1.missionId = -1;
        trmsn_1.storyId = this.missionId;
        trmsn_1.faction = null;
        trmsn_1.systemId = s2.level;
        trmsn_1.previousFaction = p2.planetType;
        trmsn_1.pendingGood = s1.level;
        trmsn_1.pendingFaction = p1.planetType;
        trmsn_1.goodIndex = ShipCatalog.cargoItem.id;
        trmsn_1.quantity = 1;
        trmsn_1.failureText = "";
        trmsn_1.failureTextAlt = "";
        trmsn_1.progressText = "";
        // The 10000 shown in successText repeats bonus, so change both together.
        trmsn_1.successText = context.activity.getString(R.string.storymission48_transportsuccess, GameUtil.formatMoney(10000));
        trmsn_1.bonus = 10000;
        trmsn_1.description = context.activity.getString(R.string.storymission48_transportdescription);
        // The title formats the indirect-transport string with the cargo name and Aalo's
        // planetName.
        trmsn_1.title = context.activity.getString(R.string.ui_mission_transport_indirect_title, mission_desc, p2.planetName);

        // Add the mission
        gs2.storyTracker.addMission(trmsn_1);

        // The dialog opens after the cargo task is queued, with this object as the
        // ResponseListener.
        screen.tutorialOverlay.show(units, this);
        return true;
    }

    @Override
    public final void load(String fileEntry) {
        int semi = fileEntry.indexOf(';');
        String rest = UiHelpers.parseSubstring(1, semi, semi, 1, fileEntry);

        String[] parts = rest.split("@");
        String result = parts[0];
        // A non-integer first '@' field throws NumberFormatException.
        this.minTurn = Integer.parseInt(result);
    }

    @Override
    public final String toSaveString() {
        // Generate save string
        return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minTurn, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog alert) {
    }
}
