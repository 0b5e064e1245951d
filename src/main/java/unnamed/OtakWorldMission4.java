/*
 * When the player views Otak's World in system 24 on or after day minProgress, tryStart ends this
 * mission, builds dialog lines that each get the same portrait, adds a tracked mission script
 * aimed at sector 15 and the planet found by that name, and shows the dialog with this object as
 * listener. onReset schedules mission 124 and changes sector 14. Only minProgress is saved and
 * loaded.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class OtakWorldMission4 extends Mission implements ResponseListener {
	public final String[] messages;
	public int minProgress = -1;

	public OtakWorldMission4(StoryMissionManager manager) {
		super(manager);
		this.missionId = 123;
		this.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission123);
	}

	@Override
	public final boolean tryStart(PlanetOverview event) {
		StoryMissionManager owner = this.owner;
		GalacticGameScene game = owner.game;
		if (game.playerState.currentStage.id != 24 || !event.viewState.config.planetName.equals("Otak's World") || game.gameState.day < this.minProgress) {
			return false;
		}

		owner.setMissionActive(this.missionId, false);
		String[] messages = this.messages;
		DialogMessage[] lines = new DialogMessage[messages.length];

		for (int i = 0; i < messages.length; i++) {
			DialogMessage line = new DialogMessage();
			lines[i] = line;
			line.text = messages[i];
			line.kind = 1;
			if (i >= 0) {
				line.portrait = ShipCatalog.characterAtlas2Frame57Sprite;
				line.portraitUvs = ShipCatalog.characterAtlas2Frame57Uvs;
			}
		}

		SectorInfo sector = (SectorInfo) game.playerState.stagesById.get(15);
		Planet planet = game.playerState.findCharacterByName("Otak's World");
		MissionScript script = new MissionScript(0);
		script.manifest = "";
		script.counter = 0;
		// lastEventId is set to -1 here and to 14 below, so the script ends up with 14.
		script.lastEventId = -1;
		script.storyId = this.missionId;
		script.faction = null;
		script.systemId = sector.id;
		// The target is the found planet's planetType; a missing planet or sector 15 would throw
		// here.
		script.targetId = planet.planetType;
		script.lastEventId = 14;
		script.title3 = "";
		script.message = "";
		script.reward = 0;
		GameContext globalGame = GameController.resources;
		script.description = globalGame.activity.getString(R.string.storymission123_missiondescription);
		script.title = globalGame.activity.getString(R.string.storymission123_missiontitle);
		// The script is added to the story tracker before the dialog opens.
		game.storyTracker.addMission(script);
		event.tutorialOverlay.show(lines, this);
		return true;
	}

	@Override
	public final void onResponse(ArtifactDialog dialog) {
	}

	@Override
	public final void onComplete(int index, String value) {
	}

	/**
	 * Schedules mission 124 from player.day plus 1 if it exists. It then rewrites three slots
	 * of sector 14, widens it and flags it. Each call adds 2 to the radius and adds the player
	 * flag again.
	 */
	@Override
	public final void onReset() {
		StoryMissionManager owner = this.owner;
		Mission nextMission = owner.getMission(124);
		GalacticGameScene game = owner.game;
		if (nextMission != null) {
			StoryMission124 next = (StoryMission124) nextMission;
			next.requiredProgress = game.gameState.day + 1;
			owner.setMissionState(next, true);
		}

		SectorInfo sector = game.playerState.getStage(14);
		int[] slots = sector.slots;
		slots[2] = 587;
		slots[1] = 286;
		slots[8] = 2058;
		sector.radius += 2;
		sector.flagged = true;
		game.gameState.flags.add("story-saokiblock");
	}

	@Override
	public final String toSaveString() {
		return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");
	}

	@Override
	public final void load(String data) {
		// 59 is the character ';'; minProgress is read as the integer before the first '@' in the
		// parsed substring.
		int end = data.indexOf(59);
		this.minProgress = Integer.parseInt(UiHelpers.parseSubstring(1, end, end, 1, data).split("@")[0]);
	}
}
