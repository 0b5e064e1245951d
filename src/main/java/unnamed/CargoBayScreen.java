/*
 * Lists the player's cargo items of categories 0, 1, 2 and 7 as a two-column scrollable grid
 * beside a detail column, and lets the player drop one unit or a whole stack of the picked item.
 * onEnter filters and sorts the cargo list into entries and lays out the bar, labels, three detail
 * panels and two buttons; buildItemRows turns entries into rows whose lockId points back into
 * entries. update polls the list for a newly picked row, switches the detail panel by category,
 * and polls the buttons, which call jettison; refreshSpace then updates the space text and
 * rebuilds the grid once a stack is gone. onExit hands the cargo list and the player ship to
 * ShipCatalog.storeCargo.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Collections;

public final class CargoBayScreen extends UiScreen {
	/**
	 * Holds the wrapped height of the description text measured in onEnter; the space label is
	 * placed that far plus four medium text sizes below the description whenever nothing is
	 * selected.
	 */
	public int titleWidth;
	public PlanetPanel shipPanel;
	public PlanetPanel cargoPanel;
	public PlanetPanel overviewPanel;
	/**
	 * Detail panel for the selected item: cargoPanel for category 1, shipPanel for category 7,
	 * overviewPanel for the rest; null until the first pick, which is why update checks it before
	 * ticking.
	 */
	public Indicator activePanel;
	/**
	 * Filtered, sorted cargo entries; a row's lockId is its index here, so rows must be rebuilt
	 * whenever an entry is removed.
	 */
	public ArrayList entries;
	/**
	 * Labels ticked every frame in update: value, space and both button labels.
	 */
	public ArrayList controls;
	public ArrayList listRows;
	public SpriteNode barSprite;
	/**
	 * Row currently highlighted; its history holds the highlight at 0, the arrow at 1 and the
	 * count label at 2.
	 */
	public TargetLock selectedRow;
	public TouchSlider jettisonButton;
	public TouchSlider jettisonAllButton;
	public TextSprite titleLabel;
	public TextSprite descriptionLabel;
	/**
	 * Entry behind the selected row; jettison changes its amount and refreshSpace sets it to null
	 * once the stack is empty.
	 */
	public CargoEntry selectedEntry;
	public TextSprite valueLabel;
	public TextSprite spaceLabel;
	public TextSprite jettisonLabel;
	public TextSprite jettisonAllLabel;
	public TouchSlotController itemList;

	public CargoBayScreen(GalacticGameScene state) {
		super(state);
	}

	/**
	 * touchStartY serves as the left x of the text column, touchStartX as padding and touchPointer
	 * as text color throughout this layout.
	 */
	@Override
	public final void onEnter() {
		// Orange used for the jettison-all button sprite and label.
		int highlightColor = GameUtil.packRgb(255, 161, 38);
		ArrayList entries = this.entries;
		ArrayList controls = this.controls;
		super.onEnter();

		GalacticGameScene state = this.state;
		// Copies only items of categories 0, 1, 2 and 7 into entries; other categories never get a
		// row.
		for (int i = 0; i < state.gameState.items.size(); i++) {
			CargoEntry entry = (CargoEntry) state.gameState.items.get(i);
			int type = entry.commodity.category;
			if (type == 0 || type == 1 || type == 2 || type == 7) {
				entries.add(entry);
			}
		}

		// Row indexes follow this sorted order, so the sort must run before buildItemRows.
		Collections.sort(entries, new ItemComparator(3));
		GameContext game = GameController.resources;
		float unit = game.missions.scaleX;
		float availableWidth = game.gameState.width - this.scene.leftEdgeX;
		float top = this.scene.backLabelY;
		// A quarter of the width left after removing 0.45 units; with 1000 available and a unit of
		// 200 this gives (1000 - 90) / 4 = 227.5.
		float barWidth = (availableWidth - 0.45F * unit) / 4.0F;
		Sprite3 bar = new Sprite3(false, this.scene.leftEdgeX + barWidth, game.gameState.height / 2.0F, barWidth, game.gameState.width / 2.0F, -4800.0F, 1, 0.6F, true, true);
		bar.setTexture(game.ui.findSlot(R.drawable.white));
		bar.color = GameUtil.packRgb(8, 16, 22);
		// barSprite's positionX and scale are the reference for the text widths and button
		// positions set below.
		this.barSprite = bar.getChild(27);

		TextLabel title = new TextLabel();
		title.visible = true;
		title.mode = 1;
		float textSize = game.missions.mediumText;
		// The title sits half a medium text size right of the column edge and is 1.5 times that
		// size.
		title.positionX = textSize / 2.0F + this.touchStartY;
		title.positionY = top;
		float titleSize = textSize * 1.5F;
		title.scaleY = titleSize;
		title.scale = titleSize;
		title.lineHeight = titleSize * 1.05F;
		title.positionZ = 4005.0F;
		title.text = game.activity.getString(R.string.ui_status_tabs_title_cargobay);
		this.titleLabel = UiHelpers.bindLabel(game.ui, R.drawable.font_lettergothicstd_large_white, title, 14);

		// The description starts six medium text sizes below the top edge.
		float descriptionY = top - game.missions.mediumText * 6;
		TextLabel description = new TextLabel();
		description.visible = true;
		description.mode = 1;
		description.positionX = this.touchStartY;
		description.positionY = descriptionY;
		float descriptionSize = game.missions.mediumText;
		description.scaleY = descriptionSize;
		description.scale = descriptionSize;
		description.lineHeight = descriptionSize * 1.05F;
		description.positionZ = 4005.0F;
		// Twice the bar scale minus twice the padding; the same width is passed to the panels and
		// the value and space labels.
		description.maxWidth = this.barSprite.scale * 2.0F - this.touchStartX * 2.0F;
		description.wordWrap = true;
		description.text = game.activity.getString(R.string.ui_status_cargobay_description);
		description.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
		description.color = this.touchPointer;
		this.descriptionLabel = description.getOrCreateCache(5);
		// The measured height is kept in titleWidth to place the space label under the description
		// later.
		this.titleWidth = description.measureWrappedHeight(description.text, 9999, description.positionX, description.positionY);
		// With a description size of 20 the spacing is 50 between panel rows.
		float rowSpacing = description.scaleY * 2.5F;

		(this.itemList = new TouchSlotController()).init(buildItemRows(), 1.2F * unit);
		float panelTop = this.scene.backLabelY - game.missions.mediumText * 6;
		// The cargo panel returns the y where the value and space labels start.
		float valueY = this.cargoPanel.layout(this.touchStartY, panelTop, rowSpacing, this.barSprite.scale, this.touchStartX, this.touchPointer);

		// The overview panel's labels are built in place
		PlanetPanel overview = this.overviewPanel;
		float panelX = this.touchStartY;
		float panelBarWidth = this.barSprite.scale;
		float panelPadding = this.touchStartX;
		int panelColor = this.touchPointer;
		overview.rows = new ArrayList<>();
		float panelWidth = panelBarWidth * 2.0F - panelPadding * 2.0F;
		// Overview labels start hidden and are shown through the panel when a matching item is
		// picked.
		TextSprite overviewLabel = GameUtil.createLabel(panelX, panelTop, panelWidth, game.activity.getString(R.string.ui_planet_overview_description), -1).getOrCreateCache(5);
		overview.descLabel = overviewLabel;
		overviewLabel.visible = false;
		overview.rows.add(overviewLabel);
		float shipyardY = panelTop - rowSpacing;
		TextLabel shipyardText = GameUtil.createLabel(panelX, shipyardY, panelWidth, game.activity.getString(R.string.ui_planet_shipyard_description), panelColor);
		TextSprite shipyardLabel = shipyardText.getOrCreateCache(5);
		overview.shipyardLabel = shipyardLabel;
		shipyardLabel.visible = false;
		overview.rows.add(shipyardLabel);
		float doubleSpacing = rowSpacing * 2.0F;
		// Space title goes two row spacings plus the shipyard text's wrapped height below it;
		// shipyardY 500, spacing 50 and height 120 give 500 - (100 + 120) = 280.
		float spaceY = shipyardY - (doubleSpacing + shipyardText.measureWrappedHeight(shipyardText.text, game.gameState.width, shipyardText.positionX, shipyardText.positionY));
		TextSprite spaceTitleLabel = GameUtil.createLabel(panelX, spaceY, panelWidth, game.activity.getString(R.string.ui_planet_shipyard_space), -1).getOrCreateCache(5);
		overview.massLabel = spaceTitleLabel;
		spaceTitleLabel.visible = false;
		overview.rows.add(spaceTitleLabel);
		// The tons value starts empty.
		TextSprite spaceValueLabel = GameUtil.createLabel(panelX, spaceY - rowSpacing, panelWidth, "", panelColor).getOrCreateCache(5);
		overview.tonsLabel = spaceValueLabel;
		spaceValueLabel.visible = false;
		overview.rows.add(spaceValueLabel);

		this.shipPanel.layout(this.touchStartY, panelTop, rowSpacing, this.barSprite.scale, this.touchStartX, this.touchPointer);
		// Starts with a formatted 9999999 and hidden; update replaces the text with the item price
		// on a pick.
		TextSprite value = GameUtil.createLabel(this.touchStartY, valueY, this.barSprite.scale * 2.0F - this.touchStartX * 2.0F, GameUtil.formatMoney(9999999), -1).getOrCreateCache(5);
		this.valueLabel = value;
		value.visible = false;
		controls.add(value);
		// Unlike the value label, the space label is visible from the start; its text and y are
		// set at the end of onEnter.
		TextSprite space = GameUtil.createLabel(this.touchStartY, valueY - doubleSpacing, this.barSprite.scale * 2.0F - this.touchStartX * 2.0F, GameUtil.formatMoney(9999999), -1).getOrCreateCache(5);
		this.spaceLabel = space;
		space.visible = true;
		controls.add(space);
		Math.min(this.barSprite.scale * 1.1F, 1.1F * unit);

		SpriteNode barNode = this.barSprite;
		// Jettison sits half the bar scale left of the bar center and jettison-all the same
		// distance right, both at 0.25 units up and 0.3 units square.
		float jettisonX = barNode.positionX - barNode.scale / 2.0F;
		float buttonY = unit * 0.25F;
		TouchSlider leftButton = this.jettisonButton = new TouchSlider();
		Texture buttonTexture = game.ui.findSlot(R.drawable.button_mainmenu_small);
		float buttonSize = unit * 0.3F;
		leftButton.setup(buttonTexture, null, jettisonX, buttonY, buttonSize, buttonSize);
		// Both buttons stay disabled and their labels hidden until a row is picked.
		this.jettisonButton.enabled = false;
		TextLabel jettisonText = GameUtil.createLabel(jettisonX, buttonY, 999.0F, game.activity.getString(R.string.ui_status_cargobay_jettison), -1);
		jettisonText.centerHorizontally = true;
		TextSprite jettisonText2 = jettisonText.getOrCreateCache(5);
		this.jettisonLabel = jettisonText2;
		jettisonText2.visible = false;
		controls.add(jettisonText2);

		SpriteNode allBarNode = this.barSprite;
		float jettisonAllX = allBarNode.scale / 2.0F + allBarNode.positionX;
		(this.jettisonAllButton = new TouchSlider()).setup(game.ui.findSlot(R.drawable.button_mainmenu_small), null, jettisonAllX, buttonY, buttonSize, buttonSize);
		TouchSlider rightButton = this.jettisonAllButton;
		rightButton.sprite.color = highlightColor;
		rightButton.enabled = false;
		TextLabel jettisonAllText = GameUtil.createLabel(jettisonAllX, buttonY, 999.0F, game.activity.getString(R.string.ui_status_cargobay_jettison_all), -1);
		jettisonAllText.centerHorizontally = true;
		TextSprite jettisonAllText2 = jettisonAllText.getOrCreateCache(5);
		this.jettisonAllLabel = jettisonAllText2;
		jettisonAllText2.visible = false;
		jettisonAllText2.color = highlightColor;
		controls.add(jettisonAllText2);

		// The value from computeNetCoins is shown after the available-space string, under the
		// description.
		int freeSpace = state.gameState.computeNetCoins();
		this.spaceLabel.setText(game.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + freeSpace);
		this.spaceLabel.positionY = this.descriptionLabel.positionY - this.titleWidth - game.missions.mediumText * 4;
	}

	@Override
	public final boolean onTouch(MotionEvent event, float x, float y) {
		// Touches go to the list and buttons only when the base screen did not consume them; the
		// method returns true in every case except a rejected pointer.
		if (!super.onTouch(event, x, y)) {
			// The pointer index sits in the upper byte of the action
			int pointer = (event.getAction() & 0xff00) >> 8;
			// Only pointer indexes 0 and 1 that exist in the event are handled; action 0x0105
			// gives pointer 1 with action 5, a second finger down.
			if (pointer >= 2 || pointer < 0 || pointer > event.getPointerCount() - 1) {
				return false;
			}
			// Actions 0 and 5 are down, 1 and 6 are up, 2 is move, matching MotionEvent's
			// constants.
			switch (event.getAction() & 0xff) {
			case 0:
			case 5:
				// The buttons get first claim on a down; the list only sees it when neither grabs
				// it.
				if (!this.jettisonButton.tryGrab(x, y, pointer, event) && !this.jettisonAllButton.tryGrab(x, y, pointer, event)) {
					this.itemList.onTouchDown(x, y, pointer, event);
				}
				return true;
			case 1:
			case 6:
				if (this.jettisonButton.onTouch(x, y, pointer, event) || this.jettisonAllButton.onTouch(x, y, pointer, event)) {
					return true;
				}

				// An up not taken by either button is passed to the list, which may record a
				// picked row for update to read.
				this.itemList.onTouchUp(x, y, pointer, event);
				return true;
			case 2:
				// Moves go only to the list so it can scroll.
				this.itemList.onTouchMove(event, x, y);
				return true;
			default:
				return true;
			}
		}
		return true;
	}

	@Override
	public final void onLeave() {
	}

	@Override
	public final void onReturn() {
	}

	@Override
	public final void onExit() {
		// Writes the edited cargo list back to the player ship when the screen closes.
		GalacticGameScene state = this.state;
		ShipCatalog.storeCargo(state.gameState.items, state.playerShip);
	}

	@Override
	public final void update(long time) {
		ArrayList controls = this.controls;
		ArrayList listRows = this.listRows;
		super.update(time);
		this.barSprite.onTime(time);
		this.titleLabel.onTime(time);
		this.descriptionLabel.onTime(time);
		this.itemList.onTime(time);
		this.jettisonAllButton.onTime(time);
		this.jettisonButton.onTime(time);
		TimeListener panel = this.activePanel;
		if (panel != null) {
			panel.onTime(time);
		}

		for (int i = 0; i < controls.size(); i++) {
			((SpriteNode) controls.get(i)).onTime(time);
		}

		for (int i = 0; i < listRows.size(); i++) {
			((SpriteNode) listRows.get(i)).onTime(time);
		}

		// The pick is read and cleared in one step so each selection is handled once.
		ScrollableSections list = this.itemList;
		TargetLock picked = list.selectedSection;
		list.selectedSection = null;
		if (picked != null) {
			TargetLock previous = this.selectedRow;
			// Picking the already selected row skips the refresh and falls through to button
			// polling.
			if (picked != previous) {
				if (previous != null) {
					((SpriteNode) previous.history.get(0)).visible = false;
					((SpriteNode) this.selectedRow.history.get(1)).visible = false;
				}

				this.selectedRow = picked;
				((SpriteNode) picked.history.get(0)).visible = true;
				((SpriteNode) this.selectedRow.history.get(1)).visible = true;
				// lockId indexes entries, which holds because rows are rebuilt after every
				// removal.
				ShopItem item = (this.selectedEntry = (CargoEntry) this.entries.get(picked.lockId)).commodity;
				this.descriptionLabel.visible = false;
				this.titleLabel.setText(item.name);
				int type = item.category;
				if (type == 1) {
					this.activePanel = this.cargoPanel;
				} else if (type == 7) {
					this.activePanel = this.shipPanel;
				} else {
					this.activePanel = this.overviewPanel;
				}

				SpriteNode valueNode = this.valueLabel;
				float panelBottom = this.activePanel.getProgress();
				GameContext game = GameController.resources;
				int textSize = game.missions.mediumText;
				// Value label goes five text sizes below the panel bottom and the space label
				// three below that; bottom 400 and size 20 give 300 and 240.
				valueNode.positionY = panelBottom - textSize * 5;
				this.spaceLabel.positionY = this.valueLabel.positionY - textSize * 3;
				// Category 0 items share one commodity description string instead of their own.
				String description = item.category == 0 ? game.activity.getString(R.string.ui_status_cargobay_commodity_description) : item.description;
				// The panel returns an offset for the chosen text, and both labels are moved by
				// it.
				float offset = this.activePanel.getFloatValue(description);
				this.spaceLabel.positionY += offset;
				TextSprite value = this.valueLabel;
				value.positionY += offset;
				int worth = item.price;
				value.setText(game.activity.getString(R.string.ui_status_cargobay_value_label) + " " + GameUtil.formatMoney(worth));
				int freeSpace = this.state.gameState.computeNetCoins();
				this.spaceLabel.setText(game.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + freeSpace);
				listRows.clear();
				this.activePanel.setTarget(item);
				this.activePanel.setVisible(true);
				this.valueLabel.visible = true;
				this.spaceLabel.visible = true;
				this.jettisonButton.enabled = true;
				this.jettisonLabel.visible = true;
				this.jettisonAllButton.enabled = true;
				this.jettisonAllLabel.visible = true;
				// Returning here skips button polling for the frame of a new pick.
				this.refreshSpace();
				return;
			}
		}

		TouchSlider leftButton = this.jettisonButton;
		// Each frame a button is enabled and active, one jettison runs.
		if (leftButton.enabled && leftButton.isActive()) {
			this.jettison(false);
		}

		TouchSlider rightButton = this.jettisonAllButton;
		if (rightButton.enabled && rightButton.isActive()) {
			this.jettison(true);
		}
	}

	/**
	 * Each row keeps its nodes in history in a fixed order: highlight, arrow, count, icon, two
	 * dividers on left-column rows only, name, price and mass; update and refreshSpace rely on
	 * indexes 0, 1 and 2.
	 */
	public final ArrayList buildItemRows() {
		GameContext game = GameController.resources;
		float unit = game.missions.scaleX;
		float cellWidth = unit * 0.3F;
		ArrayList rows = new ArrayList<>();
		ArrayList entries = this.entries;
		if (entries != null) {
			for (int i = 0; i < entries.size(); i++) {
				CargoEntry entry = (CargoEntry) entries.get(i);
				ShopItem item = entry.commodity;
				TargetLock row = new TargetLock();
				row.lockId = i;
				row.posY = 0.25F * unit;
				// Even indexes fill the left column and odd ones the right, shifted 0.6 units;
				// index 3 lands in the right column.
				int column = i % 2;
				float columnOffset;
				if (column == 1) {
					columnOffset = unit * 0.6F;
				} else {
					columnOffset = 0.0F;
				}

				float iconOffset = 0.9F * unit;
				Sprite3 background = new Sprite3(true, game.gameState.width - iconOffset + columnOffset, 0.0F, cellWidth, row.posY, 3970.0F, 1, 1.0F, true, true);
				background.setTexture(game.ui.findSlot(R.drawable.white));
				background.color = GameUtil.packRgb(50, 100, 137);
				SpriteNode highlight = background.getChild(18);
				highlight.visible = false;
				ArrayList nodes = row.history;
				nodes.add(highlight);

				float arrowOffset = 1.18F * unit;
				float arrowSize;
				Sprite3 arrowBuilder = new Sprite3(true, game.gameState.width - arrowOffset + columnOffset, 0.0F, arrowSize = unit * 0.1F, arrowSize, 3980.0F, 1, 1.0F, true, true);
				SpriteNode arrow = UiHelpers.bindSpriteTexture(game.ui, R.drawable.ui_selection_arrow, arrowBuilder, 17);
				arrow.visible = false;
				nodes.add(arrow);

				TextLabel countText = new TextLabel();
				countText.visible = true;
				countText.mode = 1;
				countText.positionX = UiHelpers.lerpOffset(unit, 0.65F, game.gameState.width, columnOffset);
				float rowHeight = row.posY;
				float countSize = game.missions.smallText;
				countText.positionY = rowHeight - countSize * 1.75F;
				countText.scaleY = countSize;
				countText.scale = countSize;
				countText.lineHeight = countSize * 1.1F;
				countText.positionZ = 4005.0F;
				int count = entry.amount;
				String countString = "";
				// A count of zero or less shows no number.
				if (count > 0) {
					countString = "" + entry.amount;
				}

				countText.text = countString;
				countText.centerHorizontally = true;
				countText.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				countText.color = GameUtil.packRgb(0, 255, 0);
				nodes.add(countText.getOrCreateCache(5));

				float iconSize = item.iconSize * game.missions.dpiX;
				Sprite3 icon = new Sprite3(true, game.gameState.width - iconOffset + columnOffset, unit * 0.05F, iconSize, iconSize, 3990.0F, 1, 1.0F, true, true);
				icon.setTexture(item.texture);
				icon.setTexCoords(item.uvs);
				nodes.add(icon.getChild(17));

				// Dividers are added only on left-column cells, so nodes after index 3 sit at
				// different indexes in the two columns.
				if (column == 0) {
					float dividerOffset = 0.6F * unit;
					Sprite3 horizontal = new Sprite3(true, game.gameState.width - dividerOffset, -row.posY, arrowOffset / 2.0F, 0.5F, 3990.0F, 1, 0.4F, true, true);
					horizontal.setTexture(game.ui.findSlot(R.drawable.white));
					nodes.add(horizontal.getChild(17));
					Sprite3 vertical = new Sprite3(true, game.gameState.width - dividerOffset, 0.0F, 0.5F, row.posY, 3990.0F, 1, 0.4F, true, true);
					vertical.setTexture(game.ui.findSlot(R.drawable.white));
					nodes.add(vertical.getChild(17));
				}

				TextLabel nameText = new TextLabel();
				nameText.visible = true;
				nameText.mode = 1;
				nameText.positionX = game.gameState.width - iconOffset + columnOffset;
				float nameY = nameText.positionY = -unit * 0.1F;
				float nameSize = game.missions.smallText;
				nameText.scaleY = nameSize;
				nameText.scale = nameSize;
				nameText.lineHeight = nameSize * 1.1F;
				nameText.positionZ = 4005.0F;
				nameText.text = item.name;
				nameText.centerHorizontally = true;
				nameText.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				nodes.add(nameText.getOrCreateCache(5));

				int type = entry.commodity.category;
				// These categories match the filter in onEnter, so rows built from entries get a
				// price label.
				if (type == 1 || type == 7 || type == 2 || type == 0) {
					TextLabel valueText = new TextLabel();
					valueText.visible = true;
					valueText.mode = 1;
					valueText.positionX = game.gameState.width - iconOffset + columnOffset;
					float valueSize = game.missions.smallText;
					valueText.positionY = nameY - valueSize * 2.0F;
					valueText.scaleY = valueSize;
					valueText.scale = valueSize;
					valueText.lineHeight = valueSize * 1.1F;
					valueText.positionZ = 4005.0F;
					valueText.text = GameUtil.formatMoney(item.price);
					valueText.centerHorizontally = true;
					valueText.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
					nodes.add(valueText.getOrCreateCache(5));
				}

				TextLabel weightText = new TextLabel();
				weightText.visible = true;
				weightText.mode = 1;
				weightText.positionX = UiHelpers.lerpOffset(unit, 1.14F, game.gameState.width, columnOffset);
				float weightRowHeight = row.posY;
				float weightSize = game.missions.smallText;
				weightText.positionY = weightRowHeight - 1.75F * weightSize;
				weightText.scaleY = weightSize;
				weightText.scale = weightSize;
				weightText.lineHeight = weightSize * 1.1F;
				weightText.positionZ = 4005.0F;
				// Mass is filled into the tons string resource.
				weightText.text = game.activity.getString(R.string.ui_planet_xtons, Integer.valueOf(item.mass));
				weightText.setTexture(game.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
				weightText.color = this.touchPointer;
				nodes.add(weightText.getOrCreateCache(5));
				rows.add(row);
			}
		}

		return rows;
	}

	/**
	 * Needs a selected entry, which holds because both buttons are enabled only after a pick;
	 * amount 3 becomes 2 for one unit, or 0 for all.
	 */
	public final void jettison(boolean all) {
		CargoEntry entry = this.selectedEntry;
		if (!all) {
			entry.amount--;
		} else {
			entry.amount = 0;
		}

		// An emptied stack is removed from both the screen list and the game's cargo list, so
		// onExit stores it without that entry.
		if (entry.amount == 0) {
			this.entries.remove(entry);
			this.state.gameState.items.remove(this.selectedEntry);
		}

		this.refreshSpace();
	}

	/**
	 * Shows the current space value, then either updates the selected row's count or, when the
	 * stack is empty, returns the screen to its no-selection layout.
	 */
	public final void refreshSpace() {
		int freeSpace = this.state.gameState.computeNetCoins();
		TextSprite space = this.spaceLabel;
		GameContext game = GameController.resources;
		space.setText(game.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + freeSpace);
		CargoEntry entry = this.selectedEntry;
		if (entry.amount <= 0) {
			this.selectedEntry = null;
			this.descriptionLabel.visible = true;
			this.activePanel.setVisible(false);
			this.valueLabel.visible = false;
			SpriteNode spaceNode = this.spaceLabel;
			spaceNode.visible = true;
			spaceNode.positionY = this.descriptionLabel.positionY - this.titleWidth - game.missions.mediumText * 4;
			this.jettisonButton.enabled = false;
			this.jettisonLabel.visible = false;
			this.jettisonAllButton.enabled = false;
			this.jettisonAllLabel.visible = false;
			this.titleLabel.setText(game.activity.getString(R.string.ui_status_tabs_title_cargobay));
			// Removal shifts entry indexes, so rows are rebuilt to keep lockId in step with
			// entries.
			this.itemList.setSections(this.buildItemRows());
			return;
		}

		int worth = entry.commodity.price;
		((TextSprite) this.selectedRow.history.get(2)).setText(this.selectedEntry.amount > 0 ? "" + this.selectedEntry.amount : "");
	}
}
