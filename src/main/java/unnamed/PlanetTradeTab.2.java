package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class PlanetTradeTab extends TouchableHudElement {
	public TouchSlotController listView;
	public InfoPanel overviewPanel;
	public PlanetInfoPanel shipyardPanel;
	public PlanetPanel turnPanel;
	public SurveyPanel tradePanel;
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
	public TargetLock selectedRow;
	public ArrayList items;
	public float rowSpacing;
	public Reward selectedItem;
	public int transferAmount;
	public boolean dirty;
	public ArrayList sprites;
	public ArrayList extraSprites;
	
	public PlanetTradeTab(GalacticGameScene rg, PlanetOverview input) {
		super(rg, input);
	}

	@Override
	public final void init() {
		// The list is read before super.init(), and the cost, credit, space and button labels are
		// added to it below.
		ArrayList fresh = sprites;
		super.init();		
		items = new ArrayList();
		// add local rewards
		GalacticGameScene rg = game;
		// Only types 1, 2, 6 and 7 from the ship's cargo are listed. Ship rows come first, so each
		// row index equals its position in items.
		for(int i = 0; i < rg.ship.cargo.size(); i++) {
			CargoEntry rw = (CargoEntry)rg.ship.cargo.get(i);
			int type = rw.commodity.type;
			if(type == 1 || type == 2 
					|| type == 6 || type == 7) {
				if(type == 6) {
					// For type 6 the tag holds a planet index as decimal text. A non-numeric tag
					// throws NumberFormatException and an out-of-range index fails the list
					// lookup. Surveys of planets already surveyed are left out of the list.
					int planetIndex = Integer.parseInt(rw.tag);
					Planet planet = rg.planets.get(planetIndex);
					if(planet.surveyCount > 0)continue;
				}
				Reward comparison = new Reward();
				comparison.commodity = rw.commodity;
				comparison.owned = rw.count;
				comparison.tag = rw.tag;
				items.add(comparison);
			}
		}
		// merge local, save game ship and planet values
		PlanetOverview b = input;
		// The planet side also accepts type 4, which the ship loop never adds.
		for(int i =0; i < b.backdrop.planetData.goods.size(); i++) {
			CargoEntry rw = (CargoEntry)b.backdrop.planetData.goods.get(i);
			int type = rw.commodity.type;
			if(type == 1 || type == 2 
					|| type == 6 
					|| type == 4 || type == 7)
			{
				boolean found = false;
				// find matching
				for(int j = 0; j < items.size(); j++) {
					Reward match = (Reward)items.get(j);
					// Entries match only when both the commodity id and the tag agree, so the same
					// commodity with different tags stays in separate rows. Tags of ship entries
					// must be non-null here, because equals is called on them.
					if(match.commodity.id == rw.commodity.id) {
						if(match.tag.equals(rw.tag)) {
							// Type 2 always shows 99 available, whatever the planet's count is.
							match.available = rw.commodity.type == 2 ? 99 : rw.count;
							found = true;
							break;
						}
					}
				}
				// new item, add
				if(!found) {
					Reward cargo = new Reward();
					cargo.commodity = rw.commodity;
					cargo.available = rw.commodity.type == 2 ? 99 : rw.count;
					cargo.tag = rw.tag;
					items.add(cargo);
				}
			}
		}
		// the container
		EngineContext context = Engine.context;
		float unit = context.sizes.rowUnit;
		// Example: screen width 1920, left edge 200 and unit 100 give a side space of 1675 and a
		// panel width of 418.75.
		float sideSpace = context.screen.width - frame.leftEdge - 0.45f * unit;
		float panelWidth = sideSpace / 4.0f;
		Sprite3 container = new Sprite3(false, frame.leftEdge + panelWidth, context.screen.height / 2.0f, panelWidth, context.screen.width / 2.0f, 
				-4800.0f, 1, 0.6f, true, true);
		container.setTexture(context.textures.get(R.drawable.white));
		container.tint = GameUtil.rgb(8, 16, 22);
		panel2 = container.toSprite(12);
		label.setText(context.activity.getString(R.string.ui_planet_tabs_title_commerce));
		
		float y = label.y - context.sizes.largeText * 6;
		TextLabel title = new TextLabel();
		title.active = true;
		title.anchor = 1;
		title.x = contentX;
		title.y = y;
		float titleSize = context.sizes.largeText;
		title.textHeight = titleSize;
		title.textWidth = titleSize;
		title.lineHeight = titleSize * 1.05f;
		title.depth = 4005.0f;
		title.maxWidth = panel2.width * 2.0f - padding * 2.0f;
		title.wordWrap = true;
		title.text = context.activity.getString(R.string.ui_planet_commerce_description);
		title.setFont(context.textures.get(R.drawable.font_lettergothicstd_large_white));
		title.textColor = textColor;
		descriptionLabel = title.toText(5);
		
		// A row spacing of 2.5 text heights is shared by every panel layout below.
		rowSpacing = title.textHeight * 2.5f;
		
		// the scroll panel
		listView = new TouchSlotController();
		float cellSize = context.sizes.rowUnit;
		float frameWidth = cellSize * 0.3f;

		ArrayList rows = new ArrayList();
		if(items != null) {
			for(int i = 0; i < items.size();i++) {
				Reward icon = (Reward)items.get(i);
				ShopItem cargo = icon.commodity;
				// scrolling area selector
				TargetLock entry = new TargetLock();
				// The index ties the row back to items; tick reads items.get(selection.index).
				entry.index = i;
				entry.halfHeight = cellSize * 0.25f;
				// odd rows are shifted into a second column
				float yChange = (i % 2 == 1) ? cellSize * 0.6f : 0.0f;
				float frameX = cellSize * 0.9f;
				// The order of parts matters. The frame (0), arrow (1), available count (2) and
				// owned count (3) are looked up by index in tick and refreshTradeState, so add any
				// new part after these four.
				ArrayList entries = entry.parts;
				// frame rect
				Sprite3 frameRect = new Sprite3(true, context.screen.width - frameX + yChange, 
						0.0f, frameWidth, entry.halfHeight, 
						3970.0f, 1, 1.0f, true, true);
				frameRect.setTexture(context.textures.get(R.drawable.white));
				frameRect.tint = GameUtil.rgb(50, 100, 137);
				SpriteNode frameNode = frameRect.toSprite(18);
				frameNode.visible = false;
				entries.add(frameNode);
				// frame: arrow
				float arrowX = 1.18f * cellSize;
				float arrowSize = cellSize * 0.1f;
				Sprite3 arrow = new Sprite3(true, context.screen.width - arrowX + yChange, 
						0.0f, arrowSize, arrowSize, 3980.0f, 1, 1.0f, true, true);
				arrow.setTexture(context.textures.get(R.drawable.ui_selection_arrow));
				SpriteNode arrowNode = arrow.toSprite(17);
				arrowNode.visible = false;
				entries.add(arrowNode);
				// quantity label
				TextLabel quantity = new TextLabel();
				quantity.active = true;
				quantity.anchor = 1;
				quantity.x = context.screen.width - cellSize * 0.65f + yChange;
				quantity.y = entry.halfHeight - context.sizes.smallText * 1.75f;
				quantity.textHeight = context.sizes.smallText;
				quantity.textWidth = context.sizes.smallText;
				quantity.lineHeight = context.sizes.smallText * 1.1f;
				quantity.depth = 4005.0f;
				quantity.centered = true;
				// The planet's available count, which is 99 for type 2.
				quantity.text = "" + icon.available;
				quantity.setFont(context.textures.get(R.drawable.font_lettergothicstd_large_white));
				quantity.textColor = textColor;
				entries.add(quantity.toText(5));
				// available label
				TextLabel available = new TextLabel();
				available.active = true;
				available.anchor = 1;
				available.x = context.screen.width - cellSize * 0.73f + yChange;
				available.y = entry.halfHeight - context.sizes.smallText * 1.75f;
				available.textHeight = context.sizes.smallText;
				available.textWidth = context.sizes.smallText;
				available.lineHeight = context.sizes.smallText * 1.1f;
				available.depth = 4005.0f;
				// The owned count is shown in green and left blank when it is zero.
				available.text = icon.owned > 0 ? "" + icon.owned : "";
				available.centered = true;
				available.setFont(context.textures.get(R.drawable.font_lettergothicstd_large_white));
				available.textColor = GameUtil.rgb(0, 255, 0);
				entries.add(available.toText(5));
				// item image
				float itemLarge = cargo.iconSize * context.scaling.iconFactor;
				Sprite3 itemImage = new Sprite3(true, context.screen.width - frameX + yChange, cellSize * 0.05f, 
						itemLarge, itemLarge, 
						3990.0f, 1, 1.0f, true, true);
				itemImage.setTexture(cargo.texture);
				itemImage.setTexCoords(cargo.texCoords);
				entries.add(itemImage.toSprite(17));
				// Dividers are drawn only for even rows, so each pair of columns shares one set.
				if(i % 2 == 0) {
					float dividerX = 0.6f * cellSize;
					Sprite3 horizontal = new Sprite3(true, context.screen.width - dividerX, -entry.halfHeight, 
							arrowX / 2.0f, 0.5f, 
							3990.0f, 1, 0.4f, true, true);
					horizontal.setTexture(context.textures.get(R.drawable.white));
					entries.add(horizontal.toSprite(17));
					Sprite3 vertical = new Sprite3(true, context.screen.width - dividerX, 0.0f,
							0.5f, entry.halfHeight, 				
							3990.0f, 1, 0.4f, true, true);
					vertical.setTexture(context.textures.get(R.drawable.white));
					entries.add(vertical.toSprite(17));
				}

				// item name, value
				String itemName = cargo.name;
				int volume = cargo.value;
				if(cargo.type == 6) {
					int missionIndex = Integer.parseInt(icon.tag);
					Planet planet = rg.planets.get(missionIndex);
					itemName = planet.name;
					volume = SurveyTask.computeValue(planet);
				}
				TextLabel nameLabel = new TextLabel();
				nameLabel.active = true;
				nameLabel.anchor = 1;
				nameLabel.x = context.screen.width - frameX + yChange;
				float nameY = nameLabel.y = -cellSize * 0.1f;
				nameLabel.textHeight = context.sizes.smallText;
				nameLabel.textWidth = context.sizes.smallText;
				nameLabel.lineHeight = context.sizes.smallText * 1.1f;
				nameLabel.depth = 4005.0f;
				nameLabel.text = itemName;
				nameLabel.centered = true;
				nameLabel.setFont(context.textures.get(R.drawable.font_lettergothicstd_large_white));
				entries.add(nameLabel.toText(5));
				TextLabel valueLabel = new TextLabel();
				valueLabel.active = true;
				valueLabel.anchor = 1;
				valueLabel.x = context.screen.width - frameX + yChange;
				valueLabel.y = nameY - context.sizes.smallText * 2.0f;
				valueLabel.textHeight = context.sizes.smallText;
				valueLabel.textWidth = context.sizes.smallText;
				valueLabel.lineHeight = context.sizes.smallText * 1.1f;
				valueLabel.depth = 4005.0f;
				valueLabel.text = GameUtil.formatNumber(volume);
				valueLabel.centered = true;
				valueLabel.setFont(context.textures.get(R.drawable.font_lettergothicstd_large_white));
				entries.add(valueLabel.toText(5));
				// item mass
				TextLabel massLabel = new TextLabel();
				massLabel.active = true;
				massLabel.anchor = 1;
				massLabel.x = context.screen.width - cellSize * 1.14f + yChange;
				massLabel.y = entry.halfHeight - 1.75f * context.sizes.smallText;
				massLabel.textHeight = context.sizes.smallText;
				massLabel.textWidth = context.sizes.smallText;
				massLabel.lineHeight = context.sizes.smallText * 1.1f;
				massLabel.depth = 4005.0f;
				massLabel.text = context.activity.getString(R.string.ui_planet_xtons, cargo.mass);
				massLabel.setFont(context.textures.get(R.drawable.font_lettergothicstd_large_white));
				massLabel.textColor = textColor;
				entries.add(massLabel.toText(5));
				// item rarity
				int rarity = cargo.id / 500;
				int[] rarityColors = new int[] { GameUtil.rgb(0x8c,0x8c,0x8c), 
						GameUtil.rgb(0,0x8d,0xe7), 
						GameUtil.rgb(0xb9,0,0xe7), 
						GameUtil.rgb(0xe7,0xc9,0) };
				float rarityWidth = cellSize * 0.025f;
				Sprite3 box = new Sprite3(true, context.screen.width - cellSize * 0.625f + yChange, 
						-entry.halfHeight + rarityWidth, 
						rarityWidth, rarityWidth, 
						3970.0f, 1, 1.0f, true, true);
				box.setTexture(context.textures.get(R.drawable.ui_hud_alpha_atlas));
				float[] rarityRegion = new float[12];
				GameUtil.setSquareRegion(40, 512, 32, rarityRegion);
				box.setTexCoords(rarityRegion);
				box.tint = rarityColors[rarity];
				SpriteNode rarityNode = box.toSprite(18);
				if(rarity == 0)rarityNode.visible = false;
				entries.add(rarityNode);
				rows.add(entry);
			}
		}
		// Rows are laid out 1.2 units apart.
		listView.setItems(rows, unit * 1.2f);
		float panelY = label.y - context.sizes.largeText * 6;
		
		// init button as hidden panel
		float nextPanelY = overviewPanel.layout(contentX, panelY, rowSpacing, panel2.width, padding, textColor);
		
		// shipyard details panel
		PlanetInfoPanel shipyard = shipyardPanel;
		String[] rates = new String[5];
		rates[0] = context.activity.getString(R.string.ui_planet_rate_veryfast);
		rates[1] = context.activity.getString(R.string.ui_planet_rate_fast);
		rates[2] = context.activity.getString(R.string.ui_planet_rate_average);
		rates[3] = context.activity.getString(R.string.ui_planet_rate_slow);
		rates[4] = context.activity.getString(R.string.ui_planet_rate_veryslow);
		shipyard.rateNames = rates;
		shipyard.guidanceNames = new String[]{context.activity.getString(R.string.ui_planet_commerce_guidancetype_full),
				context.activity.getString(R.string.ui_planet_commerce_guidancetype_semi)};
		float columnUnit = context.sizes.rowUnit;
		shipyard.labels = new ArrayList();
		float textWidth = panel2.width * 2.0f - padding * 2.0f;
		shipyard.overviewLabel = GameUtil.makeLabel(contentX, panelY, textWidth, context.activity.getString(R.string.ui_planet_overview_description), -1).toText(5);
		shipyard.overviewLabel.visible = false;
		shipyard.labels.add(shipyard.overviewLabel);
		float rowY = panelY - rowSpacing;
		TextLabel shipyardDescription = GameUtil.makeLabel(contentX, rowY, textWidth, context.activity.getString(R.string.ui_planet_shipyard_description), textColor);
		shipyard.descriptionLabel = shipyardDescription.toText(5);
		shipyard.descriptionLabel.visible = false;
		shipyard.labels.add(shipyard.descriptionLabel);
		// The next row starts below the wrapped description, at its measured height plus two row
		// spacings.
		rowY -= rowSpacing * 2.0f + shipyardDescription.measureHeight(shipyardDescription.text, context.screen.width, shipyardDescription.x, shipyardDescription.y);
		float columnGap = 0.5f * columnUnit;
		float middleX = contentX + columnGap;
		float rightX = columnGap + middleX;
		shipyard.guidanceTitle = GameUtil.makeLabel(contentX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_guidance), -1).toText(5);
		shipyard.guidanceTitle.visible = false;
		shipyard.labels.add(shipyard.guidanceTitle);
		shipyard.turnRateTitle = GameUtil.makeLabel(middleX, rowY, textWidth, context.activity.getString(R.string.ui_planet_shipyard_turnrate), -1).toText(5);
		shipyard.turnRateTitle.visible = false;
		shipyard.labels.add(shipyard.turnRateTitle);
		shipyard.fireRateTitle = GameUtil.makeLabel(rightX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_firerate), -1).toText(5);
		shipyard.fireRateTitle.visible = false;
		shipyard.labels.add(shipyard.fireRateTitle);
		rowY -= rowSpacing;
		shipyard.guidanceValue = GameUtil.makeLabel(contentX, rowY, textWidth, "", textColor).toText(5);
		shipyard.guidanceValue.visible = false;
		shipyard.labels.add(shipyard.guidanceValue);
		shipyard.turnRateValue = GameUtil.makeLabel(middleX, rowY, textWidth, "", textColor).toText(5);
		shipyard.turnRateValue.visible = false;
		shipyard.labels.add(shipyard.turnRateValue);
		shipyard.fireRateValue = GameUtil.makeLabel(rightX, rowY, textWidth, "", textColor).toText(5);
		shipyard.fireRateValue.visible = false;
		shipyard.labels.add(shipyard.fireRateValue);
		float sectionGap = 1.5f * rowSpacing;
		rowY -= sectionGap;
		shipyard.shieldDamageTitle = GameUtil.makeLabel(contentX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_shielddmg), -1).toText(5);
		shipyard.shieldDamageTitle.visible = false;
		shipyard.labels.add(shipyard.shieldDamageTitle);
		shipyard.hullDamageTitle = GameUtil.makeLabel(middleX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_hulldmg), -1).toText(5);
		shipyard.hullDamageTitle.visible = false;
		shipyard.labels.add(shipyard.hullDamageTitle);
		shipyard.armourPenTitle = GameUtil.makeLabel(rightX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_armourpen), -1).toText(5);
		shipyard.armourPenTitle.visible = false;
		shipyard.labels.add(shipyard.armourPenTitle);
		rowY -= rowSpacing;
		shipyard.shieldDamageValue = GameUtil.makeLabel(contentX, rowY, textWidth, "", textColor).toText(5);
		shipyard.shieldDamageValue.visible = false;
		shipyard.labels.add(shipyard.shieldDamageValue);
		shipyard.hullDamageValue = GameUtil.makeLabel(middleX, rowY, textWidth, "", textColor).toText(5);
		shipyard.hullDamageValue.visible = false;
		shipyard.labels.add(shipyard.hullDamageValue);
		shipyard.armourPenValue = GameUtil.makeLabel(rightX, rowY, textWidth, "", textColor).toText(5);
		shipyard.armourPenValue.visible = false;
		shipyard.labels.add(shipyard.armourPenValue);
		rowY -= sectionGap;
		shipyard.rangeTitle = GameUtil.makeLabel(contentX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_range), -1).toText(5);
		shipyard.rangeTitle.visible = false;
		shipyard.labels.add(shipyard.rangeTitle);
		shipyard.energyUseTitle = GameUtil.makeLabel(middleX, rowY, textWidth, context.activity.getString(R.string.ui_planet_commerce_energyuse), -1).toText(5);
		shipyard.energyUseTitle.visible = false;
		shipyard.labels.add(shipyard.energyUseTitle);
		shipyard.massTitle = GameUtil.makeLabel(rightX, rowY, textWidth, context.activity.getString(R.string.ui_planet_shipyard_mass), -1).toText(5);
		shipyard.massTitle.visible = false;
		shipyard.labels.add(shipyard.massTitle);
		rowY -= rowSpacing;
		shipyard.rangeValue = GameUtil.makeLabel(contentX, rowY, textWidth, "", textColor).toText(5);
		shipyard.rangeValue.visible = false;
		shipyard.labels.add(shipyard.rangeValue);
		shipyard.energyUseValue = GameUtil.makeLabel(middleX, rowY, textWidth, "", textColor).toText(5);
		shipyard.energyUseValue.visible = false;
		shipyard.labels.add(shipyard.energyUseValue);
		shipyard.massValue = GameUtil.makeLabel(rightX, rowY, textWidth, "", textColor).toText(5);
		shipyard.massValue.visible = false;
		shipyard.labels.add(shipyard.massValue);
		
		// survey details panel
		SurveyPanel survey = tradePanel;
		survey.labels = new ArrayList();
		survey.overviewLabel = GameUtil.makeLabel(contentX, panelY, textWidth, context.activity.getString(R.string.ui_planet_overview_description), -1).toText(5);
		survey.overviewLabel.visible = false;
		survey.labels.add(survey.overviewLabel);
		float surveyY = panelY - rowSpacing;
		TextLabel surveyDescription = GameUtil.makeLabel(contentX, surveyY, textWidth, context.activity.getString(R.string.ui_planet_shipyard_description), textColor);
		survey.descriptionLabel = surveyDescription.toText(5);
		survey.descriptionLabel.visible = false;
		survey.labels.add(survey.descriptionLabel);
		// The survey details start below the wrapped description, in the same way as the shipyard
		// rows.
		surveyY -= rowSpacing * 2.0f + surveyDescription.measureHeight(surveyDescription.text, context.screen.width, surveyDescription.x, surveyDescription.y);
		survey.detailsTitle = GameUtil.makeLabel(contentX, surveyY, textWidth, context.activity.getString(R.string.ui_planet_commerce_survey_details), -1).toText(5);
		survey.detailsTitle.visible = false;
		survey.labels.add(survey.detailsTitle);
		surveyY -= rowSpacing;
		survey.firstDetail = GameUtil.makeLabel(contentX, surveyY, textWidth, "", textColor).toText(5);
		survey.firstDetail.visible = false;
		survey.labels.add(survey.firstDetail);
		surveyY -= rowSpacing;
		survey.secondDetail = GameUtil.makeLabel(contentX, surveyY, textWidth, "", textColor).toText(5);
		survey.secondDetail.visible = false;
		survey.labels.add(survey.secondDetail);
		surveyY -= rowSpacing;
		survey.thirdDetail = GameUtil.makeLabel(contentX, surveyY, textWidth, "", textColor).toText(5);
		survey.thirdDetail.visible = false;
		survey.labels.add(survey.thirdDetail);
		surveyY -= rowSpacing;
		survey.fourthDetail = GameUtil.makeLabel(contentX, surveyY, textWidth, "", textColor).toText(5);
		survey.fourthDetail.visible = false;
		survey.labels.add(survey.fourthDetail);
		surveyY -= rowSpacing;
		survey.fifthDetail = GameUtil.makeLabel(contentX, surveyY, textWidth, "", textColor).toText(5);
		survey.fifthDetail.visible = false;
		survey.labels.add(survey.fifthDetail);
		surveyY -= rowSpacing;
		survey.sixthDetail = GameUtil.makeLabel(contentX, surveyY, textWidth, "", textColor).toText(5);
		survey.sixthDetail.visible = false;
		survey.labels.add(survey.sixthDetail);
		// The seventh line sits one row below the sixth without advancing surveyY.
		survey.seventhDetail = GameUtil.makeLabel(contentX, surveyY - rowSpacing, textWidth, "", textColor).toText(5);
		survey.seventhDetail.visible = false;
		survey.labels.add(survey.seventhDetail);
		
		turnPanel.layout(contentX, panelY, rowSpacing, panel2.width, 
				padding, textColor);
		// text lines for cost, have/purchasing
		costLabel = createLabel(contentX,nextPanelY, panel2.width * 2.0f - padding * 2.0f, GameUtil.formatNumber(9999999)).toText(5);
		costLabel.visible = false;
		fresh.add(costLabel);
		nextPanelY = nextPanelY - rowSpacing * 1.0f;
		creditsLabel = createLabel(contentX,nextPanelY, panel2.width * 2.0f - padding * 2.0f, GameUtil.formatNumber(9999999)).toText(5);
		creditsLabel.visible = false;
		fresh.add(creditsLabel);
		nextPanelY = nextPanelY - rowSpacing * 1.0f;
		spaceLabel = createLabel(contentX,nextPanelY, panel2.width * 2.0f - padding * 2.0f, GameUtil.formatNumber(9999999)).toText(5);
		spaceLabel.visible = false;
		fresh.add(spaceLabel);
		// buy button
		float buttonWidth = Math.min(panel2.width * 1.1f, unit * 1.1f);
		float buttonX = panel2.x - panel2.width / 2.0f;
		float buttonY2 = buttonWidth / 8.0f;
		buyButton = new TouchSlider();
		buyButton.alpha = 1.0f;
		float[] buyRegion = new float[12];
		GameUtil.setRegion(0, 256, 256, 64, buyRegion);
		buyButton.setup(context.textures.get(R.drawable.ui_buttons_atlas), buyRegion, 
				buttonX, buttonY2, buttonWidth / 2.0f, buttonY2);
		// Both buttons start disabled with their labels hidden until a row is selected.
		buyButton.enabled = false;
		// buy label
		TextLabel buyText = createLabel(buttonX,buttonY2, 999.0f, context.activity.getString(R.string.ui_planet_button_buy));
		buyText.centered = true;
		buyLabel = buyText.toText(5);
		buyLabel.visible = false;
		fresh.add(buyLabel);
		// sell button
		float buttonX2 = panel2.x + panel2.width / 2.0f;
		sellButton = new TouchSlider();
		sellButton.alpha = 1.0f;
		float[] sellRegion = new float[12];
		GameUtil.setRegion(3, 256, 256, 64, sellRegion);
		sellButton.setup(context.textures.get(R.drawable.ui_buttons_atlas), sellRegion, 
				buttonX2, buttonY2, buttonWidth / 2.0f, buttonY2);
		sellButton.enabled = false;
		// sell label
		TextLabel sellText = createLabel(buttonX2,buttonY2, 999.0f, context.activity.getString(R.string.ui_planet_button_sell));
		sellText.centered = true;
		sellLabel = sellText.toText(5);
		sellLabel.visible = false;
		fresh.add(sellLabel);
	}
	
	/**
	 * Builds a word-wrapped label in the large font; the text colour is left for the caller to
	 * set.
	 */
	public static TextLabel createLabel(float x, float y, float maxWidth, String text) {
		TextLabel result = new TextLabel();
		result.active = true;
		result.anchor = 1;
		result.x = x;
		result.y = y;
		EngineContext context = Engine.context;
		float size = context.sizes.largeText;
		result.textHeight = size;
		result.textWidth = size;
		result.lineHeight = size * 1.05f;
		result.depth = 4005.0f;
		result.maxWidth = maxWidth;
		result.wordWrap = true;
		result.text = text;
		result.setFont(context.textures.get(R.drawable.font_lettergothicstd_large_white));
		return result;
	}
	
	@Override
	public final boolean onTouch(MotionEvent event, float xFactor, float yFactor) {
		boolean handled = super.onTouch(event,xFactor,yFactor);
		if(!handled) {
			// The pointer index comes from the action bits. Only the first two pointers, and only
			// indices the event actually carries, are handled.
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;;
	        if(pointerIndex >= 2 || pointerIndex < 0 || pointerIndex > event.getPointerCount() - 1)	        			return false;
	        switch(event.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// The buttons get the down event first. The list sees it only when neither claims
				// it, so a press on a button never starts a scroll or selection.
				if(!buyButton.onDown(xFactor,yFactor,pointerIndex,event))
					if(!sellButton.onDown(xFactor,yFactor,pointerIndex,event))
						listView.onDown(xFactor,yFactor,pointerIndex,event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// A release on either button ends handling before the list sees it.
				if(buyButton.onUp(xFactor,yFactor,pointerIndex,event))return true;
				if(sellButton.onUp(xFactor,yFactor,pointerIndex,event))return true;
				listView.onUp(xFactor,yFactor,pointerIndex,event);
				break;
			case MotionEvent.ACTION_MOVE:
				listView.onMove(event,xFactor,yFactor);
				break;			
	        }
		}
		// Returns true even when nothing took the event; only a rejected pointer returns false.
		return true;		
	}
	
	/**
	 * Recomputes the button states and counter texts for the selected row. It expects selectedItem
	 * and selectedRow to be non-null, so it is called only after a selection.
	 */
	public final void refreshTradeState() {
		int wht = GameUtil.rgb(255, 255, 255);
		int red = GameUtil.rgb(255, 0, 0);
		boolean buy;

		// Buy is allowed only when the planet has at least one left and the free cargo space
		// covers the commodity mass.
		int maxSpace = selectedItem.available;
		if(maxSpace > 0) {
			buy = true;
		}
		else {
			buy = false;
		}
		
		int actual = transferAmount;
		GalacticGameScene rg = game;
		int availableSpace = rg.ship.freeCargoSpace();
		int requiredSpace = selectedItem.commodity.mass;
		SpriteNode wbFuel = spaceLabel;
		// The space label turns red when the commodity mass does not fit.
		if(availableSpace < requiredSpace) {
			wbFuel.color = red;
			buy = false;
		}
		else {
			wbFuel.color = wht;
		}
		
		int funds = rg.ship.credits;
		wbFuel = creditsLabel;
		// The credits label turns red when credits are below the transfer amount.
		if(funds < actual) {
			wbFuel.color = red;
		}
		else {
			wbFuel.color = wht;
		}
		EngineContext context = Engine.context;
		StringBuilder txt = new StringBuilder();
		txt.append(context.activity.getString(R.string.ui_planet_tradecentre_availablecredits));
		txt.append(" ");
		txt.append(GameUtil.formatNumber(rg.ship.credits));
		((TextSprite)wbFuel).setText(txt.toString());
		
		String labelText = Integer.toString(availableSpace);
		spaceLabel.setText(context.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + labelText);
		// Parts are read by position: 0 frame, 1 arrow, 2 the label showing the available count, 3
		// the label showing the owned count. Changing the add order in init breaks this lookup and
		// the selection code in tick.
		TextSprite opt = (TextSprite)selectedRow.parts.get(2);
		txt = new StringBuilder("");
		labelText = txt.append(selectedItem.available).toString();
		opt.setText(labelText);
		labelText = "";
		opt = (TextSprite)selectedRow.parts.get(3);
		if(selectedItem.owned > 0) {
			labelText = "" + selectedItem.owned;
		}
		opt.setText(labelText);
		
		// Sell and its label follow owned, and buy and its label follow the checks above.
		sellButton.enabled = selectedItem.owned > 0;
		sellLabel.visible = selectedItem.owned > 0;
		buyButton.enabled = buy;
		buyLabel.visible = buy;
	}
	
	@Override
	public final void tick(long delta) {
		ArrayList fresh = sprites;
		ArrayList fresh1 = extraSprites;
		super.tick(delta);
		// background stuff
		PlanetOverview sd7 = input;
		SpriteNode bg2Sprite = sd7.background;
		bg2Sprite.update(delta);
		sd7.overlay.update(delta);
		// elements
		panel2.update(delta);
		label.update(delta);
		descriptionLabel.update(delta);
		listView.update(delta);
		buyButton.update(delta);
		sellButton.update(delta);
		currentPanel.update(delta);
		for(int i=0;i<fresh.size(); i++) {
			SpriteNode k8 = (SpriteNode)fresh.get(i);
			k8.update(delta);
		}
		// extra
		for(int i=0;i<fresh1.size(); i++) {
			SpriteNode k8 = (SpriteNode)fresh1.get(i);
			k8.update(delta);
		}
		
		// check selection
		GalacticGameScene rg = game;
		PlanetOverview b = input;
		// The pending selection is taken and cleared every tick so a tap is handled once. Tapping
		// the row that is already selected changes nothing.
		TargetLock selection = listView.pendingSelection;
		listView.pendingSelection = null;

		// Buy and sell clicks are only checked on ticks that do not bring a new selection.
		if(selection != null && selection != selectedRow) {
			// reset old selection state
			if(selectedRow != null) {
				SpriteNode panel5 = ((SpriteNode)selectedRow.parts.get(0));
				panel5.visible = false;
				panel5 = ((SpriteNode)selectedRow.parts.get(1));
				panel5.visible = false;
			}
			// set to new selection state
			selectedRow = selection;
			SpriteNode panel5 = ((SpriteNode)selectedRow.parts.get(0));
			panel5.visible = true;
			panel5 = ((SpriteNode)selectedRow.parts.get(1));
			panel5.visible = true;
		
			Reward selectedResource = (Reward)items.get(selection.index);
			SurveyPanel tradePanel1 = tradePanel;
			selectedItem = selectedResource;
			ShopItem rw = selectedItem.commodity;
			descriptionLabel.visible = false;
			label.setText(rw.name);
			// show panel for correct commodity type
			switch(rw.type) {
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
			EngineContext a9 = Engine.context;
			int bb = rw.value;
			// mission check
			if(rw.type == 6) {
				int planet = Integer.parseInt(selectedResource.tag);
				Planet pl = rg.planets.get(planet);
				label.setText(a9.activity.getString(R.string.ui_item_specialsurvey_title, pl.name));
				bb = SurveyTask.computeValue(pl);		
				tradePanel1.planet = pl;
			}
			// Cost sits two rows below the panel bottom, and credits and space one row each
			// further down. All three then move by the inset for the description. Example: bottom
			// 100, row spacing 20 and inset 5 give cost 65, credits 45 and space 25.
			costLabel.y = currentPanel.getBottom() - 2.0f * rowSpacing;
			creditsLabel.y = costLabel.y - rowSpacing;
			spaceLabel.y = creditsLabel.y - rowSpacing;
			float calculatedInset = currentPanel.getInset(rw.description);
			creditsLabel.y += calculatedInset;
			spaceLabel.y += calculatedInset;
			float yh = costLabel.y;
			costLabel.y = yh + calculatedInset;
			
			// The same amount is charged on buy and paid on sell.
			transferAmount = bb;
			costLabel.setText(a9.activity.getString(R.string.ui_planet_tradecentre_cost) + " " + GameUtil.formatNumber(bb));
			StringBuilder txt = new StringBuilder();
			txt.append(a9.activity.getString(R.string.ui_planet_tradecentre_availablecredits));
			txt.append(" ");
			txt.append(GameUtil.formatNumber(rg.ship.credits));
			creditsLabel.setText(txt.toString());
			int requiredSpace = rg.ship.freeCargoSpace();
			spaceLabel.setText(a9.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + Integer.toString(requiredSpace));
			// Extra sprites are cleared before the new panel displays, so nothing from the
			// previous commodity stays drawn.
			fresh1.clear();
			currentPanel.setVisible(true);
			currentPanel.display(rw);
			currentPanel.setVisible(true);
			
			costLabel.visible = true;
			creditsLabel.visible = true;
			spaceLabel.visible = true;
			
			// This runs last because it needs selectedItem and selectedRow already set.
			refreshTradeState();
		}
		else {
			// check buy button
			if(buyButton.enabled) {
					if(buyButton.consumeClick()) {
						// spend credits
						int actual = transferAmount;
						rg.ship.credits -= actual;
						// Buying this one commodity does not enter the cargo or raise owned. It
						// only takes one from the planet and resets the ship's tracked codes and
						// counters.
						if(selectedItem.commodity.id == ShipCatalog.rewardSpec.id) {
							ShipCatalog.releaseEntry(b.backdrop.planetData.goods, selectedItem.commodity.id, -1);
							selectedItem.available--;
							rg.ship.trackedCodes = ";";
							rg.ship.trackedFirst = 0;
							rg.ship.trackedSecond = 0;
							rg.ship.trackedThird = 0;
							rg.ship.trackedFourth = 0;
						} else {
							// add to cargo
							ShipCatalog.addCargoEntry(rg.ship.cargo, selectedItem.commodity.id, selectedItem.tag);
							// removal
							if(selectedItem.tag != null && selectedItem.tag.length() > 0) {
								ShipCatalog.releaseTaggedEntry(b.backdrop.planetData.goods, selectedItem.commodity.id, -1, selectedItem.tag);
							} else
							ShipCatalog.releaseEntry(b.backdrop.planetData.goods, selectedItem.commodity.id, -1);
							// removal done
							selectedItem.available--;
							selectedItem.owned++;
						}
						// Dirty makes onClose save both the game and this planet's data.
						dirty = true;
						refreshTradeState();
					}				
			}
			
			// check sell button
			if(sellButton.enabled) {
					if(sellButton.consumeClick()) {
						// earn credits
						int actual = transferAmount;
						rg.ship.credits += actual;
						// remove from cargo
						ShipCatalog.releaseTaggedEntry(rg.ship.cargo, selectedItem.commodity.id, -1, selectedItem.tag);
						// add to planet goods
						ShipCatalog.addCargoEntry(b.backdrop.planetData.goods, selectedItem.commodity.id, selectedItem.tag);
						selectedItem.available++;
						selectedItem.owned--;
						dirty = true;
						
						refreshTradeState();
					}				
				
			}
		}
	}
	
	@Override
	public final void onPause() {
		
	}
	
	@Override
	public final void onResume() {
		
	}

	@Override
	public final void onClose() {
		// Saving happens once on close, not after each trade, and the game and planet are saved
		// together.
		if(dirty) {
			// Save
			game.saveGame();
			GameController.getInstance().savePlanet(input.backdrop.planetData);
		}
	}
}
