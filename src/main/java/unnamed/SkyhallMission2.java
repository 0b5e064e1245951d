/*
 * When the player views Skyhall in system 6, tryStart activates mission 27, deactivates this one,
 * turns itemNames into plain dialog lines with no portrait, sets the food stock of Agrodome 1 and
 * 2 to 2 and 3, registers them as a pair through RecordUtils and shows the dialog. progress is
 * only saved and loaded; tryStart does not check it.
 */
package unnamed;

public final class SkyhallMission2 extends Mission implements ResponseListener {
	public String[] itemNames;
	public int progress;

	public SkyhallMission2(StoryMissionManager manager) {
		super(manager);
	}

	@Override
	public final boolean tryStart(PlanetOverview event) {
		String[] itemNames = this.itemNames;
		StoryMissionManager owner = this.owner;
		GalacticGameScene game = owner.game;
		int systemId = game.playerState.currentStage.id;
		if (systemId != 6 || !event.viewState.config.planetName.equals("Skyhall")) {
			return false;
		}

		owner.setMissionActive(27, true);
		owner.setMissionActive(this.missionId, false);
		DialogMessage[] lines = new DialogMessage[itemNames.length];

		for (int i = 0; i < itemNames.length; i++) {
			DialogMessage line = new DialogMessage();
			lines[i] = line;
			line.text = itemNames[i];
			line.kind = 1;
		}

		Planet first = game.playerState.findCharacterByName("Agrodome 1");
		Planet second = game.playerState.findCharacterByName("Agrodome 2");
		first.foodStock = 2;
		second.foodStock = 3;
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
