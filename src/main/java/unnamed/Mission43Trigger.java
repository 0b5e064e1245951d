package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 43: fires when the player views the planet "Bounty" in system 245.
 */
public final class Mission43Trigger extends Mission implements ResponseListener
{
	public int nextLevel;
	public String[] texts;

	@Override
	public final String toSaveString()
	{
		StringBuilder sb = new StringBuilder();
		// Writes the format "V1;<nextLevel>@".
		sb.append("V1;");
		sb.append(nextLevel);
		sb.append("@");
		return sb.toString();
	}
	
    @Override
    public final void load(String data)
    {
        // Reads the text after the first ';' and takes the part before '@'.
        int dataStart = data.indexOf(';') + 1;
        String[] values = data.substring(dataStart).split("@");
        nextLevel = Integer.parseInt(values[0]);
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
		// Re-arms mission 44 if it is registered. The cast requires it to be a Mission44Trigger.
		Mission m = owner.getMission(44);
		if (m != null)
		{
			Mission44Trigger st = (Mission44Trigger)m;
			owner.setMissionState(st, true);
		}
	}

	@Override
	public final boolean tryStart(PlanetOverview o)
	{
		String[] messages = texts;

		StoryMissionManager system = owner;
		
		GalacticGameScene game = system.game;

		RosterBuilder ps = game.playerState;

		// Returning false leaves this mission active, so the check runs again on the next planet
		// view.
		if (game.playerState.currentStage.id != 245 || !o.viewState.config.planetName.equals("Bounty"))
		{
			// nothing here
			return false;
		}
		else
		{
			// start mission
			system.setMissionActive(missionId, false);
			
			int cLen = messages.length;
			DialogMessage[] argray = new DialogMessage[cLen];
			for (int i = 0; i < cLen; i++)
			{
				DialogMessage d = new DialogMessage();
				argray[i] = d;
				d.text = messages[i];
				d.kind = 1;
				// The first message has no icon. Every later message shows the same portrait.
				if (i >= 1) { d.portrait = ShipCatalog.altMeshH2; d.portraitUvs = ShipCatalog.altUvI2; }
			}
			
			{
				// reassign planets in sector 14
				SectorInfo si2 = ps.getStage(14);
				// Rewrites slots 1, 2, 3, 4 and 8 of sector 14, lowers its size by 2 and saves
				// it straight to the database. The change stays even if the cargo mission is later
				// dropped.
				int[] slots = si2.slots;
				slots[2] = 532;
				slots[1] = 296;
				slots[8] = 2058;
				slots[3] = 788;
				slots[4] = 1034;
				si2.size -= 2;
				si2.stageRef = ps.factions[8];
				GameDatabase.getInstance().saveSolarSystem(si2);
			}
			MissionObjective ap = new MissionObjective();
			ap.manifest = GameController.resources.activity.getString(R.string.storymission25_missioncargo);
			ap.description = GameController.resources.activity.getString(R.string.storymission43_description);
			ap.title = GameController.resources.activity.getString(R.string.storymission43_title);
			ap.hidden = 0;
			ap.missionId = -1;
			ap.storyId = missionId;
			ap.faction = null;
			ap.systemId = 261;
			ap.targetCell = -1;
			ap.targetQty = 0;
			ap.sign = "";
			ap.quantity = 245;
			// findPlanet("Bounty") must find the planet, or this line throws.
			ap.grade = ps.findCharacterByName("Bounty").planetType;
			ap.summary = GameController.resources.activity.getString(R.string.storymission43_missionload);
			CargoEntry m35 = new CargoEntry();
			ap.manifestEntry = m35;
			m35.amount = 1;
			m35.commodity = ShipCatalog.armorUpgrade;
			ap.targetType = 590;
			ap.cargoCapacity = 420;
			game.storyTracker.addMission(ap);
			o.tutorialOverlay.show(argray, this);
		}
		
		return true;
	}
	
	public Mission43Trigger(StoryMissionManager system)
	{
		super(system);
	}
}
