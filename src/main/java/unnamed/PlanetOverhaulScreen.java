package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * Screen that lets the player replace the model installed in a ship subsystem slot.
 */
public final class PlanetOverhaulScreen extends TouchableHudElement{
	public ScrollableSections slotList;
	/**
	 * planetState, planetIndex, slotIds and widgets are read in onEnter, so they must be set
	 * before it runs.
	 */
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
	/**
	 * pendingCost is captured when a model is selected, and the purchase charges that value rather
	 * than recomputing it.
	 */
	public int pendingCost, selectedModelId, planetIndex;

	public PlanetOverhaulScreen(GalacticGameScene t, PlanetOverview n){
		super(t, n);
	}

	/** Builds a wrapped label in the large font; a color of -1 keeps the label's default color. */
	public static TextLabel createLabel(float x, float y, float maxWidth, String text, int color){
		TextLabel label = new TextLabel();
		label.active = true;
		label.anchor = 1;
		label.x = x;
		label.y = y;
		GameContext game = GameController.current;
		float size = game.sizes.textSize;
		label.charHeight = size;
		label.charWidth = size;
		label.lineSpacing = size * 1.05F;
		label.depth = 4005.0F;
		label.maxWidth = maxWidth;
		label.wrap = true;
		label.text = text;
		label.setTexture(game.textures.get(R.drawable.font_lettergothicstd_large_white));
		if(color != -1)
			label.color = color;
		return label;
	}

	@Override
	public final void onEnter(){
		final ArrayList selectOptions = widgets;
		super.onEnter();
		final GameContext game = GameController.current;
		final float unit = game.sizes.unit,
				    woff = unit * 0.45F,
				    panelWidth = game.screen.width - layout.left - woff,
				    optionWidth = panelWidth/4.0F,
				    defaultCr = game.screen.height/2.0F;
		Sprite3 panel = new Sprite3(false, layout.left+optionWidth, defaultCr, optionWidth, game.screen.width/2.0F, -4800.0F, 1, 0.6F, true, true);
		panel.setTexture(game.textures.get(R.drawable.white));
		panel.color = GameUtil.rgb(8, 16, 22);
		modelPanel = panel.buildNode(12);
		StringBuilder builder = new StringBuilder();
		UiHelpers.appendString(game.context, R.string.ui_planet_button_overhaul, builder, " - ");
		title.setText(builder.append(Subsystem.slotName(planetIndex)).toString());
		float selectionYMax = title.y - game.sizes.textSize * 6;
		TextLabel description = new TextLabel();
		description.active = true;
		description.anchor = 1;
		description.x = contentX;
		description.y = selectionYMax;
		float textSize = game.sizes.textSize;
		description.charHeight = textSize;
		description.charWidth = textSize;
		description.lineSpacing = textSize * 1.05F;
		description.depth = 4005.0F;
		description.maxWidth = modelPanel.halfWidth*2.0F - margin*2.0F;
		description.wrap = true;
		description.text = game.context.getString(R.string.ui_planet_overhaul_description);
		description.setTexture(game.textures.get(R.drawable.font_lettergothicstd_large_white));
		description.color = textColor;
		overhaulDescription = description.buildText(5);
		float extraHeight = description.charHeight * 2.5F;
		ScrollableSections list = slotList = new ScrollableSections();
		final ArrayList slots = slotIds;
		final float itemUnit = game.sizes.unit,
				    optionHeight = itemUnit * 0.15F;
		// If there is no ship class for this design, the list stays empty.
		final SceneSettings slotType = ShipCatalog.shipClasses[planetState.classIndex];
		ArrayList output = new ArrayList<>();
		if(slotType != null)
			for(int i = 0; i < slots.size(); i++){
				int slotId = (Integer)slots.get(i);
				// Ids with no catalog entry get no row.
				Subsystem data = ShipCatalog.subsystem(slotId, 10, 1.0F);
				if(data == null)continue;
				TargetLock result = new TargetLock();
				result.id = slotId;
				result.height = optionHeight;
				final float selectionWidth = itemUnit * 0.45F,
						    divHeight = 0.88F * itemUnit,
						    halfDiv = divHeight / 2.0F;
				Sprite3 background = new Sprite3(true, game.screen.width - selectionWidth, 0.0F, halfDiv, result.height, 3970.0F, 1, 1.0F, true, true);
				background.setTexture(game.textures.get(R.drawable.white));
				background.color = GameUtil.rgb(50, 100, 137);
				SpriteNode highlight = background.buildNode(18);
				highlight.visible = false;
				// Node order matters: update toggles index 0 (highlight) and index 1 (arrow) when
				// rows are selected or deselected.
				ArrayList nodes = result.nodes;
				nodes.add(highlight);
				final float extraWidth = itemUnit * 0.08F;
				Sprite3 arrow = new Sprite3(true, game.screen.width - divHeight, 0.0F, extraWidth, extraWidth, 3980.0F, 1, 1.0F, true, true);
				SpriteNode arrowNode = UiHelpers.buildSprite(game.textures, R.drawable.ui_selection_arrow, arrow, 17);
				arrowNode.visible = false;
				nodes.add(arrowNode);
				final float iconSize = itemUnit * 0.1F;
				Sprite3 icon = new Sprite3(true, game.screen.width - 0.75F*itemUnit, 0.0F, iconSize, iconSize, 3980.0F, 1, 1.0F, true, true);
				icon.setTexture(game.textures.get(R.drawable.ui_subsystem_options_atlas));
				float[] coords = new float[12];
				// The row icon is picked from the atlas by the subsystem id itself.
				GameUtil.atlasCoords(slotId, 512, 64, coords);
				icon.setCoords(coords);
				nodes.add(icon.buildNode(17));
				String partName = (String)data.info.name;
				// Names over 19 characters are cut to 17 plus an ellipsis, so a 25-character name
				// shows as 20 characters.
				if(partName.length() > 19)
					partName = partName.substring(0,17)+"...";
				TextLabel nameLabel = new TextLabel();
				nameLabel.active = true;
				nameLabel.anchor = 1;
				nameLabel.x = game.screen.width - 0.6F*itemUnit;
				nameLabel.y = 0.0F;
				float smallSize = game.sizes.smallTextSize;
				nameLabel.charHeight = smallSize;
				nameLabel.charWidth = smallSize;
				nameLabel.lineSpacing = smallSize * 1.1F;
				nameLabel.depth = 4005.0F;
				nameLabel.text = partName;
				nameLabel.setTexture(game.textures.get(R.drawable.font_lettergothicstd_large_white));
				nodes.add(nameLabel.buildText(5));
				Sprite3 divider = new Sprite3(true, game.screen.width - selectionWidth, -result.height, halfDiv, 0.5F, 3990.0F, 1, 0.4F, true, true);
				divider.setTexture(game.textures.get(R.drawable.white));
				nodes.add(divider.buildNode(17));
				output.add(result);
			}
		list.setItems(output, 0.9F * unit);
		final float ogY = title.y - game.sizes.textSize * 6,
					nextSlotWidth = unit * 0.1F;
		Sprite3 arrowSprite = new Sprite3(true, nextSlotWidth*0.7F + contentX, ogY, nextSlotWidth, nextSlotWidth, -4700.0F, 1, 1.0F, true, true);
		SpriteNode arrowNode = UiHelpers.buildSprite(game.textures, R.drawable.ui_subsystem_options_atlas, arrowSprite, 28);
		upgradeArrow = arrowNode;
		arrowNode.visible = false;
		// The detail widgets start hidden and are shown on the first selection in update.
		selectOptions.add(arrowNode);
		TextSprite nameSprite = createLabel(3.0F*nextSlotWidth + contentX, ogY, modelPanel.halfWidth*2.0F - margin*2.0F, "", -1).buildText(5);
		modelNameLabel = nameSprite;
		nameSprite.visible = false;
		selectOptions.add(nameSprite);
		float lineGap = extraHeight * 2.0F;
		float descriptionY = ogY - lineGap;
		TextSprite descriptionSprite = createLabel(contentX, descriptionY, modelPanel.halfWidth*2.0F - margin*2.0F, "", textColor).buildText(5);
		descriptionLabel = descriptionSprite;
		descriptionSprite.visible = false;
		selectOptions.add(descriptionSprite);
		float statsY = descriptionY - lineGap;
		TextSprite statsSprite = createLabel(contentX, statsY, 9999.0F, "", -1).buildText(5);
		statsLabel = statsSprite;
		statsSprite.visible = false;
		selectOptions.add(statsSprite);
		float costY = statsY - extraHeight - extraHeight;
		TextSprite costSprite = createLabel(contentX, costY, modelPanel.halfWidth*2.0F - margin*2.0F, "", -1).buildText(5);
		maintainCostLabel = costSprite;
		costSprite.visible = false;
		selectOptions.add(costSprite);
		TextSprite creditsSprite = createLabel(contentX, costY - extraHeight, modelPanel.halfWidth*2.0F - margin*2.0F, "", -1).buildText(5);
		creditsLabel = creditsSprite;
		creditsSprite.visible = false;
		selectOptions.add(creditsSprite);
		final SpriteNode panelNode = modelPanel;
		final float nextX = panelNode.x + panelNode.halfWidth + nextSlotWidth,
					detailY = 0.3F*unit + game.screen.height/2.0F,
					slotYOffset = unit * 0.15F;
		// too little room beside the panel: the current model's icon goes above its name instead of below
		boolean narrow = (game.screen.width - 1.15F*unit - nextX) / unit < 0.7F;
		TextLabel cur = createLabel(nextX, detailY, 9999.0F, game.context.getString(R.string.ui_planet_maintain_currentmodel), -1);
		selectOptions.add(cur.buildText(5));
		float rowGap = 1.2F * extraHeight;
		float rowY = detailY - rowGap;
		float iconY = narrow ? cur.y + slotYOffset + rowGap : rowY - slotYOffset;
		// A model must already be installed in this slot, because its id and name are read
		// directly.
		Subsystem current = planetState.ship.subsystems[planetIndex];
		Sprite3 currentIcon = new Sprite3(true, nextX + slotYOffset - game.sizes.smallTextSize, iconY, slotYOffset, slotYOffset, 3990.0F, 1, 1.0F, true, true);
		currentIcon.setTexture(game.textures.get(R.drawable.ui_subsystem_options_atlas));
		int currentId = current.info.id;
		float[] currentCoords = new float[12];
		GameUtil.atlasCoords(currentId, 512, 64, currentCoords);
		currentIcon.setCoords(currentCoords);
		selectOptions.add(currentIcon.buildNode(17));
		selectOptions.add(createLabel(!narrow ? 0.03F*unit + (slotYOffset*2.0F + nextX) : nextX, rowY - game.sizes.smallTextSize/2.0F - 0.5F*extraHeight,
				modelPanel.halfWidth*2.0F - margin*2.0F, (String)current.info.name, -1).buildText(5));
		final float buttonSize = Math.min(modelPanel.halfWidth*1.1F, unit * 1.1F);
		final SpriteNode buttonPanel = modelPanel;
		final float buttonXOffset = buttonPanel.x - (buttonPanel.halfWidth/2.0F),
				    buttonYOffset = buttonSize / 8.0F;
		TouchSlider group = new TouchSlider();
		buttonGroup = group;
		group.scale = 1.0F;
		float[] buttonCoords = new float[12];
		GameUtil.atlasRegion(0, 256, 256, 64, buttonCoords);
		group.setup(game.textures.get(R.drawable.ui_buttons_atlas), buttonCoords, buttonXOffset, buttonYOffset, buttonSize/2.0F, buttonYOffset);
		// The button stays disabled until update selects a model that is affordable and not
		// already installed.
		buttonGroup.enabled = false;
		TextLabel buyLabel = createLabel(buttonXOffset, buttonYOffset, 999.0F, game.context.getString(R.string.ui_planet_button_buy), -1);
		buyLabel.centered = true;
		TextSprite buySprite = buyLabel.buildText(5);
		buyButton = buySprite;
		buySprite.visible = false;
		selectOptions.add(buySprite);
	}
	@Override
	public final boolean onTouch(MotionEvent event, float viewX, float viewY){
		if(super.onTouch(event, viewX, viewY))return true;
		// pointer index is packed into the upper byte of the action
		final int id = (event.getAction()&0xFF00)>>8;
		// Only the first two pointers are handled, and only when the index is within the event's
		// pointer count.
		if(id >= 2 || id < 0 || id > event.getPointerCount()-1)return false;
		// Codes are down and pointer-down (0, 5), up and pointer-up (1, 6), and move (2). The buy
		// button sees presses and releases first, and the list only gets those it does not
		// consume.
		switch( event.getAction()&0xFF ){
			case 0: case 5:
				if(!buttonGroup.onPress(viewX, viewY, id, event))
					slotList.onPress(viewX, viewY, id, event);
				break;
			case 1: case 6:
				if(!buttonGroup.onRelease(viewX, viewY, id, event))
					slotList.onRelease(viewX, viewY, id, event);
				break;
			case 2: slotList.onMove(event, viewX, viewY);break;
		}
		return true;
	}
	@Override
	public final void onResume(){
		scene.overlay.setVisible(true);
	}
	@Override
	public final void onLeave(){}
	@Override
	public final void onPause(){}
	@Override
	public final void update(long deltaMillis){
		final int planetIdx = planetIndex;
		final FleetMember s1 = planetState;
		final ArrayList elements = widgets;
		final ArrayList dynamic = extraWidgets;
		super.update(deltaMillis);
			PlanetOverview events = input;
			events.header.update(deltaMillis);
			events.footer.update(deltaMillis);
			modelPanel.update(deltaMillis);
			title.update(deltaMillis);
			overhaulDescription.update(deltaMillis);
			slotList.update(deltaMillis);
			buttonGroup.update(deltaMillis);
			boolean buyOk = false;
			for(int i = 0; i < elements.size(); i++)
				((SpriteNode)elements.get(i)).update(deltaMillis);
			for(int i = 0; i < dynamic.size(); i++)
				((SpriteNode)dynamic.get(i)).update(deltaMillis);
			ScrollableSections list = slotList;
			// The list's selection is taken and cleared every frame, so one tap is handled once.
			// Tapping the row that is already selected changes nothing.
			TargetLock touchedSlot = list.selected;
			list.selected = null;
		final GalacticGameScene scene = this.scene;
		GameContext c2 = GameController.current;
		if(touchedSlot != null && touchedSlot != selectedSlot){
			if(selectedSlot != null){
				((SpriteNode)selectedSlot.nodes.get(0)).visible = false;
				((SpriteNode)selectedSlot.nodes.get(1)).visible = false;
			}
			selectedSlot = touchedSlot;
			((SpriteNode)touchedSlot.nodes.get(0)).visible = true;
			((SpriteNode)selectedSlot.nodes.get(1)).visible = true;
			selectedModelId = touchedSlot.id;
			overhaulDescription.visible = false;
			// Extra widgets from the previous selection are dropped before the details are
			// rebuilt.
			dynamic.clear();
			selectedModel = ShipCatalog.subsystem(selectedModelId, 10, 1.0F);
			SpriteNode arrow = upgradeArrow;
			int modelId = selectedModelId;
			float[] coords = new float[12];
			GameUtil.atlasCoords(modelId, 512, 64, coords);
			arrow.setCoords(coords);
			modelNameLabel.setText((String)selectedModel.info.name);
			TextLabel descriptionSource = (TextLabel)descriptionLabel.source;
			// Heights are measured before setText, so each offset is the old height minus the new
			// height. A 60-pixel description replaced by a 20-pixel one gives +40, and the labels
			// below move 40 closer to it.
			float optionOffset = descriptionSource.measureHeight(descriptionSource.text, c2.screen.width, descriptionSource.x, descriptionSource.y) - descriptionSource.measureHeight((String)selectedModel.info.description, c2.screen.width, descriptionSource.x, descriptionSource.y);
			TextLabel statsSource = (TextLabel)statsLabel.source;
			// The same applies to the stats text, whose change shifts only the cost and credit
			// labels beneath it.
			float priceOffset = statsSource.measureHeight(statsSource.text, c2.screen.width, statsSource.x, statsSource.y) - statsSource.measureHeight(selectedModel.statsText(), c2.screen.width, statsSource.x, statsSource.y);
			int cost = selectedModel.cost(shipClass);
			descriptionLabel.setText((String)selectedModel.info.description);
			Subsystem current = s1.installed[planetIdx];
			boolean canBuy;
			// Selecting the model that is already installed shows it as owned and never enables
			// buying.
			if(current != null && current.info.id == selectedModelId){
				StringBuilder builder = new StringBuilder();
				UiHelpers.appendString(c2.context, R.string.ui_planet_maintain_cost, builder, " ");
				maintainCostLabel.setText(builder.append(c2.context.getString(R.string.ui_planet_outfit_editslot_alreadyowned)).toString());
				canBuy = false;
			}
			else {
				maintainCostLabel.setText(c2.context.getString(R.string.ui_planet_maintain_cost)+" "+GameUtil.formatNumber(cost));
				canBuy = true;
			}
			statsLabel.setText(selectedModel.statsText());
			int credits = scene.player.credits;
			creditsLabel.setText(c2.context.getString(R.string.ui_planet_tradecentre_availablecredits)+" "+GameUtil.formatNumber(credits));
			// Offsets accumulate: the stats follow the description, while cost and credits follow
			// both.
			statsLabel.y += optionOffset;
			maintainCostLabel.y += optionOffset+priceOffset;
			creditsLabel.y += optionOffset+priceOffset;
			descriptionLabel.visible = true;
			maintainCostLabel.visible = true;
			creditsLabel.visible = true;
			upgradeArrow.visible = true;
			modelNameLabel.visible = true;
			statsLabel.visible = true;
			// Buying needs enough credits and a model other than the installed one. Short credits
			// tint the balance red, and -1 restores the default tint.
			if(credits < cost)
				creditsLabel.tint = GameUtil.rgb(255, 0, 0);
			else {
				creditsLabel.tint = -1;
				buyOk = canBuy;
			}
			pendingCost = cost;
			buyButton.visible = buyOk;
			buttonGroup.enabled = buyOk;
			// A frame with a new selection skips the purchase check below.
			return;
		}
		final TouchSlider group = buttonGroup;
		if(group.enabled && group.consumeClick()){
			Subsystem model = selectedModel;
			ShipEntity s2 = s1.ship;
			// The new model starts at a quarter of the ship's base value, truncated, so a base of
			// 250 gives 62.
			model.durability = (int)(s2.stats.baseValue*0.25F);
			// The design and the live ship get the same object; then the ship recomputes and the
			// scene refresher runs.
			s1.installed[planetIdx] = model;
			s2.subsystems[planetIdx] = model;
			s2.refresh(true);
			// This charges the price captured at selection, not a fresh quote.
			scene.player.credits -= pendingCost;
			c2.refresher.refresh();
		}
	}
}
