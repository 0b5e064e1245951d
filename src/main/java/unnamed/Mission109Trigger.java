/*
 * Starts a story step when the player views "Otak's World" in stage 24 and the day has reached
 * requiredStep. On start it sets up mission 110, turns itself off, sets metal stock on two named
 * planets and pairs them, then shows its dialog with this object as listener. requiredStep is the
 * only saved state, written by toSaveString and read back by load in the "V1;<n>@" form.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Trigger at "Otak's World" in system 24. requiredStep defaults to -1, so the day gate passes
 * for any day of 0 or more.
 */
public final class Mission109Trigger extends Mission implements ResponseListener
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
    	// nothing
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

		// Failing any one of the three checks leaves the trigger waiting: with requiredStep 3 and
		// day 2 it returns false, and it is tried again on a later view.
		if (game.playerState.currentStage.id != 24 || !o.viewState.config.planetName.equals("Otak's World") || m5.day < requiredStep)
		{
			// nothing here
			return false;
		}
		else
		{
			// start mission
			
			Mission110Trigger ic = (Mission110Trigger)system.getMission(110);
			// Mission 110 gets a minLevel one above the current day (day 5 gives 6) before it is
			// enabled.
			ic.minLevel = m5.day + 1;
			system.setMissionState(ic, true);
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
				// i >= 0 holds for every index, so all messages share one portrait.
				if (i >= 0) { d.portrait = ShipCatalog.characterAtlas2Frame40Sprite; d.portraitUvs = ShipCatalog.characterAtlas2Frame40Uvs; }
			}
			
			{				
				// Both lookups must find a planet, or the stock assignments below throw.
				Planet pl1 = ps.findCharacterByName("Agrodome 1");
				Planet pl2 = ps.findCharacterByName("Agrodome 2");

				pl1.metalStock = 4;
				pl2.metalStock = 5;
				
				RecordUtils.registerPair(pl1, pl2);
			}
			// The dialog is shown only after all state changes are made; onResponse here takes no
			// action.
			o.tutorialOverlay.show(argray, this);
		}
		
		return true;
	}
	
	{
		requiredStep = -1;
	}
	
	public Mission109Trigger(StoryMissionManager system)
	{
		super(system);
		missionId = 109;
		messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission109);
	}
}
