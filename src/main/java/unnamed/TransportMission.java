/*
 * Starts a cargo job when the player views Earth in system 0 on or after startDay. It deactivates
 * itself, queues a CargoMission for one unit of the food commodity bound for Dagah, and plays the
 * dialog with one portrait on every line. Completion goes through onComplete, which arms the
 * mission whose id is one higher, cast to TransportMission2, for the next day. Only startDay is
 * saved and loaded.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission that starts a transport job from Earth to Dagah.
 */
public final class TransportMission extends Mission implements ResponseListener {

    public int startDay;
    public String[] messages;

    public TransportMission(StoryMissionManager owner) { super(owner); }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), startDay, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
    }

    @Override
    public final void load(String flag) {
        // The first "@" field becomes startDay; a non-integer there throws NumberFormatException.
        int separator = flag.indexOf(';');
        flag = UiHelpers.parseSubstring(1, separator, separator, 1, flag);
        String[] split = flag.split("@");
        this.startDay = Integer.parseInt(split[0]);
    }

    @Override
    public final void onComplete(int missionId, String uniqueId) {
        // Schedule the following story mission from the next day on.
        int nextMissionId = this.missionId + 1;
        StoryMissionManager o = this.owner;
        // With no mission at that id nothing is scheduled; otherwise it is switched on through
        // setMissionState. Example: completed on day 30, the follow-up gets minDay 31.
        Mission nextMission = o.getMission(nextMissionId);
        if (nextMission != null) {
            TransportMission2 follow = (TransportMission2) nextMission;
            // minDay is set one above the current gameState.day, the same value tryStart
            // compares with startDay.
            follow.minDay = o.game.gameState.day + 1;
            o.setMissionState(follow, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview context) {
        String[] dialogs = this.messages;

        StoryMissionManager o = this.owner;
        GalacticGameScene g = o.game;
        GalacticGameScene s = o.game;
        // Starts only in system 0 at Earth once day has reached startDay. Any failed check
        // returns false and changes nothing.
        if (g.playerState.currentStage.id != 0) {
            return false;
        }
        if (!context.viewState.config.planetName.equals("Earth")) {
            return false;
        }
        if (s.gameState.day < this.startDay) {
            return false;
        }

        o.setMissionActive(this.missionId, false);

        // Now just apply the message.
        int count = dialogs.length;
        DialogMessage[] lines = new DialogMessage[count];
        for (int i = 0; i < count; i++) {
            DialogMessage dialogLine = new DialogMessage();
            lines[i] = dialogLine;
            lines[i].text = dialogs[i];
            lines[i].kind = 1;
            if (i >= 0) {
                lines[i].portrait = ShipCatalog.altMeshB2;
                lines[i].portraitUvs = ShipCatalog.altUvC2;
            }
        }

        GameContext ctx = GameController.resources;
        // The localized item name is used both as the manifest and inside the title, next to
        // Dagah's planet name.
        String name = ctx.activity.getString(R.string.storymission7_transportitem);
        SectorInfo source = (SectorInfo) s.playerState.stagesById.get(0);
        Planet sourceP = s.playerState.findCharacterByName("Earth");
        SectorInfo destination = (SectorInfo) s.playerState.stagesById.get(20);
        Planet destinationP = s.playerState.findCharacterByName("Dagah");
        CargoMission mission = new CargoMission();
        mission.manifest = name;
        mission.hidden = 0;
        mission.missionId = -1;
        mission.storyId = this.missionId;
        mission.title = ctx.activity.getString(R.string.ui_mission_transport_indirect_title, name, destinationP.planetName);
        mission.description = ctx.activity.getString(R.string.storymission7_transportdescription);
        mission.faction = null;
        mission.bonus = 10000;
        // Source and destination are each given twice: planet types go to previousFaction and
        // pendingFaction, and the levels of stages 0 and 20 go to pendingGood and systemId.
        mission.previousFaction = sourceP.planetType;
        mission.systemId = destination.level;
        mission.pendingFaction = destinationP.planetType;
        mission.pendingGood = source.level;
        mission.goodIndex = ShipCatalog.foodCommodity.id;
        mission.quantity = 1;
        mission.failureText = "";
        mission.failureTextAlt = "";
        mission.progressText = ctx.activity.getString(R.string.storymission7_transportloading);
        // The success text formats mission.bonus, so it must be built after bonus is set; with
        // 10000 it shows whatever GameUtil.formatMoney makes of 10000.
        mission.successText = ctx.activity.getString(R.string.storymission7_transportsuccess, GameUtil.formatMoney(mission.bonus));

        s.storyTracker.addMission(mission);

        // The quest is queued before the overlay opens, and the method returns true only on this
        // path.
        context.tutorialOverlay.show(lines, this);
        return true;
    }
}
