/*
 * A story trigger gated by location, planet name and day. When it fires in tryStart it deactivates
 * itself, raises faction 4 to level 3 and saves factions, queues a cargo delivery mission, and
 * shows a dialog built from the storymission110 texts. When the dialog completes, onComplete arms
 * mission 111. minLevel is the single value saved by toSaveString and read back by load.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story trigger at Otak's World in sector 24. With the default minLevel of -1 the gate passes for
 * any day of -1 or more.
 */
public final class Mission110Trigger extends Mission implements ResponseListener
{
	// fields:
	public int minLevel = -1;
	public final String[] texts;
	
	public Mission110Trigger(final StoryMissionManager manager)
	{
		super(manager);
		
		// set stuff:
		missionId = 110;
		// One dialog message is built per entry in this array, in order.
		texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission110);
	}
	
	@Override
	public final String toSaveString()
	{
		// write header and value:
		return UiHelpers.appendIntAndConcat(new StringBuilder(), minLevel, "@", "V1;");
	}
	
	@Override
	public final void onResponse(final ArtifactDialog dialog)
	{
		// Any dialog response starts the same transition, whichever button was pressed.
		dialog.startTransition(4, 3);
	}
	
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
	public final void onComplete(int response, final String mission)
	{
		// start next mission:
		StoryMissionManager manager = owner;
		Mission m = manager.getMission(111);
		if(m != null)
		{
			// initialize mission:
			DerelictMission m2 = (DerelictMission)m;
			// Mission 111 needs day strictly above the current value; it must be a
			// DerelictMission.
			m2.minDay = manager.game.gameState.day + 1;
			manager.setMissionState(m2, true);
		}
	}
	
	@Override
	public final void onReset() { }
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		// activate mission:
		StoryMissionManager manager = owner;
		final GalacticGameScene game = manager.game;
		final GalacticGameScene screen = manager.game;
		if(game.playerState.currentStage.id != 24 ||
			!event.viewState.config.planetName.equals("Otak's World") ||
			screen.gameState.day < minLevel) return false;
		// Deactivated before the dialog opens, so later planet views do not fire the trigger
		// again.
		manager.setMissionActive(missionId, false);
		
		// build message:
		final String[] texts = this.texts;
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
				message.portrait = ShipCatalog.characterAtlas2Frame40Sprite;
				message.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs;
			}
		}
		
		// initialize level 3:
		Faction faction = screen.playerState.factions[4];
		// Faction 4 is forced to strength 800 and level 3, then saved by saveFactions before the
		// mission is created.
		faction.strength = 800;
		faction.level = 3;
		
		// add cargo mission:
		screen.saveFactions(false);
		GameContext c = GameController.resources;
		String transportItem = c.activity.getString(R.string.storymission110_transportitem);
		SectorInfo sectorInfo2 = (SectorInfo)screen.playerState.stagesById.get(32);
		Planet planet2 = screen.playerState.findCharacterByName("Mog");
		SectorInfo sectorInfo = (SectorInfo)screen.playerState.stagesById.get(10);
		Planet planet = screen.playerState.findCharacterByName("Dima I");
		CargoMission m = new CargoMission();
		m.manifest = transportItem;
		m.hidden = 0;
		m.missionId = -1;
		m.storyId = missionId;
		m.faction = null;
		m.systemId = sectorInfo.level;
		m.previousFaction = planet.planetType;
		m.pendingGood = sectorInfo2.level;
		m.pendingFaction = planet2.planetType;
		m.goodIndex = ShipCatalog.armorUpgrade.id;
		// Three units of the armor upgrade item, with a 30000 bonus on success.
		m.quantity = 3;
		m.failureText = "";
		m.failureTextAlt = "";
		m.progressText = c.activity.getString(R.string.storymission110_transportloading);
		m.successText = c.activity.getString(R.string.storymission110_missionsuccess);
		m.bonus = 30000;
		m.description = c.activity.getString(R.string.storymission110_missiondescription);
		m.title = c.activity.getString(R.string.storymission110_missiontitle);
		screen.storyTracker.addMission(m);
		
		// display message:
		event.tutorialOverlay.show(messages, this);
		return true;
	}
}
