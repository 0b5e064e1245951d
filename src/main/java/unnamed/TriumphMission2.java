/*
 * When the player views Triumph in system 12, tryStart schedules mission 56, ends this mission,
 * builds dialog lines from itemNames with one portrait, sets the food stock of Agrodome 1 and 2 to
 * 5 and 6, registers them as a pair through RecordUtils and shows the dialog. progress is only
 * saved and loaded; tryStart does not check it.
 */
package unnamed;

public final class TriumphMission2 extends Mission implements ResponseListener {
	public String[] itemNames;
	public int progress;

	public TriumphMission2(StoryMissionManager manager) {
		super(manager);
	}

	@Override
	public final boolean tryStart(PlanetOverview event) {
		String[] itemNames = this.itemNames;
		StoryMissionManager owner = this.owner;
		GalacticGameScene game = owner.game;
		int systemId = game.playerState.currentStage.id;
		if (systemId != 12 || !event.viewState.config.planetName.equals("Triumph")) {
			return false;
		}

		// getMission(56) must return a TriumphMission3, or the cast throws.
		TriumphMission3 next = (TriumphMission3) owner.getMission(56);
		// Mission 56 is set up from player.day plus 3. For example, day 10 gives minDay 13.
		next.minDay = game.gameState.day + 3;
		owner.setMissionState(next, true);
		owner.setMissionActive(this.missionId, false);
		DialogMessage[] lines = new DialogMessage[itemNames.length];

		for (int i = 0; i < itemNames.length; i++) {
			DialogMessage line = new DialogMessage();
			lines[i] = line;
			line.text = itemNames[i];
			line.kind = 1;
			// The condition holds for every index, so each line gets the same portrait.
			if (i >= 0) {
				line.portrait = ShipCatalog.auxList;
				line.portraitUvs = ShipCatalog.altUvY2;
			}
		}

		Planet first = game.playerState.findCharacterByName("Agrodome 1");
		Planet second = game.playerState.findCharacterByName("Agrodome 2");
		first.foodStock = 5;
		second.foodStock = 6;
		RecordUtils.registerPair(first, second);
		event.tutorialOverlay.show(lines, this);
		return true;
	}

	@Override
	public final void onResponse(ArtifactDialog dialog) {
	}

	@Override
	public final void onComplete(int index, String value) {
	}

	@Override
	public final void onReset() {
	}

	@Override
	public final String toSaveString() {
		return UiHelpers.appendIntAndConcat(new StringBuilder(), this.progress, "@", "V1;");
	}

	@Override
	public final void load(String data) {
		// 59 is ';'; progress is read as the integer before the first '@'.
		int end = data.indexOf(59);
		this.progress = Integer.parseInt(UiHelpers.parseSubstring(1, end, end, 1, data).split("@")[0]);
	}
}
