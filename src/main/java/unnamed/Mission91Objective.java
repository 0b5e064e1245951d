/*
 * Story step for a battle at Triumph that starts once the current stage id is 12, the viewed
 * planet is Triumph and the day has reached minDay. tryStart switches this mission off, adds
 * 250000 credits, registers a MissionTask battle with a fixed allied fleet, and shows lines from
 * the storymission91 string array with this object as listener. onReset sets mission 92 to require
 * the next day. Only minDay is saved, and the constructor fixes missionId at 91 and loads the
 * dialog text.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission91Objective extends Mission implements ResponseListener {
	public final String[] itemNames;
	public int minDay;
	
	@Override
	public final String toSaveString()
	{
		final StringBuilder builder = new StringBuilder();
		// Only minDay is saved, followed by the literal tag "V1;".
		return UiHelpers.appendIntAndConcat(builder, minDay, "@", "V"+1+";");
	}

	@Override
	public final void onResponse(final ArtifactDialog dialog) {}
	
	@Override
	public final void load(final String s)
	{
		final int separator = s.indexOf(59);
		// Restores minDay from the text before the first "@" in the substring parseSubstring cuts
		// around the separator index.
		minDay = Integer.parseInt(UiHelpers.parseSubstring(1, separator, separator, 1, s).split("@")[0]);
	}
	
	@Override
	public final void onComplete(final int choice, final String s) {}
	
	@Override
	public final void onReset() {
		final StoryMissionManager manager = owner;
		// The cast expects getMission(92) to return a StoryMission92; requiredProgress becomes
		// today plus one (day 70 gives 71) before that mission's state is set true.
		final StoryMission92 missionObject = (StoryMission92)manager.getMission(92);
		missionObject.requiredProgress = manager.game.gameState.day+1;
		manager.setMissionState(missionObject, true);
	}
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		final StoryMissionManager owner = this.owner;
		GalacticGameScene state = owner.game;
		state = owner.game;
		// At its initial -1 any day passes.
		if (state.playerState.currentStage.id != 12 || !event.viewState.config.planetName.equals("Triumph")||state.gameState.day<minDay)
			return false;

		owner.setMissionActive(missionId, false);

		final String[] itemNames = this.itemNames;
		final DialogMessage[] lines = new DialogMessage[itemNames.length];
		for (int i = 0; i < itemNames.length; i++)
		{
			DialogMessage line = lines[i] = new DialogMessage();
			line.text = itemNames[i];
			line.kind = 1;

			// Only lines from index 3 onward get the character portrait; the first three keep the
			// defaults of a new DialogMessage.
			if (i>=3)
			{
				line.portrait = ShipCatalog.characterAtlas2Frame56Sprite;
				line.portraitUvs = ShipCatalog.characterAtlas2Frame56Uvs;
			}
		}

		// These credits are paid as soon as the step starts, separately from the 500000 reward set
		// on the task.
		state.gameState.credits+=250000;

		final SectorInfo facility = (SectorInfo)state.playerState.stagesById.get(12);
		final Planet planet = state.playerState.findCharacterByName("Triumph");

		final MissionTask mission = new MissionTask(0);
		mission.reward = 500000;
		// Holds seven allied ship ids; destroyerShip2 and corvetteShip each appear twice.
		mission.allyShips = new int[]{ShipCatalog.battleshipClass.id, ShipCatalog.cruiserShip3.id, ShipCatalog.destroyerShip2.id, ShipCatalog.destroyerShip2.id, ShipCatalog.frigateShip5.id, ShipCatalog.corvetteShip.id, ShipCatalog.corvetteShip.id};
		mission.planetIndex = 4;
		mission.extra = new int[0];
		mission.radius = 3;
		// The battle task reuses this mission's id, normally 91 from the constructor, as its own
		// missionId.
		mission.missionId = this.missionId;

		final GameContext context = GameController.resources;
		mission.title = context.activity.getString(R.string.storymission91_missiontitle);
		mission.description = context.activity.getString(R.string.storymission91_missiondescription);

		mission.successText = "";
		mission.notes = context.activity.getString(R.string.storymission91_missionbattleover);
		mission.tag = context.activity.getString(R.string.storymission91_prebattlemessage);
		mission.iconId = 1041;
		mission.offsetX = -500;
		mission.offsetY = -900;
		mission.failureText = "";
		mission.systemId = 27;
		// targetId comes from Triumph's planet type and nextState from the level of stage 12; a
		// null from either lookup throws NullPointerException on these reads.
		mission.targetId = planet.planetType;
		mission.nextState = facility.level;
		state.storyTracker.addMission(mission);
		
		event.tutorialOverlay.show(lines, this);
		return true;
	}
	
	public Mission91Objective(final StoryMissionManager manager) {
		super(manager);
		// minDay starts at -1 so the day check passes until load restores a saved value, and
		// itemNames is read from resources once, here.
		minDay = -1;
		missionId = 91;
		itemNames = GameController.resources.activity.getResources().getStringArray(R.array.storymission91);
	}
}
