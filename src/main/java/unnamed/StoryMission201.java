package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission201 extends Mission implements ResponseListener {

	/**
	 * Day from which tryStart may fire; 0 lets it start at once, and onComplete moves it to the
	 * day after completion.
	 */
	public int unlockTurn = 0;
	public final String[] message;
	
	public StoryMission201(StoryMissionManager owner) {
		super(owner);
		this.missionId = 201;
		// One dialog entry is built per string in this array, so its length sets the dialog
		// length.
		message = GameController.resources.activity.getResources().getStringArray(R.array.storymission201);
	}
	
	@Override
	public final String toSaveString() {
		// Format is "V1;" then unlockTurn and '@', so day 12 gives "V1;12@".
		String saveString = "V1;";
		saveString += unlockTurn + "@";
		return saveString;
	}
	
	@Override
	public final void load(String saveString) {
		// Data sits between the version tag's ';' and the next ';'
		int startData = saveString.indexOf(';')+1;
		int endData = startData+saveString.substring(startData).indexOf(';');
		saveString = saveString.substring(startData, endData);	
		String[] data = saveString.split("@");
		int col=0;
		// Only the first '@' field is read, restoring unlockTurn.
		unlockTurn = Integer.parseInt(data[col++]);
	}
	
	@Override
	public final boolean tryStart(PlanetOverview visitor) {
		if (visitor.viewState.config.planetType==36456) {
			// The check uses >=, so with unlockTurn 5 the mission starts on a visit on day 5 or
			// any later day.
			if (owner.game.gameState.day>=unlockTurn) {
				owner.setMissionActive(missionId, false);				
				// Every entry gets kind 1 and the same portrait sprite and UVs.
				DialogMessage[] dialog = new DialogMessage[message.length];
				for (int index=0; index<dialog.length; index++) {
					dialog[index] = new DialogMessage();
					dialog[index].kind = 1;
					dialog[index].text = message[index];
					if (index >= 0) {
						dialog[index].portrait = ShipCatalog.characterAtlas2Frame60Sprite;
						dialog[index].portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
					}
				}			
				// This mission is passed as the overlay's ResponseListener.
				visitor.tutorialOverlay.show(dialog, this);
				// onComplete adds another 1000 credits.
				owner.game.gameState.credits += 1000;
				
				for (int i=0; i<owner.game.objectManager.ships.size(); i++) {
					ShipEntity ship = (ShipEntity) owner.game.objectManager.ships.get(i);
					// Freighters are matched by ship type id, and each match is reset.
					if (ship.shipType.id==ShipCatalog.freighterShip.id) {
						ship.reset();
					}
				}				
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onReset() {

	}

	@Override
	public final void onComplete(int ref, String message) {
		Mission mission = owner.getMission(201);
		if (mission!=null) {
			((StoryMission201)mission).unlockTurn = owner.game.gameState.day+1;
			owner.setMissionState((StoryMission201)mission, true);
		}
		owner.game.gameState.credits += 1000;
	}

	@Override
	public final void onResponse(ArtifactDialog ref) {

	}

}
