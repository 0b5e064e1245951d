/*
 * Story step that starts at one planet once its day threshold is met, retires itself together with
 * the tracked missions of story 44, and opens a MissionScript job aimed at the planet named Earth.
 * onReset re-enables mission 46 whenever the manager holds it. As in the other story steps, only
 * requiredLevel is saved, and messages supplies the dialog lines shown through the tutorial
 * overlay.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class BountyStoryStep extends Mission implements ResponseListener {
    public int requiredLevel;
    public String[] messages;
    
    public BountyStoryStep(StoryMissionManager owner) {
        super(owner);
    }
    
    @Override
    public final String toSaveString() {
        return UiHelpers.appendIntAndConcat(new StringBuilder(), requiredLevel, "@", "V1;");
    }
    
    @Override
    public final void onResponse(ArtifactDialog dialog) {}
    
    @Override
    public final void load(String save) {
        // 59 is ';'
        int separator = save.indexOf(59);
        String values = UiHelpers.parseSubstring(1, separator, separator, 1, save);
        String[] parts = values.split("@");
        
        requiredLevel = Integer.parseInt(parts[0]);
    }
    
    @Override
    public final void onReset() {
        StoryMissionManager owner = this.owner;
        // getMission may return null, which the check below handles; a mission 46 of another type
        // makes the cast throw ClassCastException.
        BattleMission46 battle46 = (BattleMission46)owner.getMission(46);
        
        if(battle46 == null) return;
        owner.setMissionState(battle46, true);
    }

    @Override
    public final boolean tryStart(PlanetOverview state) {
        String[] dialog = this.messages;
        StoryMissionManager owner = this.owner;
        GalacticGameScene game = owner.game;
        GalacticGameScene session = owner.game;
        
        // Starts only in system 245, at the planet named Bounty, with day of at least
        // requiredLevel.
        if(game.playerState.currentStage.id != 245) return false;
        if(!state.viewState.config.planetName.equals("Bounty")) return false;
        // Example: with requiredLevel 0, every day passes this check.
        if(session.gameState.day < requiredLevel) return false;
        
        // No follow-up mission id is enabled here; story 44's jobs are cleared from the tracker
        // before the new job is added.
        owner.setMissionActive(missionId, false);
        session.storyTracker.removeMissionsByStory(44);
        
        DialogMessage[] messages = new DialogMessage[dialog.length];
        for(int i = 0; i < dialog.length; i++) {
            DialogMessage message = new DialogMessage();
            messages[i] = message;
            messages[i].text = dialog[i];
            messages[i].kind = 1;
            
            if(i < 0) continue;
            
            messages[i].portrait = ShipCatalog.altMeshH2;
            messages[i].portraitUvs = ShipCatalog.altUvI2;
        }
        
        SectorInfo system = (SectorInfo)session.playerState.stagesById.get(6);
        Planet plans = session.playerState.findCharacterByName("Earth");
        
        // The job is a MissionScript of kind 8 with an empty manifest and message and zero reward
        // and counter; missionId -1 with storyId ties it to this step, and it targets the planet
        // named Earth in stage 6.
        MissionScript mission = new MissionScript(8);
        mission.manifest = "";
        mission.reward = 0;
        mission.missionId = -1;
        mission.storyId = missionId;
        mission.faction = null;
        mission.systemId = system.id;
        mission.targetId = plans.planetType;
        mission.counter = 0;
        mission.message = "";
        mission.title3 = "";
        mission.counter = 0;
        
        GameContext resources = GameController.resources;
        mission.description = resources.activity.getString(R.string.storymission45_description);
        mission.title = resources.activity.getString(R.string.storymission45_title);
        
        // The job is added before the dialog opens, so it already exists while the player reads
        // the lines.
        session.storyTracker.addMission(mission);
        state.tutorialOverlay.show(messages, this);
        return true;
    }

    @Override
    public final void onComplete(int missionId, String data) {}
}
