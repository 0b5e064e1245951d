/*
 * Story trigger that resolves an earlier truth-or-bluff choice; load supplies the stored systemId,
 * planetId and choice. tryStart fires only at the stored stage and planet. It deactivates the
 * mission, applies the consequences of choice, rewrites the matching journal entries, saves and
 * shows the chosen dialog. A bluff lowers two faction relations and adds a derelict-ship mission
 * with a randomly damaged ship, while the truth adds the story-canjoin flag. onReset adds a hidden
 * Mission4 at Triumph and passes the stored ids to mission 5, and onComplete marks this mission's
 * tasks finished.
 */
package unnamed;

import android.content.Context;

import com.jaltenex.spacerpg4.R;

public final class StoryMission4Trigger extends Mission implements ResponseListener {

    public int systemId;
    public int planetId;
    //1: the player bluffed, otherwise the player told the truth
    public int choice;

    public StoryMission4Trigger(StoryMissionManager eg) {
        super(eg);
    }

    /**
     * Needs at least three numeric '@' fields after the first ';', in the order toSaveString
     * writes them; fewer fields throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void load(String s) {
        //find the separator
        int sepi = s.indexOf(';');
        //load the substring
        String contents = s.substring(sepi + 1, sepi + 1 + (s.length() - (sepi + 1)));
        String[] split = contents.split("@");
        systemId = Integer.parseInt(split[0]);
        planetId = Integer.parseInt(split[1]);
        choice = Integer.parseInt(split[2]);
    }

    @Override
    public final String toSaveString() {
        StringBuilder result = new StringBuilder();
        // Keep this order in step with load. Each value is followed by '@', e.g. V1;3@7@1@.
        //write 'V1' -> version '1' and separator
        result.append("V1;");
        result.append(systemId).append("@").append(planetId).append("@").append(choice).append("@");
        return result.toString();
    }

    @Override
    public final void onComplete(int result, String note) {
        //mark the records of this mission as completed
        MissionManager list = owner.game.storyTracker;
        int id = missionId;
        GalacticGameScene state = list.galacticGameScene;
        // Every task owned by this mission is marked completed, not just the first.
        for (int i = 0; i < state.gameState.missions.size(); i++) {
            // Every entry of missions is cast to Quest, so any other record type there throws
            // ClassCastException.
            Quest record = (Quest) state.gameState.missions.get(i);
            if (record.storyId == id)
                record.finished = true;
        }
    }

    @Override
    public final void onReset() {
        StoryMissionManager eg = owner;

        //get the facility
        SectorInfo f = (SectorInfo) eg.game.playerState.stagesById.get(12);
        GalacticGameScene state = eg.game;

        //get the planet
        Planet p = state.playerState.findCharacterByName("Triumph");

        //add mission
        Mission4 m = new Mission4(1);
        // findCharacterByName and sector 12 are used without a null check, so f and p must exist here.
        m.manifest = "";
        // The task is added hidden, with an empty title and description, and links the Triumph
        // planet in stage 12 to this mission's storyId.
        m.hidden = 1;
        m.missionId = -1;
        m.storyId = missionId;
        m.faction = null;
        m.systemId = f.id;
        m.triggerStage = p.planetType;
        m.targetItem = -1;
        m.quantity = 0;
        m.failMessageAlt = "";
        m.failMessage = "";
        m.successMessage = "";
        m.bonus = 0;
        m.description = "";
        m.title = "";
        state.storyTracker.addMission(m);

        //start the next mission
        StoryEventMission sm5 = (StoryEventMission) eg.getMission(5);
        // The stored system and planet ids are passed on as mission 5's systemId and planetId.
        // findMission(5) must return a StoryEventMission or the cast or the field write fails.
        sm5.systemId = systemId;
        sm5.planetId = planetId;
        eg.setMissionState(sm5, true);

    }

    @Override
    public final boolean tryStart(PlanetOverview pv) {
        StoryMissionManager eg = owner;
        GalacticGameScene a = eg.game;
        // Both the stage id and the viewed planet's planetType must match the stored values;
        // otherwise nothing changes.
        if (a.playerState.currentStage.id != systemId || pv.viewState.config.planetType != planetId)
            return false;
        //finish now
        eg.setMissionActive(missionId, false);
        GameContext app = GameController.resources;
        Context context = app.activity;
        //create dialog
        DialogMessage[] l;
        String[] contents;
        // Any choice other than 1 takes the truth branch.
        if (choice == 1) {
            contents = context.getResources().getStringArray(R.array.storymission4_bluff);
            //bluff -> reduce relationships with both factions
            a.playerState.factions[2].changeRelation(-150);
            a.playerState.factions[4].changeRelation(-50);
            //add mission with a derelict ship
            //generate ship
            FleetMember r = new FleetMember();
            SceneSettings s = ShipCatalog.taScorpion;
            r.typeIndex = s.id;
            // A random configuration of the Scorpion design supplies the equipment positions, and
            // variant records which one was picked.
            int sz = GameUtil.random.nextInt(s.configurations.length);
            r.equipmentIds = new int[s.configurations[sz].positions.length];
            for (int i = 0; i < r.equipmentIds.length; i++)
                r.equipmentIds[i] = s.configurations[sz].positions[i];
            // Modules are built from a quarter of the design's hull, e.g. hull 800 gives
            // defaultModules(200).
            r.slots = ShipCatalog.defaultModules((int) (s.hull * 0.25f));
            r.ammoLevels = new float[s.armour.length];
            r.variant = sz;
            for (int i = 0; i < s.armour.length; i++)
                r.ammoLevels[i] = s.armour[i];
            // Each armour entry has a 5 in 10 chance (nextInt(10) below 5) of being scaled by a
            // random factor; otherwise it is set to 0.
            for (int i = 0; i < s.armour.length; i++) {
                int cr = GameUtil.random.nextInt(10);
                if (cr < 5)
                    r.ammoLevels[i] *= GameUtil.randomFactor();
                else
                    r.ammoLevels[i] = 0;
            }
            // Each module scale is first multiplied by a random factor. Then, with chance 1/2, it
            // is replaced outright: by 0.75 with chance 1/4 overall, and by 0.5 or 0.25 with
            // chance 1/8 each.
            for (int i = 0; i < r.slots.length; i++) {
                r.slots[i].scale *= GameUtil.randomFactor();
                if (GameUtil.random.nextBoolean())
                    r.slots[i].scale = GameUtil.random.nextBoolean() ? 0.75f : (GameUtil.random.nextBoolean() ? 0.5f : 0.25f);
            }
            //add mission
            SectorInfo from = (SectorInfo) a.playerState.stagesById.get(0);
            // Stage 0 and Earth are used without null checks. Earth's planetType and stage 0's id
            // go into planetType and planetSubtype, while systemId is fixed at 39 and storyId at
            // 4.
            Planet p = a.playerState.findCharacterByName("Earth");
            DerelictMission2 m = new DerelictMission2();
            m.manifest = "";
            m.hidden = 0;
            m.missionId = -1;
            m.storyId = 4;
            m.ship = r;
            m.faction = null;
            m.systemId = 39;
            m.targetId = -1;
            m.offsetX = 250;
            m.offsetY = 250;
            m.planetType = p.planetType;
            m.planetSubtype = from.id;
            m.loadingText = app.activity.getString(R.string.storymission4_loading);
            m.successText = "";
            m.timeoutText = "";
            m.reward = 0;
            m.description = app.activity.getString(R.string.storymission4_desc);
            m.title = app.activity.getString(R.string.ui_mission_investigate_derelict_title, "Laehu");
            a.storyTracker.addMission(m);
            //log
            String tag = app.activity.getString(R.string.journal_tag_johnson);
            int day = a.gameState.day;
            String display = app.activity.getString(R.string.storymission4_journal_lie);
            SaveState f = a.gameState;
            // Every journal event whose gameId equals the tag gets the lie text in timestamp, the
            // current day in level and autoSave false. The truth branch writes the same fields
            // with autoSave true.
            for (int i = 0; i < f.events.size(); i++) {
                SaveRecord entry = (SaveRecord) f.events.get(i);
                if (entry.gameId.equals(tag)) {
                    entry.timestamp = display;
                    entry.level = day;
                    entry.autoSave = false;
                }
            }
        } else {
            //truth
            contents = context.getResources().getStringArray(R.array.storymission4_truth);
            // The flag is added before refreshFleetLinks so that it sees it.
            a.gameState.flags.add("story-canjoin");
            a.refreshFleetLinks();
            //log
            String tag = app.activity.getString(R.string.journal_tag_johnson);
            int day = a.gameState.day;
            String display = app.activity.getString(R.string.storymission4_journal_truth);
            SaveState f = a.gameState;
            for (int i = 0; i < f.events.size(); i++) {
                SaveRecord entry = (SaveRecord) f.events.get(i);
                if (entry.gameId.equals(tag)) {
                    entry.timestamp = display;
                    entry.level = day;
                    entry.autoSave = true;
                }
            }
        }
        // Both branches feed the same dialog builder. i >= 0 holds for every index, so every line
        // gets the same portrait.
        l = new DialogMessage[contents.length];
        for (int i = 0; i < contents.length; i++) {
            DialogMessage dl = new DialogMessage();
            l[i] = dl;
            dl.text = contents[i];
            dl.kind = 1;
            if (i >= 0) {
                dl.portrait = ShipCatalog.characterAtlas1Frame38Sprite;
                dl.portraitUvs = ShipCatalog.characterAtlas1Frame38Uvs;
            }
        }
        // The game is saved after all state changes and before the dialog is shown.
        a.saveGame();
        //display
        pv.tutorialOverlay.show(l, this);
        return true;
    }

    @Override
    public final void onResponse(ArtifactDialog response) {
    }
}
