/*
 * A trigger on the planet with planetType 36456 that offers a paid deal once for each randomSeed
 * value of the planet view. tryStart builds an intro dialog the first time (variant -1) and a
 * shorter repeat offer later, then records day + 1 in variant, the value saved by toSaveString.
 * onResponse handles the yes/no answer: accepting with enough credits deducts 1000000 and adds a
 * status-effect record, and stage makes sure only the first response of a visit is acted on.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class Mission133Trigger extends Mission implements ResponseListener
{
	// fields:
	public int stage = 0;
	/**
	 * randomSeed of the last view that showed the offer; a different seed re-arms the trigger.
	 */
	public int lastKey = -1;
	public final String[] texts;
	/**
	 * -1 until the offer has been shown once; afterwards day + 1 from that showing, and saved.
	 */
	public int variant = -1;
	
	public Mission133Trigger(final StoryMissionManager manager)
	{
		super(manager);
		
		// set stuff:
		missionId = 133;
		texts = GameController.resources.activity.getResources().getStringArray(R.array.storymission133);
	}
	
	@Override
	public final String toSaveString()
	{
		// write header and value:
		return UiHelpers.appendIntAndConcat(new StringBuilder(), variant, "@", "V1;");
	}
	
	@Override
	public final void onResponse(final ArtifactDialog dialog)
	{
		// check for follow-up:
		if(stage == 0)
		{
			// determine text value to display:
			final String[] values;
			// pressedRight is the accept button; the other button shows the "not yet" text and
			// nothing changes.
			if(dialog.pressedRight)
			{
				final GalacticGameScene game = owner.game;
				final GalacticGameScene screen = owner.game;
				// Accepting needs credits of at least 1000000, which is then deducted. Example:
				// 1200000 leaves 200000.
				if(game.gameState.credits >= 1000000)
				{
					// display good response:
					values = new String[] { GameController.resources.activity.getString(R.string.storymission133_successfulpurchase) };
					
					// add record entry:
					StoryMissionManager mgr = owner;
					// On purchase the trigger is deactivated, so the offer no longer appears.
					mgr.setMissionActive(missionId, false);
					screen.gameState.credits -= 1000000;
					StatusEffectRule rule = new StatusEffectRule(1);
					rule.systemId = -1;
					rule.description = GameController.resources.activity.getString(R.string.storymission133_missiondescription);
					rule.title = GameController.resources.activity.getString(R.string.storymission133_missiontitle);
					rule.storyId = 133;
					rule.manifest = "";
					screen.storyTracker.addMission(rule);
				}
				else
				{
					// display bad reponse:
					values = new String[] { GameController.resources.activity.getString(R.string.storymission133_notenoughcredits) };
				}
			}
			else
			{
				// not yet:
				values = new String[] { GameController.resources.activity.getString(R.string.storymission133_notyet) };
			}
			
			// build message:
			final DialogMessage[] messages = new DialogMessage[values.length];
			for(int i = 0; i < values.length; i++)
			{
				// build message:
				final DialogMessage message = new DialogMessage();
				messages[i] = message;
				message.text = values[i];
				message.kind = 1;
				message.portrait = ShipCatalog.characterAtlas2Frame60Sprite;
				message.portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
			}
			
			// display response:
			dialog.show(messages, this);
		}
		
		// update state:
		stage = 1;
	}
	
	@Override
	public final void load(final String data)
	{
		// get header:
		final int i = data.indexOf(';');
		// Only the first '@'-separated field is read; it restores variant.
		final String[] values = UiHelpers.parseSubstring(1, i, i, 1, data).split("@");
		
		// store body state:
		variant = Integer.parseInt(values[0]);
	}
	
	@Override
	public final void onComplete(int response, final String mission) { }
	
	@Override
	public final void onReset() { }
	
	@Override
	public final boolean tryStart(final PlanetOverview event)
	{
		// check if the target is correct:
		final RingsBackdrop target = event.viewState;
		if(target.config.planetType != 36456) return false;
		
		// check if the survey was already done for the current random value:
		final int key = event.randomSeed;
		// The same seed never shows the offer twice; a new seed resets stage so a fresh answer is
		// handled.
		if(lastKey != key)
		{
			// initialize stage:
			stage = 0;
			
			// store key:
			lastKey = key;
			
			// store variant value:
			final int variant = this.variant;
			final GameContext c = GameController.resources;
			final String[] texts = this.texts;
			final DialogMessage[] messages;
			if(variant == -1)
			{
				// build message:
				messages = new DialogMessage[texts.length - 1];
				for(int i = 0; i < texts.length; i++)
				{
					if(i == 3) continue;
					final int i2 = i == 4 ? 3 : i;
					final DialogMessage message = new DialogMessage();
					messages[i2] = message;
					message.text = texts[i];
					message.kind = 1;
					if(i2 >= 0)
					{
						message.portrait = ShipCatalog.characterAtlas2Frame60Sprite;
						message.portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
					}
					
					// store messages:
					if(i == 4)
					{
						messages[i2].positiveLabel = c.activity.getString(R.string.storymission133_positivebutton);
						messages[i2].negativeLabel = c.activity.getString(R.string.storymission133_negativebutton);
					}	
				}					
			}
			else
			{
				// Repeat visits show only texts 3 and 4, in slots 0 and 1, with the buttons on the
				// second page.
				messages = new DialogMessage[2];
				for(int i = 3; i < texts.length; i++)
				{
					final int i2 = i - 3;
					final DialogMessage message = new DialogMessage();
					messages[i2] = message;
					message.text = texts[i];
					message.kind = 1;
					if(i >= 0)
					{
						message.portrait = ShipCatalog.characterAtlas2Frame60Sprite;
						message.portraitUvs = ShipCatalog.characterAtlas2Frame60Uvs;
					}
					if(i == 4)
					{
						messages[i2].positiveLabel = c.activity.getString(R.string.storymission133_positivebutton);
						messages[i2].negativeLabel = c.activity.getString(R.string.storymission133_negativebutton);
					}	
				}
			}
			// Marks the intro as seen, so later visits use the short branch; this value is what
			// toSaveString saves.
			this.variant = owner.game.gameState.day + 1;
			
			// display message:
			event.tutorialOverlay.show(messages, this);
			return true;
		}
		
		// nope:
		return false;
	}
}
