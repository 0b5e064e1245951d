/*
 * Runs the commerce tab of a planet screen. onEnter merges the ship's cargo and the planet's stock
 * into one list of Reward entries. It then lays out a scrolling two-column list of those entries,
 * the detail panels, hidden cost, credit and space labels, and buy and sell sliders. onTouch sends
 * touches to the sliders first and to the list last. Each update ticks every sprite, then either
 * takes the list's pending selection to choose a detail panel and price, or applies a one-unit buy
 * or sell that moves credits and entries between ship cargo and planet stock. refreshTradeState
 * recolours labels and enables buttons after each change, and onExit saves only when a trade set
 * dirty.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class PlanetTradeTab extends TouchableHudElement {
	public TouchSlotController listView;
	public PlanetPanel overviewPanel;
	public PlanetInfoPanel shipyardPanel;
	public PlanetPanel turnPanel;
	public SurveyPanel tradePanel;
	/**
	 * Detail panel for the selected item, chosen in update from the item's category.
	 */
	public Indicator currentPanel;
	public TextSprite descriptionLabel;
	public TextSprite buyLabel;
	public TextSprite sellLabel;
	public SpriteNode panel2;
	public TouchSlider buyButton;
	public TouchSlider sellButton;
	public TextSprite costLabel;
	public TextSprite creditsLabel;
	public TextSprite spaceLabel;
	/**
	 * Row currently highlighted. Its history list is read by fixed index: 0 frame, 1 arrow, 2
	 * planet quantity label, 3 ship amount label.
	 */
	public TargetLock selectedRow;
	/**
	 * Reward entries in list order. A row's lockId is its index here, so update finds the selected
	 * entry by that index. count holds the ship's amount and level holds the planet's amount.
	 */
	public ArrayList items;
	/**
	 * Vertical step between text rows, 2.5 times the description's text height. Every panel layout
	 * and the cost label placement use it.
	 */
	public float rowSpacing;
	public Reward selectedItem;
	/**
	 * Price of one unit of the selected item, set on selection. Buying and selling each move
	 * exactly this many credits.
	 */
	public int transferAmount;
	/**
	 * Set by any buy or sell, so onExit knows whether to save.
	 */
	public boolean dirty;
	/**
	 * Sprites ticked by update every frame. onEnter appends the cost, credit, space and button
	 * labels to this list.
	 */
	public ArrayList sprites;
	/**
	 * Also ticked every frame, and emptied on each new selection.
	 */
	public ArrayList extraSprites;
	
	/**
	 * Only passes the scene and planet overview up; all layout happens in onEnter.
	 */
	public PlanetTradeTab(GalacticGameScene rg, PlanetOverview input) {
		super(rg, input);
	}

	/**
	 * Rebuilds the item list and the whole layout each time the tab is entered.
	 */
	@Override
	public final void onEnter() {
		// The list is read before super.onEnter(), and the cost, credit, space and button labels are
		// added to it below.
		ArrayList fresh = sprites;
		super.onEnter();		
		// items is replaced rather than appended to, so entering the tab again does not duplicate
		// rows.
		items = new ArrayList();
		// add local rewards
		GalacticGameScene rg = game;
		// Pass one: ship cargo of categories 1, 2, 6 and 7 becomes entries whose count is the
		// amount carried. level is not set in this pass.
		for(int i = 0; i < rg.playerShip.game.gameState.items.size(); i++) {
			CargoEntry rw = (CargoEntry)rg.playerShip.game.gameState.items.get(i);
			int type = rw.commodity.category;
			if(type == 1 || type == 2 
					|| type == 6 || type == 7) {
				// (first commit: type 6, survey data, was left out when its planet's surveyCount, a
				// Planet member nothing writes, was above 0; every survey sets the planet's isOpen)
				Reward comparison = new Reward();
				comparison.item = rw.commodity;
				comparison.count = rw.amount;
				comparison.label = rw.note;
				items.add(comparison);
			}
		}
		// merge local, save game ship and planet values
		PlanetOverview b = input;
		// Pass two: planet stock of categories 1, 2, 4, 6 and 7. Category 4 enters only through
		// this pass, so it never gets a ship count from pass one.
		for(int i =0; i < b.viewState.config.stations.size(); i++) {
			CargoEntry rw = (CargoEntry)b.viewState.config.stations.get(i);
			int type = rw.commodity.category;
			if(type == 1 || type == 2 
					|| type == 6 
					|| type == 4 || type == 7)
			{
				boolean found = false;
				// find matching
				for(int j = 0; j < items.size(); j++) {
					Reward match = (Reward)items.get(j);
					// An entry matches only when both commodity id and note agree. The same
					// commodity with different notes stays on separate rows.
					if(match.item.id == rw.commodity.id) {
						if(match.label.equals(rw.note)) {
							// Category 2 stock is shown as 99 whatever amount is stored.
							match.level = rw.commodity.category == 2 ? 99 : rw.amount;
							found = true;
							break;
						}
					}
				}
				// new item, add
				if(!found) {
					// Stock the ship doesn't carry gets its own entry; only level and label are
					// set.
					Reward cargo = new Reward();
					cargo.item = rw.commodity;
					cargo.level = rw.commodity.category == 2 ? 99 : rw.amount;
					cargo.label = rw.note;
					items.add(cargo);
				}
			}
		}
		// the container
		GameContext context = GameController.resources;
		float unit = context.missions.scaleX;
		// Space to the right of the base panel's left edge, less 0.45 units. A quarter of it
		// becomes panelWidth, which also offsets the container's x from the panel edge.
		float sideSpace = context.gameState.width - panel.leftEdgeX - 0.45f * unit;
		float panelWidth = sideSpace / 4.0f;
		Sprite3 container = new Sprite3(false, panel.leftEdgeX + panelWidth, context.gameState.height / 2.0f, panelWidth, context.gameState.width / 2.0f, 
				-4800.0f, 1, 0.6f, true, true);
		container.setTexture(context.ui.findSlot(R.drawable.white));
		container.color = GameUtil.packRgb(8, 16, 22);
		panel2 = container.getChild(12);
		label.setText(context.activity.getString(R.string.ui_planet_tabs_title_commerce));
		
		// The description sits six large-text heights below the title label.
		float y = label.positionY - context.missions.largeText * 6;
		TextLabel title = new TextLabel();
		title.visible = true;
		title.mode = 1;
		title.positionX = labelX;
		title.positionY = y;
		float titleSize = context.missions.largeText;
		title.scaleY = titleSize;
		title.scale = titleSize;
		title.lineHeight = titleSize * 1.05f;
		title.positionZ = 4005.0f;
		title.maxWidth = panel2.scale * 2.0f - iconScale * 2.0f;
		title.wordWrap = true;
		title.text = context.activity.getString(R.string.ui_planet_commerce_description);
		title.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
		title.color = textColor;
		descriptionLabel = title.getOrCreateCache(5);
		
		rowSpacing = title.scaleY * 2.5f;
		
		// the scroll panel
		listView = new TouchSlotController();
		float cellSize = context.missions.scaleX;
		float frameWidth = cellSize * 0.3f;

		ArrayList rows = new ArrayList();
		if(items != null) {
			for(int i = 0; i < items.size();i++) {
				Reward icon = (Reward)items.get(i);
				ShopItem cargo = icon.item;
				// scrolling area selector
				TargetLock entry = new TargetLock();
				entry.lockId = i;
				entry.posY = cellSize * 0.25f;
				// odd rows are shifted into a second column
				float yChange = (i % 2 == 1) ? cellSize * 0.6f : 0.0f;
				float frameX = cellSize * 0.9f;
				// Sprites are added to entries in a fixed order: frame, arrow, quantity,
				// available, then the rest. update and refreshTradeState read indices 0 to 3
				// directly, so any new sprite must be appended after them.
				ArrayList entries = entry.history;
				// frame rect
				Sprite3 frameRect = new Sprite3(true, context.gameState.width - frameX + yChange, 
						0.0f, frameWidth, entry.posY, 
						3970.0f, 1, 1.0f, true, true);
				frameRect.setTexture(context.ui.findSlot(R.drawable.white));
				frameRect.color = GameUtil.packRgb(50, 100, 137);
				SpriteNode frameNode = frameRect.getChild(18);
				// Frame and arrow start hidden and are shown only for the selected row.
				frameNode.visible = false;
				entries.add(frameNode);
				// frame: arrow
				float arrowX = 1.18f * cellSize;
				float arrowSize = cellSize * 0.1f;
				Sprite3 arrow = new Sprite3(true, context.gameState.width - arrowX + yChange, 
						0.0f, arrowSize, arrowSize, 3980.0f, 1, 1.0f, true, true);
				arrow.setTexture(context.ui.findSlot(R.drawable.ui_selection_arrow));
				SpriteNode arrowNode = arrow.getChild(17);
				arrowNode.visible = false;
				entries.add(arrowNode);
				// quantity label
				TextLabel quantity = new TextLabel();
				quantity.visible = true;
				quantity.mode = 1;
				quantity.positionX = context.gameState.width - cellSize * 0.65f + yChange;
				quantity.positionY = entry.posY - context.missions.smallText * 1.75f;
				quantity.scaleY = context.missions.smallText;
				quantity.scale = context.missions.smallText;
				quantity.lineHeight = context.missions.smallText * 1.1f;
				quantity.positionZ = 4005.0f;
				quantity.centerHorizontally = true;
				// Shows the planet's amount (level).
				quantity.text = "" + icon.level;
				quantity.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				quantity.color = textColor;
				entries.add(quantity.getOrCreateCache(5));
				// available label
				TextLabel available = new TextLabel();
				available.visible = true;
				available.mode = 1;
				available.positionX = context.gameState.width - cellSize * 0.73f + yChange;
				available.positionY = entry.posY - context.missions.smallText * 1.75f;
				available.scaleY = context.missions.smallText;
				available.scale = context.missions.smallText;
				available.lineHeight = context.missions.smallText * 1.1f;
				available.positionZ = 4005.0f;
				// Shows the ship's amount in green, or nothing when it is zero or less.
				available.text = icon.count > 0 ? "" + icon.count : "";
				available.centerHorizontally = true;
				available.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				available.color = GameUtil.packRgb(0, 255, 0);
				entries.add(available.getOrCreateCache(5));
				// item image
				float itemLarge = cargo.iconSize * context.missions.scaleX;
				Sprite3 itemImage = new Sprite3(true, context.gameState.width - frameX + yChange, cellSize * 0.05f, 
						itemLarge, itemLarge, 
						3990.0f, 1, 1.0f, true, true);
				itemImage.setTexture(cargo.texture);
				itemImage.setTexCoords(cargo.uvs);
				entries.add(itemImage.getChild(17));
				// Dividers are drawn once per pair of rows, by the even row.
				if(i % 2 == 0) {
					float dividerX = 0.6f * cellSize;
					Sprite3 horizontal = new Sprite3(true, context.gameState.width - dividerX, -entry.posY, 
							arrowX / 2.0f, 0.5f, 
							3990.0f, 1, 0.4f, true, true);
					horizontal.setTexture(context.ui.findSlot(R.drawable.white));
					entries.add(horizontal.getChild(17));
					Sprite3 vertical = new Sprite3(true, context.gameState.width - dividerX, 0.0f,
							0.5f, entry.posY, 				
							3990.0f, 1, 0.4f, true, true);
					vertical.setTexture(context.ui.findSlot(R.drawable.white));
					entries.add(vertical.getChild(17));
				}

				// item name, value
				String itemName = cargo.name;
				int volume = cargo.price;
				// Survey data (category 6) keeps a planet id in its note. The row shows that
				// planet's name and its SurveyTask value instead of the catalog name and price.
				// Integer.parseInt throws NumberFormatException on a note that is not a number.
				if(cargo.category == 6) {
					int missionIndex = Integer.parseInt(icon.label);
					Planet planet = rg.playerState.findCharacterById(missionIndex);
					itemName = planet.planetName;
					volume = SurveyTask.computeValue(planet);
				}
				TextLabel nameLabel = new TextLabel();
				nameLabel.visible = true;
				nameLabel.mode = 1;
				nameLabel.positionX = context.gameState.width - frameX + yChange;
				float nameY = nameLabel.positionY = -cellSize * 0.1f;
				nameLabel.scaleY = context.missions.smallText;
				nameLabel.scale = context.missions.smallText;
				nameLabel.lineHeight = context.missions.smallText * 1.1f;
				nameLabel.positionZ = 4005.0f;
				nameLabel.text = itemName;
				nameLabel.centerHorizontally = true;
				nameLabel.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				entries.add(nameLabel.getOrCreateCache(5));
				TextLabel valueLabel = new TextLabel();
				valueLabel.visible = true;
				valueLabel.mode = 1;
				valueLabel.positionX = context.gameState.width - frameX + yChange;
				valueLabel.positionY = nameY - context.missions.smallText * 2.0f;
				valueLabel.scaleY = context.missions.smallText;
				valueLabel.scale = context.missions.smallText;
				valueLabel.lineHeight = context.missions.smallText * 1.1f;
				valueLabel.positionZ = 4005.0f;
				valueLabel.text = GameUtil.formatMoney(volume);
				valueLabel.centerHorizontally = true;
				valueLabel.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				entries.add(valueLabel.getOrCreateCache(5));
				// item mass
				TextLabel massLabel = new TextLabel();
				massLabel.visible = true;
				massLabel.mode = 1;
				massLabel.positionX = context.gameState.width - cellSize * 1.14f + yChange;
				massLabel.positionY = entry.posY - 1.75f * context.missions.smallText;
				massLabel.scaleY = context.missions.smallText;
				massLabel.scale = context.missions.smallText;
				massLabel.lineHeight = context.missions.smallText * 1.1f;
				massLabel.positionZ = 4005.0f;
				massLabel.text = context.activity.getString(R.string.ui_planet_xtons, cargo.mass);
				massLabel.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				massLabel.color = textColor;
				entries.add(massLabel.getOrCreateCache(5));
				// item rarity
				int rarity = cargo.id / 500;
				int[] rarityColors = new int[] { GameUtil.packRgb(0x8c,0x8c,0x8c), 
						GameUtil.packRgb(0,0x8d,0xe7), 
						GameUtil.packRgb(0xb9,0,0xe7), 
						GameUtil.packRgb(0xe7,0xc9,0) };
				float rarityWidth = cellSize * 0.025f;
				Sprite3 box = new Sprite3(true, context.gameState.width - cellSize * 0.625f + yChange, 
						-entry.posY + rarityWidth, 
						rarityWidth, rarityWidth, 
						3970.0f, 1, 1.0f, true, true);
				box.setTexture(context.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
				float[] rarityRegion = new float[12];
				GameUtil.fillTileUvsRows(40, 512, 32, rarityRegion);
				box.setTexCoords(rarityRegion);
				box.color = rarityColors[rarity];
				SpriteNode rarityNode = box.getChild(18);
				if(rarity == 0)rarityNode.visible = false;
				entries.add(rarityNode);
				rows.add(entry);
			}
		}
		// Selections come back from listView as one of these TargetLock objects, identified by
		// lockId.
		listView.init(rows, unit * 1.2f);
		float panelY = label.positionY - context.missions.largeText * 6;
		
		// init button as hidden panel
		float nextPanelY = overviewPanel.layout(labelX, panelY, rowSpacing, panel2.scale, iconScale, textColor);
		
		// shipyard details panel
		PlanetInfoPanel shipyard = shipyardPanel;
		// Five rate words, from very fast to very slow, and two guidance kinds are handed to the
		// shipyard panel.
		String[] rates = new String[5];
		rates[0] = context.activity.getString(R.string.ui_planet_rate_veryfast);
		rates[1] = context.activity.getString(R.string.ui_planet_rate_fast);
		rates[2] = context.activity.getString(R.string.ui_planet_rate_average);
		rates[3] = context.activity.getString(R.string.ui_planet_rate_slow);
		rates[4] = context.activity.getString(R.string.ui_planet_rate_veryslow);
		shipyard.valueTexts = rates;
		shipyard.labelTexts = new String[]{context.activity.getString(R.string.ui_planet_commerce_guidancetype_full),
				context.activity.getString(R.string.ui_planet_commerce_guidancetype_semi)};
		float columnUnit = context.missions.scaleX;
		shipyard.rows = new ArrayList();
		float textWidth = panel2.scale * 2.0f - iconScale * 2.0f;
		// Every shipyard label starts hidden and is collected in rows.
		shipyard.titleLabel = GameUtil.createLabel(labelX, panelY, textWidth, context.activity.getString(R.string.ui_planet_overview_description), -1).getOrCreateCache(5);
		shipyard.titleLabel.visible = false;
		shipyard.rows.add(shipyard.titleLabel);
		float rowY = panelY - rowSpacing;
		TextLabel shipyardDescription = GameUtil.createLabel(labelX, rowY, textWidth, context.activity.getString(R.string.ui_planet_shipyard_description), textColor);
		shipyard.valueLabel = shipyardDescription.getOrCreateCache(5);
		shipyard.valueLabel.visible = false;
		shipyard.rows.add(shipyard.valueLabel);
		// The stats grid starts two spacings plus the wrapped height of the description lower
		// down. A longer description therefore pushes the grid down.
		rowY -= rowSpacing * 2.0f + shipyardDescription.measureWrappedHeight(shipyardDescription.text, context.gameState.width, shipyardDescription.positionX, shipyardDescription.positionY);
		// Stats use three columns half a unit apart. Example: with a unit of 100 they sit at
		// labelX, labelX + 50 and labelX + 100.
		float columnGap = 0.5f * columnUnit;
		float middleX = labelX + columnGap;
		float rightX = columnGap + middleX;
		shipyard.costLabel = GameUtil.createLabel(labelX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_guidance), -1).getOrCreateCache(5);
		shipyard.costLabel.visible = false;
		shipyard.rows.add(shipyard.costLabel);
		shipyard.hullLabel = GameUtil.createLabel(middleX, rowY, textWidth, context.activity.getString(R.string.ui_planet_shipyard_turnrate), -1).getOrCreateCache(5);
		shipyard.hullLabel.visible = false;
		shipyard.rows.add(shipyard.hullLabel);
		shipyard.shieldLabel = GameUtil.createLabel(rightX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_firerate), -1).getOrCreateCache(5);
		shipyard.shieldLabel.visible = false;
		shipyard.rows.add(shipyard.shieldLabel);
		rowY -= rowSpacing;
		// Empty value labels sit one row below each heading row.
		shipyard.sizeLabel = GameUtil.createLabel(labelX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.sizeLabel.visible = false;
		shipyard.rows.add(shipyard.sizeLabel);
		shipyard.massLabel = GameUtil.createLabel(middleX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.massLabel.visible = false;
		shipyard.rows.add(shipyard.massLabel);
		shipyard.statusLabel = GameUtil.createLabel(rightX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.statusLabel.visible = false;
		shipyard.rows.add(shipyard.statusLabel);
		// Groups of heading and value rows are separated by 1.5 row spacings.
		float sectionGap = 1.5f * rowSpacing;
		rowY -= sectionGap;
		shipyard.speedLabel = GameUtil.createLabel(labelX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_shielddmg), -1).getOrCreateCache(5);
		shipyard.speedLabel.visible = false;
		shipyard.rows.add(shipyard.speedLabel);
		shipyard.ammoLabel = GameUtil.createLabel(middleX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_hulldmg), -1).getOrCreateCache(5);
		shipyard.ammoLabel.visible = false;
		shipyard.rows.add(shipyard.ammoLabel);
		shipyard.armourLabel = GameUtil.createLabel(rightX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_armourpen), -1).getOrCreateCache(5);
		shipyard.armourLabel.visible = false;
		shipyard.rows.add(shipyard.armourLabel);
		rowY -= rowSpacing;
		shipyard.tierLabel = GameUtil.createLabel(labelX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.tierLabel.visible = false;
		shipyard.rows.add(shipyard.tierLabel);
		shipyard.rangeLabel = GameUtil.createLabel(middleX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.rangeLabel.visible = false;
		shipyard.rows.add(shipyard.rangeLabel);
		shipyard.energyLabel = GameUtil.createLabel(rightX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.energyLabel.visible = false;
		shipyard.rows.add(shipyard.energyLabel);
		rowY -= sectionGap;
		shipyard.sensorLabel = GameUtil.createLabel(labelX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_range), -1).getOrCreateCache(5);
		shipyard.sensorLabel.visible = false;
		shipyard.rows.add(shipyard.sensorLabel);
		shipyard.priceLabel = GameUtil.createLabel(middleX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_energyuse), -1).getOrCreateCache(5);
		shipyard.priceLabel.visible = false;
		shipyard.rows.add(shipyard.priceLabel);
		shipyard.rankLabel = GameUtil.createLabel(rightX, rowY, textWidth, context.activity.getString(R.string.ui_planet_shipyard_mass), -1).getOrCreateCache(5);
		shipyard.rankLabel.visible = false;
		shipyard.rows.add(shipyard.rankLabel);
		rowY -= rowSpacing;
		shipyard.powerLabel = GameUtil.createLabel(labelX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.powerLabel.visible = false;
		shipyard.rows.add(shipyard.powerLabel);
		shipyard.evasionLabel = GameUtil.createLabel(middleX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.evasionLabel.visible = false;
		shipyard.rows.add(shipyard.evasionLabel);
		shipyard.extraLabel = GameUtil.createLabel(rightX, rowY, textWidth, "", textColor).getOrCreateCache(5);
		shipyard.extraLabel.visible = false;
		shipyard.rows.add(shipyard.extraLabel);
		
		// survey details panel
		SurveyPanel survey = tradePanel;
		// The survey panel is a single column: header, wrapped description, details heading, then
		// seven value rows, each one rowSpacing lower.
		survey.sprites = new ArrayList();
		survey.headerLabel = GameUtil.createLabel(labelX, panelY, textWidth, context.activity.getString(R.string.ui_planet_overview_description), -1).getOrCreateCache(5);
		survey.headerLabel.visible = false;
		survey.sprites.add(survey.headerLabel);
		float surveyY = panelY - rowSpacing;
		TextLabel surveyDescription = GameUtil.createLabel(labelX, surveyY, textWidth, context.activity.getString(R.string.ui_planet_shipyard_description), textColor);
		survey.planetLabel = surveyDescription.getOrCreateCache(5);
		survey.planetLabel.visible = false;
		survey.sprites.add(survey.planetLabel);
		surveyY -= rowSpacing * 2.0f + surveyDescription.measureWrappedHeight(surveyDescription.text, context.gameState.width, surveyDescription.positionX, surveyDescription.positionY);
		survey.typeLabel = GameUtil.createLabel(labelX, surveyY, textWidth, context.activity.getString(R.string.ui_planet_commerce_survey_details), -1).getOrCreateCache(5);
		survey.typeLabel.visible = false;
		survey.sprites.add(survey.typeLabel);
		surveyY -= rowSpacing;
		survey.classificationLabel = GameUtil.createLabel(labelX, surveyY, textWidth, "", textColor).getOrCreateCache(5);
		survey.classificationLabel.visible = false;
		survey.sprites.add(survey.classificationLabel);
		surveyY -= rowSpacing;
		survey.sizeLabel = GameUtil.createLabel(labelX, surveyY, textWidth, "", textColor).getOrCreateCache(5);
		survey.sizeLabel.visible = false;
		survey.sprites.add(survey.sizeLabel);
		surveyY -= rowSpacing;
		survey.developableLabel = GameUtil.createLabel(labelX, surveyY, textWidth, "", textColor).getOrCreateCache(5);
		survey.developableLabel.visible = false;
		survey.sprites.add(survey.developableLabel);
		surveyY -= rowSpacing;
		survey.waterLabel = GameUtil.createLabel(labelX, surveyY, textWidth, "", textColor).getOrCreateCache(5);
		survey.waterLabel.visible = false;
		survey.sprites.add(survey.waterLabel);
		surveyY -= rowSpacing;
		survey.soilLabel = GameUtil.createLabel(labelX, surveyY, textWidth, "", textColor).getOrCreateCache(5);
		survey.soilLabel.visible = false;
		survey.sprites.add(survey.soilLabel);
		surveyY -= rowSpacing;
		survey.resourcesLabel = GameUtil.createLabel(labelX, surveyY, textWidth, "", textColor).getOrCreateCache(5);
		survey.resourcesLabel.visible = false;
		survey.sprites.add(survey.resourcesLabel);
		// The last row uses surveyY - rowSpacing directly, without advancing surveyY.
		survey.survivabilityLabel = GameUtil.createLabel(labelX, surveyY - rowSpacing, textWidth, "", textColor).getOrCreateCache(5);
		survey.survivabilityLabel.visible = false;
		survey.sprites.add(survey.survivabilityLabel);
		
		// turnPanel's returned y is not used. The cost labels follow overviewPanel's layout until
		// update repositions them for the chosen panel.
		turnPanel.layout(labelX, panelY, rowSpacing, panel2.scale, 
				iconScale, textColor);
		// text lines for cost, have/purchasing
		costLabel = createLabel(labelX,nextPanelY, panel2.scale * 2.0f - iconScale * 2.0f, GameUtil.formatMoney(9999999)).getOrCreateCache(5);
		costLabel.visible = false;
		fresh.add(costLabel);
		nextPanelY = nextPanelY - rowSpacing * 1.0f;
		creditsLabel = createLabel(labelX,nextPanelY, panel2.scale * 2.0f - iconScale * 2.0f, GameUtil.formatMoney(9999999)).getOrCreateCache(5);
		creditsLabel.visible = false;
		fresh.add(creditsLabel);
		nextPanelY = nextPanelY - rowSpacing * 1.0f;
		spaceLabel = createLabel(labelX,nextPanelY, panel2.scale * 2.0f - iconScale * 2.0f, GameUtil.formatMoney(9999999)).getOrCreateCache(5);
		spaceLabel.visible = false;
		fresh.add(spaceLabel);
		// buy button
		float buttonWidth = Math.min(panel2.scale * 1.1f, unit * 1.1f);
		float buttonX = panel2.positionX - panel2.scale / 2.0f;
		float buttonY2 = buttonWidth / 8.0f;
		buyButton = new TouchSlider();
		buyButton.defaultValue = 1.0f;
		float[] buyRegion = new float[12];
		GameUtil.fillTileUvs(0, 256, 256, 64, buyRegion);
		buyButton.setup(context.ui.findSlot(R.drawable.ui_buttons_atlas), buyRegion, 
				buttonX, buttonY2, buttonWidth / 2.0f, buttonY2);
		// Both buttons stay disabled until refreshTradeState enables them for a selection.
		buyButton.enabled = false;
		// buy label
		TextLabel buyText = createLabel(buttonX,buttonY2, 999.0f, context.activity.getString(R.string.ui_planet_button_buy));
		buyText.centerHorizontally = true;
		buyLabel = buyText.getOrCreateCache(5);
		buyLabel.visible = false;
		fresh.add(buyLabel);
		// sell button
		float buttonX2 = panel2.positionX + panel2.scale / 2.0f;
		sellButton = new TouchSlider();
		sellButton.defaultValue = 1.0f;
		float[] sellRegion = new float[12];
		GameUtil.fillTileUvs(3, 256, 256, 64, sellRegion);
		sellButton.setup(context.ui.findSlot(R.drawable.ui_buttons_atlas), sellRegion, 
				buttonX2, buttonY2, buttonWidth / 2.0f, buttonY2);
		sellButton.enabled = false;
		// sell label
		TextLabel sellText = createLabel(buttonX2,buttonY2, 999.0f, context.activity.getString(R.string.ui_planet_button_sell));
		sellText.centerHorizontally = true;
		sellLabel = sellText.getOrCreateCache(5);
		sellLabel.visible = false;
		fresh.add(sellLabel);
	}
	
	/**
	 * Returns a visible, word-wrapped, large-text label at z 4005. No colour is set here.
	 */
	public static TextLabel createLabel(float x, float y, float maxWidth, String text) {
		TextLabel result = new TextLabel();
		result.visible = true;
		result.mode = 1;
		result.positionX = x;
		result.positionY = y;
		GameContext context = GameController.resources;
		float size = context.missions.largeText;
		result.scaleY = size;
		result.scale = size;
		result.lineHeight = size * 1.05f;
		result.positionZ = 4005.0f;
		result.maxWidth = maxWidth;
		result.wordWrap = true;
		result.text = text;
		result.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
		return result;
	}
	
	@Override
	public final boolean onTouch(MotionEvent event, float xFactor, float yFactor) {
		boolean handled = super.onTouch(event,xFactor,yFactor);
		if(!handled) {
			// The pointer index comes from the action's pointer-id bits. Only the first two
			// pointers are tracked, and an index past getPointerCount is dropped.
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;;
	        if(pointerIndex >= 2 || pointerIndex < 0 || pointerIndex > event.getPointerCount() - 1)	        			return false;
	        switch(event.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// On a press, buy gets the first claim, then sell, then the list, so a press on a
				// button never reaches the list.
				if(!buyButton.tryGrab(xFactor,yFactor,pointerIndex,event))
					if(!sellButton.tryGrab(xFactor,yFactor,pointerIndex,event))
						listView.onTouchDown(xFactor,yFactor,pointerIndex,event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// A release taken by either slider ends handling here; otherwise the list receives
				// it.
				if(buyButton.onTouch(xFactor,yFactor,pointerIndex,event))return true;
				if(sellButton.onTouch(xFactor,yFactor,pointerIndex,event))return true;
				listView.onTouchUp(xFactor,yFactor,pointerIndex,event);
				break;
			case MotionEvent.ACTION_MOVE:
				listView.onTouchMove(event,xFactor,yFactor);
				break;			
	        }
		}
		return true;		
	}
	
	/**
	 * Needs selectedItem and selectedRow to be set, so update calls it only after a selection.
	 */
	public final void refreshTradeState() {
		int wht = GameUtil.packRgb(255, 255, 255);
		int red = GameUtil.packRgb(255, 0, 0);
		boolean buy;

		// Buy is allowed only when the planet has at least one left, the free cargo space
		// covers the commodity mass and the credits cover the transfer amount.
		int maxSpace = selectedItem.level;
		if(maxSpace > 0) {
			buy = true;
		}
		else {
			buy = false;
		}
		
		int actual = transferAmount;
		GalacticGameScene rg = game;
		// computeNetCoins gives the free space figure that is checked against mass and shown as
		// available space.
		int availableSpace = rg.gameState.computeNetCoins();
		int requiredSpace = selectedItem.item.mass;
		SpriteNode wbFuel = spaceLabel;
		if(availableSpace < requiredSpace) {
			wbFuel.color = red;
			buy = false;
		}
		else {
			wbFuel.color = wht;
		}
		
		int funds = rg.playerShip.game.gameState.credits;
		// wbFuel is reused: it now points at creditsLabel, which the cast below rewrites with the
		// current credits.
		wbFuel = creditsLabel;
		if(funds < actual) {
			wbFuel.color = red;
			buy = false;
		}
		else {
			wbFuel.color = wht;
		}
		GameContext context = GameController.resources;
		StringBuilder txt = new StringBuilder();
		txt.append(context.activity.getString(R.string.ui_planet_tradecentre_availablecredits));
		txt.append(" ");
		txt.append(GameUtil.formatMoney(rg.playerShip.game.gameState.credits));
		((TextSprite)wbFuel).setText(txt.toString());
		
		String labelText = Integer.toString(availableSpace);
		spaceLabel.setText(context.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + labelText);
		// Row labels at history 2 and 3 are rewritten so the list shows the new planet and ship
		// amounts after a trade.
		TextSprite opt = (TextSprite)selectedRow.history.get(2);
		txt = new StringBuilder("");
		labelText = txt.append(selectedItem.level).toString();
		opt.setText(labelText);
		labelText = "";
		opt = (TextSprite)selectedRow.history.get(3);
		if(selectedItem.count > 0) {
			labelText = "" + selectedItem.count;
		}
		opt.setText(labelText);
		
		// Sell depends only on the ship holding at least one; there is no credit or space check.
		sellButton.enabled = selectedItem.count > 0;
		sellLabel.visible = selectedItem.count > 0;
		buyButton.enabled = buy;
		buyLabel.visible = buy;
	}
	
	@Override
	public final void update(long delta) {
		ArrayList fresh = sprites;
		ArrayList fresh1 = extraSprites;
		super.update(delta);
		// background stuff
		PlanetOverview sd7 = input;
		SpriteNode bg2Sprite = sd7.background;
		bg2Sprite.onTime(delta);
		sd7.gridBackground.onTime(delta);
		// elements
		panel2.onTime(delta);
		label.onTime(delta);
		descriptionLabel.onTime(delta);
		listView.onTime(delta);
		buyButton.onTime(delta);
		sellButton.onTime(delta);
		currentPanel.onTime(delta);
		for(int i=0;i<fresh.size(); i++) {
			SpriteNode k8 = (SpriteNode)fresh.get(i);
			k8.onTime(delta);
		}
		// extra
		for(int i=0;i<fresh1.size(); i++) {
			SpriteNode k8 = (SpriteNode)fresh1.get(i);
			k8.onTime(delta);
		}
		
		// check selection
		GalacticGameScene rg = game;
		PlanetOverview b = input;
		TargetLock selection = listView.selectedSection;
		// selectedSection is cleared at once so each selection is handled once. Tapping the row
		// already selected does nothing here and falls through to the button checks.
		listView.selectedSection = null;

		if(selection != null && selection != selectedRow) {
			// reset old selection state
			if(selectedRow != null) {
				SpriteNode panel5 = ((SpriteNode)selectedRow.history.get(0));
				panel5.visible = false;
				panel5 = ((SpriteNode)selectedRow.history.get(1));
				panel5.visible = false;
			}
			// set to new selection state
			selectedRow = selection;
			SpriteNode panel5 = ((SpriteNode)selectedRow.history.get(0));
			panel5.visible = true;
			panel5 = ((SpriteNode)selectedRow.history.get(1));
			panel5.visible = true;
		
			Reward selectedResource = (Reward)items.get(selection.lockId);
			SurveyPanel tradePanel1 = tradePanel;
			selectedItem = selectedResource;
			ShopItem rw = selectedItem.item;
			descriptionLabel.visible = false;
			label.setText(rw.name);
			// show panel for correct commodity type
			switch(rw.category) {
			case 1:
				currentPanel = overviewPanel;
				break;
			case 6:
				currentPanel = tradePanel1;
				break;
			case 4:
			case 7:
				currentPanel = turnPanel;
				break;
			default:
				currentPanel = shipyardPanel;
				break;
			}
			
			// value
			GameContext a9 = GameController.resources;
			int bb = rw.price;
			// mission check
			if(rw.category == 6) {
				int planet = Integer.parseInt(selectedResource.label);
				Planet pl = rg.playerState.findCharacterById(planet);
				label.setText(a9.activity.getString(R.string.ui_item_specialsurvey_title, pl.planetName));
				bb = SurveyTask.computeValue(pl);		
				tradePanel1.planet = pl;
			}
			// Cost labels go two rows below the end of the chosen panel's content, then all three
			// shift by the panel's inset for this item's description. Example: progress 500,
			// rowSpacing 40, inset -30 gives cost 390, credits 350 and space 310.
			costLabel.positionY = currentPanel.getProgress() - 2.0f * rowSpacing;
			creditsLabel.positionY = costLabel.positionY - rowSpacing;
			spaceLabel.positionY = creditsLabel.positionY - rowSpacing;
			float calculatedInset = currentPanel.getFloatValue(rw.description);
			creditsLabel.positionY += calculatedInset;
			spaceLabel.positionY += calculatedInset;
			float yh = costLabel.positionY;
			costLabel.positionY = yh + calculatedInset;
			
			// This one price is used for both buying and selling.
			transferAmount = bb;
			costLabel.setText(a9.activity.getString(R.string.ui_planet_tradecentre_cost) + " " + GameUtil.formatMoney(bb));
			StringBuilder txt = new StringBuilder();
			txt.append(a9.activity.getString(R.string.ui_planet_tradecentre_availablecredits));
			txt.append(" ");
			txt.append(GameUtil.formatMoney(rg.playerShip.game.gameState.credits));
			creditsLabel.setText(txt.toString());
			int requiredSpace = rg.gameState.computeNetCoins();
			spaceLabel.setText(a9.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + Integer.toString(requiredSpace));
			// extraSprites is emptied before the new panel is shown.
			fresh1.clear();
			currentPanel.setVisible(true);
			currentPanel.setTarget(rw);
			currentPanel.setVisible(true);
			
			costLabel.visible = true;
			creditsLabel.visible = true;
			spaceLabel.visible = true;
			
			refreshTradeState();
		}
		else {
			// check buy button
			if(buyButton.enabled) {
					if(buyButton.isActive()) {
						// spend credits
						int actual = transferAmount;
						// Credits drop by the price before stock moves. Space and credits are not
						// checked again here, so this relies on the enabled state set by
						// refreshTradeState.
						rg.playerShip.game.gameState.credits -= actual;
						// Buying this one commodity does not enter the cargo or raise owned. It
						// only takes one from the planet and clears the ship's scanned cargo codes.
						if(selectedItem.item.id == ShipCatalog.fakeIdUpgrade.id) {
							ShipCatalog.releaseEntry(b.viewState.config.stations, selectedItem.item.id, -1);
							selectedItem.level--;
							rg.playerShip.cargoTypes = null;
						} else {
							// add to cargo
							ShipCatalog.addCargoEntry(rg.playerShip.game.gameState.items, selectedItem.item.id, selectedItem.label);
							// removal
							if(selectedItem.label != null && selectedItem.label.length() > 0) {
								ShipCatalog.releaseTaggedEntry(b.viewState.config.stations, selectedItem.item.id, -1, selectedItem.label);
							} else
							ShipCatalog.releaseEntry(b.viewState.config.stations, selectedItem.item.id, -1);
							// removal done
							selectedItem.level--;
							selectedItem.count++;
						}
						dirty = true;
						refreshTradeState();
					}				
			}
			
			// check sell button
			if(sellButton.enabled) {
					if(sellButton.isActive()) {
						// earn credits
						int actual = transferAmount;
						// Selling reverses a buy at the same price: one unit with this note leaves
						// the cargo and returns to the planet's stock under that note.
						rg.playerShip.game.gameState.credits += actual;
						// remove from cargo
						ShipCatalog.releaseTaggedEntry(rg.playerShip.game.gameState.items, selectedItem.item.id, -1, selectedItem.label);
						// add to planet goods
						ShipCatalog.addCargoEntry(b.viewState.config.stations, selectedItem.item.id, selectedItem.label);
						selectedItem.level++;
						selectedItem.count--;
						dirty = true;
						
						refreshTradeState();
					}				
				
			}
		}
	}
	
	@Override
	public final void onReturn() {
		
	}
	
	/**
	 * Empty: trades are saved only in onExit.
	 */
	@Override
	public final void onLeave() {
		
	}

	@Override
	public final void onExit() {
		// Game and planet config are saved only if a buy or sell happened.
		if(dirty) {
			// Save
			game.saveGame();
			GameDatabase.getInstance().savePlanet(input.viewState.config);
		}
	}
}
