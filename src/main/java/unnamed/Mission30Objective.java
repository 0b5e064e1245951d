/*
 * Story step that fires once the game day reaches requiredPoints. tryStart sets the state of
 * mission 31, switches this mission off, queues a follow-up Mission4 tied to stage 6 and the
 * planet Skyhall, and then shows itemNames as dialog with this object as listener. Only
 * requiredPoints is saved and loaded. itemNames must be set before tryStart runs, because its
 * length is read there.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission30Objective extends Mission implements ResponseListener {
	public int requiredPoints;
	public String[] itemNames;
	
	@Override
	public final String toSaveString()
	{
		final StringBuilder builder = new StringBuilder();
		// Saves only requiredPoints; the tag argument "V" + 1 + ";" is folded by Java into "V1;".
		return UiHelpers.appendIntAndConcat(builder, requiredPoints, "@", "V"+1+";");
	}

	@Override
	public final void onResponse(final ArtifactDialog dialog) {}
	
	@Override
	public final void load(final String s)
	{
		int separator = s.indexOf(59);
		// Restores requiredPoints from the part of the saved string that parseSubstring cuts
		// around the separator index, taking the text before the first "@"; non-numeric text
		// throws NumberFormatException.
		requiredPoints = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, s).split("@")[0]);
	}
	
	@Override
	public final void onComplete(final int choice, final String s) {}
	
	@Override
	public final void onReset() {}
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		final String[] itemNames = this.itemNames;
		GalacticGameScene state = owner.game;
		state = owner.game;
		
		// Returns false with nothing changed until the day reaches requiredPoints; with
		// requiredPoints 12, day 11 is blocked and day 12 passes.
		if (state.gameState.day<requiredPoints)
			return false;
	    owner.setMissionState((SkyhallQuestEvent)owner.getMission(31), true);

        owner.setMissionActive(missionId, false);
		
		// Builds one dialog line per itemNames entry, in order, each of kind 1 and with the same
		// portrait.
		final DialogMessage[] lines = new DialogMessage[itemNames.length];
		for (int i = 0; i < itemNames.length; i++)
		{
			DialogMessage line = lines[i] = new DialogMessage();
			line.text = itemNames[i];
			line.kind = 1;

			if (i>=0)
			{
				line.portrait = ShipCatalog.altMeshJ2;
				line.portraitUvs = ShipCatalog.altUvK2;
			}
		}

		final SectorInfo facility = (SectorInfo)state.playerState.stagesById.get(6);
		final Planet planet = state.playerState.findCharacterByName("Skyhall");
		// The follow-up carries this mission's id in storyId and keeps its own missionId at -1;
		// its location comes from the level of stage 6 and Skyhall's planet type, so a null from
		// either lookup throws NullPointerException here.
		final Mission4 mission = new Mission4(1);
		mission.manifest = "";
		mission.hidden = 0;
		mission.missionId = -1;
		mission.storyId = this.missionId;
		mission.faction = null;
		mission.systemId = facility.level;
		mission.triggerStage = planet.planetType;
		mission.targetItem = -1;
		mission.quantity = 0;
		mission.failMessage = "";
		mission.failMessageAlt = "";
		mission.successMessage = "";
		mission.bonus = 0;

		final GameContext context = GameController.resources;
		mission.title = context.activity.getString(R.string.storymission30_missiontitle);
		mission.description = context.activity.getString(R.string.storymission30_missiondescription);

		state.storyTracker.addLoadedMission(mission);
		
		// The dialog is shown only after every state change above, with this object as its
		// response listener.
		event.tutorialOverlay.show(lines, this);
		return true;
	}
	
	public Mission30Objective(final StoryMissionManager manager) {
		super(manager);
	}
}
