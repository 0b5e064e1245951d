/*
 * A story trigger for the planet Aalo in sector 29, gated by day against minLevel. tryStart
 * deactivates the trigger, shows a dialog with two speakers, adds a squadron mission listing six
 * ship types, and links the Agrodome 1 and 2 planets. onReset enables mission 77. texts and
 * minLevel are not set by the constructor and must be assigned before tryStart runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission76Trigger extends Mission implements ResponseListener
{
	// fields:
	public int minLevel;
	public String[] texts;
	
	public Mission76Trigger(final StoryMissionManager manager)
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
	public final void onResponse(final ArtifactDialog dialog) { }
	
	@Override
	public final void load(final String data)
	{
		// get first element:
		final int i = data.indexOf(';');
		// Only the first '@'-separated field is used; it becomes minLevel.
		final String[] values = UiHelpers.parseSubstring(1, i, i, 1, data).split("@");
		
		// get min level to start mission:
		minLevel = Integer.parseInt(values[0]);
	}
	
	@Override
	public final void onComplete(int response, final String mission) { }
	
	@Override
	public final void onReset()
	{
		// enable next mission:
		final StoryMissionManager manager = owner;
		final Mission m = manager.getMission(77);
		if(m != null)
		{
			// Mission 77 is cast to AaloStoryStep and enabled; it is skipped when not registered.
			final AaloStoryStep m2 = (AaloStoryStep)m;
			manager.setMissionState(m2, true);
		}
	}
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		// activate mission:
		final String[] texts = this.texts;
		final StoryMissionManager manager = owner;
		final GalacticGameScene game = manager.game;
		final GalacticGameScene screen = manager.game;
		if(game.playerState.currentStage.id != 29 ||
			!event.viewState.config.planetName.equals("Aalo") || screen.gameState.day < minLevel) return false;
		// Deactivated first, so the trigger fires only once until re-enabled.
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
			// Texts 0..2 get one portrait and every later text another, so the order of texts
			// decides who speaks.
			if(i <= 2)
			{
				message.portrait = ShipCatalog.characterAtlas2Frame30Sprite;
				message.portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
			}
			else
			{
				message.portrait = ShipCatalog.characterAtlas2Frame52Sprite;
				message.portraitUvs = ShipCatalog.characterAtlas2Frame52Uvs;
			}			
		}
		
		// query planet-specific data:
		final SectorInfo sectorInfo = (SectorInfo)screen.playerState.stagesById.get(29);
		final Planet planet = screen.playerState.findCharacterByName("Aalo");
		
		// create mission:
		Squadron m = new Squadron(0);
		m.manifest = "";
		m.hidden = 0;
		m.missionId = -1;
		m.storyId = 76;
		
		// initialize ship types to discover:
		final int[] types = new int[6];
		types[0] = ShipCatalog.courierShip.id;
		types[1] = ShipCatalog.cruiserShipType.id;
		types[2] = ShipCatalog.cargoShip.id;
		types[3] = ShipCatalog.shipSlotA.id;
		types[4] = ShipCatalog.shipCache.id;
		types[5] = ShipCatalog.shipSlotC.id;
		
		// store more mission data:
		m.probeFlags = types;
		m.faction = null;
		m.systemId = 29;
		m.targetCode = -1;
		m.missionId3 = 0;
		m.progress = 0;
		// counter takes Aalo's planetType and requiredState takes sector 29's level.
		m.counter = planet.planetType;
		m.requiredState = sectorInfo.level;
		m.summaryText = GameController.resources.activity.getString(R.string.storymission76_missionprogress);
		m.successText = "";
		m.failureText = "";
		m.reward = 0;
		m.description = GameController.resources.activity.getString(R.string.storymission76_missiondescription);
		m.title = GameController.resources.activity.getString(R.string.storymission76_missiontitle);
		screen.storyTracker.addMission(m);
		
		// query planets:
		final Planet planet2 = screen.playerState.findCharacterByName("Agrodome 1");
		final Planet planet3 = screen.playerState.findCharacterByName("Agrodome 2");
		// Both planets must exist; they get metalStock 1 and 2 and are then registered as a pair.
		planet2.metalStock = 1;
		planet3.metalStock = 2;
		RecordUtils.registerPair(planet2, planet3);
		
		// display message:
		event.tutorialOverlay.show(messages, this);
		return true;
	}
}
