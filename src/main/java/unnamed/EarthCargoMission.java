/*
 * A story mission that runs when the player opens Earth in galaxy stage 0 on or after day
 * minStory. It then registers a cargo objective and a battle task with the scene's storyTracker
 * and shows one dialog line per cargoNames entry. Only minStory is saved and loaded. The battle
 * task is tagged with story id 9856, which onComplete uses to remove it again.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class EarthCargoMission extends Mission implements ResponseListener
{
	public int      minStory;
	public String[] cargoNames;
	
	public EarthCargoMission(StoryMissionManager manager)
	{
		super(manager);
	}
	
	@Override
	public final String toSaveString()
	{
		return UiHelpers.appendIntAndConcat(new StringBuilder(), minStory, "@", "V1;");
	}
	
	@Override
	public final void onResponse(ArtifactDialog dialog)
	{
	}
	
	@Override
	public final void load(String data)
	{
		// minStory is read from the part of data that parseSubstring cuts around the first ';',
		// taking the text before the first '@'; a non-numeric value makes Integer.parseInt throw.
		int separatorIndex = data.indexOf(';');
		String dataPayload = UiHelpers.parseSubstring(1, separatorIndex, separatorIndex, 1, data);
		minStory = Integer.parseInt(dataPayload.split("@")[0]);
	}
	
	@Override
	public final void onComplete(int missionId, String data)
	{
		StoryMissionManager manager = owner;
		GalacticGameScene gameScene = manager.game;
		// 9856 is the storyId given to the battle task in tryStart, so completing this mission
		// drops that task.
		gameScene.storyTracker.removeMissionsByStory(9856);
	}
	
	@Override
	public final void onReset()
	{
		StoryMissionManager manager = owner;
		// Mission 26 must be a SkyhallMission2 for this cast to succeed.
		Mission loadCargoMission = manager.getMission(26);
		manager.setMissionState((SkyhallMission2) loadCargoMission, true);
	}
	
	@Override
	public final boolean tryStart(PlanetOverview openPlanet)
	{
		String[] cargoNames = this.cargoNames;
		StoryMissionManager manager = owner;
		GalacticGameScene sceneA = manager.game;
		GalacticGameScene sceneB = manager.game;
		GalacticGameScene sceneC = sceneB;
		
		// Starts only at galaxy stage 0, at the planet named "Earth", and with day at or above
		// minStory.
		if (sceneA.playerState.currentStage.id != 0 || !openPlanet.viewState.config.planetName.equals("Earth") || sceneC.gameState.day < minStory)
			return false;
		manager.setMissionActive(missionId, false);
		DialogMessage[] dialogMessages = new DialogMessage[cargoNames.length];
		
		for (int i = 0; i < cargoNames.length; i++)
		{
			String cargoName = cargoNames[i];
			dialogMessages[i] = new DialogMessage();
			dialogMessages[i].text = cargoName;
			dialogMessages[i].kind = 1;
			
			// This test holds for every index, so each message, the first included, gets the same
			// portrait and UVs.
			if (i >= 0)
			{
				dialogMessages[i].portrait = ShipCatalog.altMeshB2;
				dialogMessages[i].portraitUvs = ShipCatalog.altUvC2;
			}
		}
		
		GameContext resources = GameController.resources;
		MissionObjective objective = new MissionObjective();
		objective.manifest = resources.activity.getString(R.string.storymission25_missioncargo);
		objective.hidden = 0;
		objective.missionId = -1;
		// The objective carries this mission's missionId as its storyId, while the battle task
		// below uses 9856, so onComplete removes only the task.
		objective.storyId = missionId;
		objective.faction = null;
		objective.targetQty = 50000;
		objective.systemId = 134;
		objective.targetCell = -1;
		objective.grade = sceneC.playerState.findCharacterByName("Skyhall").planetType;
		objective.quantity = 6;
		objective.description = resources.activity.getString(R.string.storymission25_missiondescription);
		objective.title = resources.activity.getString(R.string.storymission25_missiontitle);
		objective.sign = "";
		objective.summary = resources.activity.getString(R.string.storymission25_missionload);
		objective.manifestEntry = new CargoEntry();
		objective.manifestEntry.amount = 1;
		objective.manifestEntry.commodity = ShipCatalog.armorUpgrade;
		objective.targetType = 1800;
		objective.cargoCapacity = -1490;
		sceneC.storyTracker.addMission(objective);
		MissionTask3 task = new MissionTask3(0);
		task.reward = 0;
		task.shipIds = new int[]{ShipCatalog.cruiserShip4.id, ShipCatalog.interceptorShipType.id, ShipCatalog.interceptorShipType.id, ShipCatalog.taDestroyer.id, ShipCatalog.taDestroyer.id, ShipCatalog.cruiserClass.id, ShipCatalog.cruiserClass.id, ShipCatalog.cruiserClass.id};
		task.shipLevel = 3;
		task.escortIds = new int[0];
		task.escortLevel = 2;
		task.storyId = 9856;
		task.hidden = 2;
		task.title = "";
		task.description = "";
		task.successText = "";
		task.failText = "";
		task.systemId = 135;
		task.targetId = sceneC.playerState.findCharacterByName("Skyhall").planetType;
		task.pendingFaction = 6;
		sceneC.storyTracker.addMission(task);
		// The dialog is shown last, with this mission as the response listener; onResponse does
		// nothing, so the mission's work is done once tryStart returns true.
		openPlanet.tutorialOverlay.show(dialogMessages, this);
		return true;
	}
}
