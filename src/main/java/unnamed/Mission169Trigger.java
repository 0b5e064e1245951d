/*
 * A story trigger that fires on the planet Maeru in sector 100 once the day reaches minLevel.
 * tryStart deactivates the trigger, shows the storymission169 dialog and adds a scripted mission
 * aimed at Maeru; onReset arms mission 170. minLevel is the value saved and loaded, defaulting to
 * -1.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission169Trigger extends Mission implements ResponseListener
{
	// fields:
	public int minLevel = -1;
	public final String[] texts;
	
	public Mission169Trigger(final StoryMissionManager manager)
	{
		super(manager);
		
		// set stuff:
		missionId = 169;
		texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission169);
	}
	
	@Override
	public final String toSaveString()
	{
		// write header and value:
		return UiHelpers.appendIntAndConcat(new StringBuilder(), minLevel, "@", "V1;");
	}
	
	@Override
	public final void onResponse(final ArtifactDialog dialog) { }
	
	@Override
	public final void load(final String data)
	{
		// get first element:
		final int i = data.indexOf(';');
		final String[] values = UiHelpers.parseSubstring(1, i, i, 1, data).split("@");
		
		// get min level to start mission:
		minLevel = Integer.parseInt(values[0]);
	}
	
	@Override
	public final void onComplete(int response, final String mission) { }
	
	@Override
	public final void onReset()
	{
		// start next mission:
		StoryMissionManager manager = owner;
		// If mission 170 is not registered, nothing is armed.
		Mission m = manager.getMission(170);
		if(m != null)
		{
			// initialize mission:
			StoryMission170 m2 = (StoryMission170)m;
			// Mission 170 needs day strictly above the current value; it must be a
			// StoryMission170.
			m2.minProgress = manager.game.gameState.day + 1;
			manager.setMissionState(m2, true);
		}
	}
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		// activate mission:
		StoryMissionManager manager = owner;
		final GalacticGameScene game = manager.game;
		final GalacticGameScene screen = manager.game;
		if(game.playerState.currentStage.id != 100 ||
			!event.viewState.config.planetName.equals("Maeru") ||
			screen.gameState.day < minLevel) return false;
		// Deactivated first, so the trigger cannot fire again while this visit is handled.
		manager.setMissionActive(missionId, false);
		
		// build message:
		final String[] texts = this.texts;
		// One page per text, each with the same portrait.
		final DialogMessage[] messages = new DialogMessage[texts.length];
		for(int i = 0; i < texts.length; i++)
		{
			// build message:
			final DialogMessage message = new DialogMessage();
			messages[i] = message;
			message.kind = 1;
			message.text = texts[i];
			if(i >= 0)
			{
				message.portrait = ShipCatalog.ambientTextures;
				message.portraitUvs = ShipCatalog.angleTable;
			}
		}
		
		// display message:
		event.tutorialOverlay.show(messages, this);
		
		// get sector info:
		final SectorInfo sectorInfo = (SectorInfo)screen.playerState.stagesById.get(100);
		final Planet planet = screen.playerState.findCharacterByName("Maeru");
		
		// add mission:
		MissionScript q = new MissionScript(5);
		q.manifest = "";
		q.missionId = -1;
		q.storyId = missionId;
		q.systemId = 81;
		q.targetId = planet.planetType;
		q.lastEventId = 100;
		q.title = GameController.resources.activity.getString(R.string.storymission169_missiontitle);
		q.description = GameController.resources.activity.getString(R.string.storymission169_missiondescription);
		screen.storyTracker.addMission(q);
		return true;
	}
}
