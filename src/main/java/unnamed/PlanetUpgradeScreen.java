/*
 * Drives the outfit screen in four steps. onEnter builds every sprite and label once: one scroll
 * row per Reward in items, a column of detail labels that start disabled, the ship picture with
 * one widget per equipment slot, and the buy, sell and cancel buttons. onTouch sends presses to
 * the buttons first and to the scroller otherwise. Each frame, update ticks everything, then reads
 * the tapped row or an active button and either calls selectItem or applies a trade to credits,
 * the Reward counts and the two upgrade lists. selectItem decides which buttons and warnings show,
 * and onExit saves only when a trade has set changed.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * Outfit screen for buying and selling upgrades at a planet. Each upgrade gets a scrollable row,
 * the detail column shows cost, credits and mass for the selected row, and a ship picture shows
 * what is fitted in each slot. Credits are read from and written to gameState.credits.
 */
public final class PlanetUpgradeScreen extends TouchableHudElement {

    /**
     * Ship whose texture, scale and hardpoints array drive the picture built in onEnter; the row
     * list is built only when it is non-null.
     */
    public SceneSettings ship;
    /**
     * Fleet entry being outfitted: its equipmentIds fill the slot widgets, its upgrades list gains
     * and loses item ids on each trade, and its owner supplies the damage mask and gets
     * applyStatus in onExit.
     */
    public FleetMember outfit;
    /**
     * Reward entries, one per scroll row; a row's lockId is its index here, and update and
     * refreshSelection look the entry up by that index.
     */
    public ArrayList items;
    /**
     * Sprites ticked every frame by update; onEnter appends the detail labels, ship icon and
     * button labels to it.
     */
    public ArrayList controls;
    /**
     * One sprite per equipment slot, in slot order; onEnter clears and refills it.
     */
    public ArrayList slotWidgets;
    public ScrollableSections scroller;
    public ShotEmitter shipIcon;
    public SpriteNode panel4;
    public PlanetPanel detailPanel;
    public TextSprite titleLabel;
    public TextSprite creditsLabel;
    public TextSprite limitLabel;
    public TextSprite massLabel;
    public TextSprite costLabel;
    public TouchSlider buyButton;
    public TouchSlider sellButton;
    public TouchSlider cancelButton;
    public TextSprite sellLabel;
    public TextSprite cancelLabel;
    /**
     * Set by any buy or sell; onExit saves the fleet and planet only when it is true.
     */
    public boolean changed;
    /**
     * Row currently highlighted; null until the first tap. Buy and sell index items through it,
     * and their buttons are enabled only by selectItem, which runs after a row is chosen.
     */
    public TargetLock selectedRow;

    public PlanetUpgradeScreen(GalacticGameScene state, PlanetOverview planetOverview) {
        super(state, planetOverview);
    }

    @Override
    public final boolean onTouch(MotionEvent event, float x, float y) {
        // Events the base element consumes skip the routing below, yet the method still returns
        // true for them.
        if (!super.onTouch(event, x, y)) {
            // Pointer index packed into the action bits; an index of 2 or more, or one past the
            // event's pointer count, makes the method return false.
            final int pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            if (pointerId >= 2 || pointerId < 0 || pointerId > event.getPointerCount() - 1) return false;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Buttons are tried in the order buy, sell, cancel, and the first to grab the
                    // press stops the chain; only a press that none of them takes reaches the
                    // rows.
                    if (!buyButton.tryGrab(x, y, pointerId, event) && !sellButton.tryGrab(x, y, pointerId, event) && !cancelButton.tryGrab(x, y, pointerId, event))
                        scroller.onTouchDown(x, y, pointerId, event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // A release claimed by a button is not passed to the scroller, so it cannot
                    // also count as a row tap.
                    if (buyButton.onTouch(x, y, pointerId, event) || sellButton.onTouch(x, y, pointerId, event) || cancelButton.onTouch(x, y, pointerId, event))
                        break;

                    scroller.onTouchUp(x, y, pointerId, event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves always go to the scroller, even while a button holds the pointer.
                    scroller.onTouchMove(event, x, y);
                    break;
            }
        }
        return true;
    }

    @Override
    public final void onEnter() {
        // The field is copied to a local before super.onEnter(); everything added below goes into
        // that same list object.
        final ArrayList controls = this.controls;
        super.onEnter();
        final GameContext resources = GameController.resources;
        //shrink panel to give room for ship outfit renderer
        final float unit = resources.missions.scaleX;
        // Detail column width: screen width minus the panel's left edge minus 0.45 unit, e.g. 1280
        // - 500 - 90 = 690 with unit 200. panel4, taken from the sprite built here, sets the
        // positions and widths used for the rest of the layout.
        final float panelWidth = resources.gameState.width - panel.leftEdgeX - 0.45f * unit;
        Sprite3 sprite = new Sprite3(false, panel.leftEdgeX + panelWidth / 4.0f, resources.gameState.height / 2.0f, panelWidth / 4.0f, resources.gameState.width / 2.0f, -4800.0f, 1, 0.6f, true, true);
        sprite.setTexture(resources.ui.findSlot(R.drawable.white));
        sprite.color = GameUtil.packRgb(8, 16, 22);
        panel4 = sprite.getChild(12);
        label.setText(resources.activity.getString(R.string.ui_planet_outfit_editupgradestitle));

        final TextLabel titleBuilder = new TextLabel();
        titleBuilder.visible = true;
        titleBuilder.mode = 1;
        titleBuilder.positionX = labelX;
        titleBuilder.positionY = label.positionY - resources.missions.mediumText * 6;
        titleBuilder.scale = resources.missions.mediumText;
        titleBuilder.scaleY = resources.missions.mediumText;
        titleBuilder.lineHeight = resources.missions.mediumText * 1.05f;
        titleBuilder.positionZ = 4005.0f;
        // Wrapped text is limited to twice panel4.scale less twice iconScale; the detail labels
        // use the same width.
        titleBuilder.maxWidth = panel4.scale * 2.0f - iconScale * 2.0f;
        titleBuilder.wordWrap = true;
        titleBuilder.text = resources.activity.getString(R.string.ui_planet_outfit_editupgrades);
        titleBuilder.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        titleBuilder.color = textColor;
        titleLabel = titleBuilder.getOrCreateCache(5);
        // Vertical gap between detail rows: 2.5 times the medium text size, e.g. 25 for size 10.
        final float mPaddingBetweenItems = titleBuilder.scaleY * 2.5f;
        final ScrollableSections sections = scroller = new ScrollableSections();

        // one row per upgrade
        final ArrayList upgradeItems = items;
        final float scale = resources.missions.scaleX;
        final float itemWidth = scale * 0.3f;
        final SceneSettings ship = this.ship;
        ArrayList entries = new ArrayList();
        if (ship != null) {
            for (int i = 0; i < upgradeItems.size(); i++) {
                Reward reward = (Reward) upgradeItems.get(i);

                TargetLock row = new TargetLock();
                // lockId ties the row to its Reward in items; update and refreshSelection look the
                // entry up by this index.
                row.lockId = i;
                // posY is the height value passed to the row background and separator, and the
                // base from which the level, count and mass labels are offset; 0.25 unit gives 50
                // for unit 200.
                row.posY = scale * 0.25f;
                // Rows alternate between two columns. Odd indexes shift right by 0.6 unit, so with
                // unit 200 item 3 gets dx = 120 and item 4 gets 0.
                final int column = i % 2;
                float dx = column == 1 ? scale * 0.6f : 0.0f;
                final float iconOffset = scale * 0.9f;
                // row item background
                Sprite3 itemSprite = new Sprite3(true, resources.gameState.width - iconOffset + dx, 0.0f, itemWidth, row.posY, 3970f, 1, 1f, true, true);
                itemSprite.setTexture(resources.ui.findSlot(R.drawable.white));
                itemSprite.color = GameUtil.packRgb(50, 100, 137);
                // Background and arrow start hidden and are added first, at history 0 and 1, which
                // update toggles to mark the selected row.
                SpriteNode icon = itemSprite.getChild(18);
                icon.enabled = false;
                final ArrayList history = row.history;
                history.add(icon);
                final float arrowOffset = 1.18f * scale;
                final float arrowSize = scale * 0.1f;
                Sprite3 spriteNode = new Sprite3(true, resources.gameState.width - arrowOffset + dx, 0.0f, arrowSize, arrowSize, 3980f, 1, 1f, true, true);
                icon = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.ui_selection_arrow, spriteNode, 17);
                icon.enabled = false;
                history.add(icon);

                // level
                TextLabel itemLabel = new TextLabel();
                itemLabel.visible = true;
                itemLabel.mode = 1;
                itemLabel.positionX = UiHelpers.lerpOffset(scale, 0.65f, resources.gameState.width, dx);
                itemLabel.positionY = row.posY - resources.missions.mediumText * 1.75f;
                itemLabel.scale = resources.missions.mediumText;
                itemLabel.scaleY = resources.missions.mediumText;
                itemLabel.lineHeight = resources.missions.mediumText * 1.1f;
                itemLabel.positionZ = 4005.0f;
                itemLabel.centerHorizontally = true;

                itemLabel.text = (new StringBuilder().append("").append(reward.level).toString());
                itemLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                itemLabel.color = textColor;

                // count
                itemLabel = UiHelpers.addLabelCache(itemLabel, 5, history);
                itemLabel.visible = true;
                itemLabel.mode = 1;
                itemLabel.positionX = UiHelpers.lerpOffset(scale, 0.73f, resources.gameState.width, dx);
                itemLabel.positionY = row.posY - resources.missions.mediumText * 1.75f;
                itemLabel.scale = resources.missions.mediumText;
                itemLabel.scaleY = resources.missions.mediumText;
                itemLabel.lineHeight = resources.missions.mediumText * 1.1f;
                itemLabel.positionZ = 4005.0f;
                // A count of zero shows as blank, the same rule refreshSelection uses.
                itemLabel.text = (reward.count > 0 ? new StringBuilder().append("").append(reward.count).toString() : "");
                itemLabel.centerHorizontally = true;
                itemLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                itemLabel.color = GameUtil.packRgb(0, 255, 0);
                history.add(itemLabel.getOrCreateCache(5));

                // commodity icon
                float size = reward.item.iconSize * resources.assets.spacing;
                spriteNode = new Sprite3(true, resources.gameState.width - iconOffset + dx, scale * 0.05f, size, size, 3990f, 1, 1f, true, true);
                spriteNode.setTexture(reward.item.texture);
                spriteNode.setTexCoords(reward.item.uvs);
                history.add(spriteNode.getChild(17));

                // separator lines
                if (column == 0) {
                    final float separatorOffset = 0.6f * scale;
                    spriteNode = new Sprite3(true, resources.gameState.width - separatorOffset, -row.posY, arrowOffset / 2.0f, 0.5f, 3990f, 1, 0.4f, true, true);
                    spriteNode.setTexture(resources.ui.findSlot(R.drawable.white));
                    history.add(spriteNode.getChild(17));
                    spriteNode = new Sprite3(true, resources.gameState.width - separatorOffset, 0.0f, 0.5f, row.posY, 3990f, 1, 0.4f, true, true);
                    spriteNode.setTexture(resources.ui.findSlot(R.drawable.white));
                    history.add(spriteNode.getChild(17));
                }

                // name
                itemLabel = new TextLabel();
                itemLabel.visible = true;
                itemLabel.mode = 1;
                itemLabel.positionX = resources.gameState.width - iconOffset + dx;
                // nameY is kept so the price label sits two text heights below the name.
                final float nameY = itemLabel.positionY = -scale * 0.1f;
                itemLabel.scale = resources.missions.mediumText;
                itemLabel.scaleY = resources.missions.mediumText;
                itemLabel.lineHeight = resources.missions.mediumText * 1.1f;
                itemLabel.positionZ = 4005.0f;
                itemLabel.text = reward.item.name;
                itemLabel.centerHorizontally = true;
                itemLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));

                // price
                itemLabel = UiHelpers.addLabelCache(itemLabel, 5, history);
                itemLabel.visible = true;
                itemLabel.mode = 1;
                itemLabel.positionX = resources.gameState.width - iconOffset + dx;
                itemLabel.positionY = nameY - resources.missions.mediumText * 2.0f;
                itemLabel.scale = resources.missions.mediumText;
                itemLabel.scaleY = resources.missions.mediumText;
                itemLabel.lineHeight = resources.missions.mediumText * 1.1f;
                itemLabel.positionZ = 4005.0f;
                itemLabel.text = (GameUtil.formatMoney(reward.item.price));
                itemLabel.centerHorizontally = true;
                itemLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));

                // mass
                itemLabel = UiHelpers.addLabelCache(itemLabel, 5, history);
                itemLabel.visible = true;
                itemLabel.mode = 1;
                itemLabel.positionX = UiHelpers.lerpOffset(scale, 1.14f, resources.gameState.width, dx);
                itemLabel.positionY = row.posY - resources.missions.mediumText * 1.75f;
                itemLabel.scale = resources.missions.mediumText;
                itemLabel.scaleY = resources.missions.mediumText;
                itemLabel.lineHeight = resources.missions.mediumText * 1.1f;
                itemLabel.positionZ = 4005.0f;
                itemLabel.text = (resources.activity.getString(R.string.ui_planet_xtons, new Object[] { reward.item.mass }));
                itemLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                itemLabel.color = textColor;
                history.add(itemLabel.getOrCreateCache(5));

                entries.add(row);
            }
        }
        // Rows are handed to the scroller only after all of them are built; with a null ship the
        // list is empty.
        sections.init(entries, 1.2f * unit);

        // detail panel
        final float detailY = label.positionY - resources.missions.mediumText * 4;
        detailPanel = new PlanetPanel(1);
        // layout returns the Y where the labels below begin. Cost sits there, and credits, mass
        // and the limit warning each sit one rowStep lower, e.g. y, y-25, y-50, y-75 for a step of
        // 25.
        final float y = detailPanel.layout(labelX, detailY, mPaddingBetweenItems, panel4.scale, iconScale, textColor);
        // These labels start disabled; selectItem sets their text and colour and enables them once
        // a row is chosen.
        costLabel = createLabel(labelX, y, panel4.scale * 2.0f - iconScale * 2.0f, GameUtil.formatMoney(9999999), -1).getOrCreateCache(5);
        costLabel.enabled = false;
        controls.add(costLabel);

        final float rowStep = mPaddingBetweenItems * 1.0f;
        float rowY = y - rowStep;
        creditsLabel = createLabel(labelX, rowY, panel4.scale * 2.0f - iconScale * 2.0f, GameUtil.formatMoney(9999999), -1).getOrCreateCache(5);
        creditsLabel.enabled = false;
        controls.add(creditsLabel);

        rowY -= rowStep;
        massLabel = createLabel(labelX, rowY, panel4.scale * 2.0f - iconScale * 2.0f, GameUtil.formatMoney(9999999), -1).getOrCreateCache(5);
        massLabel.enabled = false;
        controls.add(massLabel);

        // Red warning that selectItem shows when the owned count has reached the item's tier.
        limitLabel = createLabel(labelX, rowY - rowStep, panel4.scale * 2.0f - iconScale * 2.0f, resources.activity.getString(R.string.ui_planet_outfit_canthavemore), GameUtil.packRgb(255, 0, 0)).getOrCreateCache(5);
        limitLabel.enabled = false;
        controls.add(limitLabel);

        // This is the horizontal midpoint between panel4.positionX + panel4.scale and the item
        // column at screen width minus 0.9 unit. With width 1280, unit 200 and a panel edge at 500
        // it gives (1100 + 500) / 2 = 800.
        float power = (resources.gameState.width - (0.9f * unit) + (panel4.positionX + panel4.scale)) / 2.0f;
        final TexturedSprite spriteNode1 = new TexturedSprite();
        spriteNode1.visible = true;
        spriteNode1.mode = 5;
        spriteNode1.positionX = power;
        spriteNode1.positionY = resources.gameState.height / 2f;
        spriteNode1.scaleY = 128f;
        spriteNode1.scale = 128f;
        spriteNode1.rotation = 0f;
        spriteNode1.alpha = 1f;
        spriteNode1.positionZ = -4950f;
        // Both texture slots start black until the ship textures are set below.
        spriteNode1.setTexture(resources.ui.findSlot(R.drawable.black), 1);
        spriteNode1.setTexture(resources.ui.findSlot(R.drawable.black), 2);
        shipIcon = spriteNode1.getOrCreateBatch(25);
        shipIcon.enabled = true;
        controls.add(shipIcon);

        // ship picture with its equipped slots
        final ArrayList slotWidgets = this.slotWidgets;
        final FleetMember outfit = this.outfit;
        Texture iconTexture = ship.texture;
        Texture damageTexture = ship.damageTexture;
        // The prototype ship uses dedicated interface textures instead of its own texture and
        // damage texture.
        if (ship.id == ShipCatalog.prototypeSpec.id) {
            iconTexture = resources.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
            damageTexture = resources.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
        }
        shipIcon.setTexture(iconTexture);
        // Picture size is the ship's scale times the spacing factor; the same factor scales the
        // hardpoint offsets below.
        shipIcon.scaleY = shipIcon.scale = ship.scale * resources.assets.spacing;
        shipIcon.setTargets(null, null, damageTexture);
        shipIcon.enabled = true;
        final ShipEntity owner = outfit.owner;
        final Shield layout = owner.stats;
        // The damage mask is built from the owner's sector damage and layer capacity, so the
        // picture reflects the ship's current state.
        Shield.updateDamageMask(owner.shipType, layout.sectorDamage, layout.layerCapacity, shipIcon);
        // Clearing first keeps a repeated entry from stacking old slot widgets.
        slotWidgets.clear();
        int num = 0;
        int slot;
        // hardpoints is read six floats per slot: offsets 1 and 2 are x and y and offset 3 is the
        // rotation, so slot 2 reads indexes 13, 14 and 15.
        for (slot = 0; slot < outfit.equipmentIds.length; num += 2 * 3) {
            // An id whose catalog entry is null becomes -1, the empty-slot marker; Math.max keeps
            // the lookup index from going below zero.
            final int upgrade = ShipCatalog.upgrades[Math.max(outfit.equipmentIds[slot], 0)] == null ? -1 : outfit.equipmentIds[slot];
            final float[] slotOffsets = ship.hardpoints;
            final float angle = slotOffsets[num + 3];
            final SpriteNode iconNode = shipIcon;
            final float slotX = slotOffsets[num + 1] * resources.assets.spacing + iconNode.positionX;
            final float slotY = slotOffsets[num + 2] * resources.assets.spacing + iconNode.positionY;
            final float slotW = 16.0f;
            final float slotH = 16.0f;
            final Sprite3 slotSprite = new Sprite3(true, slotX, slotY, slotW, slotH, (float) -4780, 1, 1f, true, true);
            slotSprite.rotation = angle;

            if (upgrade != -1) {
                ShopItem up = ShipCatalog.upgrades[upgrade];
                slotSprite.scale = slotSprite.scaleY = up.iconSize * resources.assets.spacing;
                slotSprite.setTexture(up.texture);
                slotSprite.setTexCoords(up.uvs);
            }
            final SpriteNode child = slotSprite.getChild(12);
            // Only fitted slots are visible; an empty one keeps its 16 by 16 sprite but is
            // disabled.
            child.enabled = upgrade != -1;
            slotWidgets.add(child);

            slot++;
        }

        // Button width is capped at 1.1 times both panel4.scale and unit, and height is an eighth
        // of that. Unit 200 and scale 300 give 220 by 27.5, with a half-width of 110.
        float buttonW = Math.min(panel4.scale * 1.1f, unit * 1.1f);
        // Sell sits half a panel scale to the right of panel4.positionX; buy and cancel share the
        // point the same distance to the left.
        float centerX = panel4.scale / 2.0f + panel4.positionX;
        float buttonH = buttonW / 8.0f;
        float halfW = buttonW / 2.0f;

        sellButton = new TouchSlider();
        sellButton.defaultValue = 1f;
        Texture atlas = resources.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] uvs = new float[12];
        GameUtil.fillTileUvs(3, 256, 256, 64, uvs);
        sellButton.setup(atlas, uvs, centerX, buttonH, halfW, buttonH);
        // Sell and buy stay disabled until selectItem finds the trade allowed.
        sellButton.enabled = false;
        TextLabel sellBuilder = createLabel(centerX, buttonH, 999f, resources.activity.getString(R.string.ui_planet_button_sell), -1);
        sellBuilder.centerHorizontally = true;
        sellLabel = sellBuilder.getOrCreateCache(5);
        sellLabel.enabled = false;
        controls.add(sellLabel);

        centerX = panel4.positionX - panel4.scale / 2.0f;
        buyButton = new TouchSlider();
        buyButton.defaultValue = 1f;
        atlas = resources.ui.findSlot(R.drawable.ui_buttons_atlas);
        uvs = new float[12];
        GameUtil.fillTileUvs(0, 256, 256, 64, uvs);
        buyButton.setup(atlas, uvs, centerX, buttonH, halfW, buttonH);
        buyButton.enabled = false;
        // Cancel is left enabled so it can be pressed before any row is picked. selectItem
        // disables it and reuses cancelLabel as the buy caption, because buy occupies the same
        // spot.
        cancelButton = new TouchSlider();
        cancelButton.defaultValue = 1f;
        atlas = resources.ui.findSlot(R.drawable.ui_buttons_atlas);
        uvs = new float[12];
        GameUtil.fillTileUvs(1, 256, 256, 64, uvs);
        cancelButton.setup(atlas, uvs, centerX, buttonH, halfW, buttonH);
        TextLabel cancelBuilder = createLabel(centerX, buttonH, 999f, resources.activity.getString(R.string.ui_planet_button_cancel), -1);
        cancelBuilder.centerHorizontally = true;
        controls.add(cancelLabel = cancelBuilder.getOrCreateCache(5));
    }

    /**
     * Builds an uncached label in the large white font with word wrap, at the position given by the
     * first two arguments. A listenerId of -1
     * keeps the default colour; any other value is set as the colour, as with the red limit
     * warning.
     */
    public static TextLabel createLabel(float x, float width, float maxWidth, String text, int listenerId) {
        final GameContext resources = GameController.resources;
        final TextLabel textLabel = new TextLabel();
        textLabel.visible = true;
        textLabel.mode = 1;
        textLabel.positionX = x;
        textLabel.positionY = width;
        textLabel.scale = resources.missions.mediumText;
        textLabel.scaleY = resources.missions.mediumText;
        textLabel.lineHeight = resources.missions.mediumText * 1.05f;
        textLabel.positionZ = 4005.0f;
        textLabel.maxWidth = maxWidth;
        textLabel.wordWrap = true;
        textLabel.text = text;
        textLabel.setTexture(resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        if (listenerId != -1)
            textLabel.color = listenerId;
        return textLabel;
    }

    @Override
    public final void onReturn() {
    }

    @Override
    public final void onLeave() {
    }

    @Override
    public final void onExit() {
        // Nothing is saved when no trade happened.
        if (changed) {
            final GalacticGameScene game = this.game;
            final int scoreLimit = game.gameState.sumUnitValue();
            final SaveState gameState = game.gameState;
            // Fuel is capped at sumUnitValue(): fuel 120 against a value of 100 is stored as 100.
            if (gameState.fuel > scoreLimit)
                gameState.fuel = scoreLimit;
            // Both the fleet and the planet config are written; the config's stations list gained
            // or lost items in the trades.
            game.storeFleet();
            GameDatabase.getInstance().savePlanet(input.viewState.config);
            final ShipEntity owner = outfit.owner;
            // After the saves, the owner, if there is one, gets applyStatus(true).
            if (owner != null)
                owner.applyStatus(true);
        }
    }

    @Override
    public final void update(long deltaTime) {
        final FleetMember outfit = this.outfit;
        final ArrayList items = this.items;
        final ArrayList slotWidgets = this.slotWidgets;
        final ArrayList controls = this.controls;
        // The base update runs before the tutorial overlay, backgrounds and every widget are
        // ticked.
        super.update(deltaTime);
        final PlanetOverview overview = this.input;
        final ArtifactDialog tutorialDialog = overview.tutorialOverlay;
        final RingsBackdrop visualQuestManager = overview.viewState;
        tutorialDialog.onTime(deltaTime);
        overview.background.onTime(deltaTime);
        overview.gridBackground.onTime(deltaTime);
        panel4.onTime(deltaTime);
        label.onTime(deltaTime);
        titleLabel.onTime(deltaTime);
        scroller.onTime(deltaTime);
        detailPanel.onTime(deltaTime);
        buyButton.onTime(deltaTime);
        sellButton.onTime(deltaTime);
        cancelButton.onTime(deltaTime);

        int size;
        for (size = 0; size < controls.size(); ++size)
            ((SpriteNode) controls.get(size)).onTime(deltaTime);

        for (size = 0; size < slotWidgets.size(); ++size)
            ((SpriteNode) slotWidgets.get(size)).onTime(deltaTime);

        // The tapped row is taken and cleared every frame, so each tap is handled once.
        final ScrollableSections touchScroller = scroller;
        final TargetLock row = touchScroller.selectedSection;
        touchScroller.selectedSection = null;
        // Tapping the row that is already selected does nothing. A new row moves the background
        // and arrow highlight (history 0 and 1) and reloads the detail column.
        if (row != null && row != selectedRow) {
            if (selectedRow != null) {
                ((SpriteNode) selectedRow.history.get(0)).enabled = false;
                ((SpriteNode) selectedRow.history.get(1)).enabled = false;
            }

            selectedRow = row;
            ((SpriteNode) row.history.get(0)).enabled = true;
            ((SpriteNode) selectedRow.history.get(1)).enabled = true;
            selectItem(row.lockId);
        } else if (cancelButton.enabled && cancelButton.isActive()) {
            // Cancel pops the current state off saveData.
            GameController.resources.saveData.popState();
        } else if (sellButton.enabled && sellButton.isActive()) {
            final Reward reward = (Reward) items.get(selectedRow.lockId);
            // A sale moves one unit back to the planet: count drops and level, the units on offer,
            // rises.
            --reward.count;
            ++reward.level;
            final SaveState gameState = game.gameState;
            final float credits = gameState.credits;
            final ShopItem item = reward.item;
            // A sale pays back 60 percent of the price, truncated to an int: price 999 with 500
            // credits gives 1099.4, stored as 1099.
            gameState.credits = (int) (item.price * 0.6f + credits);
            // The item id leaves the outfit's upgrades and is added to the planet's stations; buy
            // below does the reverse.
            ShipCatalog.releaseEntry(outfit.upgrades, item.id, -1);
            ShipCatalog.addCargoItem(reward.item.id, visualQuestManager.config.stations);
            changed = true;
            // refreshSelection re-runs selectItem so the buttons, labels and warnings reflect the
            // new counts and credits.
            refreshSelection();
        } else if (buyButton.enabled && buyButton.isActive()) {
            final Reward reward = (Reward) items.get(selectedRow.lockId);
            ++reward.count;
            --reward.level;
            final SaveState gameState = game.gameState;
            final ShopItem item = reward.item;
            // The full price is deducted; buy is enabled only while the price is within credits.
            gameState.credits -= item.price;
            ShipCatalog.addCargoItem(item.id, outfit.upgrades);
            ShipCatalog.releaseEntry(visualQuestManager.config.stations, reward.item.id, -1);
            changed = true;
            refreshSelection();
        }
    }

    /**
     * Fills the detail column for items[id] and decides which of buy, sell, the limit warning and
     * the mass errors show; it also runs after every trade through refreshSelection.
     */
    public final void selectItem(int id) {
        final GameContext resources = GameController.resources;
        int selectedRowIndex;
        final FleetMember outfit = this.outfit;
        // selectedRowIndex holds white here, the normal label colour.
        selectedRowIndex = GameUtil.packRgb(255, 255, 255);
        final int red = GameUtil.packRgb(255, 0, 0);
        // Choosing a row disables cancel, and nothing in this class enables it again; buy takes
        // its spot and its label.
        cancelButton.enabled = false;

        Reward upgrade = (Reward) items.get(id);
        // The intro title is hidden and the header switches to the item name.
        titleLabel.enabled = false;
        label.setText(upgrade.item.name);
        // The offset returned for the description is added to each label's current Y, so all four
        // move by the same amount and keep their spacing.
        float deltaY = detailPanel.getFloatValue(upgrade.item.description);
        creditsLabel.positionY += deltaY;
        massLabel.positionY += deltaY;
        costLabel.positionY += deltaY;
        limitLabel.positionY += deltaY;

        final int price = upgrade.item.price;
        costLabel.setText(resources.activity.getString(R.string.ui_planet_tradecentre_cost) + " " + GameUtil.formatMoney(price));
        final SaveState gameState = game.gameState;
        final int netWorth = gameState.credits;
        // Credits turn red when the price exceeds them; the buy check below needs the price
        // not to exceed credits.
        creditsLabel.color = (price > netWorth ? red : selectedRowIndex);
        final StringBuilder creditsText = new StringBuilder();
        UiHelpers.appendStringResource(resources.activity, R.string.ui_planet_tradecentre_availablecredits, creditsText, " ");
        creditsLabel.setText(creditsText.append(GameUtil.formatMoney(gameState.credits)).toString());
        // Remaining mass comes from getRemainingMass(false) and is shown truncated to a whole
        // number.
        final float availableM = outfit.getRemainingMass(false);
        final StringBuilder massText = new StringBuilder();
        UiHelpers.appendStringResource(resources.activity, R.string.ui_planet_outfit_editslot_availablemass, massText, " ");
        UiHelpers.appendAndSetText(massText, (int) availableM, massLabel);
        boolean hasTons = true;
        boolean hasCredits = true;
        int tons = upgrade.item.mass;
        final SpriteNode pair = massLabel;
        // An item heavier than the remaining mass turns the mass red and blocks buying: mass 40
        // against 35 remaining fails.
        if (tons > availableM) {
            pair.color = red;
            hasTons = false;
        } else
            pair.color = selectedRowIndex;

        // negative mass needs enough base mass left and enough coins
        if (tons < 0 && (!(Math.abs(tons) <= outfit.getBaseMass()) || gameState.computeNetCoins() < 50)) {
            massLabel.setText(resources.activity.getString(R.string.ui_planet_outfit_editslot_notenoughspace));
            massLabel.color = red;
            hasCredits = false;
        }

        detailPanel.setTarget(upgrade.item);
        detailPanel.setVisible(true);
        creditsLabel.enabled = true;
        massLabel.enabled = true;
        costLabel.enabled = true;
        final SpriteNode limit = limitLabel;
        // The limit warning shows once count reaches tier, e.g. tier 2 with 2 owned; the same test
        // blocks buying.
        limit.enabled = upgrade.count >= upgrade.item.tier;
        // Buying needs a unit on offer (level > 0), room under the limit, a price within credits,
        // and both mass checks above to pass.
        if (upgrade.level > 0 && upgrade.count < upgrade.item.tier && price <= gameState.credits && hasCredits && hasTons) {
            buyButton.enabled = true;
            cancelLabel.setText(resources.activity.getString(R.string.ui_planet_button_buy));
            cancelLabel.enabled = true;
        } else {
            buyButton.enabled = false;
            cancelLabel.enabled = false;
        }

        // Selling needs at least one owned unit and a non-negative mass, so negative-mass upgrades
        // cannot be sold here.
        if (upgrade.count > 0 && upgrade.item.mass >= 0) {
            sellButton.enabled = true;
            sellLabel.setText(resources.activity.getString(R.string.ui_planet_button_sell));
            sellLabel.enabled = true;
        } else {
            sellButton.enabled = false;
            sellLabel.enabled = false;
        }
    }

    /**
     * Re-evaluates the selected row after a trade, then rewrites its level label (history 2) and
     * count label (history 3, blank at zero); selectedRow must be non-null.
     */
    public final void refreshSelection() {
        selectItem(selectedRow.lockId);
        Reward upgrade = (Reward) items.get(selectedRow.lockId);
        final TextSprite levelText = (TextSprite) selectedRow.history.get(2);
        UiHelpers.appendAndSetText(new StringBuilder(""), upgrade.level, levelText);
        ((TextSprite) selectedRow.history.get(3)).setText(upgrade.count > 0 ? new StringBuilder().append("").append(upgrade.count).toString() : "");
    }

}
