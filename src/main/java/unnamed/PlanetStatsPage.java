/*
 * Runs the trade-centre page of the planet HUD, where the player picks a trader's commodity from a
 * scrolling list, adjusts the offer, and buys or sells. onEnter builds one list entry for each
 * trader trait whose planet orbitPoints value is non-zero, and lays out hidden detail, trader and
 * button widgets. update consumes the scroll list's selection and fills and shows those widgets,
 * then handles the negotiate, buy and sell buttons. calculatePrice yields a seeded price that
 * holds for three days, and the trade records kept in gameState.tiles drive the resale refusals
 * and the trader disposition limits. refreshPanels recolours the labels and re-enables the buttons
 * after every change, so onEnter must run before update or onTouch touch any field.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public final class PlanetStatsPage extends TouchableHudElement {
	// animation wrappers
	public ArrayList sprites;
	/**
	 * Also advanced every frame in update, and emptied whenever a different list entry becomes
	 * selected.
	 */
	public ArrayList extraSprites;

	// controls
	public SpriteNode tradePanel;
	/**
	 * Shows the selected commodity's description; the change in its wrapped height moves every
	 * field laid out below it.
	 */
	public TextSprite headerLabel;
	public ScrollableSections scrollSections;
	/**
	 * Buy and sell stay disabled until an entry is selected; after that refreshPanels enables each
	 * one by funds, cargo space and stock.
	 */
	public TouchSlider buyButton;
	public TouchSlider sellButton;
	public SpriteNode commodityIcon;
	public TextSprite buyLabel;
	public TextSprite sellLabel;

	public TouchSlider negotiateNextButton;
	public TouchSlider negotiatePrevButton;
	public TextSprite negotiateLabel;
	public TextSprite quantityLabel;
	public TextSprite costLabel;
	public TextSprite priceTierLabel;
	public TextSprite creditsLabel;
	public TextSprite spaceLabel;
	/**
	 * The holder's visible flag is the checked state that the buy and sell loops read; active only
	 * controls whether touches toggle it.
	 */
	public SpriteHolder maxCheckbox;

	public SpriteNode portraitSprite;
	public TextSprite traderTitleLabel;
	public TextSprite traderNameLabel;
	public TextSprite traderRoleLabel;
	public TextSprite traderFactionLabel;
	public TextSprite traderGreetingLabel;
	public TextSprite descLabel;

	// tracking
	public ArrayList listItems;
	/**
	 * Index into commodityNames, basePrices, commodityBaseCost and the eight-entry description
	 * tables in update, so it must stay within 0..7.
	 */
	public int selectedCommodity;
	/**
	 * The entry highlighted last; history items 0 and 1, its highlight and arrow, are hidden when
	 * another entry is chosen.
	 */
	public TargetLock selectedEntry;
	public PlanetCharacter trader;
	/**
	 * Added to the price by calculatePrice when negotiation is allowed; it moves in steps of 50
	 * and resets to 0 on every new selection.
	 */
	public int negotiationOffset;

	// lookup tables
	public ArrayList entryCommodities;
	/**
	 * Both lists are indexed by an entry's lockId, the running order in which onEnter creates
	 * entries across all traders, so their order must match that walk.
	 */
	public ArrayList entryTraders;
	/**
	 * basePrices is the starting point for calculatePrice, while commodityBaseCost is the
	 * reference that describePrice compares a price against.
	 */
	public int[] basePrices;
	public int[] commodityBaseCost;
	public String[] commodityNames;

	/**
	 * Builds an unwrapped-in-cache word-wrapped label with large text at depth 4005, the depth
	 * every text label on this page uses.
	 */
	public static TextLabel createLabel(float x, float y, float wrapWidth, String text, int color) {
		TextLabel label = new TextLabel();
		label.visible = true;
		label.mode = 1;
		label.positionX = x;
		label.positionY = y;
		GameContext ctx = GameController.resources;
		float textSize = ctx.missions.largeText;
		label.scaleY = textSize;
		label.scale = textSize;
		// Lines are spaced 5% taller than the glyph scale so wrapped lines don't touch.
		label.lineHeight = textSize * 1.05F;
		label.positionZ = 4005.0F;
		label.maxWidth = wrapWidth;
		label.wordWrap = true;
		label.text = text;
		label.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
		// -1 keeps the default colour
		if (color != -1) {
			label.color = color;
		}
		return label;
	}

	@Override
	public final void onEnter() {
		// Cached before super.onEnter, so the field must be set before this page is entered.
		ArrayList sprites = this.sprites;
		super.onEnter();
		GameContext ctx = GameController.resources;
		float unit = ctx.missions.scaleX;
		// Construct generic control slot panel
		float panelSpace = ctx.gameState.width - this.panel.leftEdgeX - unit * 0.45F;
		float panelImageWidth = panelSpace / 4.0F;
		ScreenSize screen = ctx.gameState;
		// Background panel placed a quarter of that width in from the left edge; its child becomes
		// tradePanel, whose positionX and scale place the buttons and labels below.
		Sprite3 panelSprite = new Sprite3(false, this.panel.leftEdgeX + panelImageWidth, screen.height / 2.0F, panelImageWidth, screen.width / 2.0F, -4800.0F, 1, 0.6F, true, true);
		panelSprite.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.white));
		panelSprite.color = GameUtil.packRgb(8, 16, 22);
		this.tradePanel = panelSprite.getChild(12);
		// Construct title
		this.label.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tabs_title_tradecentre));
		// Add description box
		float descriptionY = this.label.positionY - ctx.missions.largeText * 6;
		TextLabel descriptionLabel = new TextLabel();
		descriptionLabel.visible = true;
		descriptionLabel.mode = 1;
		descriptionLabel.positionX = this.labelX;
		descriptionLabel.positionY = descriptionY;
		float textSize = ctx.missions.largeText;
		descriptionLabel.scaleY = textSize;
		descriptionLabel.scale = textSize;
		descriptionLabel.lineHeight = textSize * 1.05F;
		descriptionLabel.positionZ = 4005.0F;
		// Wrap width used by most detail labels: twice the panel scale minus twice the icon scale.
		descriptionLabel.maxWidth = this.tradePanel.scale * 2.0F - this.iconScale * 2.0F;
		descriptionLabel.wordWrap = true;
		descriptionLabel.text = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_description);
		descriptionLabel.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
		descriptionLabel.color = this.textColor;
		this.descLabel = descriptionLabel.getOrCreateCache(5);
		// Base vertical gap for the detail layout, 2.5 times the text scale; later rows step by
		// multiples of it.
		float lastHalfGap = descriptionLabel.scaleY * 2.5F;
		// Add scrollable panel of selectable trade entries
		this.scrollSections = new ScrollableSections();
		float entryUnit = ctx.missions.scaleX;
		// Half the height of one list entry; TargetLock.posY is twice this value.
		float panelEntryHeight = 0.08F * entryUnit;
		ArrayList productSectionsSlot = new ArrayList<>();
		RingsBackdrop entry = this.input.viewState;
		// With no docked traders the list stays empty and nothing can be selected, so the detail
		// widgets never appear.
		if (entry.config.dockedShips != null) {
			// Counts entries across all traders; it becomes each entry's lockId and its index into
			// entryCommodities and entryTraders.
			int orderIndex = 0;
			for (int i = 0; i < entry.config.dockedShips.size(); ++i) {
				Planet planet = entry.config;
				PlanetCharacter planetCharacterSlot = (PlanetCharacter) planet.dockedShips.get(i);
				boolean firstEntry = true;
				// One entry per commodity the trader deals in that is in stock
				for (int k = 0; k < planetCharacterSlot.traits.length; ++k) {
					if (planet.orbitPoints[planetCharacterSlot.traits[k]] != 0.0F) {
						// The commodity comes from entryCommodities at the running index, not from
						// traits[k], so that list must follow this loop's order.
						int item = (Integer) this.entryCommodities.get(orderIndex);
						TargetLock target = new TargetLock();
						target.lockId = orderIndex;
						target.posY = panelEntryHeight * 2.0F;
						++orderIndex;
						float panelWidth = entryUnit * 0.45F;
						float innerHeight = 0.88F * entryUnit;
						float visibleWidth = innerHeight / 2.0F;
						// Selection highlight
						Sprite3 highlightSprite = new Sprite3(true, ctx.gameState.width - panelWidth, 0.0F, visibleWidth, target.posY, 3970.0F, 1, 1.0F, true, true);
						highlightSprite.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.white));
						highlightSprite.color = GameUtil.packRgb(50, 100, 137);
						SpriteNode tradePanelSlot = highlightSprite.getChild(18);
						tradePanelSlot.visible = false;
						// The order of adds is fixed: update uses index 0 (highlight) and 1
						// (arrow), and refreshPanels uses index 2 (cargo quantity text).
						ArrayList parts = target.history;
						parts.add(tradePanelSlot);
						// Selection arrow
						float arrowSize;
						Sprite3 arrowSprite = new Sprite3(true, ctx.gameState.width - innerHeight, 0.0F, arrowSize = entryUnit * 0.1F, arrowSize, 3980.0F, 1, 1.0F, true, true);
						SpriteNode ns = UiHelpers.bindSpriteTexture(ctx.ui, com.jaltenex.spacerpg4.R.drawable.ui_selection_arrow, arrowSprite, 17);
						ns.visible = false;
						parts.add(ns);
						// Quantity in cargo
						TextLabel quantityText = new TextLabel();
						quantityText.visible = true;
						quantityText.mode = 1;
						float screenWidth = ctx.gameState.width;
						float smallTextSize = ctx.missions.smallText;
						float smallLineHeight = smallTextSize * 1.1F;
						quantityText.positionX = screenWidth - smallLineHeight * 3.0F;
						quantityText.positionY = smallLineHeight;
						quantityText.scaleY = smallTextSize;
						quantityText.scale = smallTextSize;
						quantityText.lineHeight = smallLineHeight;
						quantityText.positionZ = 4005.0F;
						// Counts cargo units of this commodity on the ship; zero shows an empty
						// string, not "0".
						int quantity = ShipCatalog.countSlots(ShipCatalog.commodities[item], this.game.gameState, -1);
						quantityText.text = quantity > 0 ? "" + quantity : "";
						quantityText.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
						quantityText.color = GameUtil.packRgb(0, 255, 0);
						parts.add(quantityText.getOrCreateCache(5));
						// Commodity icon
						Sprite3 iconSprite = new Sprite3(true, UiHelpers.lerpOffset(entryUnit, 0.85F, ctx.gameState.width, panelEntryHeight), 0.0F, panelEntryHeight, panelEntryHeight, 3990.0F, 1, 1.0F, true, true);
						iconSprite.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.trading_commodity_atlas));
						float[] fss = new float[12];
						float textIndent = entryUnit * 0.02F;
						// Selects tile number item from the commodity atlas, the same mapping
						// update uses for the large icon.
						GameUtil.fillTileUvsRows(item, 256, 64, fss);
						iconSprite.setTexCoords(fss);
						parts.add(iconSprite.getChild(17));
						// Divider
						Sprite3 dividerSprite = new Sprite3(true, ctx.gameState.width - panelWidth, -target.posY, visibleWidth, 0.5F, 3990.0F, 1, 0.4F, true, true);
						dividerSprite.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.white));
						parts.add(dividerSprite.getChild(17));
						// Commodity name
						TextLabel fieldDesc = new TextLabel();
						fieldDesc.visible = true;
						fieldDesc.mode = 1;
						float rowRight = ctx.gameState.width;
						float textOffset = 0.65F * entryUnit;
						fieldDesc.positionX = rowRight - textOffset + textIndent;
						float nameSize = ctx.missions.smallText;
						float nameLineHeight = fieldDesc.positionY = nameSize * 1.1F;
						fieldDesc.scaleY = nameSize;
						fieldDesc.scale = nameSize;
						fieldDesc.lineHeight = nameLineHeight;
						fieldDesc.positionZ = 4005.0F;
						fieldDesc.text = this.commodityNames[item];
						fieldDesc.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
						// Cost
						TextLabel costDesc = UiHelpers.addLabelCache(fieldDesc, 5, parts);
						costDesc.visible = true;
						costDesc.mode = 1;
						costDesc.positionX = ctx.gameState.width - textOffset + textIndent;
						int costSize = ctx.missions.smallText;
						costDesc.positionY = -costSize * 1.1F;
						float costTextSize = costSize;
						costDesc.scaleY = costTextSize;
						costDesc.scale = costTextSize;
						costDesc.lineHeight = costTextSize * 1.1F;
						costDesc.positionZ = 4005.0F;
						// Listed without the negotiation offset, so the entry shows the trader's
						// plain price.
						int price = this.calculatePrice(planetCharacterSlot, item, false);
						int costStringLength = (costDesc.text = GameUtil.formatMoney(price)).length();
						costDesc.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
						// Price descriptor, placed after the cost text
						TextLabel ns3 = UiHelpers.addLabelCache(costDesc, 5, parts);
						ns3.visible = true;
						ns3.mode = 1;
						float tierLeft = ctx.gameState.width - textOffset + textIndent;
						int tierSize = ctx.missions.smallText;
						float tierTextSize = tierSize;
						float tierLineHeight = tierTextSize * 1.1F;
						// The tier text starts one character cell after the cost string; for a
						// five-character cost it starts six line heights in from tierLeft.
						ns3.positionX = (costStringLength + 1) * tierLineHeight + tierLeft;
						ns3.positionY = -tierSize * 1.1F;
						ns3.scaleY = tierTextSize;
						ns3.scale = tierTextSize;
						ns3.lineHeight = tierLineHeight;
						ns3.positionZ = 4005.0F;
						ns3.text = this.describePrice(item, price);
						ns3.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
						ns3.color = this.textColor;
						parts.add(ns3.getOrCreateCache(5));
						// Section wall and trader portrait for the trader's first entry
						if (firstEntry) {
							firstEntry = false;
							int entryCount = 0;
							for (int bulletIndex = 0; bulletIndex < planetCharacterSlot.traits.length; ++bulletIndex) {
								if (planet.orbitPoints[planetCharacterSlot.traits[bulletIndex]] != 0.0F) {
									++entryCount;
								}
							}
							float sectionHeight = target.posY * entryCount;
							Sprite3 wallSprite = new Sprite3(true, ctx.gameState.width - 0.81F * entryUnit, target.posY - sectionHeight, -entryUnit * 0.3F, sectionHeight - 0.03F * entryUnit,
									-4800.0F, 1, 1.0F, true, true);
							wallSprite.setTexture(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_section_wall));
							wallSprite.color = this.textColor;
							parts.add(wallSprite.getChild(17));
							// Portrait
							Sprite3 portraitWallSprite = new Sprite3(true, ctx.gameState.width - entryUnit * 1.0F, target.posY - sectionHeight, panelEntryHeight, panelEntryHeight, -4760.0F, 1, 1.0F, true, true);
							int atlasIndex = planetCharacterSlot.portraitIndex;
							SlotCache textures = ctx.ui;
							// portraitIndex 0 picks the first character atlas, 1 the second, and
							// any other value the third, while the same index also picks the tile.
							portraitWallSprite.setTexture(atlasIndex == 0 ? textures.findSlot(com.jaltenex.spacerpg4.R.drawable.character_atlas)
									: atlasIndex == 1 ? textures.findSlot(com.jaltenex.spacerpg4.R.drawable.character_atlas2)
									: textures.findSlot(com.jaltenex.spacerpg4.R.drawable.character_atlas3));
							int portraitIndex = planetCharacterSlot.portraitIndex;
							float[] fsss = new float[12];
							GameUtil.fillTileUvsRows(portraitIndex, 1024, 128, fsss);
							portraitWallSprite.setTexCoords(fsss);
							parts.add(portraitWallSprite.getChild(17));
						}
						productSectionsSlot.add(target);
					}
				}
			}
		}
		// Pass data to scrollable dock
		this.listItems = productSectionsSlot;
		// The scroll list owns the entries from here; taps set its selectedSection, which update
		// reads.
		this.scrollSections.init(productSectionsSlot, 0.9F * unit);
		// Construct selected commodity information
		// Image
		float workingHeight = this.label.positionY - ctx.missions.largeText * 5;
		float iconSize;
		Sprite3 commodityIconSprite = new Sprite3(true, 0.035F * unit + this.labelX, workingHeight, iconSize = unit * 0.07F, iconSize, 3990.0F, 1, 1.0F, true, true);
		SpriteNode icon = UiHelpers.bindSpriteTexture(ctx.ui, com.jaltenex.spacerpg4.R.drawable.trading_commodity_atlas, commodityIconSprite, 17);
		this.commodityIcon = icon;
		icon.visible = false;
		sprites.add(icon);
		// Commodity name
		TextSprite quantity = createLabel(0.18F * unit + this.labelX, workingHeight, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F, "", -1).getOrCreateCache(5);
		this.quantityLabel = quantity;
		quantity.visible = false;
		sprites.add(quantity);
		workingHeight -= lastHalfGap * 1.8F;
		// The placeholder text sets the initial wrapped height; update later shifts the lower
		// fields by the difference between this text and each description.
		TextLabel headerText = createLabel(this.labelX, workingHeight, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F, "Turtles", this.textColor);
		TextSprite header = headerText.getOrCreateCache(5);
		this.headerLabel = header;
		header.visible = false;
		sprites.add(header);
		// Cost field
		workingHeight -= lastHalfGap * 2.0F + headerText.measureWrappedHeight(headerText.text, ctx.gameState.width, headerText.positionX, headerText.positionY);
		TextSprite cost = createLabel(this.labelX, workingHeight, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F, "", -1).getOrCreateCache(5);
		this.costLabel = cost;
		cost.visible = false;
		sprites.add(cost);
		float leftX = this.labelX;
		float halfUnit = 0.5F * unit;
		TextSprite priceTier = createLabel(leftX + halfUnit, workingHeight, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F, "", this.textColor).getOrCreateCache(5);
		this.priceTierLabel = priceTier;
		priceTier.visible = false;
		sprites.add(priceTier);
		float rowGap = lastHalfGap * 1.0F;
		workingHeight -= rowGap;
		TextSprite credits = createLabel(this.labelX, workingHeight, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F, "", -1).getOrCreateCache(5);
		this.creditsLabel = credits;
		credits.visible = false;
		sprites.add(credits);
		workingHeight -= rowGap;
		TextSprite space = createLabel(this.labelX, workingHeight, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F, "", -1).getOrCreateCache(5);
		this.spaceLabel = space;
		space.visible = false;
		sprites.add(space);
		// Leaves three gaps before the negotiation row.
		workingHeight -= lastHalfGap * 3.0F;
		// Negotiation buttons
		TouchSlider nextButton = this.negotiateNextButton = new TouchSlider();
		Texture nextTexture = ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_button_next);
		float nextX = this.tradePanel.positionX + halfUnit;
		float buttonSize = unit * 0.2F;
		nextButton.setup(nextTexture, null, nextX, workingHeight, buttonSize, buttonSize);
		TouchSlider next = this.negotiateNextButton;
		// Both arrows share one texture; the previous button is turned 180 degrees to point the
		// other way.
		next.sprite.rotation = 0.0F;
		next.enabled = false;
		(this.negotiatePrevButton = new TouchSlider()).setup(ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_button_next), null, this.tradePanel.positionX - halfUnit, workingHeight, buttonSize, buttonSize);
		TouchSlider prev = this.negotiatePrevButton;
		prev.sprite.rotation = 180.0F;
		prev.enabled = false;
		// A very large wrap width keeps the centred negotiation text on one line.
		TextLabel negotiateText = createLabel(this.tradePanel.positionX, workingHeight, 9999.0F,
				ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_negotiate) + " (+ 0)", -1);
		negotiateText.centerHorizontally = true;
		TextSprite negotiate = negotiateText.getOrCreateCache(5);
		this.negotiateLabel = negotiate;
		negotiate.visible = false;
		sprites.add(negotiate);
		// Trader panel (portrait and description)
		SpriteNode panel = this.tradePanel;
		float panelRight = panel.positionX + panel.scale;
		float tenthUnit = unit * 0.1F;
		float leftPanelX = panelRight + tenthUnit;
		ScreenSize traderScreen = ctx.gameState;
		float leftPanelY = unit * 0.3F + traderScreen.height / 2.0F;
		float portraitSize = unit * 0.15F;
		// Space to the right of the panel, minus 1.15 unit that the entry list needs.
		float leftPanelWidth = traderScreen.width - 1.15F * unit - leftPanelX;
		// Narrow panels place the portrait above the trader text instead of beside it
		boolean textBelow;
		// For example, a width of 0.6 unit gives a ratio under 0.7, so the text goes under the
		// portrait rather than beside it.
		if (leftPanelWidth / unit < 0.7F) {
			textBelow = true;
		} else {
			textBelow = false;
		}
		TextLabel traderTitleText = createLabel(leftPanelX, leftPanelY, 9999.0F, ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader), -1);
		TextSprite traderTitle = traderTitleText.getOrCreateCache(5);
		this.traderTitleLabel = traderTitle;
		traderTitle.visible = false;
		sprites.add(traderTitle);
		float portraitGap = 1.2F * lastHalfGap;
		float textTop = leftPanelY - portraitGap;
		// When the text goes below, the portrait sits above the trader title; otherwise it hangs
		// under the title.
		float portraitY = textBelow ? traderTitleText.positionY + portraitSize + portraitGap : textTop - portraitSize;
		Sprite3 portrait = new Sprite3(true, leftPanelX + portraitSize - ctx.missions.smallText, portraitY, portraitSize, portraitSize, 3990.0F, 1, 1.0F, true, true);
		SpriteNode portraitNode = UiHelpers.bindSpriteTexture(ctx.ui, com.jaltenex.spacerpg4.R.drawable.character_atlas, portrait, 17);
		this.portraitSprite = portraitNode;
		portraitNode.visible = false;
		sprites.add(portraitNode);
		float textX;
		// Beside the portrait the text starts after its width (twice portraitSize) plus a 0.02
		// unit margin.
		if (!textBelow) {
			textX = unit * 0.02F + (portraitSize * 2.0F + leftPanelX);
		} else {
			textX = leftPanelX;
		}
		float textY = textTop - ctx.missions.smallText / 2.0F;
		TextSprite traderName = createLabel(textX, textY, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F,
				ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader), -1).getOrCreateCache(5);
		this.traderNameLabel = traderName;
		traderName.visible = false;
		sprites.add(traderName);
		textY -= lastHalfGap;
		TextSprite traderRole = createLabel(textX, textY, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F,
				ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader), this.textColor).getOrCreateCache(5);
		this.traderRoleLabel = traderRole;
		traderRole.visible = false;
		sprites.add(traderRole);
		textY -= lastHalfGap;
		TextSprite traderFaction = createLabel(textX, textY, this.tradePanel.scale * 2.0F - this.iconScale * 2.0F,
				ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader), this.textColor).getOrCreateCache(5);
		this.traderFactionLabel = traderFaction;
		traderFaction.visible = false;
		sprites.add(traderFaction);
		// The greeting spans the whole right panel width, 2.25 gaps below the faction line.
		TextSprite traderGreeting = createLabel(leftPanelX, textY - 2.25F * lastHalfGap, leftPanelWidth,
				ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader), this.textColor).getOrCreateCache(5);
		this.traderGreetingLabel = traderGreeting;
		traderGreeting.visible = false;
		sprites.add(traderGreeting);
		// Buy button
		float buttonWidth = Math.min(this.tradePanel.scale * 1.1F, unit * 1.1F);
		SpriteNode buyPanel = this.tradePanel;
		float buyButtonX = buyPanel.positionX - buyPanel.scale / 2.0F;
		float buyButtonY = buttonWidth / 8.0F;
		TouchSlider buy = new TouchSlider();
		this.buyButton = buy;
		buy.activeValue = 1.0F;
		Texture buyTexture = ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_buttons_atlas);
		float[] buyRegion = new float[12];
		// Tile 0 of the button atlas is used for buy and tile 3 for sell.
		GameUtil.fillTileUvs(0, 256, 256, 64, buyRegion);
		float sliderWidth = buttonWidth / 2.0F;
		buy.setup(buyTexture, buyRegion, buyButtonX, buyButtonY, sliderWidth, buyButtonY);
		this.buyButton.enabled = false;
		TextLabel buyText = createLabel(buyButtonX, buyButtonY, 999.0F, ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_button_buy), -1);
		buyText.centerHorizontally = true;
		TextSprite buyTextSprite = buyText.getOrCreateCache(5);
		this.buyLabel = buyTextSprite;
		buyTextSprite.visible = false;
		sprites.add(buyTextSprite);
		// Sell button
		SpriteNode sellPanel = this.tradePanel;
		float sellPanelX = sellPanel.positionX;
		float sellButtonX = sellPanel.scale / 2.0F + sellPanelX;
		TouchSlider sell = new TouchSlider();
		this.sellButton = sell;
		sell.activeValue = 1.0F;
		Texture sellTexture = ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_buttons_atlas);
		float[] sellRegion = new float[12];
		GameUtil.fillTileUvs(3, 256, 256, 64, sellRegion);
		sell.setup(sellTexture, sellRegion, sellButtonX, buyButtonY, sliderWidth, buyButtonY);
		this.sellButton.enabled = false;
		TextLabel sellText = createLabel(sellButtonX, buyButtonY, 999.0F, ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_button_sell), -1);
		sellText.centerHorizontally = true;
		TextSprite sellTextSprite = sellText.getOrCreateCache(5);
		this.sellLabel = sellTextSprite;
		sellTextSprite.visible = false;
		sprites.add(sellTextSprite);
		// Add max amount checkbox
		SpriteHolder checkbox = new SpriteHolder();
		checkbox.active = true;
		checkbox.visible = false;
		this.maxCheckbox = checkbox;
		float entryX = 0.05F * unit + this.labelX;
		// The checkbox row sits four button heights up, above the buy and sell buttons.
		float entryY = buyButtonY * 4.0F;
		String entryText = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_checkbox_max);
		checkbox.highlightTexture = ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_checkbox_checked);
		checkbox.texture = ctx.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_checkbox_unchecked);
		Sprite3 entrySprite = new Sprite3();
		entrySprite.cameraSpace = true;
		entrySprite.positionX = entryX;
		entrySprite.positionY = entryY;
		entrySprite.scale = tenthUnit;
		entrySprite.scaleY = tenthUnit;
		entrySprite.positionZ = 4000.0F;
		entrySprite.layer = 2;
		entrySprite.alpha = 1.0F;
		entrySprite.visible = true;
		entrySprite.setTexture(checkbox.texture);
		checkbox.sprite = entrySprite.getChild(8);
		checkbox.visible = false;
		// The label is placed 1.25 box sizes to the right; the touch area in onTouch stretches
		// four box scales right to cover it.
		checkbox.effect = GameUtil.createLabel(tenthUnit * 1.25F + entryX, entryY, 9999.0F, entryText, -1).getOrCreateCache(8);
		// Touches are ignored until update selects an entry and turns this on.
		this.maxCheckbox.active = false;
	}

	@Override
	public final boolean onTouch(MotionEvent event, float scaleX, float scaleY) {
		if (!super.onTouch(event, scaleX, scaleY)) {
			// Bits 8 to 15 of the action hold the pointer index; only pointers 0 and 1 within the
			// event's count are handled, and anything else returns false.
			int pointerIndex = (event.getAction() & 0xff00) >> 8;
			if (pointerIndex >= 2 || pointerIndex < 0 || pointerIndex > event.getPointerCount() - 1) {
				return false;
			}
			// 0 down, 1 up, 2 move, 5 pointer down, 6 pointer up
			int action = event.getAction() & 0xff;
			// Down (0) and pointer-down (5) leave this block for the grab chain below; up (1) and
			// pointer-up (6) run the release chain; move (2) scrolls; other actions are consumed.
			pressed: {
				if (action != 0) {
					if (action != 1) {
						if (action == 2) {
							this.scrollSections.onTouchMove(event, scaleX, scaleY);
							return true;
						}
						if (action == 5) {
							break pressed;
						}
						if (action != 6) {
							return true;
						}
					}
					// The first control that handles the release ends the chain, so one release
					// never reaches two controls.
					if (this.buyButton.onTouch(scaleX, scaleY, pointerIndex, event) || (this.sellButton.onTouch(scaleX, scaleY, pointerIndex, event)
							|| (this.negotiateNextButton.onTouch(scaleX, scaleY, pointerIndex, event) || (this.negotiatePrevButton.onTouch(scaleX, scaleY, pointerIndex, event)
							|| this.scrollSections.onTouchUp(scaleX, scaleY, pointerIndex, event))))) {
						return true;
					}
					SpriteHolder checkbox = this.maxCheckbox;
					// The checkbox is locked while its active flag and checked state are read and
					// toggled.
					synchronized (checkbox) {
						if (checkbox.active) {
							// Toggle when released over the box or its label
							float touchX = event.getX(pointerIndex) * scaleX;
							SpriteNode box = checkbox.sprite;
							// Horizontal hit area from one box scale left of centre to four scales
							// right, taking in the label.
							if (touchX > box.positionX - Math.abs(box.scale) && touchX < box.positionX + Math.abs(box.scale * 4.0F)) {
								float screenHeight = GameController.resources.gameState.height;
								// Touch y counts down from the top, so it is flipped against the
								// screen height to match sprite coordinates.
								float touchY = screenHeight - event.getY(pointerIndex) * scaleY;
								if (touchY > box.positionY - Math.abs(box.scaleY) && touchY < box.positionY + Math.abs(box.scaleY)) {
									box.alpha = 1.0F;
									boolean wasChecked = checkbox.visible;
									checkbox.visible = !wasChecked;
									box.setTexture(!wasChecked ? checkbox.highlightTexture : checkbox.texture);
									return true;
								}
							}
							// A release elsewhere is still consumed once the checkbox is active.
							return true;
						}
					}
					return true;
				}
			}
			// Offers the press to each control in turn until one grabs it; either way the event
			// counts as handled.
			if (!this.buyButton.tryGrab(scaleX, scaleY, pointerIndex, event) && (!this.sellButton.tryGrab(scaleX, scaleY, pointerIndex, event)
					&& (!this.negotiateNextButton.tryGrab(scaleX, scaleY, pointerIndex, event) && (!this.negotiatePrevButton.tryGrab(scaleX, scaleY, pointerIndex, event)
					&& !this.scrollSections.onTouchDown(scaleX, scaleY, pointerIndex, event))))) {
				return true;
			}
		}
		return true;
	}

	@Override
	public final void onLeave() {}

	@Override
	public final void onReturn() {}

	@Override
	public final void onExit() {
		// Leaving the page turns off the touch overlay and saves the planet, including
		// purchaseCounts changed by purchases.
		this.game.touchOverlay.active = false;
		GameDatabase.getInstance().savePlanet(this.input.viewState.config);
	}

	@Override
	public final void update(long timeElapsed) {
		ArrayList sprites = this.sprites;
		ArrayList extraSprites = this.extraSprites;
		// Process per-frame activities
		super.update(timeElapsed);
		PlanetOverview event = this.input;
		event.background.onTime(timeElapsed);
		event.gridBackground.onTime(timeElapsed);
		this.tradePanel.onTime(timeElapsed);
		this.label.onTime(timeElapsed);
		this.descLabel.onTime(timeElapsed);
		this.scrollSections.onTime(timeElapsed);
		this.negotiatePrevButton.onTime(timeElapsed);
		this.negotiateNextButton.onTime(timeElapsed);
		this.buyButton.onTime(timeElapsed);
		this.sellButton.onTime(timeElapsed);
		this.maxCheckbox.onTime(timeElapsed);
		// Animate sprites
		for (int i = 0; i < sprites.size(); i++) {
			((SpriteNode) sprites.get(i)).onTime(timeElapsed);
		}
		for (int i = 0; i < extraSprites.size(); i++) {
			((SpriteNode) extraSprites.get(i)).onTime(timeElapsed);
		}
		// Check if entry selection has changed and refresh all panels
		ScrollableSections sections = this.scrollSections;
		// Taking the selection and clearing it means each tap is handled once; re-tapping the
		// current entry falls through to button handling.
		TargetLock target = sections.selectedSection;
		sections.selectedSection = null;
		GalacticGameScene scene = this.game;
		GameContext ctx = GameController.resources;
		if (target != null) {
			TargetLock previous = this.selectedEntry;
			if (target != previous) {
				// Unselect previous item
				if (previous != null) {
					((SpriteNode) previous.history.get(0)).visible = false;
					((SpriteNode) this.selectedEntry.history.get(1)).visible = false;
				}
				this.selectedEntry = target;
				// Highlight selected item
				((SpriteNode) target.history.get(0)).visible = true;
				((SpriteNode) this.selectedEntry.history.get(1)).visible = true;
				// Record the details of the selected item
				this.selectedCommodity = (Integer) this.entryCommodities.get(target.lockId);
				PlanetCharacter selectedTrader = (PlanetCharacter) this.entryTraders.get(target.lockId);
				this.trader = selectedTrader;
				int slotCommodityIndex = this.selectedCommodity;
				int slotCommodityColor = GameUtil.packRgb(255, 255, 255);
				// Selection enables the max checkbox and hides the page description so the detail
				// panel can take its place.
				this.maxCheckbox.active = true;
				SpriteNode description = this.descLabel;
				int errorColor = GameUtil.packRgb(255, 0, 0);
				description.visible = false;
				// Reset negotiation drift
				this.negotiationOffset = 0;
				this.negotiateLabel.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_negotiate) + " (+ 0)");
				// Indexed by commodity number, so this order must match the commodity table order.
				String[] shopDescriptions = {ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_commodity_description_food),
						ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_commodity_description_metal),
						ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_commodity_description_equipment),
						ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_commodity_description_medical),
						ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_commodity_description_luxury),
						ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_commodity_description_water),
						ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_commodity_description_exotic),
						ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_commodity_description_duhulaberry)};
				this.quantityLabel.setText(this.commodityNames[slotCommodityIndex]);
				SpriteNode icon = this.commodityIcon;
				float[] icoRegion = new float[12];
				GameUtil.fillTileUvsRows(slotCommodityIndex, 256, 64, icoRegion);
				icon.setTransform(icoRegion);
				// Shift the fields below the description by the change in its height
				TextLabel headerText = (TextLabel) this.headerLabel.params;
				float nameWidthOffset = headerText.measureWrappedHeight(headerText.text, ctx.gameState.width, headerText.positionX, headerText.positionY)
						- headerText.measureWrappedHeight(shopDescriptions[slotCommodityIndex], ctx.gameState.width, headerText.positionX, headerText.positionY);
				this.costLabel.positionY += nameWidthOffset;
				this.priceTierLabel.positionY += nameWidthOffset;
				this.creditsLabel.positionY += nameWidthOffset;
				this.spaceLabel.positionY += nameWidthOffset;
				this.negotiateNextButton.sprite.positionY += nameWidthOffset;
				this.negotiatePrevButton.sprite.positionY += nameWidthOffset;
				this.negotiateLabel.positionY += nameWidthOffset;
				// Includes negotiationOffset, which was reset just above, so this is the plain
				// price.
				int price = calculatePrice(this.trader, this.selectedCommodity, true);
				// Commodity details panel
				this.headerLabel.setText(shopDescriptions[slotCommodityIndex]);
				this.costLabel.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_cost) + " " + GameUtil.formatMoney(price));
				this.priceTierLabel.setText(describePrice(slotCommodityIndex, price));
				// Credits panel
				TextSprite credits = this.creditsLabel;
				StringBuilder builder = new StringBuilder();
				UiHelpers.appendStringResource(ctx.activity, com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_availablecredits, builder, " ");
				credits.setText(builder.append(GameUtil.formatMoney(scene.gameState.credits)).toString());
				SaveState player = scene.gameState;
				int availableCredits = player.credits;
				SpriteNode cost = this.costLabel;
				// Only disables buy here; refreshPanels at the end of this branch sets the button
				// state again from funds and space.
				if (availableCredits < price) {
					cost.color = errorColor;
					this.buyButton.enabled = false;
				} else {
					cost.color = slotCommodityColor;
				}
				// Cargo space available panel
				int availableCargoSpace = player.computeNetCoins();
				this.spaceLabel.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_availablespace) + " " + availableCargoSpace);
				SpriteNode space = this.spaceLabel;
				// Fewer than 10 units of space is treated as full, the same limit refreshPanels
				// uses to disable buying.
				if (availableCargoSpace < 10) {
					space.color = errorColor;
				} else {
					space.color = slotCommodityColor;
				}
				// Update trader portrait
				int atlasIndex = selectedTrader.portraitIndex;
				SlotCache textures = ctx.ui;
				Texture traderTexture = atlasIndex == 0 ? textures.findSlot(com.jaltenex.spacerpg4.R.drawable.character_atlas)
						: atlasIndex == 1 ? textures.findSlot(com.jaltenex.spacerpg4.R.drawable.character_atlas2)
						: textures.findSlot(com.jaltenex.spacerpg4.R.drawable.character_atlas3);
				this.portraitSprite.setTexture(traderTexture);
				SpriteNode portrait = this.portraitSprite;
				int portraitIndex = selectedTrader.portraitIndex;
				float[] portraitRegion = new float[12];
				GameUtil.fillTileUvsRows(portraitIndex, 1024, 128, portraitRegion);
				portrait.setTransform(portraitRegion);
				this.traderNameLabel.setText(selectedTrader.name);
				this.traderRoleLabel.setText(selectedTrader.faction.name);
				// Set dialog text
				ChoiceEntry items = ctx.dialogue.getTopicByKey("tradegreetings");
				HashSet contextValues = new HashSet<>();
				selectedTrader.addTags(contextValues);
				// Seeding the line pick with the trader's seedOffset gives the same greeting each
				// time this trader is selected.
				this.traderGreetingLabel.setText("\"" + ctx.dialogue.pickLine(items, contextValues, selectedTrader, selectedTrader.seedOffset, null) + "\"");
				this.commodityIcon.visible = true;
				this.quantityLabel.visible = true;
				this.headerLabel.visible = true;
				this.costLabel.visible = true;
				this.priceTierLabel.visible = true;
				this.creditsLabel.visible = true;
				this.spaceLabel.visible = true;
				this.portraitSprite.visible = true;
				this.traderTitleLabel.visible = true;
				this.traderNameLabel.visible = true;
				this.traderRoleLabel.visible = true;
				this.traderFactionLabel.visible = true;
				this.traderGreetingLabel.visible = true;
				this.negotiateLabel.visible = true;
				this.negotiateNextButton.enabled = true;
				this.negotiatePrevButton.enabled = true;
				this.buyButton.enabled = true;
				this.sellButton.enabled = true;
				this.buyLabel.visible = true;
				this.sellLabel.visible = true;
				// Returns right after refreshing, so the buttons are not handled on the frame a
				// selection changes.
				extraSprites.clear();
				refreshPanels();
				return;
			}
		}
		// Raise the offer
		TouchSlider next = this.negotiateNextButton;
		// Each update in which an arrow reports active moves the offer by 50 and refreshes the
		// cost labels.
		if (next.enabled && next.isActive()) {
			this.negotiationOffset += 50;
			refreshNegotiation();
		}
		// Lower the offer
		TouchSlider prev = this.negotiatePrevButton;
		if (prev.enabled && prev.isActive()) {
			this.negotiationOffset -= 50;
			refreshNegotiation();
		}
		TouchSlider buy = this.buyButton;
		purchase: {
			if (buy.enabled && buy.isActive()) {
				// price includes the offer change; basePrice removes it again and is the trader's
				// fair price for the checks below.
				int price = calculatePrice(this.trader, this.selectedCommodity, true);
				int basePrice = price - this.negotiationOffset;
				// Check if the commodity was sold recently at a higher price
				int commodity = this.selectedCommodity;
				int totalBuy = 0;
				int totalSell = 0;
				int qtySold = 0;
				// Adds up all past buys (type 0) and sells of this commodity across every trader,
				// as quantity times unit price.
				for (int i = 0; i < scene.gameState.tiles.size(); i++) {
					PackedIntRecord tradeRecord = (PackedIntRecord) scene.gameState.tiles.get(i);
					if (tradeRecord.fourth == commodity) {
						int type = tradeRecord.first;
						int recordQuantity = tradeRecord.second;
						int recordPrice = tradeRecord.third;
						if (type == 0) {
							totalBuy = recordQuantity * recordPrice + totalBuy;
						} else {
							qtySold += recordQuantity;
							totalSell = recordQuantity * recordPrice + totalSell;
						}
					}
				}
				int avgSellPrice;
				// An average sell price exists only when sell value is greater than buy value;
				// that means some sell record exists, so qtySold is non-zero when quantities and
				// prices are positive.
				if (totalSell > totalBuy) {
					avgSellPrice = totalSell / qtySold;
				} else {
					avgSellPrice = -1;
				}
				// Buying at or under the average sell price is refused, with a different line
				// depending on whether this trader bought it from the player.
				if (avgSellPrice != -1 && price <= avgSellPrice) {
					boolean soldHere = hasRecentTrade(this.trader, this.selectedCommodity, 1);
					TextSprite greeting = this.traderGreetingLabel;
					Context appContext = ctx.activity;
					if (soldHere) {
						greeting.setText(appContext.getString(com.jaltenex.spacerpg4.R.string.chat_dialogue_tradecentre_reselldenial));
					} else {
						greeting.setText(appContext.getString(com.jaltenex.spacerpg4.R.string.chat_dialogue_tradecentre_reselldenialother));
					}
				} else {
					int commodityIndex = this.selectedCommodity;
					// Commodity 0 on planet type 0 and commodity 7 on planet type 34 are always
					// refused.
					if (commodityIndex == 0 && this.input.viewState.config.planetType == 0) {
						this.traderGreetingLabel.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.chat_dialogue_tradecentre_fooddenial));
					} else if (commodityIndex == 7 && this.input.viewState.config.planetType == 34) {
						this.traderGreetingLabel.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.chat_dialogue_tradecentre_duhuladenial));
					} else {
						// Encoded as commodity * 1000 + planet id
						int blockedTrade = scene.gameState.bonus;
						if (blockedTrade != -1) {
							int blockedPlanet = blockedTrade % 1000;
							if (commodityIndex == blockedTrade / 1000 && this.input.viewState.config.planetType == blockedPlanet) {
								this.traderGreetingLabel.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.chat_dialogue_tradecentre_genericdenial));
								break purchase;
							}
						}
						float tolerance = this.trader.priceMultiplier();
						// With tolerance 1.1 the threshold is 1.2; a tolerance of 1.04 or below
						// uses the 1.08 floor.
						float bonusThreshold = Math.max((tolerance - 1.0F) * 2.0F + 1.0F, 1.08F);
						// Units traded with this trader so far, counted before this purchase is
						// recorded.
						int recentTransactions = countOwnedUnits(this.trader);
						HashSet contextValues = new HashSet<>();
						float offered = price;
						float fairPrice = basePrice;
						int dispositionChange;
						// A purchase goes through when the offer is at least fair/tolerance. With
						// fair 1000, offset -100 and tolerance 1.1, the limit is 909, so 900 is
						// refused. Since 900 is not below 1000/1.2 = 833, that refusal is only
						// "negative" (-10).
						if (!(offered < fairPrice / tolerance)) {
							int bought = 0;
							dispositionChange = 0;
							// Always buys one unit; with max checked it repeats until
							// refreshPanels disables buy for lack of funds or space.
							do {
								SaveState player = scene.gameState;
								player.credits -= price;
								ShipCatalog.addCargoItem(ShipCatalog.commodities[this.selectedCommodity].id, player.items);
								// Disposition is added only for the first two units, so at most
								// +80 on a very positive bulk deal.
								if (bought <= 1) {
									if (this.negotiationOffset == 0) {
										contextValues.add("trade-neutral");
										dispositionChange += 5;
									} else if (offered > fairPrice * bonusThreshold) {
										contextValues.add("trade-verypositive");
										dispositionChange += 40;
									} else {
										contextValues.add("trade-positive");
										dispositionChange += 20;
									}
								}
								refreshPanels();
								bought++;
							} while (this.maxCheckbox.visible && this.buyButton.enabled);
							// Record the purchase
							PackedIntRecord record = new PackedIntRecord();
							record.first = 0;
							record.second = bought;
							record.third = price;
							record.fourth = this.selectedCommodity;
							record.fifth = this.trader.wealth;
							scene.gameState.tiles.add(record);
							this.input.viewState.config.purchaseCounts[this.selectedCommodity] += bought;
							// Heavy buying raises the local price unless an event is already running here
							int threshold = GameUtil.random.nextInt(5) + 15;
							Planet planetInfo = this.input.viewState.config;
							int[] counts = planetInfo.purchaseCounts;
							int boughtCommodity = this.selectedCommodity;
							if (counts[boughtCommodity] > threshold) {
								EventGenerator events = scene.saveTracker;
								counts[boughtCommodity] = 0;
								int planetId = scene.playerState.currentStage.level;
								GalacticGameScene eventScene = events.game;
								int i = 0;
								// A new price event is queued only if no active or pending event
								// already targets this system. Either match breaks out with
								// nothing added.
								search: while (true) {
									if (i >= eventScene.playerState.listC.size()) {
										for (int j = 0; j < eventScene.playerState.listE.size(); j++) {
											if (((BaseRecord) eventScene.playerState.listE.get(j)).systemId == planetId) {
												break search;
											}
										}
										String[] commodityTitles = {ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_food),
												ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_metal),
												ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_equipment),
												ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_medical),
												ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_luxury),
												ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_water),
												ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_exotic),
												ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_commodity_title_duhulaberry)};
										String message = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_event_pricefluctuation_player_increase,
												commodityTitles[this.selectedCommodity], this.input.viewState.config.planetName);
										ValueShiftModifier priceEvent = new ValueShiftModifier();
										priceEvent.frameIndex = this.selectedCommodity;
										priceEvent.deltaPerFrame = 0.12F;
										priceEvent.hidden = false;
										priceEvent.playerRelated = true;
										priceEvent.landings = GameUtil.random.nextInt(4) + 3;
										priceEvent.description = message;
										priceEvent.systemId = scene.playerState.currentStage.level;
										events.game.playerState.listE.add(priceEvent);
										break;
									}
									if (((BaseRecord) eventScene.playerState.listC.get(i)).systemId == planetId) {
										break;
									}
									i++;
								}
							}
						} else if (offered < fairPrice / bonusThreshold) {
							contextValues.add("trade-verynegative");
							dispositionChange = -40;
						} else {
							contextValues.add("trade-negative");
							dispositionChange = -10;
						}
						ChoiceEntry dealItem = ctx.dialogue.getTopicByKey("tradedeal");
						this.traderGreetingLabel.setText(ctx.dialogue.pickLine(dealItem, contextValues, this.trader, GameUtil.random.nextInt(), null));
						// Adjust trader disposition
						if (dispositionChange < 0) {
							this.trader.adjustRelationship(dispositionChange);
							this.trader.faction.changeRelation(Math.max(dispositionChange, -20));
						} else if (recentTransactions < 2) {
							this.trader.adjustRelationship(dispositionChange);
							this.trader.faction.changeRelation(Math.min(dispositionChange, 20));
						}
						refreshPanels();
					}
				}
			}
		}
		// Runs on the same frame as buy when both are active; a resale refusal returns from
		// update.
		TouchSlider sell = this.sellButton;
		if (sell.enabled && sell.isActive()) {
			int price = calculatePrice(this.trader, this.selectedCommodity, true);
			int basePrice = price - this.negotiationOffset;
			// Check if the commodity was bought recently at a lower price
			int commodity = this.selectedCommodity;
			int totalBuy = 0;
			int totalSell = 0;
			int qtyBought = 0;
			for (int i = 0; i < scene.gameState.tiles.size(); i++) {
				PackedIntRecord recordSlot = (PackedIntRecord) scene.gameState.tiles.get(i);
				if (recordSlot.fourth == commodity) {
					int type = recordSlot.first;
					int recordQuantity = recordSlot.second;
					int recordPrice = recordSlot.third;
					if (type == 0) {
						qtyBought += recordQuantity;
						totalBuy = recordQuantity * recordPrice + totalBuy;
					} else {
						totalSell = recordQuantity * recordPrice + totalSell;
					}
				}
			}
			int avgBuyPrice;
			// The divisor is guarded so zero bought units divides by 1.
			if (totalBuy > totalSell) {
				avgBuyPrice = totalBuy / (qtyBought == 0 ? 1 : qtyBought);
			} else {
				avgBuyPrice = -1;
			}
			// Selling at or above the average buy price is refused, with the line chosen by
			// whether this trader sold it to the player.
			if (avgBuyPrice != -1 && price >= avgBuyPrice) {
				boolean boughtHere = hasRecentTrade(this.trader, this.selectedCommodity, 0);
				TextSprite greeting = this.traderGreetingLabel;
				Context appContext = ctx.activity;
				if (boughtHere) {
					greeting.setText(appContext.getString(com.jaltenex.spacerpg4.R.string.chat_dialogue_tradecentre_reselldenial));
					return;
				}
				greeting.setText(appContext.getString(com.jaltenex.spacerpg4.R.string.chat_dialogue_tradecentre_reselldenialother));
				return;
			}
			float tolerance = this.trader.priceMultiplier();
			// Same form as for buying but with a 1.05 floor, so tolerance 1.1 gives 1.2 here too.
			float bonusThreshold = Math.max((tolerance - 1.0F) * 2.0F + 1.0F, 1.05F);
			int recentTransactions = countOwnedUnits(this.trader);
			HashSet contextSymbols = new HashSet<>();
			float asked = price;
			float fairPrice = basePrice;
			int dispositionChange;
			// A sale goes through when the ask is at most tolerance times fair; with fair 1000 and
			// tolerance 1.1, asking 1150 is refused, and since 1150 is not above 1200 the refusal
			// is only "negative".
			if (!(asked > tolerance * fairPrice)) {
				int sold = 0;
				dispositionChange = 0;
				do {
					SaveState player = scene.gameState;
					player.credits += price;
					int commodityId = ShipCatalog.commodities[this.selectedCommodity].id;
					ShipCatalog.releaseTaggedEntry(player.items, commodityId, -1, "");
					// Each unit sold also adds 10 to gameState.misses.
					scene.gameState.misses += 10;
					if (sold <= 1) {
						if (this.negotiationOffset == 0) {
							contextSymbols.add("trade-neutral");
							dispositionChange += 5;
						} else if (asked < fairPrice / bonusThreshold) {
							contextSymbols.add("trade-verypositive");
							dispositionChange += 40;
						} else {
							contextSymbols.add("trade-positive");
							dispositionChange += 20;
						}
					}
					refreshPanels();
					sold++;
				} while (this.maxCheckbox.visible && this.sellButton.enabled);
				// Record the sale
				PackedIntRecord itemSaleQty = new PackedIntRecord();
				itemSaleQty.first = 1;
				itemSaleQty.second = sold;
				itemSaleQty.third = price;
				itemSaleQty.fourth = this.selectedCommodity;
				itemSaleQty.fifth = this.trader.wealth;
				scene.gameState.tiles.add(itemSaleQty);
			} else if (asked > fairPrice * bonusThreshold) {
				contextSymbols.add("trade-verynegative");
				dispositionChange = -40;
			} else {
				contextSymbols.add("trade-negative");
				dispositionChange = -10;
			}
			ChoiceEntry dealItem = ctx.dialogue.getTopicByKey("tradedeal");
			this.traderGreetingLabel.setText(ctx.dialogue.pickLine(dealItem, contextSymbols, this.trader, GameUtil.random.nextInt(), null));
			// Adjust trader disposition
			if (dispositionChange < 0) {
				this.trader.adjustRelationship(dispositionChange);
				// For sales the faction change is half the trader change, with no cap.
				this.trader.faction.changeRelation(dispositionChange / 2);
			} else if (recentTransactions < 2) {
				this.trader.adjustRelationship(dispositionChange);
				this.trader.faction.changeRelation(dispositionChange / 2);
			}
			refreshPanels();
		}
	}

	/**
	 * The seed is seedOffset plus the three-day period plus the commodity, so a trader's price
	 * stays the same within a period and between calls.
	 */
	public final int calculatePrice(PlanetCharacter character, int commodity, boolean allowNegotiation) {
		float basePrice = this.basePrices[commodity];
		int turn = this.game.gameState.day;
		// Prices change every three turns
		int period = (int) Math.floor(turn / 3);
		Random random = PlanetCharacter.random;
		random.setSeed(character.seedOffset + period + commodity);
		// A trader with exactly this wealth value gets three times the usual spread.
		float randVarianceFactor = character.wealth == 68264 ? 0.12F : 0.04F;
		// Gaussian factor times base, truncated, then rounded down to a multiple of 25: base 400
		// with factor 1.02 gives 408, which becomes 400.
		int price = (int) (((float) (random.nextGaussian() * randVarianceFactor) + 1.0F) * basePrice) / 25 * 25;
		return allowNegotiation ? price + this.negotiationOffset : price;
	}

	public final String describePrice(int commodity, int price) {
		String v;
		GameContext ctx = GameController.resources;
		String insanelyHigh = "(" + ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_cost_descriptor_insanelyhigh) + ")";
		String veryHigh = "(" + ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_cost_descriptor_veryhigh) + ")";
		String high = "(" + ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_cost_descriptor_high) + ")";
		String normal = "";
		String low = "(" + ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_cost_descriptor_low) + ")";
		String veryLow = "(" + ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_cost_descriptor_verylow) + ")";
		String insanelyLow = "(" + ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_cost_descriptor_insanelylow) + ")";
		// Price over reference cost: 450 against 400 is 1.125, which is "very high"; the band from
		// 0.96 to 1.04 returns the empty string.
		float ratio = (float) price / this.commodityBaseCost[commodity];
		if (ratio >= 1.25F) {
			v = insanelyHigh;
		} else if (ratio >= 1.12F) {
			v = veryHigh;
		} else if (ratio >= 1.04F) {
			v = high;
		} else if (ratio > 0.96F) {
			v = normal;
		} else if (ratio > 0.88F) {
			v = low;
		} else if (ratio > 0.75) {
			v = veryLow;
		} else {
			v = insanelyLow;
		}
		return v;
	}

	/**
	 * Sums quantities, not records, over every trade whose wealth key matches this trader, buys
	 * and sells alike.
	 */
	public final int countOwnedUnits(PlanetCharacter character) {
		int capRep = 0;
		for (int i = 0; i < this.game.gameState.tiles.size(); ++i) {
			PackedIntRecord recordSlot = (PackedIntRecord) this.game.gameState.tiles.get(i);
			if (recordSlot.fifth == character.wealth) {
				capRep += recordSlot.second;
			}
		}
		return capRep;
	}

	public final void refreshNegotiation() {
		int offset = this.negotiationOffset;
		// Negative offsets show as "(- 50)" and others as "(+ 50)", or "(+ 0)" at zero.
		String offsetText = offset < 0 ? "(- " + Math.abs(offset) + ")" : UiHelpers.concatInt(offset, "(+ ", ")");
		TextSprite label = this.negotiateLabel;
		GameContext ctx = GameController.resources;
		label.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_negotiate) + " " + offsetText);
		// Increase or decrease price
		int price = calculatePrice(this.trader, this.selectedCommodity, true);
		this.costLabel.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_cost) + " " + GameUtil.formatMoney(price));
		this.priceTierLabel.setText(this.describePrice(this.selectedCommodity, price));
		this.refreshPanels();
	}

	/**
	 * Type 0 looks for buys and type 1 for sells; any matching record in the whole list counts.
	 */
	public final boolean hasRecentTrade(PlanetCharacter character, int commodity, int type) {
		for (int i = 0; i < this.game.gameState.tiles.size(); i++) {
			PackedIntRecord record = (PackedIntRecord) this.game.gameState.tiles.get(i);
			if (record.fourth == commodity && record.fifth == character.wealth && record.first == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Needs trader and selectedCommodity set, so it may run only after an entry has been selected.
	 */
	public final void refreshPanels() {
		int errorColour = GameUtil.packRgb(255, 0, 0);
		int allowColour = GameUtil.packRgb(255, 255, 255);
		boolean canSell = true;
		int price = calculatePrice(this.trader, this.selectedCommodity, true);
		GalacticGameScene scene = this.game;
		int availableFunds = scene.gameState.credits;
		SpriteNode credits = this.creditsLabel;
		boolean canBuy;
		// Set credits label colour
		if (price > availableFunds) {
			credits.color = errorColour;
			canBuy = false;
		} else {
			credits.color = allowColour;
			canBuy = true;
		}
		// Cost label colour
		SpriteNode cost = this.costLabel;
		// A non-zero offer turns the cost amber, marking it as negotiated.
		if (this.negotiationOffset == 0) {
			cost.color = allowColour;
		} else {
			cost.color = GameUtil.packRgb(255, 201, 71);
		}
		// Space label colour
		int availableSpace = scene.gameState.computeNetCoins();
		SpriteNode space = this.spaceLabel;
		if (availableSpace < 10) {
			space.color = errorColour;
			canBuy = false;
		} else {
			space.color = allowColour;
		}
		int availableItemStock = ShipCatalog.countSlots(ShipCatalog.commodities[this.selectedCommodity], scene.gameState, -1);
		if (availableItemStock == 0) {
			canSell = false;
		}
		// Update string displays
		TextSprite creditsText = this.creditsLabel;
		StringBuilder builder = new StringBuilder();
		String[] dispos = new String[5];
		GameContext ctx = GameController.resources;
		UiHelpers.appendStringResource(ctx.activity, com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_availablecredits, builder, " ");
		creditsText.setText(builder.append(GameUtil.formatMoney(scene.gameState.credits)).toString());
		this.spaceLabel.setText(ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_availablespace) + " " + availableSpace);
		this.buyButton.enabled = canBuy;
		this.buyLabel.visible = canBuy;
		this.sellButton.enabled = canSell;
		this.sellLabel.visible = canSell;
		// Update trader disposition
		dispos[0] = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader_disposition_veryfriendly);
		dispos[1] = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader_disposition_friendly);
		dispos[2] = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader_disposition_neutral);
		dispos[3] = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader_disposition_negative);
		dispos[4] = ctx.activity.getString(com.jaltenex.spacerpg4.R.string.ui_planet_tradecentre_trader_disposition_verynegative);
		// Relationship out of 1000 becomes a percentage, then a band from best (0) to worst (4):
		// 100% gives -1, which is clamped to 0; 65% gives 1 (friendly); 0% gives 4.
		int pct = (int) (this.trader.getRelationship() / 1000.0F * 100.0F);
		int band = 4 - pct / 20;
		int bandIndex = band == -1 ? 0 : band;
		this.traderFactionLabel.setText(pct + "% (" + dispos[bandIndex] + ")");
		// Update the cargo count on the selected commodity's entries
		for (int i = 0; i < this.listItems.size(); i++) {
			TargetLock target = (TargetLock) this.listItems.get(i);
			if (((Integer) this.entryCommodities.get(target.lockId)).intValue() == this.selectedCommodity) {
				TextSprite textLabel = (TextSprite) target.history.get(2);
				String subText = "";
				if (availableItemStock > 0) {
					subText = "" + availableItemStock;
				}
				textLabel.setText(subText);
			}
		}
	}

	/**
	 * Widgets are not built here; onEnter creates them.
	 */
	public PlanetStatsPage(GalacticGameScene scene, PlanetOverview event) {
		super(scene, event);
	}
}
