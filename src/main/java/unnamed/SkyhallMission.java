/*
 * Tracks planet changes on every tryStart call and, outside system 6, shows a one-line reminder
 * after the fifth change. At Skyhall in system 6, once the day reaches startDay, it deactivates
 * itself, adds a BattleQuest to the story tracker and plays the dialog. startDay, reminderCount
 * and lastPlanetId are all saved, in that order, and load also accepts single-field saves. onReset
 * sets the stageRef of stages 3 and 14 to factions[2] and activates mission 41.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission that starts the battle at Skyhall; elsewhere it shows a reminder after several planet changes.
 */
public final class SkyhallMission extends Mission implements ResponseListener {

    public String[] messages;
    public int startDay;
    // Counts planet changes since the last reminder.
    public int reminderCount;
    /**
     * Planet type of the last viewed planet; at -1 before any view, the first view always counts
     * as a change.
     */
    public int lastPlanetId;

    public SkyhallMission(StoryMissionManager owner) { super(owner); }

    @Override
    public final String toSaveString() {
        // Writes startDay and reminderCount, each followed by "@", then lets the helper append
        // lastPlanetId and the trailing parts.
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(this.startDay).append("@").append(this.reminderCount).append("@"), this.lastPlanetId, "@", "V1;");
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
    }

    @Override
    public final void load(String flag) {
        int separator = flag.indexOf(';');
        flag = UiHelpers.parseSubstring(1, separator, separator, 1, flag);
        String[] split = flag.split("@");
        this.startDay = Integer.parseInt(split[0]);
        // A save with only one field leaves the counter at zero and lastPlanetId at -1.
        if (split.length > 1) {
            this.reminderCount = Integer.parseInt(split[1]);
            this.lastPlanetId = Integer.parseInt(split[2]);
        } else {
            this.reminderCount = 0;
            this.lastPlanetId = -1;
        }
    }

    @Override
    public final void onComplete(int missionId, String uniqueId) {
    }

    @Override
    public final void onReset() {
        StoryMissionManager o = this.owner;

        SectorInfo terranFacility = o.game.playerState.getStage(3);
        terranFacility.stageRef = o.game.playerState.factions[2];
        // Drops stage id 3 from the semicolon-delimited list, e.g. ";1;3;5;" becomes ";1;5;".
        o.game.gameState.separator = o.game.gameState.separator.replace(";" + 3 + ";", ";");
        // Stages 3 and 14 receive identical slot values, owner and flag.
        terranFacility.slots[2] = 587;
        terranFacility.slots[1] = 286;
        terranFacility.slots[8] = 2058;
        terranFacility.flagged = true;

        SectorInfo volatileFacility = o.game.playerState.getStage(14);
        volatileFacility.slots[2] = 587;
        volatileFacility.slots[1] = 286;
        volatileFacility.slots[8] = 2058;
        volatileFacility.stageRef = o.game.playerState.factions[2];
        volatileFacility.flagged = true;

        Mission policyMission = o.getMission(41);
        if (policyMission != null) {
            Mission41Battle battle = (Mission41Battle) policyMission;
            o.setMissionState(battle, true);
        }
    }

    @Override
    public final boolean tryStart(PlanetOverview context) {
        String[] dialogs = this.messages;

        Planet planet = context.viewState.config;
        boolean changed = false;
        // Counting happens before any other check, so it also runs in system 6 and on days before
        // startDay.
        if (planet.planetType != this.lastPlanetId) {
            this.reminderCount++;
            this.lastPlanetId = planet.planetType;
            changed = true;
        }
        StoryMissionManager o = this.owner;
        GalacticGameScene h = o.game;
        GalacticGameScene s = o.game;
        int systemId = h.playerState.currentStage.id;
        GameContext ctx = GameController.resources;
        if (systemId != 6) {
            // Example: from 0, five changes outside system 6 raise the count to 5, which passes
            // this check, shows the reminder and restarts at 0; a call without a change still
            // reaches this check.
            if (this.reminderCount > 4) {
                this.reminderCount = 0;
                DialogMessage[] lines = new DialogMessage[]{new DialogMessage()};
                lines[0].text = ctx.activity.getString(R.string.storymission32_reminder);
                lines[0].kind = 2;
                context.tutorialOverlay.show(lines, this);
                return true;
            }
            // Returns whether the planet changed, even though nothing was started.
            return changed;
        }
        // Inside system 6 the counter keeps growing but no reminder is shown, and the view must be
        // Skyhall for the battle to begin.
        if (!planet.planetName.equals("Skyhall")) {
            return changed;
        }
        if (s.gameState.day < this.startDay) {
            return changed;
        }

        o.setMissionActive(this.missionId, false);

        // Now just apply the message.
        int count = dialogs.length;
        DialogMessage[] lines = new DialogMessage[count];
        for (int i2 = 0; i2 < count; i2++) {
            DialogMessage dialogLine = new DialogMessage();
            lines[i2] = dialogLine;
            lines[i2].text = dialogs[i2];
            lines[i2].kind = 1;
            if (i2 >= 1) {
                lines[i2].portrait = ShipCatalog.altMeshJ2;
                lines[i2].portraitUvs = ShipCatalog.altUvK2;
            }
        }

        // Finally trigger the battle
        SectorInfo kingdomBase = (SectorInfo) s.playerState.stagesById.get(6);
        Planet kingdomBaseB = s.playerState.findCharacterByName("Skyhall");
        BattleQuest q = new BattleQuest(0);
        q.reward = 50000;

        int onager = ShipCatalog.onagerShip.id;
        // shipIds holds 43 copies of the onager ship id; reserveFleet holds seven ids: three
        // destroyers, one frigate and three escorts.
        q.shipIds = new int[] {
                onager, onager, onager, onager, onager, onager, onager, onager, onager, onager,
                onager, onager, onager, onager, onager, onager, onager, onager, onager, onager,
                onager, onager, onager, onager, onager, onager, onager, onager, onager, onager,
                onager, onager, onager, onager, onager, onager, onager, onager, onager, onager,
                onager, onager, onager};
        q.fleetIndex = 8;
        q.reserveFleet = new int[] {ShipCatalog.destroyerShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.destroyerShip.id, ShipCatalog.ferFrigate.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id, ShipCatalog.escortDesign.id};
        q.targetIndex = 2;
        q.timeLimit = 16000;
        q.maxShips = 8;
        q.storyId = this.missionId;
        q.title = ctx.activity.getString(R.string.storymission40_missiontitle);
        q.description = ctx.activity.getString(R.string.storymission40_missiondescription);
        q.successText = "";
        q.extraData = ctx.activity.getString(R.string.storymission40_progress1);
        q.failureText = "";
        // systemId is the fixed number 3, while linkedId comes from the level of stage 6 and
        // targetId from Skyhall's planet type.
        q.systemId = 3;
        q.targetId = kingdomBaseB.planetType;
        q.linkedId = kingdomBase.level;

        s.storyTracker.addMission(q);

        context.tutorialOverlay.show(lines, this);
        return true;
    }
}
