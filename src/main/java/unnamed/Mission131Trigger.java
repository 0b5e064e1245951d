/*
 * Starts a story step when the player views "Otak's World" in stage 24 and the day has reached
 * requiredStep. Starting it turns the trigger off, records two story flags, changes faction 4,
 * saves the game and then shows the dialog. When the player responds, onResponse starts a dialog
 * transition with the arguments 4 and 6. requiredStep is saved and loaded as "V1;<n>@".
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission131Trigger extends Mission implements ResponseListener
{
	public int requiredStep;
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
        dialog.startTransition(4, 6);
    }
    
    @Override
    public final void onComplete(int missionId, String description) { }
    
	@Override
	public final void onReset() { }

	@Override
	public final boolean tryStart(PlanetOverview o)
	{
		StoryMissionManager system = owner;
		GalacticGameScene game = system.game;
		RosterBuilder ps = game.playerState;
		SaveState m5 = game.gameState;

		if (game.playerState.currentStage.id != 24 || !o.viewState.config.planetName.equals("Otak's World") || m5.day < requiredStep)
		{
			// nothing here
			return false;
		}
		else
		{
			// start mission
			system.setMissionActive(missionId, false);
			
			String[] texts = messages;

			int cLen = texts.length;
			DialogMessage[] argray = new DialogMessage[cLen];
			for (int i = 0; i < cLen; i++)
			{
				DialogMessage d = new DialogMessage();
				argray[i] = d;
				d.text = texts[i];
				d.kind = 1;
				// The test is true for every index, so each line gets the same portrait.
				if (i >= 0) { d.portrait = ShipCatalog.characterAtlas2Frame46Sprite; d.portraitUvs = ShipCatalog.characterAtlas2Frame46Uvs; }
			}
			
			{				
				m5.flags.add("story-finishedosc");
				m5.flags.add("story-finishedphase1");
				
				Faction f = ps.factions[4];
				f.strength = 950;
				// Only the last write remains, so faction 4 ends with strength 6.
				f.strength = 6;
				
				// The save runs after the flags and the faction change, so both are stored before
				// the dialog opens.
				game.saveGame();
			}
			// This object is the listener, so the player's response reaches onResponse.
			o.tutorialOverlay.show(argray, this);
		}
		
		return true;
	}
	
	{
		requiredStep = -1;
	}
	
	public Mission131Trigger(StoryMissionManager system)
	{
		super(system);
		missionId = 131;
		messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission131);
	}
}
