/*
 * A story trigger that fires when the player views the planet Earth in sector 0 once the day has
 * reached minLevel. tryStart deactivates the trigger, adds a race task worth 40000 and opens a
 * dialog. onReset arms mission 13. Neither texts nor minLevel is set by the constructor, so both
 * must be assigned before tryStart runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story trigger at Earth in sector 0. It fires once day reaches minLevel, then adds a race task
 * and shows the Earth dialog.
 */
public final class Mission12Trigger extends Mission implements ResponseListener
{
	// fields:
	public String[] texts;
	public int minLevel;
	
	public Mission12Trigger(final StoryMissionManager manager)
	{
		super(manager);
	}
	
	@Override
	public final String toSaveString()
	{
		// write header and value:
		return UiHelpers.appendIntAndConcat(new StringBuilder(), minLevel, "@", "V1;");
	}
	
	@Override
	public final void onResponse(final ArtifactDialog d) { }
	
	@Override
	public final void load(final String data)
	{
		// get first element:
		final int i = data.indexOf(';');
		final String[] values = UiHelpers.parseSubstring(1, i, i, 1, data).split("@");
		minLevel = Integer.parseInt(values[0]);
	}
	
	@Override
	public final void onComplete(int response, final String mission) { }
	
	@Override
	public final void onReset()
	{
		final StoryMissionManager manager = owner;
		// Mission 13 is cast to EarthStoryStep before being enabled.
		manager.setMissionState((EarthStoryStep)manager.getMission(13), true);
	}
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		// activate mission:
		final String[] texts = this.texts;
		final StoryMissionManager manager = owner;
		final GalacticGameScene game = manager.game;
		final GalacticGameScene screen = manager.game;
		if(game.playerState.currentStage.id != 0 ||
			!event.viewState.config.planetName.equals("Earth") || screen.gameState.day < minLevel) return false;
		// Deactivated before anything else is built, so the trigger runs at most once until
		// re-enabled.
		manager.setMissionActive(missionId, false);
		
		// build message:
		final DialogMessage[] messages = new DialogMessage[texts.length];
		for(int i = 0; i < texts.length; i++)
		{
			// build message:
			final DialogMessage message = new DialogMessage();
			messages[i] = message;
			message.text = texts[i];
			message.kind = 1;
			if(i >= 0)
			{
				message.portrait = ShipCatalog.altMeshB2;
				message.portraitUvs = ShipCatalog.altUvC2;
			}			
		}
		
		// create mission:
		final SectorInfo sectorInfo = (SectorInfo)screen.playerState.stagesById.get(0);
		final Planet planet = screen.playerState.findCharacterByName("Earth");
		RaceTask m = new RaceTask(0);
		m.manifest = "";
		m.hidden = 0;
		m.missionId = -1;
		m.storyId = missionId;
		m.faction = null;
		// The race uses fixed system 229 and Earth's planetType as its second system.
		m.systemId = 229;
		m.systemId2 = planet.planetType;
		m.message = "";
		m.bonus = 40000;
		m.description = GameController.resources.activity.getString(R.string.storymission12_mission_description);
		m.title = GameController.resources.activity.getString(R.string.storymission12_mission_title);
		// The task is added before the dialog opens, so it is already tracked when the player
		// reads the story text.
		screen.storyTracker.addMission(m);
		
		// display message:
		event.tutorialOverlay.show(messages, this);
		return true;
	}
}
