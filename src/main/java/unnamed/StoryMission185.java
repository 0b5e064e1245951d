/*
 * On a visit to the planet named Wayla while the current stage level is 84 and day is at least
 * minProgress, deactivates itself and shows each string of its story array with one portrait. It
 * then adds two MissionTask3 battles aimed at Wayla's planet type. The first carries this
 * mission's id as storyId and a battle-over text; the second uses story id 875681, six ships and
 * hidden set to 2. onComplete removes the missions under 875681, and onReset reactivates mission
 * 186 when it exists.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/** On a visit to Wayla in stage 84, shows the story messages and starts two battle missions. */
public final class StoryMission185	extends Mission implements ResponseListener
{
	// ----- Configuration -----
	public int minProgress = -1;
	// -------------------------
	
	public final String missionTexts[];

	public StoryMission185(StoryMissionManager parent)
	{
		super(parent);
		missionId = 185;
		missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission185);
	}

	@Override
	public String toSaveString()
	{
		// Only minProgress is saved; load reads it back as the first '@' field after the first
		// ';'.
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
		// Removes every mission under story id 875681, the second battle task added by tryStart.
		owner.game.storyTracker.removeMissionsByStory(875681);
	}

	@Override
	public void onReset()
	{
		// Goes back to mission 186.
		Mission s6 = owner.getMission(186);
		if(s6 != null)
			owner.setMissionState((StoryMission186) s6, true);
	}

	@Override
	public boolean tryStart(PlanetOverview menu)
	{
		if(owner.game.playerState.currentStage.level == 84 && menu.viewState.config.planetName.equals("Wayla") && owner.game.gameState.day >= minProgress) {
			// The mission is deactivated before the messages are shown and the tasks are added.
			owner.setMissionActive(missionId, false);

			// Shows every story message.
			DialogMessage messageList[] = new DialogMessage[missionTexts.length];
			for(int i = 0; i < ((DialogMessage[]) (messageList)).length; i++) {
				messageList[i] = new DialogMessage();
				messageList[i].kind = 1;
				messageList[i].text = missionTexts[i];
				// Since i is never negative, every message gets the same portrait.
				if(i >= 0) { messageList[i].portrait = ShipCatalog.characterAtlas3Frame2Sprite; messageList[i].portraitUvs = ShipCatalog.characterAtlas3Frame2Uvs; }
			}

			menu.tutorialOverlay.show(messageList, this);

			SectorInfo stage = ((SectorInfo) owner.game.playerState.stagesById.get(84));
			Planet originPlanet = owner.game.playerState.findCharacterByName("Wayla");

			MissionTask3 task = new MissionTask3(0);
			// pendingFaction takes the level of stage 84, looked up from stagesById.
			task.targetId = originPlanet.planetType; task.pendingFaction = stage.level;
			task.storyId = missionId;
			task.reward = 0;
			task.shipIds = new int[] {ShipCatalog.irohaemTitan.id}; task.shipLevel = 6;
			task.escortIds = new int[0]; task.escortLevel = 7; task.systemId = 68;
			task.title = GameController.resources.activity.getString(R.string.storymission185_missiontitle);
			task.description = GameController.resources.activity.getString(R.string.storymission185_missiondescription);
			task.successText = ""; task.extraData = GameController.resources.activity.getString(R.string.storymission185_missionbattleover); task.failText = "";
			owner.game.storyTracker.addMission(task);
			
			task = new MissionTask3(0);
			task.targetId = originPlanet.planetType; task.pendingFaction = stage.level;
			task.storyId = 875681;
			task.reward = 0;
			// The second task faces six ships: one altSpriteL1, two bombers and three
			// destroyerReserve ships.
			task.shipIds = new int[] {ShipCatalog.altSpriteL1.id, ShipCatalog.bomberShipType.id, ShipCatalog.bomberShipType.id, ShipCatalog.destroyerReserve.id, ShipCatalog.destroyerReserve.id, ShipCatalog.destroyerReserve.id}; task.shipLevel = 6;
			task.escortIds = new int[0]; task.escortLevel = 7; task.systemId = 68;
			task.title = GameController.resources.activity.getString(R.string.storymission185_missiontitle);
			task.description = GameController.resources.activity.getString(R.string.storymission185_missiondescription);
			task.successText = ""; task.extraData = ""; task.failText = "";
			// Only the second task gets hidden 2.
			task.hidden = 2;
			owner.game.storyTracker.addMission(task);

			return true;
		}
		return false;
	}
}
