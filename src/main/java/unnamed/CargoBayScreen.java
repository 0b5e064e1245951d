package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Cargo bay tab. It lists cargo entries of item types 0, 1, 2 and 7 in two columns and shows a
 * detail panel for the picked row. From there the player can jettison one unit or the whole stack.
 */
public final class CargoBayScreen extends UiScreen {
	public int titleWidth;
	public InfoPanel shipPanel;
	public ItemInfoPanel cargoPanel;
	public InfoPanel overviewPanel;
	public Indicator activePanel;
	public ArrayList entries;
	public ArrayList controls;
	public ArrayList listRows;
	public SpriteNode barSprite;
	public TargetLock selectedRow;
	public TouchSlider jettisonButton;
	public TouchSlider jettisonAllButton;
	public TextSprite titleLabel;
	public TextSprite descriptionLabel;
	public CargoEntry selectedEntry;
	public TextSprite valueLabel;
	public TextSprite spaceLabel;
	public TextSprite jettisonLabel;
	public TextSprite jettisonAllLabel;
	public TouchSlotController itemList;

	public CargoBayScreen(GalacticGameScene state) {
		super(state);
	}

	@Override
	public final void onEnter() {
		int highlightColor = GameUtil.rgb(255, 161, 38);
		ArrayList entries = this.entries;
		ArrayList controls = this.controls;
		super.onEnter();

		GalacticGameScene state = this.state;
		// Only types 0, 1, 2 and 7 are listed. Other cargo stays in player.cargo and is never
		// shown here.
		for (int i = 0; i < state.player.cargo.size(); i++) {
			CargoEntry entry = (CargoEntry) state.player.cargo.get(i);
			int type = entry.item.type;
			if (type == 0 || type == 1 || type == 2 || type == 7) {
				entries.add(entry);
			}
		}

		// Sorting must come before buildItemRows. Each row's lockId is its index into entries, so
		// this order is how taps map back to entries.
		Collections.sort(entries, new ItemComparator(3));
		Game game = Globals.game;
		float unit = game.missions.unit;
		float availableWidth = game.gameState.width - this.scene.leftEdgeX;
		float top = this.scene.backLabelY;
		// This is a quarter of the width right of leftEdgeX, after 0.45 units are reserved. For
		// example, availableWidth 1000 and unit 200 give (1000 - 90) / 4 = 227.5.
		float barWidth = (availableWidth - 0.45F * unit) / 4.0F;
		Sprite3 bar = new Sprite3(false, this.scene.leftEdgeX + barWidth, game.gameState.height / 2.0F, barWidth, game.gameState.width / 2.0F, -4800.0F, 1, 0.6F, true, true);
		bar.setTexture(game.ui.getTexture(R.drawable.white));
		bar.color = GameUtil.rgb(8, 16, 22);
		this.barSprite = bar.build(27);

		TextLabel title = new TextLabel();
		title.active = true;
		title.align = 1;
		float textSize = game.missions.textSize;
		title.x = textSize / 2.0F + this.touchStartY;
		title.y = top;
		float titleSize = textSize * 1.5F;
		title.glyphHeight = titleSize;
		title.glyphWidth = titleSize;
		title.lineHeight = titleSize * 1.05F;
		title.depth = 4005.0F;
		title.text = game.activity.getString(R.string.ui_status_tabs_title_cargobay);
		this.titleLabel = UiHelpers.createText(game.ui, R.drawable.font_lettergothicstd_large_white, title, 14);

		float descriptionY = top - game.missions.textSize * 6;
		TextLabel description = new TextLabel();
		description.active = true;
		description.align = 1;
		description.x = this.touchStartY;
		description.y = descriptionY;
		float descriptionSize = game.missions.textSize;
		description.glyphHeight = descriptionSize;
		description.glyphWidth = descriptionSize;
		description.lineHeight = descriptionSize * 1.05F;
		description.depth = 4005.0F;
		// The wrap width is twice the bar width less padding on both sides. A bar width of 227.5
		// and touchStartX of 10 give 435.
		description.maxWidth = this.barSprite.width * 2.0F - this.touchStartX * 2.0F;
		description.wordWrap = true;
		description.text = game.activity.getString(R.string.ui_status_cargobay_description);
		description.setFont(game.ui.getTexture(R.drawable.font_lettergothicstd_large_white));
		description.color = this.textColor;
		this.descriptionLabel = description.build(5);
		// This holds the measured height of the wrapped description. It places spaceLabel below
		// the description here and again in refreshSpace.
		this.titleWidth = description.measureHeight(description.text, 9999, description.x, description.y);
		float rowSpacing = description.glyphHeight * 2.5F;

		(this.itemList = new TouchSlotController()).setRows(buildItemRows(), 1.2F * unit);
		float panelTop = this.scene.backLabelY - game.missions.textSize * 6;
		// The returned y is where the value label goes.
		float valueY = this.cargoPanel.layout(this.touchStartY, panelTop, rowSpacing, this.barSprite.width, this.touchStartX, this.textColor);

		// The overview panel's labels are built in place
		InfoPanel overview = this.overviewPanel;
		float panelX = this.touchStartY;
		float panelBarWidth = this.barSprite.width;
		float panelPadding = this.touchStartX;
		int panelColor = this.textColor;
		overview.labels = new ArrayList<>();
		float panelWidth = panelBarWidth * 2.0F - panelPadding * 2.0F;
		TextSprite overviewLabel = GameUtil.createLabel(panelX, panelTop, panelWidth, game.activity.getString(R.string.ui_planet_overview_description), -1).build(5);
		overview.overviewLabel = overviewLabel;
		overviewLabel.visible = false;
		overview.labels.add(overviewLabel);
		float shipyardY = panelTop - rowSpacing;
		TextLabel shipyardText = GameUtil.createLabel(panelX, shipyardY, panelWidth, game.activity.getString(R.string.ui_planet_shipyard_description), panelColor);
		TextSprite shipyardLabel = shipyardText.build(5);
		overview.shipyardLabel = shipyardLabel;
		shipyardLabel.visible = false;
		overview.labels.add(shipyardLabel);
		float doubleSpacing = rowSpacing * 2.0F;
		// The space title sits below the shipyard text by that text's measured height plus two row
		// spacings.
		float spaceY = shipyardY - (doubleSpacing + shipyardText.measureHeight(shipyardText.text, game.gameState.width, shipyardText.x, shipyardText.y));
		TextSprite spaceTitleLabel = GameUtil.createLabel(panelX, spaceY, panelWidth, game.activity.getString(R.string.ui_planet_shipyard_space), -1).build(5);
		overview.spaceTitleLabel = spaceTitleLabel;
		spaceTitleLabel.visible = false;
		overview.labels.add(spaceTitleLabel);
		TextSprite spaceValueLabel = GameUtil.createLabel(panelX, spaceY - rowSpacing, panelWidth, "", panelColor).build(5);
		overview.spaceLabel = spaceValueLabel;
		spaceValueLabel.visible = false;
		overview.labels.add(spaceValueLabel);

		this.shipPanel.layout(this.touchStartY, panelTop, rowSpacing, this.barSprite.width, this.touchStartX, this.textColor);
		// The formatMoney(9999999) text is only initial content. Both labels get real text before
		// they are shown.
		TextSprite value = GameUtil.createLabel(this.touchStartY, valueY, this.barSprite.width * 2.0F - this.touchStartX * 2.0F, GameUtil.formatMoney(9999999), -1).build(5);
		this.valueLabel = value;
		value.visible = false;
		controls.add(value);
		TextSprite space = GameUtil.createLabel(this.touchStartY, valueY - doubleSpacing, this.barSprite.width * 2.0F - this.touchStartX * 2.0F, GameUtil.formatMoney(9999999), -1).build(5);
		this.spaceLabel = space;
		// Of these labels, only the space label is visible before a row is picked.
		space.visible = true;
		controls.add(space);
		Math.min(this.barSprite.width * 1.1F, 1.1F * unit);

		SpriteNode barNode = this.barSprite;
		// The two jettison buttons sit at the left and right edges of the bar, at the same height.
		float jettisonX = barNode.x - barNode.width / 2.0F;
		float buttonY = unit * 0.25F;
		TouchSlider leftButton = this.jettisonButton = new TouchSlider();
		Texture buttonTexture = game.ui.getTexture(R.drawable.button_mainmenu_small);
		float buttonSize = unit * 0.3F;
		leftButton.setup(buttonTexture, null, jettisonX, buttonY, buttonSize, buttonSize);
		// Both buttons stay disabled until onTime handles a row selection.
		this.jettisonButton.enabled = false;
		TextLabel jettisonText = GameUtil.createLabel(jettisonX, buttonY, 999.0F, game.activity.getString(R.string.ui_status_cargobay_jettison), -1);
		jettisonText.compact = true;
		TextSprite jettisonText2 = jettisonText.build(5);
		this.jettisonLabel = jettisonText2;
		jettisonText2.visible = false;
		controls.add(jettisonText2);

		SpriteNode allBarNode = this.barSprite;
		float jettisonAllX = allBarNode.width / 2.0F + allBarNode.x;
		(this.jettisonAllButton = new TouchSlider()).setup(game.ui.getTexture(R.drawable.button_mainmenu_small), null, jettisonAllX, buttonY, buttonSize, buttonSize);
		TouchSlider rightButton = this.jettisonAllButton;
		rightButton.icon.color = highlightColor;
		rightButton.enabled = false;
		TextLabel jettisonAllText = GameUtil.createLabel(jettisonAllX, buttonY, 999.0F, game.activity.getString(R.string.ui_status_cargobay_jettison_all), -1);
		jettisonAllText.compact = true;
		TextSprite jettisonAllText2 = jettisonAllText.build(5);
		this.jettisonAllLabel = jettisonAllText2;
		jettisonAllText2.visible = false;
		jettisonAllText2.color = highlightColor;
		controls.add(jettisonAllText2);

		int freeSpace = state.player.computeNetCoins();
		this.spaceLabel.setText(game.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + freeSpace);
		// This must match the placement in refreshSpace, which restores it when the selection
		// clears.
		this.spaceLabel.y = this.descriptionLabel.y - this.titleWidth - game.missions.textSize * 4;
	}

	@Override
	public final boolean onTouch(MotionEvent event, float x, float y) {
		// The base screen sees the touch first. Only touches it leaves unhandled reach the buttons
		// and the list.
		if (!super.onTouch(event, x, y)) {
			// The pointer index sits in the upper byte of the action
			int pointer = (event.getAction() & 0xff00) >> 8;
			// Only the first two pointers are handled. Any higher index, or one beyond
			// getPointerCount, is rejected with false.
			if (pointer >= 2 || pointer < 0 || pointer > event.getPointerCount() - 1) {
				return false;
			}
			// These are the MotionEvent codes: 0 and 5 are down, 1 and 6 are up, 2 is move.
			switch (event.getAction() & 0xff) {
			case 0:
			case 5:
				// A press reaches the list only if neither jettison button claims it.
				if (!this.jettisonButton.touchDown(x, y, pointer, event) && !this.jettisonAllButton.touchDown(x, y, pointer, event)) {
					this.itemList.touchDown(x, y, pointer, event);
				}
				return true;
			case 1:
			case 6:
				// Release follows the same order as press: buttons first, then the list.
				if (this.jettisonButton.touchUp(x, y, pointer, event) || this.jettisonAllButton.touchUp(x, y, pointer, event)) {
					return true;
				}

				this.itemList.touchUp(x, y, pointer, event);
				return true;
			case 2:
				// Moves go only to the list. The buttons never see them.
				this.itemList.touchMove(event, x, y);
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
	public final void onPause() {
	}

	@Override
	public final void onResume() {
		GalacticGameScene state = this.state;
		ShipCatalog.storeCargo(state.player.cargo, state.shipState);
	}

	@Override
	public final void onTime(long time) {
		ArrayList controls = this.controls;
		ArrayList listRows = this.listRows;
		super.onTime(time);
		this.barSprite.update(time);
		this.titleLabel.update(time);
		this.descriptionLabel.update(time);
		this.itemList.update(time);
		this.jettisonAllButton.update(time);
		this.jettisonButton.update(time);
		TimeListener panel = this.activePanel;
		if (panel != null) {
			panel.update(time);
		}

		for (int i = 0; i < controls.size(); i++) {
			((SpriteNode) controls.get(i)).update(time);
		}

		for (int i = 0; i < listRows.size(); i++) {
			((SpriteNode) listRows.get(i)).update(time);
		}

		// The click is cleared every frame, so a tap is handled once.
		ScrollableSections list = this.itemList;
		TargetLock picked = list.clicked;
		list.clicked = null;
		if (picked != null) {
			TargetLock previous = this.selectedRow;
			// Re-tapping the selected row changes nothing, and the jettison checks below still
			// run.
			if (picked != previous) {
				if (previous != null) {
					((SpriteNode) previous.history.get(0)).visible = false;
					((SpriteNode) this.selectedRow.history.get(1)).visible = false;
				}

				this.selectedRow = picked;
				((SpriteNode) picked.history.get(0)).visible = true;
				((SpriteNode) this.selectedRow.history.get(1)).visible = true;
				// lockId is valid only while the rows match entries. refreshSpace rebuilds the
				// rows whenever an entry is removed.
				ShopItem item = (this.selectedEntry = (CargoEntry) this.entries.get(picked.lockId)).item;
				this.descriptionLabel.visible = false;
				this.titleLabel.setText(item.name);
				int type = item.type;
				// Type 1 uses cargoPanel, type 7 uses shipPanel, and every other type uses
				// overviewPanel.
				if (type == 1) {
					this.activePanel = this.cargoPanel;
				} else if (type == 7) {
					this.activePanel = this.shipPanel;
				} else {
					this.activePanel = this.overviewPanel;
				}

				SpriteNode valueNode = this.valueLabel;
				float panelBottom = this.activePanel.getProgress();
				Game game = Globals.game;
				int textSize = game.missions.textSize;
				// Example: panelBottom 500 and textSize 20 put the value label at 400 and the
				// space label at 340. Both then shift by the offset for the description.
				valueNode.y = panelBottom - textSize * 5;
				this.spaceLabel.y = this.valueLabel.y - textSize * 3;
				// All type 0 items share one generic description.
				String description = item.type == 0 ? game.activity.getString(R.string.ui_status_cargobay_commodity_description) : item.description;
				float offset = this.activePanel.getFloatValue(description);
				this.spaceLabel.y += offset;
				TextSprite value = this.valueLabel;
				value.y += offset;
				int worth = item.value;
				value.setText(game.activity.getString(R.string.ui_status_cargobay_value_label) + " " + GameUtil.formatMoney(worth));
				int freeSpace = this.state.player.computeNetCoins();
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
				this.refreshSpace();
				// Returning here keeps jettison from acting in the same frame as a new selection.
				return;
			}
		}

		TouchSlider leftButton = this.jettisonButton;
		// If this jettison empties the stack, refreshSpace disables both buttons. The jettison-all
		// check then skips.
		if (leftButton.enabled && leftButton.isActive()) {
			this.jettison(false);
		}

		TouchSlider rightButton = this.jettisonAllButton;
		if (rightButton.enabled && rightButton.isActive()) {
			this.jettison(true);
		}
	}

	/**
	 * Builds one row per entry, with lockId as the entry index. history index 0 is the highlight,
	 * 1 the arrow and 2 the count text; other code reads these fixed positions. Later nodes differ
	 * between columns because dividers are added only in the left column.
	 */
	public final ArrayList buildItemRows() {
		Game game = Globals.game;
		float unit = game.missions.unit;
		float cellWidth = unit * 0.3F;
		ArrayList rows = new ArrayList<>();
		ArrayList entries = this.entries;
		// A null entries list yields an empty row list.
		if (entries != null) {
			for (int i = 0; i < entries.size(); i++) {
				CargoEntry entry = (CargoEntry) entries.get(i);
				ShopItem item = entry.item;
				TargetLock row = new TargetLock();
				row.lockId = i;
				row.posY = 0.25F * unit;
				// Even indexes go in the left column, and odd indexes shift right by 0.6 units.
				// For unit 200 that is 120.
				int column = i % 2;
				float columnOffset;
				if (column == 1) {
					columnOffset = unit * 0.6F;
				} else {
					columnOffset = 0.0F;
				}

				float iconOffset = 0.9F * unit;
				Sprite3 background = new Sprite3(true, game.gameState.width - iconOffset + columnOffset, 0.0F, cellWidth, row.posY, 3970.0F, 1, 1.0F, true, true);
				background.setTexture(game.ui.getTexture(R.drawable.white));
				background.color = GameUtil.rgb(50, 100, 137);
				SpriteNode highlight = background.build(18);
				highlight.visible = false;
				ArrayList nodes = row.history;
				nodes.add(highlight);

				float arrowOffset = 1.18F * unit;
				float arrowSize;
				Sprite3 arrowBuilder = new Sprite3(true, game.gameState.width - arrowOffset + columnOffset, 0.0F, arrowSize = unit * 0.1F, arrowSize, 3980.0F, 1, 1.0F, true, true);
				SpriteNode arrow = UiHelpers.createSprite(game.ui, R.drawable.ui_selection_arrow, arrowBuilder, 17);
				arrow.visible = false;
				nodes.add(arrow);

				TextLabel countText = new TextLabel();
				countText.active = true;
				countText.align = 1;
				countText.x = UiHelpers.columnX(unit, 0.65F, game.gameState.width, columnOffset);
				float rowHeight = row.posY;
				float countSize = game.missions.smallTextSize;
				countText.y = rowHeight - countSize * 1.75F;
				countText.glyphHeight = countSize;
				countText.glyphWidth = countSize;
				countText.lineHeight = countSize * 1.1F;
				countText.depth = 4005.0F;
				int count = entry.count;
				String countString = "";
				// A count of zero or less shows empty text.
				if (count > 0) {
					countString = "" + entry.count;
				}

				countText.text = countString;
				countText.compact = true;
				countText.setFont(game.ui.getTexture(R.drawable.font_lettergothicstd_large_white));
				countText.color = GameUtil.rgb(0, 255, 0);
				nodes.add(countText.build(5));

				float iconSize = item.iconScale * game.display.density;
				Sprite3 icon = new Sprite3(true, game.gameState.width - iconOffset + columnOffset, unit * 0.05F, iconSize, iconSize, 3990.0F, 1, 1.0F, true, true);
				icon.setTexture(item.texture);
				icon.setRegion(item.region);
				nodes.add(icon.build(17));

				if (column == 0) {
					float dividerOffset = 0.6F * unit;
					Sprite3 horizontal = new Sprite3(true, game.gameState.width - dividerOffset, -row.posY, arrowOffset / 2.0F, 0.5F, 3990.0F, 1, 0.4F, true, true);
					horizontal.setTexture(game.ui.getTexture(R.drawable.white));
					nodes.add(horizontal.build(17));
					Sprite3 vertical = new Sprite3(true, game.gameState.width - dividerOffset, 0.0F, 0.5F, row.posY, 3990.0F, 1, 0.4F, true, true);
					vertical.setTexture(game.ui.getTexture(R.drawable.white));
					nodes.add(vertical.build(17));
				}

				TextLabel nameText = new TextLabel();
				nameText.active = true;
				nameText.align = 1;
				nameText.x = game.gameState.width - iconOffset + columnOffset;
				float nameY = nameText.y = -unit * 0.1F;
				float nameSize = game.missions.smallTextSize;
				nameText.glyphHeight = nameSize;
				nameText.glyphWidth = nameSize;
				nameText.lineHeight = nameSize * 1.1F;
				nameText.depth = 4005.0F;
				nameText.text = item.name;
				nameText.compact = true;
				nameText.setFont(game.ui.getTexture(R.drawable.font_lettergothicstd_large_white));
				nodes.add(nameText.build(5));

				int type = entry.item.type;
				if (type == 1 || type == 7 || type == 2 || type == 0) {
					TextLabel valueText = new TextLabel();
					valueText.active = true;
					valueText.align = 1;
					valueText.x = game.gameState.width - iconOffset + columnOffset;
					float valueSize = game.missions.smallTextSize;
					valueText.y = nameY - valueSize * 2.0F;
					valueText.glyphHeight = valueSize;
					valueText.glyphWidth = valueSize;
					valueText.lineHeight = valueSize * 1.1F;
					valueText.depth = 4005.0F;
					valueText.text = GameUtil.formatMoney(item.value);
					valueText.compact = true;
					valueText.setFont(game.ui.getTexture(R.drawable.font_lettergothicstd_large_white));
					nodes.add(valueText.build(5));
				}

				TextLabel weightText = new TextLabel();
				weightText.active = true;
				weightText.align = 1;
				weightText.x = UiHelpers.columnX(unit, 1.14F, game.gameState.width, columnOffset);
				float weightRowHeight = row.posY;
				float weightSize = game.missions.smallTextSize;
				weightText.y = weightRowHeight - 1.75F * weightSize;
				weightText.glyphHeight = weightSize;
				weightText.glyphWidth = weightSize;
				weightText.lineHeight = weightSize * 1.1F;
				weightText.depth = 4005.0F;
				weightText.text = game.activity.getString(R.string.ui_planet_xtons, Integer.valueOf(item.tons));
				weightText.setFont(game.ui.getTexture(R.drawable.font_lettergothicstd_large_white));
				weightText.color = this.textColor;
				nodes.add(weightText.build(5));
				rows.add(row);
			}
		}

		return rows;
	}

	/**
	 * Drops one unit, or the whole stack when all is true. It needs a selected entry; the buttons
	 * that call it are enabled only after a selection.
	 */
	public final void jettison(boolean all) {
		CargoEntry entry = this.selectedEntry;
		if (!all) {
			entry.count--;
		} else {
			entry.count = 0;
		}

		// An emptied entry is removed from both the screen list and the player's cargo.
		if (entry.count == 0) {
			this.entries.remove(entry);
			this.state.player.cargo.remove(this.selectedEntry);
		}

		// refreshSpace rebuilds the rows, so lockIds match the shortened entries list.
		this.refreshSpace();
	}

	/**
	 * Updates the free-space text. If the selected entry has run out, it clears the selection,
	 * hides the panel and buttons, and rebuilds the rows. Otherwise it refreshes the selected
	 * row's count. selectedEntry must not be null here.
	 */
	public final void refreshSpace() {
		int freeSpace = this.state.player.computeNetCoins();
		TextSprite space = this.spaceLabel;
		Game game = Globals.game;
		space.setText(game.activity.getString(R.string.ui_planet_tradecentre_availablespace) + " " + freeSpace);
		CargoEntry entry = this.selectedEntry;
		if (entry.count <= 0) {
			this.selectedEntry = null;
			this.descriptionLabel.visible = true;
			this.activePanel.setVisible(false);
			this.valueLabel.visible = false;
			SpriteNode spaceNode = this.spaceLabel;
			spaceNode.visible = true;
			spaceNode.y = this.descriptionLabel.y - this.titleWidth - game.missions.textSize * 4;
			this.jettisonButton.enabled = false;
			this.jettisonLabel.visible = false;
			this.jettisonAllButton.enabled = false;
			this.jettisonAllLabel.visible = false;
			this.titleLabel.setText(game.activity.getString(R.string.ui_status_tabs_title_cargobay));
			this.itemList.replaceRows(this.buildItemRows());
			return;
		}

		int worth = entry.item.value;
		((TextSprite) this.selectedRow.history.get(2)).setText(this.selectedEntry.count > 0 ? "" + this.selectedEntry.count : "");
	}
}
