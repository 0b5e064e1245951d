/*
 * Starts a story step when the player views planet Maeru in stage 100 on or after day minProgress.
 * On start it activates mission 171, deactivates itself and shows the dialog. It also sets faction
 * 6 standing to 3, stocks Maeru and Takiq with traders and two ship designs each and hides both.
 * It then adds a hidden Mission4 aimed at Makat in stage 102 and saves the game. The save string
 * is "V1;" followed by minProgress and "@".
 */
package unnamed;

import android.content.Context;

import com.jaltenex.spacerpg4.R;

public final class StoryMission170 extends Mission implements ResponseListener {
	public final String[] dialogLines;
    /**
     * Start threshold on gameState.day. At the default of -1, any day of -1 or more passes.
     * It is restored by load and written by toSaveString.
     */
    public int minProgress = -1;

	public StoryMission170(
    	StoryMissionManager manager
	) {
		super(manager);
        this.missionId = 170;
        Context activity = GameController.resources.activity;
        this.dialogLines = activity.getResources().getStringArray(R.array.storymission170);
	}
	
	@Override
	public boolean tryStart(PlanetOverview overlay) {
        // m.game and owner.game are the same scene, so game and state refer to one object.
        StoryMissionManager m = owner;
        GalacticGameScene game = m.game;
        GalacticGameScene state = owner.game;
        boolean valid = game.playerState.currentStage.id == 100
                && overlay.viewState.config.planetName.equals("Maeru")
                && state.gameState.day >= minProgress;

        // A failed check returns before any state changes, so tryStart can be retried on later
        // views.
        if (!valid) {
            return false;
        }
        m.setMissionActive(missionId + 1, true);
        m.setMissionActive(missionId, false);

        int lineCount = dialogLines.length;
        DialogMessage[] messages = new DialogMessage[lineCount];
        for (int i = 0; i < lineCount; i++) {
            DialogMessage msg = new DialogMessage();
            messages[i] = msg;
            msg.kind = 1;
            msg.text = dialogLines[i];
            // Every line gets the same portrait, since i is never below zero.
            if (i >= 0) {
                msg.portrait = ShipCatalog.characterAtlas3Frame8Sprite;
                msg.portraitUvs = ShipCatalog.characterAtlas3Frame8Uvs;
            }
        }


        overlay.tutorialOverlay.show(messages, this);
		// Faction changes are saved on their own here, apart from the saveGame at the end.
		state.playerState.factions[6].standing =3;
		state.saveFactions(false);
		Planet maeru = state.playerState.findCharacterByName("Maeru");
		Planet takiq = state.playerState.findCharacterByName("Takiq");

				maeru.cooldown = 4;
				// Adds two GridPoint traders with ship type ids. Takiq gets the same types, with
				// 40 instead of 30 for the bomber.
				maeru.traders.add(new GridPoint(ShipCatalog.bomberShipType.id,30));
				maeru.traders.add(new GridPoint(ShipCatalog.altSpriteL1.id,30));

				int[] tags = new int[]{ShipCatalog.bomberShipType.id,ShipCatalog.altSpriteL1.id};
				for (int t = 0;t<tags.length;t++) {
					FleetMember design = new FleetMember();
					design.typeIndex = tags[t];

					int type = design.typeIndex;
					SceneSettings settings = ShipCatalog.shipTypes[type];
					// Module budget is a quarter of the hull, truncated: a hull of 1000
					// gives 250.
					int totalCap = (int)(settings.hull * 0.25f);

					design.slots = ShipCatalog.defaultModules(totalCap);
					maeru.buildings.add(design);
				}
				// Maeru is hidden after its designs are added.
				maeru.isHidden = true;


				takiq.cooldown = 3;
				takiq.traders.add(new GridPoint(ShipCatalog.bomberShipType.id,40));
				takiq.traders.add(new GridPoint(ShipCatalog.altSpriteL1.id,30));


				tags = new int[]{ShipCatalog.bomberShipType.id,ShipCatalog.altSpriteL1.id};
				for (int t = 0;t<tags.length;t++) {
					FleetMember design2 = new FleetMember();
					design2.typeIndex = tags[t];
					int type = design2.typeIndex;
					SceneSettings settings = ShipCatalog.shipTypes[type];
					int totalCap = (int)(settings.hull * 0.25f);

					design2.slots = ShipCatalog.defaultModules(totalCap);
					takiq.buildings.add(design2);
				}
				takiq.isHidden = true;

				SectorInfo sys5 = (SectorInfo) owner.game.playerState.stagesById.get(102);
				//this is Makat
				Planet rogue = state.playerState.findCharacterByName("Makat");
				// Builds the follow-up entry with missionId -1 and storyId 170. Its systemId comes
				// from stage 102's level and its triggerStage from Makat's planetType.
				Mission4 miss2 = new Mission4(1);
				miss2.manifest = "";
				miss2.hidden = 0;
				miss2.missionId = -1;
				miss2.storyId = missionId;
				miss2.faction = null;
				miss2.systemId = sys5.level;
				miss2.triggerStage = rogue.planetType;
				miss2.targetItem = ShipCatalog.atlasP.id;
				miss2.quantity = 0;
				miss2.failMessage = "";
				miss2.failMessageAlt = "";
				miss2.successMessage = "";
				miss2.bonus = 0;
				Context activity = GameController.resources.activity;
				miss2.description = activity.getString(R.string.storymission170_missiondescription);
				miss2.title = activity.getString(R.string.storymission170_missiontitle);

				state.storyTracker.addMission(miss2);

		// One save after all planet and mission changes persists them together.
		state.saveGame();

		return true;
	}

	@Override
    public void onResponse(ArtifactDialog dialog) {
    
    }
	@Override
	public void load(String data){ 
	// For "V1;5@" this takes the text after the first ';', splits on '@' and parses 5. With no
	// ';', indexOf gives -1 and the whole string is split.
	int colonIdx = data.indexOf(';');
	String part = data.substring(colonIdx + 1);
	String[] splitParts = part.split("@");
	this.minProgress = Integer.parseInt(splitParts[0]);
}
	@Override
	public void onComplete(int type, String arg){
	}
	@Override
	public void onReset(){
	}
	@Override
	public String toSaveString(){ return "V" + 1 + ";" + minProgress + "@";
	}

}
