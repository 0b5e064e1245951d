/*
 * Story step that waits until the player stands at a given planet on a late enough day, then hands
 * off to the next story mission and opens a delivery job. tryStart runs every check before it
 * changes any state, so a false result leaves the manager untouched. On success it moves
 * activation from itself to missionId + 1, adds a Mission4 transport job to the story tracker and
 * shows the lines in messages through the tutorial overlay. Only requiredLevel is saved and
 * loaded, and messages must be non-null before tryStart because its length sizes the dialog.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class AaloStoryStep extends Mission implements ResponseListener {
    public int requiredLevel;
    public String[] messages;
    
    public AaloStoryStep(StoryMissionManager owner) {
        super(owner);
    }
    
    @Override
    public final String toSaveString() {
        // Writes requiredLevel followed by "@" and "V1;"; load reads it back as the first
        // '@'-separated field.
        return UiHelpers.appendIntAndConcat(new StringBuilder(), requiredLevel, "@", "V1;");
    }
    
    @Override
    public final void onResponse(ArtifactDialog dialog) {}
    
    @Override
    public final void load(String save) {
        // 59 is ';'
        int separator = save.indexOf(59);
        // Only the first '@' field is used; Integer.parseInt throws NumberFormatException if it is
        // not a whole number.
        String values = UiHelpers.parseSubstring(1, separator, separator, 1, save);
        String[] parts = values.split("@");
        
        requiredLevel = Integer.parseInt(parts[0]);
    }
    
    @Override
    public final void onReset() {}

    @Override
    public final boolean tryStart(PlanetOverview state) {
        String[] dialog = this.messages;
        StoryMissionManager owner = this.owner;
        GalacticGameScene game = owner.game;
        GalacticGameScene session = owner.game;
        
        // Starts only in system 29, at the planet named Aalo, with day of at least
        // requiredLevel.
        if(game.playerState.currentStage.id != 29) return false;
        if(!state.viewState.config.planetName.equals("Aalo")) return false;
        // Example: with requiredLevel 7, day 6 returns false and day 7 passes.
        if(session.gameState.day < requiredLevel) return false;
        
        // Activation passes from this step to the mission with the next id, and both calls happen
        // only after all checks have passed.
        owner.setMissionActive(missionId + 1, true);
        owner.setMissionActive(missionId, false);
        
        // Builds one DialogMessage per string in messages, each of kind 1 with the same character
        // portrait; an empty messages array gives an empty dialog.
        DialogMessage[] messages = new DialogMessage[dialog.length];
        for(int i = 0; i < dialog.length; i++) {
            DialogMessage message = new DialogMessage();
            messages[i] = message;
            messages[i].text = dialog[i];
            messages[i].kind = 1;
            
            if(i < 0) continue;
            
            messages[i].portrait = ShipCatalog.characterAtlas2Frame52Sprite;
            messages[i].portraitUvs = ShipCatalog.characterAtlas2Frame52Uvs;
        }
        
        GameContext resources = GameController.resources;
        
        String itemName = resources.activity.getString(R.string.storymission77_transportitem);
        // The cast requires stage 8 to be a SectorInfo; the job's destination is that stage's id
        // together with the planetType of the planet found by name.
        SectorInfo system = (SectorInfo)session.playerState.stagesById.get(8);
        Planet plans = session.playerState.findCharacterByName("Peth Minor");
        
        Mission4 manifest = new Mission4(1);
        manifest.manifest = itemName;
        manifest.hidden = 0;
        // missionId -1 together with storyId ties the delivery back to this story step.
        manifest.missionId = -1;
        manifest.storyId = missionId;
        manifest.faction = null;
        manifest.systemId = system.id;
        manifest.triggerStage = plans.planetType;
        manifest.targetItem = ShipCatalog.atlasP.id;
        // Exactly one unit is required, and the delivery pays no bonus.
        manifest.quantity = 1;
        manifest.failMessage = "";
        manifest.failMessageAlt = "";
        manifest.successMessage = "";
        manifest.bonus = 0;
        manifest.description = resources.activity.getString(R.string.storymission77_missiondescription);
        manifest.title = resources.activity.getString(R.string.storymission77_missiontitle);
        
        session.storyTracker.addMission(manifest);
        // The job is tracked before the dialog opens; this step is passed as the overlay's
        // listener, and its onResponse is empty.
        state.tutorialOverlay.show(messages, this);
        return true;
    }

    @Override
    public final void onComplete(int missionId, String data) {}
}
