/*
 * Keeps a mission's settings in one '@'-separated string and settles it on planet visits. tryStart
 * runs it only when requiredLocation is not -1 and systemId equals the player's current stage
 * level; it then sets the player state active and queues a TimedEvent for this mission. Each later
 * visit goes through checkCompletion: a planet type equal to successEvent completes the mission,
 * and other visits may count toward failure. Both outcomes set finished and return true; any other
 * visit returns false.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Mission that completes when the player visits the success planet and fails after too many visits to other planets.
 */
public final class ScriptedMission extends Quest {
	
	public int missionId4 = -1;
	public int bonus = 0;
	public int cost;
	public int successEvent;
	/**
	 * failCounter and lastEvent are saved with the rest, so the failure count and the previous
	 * planet type survive a reload.
	 */
	public int failCounter = 0, lastEvent = -1, timeLimit = 5000;
	public String failMessage = "", successMessage = "";
	public int requiredLocation, maxLevel;
	public String tag = "";
	
	public ScriptedMission()
	{
		type = 141;
	}

	@Override
	public String serialize()
	{
		StringBuilder s = new StringBuilder();
		// The order written here is the order deserialize reads back as fields 0 to 11, so the two
		// methods must change together.
		s.append(missionId4).append("@").append(bonus).append("@").append(cost).append("@").append(successEvent).append("@").append(failCounter);
		s.append("@").append(lastEvent).append("@").append(timeLimit).append("@").append(successMessage);
		s.append("@").append(failMessage).append("@").append(requiredLocation).append("@").append(maxLevel);
		s.append("@");
		return UiHelpers.appendTwoAndConcat(s, tag, "@-@", "V1;");
	}

	@Override
	public int getType()
	{
		return 0;
	}

	@Override
	public void deserialize(String data)
	{
		int semi = data.indexOf(';');
		// Fields are read by position, so a non-numeric entry makes Integer.parseInt throw
		// NumberFormatException, and fewer than twelve parts throw ArrayIndexOutOfBoundsException.
		String[] fields = UiHelpers.parseSubstring(1, semi, semi, 1, data).split("@");
		missionId4 = Integer.parseInt(fields[0]);
		bonus = Integer.parseInt(fields[1]);
		cost = Integer.parseInt(fields[2]);
		successEvent = Integer.parseInt(fields[3]);
		failCounter = Integer.parseInt(fields[4]);
		lastEvent = Integer.parseInt(fields[5]);
		timeLimit = Integer.parseInt(fields[6]);
		successMessage = fields[7]; failMessage = fields[8];
		requiredLocation = Integer.parseInt(fields[9]);
		maxLevel = Integer.parseInt(fields[10]);
		tag = fields[11];
	}

	@Override
	public boolean tryStart(GalacticGameScene game)
	{
		// A requiredLocation of -1 keeps the mission from ever starting here, whatever the stage.
		if(requiredLocation != -1 && systemId == game.playerState.currentStage.level) {
			game.playerState.active = true;
			game.interdictions.add(new TimedEvent(this, game));
			return true;
		} else
			return false;
	}

	@Override
	public void update(GalacticGameScene game)
	{
	}
	
	@Override
	public boolean checkCompletion(GalacticGameScene game, PlanetOverview menu)
	{
		// If the planet visit coincides with the success planet completes, other visits count towards failure.
		int planet = menu.viewState.config.planetType;
		GameContext resources = GameController.resources;

		// Success.
		if(planet == successEvent) {
			// On success, credits grows by bonus before the fleet is unloaded.
			game.gameState.credits += bonus;

			game.storeFleet();

			// Chance to improve relationship.
			boolean improved = rollBonus(20);
			
			if(successMessage != null && successMessage.length() > 0) {
				DialogMessage[] failMessageList = new DialogMessage[1];
				failMessageList[0] = new DialogMessage();
				failMessageList[0].title = resources.activity.getString(R.string.ui_popup_missionsuccess);
				failMessageList[0].text = successMessage;

				// When the roll succeeds, the relationship text naming the faction is added after
				// a blank line, between the "½[" and "]½" markers.
				if (improved)
					failMessageList[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_improved, new Object[] { faction.name }, new StringBuilder().append(failMessageList[0].text).append("\n\n½["), "]½");
				failMessageList[0].kind = 2;

				// Shows the message.
				menu.tutorialOverlay.show(failMessageList, null);
			}
			
			// Success notifies with an empty step text, then marks the mission finished before
			// returning.
			notifyStep(game, "");
			finished = true;
			return true;
		}
		// Failed/expired.
		if(lastEvent != planet && ++failCounter > 7 && storyId == -1) {
			// Chance to remove positive faction points.
			boolean penalty = rollPenalty(30);
			
			if(failMessage != null && failMessage.length() > 0) {
				DialogMessage[] failMessageList = new DialogMessage[1];
				failMessageList[0] = new DialogMessage();
				failMessageList[0].title = resources.activity.getString(R.string.ui_popup_missionfailed);
				failMessageList[0].text = failMessage;

				if(penalty)
					failMessageList[0].text = UiHelpers.appendFormattedString(resources.activity, R.string.ui_faction_relationship_worsened, new Object[] { faction.name }, new StringBuilder().append(failMessageList[0].text).append("\n\n½["), "]½");
				failMessageList[0].kind = 2;

				// Shows the messages.
				menu.tutorialOverlay.show(failMessageList, null);
			}

			finished = true;
			return true;
		}
		// Reached only when neither branch returned, so a repeat visit to the same planet never
		// adds to failCounter.
		lastEvent = planet;
		
		return false;
	}
}
