/*
 * Builds a fleet-control screen: on entry it creates a title, a four-section stance menu and one
 * framed card per fleet member showing its ship, shield and hull bars and current stance name. A
 * touch-up on a card only records it in selectedCard, and the next update() applies it: it
 * highlights the card, shows the menu and marks that member's stance section. Picking a menu
 * section writes its lockId into the member's tier, relabels the card and sets replanRequested on
 * the owner's AiController. The built menu is parked in previousMenu, and stanceMenu is non-null
 * only while a card is active, so the menu receives touches and ticks only then.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class ShipyardScreen extends UiScreen {
	
	public TextSprite titleLabel;
	/**
	 * Cards in creation order; update() treats the card at index 0 as one that cannot become
	 * active.
	 */
	public ArrayList stanceCards;
	/**
	 * The card currently highlighted; null when none, and in that case stanceMenu is also null.
	 */
	public HighlightGroup activeCard;
	
	/**
	 * Pending tap recorded by onTouch and consumed on the next update(), so sprite state changes
	 * only inside update().
	 */
	public HighlightGroup selectedCard;
	public ArrayList updatables;
	public ArrayList animations;
	
	/**
	 * Section whose entries 0 (background) and 1 (arrow) are enabled; only those two entries are
	 * ever toggled.
	 */
	public TargetLock selectedStance;
	/**
	 * Menu that receives touches and ticks; stays null until a card is activated.
	 */
	public ScrollableSections stanceMenu;
	/**
	 * Holds the built menu while it is hidden.
	 */
	public ScrollableSections previousMenu;
	
	@Override
	public final void onEnter() {
		super.onEnter();
		GameContext context = GameController.resources;
		
		float baseSize = context.missions.scaleX;
		final int screenWidth = context.gameState.width;
		
		float leftEdgeX = scene.leftEdgeX;
		float backLabelY = scene.backLabelY;
		
		TextLabel titleText = new TextLabel(); // panel title
		titleText.visible = true;
		titleText.mode = 1;
		titleText.positionX = context.missions.mediumText/2.0f + touchStartY;
		titleText.positionY = backLabelY;
		titleText.scale = context.missions.mediumText*1.5f;
		titleText.scaleY = context.missions.mediumText*1.5f;
		titleText.lineHeight = 1.05f*titleText.scaleY;
		titleText.positionZ = 4005.0f;
		titleText.text = context.activity.getString(R.string.ui_status_tabs_title_fleetcontrol);
		
		titleLabel = UiHelpers.bindLabel(context.ui, R.drawable.font_lettergothicstd_large_white, titleText, 14);
		
		
		// Six medium-text heights below the back label; the first row of cards is placed from
		// here.
		float menuTop = backLabelY-context.missions.mediumText*6;
		stanceMenu = new ScrollableSections();
		
		final float sectionSize = context.missions.scaleX;
		final float sectionHeight = sectionSize*0.25f;
		ArrayList sections = new ArrayList();
		
		final String[] descriptions = new String[4];
		final String[] titles = new String[4];
		
		titles[0] = context.activity.getString(R.string.ui_status_fleetcontrol_stance_title_evasive);
		titles[1] = context.activity.getString(R.string.ui_status_fleetcontrol_stance_title_closeorder);
		titles[2] = context.activity.getString(R.string.ui_status_fleetcontrol_stance_title_defensive);
		titles[3] = context.activity.getString(R.string.ui_status_fleetcontrol_stance_title_aggressive);
		
		descriptions[0] = context.activity.getString(R.string.ui_status_fleetcontrol_stance_description_evasive);
		descriptions[1] = context.activity.getString(R.string.ui_status_fleetcontrol_stance_description_closeorder);
		descriptions[2] = context.activity.getString(R.string.ui_status_fleetcontrol_stance_description_defensive);
		descriptions[3] = context.activity.getString(R.string.ui_status_fleetcontrol_stance_description_aggressive);
		
		// lockId is the stance index 0..3, matching the order of titles and the tier value;
		// history order matters because update() reads index 0 as the background and index 1 as
		// the arrow.
		for(int stance = 0; stance < 4; stance++)
		{
			final TargetLock section = new TargetLock();
			section.lockId = stance;
			section.posY = sectionHeight;
			
			final float width = context.gameState.width;
			final float x = width-0.45f*sectionSize;
			final float y = 0.88f*sectionSize/2.0f;
			final float posY = section.posY;
			
			final Sprite3 sprite = new Sprite3(true, x, 0.0f, y, posY, 3970.0f, 1, 1.0f, true, true);
			sprite.setTexture(context.ui.findSlot(R.drawable.white));
			sprite.color = GameUtil.packRgb(50, 100, 137);
			
			// Disabled until this stance is selected, like the arrow below.
			SpriteNode backgroundNode = sprite.getChild(18); // highlight behind the selected stance
			backgroundNode.enabled = false;
			section.history.add(backgroundNode);
			
			final float arrowX = context.gameState.width-0.88f*sectionSize;
			final float arrowSize = 0.1f*sectionSize;
			
			final Sprite3 arrowSprite = new Sprite3(true, arrowX, 0.0f, arrowSize, arrowSize, 3980.0f, 1, 1.0f, true, true);
			SpriteNode arrowNode = UiHelpers.bindSpriteTexture(context.ui, R.drawable.ui_selection_arrow, arrowSprite, 17); // selection arrow
			arrowNode.enabled = false;
			section.history.add(arrowNode);
			
			final Sprite3 separatorSprite = new Sprite3(true, context.gameState.width-0.45f*sectionSize, -section.posY, 0.88f*sectionSize/2.0f, 0.5f, 3990.0f, 1, 0.4f, true, true);
			separatorSprite.setTexture(context.ui.findSlot(R.drawable.white));
			section.history.add(separatorSprite.getChild(17)); // separator line
			
			TextLabel stanceText = new TextLabel(); // stance title and description
			stanceText.visible = true;
			stanceText.mode = 1;
			final float lerpOffset = UiHelpers.lerpOffset(sectionSize, 0.55f, context.gameState.width, -sectionSize*0.25f);
			stanceText.positionX = lerpOffset;
			stanceText.positionY = 0.0f;
			stanceText.scale = context.missions.mediumText;
			stanceText.scaleY = context.missions.mediumText;
			stanceText.lineHeight = 1.1f*stanceText.scaleY;
			stanceText.positionZ = 4005.0f;
			stanceText.wordWrap = true;
			stanceText.maxWidth = 0.7f*sectionSize;
			stanceText.centerVertically = true;
			stanceText.text = titles[stance]+"\n"+"½"+descriptions[stance]+"½";
			stanceText.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
			section.history.add(stanceText.getOrCreateCache(9));
			
			
			sections.add(section);
		}
		// All four sections go into one scrollable menu.
		stanceMenu.init(sections, baseSize*0.9f);
		
		// Kept aside and hidden until a card is chosen.
		previousMenu = stanceMenu;
		stanceMenu = null;
		
		// Cards are squares with half-size 0.4 of scaleX, so this offset places the first card's
		// left edge at touchStartY and its top edge at menuTop.
		final float cardOffset = baseSize*0.4f;
		float cardX = touchStartY+cardOffset;
		float cardY = menuTop-cardOffset;
		for(int i = 0; i < state.gameState.units.size(); ++i)
		{
			final FleetMember member = (FleetMember)state.gameState.units.get(i);
			// Members without an owner are skipped because the card reads owner stats, weapons and
			// session.
			if(member==null || member.owner==null) continue;
			
			final HighlightGroup card = new HighlightGroup();
			// alphaTarget and alphaCurrent hold the card centre x and y; onTouch hit-tests against
			// them using scale as half-size.
			card.alphaTarget = cardX;
			card.alphaCurrent = cardY;
			card.layout = member;
			// Stance names indexed by tier, used for the card's label here and when the stance
			// changes.
			card.labels = new String[] { context.activity.getString(R.string.ui_status_fleetcontrol_stance_title_evasive), context.activity.getString(R.string.ui_status_fleetcontrol_stance_title_closeorder), context.activity.getString(R.string.ui_status_fleetcontrol_stance_title_defensive), context.activity.getString(R.string.ui_status_fleetcontrol_stance_title_aggressive) };
			
			final float cardSize = context.missions.scaleX;
			card.children = new ArrayList();
			final float scale = cardSize*0.4f;
			card.scale = scale; // half-size of the card frame
			
			// Four thin white strips form the frame: centerButton is the top edge, leftButton the
			// bottom, rightButton the left and extraButton the right.
			final float top = cardY+scale;
			final Sprite3 topEdge = new Sprite3(true, cardX, top, scale, 1.0f, -4700.0f, 1, 0.2f, true, true);
			card.centerButton = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, topEdge, 28);
			card.children.add(card.centerButton);
			
			final float bottom = cardY-scale;
			final Sprite3 bottomEdge = new Sprite3(true, cardX, bottom, scale, 1.0f, -4700.0f, 1, 0.2f, true, true);
			card.leftButton = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, bottomEdge, 28);
			card.children.add(card.leftButton);
			
			final float left = cardX-scale;
			final Sprite3 leftEdge = new Sprite3(true, left, cardY, 1.0f, scale, -4700.0f, 1, 0.2f, true, true);
			card.rightButton = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, leftEdge, 28);
			card.children.add(card.rightButton);
			
			final float right = cardX+scale;
			final Sprite3 rightEdge = new Sprite3(true, right, cardY, 1.0f, scale, -4700.0f, 1, 0.2f, true, true);
			card.extraButton = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, rightEdge, 28);
			card.children.add(card.extraButton);
			
			final float shipSize = cardSize*0.3f;
			final SceneSettings type = ShipCatalog.shipTypes[card.layout.typeIndex];
			Texture source = type.texture;
			Texture texture = type.damageTexture;

			// The prototype ship swaps in dedicated UI and damage textures instead of its catalog
			// ones.
			if (type.id == ShipCatalog.prototypeSpec.id) {
				source = context.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
				texture = context.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
			}
			
			final TexturedSprite shipSprite = new TexturedSprite();
			shipSprite.visible = true;
			shipSprite.mode = 5;
			shipSprite.mirrored = false;
			
			// Height follows the ship's aspect: with shipSize 30, width 100 and height 50 the
			// divisor is 100/100 = 1, so scaleY is 30, then capped at height times scaleX.
			shipSprite.scaleY = shipSize/(type.width/(type.height*2.0f));
			final float maxHeight = type.height*context.missions.scaleX;
			
			if(shipSprite.scaleY>maxHeight) shipSprite.scaleY = maxHeight;
			
			shipSprite.scale = shipSprite.scaleY;
			shipSprite.positionX = cardX;
			shipSprite.positionY = cardY;
			shipSprite.rotation = 0.0f;
			shipSprite.alpha = 1.0f;
			shipSprite.positionZ = 3500.0f;
			shipSprite.setTexture(source);
			shipSprite.setTexture(context.ui.findSlot(R.drawable.black), 1);
			shipSprite.setTexture(context.ui.findSlot(R.drawable.black), 2);
			shipSprite.setTexture(texture, 3);
			
			final ShotEmitter shipBatch = shipSprite.getOrCreateBatch(12);
			card.children.add(shipBatch);
			
			// Armour values copied as floats so updateDamageMask can combine them with the owner's
			// sector damage for this sprite.
			final float[] damageMask = new float[type.armour.length];
			for(int j = 0; j<type.armour.length; j++)
			{
				damageMask[j] = (float)type.armour[j];
			}
			
			Shield.updateDamageMask(type, card.layout.owner.stats.sectorDamage, damageMask, shipBatch);
			
			final float displayScale = context.missions.scaleX;
			
			final float[] shieldUvs = new float[12];
			GameUtil.fillTileUvsRows(2, 512, 32, shieldUvs);
			final float[] rechargeUvs = new float[12];
			GameUtil.fillTileUvsRows(3, 512, 32, rechargeUvs);
			
			final float indicatorHeight = displayScale*16.0f;
			final Sprite3 shieldSprite = new Sprite3(true, 0.0f, 0.0f, shipSize, indicatorHeight, 4000.0f, 1, 0.7f, true, true);
			shieldSprite.setTexture(context.ui.findSlot(R.drawable.ui_hud_indicators_atlas));
			// State 2 selects the recharge tile row; any other state shows the normal shield row.
			shieldSprite.setTexCoords(card.layout.owner.stats.state==2 ? rechargeUvs : shieldUvs);
			final SpriteNode shieldNode = shieldSprite.getChild(8); // shield indicator
			
			final Sprite3 hullSprite = new Sprite3(true, 0.0f, 0.0f, shipSize, indicatorHeight, 4000.0f, 1, 0.7f, true, true);
			hullSprite.setTexture(context.ui.findSlot(R.drawable.ui_hud_indicators_atlas));
			final float[] hullUvs = new float[12];
			GameUtil.fillTileUvsRows(18, 512, 32, hullUvs);
			hullSprite.setTexCoords(hullUvs);
			
			final SpriteNode[] indicators = { shieldNode, hullSprite.getChild(8) };
			
			final SpriteNode shieldBar = indicators[0];
			// Shield bar sits 8 units below the top edge and the hull bar 8 units below that.
			shieldBar.positionY = top - 8.0f;
			final SpriteNode hullBar = indicators[1];
			hullBar.positionY = shieldBar.positionY-8.0f;
			
			final float barLength = shipSize*0.4f;
			final Shield stats = card.layout.owner.stats;
			
			// while recharging, the shield bar shows the recharge progress
			final float shieldLength = (stats.state==2 ? stats.rechargeProgress : stats.shieldEnergy)/stats.maxShield*barLength;
			final float barEnd = barLength*1.2f+left;
			
			// Position shifts with the missing length, so bars of different fill share one anchor:
			// with barLength 12 and length 6, positionX is barEnd minus 6.
			shieldBar.positionX = barEnd-(barLength-shieldLength);
			shieldBar.scale = shieldLength;
			
			final float hullLength = stats.hull/stats.maxHull*barLength;
			
			hullBar.positionX = barEnd-(barLength-hullLength);
			hullBar.scale = hullLength;
			card.children.add(shieldBar);
			card.children.add(indicators[1]);
			
			// Weapon status bars for the owner, anchored just inside the card's right edge at its
			// top.
			final StatusBars bars = card.animator = new StatusBars(state, card.layout.owner, right-0.05f*cardSize, top, card.layout.owner.weapons, type, 0.03f);
			bars.visible = true;
			
			final float labelY = context.missions.mediumText*1.2f+bottom;
			
			// The label text comes from card.labels[tier], so tier must be 0..3.
			final TextLabel stanceLabel = GameUtil.createLabelWithSize(cardX, labelY, scale*2.0f, card.labels[card.layout.tier], GameUtil.packRgb(140, 140, 140), context.missions.mediumText);
			stanceLabel.centerHorizontally = true;
			
			card.panelSkin = stanceLabel.getOrCreateCache(5);
			card.panelSkin.visible = true;
			card.children.add(card.panelSkin);
			
			// The card for unit 0 gets a gold translucent frame and no stance label; update()
			// never activates the first card.
			if(i==0)
			{
				card.leftButton.color = GameUtil.packRgb(255, 201, 71);
				card.centerButton.color = GameUtil.packRgb(255, 201, 71);
				card.rightButton.color = GameUtil.packRgb(255, 201, 71);
				card.extraButton.color = GameUtil.packRgb(255, 201, 71);
				card.leftButton.alpha = 0.55F;
				card.centerButton.alpha = 0.55F;
				card.rightButton.alpha = 0.55F;
				card.extraButton.alpha = 0.55F;
				card.panelSkin.visible = false;
			}
			updatables.add(card);
			stanceCards.add(card);
			// Example with baseSize 100 and width 800: cards step by 85 and a new row starts once
			// cardX plus 40 exceeds 705.
			final float cardStep = 0.85f*baseSize;
			cardX += cardStep;
			if(baseSize*0.4+cardX>context.gameState.width-0.95f*baseSize) // wrap to the next row
			{
				cardX = touchStartY+cardOffset;
				cardY -= cardStep;
			}
		}
	}
	
	@Override
	public final boolean onTouch(MotionEvent event, float f, float f2) {
		final ArrayList cards = this.stanceCards;
		// The base screen gets the first chance at every event.
		if(super.onTouch(event, f, f2)) return true;
		
		// Pointer index comes from bits 8 to 15 of the action; only the first two pointers are
		// handled.
		final int pointerIndex = (event.getAction()&65280)>>8;
		if(pointerIndex>=2||pointerIndex<0||pointerIndex>event.getPointerCount()-1) return false;
		
		switch (event.getAction()&255)
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				if(stanceMenu != null) stanceMenu.onTouchDown(f, f2, pointerIndex, event);
				break;
			case MotionEvent.ACTION_MOVE:
				if(stanceMenu!=null) stanceMenu.onTouchMove(event, f, f2);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// If the menu consumed the release, the card hit test is skipped.
				if(stanceMenu!=null&&stanceMenu.onTouchUp(f, f2, pointerIndex, event)) break;
				
				final float touchX = event.getX(pointerIndex)*f;
				final float touchY = UiHelpers.touchYOffset(f2, GameController.resources.gameState.height, pointerIndex, event);
				
				for(int index = 0; index < cards.size(); ++index)
				{
					final HighlightGroup card = (HighlightGroup)cards.get(index);
					// Strict inside test of the square around the card centre; touches exactly on
					// an edge miss, and the first matching card wins.
					if(touchX<=card.alphaTarget-card.scale) continue;
					if(touchX>=card.alphaTarget+card.scale) continue;
					if(touchY<=card.alphaCurrent-card.scale) continue;
					if(touchY>=card.alphaCurrent+card.scale) continue;
					
					this.selectedCard = card;
					break;
				}
				break;
		}
		
		// Every event that passes the pointer check reports as handled.
		return true;
	}

	@Override
	public final void update(long time)
	{
		final ArrayList animations = this.animations;
		final ArrayList updatables = this.updatables;
		super.update(time);
		
		titleLabel.onTime(time);
		for(int index = 0; index < updatables.size(); ++index)
		{
			((TimeListener)updatables.get(index)).onTime(time);
		}
		for(int index = 0; index < animations.size(); ++index)
		{
			((TimeListener)animations.get(index)).onTime(time);
		}
		
		// Applies a tap recorded by onTouch since the last tick.
		HighlightGroup selectedCard = this.selectedCard;
		if(selectedCard!=null)
		{
			// Tapping the first card clears the selection, which deactivates any active card and
			// hides the menu below.
			if(selectedCard==stanceCards.get(0)) this.selectedCard = null;
			
			if(activeCard!=null)
			{
				activeCard.setHighlighted(false);
			}
			
			activeCard = this.selectedCard;
			this.selectedCard = null;
			
			if(activeCard!=null) activeCard.setHighlighted(true);
			if(activeCard == null) stanceMenu = null;
			
			else
			{
				// Restores the menu and moves the marker from the old stance section to the one
				// matching the member's tier.
				stanceMenu = previousMenu;
				
				if (selectedStance != null)
				{
					((SpriteNode)selectedStance.history.get(0)).enabled = false;
					((SpriteNode)selectedStance.history.get(1)).enabled = false;
				}
				
				final int stanceIndex = activeCard.layout.tier;
				selectedStance = (TargetLock)stanceMenu.sections.get(stanceIndex);
				
				((SpriteNode)selectedStance.history.get(0)).enabled = true;
				((SpriteNode)selectedStance.history.get(1)).enabled = true;
			}
		}
		
		if(stanceMenu!=null)
		{
			// selectedSection is read and reset every tick, so each menu pick is applied once.
			stanceMenu.onTime(time);
			
			final TargetLock selectedSection = stanceMenu.selectedSection;
			stanceMenu.selectedSection = null;
			// Nothing new was chosen, or the already-marked stance was tapped again.
			if(selectedSection==null||selectedSection==selectedStance) return;
			if(selectedStance!=null)
			{
				((SpriteNode)selectedStance.history.get(0)).enabled = false;
				((SpriteNode)selectedStance.history.get(1)).enabled = false;
			}
			selectedStance = selectedSection;
			
			((SpriteNode)selectedStance.history.get(0)).enabled = true;
			((SpriteNode)selectedStance.history.get(1)).enabled = true;
			
			// activeCard is set here because stanceMenu is non-null only while a card is active.
			activeCard.layout.tier = selectedStance.lockId;
			
			activeCard.panelSkin.setText(activeCard.labels[activeCard.layout.tier]);
			
			AiController session = activeCard.layout.owner.ownerSession;
			// Flags the owner's AI to plan again under the new stance.
			session.replanRequested = true;
		}
	}
	
	/**
	 * Leaving, returning and exiting need no work on this screen.
	 */
	@Override
	public final void onLeave() {}
	
	@Override
	public final void onReturn() {}
	
	@Override
	public final void onExit() {}

	/**
	 * Only stores the scene through UiScreen; all layout is built in onEnter.
	 */
	public ShipyardScreen(final GalacticGameScene state)
	{
		super(state);
	}
}
