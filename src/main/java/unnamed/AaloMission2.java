package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Story mission 88. It starts at Aalo in system 29 once player.day reaches minProgress.
 */
public final class AaloMission2 extends Mission implements ResponseListener {
	public final String[] messages;
	public int minProgress = -1;

	public AaloMission2(StoryMissionManager manager) {
		super(manager);
		this.missionId = 88;
		this.messages = GameController.resources.activity.getResources().getStringArray(R.array.storymission88);
	}

	@Override
	public final boolean tryStart(PlanetOverview event) {
		StoryMissionManager owner = this.owner;
		GalacticGameScene game = owner.game;
		// minProgress starts at -1, so the day check passes until load sets a real value.
		if (game.playerState.currentStage.id != 29 || !event.viewState.config.planetName.equals("Aalo") || game.gameState.day < this.minProgress) {
			return false;
		}

		AaloMission3 next = (AaloMission3) owner.getMission(89);
		// Mission 89 is set up from player.day plus 1.
		next.minDay = game.gameState.day + 1;
		owner.setMissionState(next, true);
		owner.setMissionActive(this.missionId, false);
		String[] messages = this.messages;
		DialogMessage[] lines = new DialogMessage[messages.length];

		for (int i = 0; i < messages.length; i++) {
			DialogMessage line = new DialogMessage();
			lines[i] = line;
			line.text = messages[i];
			line.kind = 1;
			if (i >= 0) {
				line.portrait = ShipCatalog.characterAtlas2Frame30Sprite;
				line.portraitUvs = ShipCatalog.characterAtlas2Frame30Uvs;
			}
		}

		// Sets faction 3's relation to 900 and its standing to 5, before the system assets are
		// released.
		Faction faction = game.playerState.factions[3];
		faction.relation = 900;
		faction.standing = 5;
		game.saveFactions(false);
		event.tutorialOverlay.show(lines, this);
		return true;
	}

	@Override
	public final void onResponse(ArtifactDialog dialog) {
		// Each dialog response starts transition (3, 5).
		dialog.startTransition(3, 5);
	}

	@Override
	public final void onComplete(int index, String value) {
	}

	@Override
	public final void onReset() {
	}

	@Override
	public final String toSaveString() {
		return UiHelpers.appendIntAndConcat(new StringBuilder(), this.minProgress, "@", "V1;");
	}

	@Override
	public final void load(String data) {
		int end = data.indexOf(59);
		this.minProgress = Integer.parseInt(UiHelpers.parseSubstring(1, end, end, 1, data).split("@")[0]);
	}
}
