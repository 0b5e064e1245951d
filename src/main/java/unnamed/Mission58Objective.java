/*
 * Story step that fires at the planet Triumph once the current stage id is 12 and the day has
 * reached requiredPoints. tryStart switches this mission off and registers a CargoMission that
 * moves 2 units of the armorUpgrade good from stage 8 and Peth Minor to stage 10 and Dima I, for a
 * 30000 bonus. It then shows itemNames as dialog with this object as listener, and onComplete
 * later schedules mission 59 for the next day. Only requiredPoints is saved.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission58Objective extends Mission implements ResponseListener {
	public int requiredPoints;
	public String[] itemNames;
	
	@Override
	public final String toSaveString()
	{
		final StringBuilder builder = new StringBuilder();
		// Only requiredPoints is written; "V" + 1 + ";" becomes the literal "V1;".
		return UiHelpers.appendIntAndConcat(builder, requiredPoints, "@", "V"+1+";");
	}

	@Override
	public final void onResponse(final ArtifactDialog dialog) {}
	
	@Override
	public final void load(final String s)
	{
		int separator = s.indexOf(59);
		// Reads the number before the first "@" in the substring that parseSubstring returns
		// around the separator index.
		requiredPoints = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, s).split("@")[0]);
	}
	
	@Override
	public final void onComplete(final int choice, final String s)
	{
		final StoryMissionManager manager = owner;
		// If getMission returns null the step is skipped; otherwise mission 59 requires a day one
		// past today, so day 40 gives requiredProgress 41, and its state is then set true.
		final Mission storyMission = manager.getMission(59);
		if(storyMission!=null) {
			final StoryMission59 nextMission = (StoryMission59)storyMission;
			nextMission.requiredProgress = manager.game.gameState.day+1;
			manager.setMissionState(nextMission, true);
		}
	}
	
	@Override
	public final void onReset() {}
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		final String[] itemNames = this.itemNames;
		GalacticGameScene state = owner.game;
		state = owner.game;
		
		// All three conditions must hold; if any one fails, false is returned before anything
		// changes.
		if (state.playerState.currentStage.id != 12 || !event.viewState.config.planetName.equals("Triumph")||state.gameState.day<requiredPoints) {
			return false;
		}

		owner.setMissionActive(missionId, false);
		
		final DialogMessage[] lines = new DialogMessage[itemNames.length];
		for (int i = 0; i < itemNames.length; i++)
		{
			DialogMessage line = lines[i] = new DialogMessage();
			line.text = itemNames[i];
			line.kind = 1;

			if (i>=0)
			{
				line.portrait = ShipCatalog.auxList;
				line.portraitUvs = ShipCatalog.altUvY2;
			}
		}

		final GameContext context = GameController.resources;
		final String transportItem = context.activity.getString(R.string.storymission58_transportitem);

		// The pickup end is stage 8 with Peth Minor and the delivery end is stage 10 with Dima I;
		// below, systemId and previousFaction take the delivery values while pendingGood and
		// pendingFaction take the pickup values.
		final SectorInfo pickupFacility = (SectorInfo)state.playerState.stagesById.get(8);
		final Planet pickupPlanet = state.playerState.findCharacterByName("Peth Minor");

		final SectorInfo deliveryFacility = (SectorInfo)state.playerState.stagesById.get(10);
		final Planet deliveryPlanet = state.playerState.findCharacterByName("Dima I");


		final CargoMission mission = new CargoMission();
		mission.manifest = transportItem;
		mission.hidden = 0;
		mission.missionId = -1;
		mission.storyId = this.missionId;
		mission.faction = null;
		mission.systemId = deliveryFacility.level;
		mission.previousFaction = deliveryPlanet.planetType;
		mission.pendingGood = pickupFacility.level;
		mission.pendingFaction = pickupPlanet.planetType;
		// The cargo is 2 units of the armorUpgrade catalog entry, stored by its id.
		mission.goodIndex = ShipCatalog.armorUpgrade.id;
		mission.quantity = 2;

		mission.failureText = "";
		mission.failureTextAlt = "";
		mission.progressText = context.activity.getString(R.string.storymission58_missionloading);
		mission.successText = context.activity.getString(R.string.storymission58_missionsuccess);

		mission.bonus = 30000;
		mission.description = context.activity.getString(R.string.storymission58_missiondescription);
		mission.title = context.activity.getString(R.string.storymission58_missiontitle);

		// The job is registered with addMission before the dialog is shown.
		state.storyTracker.addMission(mission);
		
		event.tutorialOverlay.show(lines, this);
		return true;
	}
	
	public Mission58Objective(final StoryMissionManager manager) {
		super(manager);
	}
}
