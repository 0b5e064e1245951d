/*
 * Shows the Overhaul screen for one subsystem slot of a fleet member. The player sees the models
 * that can go in the slot and buys one to replace the installed model. onEnter builds a list with
 * one row per entry in slotIds, plus hidden detail labels and a disabled buy button, all kept in
 * widgets. When update sees a newly tapped row, it fills in the details for the chosen model. It
 * then enables the button only if the model differs from the installed one and the player has
 * enough credits. Pressing the enabled button installs the model, recomputes the ship and deducts
 * the cost stored at selection time.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * Screen that lets the player replace the model installed in a ship subsystem slot.
 */
public final class PlanetOverhaulScreen extends TouchableHudElement{
	public ScrollableSections slotList;
	public ArrayList slotIds;
	public SpriteNode modelPanel, upgradeArrow;
	public TextSprite overhaulDescription,
			   modelNameLabel, buyButton, descriptionLabel, statsLabel, creditsLabel, maintainCostLabel;
	public TouchSlider buttonGroup;
	public ArrayList widgets, extraWidgets;
	public FleetMember planetState;
	public SceneSettings shipClass;
	public TargetLock selectedSlot;
	public Subsystem selectedModel;
	public int pendingCost, selectedModelId, planetIndex;

	public PlanetOverhaulScreen(GalacticGameScene t, PlanetOverview n){
		super(t, n);
	}

	/** Builds a wrapped label in the large font; a color of -1 keeps the label's default color. */
	public static TextLabel createLabel(float x, float y, float maxWidth, String text, int color){
		TextLabel label = new TextLabel();
		label.visible = true;
		label.mode = 1;
		label.positionX = x;
		label.positionY = y;
		GameContext game = GameController.resources;
		float size = game.missions.mediumText;
		label.scaleY = size;
		label.scale = size;
		label.lineHeight = size * 1.05F;
		label.positionZ = 4005.0F;
		label.maxWidth = maxWidth;
		label.wordWrap = true;
		label.text = text;
		label.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
		if(color != -1)
			label.color = color;
		return label;
	}

	@Override
	public final void onEnter(){
		final ArrayList selectOptions = widgets;
		super.onEnter();
		final GameContext game = GameController.resources;
		final float unit = game.missions.scaleX,
				    woff = unit * 0.45F,
				    panelWidth = game.gameState.width - panel.leftEdgeX - woff,
				    optionWidth = panelWidth/4.0F,
				    defaultCr = game.gameState.height/2.0F;
		Sprite3 panel = new Sprite3(false, this.panel.leftEdgeX+optionWidth, defaultCr, optionWidth, game.gameState.width/2.0F, -4800.0F, 1, 0.6F, true, true);
		panel.setTexture(game.ui.findSlot(R.drawable.white));
		panel.color = GameUtil.packRgb(8, 16, 22);
		modelPanel = panel.getChild(12);
		StringBuilder builder = new StringBuilder();
		UiHelpers.appendStringResource(game.activity, R.string.ui_planet_button_overhaul, builder, " - ");
		// The heading shows the overhaul string, then " - ", then the title of the subsystem at
		// planetIndex.
		label.setText(builder.append(Subsystem.subsystemTitle(planetIndex)).toString());
		float selectionYMax = label.positionY - game.missions.mediumText * 6;
		TextLabel description = new TextLabel();
		description.visible = true;
		description.mode = 1;
		description.positionX = labelX;
		description.positionY = selectionYMax;
		float textSize = game.missions.mediumText;
		description.scaleY = textSize;
		description.scale = textSize;
		description.lineHeight = textSize * 1.05F;
		description.positionZ = 4005.0F;
		description.maxWidth = modelPanel.scale*2.0F - iconScale*2.0F;
		description.wordWrap = true;
		description.text = game.activity.getString(R.string.ui_planet_overhaul_description);
		description.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
		description.color = textColor;
		overhaulDescription = description.getOrCreateCache(5);
		// extraHeight is 2.5 medium text sizes. It is the spacing unit used to stack the detail
		// labels below.
		float extraHeight = description.scaleY * 2.5F;
		ScrollableSections list = slotList = new ScrollableSections();
		final ArrayList slots = slotIds;
		final float itemUnit = game.missions.scaleX,
				    optionHeight = itemUnit * 0.15F;
		final SceneSettings slotType = ShipCatalog.shipTypes[planetState.typeIndex];
		ArrayList output = new ArrayList<>();
		// If the fleet member's type index has no ship type, the list is set up with no rows.
		if(slotType != null)
			for(int i = 0; i < slots.size(); i++){
				int slotId = (Integer)slots.get(i);
				Subsystem data = ShipCatalog.createForCategory(slotId, 10, 1.0F);
				// Each row shows a sample model built for its category. A category for which
				// createForCategory returns null gets no row.
				if(data == null)continue;
				TargetLock result = new TargetLock();
				result.lockId = slotId;
				result.posY = optionHeight;
				final float selectionWidth = itemUnit * 0.45F,
						    divHeight = 0.88F * itemUnit,
						    halfDiv = divHeight / 2.0F;
				Sprite3 background = new Sprite3(true, game.gameState.width - selectionWidth, 0.0F, halfDiv, result.posY, 3970.0F, 1, 1.0F, true, true);
				background.setTexture(game.ui.findSlot(R.drawable.white));
				background.color = GameUtil.packRgb(50, 100, 137);
				SpriteNode highlight = background.getChild(18);
				highlight.visible = false;
				ArrayList nodes = result.history;
				nodes.add(highlight);
				final float extraWidth = itemUnit * 0.08F;
				Sprite3 arrow = new Sprite3(true, game.gameState.width - divHeight, 0.0F, extraWidth, extraWidth, 3980.0F, 1, 1.0F, true, true);
				SpriteNode arrowNode = UiHelpers.bindSpriteTexture(game.ui, R.drawable.ui_selection_arrow, arrow, 17);
				arrowNode.visible = false;
				nodes.add(arrowNode);
				final float iconSize = itemUnit * 0.1F;
				Sprite3 icon = new Sprite3(true, game.gameState.width - 0.75F*itemUnit, 0.0F, iconSize, iconSize, 3980.0F, 1, 1.0F, true, true);
				icon.setTexture(game.ui.findSlot(R.drawable.ui_subsystem_options_atlas));
				float[] coords = new float[12];
				GameUtil.fillTileUvsRows(slotId, 512, 64, coords);
				icon.setTexCoords(coords);
				nodes.add(icon.getChild(17));
				String partName = (String)data.owner.name;
				// Names longer than 19 characters are cut to 17 characters plus "...". A
				// 25-character name therefore becomes 20 characters.
				if(partName.length() > 19)
					partName = partName.substring(0,17)+"...";
				TextLabel nameLabel = new TextLabel();
				nameLabel.visible = true;
				nameLabel.mode = 1;
				nameLabel.positionX = game.gameState.width - 0.6F*itemUnit;
				nameLabel.positionY = 0.0F;
				float smallSize = game.missions.smallText;
				nameLabel.scaleY = smallSize;
				nameLabel.scale = smallSize;
				nameLabel.lineHeight = smallSize * 1.1F;
				nameLabel.positionZ = 4005.0F;
				nameLabel.text = partName;
				nameLabel.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				nodes.add(nameLabel.getOrCreateCache(5));
				Sprite3 divider = new Sprite3(true, game.gameState.width - selectionWidth, -result.posY, halfDiv, 0.5F, 3990.0F, 1, 0.4F, true, true);
				divider.setTexture(game.ui.findSlot(R.drawable.white));
				nodes.add(divider.getChild(17));
				output.add(result);
			}
		list.init(output, 0.9F * unit);
		final float ogY = label.positionY - game.missions.mediumText * 6,
					nextSlotWidth = unit * 0.1F;
		Sprite3 arrowSprite = new Sprite3(true, nextSlotWidth*0.7F + labelX, ogY, nextSlotWidth, nextSlotWidth, -4700.0F, 1, 1.0F, true, true);
		SpriteNode arrowNode = UiHelpers.bindSpriteTexture(game.ui, R.drawable.ui_subsystem_options_atlas, arrowSprite, 28);
		upgradeArrow = arrowNode;
		// Every detail widget starts hidden and is added to widgets so update ticks it. update
		// shows them once a slot row is chosen.
		arrowNode.visible = false;
		selectOptions.add(arrowNode);
		TextSprite nameSprite = createLabel(3.0F*nextSlotWidth + labelX, ogY, modelPanel.scale*2.0F - iconScale*2.0F, "", -1).getOrCreateCache(5);
		modelNameLabel = nameSprite;
		nameSprite.visible = false;
		selectOptions.add(nameSprite);
		// The labels are stacked downward in this order: name, description, stats, maintain cost,
		// credits. Each of the first three steps is two extraHeights (five text sizes). Cost sits
		// two extraHeights below the stats and credits one below that. update shifts the lower
		// labels when texts change height.
		float lineGap = extraHeight * 2.0F;
		float descriptionY = ogY - lineGap;
		TextSprite descriptionSprite = createLabel(labelX, descriptionY, modelPanel.scale*2.0F - iconScale*2.0F, "", textColor).getOrCreateCache(5);
		descriptionLabel = descriptionSprite;
		descriptionSprite.visible = false;
		selectOptions.add(descriptionSprite);
		float statsY = descriptionY - lineGap;
		TextSprite statsSprite = createLabel(labelX, statsY, 9999.0F, "", -1).getOrCreateCache(5);
		statsLabel = statsSprite;
		statsSprite.visible = false;
		selectOptions.add(statsSprite);
		float costY = statsY - extraHeight - extraHeight;
		TextSprite costSprite = createLabel(labelX, costY, modelPanel.scale*2.0F - iconScale*2.0F, "", -1).getOrCreateCache(5);
		maintainCostLabel = costSprite;
		costSprite.visible = false;
		selectOptions.add(costSprite);
		TextSprite creditsSprite = createLabel(labelX, costY - extraHeight, modelPanel.scale*2.0F - iconScale*2.0F, "", -1).getOrCreateCache(5);
		creditsLabel = creditsSprite;
		creditsSprite.visible = false;
		selectOptions.add(creditsSprite);
		final SpriteNode panelNode = modelPanel;
		final float nextX = panelNode.positionX + panelNode.scale + nextSlotWidth,
					detailY = 0.3F*unit + game.gameState.height/2.0F,
					slotYOffset = unit * 0.15F;
		// too little room beside the panel: the current model's icon goes above its name instead of below
		boolean narrow = (game.gameState.width - 1.15F*unit - nextX) / unit < 0.7F;
		TextLabel cur = createLabel(nextX, detailY, 9999.0F, game.activity.getString(R.string.ui_planet_maintain_currentmodel), -1);
		selectOptions.add(cur.getOrCreateCache(5));
		float rowGap = 1.2F * extraHeight;
		float rowY = detailY - rowGap;
		// When narrow, the icon of the installed model goes above the "current model" label.
		// Otherwise it goes below the name row.
		float iconY = narrow ? cur.positionY + slotYOffset + rowGap : rowY - slotYOffset;
		Subsystem current = planetState.owner.weapons[planetIndex];
		Sprite3 currentIcon = new Sprite3(true, nextX + slotYOffset - game.missions.smallText, iconY, slotYOffset, slotYOffset, 3990.0F, 1, 1.0F, true, true);
		currentIcon.setTexture(game.ui.findSlot(R.drawable.ui_subsystem_options_atlas));
		int currentId = current.owner.id;
		float[] currentCoords = new float[12];
		GameUtil.fillTileUvsRows(currentId, 512, 64, currentCoords);
		currentIcon.setTexCoords(currentCoords);
		selectOptions.add(currentIcon.getChild(17));
		// In the wide layout the name starts to the right of the icon. In the narrow layout it
		// starts at nextX, because the icon has moved above.
		selectOptions.add(createLabel(!narrow ? 0.03F*unit + (slotYOffset*2.0F + nextX) : nextX, rowY - game.missions.smallText/2.0F - 0.5F*extraHeight,
				modelPanel.scale*2.0F - iconScale*2.0F, (String)current.owner.name, -1).getOrCreateCache(5));
		// The button is at most 1.1 times the panel's scale and never wider than 1.1 units.
		final float buttonSize = Math.min(modelPanel.scale*1.1F, unit * 1.1F);
		final SpriteNode buttonPanel = modelPanel;
		final float buttonXOffset = buttonPanel.positionX - (buttonPanel.scale/2.0F),
				    buttonYOffset = buttonSize / 8.0F;
		TouchSlider group = new TouchSlider();
		buttonGroup = group;
		group.activeValue = 1.0F;
		float[] buttonCoords = new float[12];
		GameUtil.fillTileUvs(0, 256, 256, 64, buttonCoords);
		group.setup(game.ui.findSlot(R.drawable.ui_buttons_atlas), buttonCoords, buttonXOffset, buttonYOffset, buttonSize/2.0F, buttonYOffset);
		// The button stays disabled and its label hidden until update has found a model the player
		// can afford.
		buttonGroup.enabled = false;
		TextLabel buyLabel = createLabel(buttonXOffset, buttonYOffset, 999.0F, game.activity.getString(R.string.ui_planet_button_buy), -1);
		buyLabel.centerHorizontally = true;
		TextSprite buySprite = buyLabel.getOrCreateCache(5);
		buyButton = buySprite;
		buySprite.visible = false;
		selectOptions.add(buySprite);
	}
	@Override
	public final boolean onTouch(MotionEvent event, float viewX, float viewY){
		if(super.onTouch(event, viewX, viewY))return true;
		// pointer index is packed into the upper byte of the action
		final int id = (event.getAction()&0xFF00)>>8;
		if(id >= 2 || id < 0 || id > event.getPointerCount()-1)return false;
		switch( event.getAction()&0xFF ){
			case 0: case 5:
				// The buy button gets the touch-down first. The slot list only sees the touch if
				// the button does not grab it. Release events follow the same order.
				if(!buttonGroup.tryGrab(viewX, viewY, id, event))
					slotList.onTouchDown(viewX, viewY, id, event);
				break;
			case 1: case 6:
				if(!buttonGroup.onTouch(viewX, viewY, id, event))
					slotList.onTouchUp(viewX, viewY, id, event);
				break;
			case 2: slotList.onTouchMove(event, viewX, viewY);break;
		}
		return true;
	}
	@Override
	public final void onExit(){
		// Leaving this screen makes the scene's timers visible again.
		game.timers.visible = true;
	}
	@Override
	public final void onLeave(){}
	@Override
	public final void onReturn(){}
	@Override
	public final void update(long deltaMillis){
		final int planetIdx = planetIndex;
		final FleetMember s1 = planetState;
		final ArrayList elements = widgets;
		final ArrayList dynamic = extraWidgets;
		super.update(deltaMillis);
			PlanetOverview events = input;
			events.gridBackground.onTime(deltaMillis);
			events.planetSprite.onTime(deltaMillis);
			modelPanel.onTime(deltaMillis);
			label.onTime(deltaMillis);
			overhaulDescription.onTime(deltaMillis);
			slotList.onTime(deltaMillis);
			buttonGroup.onTime(deltaMillis);
			boolean buyOk = false;
			for(int i = 0; i < elements.size(); i++)
				((SpriteNode)elements.get(i)).onTime(deltaMillis);
			for(int i = 0; i < dynamic.size(); i++)
				((SpriteNode)dynamic.get(i)).onTime(deltaMillis);
			ScrollableSections list = slotList;
			// The tapped slot is consumed and cleared, so it is handled on one frame only. A tap
			// on the slot that is already selected is ignored.
			TargetLock touchedSlot = list.selectedSection;
			list.selectedSection = null;
		final GalacticGameScene scene = this.game;
		GameContext c2 = GameController.resources;
		if(touchedSlot != null && touchedSlot != selectedSlot){
			if(selectedSlot != null){
				((SpriteNode)selectedSlot.history.get(0)).visible = false;
				((SpriteNode)selectedSlot.history.get(1)).visible = false;
			}
			selectedSlot = touchedSlot;
			((SpriteNode)touchedSlot.history.get(0)).visible = true;
			((SpriteNode)selectedSlot.history.get(1)).visible = true;
			selectedModelId = touchedSlot.lockId;
			overhaulDescription.visible = false;
			// extraWidgets is cleared on each new selection. Only the fixed widgets survive.
			dynamic.clear();
			selectedModel = ShipCatalog.createForCategory(selectedModelId, 10, 1.0F);
			SpriteNode arrow = upgradeArrow;
			int modelId = selectedModelId;
			float[] coords = new float[12];
			GameUtil.fillTileUvsRows(modelId, 512, 64, coords);
			arrow.setTransform(coords);
			modelNameLabel.setText((String)selectedModel.owner.name);
			TextLabel descriptionSource = (TextLabel)descriptionLabel.params;
			// Heights are measured before setText replaces the texts, so each offset is the old
			// height minus the new one. A taller new description gives a negative offset and
			// pushes the later labels down. Because each offset is relative to the text currently
			// shown, repeated selections keep the stack consistent.
			float optionOffset = descriptionSource.measureWrappedHeight(descriptionSource.text, c2.gameState.width, descriptionSource.positionX, descriptionSource.positionY) - descriptionSource.measureWrappedHeight((String)selectedModel.owner.description, c2.gameState.width, descriptionSource.positionX, descriptionSource.positionY);
			TextLabel statsSource = (TextLabel)statsLabel.params;
			float priceOffset = statsSource.measureWrappedHeight(statsSource.text, c2.gameState.width, statsSource.positionX, statsSource.positionY) - statsSource.measureWrappedHeight(selectedModel.describe(), c2.gameState.width, statsSource.positionX, statsSource.positionY);
			// The cost is taken from the model for this screen's ship class and stored in
			// pendingCost below. A purchase deducts this stored figure, not a value recomputed at
			// press time.
			int cost = selectedModel.getCost(shipClass);
			descriptionLabel.setText((String)selectedModel.owner.description);
			Subsystem current = s1.slots[planetIdx];
			boolean canBuy;
			// If the installed model already has the selected id, the cost line reads "already
			// owned" and buying is blocked.
			if(current != null && current.owner.id == selectedModelId){
				StringBuilder builder = new StringBuilder();
				UiHelpers.appendStringResource(c2.activity, R.string.ui_planet_maintain_cost, builder, " ");
				maintainCostLabel.setText(builder.append(c2.activity.getString(R.string.ui_planet_outfit_editslot_alreadyowned)).toString());
				canBuy = false;
			}
			else {
				maintainCostLabel.setText(c2.activity.getString(R.string.ui_planet_maintain_cost)+" "+GameUtil.formatMoney(cost));
				canBuy = true;
			}
			statsLabel.setText(selectedModel.describe());
			int credits = scene.gameState.credits;
			creditsLabel.setText(c2.activity.getString(R.string.ui_planet_tradecentre_availablecredits)+" "+GameUtil.formatMoney(credits));
			statsLabel.positionY += optionOffset;
			maintainCostLabel.positionY += optionOffset+priceOffset;
			creditsLabel.positionY += optionOffset+priceOffset;
			descriptionLabel.visible = true;
			maintainCostLabel.visible = true;
			creditsLabel.visible = true;
			upgradeArrow.visible = true;
			modelNameLabel.visible = true;
			statsLabel.visible = true;
			// With too few credits the credits line turns red and buyOk stays false, whatever
			// canBuy says.
			if(credits < cost)
				creditsLabel.color = GameUtil.packRgb(255, 0, 0);
			else {
				creditsLabel.color = -1;
				buyOk = canBuy;
			}
			pendingCost = cost;
			buyButton.visible = buyOk;
			buttonGroup.enabled = buyOk;
			// Returning here means the purchase check below never runs on the frame a slot is
			// selected.
			return;
		}
		final TouchSlider group = buttonGroup;
		// The purchase runs only when the button was enabled by a selection and now reports itself
		// active. The button is disabled again afterwards, so a single selection can buy once.
		if(group.enabled && group.isActive()){
			Subsystem model = selectedModel;
			ShipEntity s2 = s1.owner;
			// The level is a quarter of the ship type's hull, cut to an integer. For example, a
			// hull of 42 gives level 10.
			model.level = (int)(s2.shipType.hull*0.25F);
			// The design and the live ship get the same object; then the ship recomputes.
			s1.slots[planetIdx] = model;
			s2.weapons[planetIdx] = model;
			s2.applyStatus(true);
			scene.gameState.credits -= pendingCost;
			group.enabled = false;
			buyButton.visible = false;
		}
	}
}
