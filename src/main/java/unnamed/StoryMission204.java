/*
 * Story mission that starts when the player is in stage 10 at the planet named Dima I, the game
 * day has reached minTime and stage 84 is flagged. On starting it deactivates itself through the
 * manager, plays its string-array lines as a dialog with itself as listener, and adds a tracker
 * entry for system 10 tagged with its own id. Completion arms mission 205, and only minTime is
 * saved and loaded.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class StoryMission204 extends Mission implements ResponseListener {
	public final String[] texts;
	public int minTime;

	public StoryMission204(StoryMissionManager storyMissionManager) {
		super(storyMissionManager);
		minTime = 0;
		missionId = 204;
		texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission204);
	}

	@Override
	public void load(String data) {
		int indexOf = data.indexOf(';');
		// Only the first '@'-separated field is used; a non-numeric value there makes
		// Integer.parseInt throw NumberFormatException.
		String[] fields = UiHelpers.parseSubstring(1, indexOf, indexOf, 1, data).split("@");
		minTime = Integer.parseInt(fields[0]);
	}

	@Override
	public String toSaveString() {
		return UiHelpers.appendIntAndConcat(new StringBuilder(), minTime, "@", "V1;");
	}

	@Override
	public boolean tryStart(PlanetOverview event) {
		RingsBackdrop playerData = event.viewState;
		StoryMissionManager storyMissionManager = owner;
		GalacticGameScene gameState = storyMissionManager.game;
		// All four conditions must hold. stagesById must contain key 84 as a SectorInfo, and with
		// minTime at its default of 0 the day test passes for any day of 0 or more.
		if (gameState.playerState.currentStage.id == 10 && playerData.config.planetName.equals("Dima I") && gameState.gameState.day >= minTime && ((SectorInfo) gameState.playerState.stagesById.get(84)).flagged) {
			storyMissionManager.setMissionActive(missionId, false);
			int textCount = texts.length;
			DialogMessage[] dialogLines = new DialogMessage[textCount];
			for (int i = 0; i < textCount; ++i) {
				DialogMessage dialogLine = new DialogMessage();
				dialogLines[i] = dialogLine;
				dialogLine.kind = 1;
				dialogLine.text = texts[i];
				// The test holds for every index, so each line shows the same portrait.
				if (i >= 0) {
					dialogLine.portrait = ShipCatalog.characterAtlas3Frame14Sprite;
					dialogLine.portraitUvs = ShipCatalog.characterAtlas3Frame14Uvs;
				}
			}
			// The mission passes itself as the listener, and its onResponse does nothing with the
			// reply.
			event.tutorialOverlay.show(dialogLines, this);
			SpawnEvent entry = new SpawnEvent(0);
			entry.hidden = 1;
			entry.attempts = 32;
			entry.sign = "";
			entry.you = 150000;
			entry.grade = playerData.config.planetType;
			entry.systemId = 10;
			// storyId links the tracker entry back to this mission's id of 204.
			entry.storyId = missionId;
			entry.labelId = "";
			entry.title = GameController.resources.activity.getString(R.string.storymission204_missiontitle);
			entry.description = GameController.resources.activity.getString(R.string.storymission204_missiondescription);
			gameState.storyTracker.addMission(entry);
			return true;
		}
		return false;
	}

	@Override
	public void onComplete(int what, String text) {
		StoryMissionManager storyMissionManager = owner;
		// The id and text arguments are not used; only whether mission 205 exists decides what
		// happens.
		Mission furtherMission = storyMissionManager.getMission(205);
		if (furtherMission != null) {
			StoryMission205 missionToContinue = (StoryMission205) furtherMission;
			// Mission 205 unlocks 5 above the current gameState.day; for example, 12 gives an
			// minProgress of 17. If 205 is not registered, nothing is armed.
			missionToContinue.minProgress = storyMissionManager.game.gameState.day + 5;
			storyMissionManager.setMissionState(missionToContinue, true);
		}
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onResponse(ArtifactDialog clickHandler) {
		//Nothing to do here
	}
}
