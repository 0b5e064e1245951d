/*
 * Story step that starts at the planet named Skyhall in system 6 once the day reaches
 * requiredReputation, and meanwhile counts planet changes elsewhere to show a periodic reminder.
 * tryStart takes the current planet view. It either updates the reminder count or, on starting,
 * hands off to mission 33, switches this step off, adds a follow-up Mission4 and shows rewardItems
 * as dialog. load and toSaveString keep the three counters in one '@'-separated order.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class SkyhallMissionStep extends Mission implements ResponseListener {
    public String[] rewardItems;
    /**
     * lastDay holds the planetType of the last planet seen, compared in tryStart.
     */
    public int lastDay, reminderCount;//Used for making the soft reminder
    public int requiredReputation;

    public SkyhallMissionStep(StoryMissionManager manager) {
        super(manager);
    }

    @Override
    public final void load(String s) {
        int n = s.indexOf(';');
        String body = UiHelpers.parseSubstring(1, n, n, 1, s);
        String[] parts = body.split("@");
        // Order matches toSaveString: requiredReputation, reminderCount, lastDay.
        requiredReputation = Integer.parseInt(parts[0]);
        reminderCount = Integer.parseInt(parts[1]);
        lastDay = Integer.parseInt(parts[2]);
    }

    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder().append(requiredReputation)
                .append("@")
                .append(reminderCount)
                .append("@"), lastDay, "@", "V1;");
    }

    @Override
    public final void onComplete(int i, String r) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean tryStart(PlanetOverview event) {
        String[] msgs = rewardItems;
        Planet current = event.viewState.config;
        boolean changed;
        // Each move to a different planet bumps the count and makes the call report a change. For
        // example, from 0, the fifth such move outside system 6 reaches 5 and shows the reminder.
        if(lastDay != current.planetType) {
            reminderCount += 1;
            lastDay = current.planetType;
            changed = true;
        } else {
            changed = false;
        }
        GalacticGameScene g = owner.game;
        int i = g.playerState.currentStage.id;
        GameContext j = GameController.resources;
        // Away from system 6, a reminder dialog shows once the count passes 4, and the
        // count then restarts at 0.
        if(i != 6) {
            if(reminderCount > 4) {
                reminderCount = 0;
                DialogMessage[] dms = new DialogMessage[1];
                dms[0] = new DialogMessage();
                dms[0].text = j.activity.getString(R.string.storymission32_reminder);
                dms[0].kind = 2;
                event.tutorialOverlay.show(dms, this);
                return true;
            }
            return changed;
        }
        if(!current.planetName.equals("Skyhall")) {
            return changed;
        }
        // The requiredReputation threshold is compared against gameState.day.
        if(g.gameState.day < requiredReputation) {
            return changed;
        }
        StoryMissionManager manager = owner;
        AthenaStoryTask ast = (AthenaStoryTask)manager.getMission(33);
        // Marks mission 33, cast to AthenaStoryTask, and then switches this step off.
        manager.setMissionState(ast, true);
        manager.setMissionActive(missionId, false);
        DialogMessage dm;
        // rewardItems must be set before a start here, since its length sizes the dialog list.
        DialogMessage[] dms2 = new DialogMessage[msgs.length];
        for(int k = 0; k < msgs.length; k++) {
            dm = new DialogMessage();
            dms2[k] = dm;
            dm.text = msgs[k];
            dms2[k].kind = 1;
            if(k >= 0) {
                dms2[k].portrait = ShipCatalog.altMeshJ2;
                dms2[k].portraitUvs = ShipCatalog.altUvK2;
            }
        }
        SectorInfo solarSystem = (SectorInfo) g.playerState.stagesById.get(16);
        Planet p = g.playerState.findCharacterByName("Athena");
        // The new mission uses sector 16's level and the planetType of the planet named Athena, so
        // both lookups must succeed.
        Mission4 ct = new Mission4(1);
        ct.manifest = "";
        ct.hidden = 0;
        ct.missionId = -1;
        ct.storyId = missionId;
        ct.faction = null;
        ct.systemId = solarSystem.level;
        ct.triggerStage = p.planetType;
        ct.targetItem = -1;
        ct.quantity = 0;
        ct.failMessage = "";
        ct.failMessageAlt = "";
        ct.successMessage = "";
        ct.bonus = 0;
        ct.title = j.activity.getString(R.string.storymission32_missiontitle);
        ct.description = j.activity.getString(R.string.storymission32_missiondescription);
        g.storyTracker.addMission(ct);
        event.tutorialOverlay.show(dms2, this);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog data) {
    }
}
