/*
 * Starts a story step at planet "Maeru" in stage 100 once the day reaches requiredStep. On start
 * it turns itself off and shows the dialog. It then builds a ScriptedMission from the Maeru
 * planet's type and this trigger's id and gives it to the story tracker. onReset sets up mission
 * 169 for a later day when that mission is registered. requiredStep is the only saved value, kept
 * as "V1;<n>@".
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Trigger at planet "Maeru" in system 100, gated by gameState.day reaching requiredStep.
 */
public final class Mission168Trigger extends Mission implements ResponseListener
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
    }
    
    @Override
    public final void onComplete(int missionId, String description) { }
    
	@Override
	public final void onReset()
	{
		StoryMissionManager system = owner;
		Mission ie = system.getMission(169);
		// When mission 169 is not registered, getMission gives null and the set-up is skipped.
		if (ie != null)
		{
			Mission169Trigger ic = (Mission169Trigger)ie;
			// minLevel is one above the current day, so mission 169 waits until day
			// increases.
			ic.minLevel = system.game.gameState.day + 1;
			system.setMissionState(ic, true);
		}
	}

	@Override
	public final boolean tryStart(PlanetOverview o)
	{
		StoryMissionManager system = owner;
		GalacticGameScene game = system.game;
		RosterBuilder ps = game.playerState;
		SaveState m5 = game.gameState;

		if (game.playerState.currentStage.id != 100 || !o.viewState.config.planetName.equals("Maeru") || m5.day < requiredStep)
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
				d.kind = 1;
				d.text = texts[i];
				// Every index passes this test, so every line shows the same portrait.
				if (i >= 0) { d.portrait = ShipCatalog.ambientTextures; d.portraitUvs = ShipCatalog.angleTable; }
			}
			
			// The dialog opens before the mission is built, but both happen within this one call.
			o.tutorialOverlay.show(argray, this);
			SectorInfo sectorInfo = (SectorInfo) ps.stagesById.get(100);
			// "Maeru" must be found, because its planetType is read for lastEvent below.
			Planet MAERU = ps.findCharacterByName("Maeru");
			ScriptedMission m = new ScriptedMission();
			m.manifest = "";
			// The new mission takes -1 as its own id and this trigger's id, 168, as storyId.
			m.missionId = -1;
			m.storyId = missionId;
			// systemId and requiredLocation take different values here: 84 and 100.
			m.systemId = 84;
			m.lastEvent = MAERU.planetType;
			m.requiredLocation = 100;
			m.cost = 5;
			m.maxLevel = 7;
			m.title = GameController.resources.activity.getString(R.string.storymission168_missiontitle);
			m.description = GameController.resources.activity.getString(R.string.storymission168_missiondescription);
			// tag holds the text for the battle-over message.
			m.tag = GameController.resources.activity.getString(R.string.storymission168_battleovermessage);
			
			// Once the mission is added to the tracker it is live; this method still returns true.
			game.storyTracker.addMission(m);
		}
		
		return true;
	}
	
	{
		requiredStep = -1;
	}
	
	public Mission168Trigger(StoryMissionManager system)
	{
		super(system);
		missionId = 168;
		messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission168);
	}
}
