package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Trigger at planet "Dima I" in system 10. requiredStep starts at 0, so any day of 0 or more
 * passes until a saved value is loaded.
 */
public final class Mission206Trigger extends Mission implements ResponseListener
{
	public int requiredStep = 0;
	public final String[] messages;
	
	@Override
	public final String toSaveString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("V1;");
		sb.append(requiredStep);
		sb.append("@");
		return sb.toString();
	}
	
    @Override
    public final void load(String data)
    {
        // Expects "V1;<value>@"; the value is read between the first ';' and the '@'.
        int dataStart = data.indexOf(';') + 1;
        String[] values = data.substring(dataStart).split("@");
        requiredStep = Integer.parseInt(values[0]);
    }
    
    @Override
    public final void onResponse(ArtifactDialog dialog)
    {
    }
    
    /**
     * Completing this mission arms mission 207 with minDay one above the current day. This is
     * skipped if 207 is not registered, and the cast requires it to be a DimaFleetMission.
     */
    @Override
    public final void onComplete(int missionId, String description)
    {
		StoryMissionManager system = owner;
		GalacticGameScene game = system.game;

		DimaFleetMission m41 = (DimaFleetMission)system.getMission(207);
		if (m41 != null)
		{
	        m41.minDay = game.gameState.day+1;
	        system.setMissionState(m41, true);
		}
    }
    
	@Override
	public final void onReset() { }

	@Override
	public final boolean tryStart(PlanetOverview o)
	{
		RingsBackdrop e = o.viewState;
		StoryMissionManager system = owner;
		
		GalacticGameScene game = system.game;

		SaveState m5 = game.gameState;

		if (game.playerState.currentStage.id != 10 || !e.config.planetName.equals("Dima I") || m5.day < requiredStep)
		{
			// nothing here
			return false;
		}
		else
		{
			// start mission
			system.setMissionActive(missionId, false);
			
			String[] messages = this.messages;

			int sLen = messages.length;
			DialogMessage[] texts = new DialogMessage[sLen];
			for (int i = 0; i < sLen; i++)
			{
				DialogMessage d = new DialogMessage();
				texts[i] = d;
				d.kind = 1;
				d.text = messages[i];
				// Message 0 has no icon, message 1 gets one portrait, and every later message gets
				// another.
				if (i == 1) { d.portrait = ShipCatalog.characterAtlas3Frame16Sprite; d.portraitUvs = ShipCatalog.characterAtlas3Frame16Uvs; }
				else if (i > 1) { d.portrait = ShipCatalog.characterAtlas3Frame14Sprite; d.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs; }
			}
			
			o.tutorialOverlay.show(texts, this);
			
			Mission4 m = new Mission4(0);
			m.quantity = 10;
			m.targetItem = ShipCatalog.atlasS.id;
			m.manifest = "";
			m.bonus = 300000;
			// The trigger stamp is the type of the planet being viewed, which the check above has
			// confirmed is "Dima I".
			m.triggerStage = e.config.planetType;
			m.systemId = 10;
			m.storyId = missionId;
			m.successMessage = GameController.resources.activity.getString(R.string.storymission206_missionsuccess);
			m.title = GameController.resources.activity.getString(R.string.storymission206_missiontitle);
			m.description = GameController.resources.activity.getString(R.string.storymission206_missiondescription);
			game.storyTracker.addMission(m);
		}
		
		return true;
	}
	
 	public Mission206Trigger(StoryMissionManager pSystem)
	{
		super(pSystem);
		missionId = 206;
		// The messages are loaded once, at construction.
		messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission206);
	}

}
