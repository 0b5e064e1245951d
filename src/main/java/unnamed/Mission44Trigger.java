/*
 * Fires when the player views planet "Bounty" in stage 245, with no day check. When it fires it
 * turns itself off and sets up mission 45 with a required level one above the current day. It then
 * builds a blank Mission4 for system 245 with empty messages and no target item, adds it to the
 * story tracker and finally shows the dialog. nextLevel is the saved value, written with a "V1;"
 * header and an '@' end mark. texts must be assigned before tryStart, which reads its length.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission44Trigger extends Mission implements ResponseListener
{
	// fields:
	public int nextLevel;
	public String[] texts;
	
	public Mission44Trigger(final StoryMissionManager manager)
	{
		super(manager);
	}
	
	@Override
	public final String toSaveString()
	{
		// write header and value:
		return UiHelpers.appendIntAndConcat(new StringBuilder(), nextLevel, "@", "V1;");
	}
	
	@Override
	public final void onResponse(final ArtifactDialog dialog) { }
	
	@Override
	public final void load(final String data)
	{
		// get header:
		final int i = data.indexOf(';');
		// The text after the header is split on '@' and its first piece is parsed; a piece that is
		// not a number throws NumberFormatException.
		final String[] values = UiHelpers.parseSubstring(1, i, i, 1, data).split("@");
		
		// store body state:
		nextLevel = Integer.parseInt(values[0]);
	}
	
	@Override
	public final void onComplete(int response, final String mission) { }
	
	@Override
	public final void onReset() { }
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		// test event:
		final String[] texts = this.texts;
		final StoryMissionManager manager = owner;
		final GalacticGameScene game = manager.game;
		// screen and game hold the same scene object.
		final GalacticGameScene screen = manager.game;
		// Only the stage and the planet name are checked, so the first matching view fires the
		// trigger.
		if(game.playerState.currentStage.id != 245 ||
			!event.viewState.config.planetName.equals("Bounty")) return false;
		
		// disable event:
		manager.setMissionActive(missionId, false);
		
		// set next state:
		final Mission m = manager.getMission(45);
		// When mission 45 is not registered, the step is skipped; when it is, the cast requires a
		// BountyStoryStep.
		if(m != null)
		{
			// create mission:
			final BountyStoryStep next = (BountyStoryStep)m;
			// The next step needs day strictly above the current value, so it cannot start at
			// the same level.
			next.requiredLevel = screen.gameState.day + 1;
			manager.setMissionState(next, true);
		}
		
		// build message:
		final DialogMessage[] messages = new DialogMessage[texts.length];
		for(int i = 0; i < texts.length; i++)
		{
			// build message:
			final DialogMessage message = new DialogMessage();
			messages[i] = message;
			message.text = texts[i];
			message.kind = 1;
			// Always true for a loop index, so every message gets this portrait.
			if(i >= 0)
			{
				message.portrait = ShipCatalog.altMeshH2;
				message.portraitUvs = ShipCatalog.altUvI2;
			}			
		}
		
		// create mission:
		Mission4 m2 = new Mission4(1);
		m2.manifest = " ";
		m2.hidden = 0;
		// The mission gets -1 as its own id and this trigger's id as storyId.
		m2.missionId = -1;
		m2.storyId = missionId;
		m2.faction = null;
		m2.systemId = 245;
		// triggerStage and targetItem are both -1 and quantity is 0, so the mission names no
		// planet or item.
		m2.triggerStage = -1;
		m2.targetItem = -1;
		m2.quantity = 0;
		m2.failMessage = "";
		m2.failMessageAlt = "";
		m2.successMessage = "";
		m2.bonus = 0;
		m2.description = GameController.resources.activity.getString(R.string.storymission44_description);
		m2.title = GameController.resources.activity.getString(R.string.storymission44_title);
		screen.storyTracker.addMission(m2);
		
		// display message:
		event.tutorialOverlay.show(messages, this);
		return true;
	}
}
