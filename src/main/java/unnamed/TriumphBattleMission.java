/*
 * A story mission that runs when the player opens Triumph in galaxy stage 12 on or after day
 * minStory. It then registers one battle task paying 30000 with the scene's storyTracker and shows
 * a dialog built from cargoNames. Only minStory is saved and loaded, in the same format as
 * EarthCargoMission.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TriumphBattleMission extends Mission implements ResponseListener
{
	public String[] cargoNames;
	public int      minStory;
	
	public TriumphBattleMission(StoryMissionManager manager)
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
		int separatorIndex = data.indexOf(';');
		String dataPayload = UiHelpers.parseSubstring(1, separatorIndex, separatorIndex, 1, data);
		minStory = Integer.parseInt(dataPayload.split("@")[0]);
	}
	
	@Override
	public final void onComplete(int missionId, String data)
	{
	}
	
	@Override
	public final void onReset()
	{
		// Mission 55 is reset only when the manager has one, and it must then be a TriumphMission2
		// for the cast to succeed.
		int targetId = 55;
		StoryMissionManager manager = owner;
		Mission mission = manager.getMission(targetId);
		
		if (mission != null)
		{
			manager.setMissionState((TriumphMission2) mission, true);
		}
	}
	
	@Override
	public final boolean tryStart(PlanetOverview openPlanet)
	{
		String[] cargoNames = this.cargoNames;
		StoryMissionManager manager = owner;
		GalacticGameScene sceneA = manager.game;
		GalacticGameScene sceneB = manager.game;
		GalacticGameScene scene = sceneB;
		
		// Starts only at galaxy stage 12, at the planet named "Triumph", and with day at or
		// above minStory.
		if (sceneA.playerState.currentStage.id != 12 || !openPlanet.viewState.config.planetName.equals("Triumph") || scene.gameState.day < minStory)
			return false;
		manager.setMissionActive(missionId, false);
		DialogMessage[] dialogMessages = new DialogMessage[cargoNames.length];
		
		for (int i = 0; i < cargoNames.length; i++)
		{
			String cargoName = cargoNames[i];
			dialogMessages[i] = new DialogMessage();
			dialogMessages[i].text = cargoName;
			dialogMessages[i].kind = 1;
			
			// The first dialog message gets no portrait; every later one gets the same portrait
			// and UVs.
			if (i >= 1)
			{
				dialogMessages[i].portrait = ShipCatalog.auxList;
				dialogMessages[i].portraitUvs = ShipCatalog.altUvY2;
			}
		}
		
		// Stage 12's SectorInfo supplies the task's pendingFaction through its level, and the
		// Triumph planet supplies its targetId.
		SectorInfo sector = (SectorInfo) scene.playerState.stagesById.get(12);
		Planet targetPlanet = scene.playerState.findCharacterByName("Triumph");
		GameContext resources = GameController.resources;
		MissionTask3 missionTask = new MissionTask3(0);
		missionTask.reward = 30000;
		missionTask.shipIds = new int[]{ShipCatalog.raiderShip.id, ShipCatalog.corvetteSpec.id, ShipCatalog.corvetteSpec.id, ShipCatalog.corvetteSpec.id};
		missionTask.shipLevel = 5;
		missionTask.escortIds = new int[0];
		missionTask.escortLevel = 3;
		// The task carries this mission's own missionId as storyId; its battle-over text goes in
		// extraData, while successText and failText stay empty.
		missionTask.storyId = missionId;
		missionTask.title = resources.activity.getString(R.string.storymission54_missiontitle);
		missionTask.description = resources.activity.getString(R.string.storymission54_missiondescription);
		missionTask.successText = "";
		missionTask.extraData = resources.activity.getString(R.string.storymission54_missionbattleover);
		missionTask.failText = "";
		missionTask.systemId = 33;
		missionTask.targetId = targetPlanet.planetType;
		missionTask.pendingFaction = sector.level;
		scene.storyTracker.addMission(missionTask);
		// onResponse does nothing, so the player's answer to this dialog has no effect in this
		// class.
		openPlanet.tutorialOverlay.show(dialogMessages, this);
		return true;
	}
}
