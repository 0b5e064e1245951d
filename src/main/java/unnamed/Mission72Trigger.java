/*
 * Fires at planet "Yurt" in stage 34. When it fires it enables the following mission id, turns
 * itself off and builds a Mission4 aimed at the planet "Jewel" in the stage with id 3. It adds
 * that mission to the story tracker and then shows the dialog. texts must be set before tryStart,
 * which reads its length. stepIndex is the only saved value, written and read as "V1;<n>@".
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Trigger at planet "Yurt" in system 34. It waits until gameState.day reaches stepIndex.
 */
public final class Mission72Trigger extends Mission implements ResponseListener
{
	public int stepIndex;
	public String[] texts;

	@Override
	public final String toSaveString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("V1;");
		sb.append(stepIndex);
		sb.append("@");
		return sb.toString();
	}
	
    @Override
    public final void load(String data)
    {
        // Expects "V1;<value>@"; the value is read between the first ';' and the '@'.
        int dataStart = data.indexOf(';') + 1;
        String[] values = data.substring(dataStart).split("@");
        stepIndex = Integer.parseInt(values[0]);
    }
    
    @Override
    public final void onResponse(ArtifactDialog dialog)
    {
    	// nothing
    }
    @Override
    public final void onComplete(int missionId, String description) { }
	@Override
	public final void onReset()
	{
	}

	@Override
	public final boolean tryStart(PlanetOverview o)
	{
		String[] messages = texts;

		StoryMissionManager system = owner;
		
		GalacticGameScene game = system.game;

		RosterBuilder ps = game.playerState;
		SaveState m5 = game.gameState;

		// stepIndex starts at 0, so until a saved value is loaded any day of 0 or more passes.
		if (game.playerState.currentStage.id != 34 || !o.viewState.config.planetName.equals("Yurt") || m5.day < stepIndex)
		{
			// nothing here
			return false;
		}
		else
		{
			// start mission
			system.setMissionActive(missionId + 1, true);
			system.setMissionActive(missionId, false);
			
			int cLen = messages.length;
			DialogMessage[] argray = new DialogMessage[cLen];
			for (int i = 0; i < cLen; i++)
			{
				DialogMessage d = new DialogMessage();
				argray[i] = d;
				d.text = messages[i];
				d.kind = 1;
				// All indexes pass this test, so one portrait is used for every line.
				if (i >= 0) { d.portrait = ShipCatalog.characterAtlas1Frame27Sprite; d.portraitUvs = ShipCatalog.characterAtlas1Frame27Uvs; }
			}
			
			{
				// create the mission towards sector 3
				SectorInfo si2 = (SectorInfo) ps.stagesById.get(3);
				// "Jewel" must be found, because its planetType becomes triggerStage below.
				Planet p2 = ps.findCharacterByName("Jewel");
				Mission4 ap = new Mission4(1);
				ap.manifest = "";
				ap.hidden = 0;
				ap.missionId = -1;
				ap.storyId = missionId;
				ap.faction = null;
				// systemId comes from the stage's level field, not from the id 3 used to look it
				// up.
				ap.systemId = si2.level;
				ap.triggerStage = p2.planetType;
				ap.failMessage = "";
				ap.failMessageAlt = "";
				ap.successMessage = "";
				ap.bonus = 0;
				// An item is named as the target while quantity stays 0.
				ap.targetItem = ShipCatalog.atlasP.id;
				ap.quantity = 0;
				ap.description = GameController.resources.activity.getString(R.string.storymission72_missiondescription);
				ap.title = GameController.resources.activity.getString(R.string.storymission72_missiontitle);
				game.storyTracker.addMission(ap);
			}
			// Shown after the mission is added, with this object as the response listener.
			o.tutorialOverlay.show(argray, this);
		}
		
		return true;
	}
	
	public Mission72Trigger(StoryMissionManager system)
	{
		super(system);
	}
}
