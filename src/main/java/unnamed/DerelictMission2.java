package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Investigate-derelict quest (type 130). In systemId it places the derelict ship built from ship
 * at (offsetX, offsetY); boarding it shows loadingText, and the quest pays reward when the player
 * then views the planet planetType (in system planetSubtype). Misses elsewhere count toward the
 * timeout.
 */
public final class DerelictMission2 extends Quest {
	public FleetMember ship;
	public int targetId = -1;
	public int offsetX;
	public int offsetY;
	public int planetType;
	public int planetSubtype;
	public String loadingText = "";
	public String successText = "";
	public String timeoutText = "";
	public int reward = 0;
	public int tier = 0;
	/** 0 until the derelict is placed, 1 until it is boarded, 2 on the way back. */
	public int phase = 0;
	public int failCount = 0;
	public int lastSeenId = -1;

	public DerelictMission2() {
		type = 130;
	}

	@Override
	public final String serialize() {
		// Field order must match deserialize. Texts must not contain '@'.
		StringBuilder sb = new StringBuilder("V1;");
		sb.append(phase).append('@');
		sb.append(targetId).append('@');
		sb.append(offsetX).append('@');
		sb.append(offsetY).append('@');
		sb.append(planetType).append('@');
		sb.append(planetSubtype).append('@');
		sb.append(reward).append('@');
		sb.append(tier).append('@');
		sb.append(failCount).append('@');
		sb.append(lastSeenId).append('@');
		sb.append(loadingText).append('@');
		sb.append(successText).append('@');
		sb.append(timeoutText).append('@');
		sb.append(ship == null ? "" : ship.toString()).append('@');
		sb.append('-').append('@');
		return sb.toString();
	}

	@Override
	public final void deserialize(String data) {
		String[] fields = data.substring(data.indexOf(';') + 1).split("@");
		phase = Integer.parseInt(fields[0]);
		targetId = Integer.parseInt(fields[1]);
		offsetX = Integer.parseInt(fields[2]);
		offsetY = Integer.parseInt(fields[3]);
		planetType = Integer.parseInt(fields[4]);
		planetSubtype = Integer.parseInt(fields[5]);
		reward = Integer.parseInt(fields[6]);
		tier = Integer.parseInt(fields[7]);
		failCount = Integer.parseInt(fields[8]);
		lastSeenId = Integer.parseInt(fields[9]);
		loadingText = fields[10];
		successText = fields[11];
		timeoutText = fields[12];
		if (fields[13].length() > 0) {
			ship = new FleetMember();
			ship.parse(fields[13]);
		}
	}

	@Override
	public final int getType() {
		return 0;
	}

	/**
	 * Places the derelict once the player is in systemId; it stays disabled until boarded.
	 */
	@Override
	public final boolean tryStart(GalacticGameScene scene) {
		if (phase != 0 || ship == null || systemId != scene.playerState.currentStage.id) {
			return false;
		}
		ShipEntity derelict = new ShipEntity(ship, scene);
		derelict.body.rotation = (float) GameUtil.random.nextInt(360);
		derelict.body.positionX = (float) offsetX;
		derelict.body.positionY = (float) offsetY;
		derelict.noLoot = true;
		derelict.disabled = true;
		scene.entityFactory.spawnShip(derelict, scene.playerState.factions[0], scene, (float) offsetX, (float) offsetY, false, 0, true);
		phase = 1;
		return true;
	}

	@Override
	public final void update(GalacticGameScene scene) {
		tryStart(scene);
	}

	/**
	 * Boarding this quest's derelict shows loadingText and sends the player back to the planet.
	 */
	@Override
	public final boolean isAvailable(GalacticGameScene scene, DerelictBoardingScreen screen) {
		if (phase != 1 || screen.ship == null || screen.ship.spawnData != ship) {
			return false;
		}
		phase = 2;
		GameDatabase.getInstance().saveMission(this);
		if (loadingText != null && loadingText.length() > 0) {
			DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
			messages[0].title = GameController.resources.activity.getString(R.string.ui_popup_missionprogress);
			messages[0].text = loadingText;
			messages[0].kind = 2;
			scene.touchOverlay.show(messages, null);
		}
		return true;
	}

	@Override
	public final boolean checkCompletion(GalacticGameScene scene, PlanetOverview overview) {
		GameContext context = GameController.resources;
		Planet planet = overview.viewState.config;
		if (phase == 2 && planet.planetType == planetType) {
			scene.gameState.credits += reward;
			scene.storeFleet();
			boolean improved = rollBonus(20);
			if (successText != null && successText.length() > 0) {
				DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
				messages[0].title = context.activity.getString(R.string.ui_popup_missionsuccess);
				messages[0].text = successText;
				if (improved) {
					messages[0].text = messages[0].text + "\n\n" + context.activity.getString(R.string.ui_faction_relationship_improved, faction.name);
				}
				messages[0].kind = 2;
				overview.tutorialOverlay.show(messages, null);
			}
			notifyStep(scene, "");
			finished = true;
			return true;
		}
		// A miss counts once per new planet outside the derelict's system and the return planet's
		// system; story quests never time out.
		if (lastSeenId != planet.planetType && systemId != planet.planetSubtype && planetSubtype != planet.planetSubtype
				&& ++failCount > 5 && storyId == -1) {
			boolean worsened = rollPenalty(30);
			if (timeoutText != null && timeoutText.length() > 0) {
				DialogMessage[] messages = new DialogMessage[]{new DialogMessage()};
				messages[0].title = context.activity.getString(R.string.ui_popup_missionfailed);
				messages[0].text = timeoutText;
				if (worsened) {
					messages[0].text = messages[0].text + "\n\n" + context.activity.getString(R.string.ui_faction_relationship_worsened, faction.name);
				}
				messages[0].kind = 2;
				overview.tutorialOverlay.show(messages, null);
			}
			finished = true;
			return true;
		}
		lastSeenId = planet.planetType;
		return false;
	}
}
