/*
 * On a visit to a planet of type 378329 with day at least minProgress, which defaults to 0, resets
 * gameState.cursor to -1, deactivates itself and shows its story strings with one portrait. It
 * then adds a Mission4 asking for 30 of the courier ship item, with trigger stage 36456 and this
 * mission's id as storyId. onComplete later arms mission 217 so that it needs a higher day.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

/** On a visit to planet 378329, shows the story messages and starts a delivery mission. */
public final class StoryMission216	extends Mission implements ResponseListener
{
	// ----- Configuration -----
	public int minProgress = 0;
	// -------------------------
	
	public final String missionTexts[];

	public StoryMission216(StoryMissionManager parent)
	{
		super(parent);
		missionId = 216;
		missionTexts = GameController.resources.activity.getResources().getStringArray(R.array.storymission216);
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
		// Activates mission 217 for the next progress step.
		Mission s6 = owner.getMission(217);
		// If mission 217 is not found, nothing is armed; if it is another type, the cast throws
		// ClassCastException.
		if(s6 != null) {
			StoryMission217 cTrigger = (StoryMission217) s6;
			// Mission 217 is set to need one more day than the current value, so it can't start
			// until day rises.
			cTrigger.requiredProgress = owner.game.gameState.day + 1;
			owner.setMissionState(cTrigger, true);
		}
	}

	@Override
	public void onReset()
	{
	}

	@Override
	public boolean tryStart(PlanetOverview menu)
	{
		if(menu.viewState.config.planetType == 378329 && owner.game.gameState.day >= minProgress) {
			// The cursor is set to -1 before the mission is deactivated and the messages are
			// shown.
			owner.game.gameState.cursor = -1;
			owner.setMissionActive(missionId, false);

			// Shows every story message.
			DialogMessage messageList[] = new DialogMessage[missionTexts.length];
			for(int i = 0; i < ((DialogMessage[]) (messageList)).length; i++) {
				messageList[i] = new DialogMessage();
				messageList[i].kind = 1;
				messageList[i].text = missionTexts[i];
				if(i >= 0) { messageList[i].portrait = ShipCatalog.characterAtlas2Frame61Sprite; messageList[i].portraitUvs = ShipCatalog.characterAtlas2Frame61Uvs; }
			}

			menu.tutorialOverlay.show(messageList, this);

			Mission4 m4 = new Mission4(0);
			m4.quantity = 30; m4.targetItem = ShipCatalog.courierShip.id;
			m4.failMessageAlt = ""; m4.bonus = 0;
			m4.triggerStage = 36456;
			// A systemId of -1 ties the delivery to no system.
			m4.systemId = -1;
			m4.storyId = missionId;
			m4.successMessage = "";
			m4.title = GameController.resources.activity.getString(R.string.storymission216_missiontitle);
			m4.description = GameController.resources.activity.getString(R.string.storymission216_missiondescription);
			owner.game.storyTracker.addMission(m4);

			return true;
		}
		return false;
	}
}
