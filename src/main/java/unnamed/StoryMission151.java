package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * On a visit to planet 378329, shows one story message for each step between the stored and the reached step. Once the
 * last step is reached, the mission ends and the return mission for the chosen side starts.
 */
public final class StoryMission151 extends Mission implements ResponseListener {

	// ----- Configuration -----
	public int minProgress = -1;
	// -------------------------
	
	public final String missionTexts[];

	public StoryMission151(StoryMissionManager parent)
	{
		super(parent);
		missionId = 151;
		missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission151);
	}

	@Override
	public String toSaveString()
	{
		return UiHelpers.appendIntAndConcat(new StringBuilder(), minProgress, "@", "V1;");
	}

	@Override
	public void onResponse(ArtifactDialog box)
	{
	}

	@Override
	public void load(String data)
	{
		int semi = data.indexOf(';');
		minProgress = Integer.parseInt(UiHelpers.parseSubstring(1, semi, semi, 1, data).split("@")[0]);
	}

	@Override
	public void onComplete(int questId, String battleState)
	{
	}

	@Override
	public void onReset()
	{
	}

	@Override
	public boolean tryStart(PlanetOverview menu)
	{
		// Fires on every visit to planet 378329 while day is at least minProgress; with the
		// default of -1, any day of -1 or more passes.
		if(menu.viewState.config.planetType == 378329 && owner.game.gameState.day >= minProgress) {
			// The thousands hold the step already shown, the rest the step reached (at most 9).
			int oldReputation = owner.game.gameState.shield / 1000;
			// The remainder holds the reached step and the quotient the shown step, so shield 3005
			// gives an old step of 3 and a new step of 5.
			int newReputation = owner.game.gameState.shield % 1000;
			if (newReputation > 9) newReputation = 9;

			// Nothing new to show returns false, so repeat visits do nothing until the reached
			// step changes.
			if(newReputation != oldReputation) {
				// rep walks from the shown step to the reached one and ends equal to
				// newReputation. It is then stored in the thousands, so 3005 becomes 5005.
				int rep = oldReputation;

				// Health rises once per shown batch, not once per step.
				owner.game.gameState.day++;
				
				// One opening message, one per step, plus a closing one when step 9 is reached.
				// Old 3 and new 5 gives 3 messages. Old 3 and new 9 gives 8 messages: the opening,
				// steps 3 to 8, then the closing.
				int messages = newReputation - oldReputation + (newReputation >= 9 ? 1 : 0) + 1;
				DialogMessage messageList[] = new DialogMessage[messages];
				String storyMessages[] = this.missionTexts;
				
				// Shows a message for every step reached.
				for(int i = 0; i < messages; i++) {
					messageList[i] = new DialogMessage();
					DialogMessage dlg = messageList[i];
					dlg.kind = 1;
					if(i == 0) {
						dlg.text = rep == 0 ? storyMessages[0] : storyMessages[1];
						dlg.portrait = ShipCatalog.characterAtlas2Frame63Sprite; dlg.portraitUvs = ShipCatalog.characterAtlas2Frame63Uvs;
					} else if(rep < 9) {
						dlg.portrait = GameController.resources.ui.findSlot(R.drawable.artifact_atlas);
						float tileUvs[] = new float[12];
						GameUtil.fillTileUvsRows(rep, 512, 128, tileUvs);
						// Step messages use indices 2 to 10 for steps 0 to 8 and the closing uses
						// index 11, so the text array needs at least 12 entries.
						dlg.portraitUvs = tileUvs; dlg.text = storyMessages[rep+2];
						rep++;
					} else {
						dlg.text = storyMessages[11];
						dlg.portrait = ShipCatalog.characterAtlas2Frame63Sprite; dlg.portraitUvs = ShipCatalog.characterAtlas2Frame63Uvs;
					}
				}

				menu.tutorialOverlay.show(messageList, this);

				// Stores the shown step.
				owner.game.gameState.shield = rep * 1000 + newReputation;

				if (newReputation >= 9) {
					owner.setMissionActive(missionId, false);

					// A positive standing with faction 6 picks stage 6 of mission 189, sector 102
					// and Makat; otherwise it picks stage 7, sector 71 and Vuila.
					boolean irohaemGood = owner.game.playerState.factions[6].standing > 0;
					IrohaQuilentyaStoryTask taskM = ((IrohaQuilentyaStoryTask) owner.getMission(189));
					taskM.stage = !irohaemGood ? 7 : 6;
					owner.setMissionState(taskM, true);

					SectorInfo stage = ((SectorInfo) owner.game.playerState.stagesById.get(102));
					Planet originPlanet = owner.game.playerState.findCharacterByName("Makat");
					if(!irohaemGood) {
						stage = ((SectorInfo) owner.game.playerState.stagesById.get(71));
						originPlanet = owner.game.playerState.findCharacterByName("Vuila");
					}
					// Creates the return mission for the chosen side.
					Mission4 m4 = new Mission4(1);
					m4.manifest = ""; m4.failCount = 0;
					m4.lastFailStage = -1; m4.storyId = missionId;
					m4.faction = null;
					m4.systemId = stage.level; m4.triggerStage = originPlanet.planetType;
					m4.targetItem = ShipCatalog.escortShip.id; m4.quantity = 0;
					m4.failMessage = ""; m4.failMessageAlt = ""; m4.successMessage = ""; m4.bonus = 0;
					if(irohaemGood)
						m4.title = GameController.resources.activity.getString(R.string.storymission151_missiontitle_irohaem);
					else
						m4.title = GameController.resources.activity.getString(R.string.storymission151_missiontitle_quilentya);
					m4.description = GameController.resources.activity.getString(R.string.storymission151_missiondescription);
					owner.game.storyTracker.addMission(m4);
					
					return true;
				}
				return true;
			}
			return false;
		} else
			return false;
	}

}
