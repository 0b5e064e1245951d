/*
 * Drives a planet-side screen for choosing what goes into one weapon hardpoint of a fleet member's
 * ship. onEnter builds every sprite from shipDesign, loadout, selectedSlot and weaponSlots, so
 * those fields must be set before it runs; it lists the slot's current item first, then one row
 * per weaponSlots entry, and draws the ship with an icon on each hardpoint. onTouch routes input
 * to the equip, detach and cancel buttons or to the list. update reacts to a newly picked row by
 * refreshing the cost, credits and mass labels and enabling one action; on a later frame it
 * applies a pressed equip or detach to loadout.equipmentIds, credits and the planet market and
 * sets needsSave. onExit persists those changes only when needsSave is set.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class PlanetOutfitScreen extends TouchableHudElement {
    /**
     * Sprites created in onEnter that update ticks every frame; onEnter appends to it and does not
     * clear it.
     */
    public ArrayList actors;
    public TouchSlider cancelButton;
    public SpriteNode panelSprite;
    public TouchSlider equipButton;
    public TouchSlider detachButton;
    public TextSprite creditsLabel;
    public TextSprite massLabel;
    public TextSprite costLabel;
    public TextSprite actionLabel;
    public TextSprite slotTitleLabel;
    /**
     * Reward rows offered for the slot, where a row's lockId is its index here. In update, level
     * above zero marks an item for sale at item.price; otherwise count gives how many are held,
     * and -1 marks the equipped item.
     */
    public ArrayList weaponSlots;
    /**
     * Fleet member being edited; equipmentIds holds one upgrade id per hardpoint, with -1 for an
     * empty hardpoint.
     */
    public FleetMember loadout;
    /**
     * One sprite per entry of loadout.equipmentIds, in the same order, so update finds the edited
     * slot's icon by selectedSlot.
     */
    public ArrayList slotSprites;
    /**
     * Ship class whose hardpoints array holds six floats per slot, read here as type at offset 0,
     * x and y offsets at 1 and 2, and rotation at 3.
     */
    public SceneSettings shipDesign;
    public ShotEmitter shipSprite;
    public SpriteNode selectionSprite;
    /**
     * Row currently highlighted in the list; null until the first pick.
     */
    public TargetLock selectedRow;
    /**
     * Index of the hardpoint being edited, used directly into loadout.equipmentIds and
     * slotSprites, and times six into shipDesign.hardpoints.
     */
    public int selectedSlot;
    public ScrollableSections itemList;
    public PlanetPanel infoPanel;
    /**
     * Set when equip or detach changes the loadout; onExit saves and rebuilds ships only while it
     * is true.
     */
    public boolean needsSave;

    public PlanetOutfitScreen(GalacticGameScene game, PlanetOverview menu) {
        super(game, menu);
    }

    /**
     * Builds a large-font, word-wrapped label at the given position; line height is 1.05 times the
     * font size, so a 40-unit font gives 42-unit lines. Callers turn it into a drawable with
     * getOrCreateCache(5).
     */
    public static TextLabel createLabel(float x, float y, float maxWidth, String text) {
        TextLabel label = new TextLabel();
        label.visible = true;
        label.mode = 1;
        label.positionX = x;
        label.positionY = y;
        GameContext ctx = GameController.resources;
        float fontSize = ctx.missions.largeText;
        label.scaleY = fontSize;
        label.scale = fontSize;
        label.lineHeight = fontSize * 1.05f;
        label.positionZ = 4005.0f;
        label.maxWidth = maxWidth;
        label.wordWrap = true;
        label.text = text;
        label.setTexture(ctx.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        return label;
    }

    @Override
    public final void onEnter() {
        ArrayList actors = this.actors;
        super.onEnter();
        // Maps a hardpoint type value to a display name; types 0 and 3 both use the small-weapons
        // string. A type outside 0 to 5 would index past the array.
        String[] weaponTypes = new String[6];
        GameContext ctx = GameController.resources;
        float unit = ctx.missions.scaleX;
        weaponTypes[0] = ctx.activity.getString(R.string.ui_planet_shipyard_weapons_small);
        weaponTypes[1] = ctx.activity.getString(R.string.ui_planet_shipyard_weapons_medium);
        weaponTypes[2] = ctx.activity.getString(R.string.ui_planet_shipyard_weapons_large);
        weaponTypes[3] = ctx.activity.getString(R.string.ui_planet_shipyard_weapons_small);
        weaponTypes[4] = ctx.activity.getString(R.string.ui_planet_shipyard_weapons_torpedo);
        weaponTypes[5] = ctx.activity.getString(R.string.ui_planet_shipyard_weapons_superheavy);
        SceneSettings shipClass = this.shipDesign;
        // Slot data holds six floats per weapon slot; the first one is the slot type.
        int slotIconIndex = (int) shipClass.hardpoints[this.selectedSlot * 6];
        // panelWidth is the screen space right of the panel's left edge minus 0.45 units. With
        // width 1920, leftEdgeX 200 and unit 1000 it is 1270, so the quarter is 317.5 and the
        // background's centre x is 517.5.
        float panelWidth = ctx.gameState.width - this.panel.leftEdgeX - 0.45f * unit;
        float halfScreenWidth = panelWidth / 4.0f;
        Sprite3 panelBackground = new Sprite3(false, this.panel.leftEdgeX + halfScreenWidth, ctx.gameState.height / 2.0f, halfScreenWidth, ctx.gameState.width / 2.0f, -4800.0f, 1, 0.6f, true, true);
        panelBackground.setTexture(ctx.ui.findSlot(R.drawable.white));
        panelBackground.color = GameUtil.packRgb(8, 16, 22);
        this.panelSprite = panelBackground.getChild(12);
        // The title names the weapon class of the slot, so a hardpoint whose type value is 4 shows
        // the torpedo string.
        this.label.setText(ctx.activity.getString(R.string.ui_planet_outfit_editslottitle, weaponTypes[slotIconIndex]));
        // The slot description sits six large-text lines below the title, and its width is twice
        // the panel scale minus twice the icon scale.
        float titleY = this.label.positionY - ctx.missions.largeText * 6;
        TextLabel titleDescriptor = createLabel(this.labelX, titleY, this.panelSprite.scale * 2.0f - this.iconScale * 2.0f, ctx.activity.getString(R.string.ui_planet_outfit_editslot));
        titleDescriptor.color = this.textColor;
        this.slotTitleLabel = titleDescriptor.getOrCreateCache(5);
        // Vertical step between the info labels below, two and a half large-text heights.
        float lineSpacing = titleDescriptor.scaleY * 2.5f;
        ScrollableSections itemList = new ScrollableSections();
        this.itemList = itemList;
        ArrayList weaponSlots = this.weaponSlots;
        FleetMember loadout = this.loadout;
        float rowUnit = ctx.missions.scaleX;
        float rowHeight = 0.16f * rowUnit;
        ArrayList rows = new ArrayList<>();
        // A negative slot index is clamped to the first hardpoint.
        if (this.selectedSlot < 0) {
            this.selectedSlot = 0;
        }
        // An index past the loadout's array grows it to the ship type's slot count, copying
        // existing ids and filling new slots with -1. For ids [5, -1] and 18 hardpoint floats it
        // becomes [5, -1, -1]. The grown array must reach selectedSlot for the read below.
        if (this.selectedSlot >= loadout.equipmentIds.length) {
            SceneSettings csd = ShipCatalog.shipTypes[loadout.typeIndex];
            if (loadout.equipmentIds.length != csd.hardpoints.length / 6) {
                int[] newEq = new int[csd.hardpoints.length / 6];
                for (int i = 0; i < newEq.length; i++) {
                    newEq[i] = -1;
                }
                for (int i2 = 0; i2 < loadout.equipmentIds.length; i2++) {
                    newEq[i2] = loadout.equipmentIds[i2];
                }
                loadout.equipmentIds = newEq;
            }
        }
        // The slot's current item becomes a row with lockId -1 and count -1; formatTextRow draws
        // it as equipped, and update offers detach for it.
        int equippedCannon = loadout.equipmentIds[this.selectedSlot];
        if (equippedCannon != -1 && ShipCatalog.upgrades[equippedCannon] != null) {
            Reward spreward = new Reward();
            spreward.count = -1;
            spreward.item = ShipCatalog.upgrades[equippedCannon];
            formatTextRow(-1, rowUnit, rows, rowHeight, spreward);
        }
        if (shipClass != null) {
            // Each offered Reward gets its list index as lockId, which update uses to look it up
            // again in weaponSlots.
            for (int wi = 0; wi < weaponSlots.size(); wi++) {
                formatTextRow(wi, rowUnit, rows, rowHeight, (Reward) weaponSlots.get(wi));
            }
        }
        float listWidth = 0.9f * unit;
        // Rows go into the list in creation order, so the equipped row, when present, is on top.
        itemList.init(rows, listWidth);
        float actualWidth = unit * 0.12f;
        // Square marker for the edited hardpoint, hidden until it is positioned on the ship
        // further down.
        Sprite3 bg = new Sprite3(false, 0.0f, 0.0f, actualWidth, actualWidth, 3980.0f, 1, 1.0f, true, true);
        SpriteNode selection = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.ui_planetmenu_selectionsquare, bg, 17);
        this.selectionSprite = selection;
        selection.visible = false;
        actors.add(selection);
        float infoTop = this.label.positionY - ctx.missions.largeText * 4;
        // The info panel lays itself out from infoTop and returns the y where the labels below it
        // begin.
        float labelsY = this.infoPanel.layout(this.labelX, infoTop, lineSpacing, this.panelSprite.scale, this.iconScale, this.textColor);
        // Cost, credits and mass labels stack downward one lineSpacing apart and stay hidden until
        // a row is picked; update replaces the placeholder amount with real text.
        TextSprite cost = createLabel(this.labelX, labelsY, this.panelSprite.scale * 2.0f - this.iconScale * 2.0f, GameUtil.formatMoney(9999999)).getOrCreateCache(5);
        this.costLabel = cost;
        cost.visible = false;
        actors.add(cost);
        float lineStep = lineSpacing * 1.0f;
        float creditsY = labelsY - lineStep;
        TextSprite credits = createLabel(this.labelX, creditsY, this.panelSprite.scale * 2.0f - this.iconScale * 2.0f, GameUtil.formatMoney(9999999)).getOrCreateCache(5);
        this.creditsLabel = credits;
        credits.visible = false;
        actors.add(credits);
        TextSprite mass = createLabel(this.labelX, creditsY - lineStep, this.panelSprite.scale * 2.0f - this.iconScale * 2.0f, GameUtil.formatMoney(9999999)).getOrCreateCache(5);
        this.massLabel = mass;
        mass.visible = false;
        actors.add(mass);
        float listLeft = ctx.gameState.width - listWidth;
        // The ship is centred midway between panelSprite.positionX plus panelSprite.scale and the
        // list's left edge, which is screen width minus listWidth.
        float shipSpriteX = (this.panelSprite.positionX + this.panelSprite.scale + listLeft) / 2.0f;
        TexturedSprite shipDescriptor = new TexturedSprite();
        shipDescriptor.visible = true;
        shipDescriptor.mode = 5;
        shipDescriptor.positionX = shipSpriteX;
        shipDescriptor.positionY = ctx.gameState.height / 2.0f;
        shipDescriptor.scale = 128.0f;
        shipDescriptor.scaleY = 128.0f;
        shipDescriptor.rotation = 0.0f;
        shipDescriptor.alpha = 1.0f;
        shipDescriptor.positionZ = -4950.0f;
        shipDescriptor.setTexture(ctx.ui.findSlot(R.drawable.black), 1);
        shipDescriptor.setTexture(ctx.ui.findSlot(R.drawable.black), 2);
        ShotEmitter ship = shipDescriptor.getOrCreateBatch(25);
        this.shipSprite = ship;
        ship.visible = true;
        actors.add(ship);
        ArrayList slotSprites = this.slotSprites;
        Texture shipSkin = shipClass.texture;
        Texture shipDamageSkin = shipClass.damageTexture;
        // The prototype ship class uses dedicated UI textures instead of its class skins.
        if (shipClass.id == ShipCatalog.prototypeSpec.id) {
            shipSkin = ctx.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
            shipDamageSkin = ctx.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
        }
        this.shipSprite.setTexture(shipSkin);
        // The ship is drawn square, at the class scale times the asset spacing.
        this.shipSprite.scaleY = this.shipSprite.scale = shipClass.scale * ctx.assets.spacing;
        this.shipSprite.setTargets(null, null, shipDamageSkin);
        this.shipSprite.visible = true;
        Shield.updateDamageMask(loadout.owner.shipType, loadout.owner.stats.sectorDamage, loadout.owner.stats.sectorDamage, this.shipSprite);
        // Cleared first because the loop below appends one sprite per slot, and update indexes it
        // by slot.
        slotSprites.clear();
        int slotIndex = 0;
        int slotOffset = 0;
        while (slotIndex < loadout.equipmentIds.length) {
            // Math.max keeps an empty slot's -1 from indexing the array: an empty slot looks at
            // upgrades[0] and still yields -1, and an id whose catalog entry is null also yields
            // -1.
            int iid = ShipCatalog.upgrades[Math.max(loadout.equipmentIds[slotIndex], 0)] == null ? -1 : loadout.equipmentIds[slotIndex];
            float ssa = shipClass.hardpoints[slotOffset + 3];
            float scale = ctx.assets.spacing;
            // Each hardpoint icon sits at its offset times the asset spacing from the ship's
            // centre, rotated by the slot's fourth float.
            Sprite3 slot = new Sprite3(true, shipClass.hardpoints[slotOffset + 1] * scale + this.shipSprite.positionX, shipClass.hardpoints[slotOffset + 2] * scale + this.shipSprite.positionY, 16.0f, 16.0f, -4780.0f, 1, 1.0f, true, true);
            slot.rotation = ssa;
            if (iid != -1) {
                ShopItem upgrade = ShipCatalog.upgrades[iid];
                slot.scaleY = slot.scale = upgrade.iconSize * ctx.assets.spacing;
                slot.setTexture(upgrade.texture);
                slot.setTexCoords(upgrade.uvs);
            }
            SpriteNode childSprite = slot.getChild(12);
            // Only slots holding a valid item start enabled; update enables the edited slot once a
            // row is previewed.
            childSprite.enabled = iid != -1;
            slotSprites.add(childSprite);
            slotOffset += 6;
            slotIndex++;
        }
        // The marker goes on the edited hardpoint's offset, scaled the same way as the slot icons.
        int slotXPos = this.selectedSlot * 6;
        float scale = ctx.assets.spacing;
        this.selectionSprite.positionX = shipClass.hardpoints[slotXPos + 1] * scale + this.shipSprite.positionX;
        this.selectionSprite.positionY = shipClass.hardpoints[slotXPos + 2] * scale + this.shipSprite.positionY;
        this.selectionSprite.visible = true;
        // Button width is capped at 1.1 units. With a width of 800, buttonY is 100 and each
        // button's half width 400.
        float uibuttons_width = Math.min(this.panelSprite.scale * 1.1f, unit * 1.1f);
        float buttonX = this.panelSprite.scale / 2.0f + this.panelSprite.positionX;
        float buttonY = uibuttons_width / 8.0f;
        TouchSlider equip = new TouchSlider();
        this.equipButton = equip;
        equip.defaultValue = 1.0f;
        Texture equipAtlas = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] equipUvs = new float[12];
        // Atlas tiles 0, 3 and 1 supply the equip, detach and cancel art.
        GameUtil.fillTileUvs(0, 256, 256, 64, equipUvs);
        float buttonHalfWidth = uibuttons_width / 2.0f;
        // Equip and detach share one position; update enables at most one of them for a given row,
        // and both start disabled so nothing acts before a pick.
        equip.setup(equipAtlas, equipUvs, buttonX, buttonY, buttonHalfWidth, buttonY);
        this.equipButton.enabled = false;
        TouchSlider detach = new TouchSlider();
        this.detachButton = detach;
        detach.defaultValue = 1.0f;
        Texture detachAtlas = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] detachUvs = new float[12];
        GameUtil.fillTileUvs(3, 256, 256, 64, detachUvs);
        detach.setup(detachAtlas, detachUvs, buttonX, buttonY, buttonHalfWidth, buttonY);
        this.detachButton.enabled = false;
        // One action label serves buy, equip and detach; update sets its text and visibility.
        TextLabel actionDescriptor = createLabel(buttonX, buttonY, 999.0f, ctx.activity.getString(R.string.ui_planet_button_buy));
        actionDescriptor.centerHorizontally = true;
        TextSprite action = actionDescriptor.getOrCreateCache(5);
        this.actionLabel = action;
        action.visible = false;
        actors.add(action);
        // Cancel sits at the panel centre minus half its scale, mirroring buttonX on the other
        // side.
        float cancelX = this.panelSprite.positionX - this.panelSprite.scale / 2.0f;
        TouchSlider cancel = new TouchSlider();
        this.cancelButton = cancel;
        cancel.defaultValue = 1.0f;
        Texture cancelAtlas = ctx.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] cancelUvs = new float[12];
        GameUtil.fillTileUvs(1, 256, 256, 64, cancelUvs);
        cancel.setup(cancelAtlas, cancelUvs, cancelX, buttonY, buttonHalfWidth, buttonY);
        TextLabel cancelDescriptor = createLabel(cancelX, buttonY, 999.0f, ctx.activity.getString(R.string.ui_planet_button_cancel));
        cancelDescriptor.centerHorizontally = true;
        actors.add(cancelDescriptor.getOrCreateCache(5));
    }

    @Override
    public final boolean onTouch(MotionEvent event, float x, float y) {
        ArtifactDialog tutorialOverlay = this.input.tutorialOverlay;
        // While the tutorial dialog is active it receives every touch and nothing beneath it does.
        if (tutorialOverlay.active) {
            tutorialOverlay.onTouch(event, x, y);
            return true;
        } else if (super.onTouch(event, x, y)) {
            return true;
        } else {
            int action = event.getAction();
            // The pointer index sits in bits 8 to 15 of the action, as with MotionEvent's pointer
            // index mask; only pointers 0 and 1 are handled, and the index must exist in this
            // event.
            int pointerIndex = (0xff00 & action) >> 8;
            if (pointerIndex >= 2 || pointerIndex < 0 || pointerIndex > event.getPointerCount() - 1) {
                return false;
            }
            // Codes follow MotionEvent: 0 and 5 are primary and secondary down, 1 and 6 the
            // matching ups, and 2 a move.
            int maskedAction = action & 0xff;
            switch (maskedAction) {
                case 0:
                case 5:
                    // Buttons are tried in a fixed order and the first to claim the touch wins;
                    // the list gets the down only when none does.
                    if (this.equipButton.tryGrab(x, y, pointerIndex, event)) {
                        return true;
                    }
                    if (this.detachButton.tryGrab(x, y, pointerIndex, event)) {
                        return true;
                    }
                    if (this.cancelButton.tryGrab(x, y, pointerIndex, event)) {
                        return true;
                    }
                    this.itemList.onTouchDown(x, y, pointerIndex, event);
                    return true;
                case 1:
                case 6:
                    if (this.equipButton.onTouch(x, y, pointerIndex, event)) {
                        return true;
                    }
                    if (this.detachButton.onTouch(x, y, pointerIndex, event)) {
                        return true;
                    }
                    if (this.cancelButton.onTouch(x, y, pointerIndex, event)) {
                        return true;
                    }
                    this.itemList.onTouchUp(x, y, pointerIndex, event);
                    return true;
                case 2:
                    this.itemList.onTouchMove(event, x, y);
                    return true;
                // Other actions are consumed so no other handler sees them.
                default:
                    return true;
            }
        }
    }

    @Override
    public final void onLeave() {
    }

    @Override
    public final void onReturn() {
    }

    /**
     * Closes any open tutorial overlay. If equip or detach changed the loadout, it saves the game
     * state and the planet, whose market may have changed, and rebuilds the flying ships from
     * their loadouts, as the fleet screen's flagship change does.
     */
    @Override
    public final void onExit() {
        PlanetOverview pc = this.input;
        ArtifactDialog tutorialOverlay = pc.tutorialOverlay;
        if (tutorialOverlay.active) {
            tutorialOverlay.active = false;
        }
        if (this.needsSave) {
            this.game.saveGame();
            GameDatabase.getInstance().savePlanet(pc.viewState.config);
            // The player ship is re-enabled, hidden and reset before loadShips(true) rebuilds the
            // fleet, and fleet links are refreshed afterwards against the rebuilt ships.
            this.game.playerShip.enabled = true;
            this.game.playerShip.body.visible = false;
            this.game.playerShip.reset();
            this.game.loadShips(true);
            this.game.refreshFleetLinks();
        }
    }

    @Override
    public final void update(long dt) {
        ArrayList weaponSlots = this.weaponSlots;
        ArrayList actors = this.actors;
        ArrayList slotSprites = this.slotSprites;
        FleetMember loadout = this.loadout;
        // Collections are cached in locals before the base update runs.
        super.update(dt);
        PlanetOverview plo = this.input;
        ArtifactDialog tutorialOverlay = plo.tutorialOverlay;
        RingsBackdrop pld = plo.viewState;
        // Every sprite is ticked even while the tutorial dialog is open; only selection and button
        // handling below are skipped then.
        tutorialOverlay.onTime(dt);
        plo.background.onTime(dt);
        plo.gridBackground.onTime(dt);
        this.panelSprite.onTime(dt);
        this.label.onTime(dt);
        this.slotTitleLabel.onTime(dt);
        this.itemList.onTime(dt);
        PlanetPanel infoPanel = this.infoPanel;
        infoPanel.onTime(dt);
        this.equipButton.onTime(dt);
        this.detachButton.onTime(dt);
        this.cancelButton.onTime(dt);
        boolean labelVisible = false;
        for (int i = 0; i < actors.size(); i++) {
            ((SpriteNode) actors.get(i)).onTime(dt);
        }
        for (int i = 0; i < slotSprites.size(); i++) {
            ((SpriteNode) slotSprites.get(i)).onTime(dt);
        }
        if (!plo.tutorialOverlay.active) {
            ScrollableSections list = this.itemList;
            TargetLock newSelectedRow = list.selectedSection;
            Reward reward = null;
            // The list's pick is consumed each frame, so a single tap is handled once.
            list.selectedSection = null;
            GameContext ctx = GameController.resources;
            GalacticGameScene gl = this.game;
            if (newSelectedRow != null) {
                TargetLock previousRow = this.selectedRow;
                // Picking the already highlighted row skips the refresh and falls through to the
                // button checks.
                if (newSelectedRow != previousRow) {
                    // History entries 0 and 1 are the row's highlight background and arrow, in the
                    // order formatTextRow adds them.
                    if (previousRow != null) {
                        ((SpriteNode) previousRow.history.get(0)).visible = false;
                        ((SpriteNode) this.selectedRow.history.get(1)).visible = false;
                    }
                    this.selectedRow = newSelectedRow;
                    ((SpriteNode) newSelectedRow.history.get(0)).visible = true;
                    ((SpriteNode) this.selectedRow.history.get(1)).visible = true;
                    int rowId = newSelectedRow.lockId;
                    int color = GameUtil.packRgb(255, 255, 255);
                    int warningColor = GameUtil.packRgb(255, 0, 0);
                    // Row -1 is rebuilt from the slot's current item as an equipped reward; that
                    // row exists only when the slot held an item at onEnter.
                    if (rowId == -1) {
                        int equippedCannon = loadout.equipmentIds[this.selectedSlot];
                        if (equippedCannon != -1) {
                            ShopItem equipped = ShipCatalog.upgrades[equippedCannon];
                            reward = new Reward();
                            reward.item = equipped;
                            reward.count = -1;
                        }
                    } else {
                        reward = (Reward) weaponSlots.get(rowId);
                    }
                    this.slotTitleLabel.visible = false;
                    this.label.setText(reward.item.name);
                    // The info panel returns a vertical offset for this description; it is added
                    // to the three labels' current positions rather than to fixed ones.
                    float yOffset = infoPanel.getFloatValue(reward.item.description);
                    this.creditsLabel.positionY += yOffset;
                    this.massLabel.positionY += yOffset;
                    TextSprite costLabel = this.costLabel;
                    costLabel.positionY += yOffset;
                    int buyCost = reward.item.price;
                    int count = reward.count;
                    // Only a row with count 0 or below, and not -1, is charged; with price 1200 it
                    // shows the cost label plus 1200 formatted. Held and equipped items show
                    // already owned and cost nothing.
                    if (count <= 0 && count != -1) {
                        costLabel.setText(ctx.activity.getString(R.string.ui_planet_tradecentre_cost) + " " + GameUtil.formatMoney(buyCost));
                    } else {
                        StringBuilder builder = new StringBuilder();
                        UiHelpers.appendStringResource(ctx.activity, R.string.ui_planet_tradecentre_cost, builder, " ");
                        costLabel.setText(builder.append(ctx.activity.getString(R.string.ui_planet_outfit_editslot_alreadyowned)).toString());
                        buyCost = 0;
                    }
                    int credits = gl.gameState.credits;
                    TextSprite creditsLabel = this.creditsLabel;
                    int tooExpensive;
                    // Credits turn red when the price exceeds the balance; tooExpensive then
                    // blocks buying below.
                    if (buyCost > credits) {
                        creditsLabel.color = warningColor;
                        tooExpensive = 1;
                    } else {
                        creditsLabel.color = color;
                        tooExpensive = 0;
                    }
                    StringBuilder creditsText = new StringBuilder();
                    UiHelpers.appendStringResource(ctx.activity, R.string.ui_planet_tradecentre_availablecredits, creditsText, " ");
                    creditsLabel.setText(creditsText.append(GameUtil.formatMoney(gl.gameState.credits)).toString());
                    // The mass line shows the loadout's remaining mass truncated to an integer.
                    float remainingMass = loadout.getRemainingMass(false);
                    TextSprite massLabel = this.massLabel;
                    StringBuilder massText = new StringBuilder();
                    UiHelpers.appendStringResource(ctx.activity, R.string.ui_planet_outfit_editslot_availablemass, massText, " ");
                    UiHelpers.appendAndSetText(massText, (int) remainingMass, massLabel);
                    int currentId = loadout.equipmentIds[this.selectedSlot];
                    ShopItem currentItem;
                    float currentMass;
                    if (currentId != -1 && (currentItem = ShipCatalog.upgrades[currentId]) != null) {
                        currentMass = currentItem.mass;
                    } else {
                        currentMass = 0.0f;
                    }
                    ShopItem selectedItem = reward.item;
                    float itemMass = selectedItem.mass;
                    // The current slot item's mass counts as free, since equipping replaces it.
                    // With 10 remaining and a 6-ton item in the slot, the limit is 16: a 14-ton
                    // item fits, a 17-ton one turns the mass label red.
                    float massLimit = remainingMass + currentMass;
                    SpriteNode massNode = this.massLabel;
                    boolean overweight;
                    if (itemMass > massLimit) {
                        massNode.color = warningColor;
                        overweight = true;
                    } else {
                        massNode.color = color;
                        overweight = false;
                    }
                    infoPanel.setTarget(selectedItem);
                    infoPanel.setVisible(true);
                    this.creditsLabel.visible = true;
                    this.massLabel.visible = true;
                    this.costLabel.visible = true;
                    // A row with stock for sale offers buy only when affordable and within mass;
                    // an equipped row offers detach; a held row offers equip when within mass.
                    if (reward.level > 0) {
                        this.equipButton.enabled = tooExpensive == 0 && !overweight;
                        this.detachButton.enabled = false;
                        this.actionLabel.setText(ctx.activity.getString(R.string.ui_planet_button_buy));
                        // labelVisible is never set true, so the label shows exactly when buying
                        // is allowed.
                        this.actionLabel.visible = tooExpensive == 0 && !overweight ? true : labelVisible;
                    } else {
                        int owned = reward.count;
                        TouchSlider equipButton = this.equipButton;
                        if (owned == -1) {
                            equipButton.enabled = false;
                            this.detachButton.enabled = true;
                            this.actionLabel.setText(ctx.activity.getString(R.string.ui_planet_button_detach));
                            this.actionLabel.visible = true;
                        } else {
                            boolean canEquip = equipButton.enabled = !overweight;
                            this.detachButton.enabled = false;
                            this.actionLabel.setText(ctx.activity.getString(R.string.ui_planet_button_equip));
                            this.actionLabel.visible = canEquip;
                        }
                    }
                    // The edited hardpoint previews the picked item's texture and size before
                    // anything is committed.
                    SpriteNode modelSlot = (SpriteNode) slotSprites.get(this.selectedSlot);
                    modelSlot.setTexture(reward.item.texture);
                    modelSlot.setTransform(reward.item.uvs);
                    modelSlot.scaleY = modelSlot.scale = reward.item.iconSize * ctx.assets.spacing;
                    modelSlot.enabled = true;
                    // Returning here means a button press is not acted on during the same frame as
                    // a new pick.
                    return;
                }
            }
            TouchSlider cancelButton = this.cancelButton;
            // Cancel leaves the screen without touching the loadout or needsSave.
            if (cancelButton.enabled && cancelButton.isActive()) {
                ctx.saveData.popState();
                return;
            }
            TouchSlider detachButton = this.detachButton;
            if (detachButton.enabled && detachButton.isActive()) {
                // Detach is enabled only for the equipped row, so the slot holds an id here.
                int equippedCannon = loadout.equipmentIds[this.selectedSlot];
                ShopItem e = ShipCatalog.upgrades[equippedCannon];
                // The item is removed only if computeNetCoins() is at least its mass; otherwise
                // nothing changes and the frame continues.
                if (e != null && gl.gameState.computeNetCoins() >= e.mass) {
                    loadout.equipmentIds[this.selectedSlot] = -1;
                    ShipCatalog.buildListFor(e.id, gl.gameState);
                    // needsSave makes onExit persist the change.
                    this.needsSave = true;
                    ctx.saveData.popState();
                    return;
                }
            }
            TouchSlider equipButton = this.equipButton;
            if (equipButton.enabled && equipButton.isActive()) {
                // Equipping first empties the slot of whatever it held.
                int equippedItem = loadout.equipmentIds[this.selectedSlot];
                if (equippedItem != -1) {
                    ShopItem equippedShipItem = ShipCatalog.upgrades[equippedItem];
                    if (equippedShipItem != null) {
                        // When computeNetCoins() is below the old item's mass, a dialog is shown,
                        // the old item's price is credited and it is added to the planet's station
                        // list; otherwise it goes through buildListFor like a detach.
                        if (gl.gameState.computeNetCoins() < equippedShipItem.mass) {
                            // No room in the hold: the replaced item is sold back to the planet.
                            DialogMessage[] messages = {new DialogMessage()};
                            messages[0].title = ctx.activity.getString(R.string.ui_planet_outfit_nospace_title);
                            messages[0].text = ctx.activity.getString(R.string.ui_planet_outfit_nospace);
                            DialogMessage message = messages[0];
                            message.kind = 2;
                            message.buttonMode = 1;
                            plo.tutorialOverlay.show(messages, null);
                            int refund = equippedShipItem.price;
                            gl.gameState.credits += refund;
                            ArrayList market = pld.config.stations;
                            ShipCatalog.addCargoItem(equippedShipItem.id, market);
                            loadout.equipmentIds[this.selectedSlot] = -1;
                        } else {
                            loadout.equipmentIds[this.selectedSlot] = -1;
                            ShipCatalog.buildListFor(equippedShipItem.id, gl.gameState);
                        }
                    }
                }
                // Equip is never enabled for row -1, so selectedRow's lockId indexes weaponSlots
                // here.
                Reward rw = (Reward) weaponSlots.get(this.selectedRow.lockId);
                // A row with stock is bought: its price is deducted, the planet entry is released
                // and its stock drops by one. A held row instead consumes one unit of count
                // through addEntry.
                if (rw.level > 0) {
                    ShopItem bought = rw.item;
                    int price = bought.price;
                    gl.gameState.credits -= price;
                    ShipCatalog.releaseEntry(pld.config.stations, bought.id, -1);
                    rw.level--;
                } else if (rw.count > 0) {
                    ShipCatalog.addEntry(rw.item.id, gl.gameState, -1);
                    rw.count--;
                }
                // The slot takes the new item's id whichever branch ran; needsSave makes onExit
                // persist it.
                loadout.equipmentIds[this.selectedSlot] = rw.item.id;
                this.needsSave = true;
                ctx.saveData.popState();
            }
        }
    }

    /**
     * Builds one list row for a reward and appends it to rows. Its history list holds, in order,
     * the hidden highlight and arrow, the item icon, a bottom rule, an orange side bar for
     * unpriced rows, then count, name, price and mass labels and a tier badge; update relies on
     * the first two positions.
     */
    public final void formatTextRow(int slotIndex, float unit, ArrayList rows, float rowHeight, Reward reward) {
        int orange = GameUtil.packRgb(188, 113, 25);
        ShopItem rowShip = reward.item;
        TargetLock row = new TargetLock();
        // lockId is the weaponSlots index, or -1 for the equipped row.
        row.lockId = slotIndex;
        // posY holds rowHeight and serves as the row's half height; lines and labels are placed
        // relative to it.
        row.posY = rowHeight;
        GameContext ctx = GameController.resources;
        float screenWidth = ctx.gameState.width;
        float rightMargin = unit * 0.45f;
        float rowWidth = unit * 0.88f;
        float halfRowWidth = rowWidth / 2.0f;
        float rowHalfHeight = row.posY;
        // The highlight spans 0.88 units centred 0.45 units in from the screen's right edge.
        Sprite3 bgSprite = new Sprite3(true, screenWidth - rightMargin, 0.0f, halfRowWidth, rowHalfHeight, 3970.0f, 1, 1.0f, true, true);
        bgSprite.setTexture(ctx.ui.findSlot(R.drawable.white));
        bgSprite.color = GameUtil.packRgb(50, 100, 137);
        SpriteNode expandedBackground = bgSprite.getChild(18);
        expandedBackground.visible = false;
        ArrayList history = row.history;
        history.add(expandedBackground);
        // The arrow sits at the row's left edge, 0.88 units from the right.
        float arrowX = ctx.gameState.width - rowWidth;
        float iconSize = unit * 0.08f;
        Sprite3 arrow = new Sprite3(true, arrowX, 0.0f, iconSize, iconSize, 3980.0f, 1, 1.0f, true, true);
        SpriteNode expandedArrow = UiHelpers.bindSpriteTexture(ctx.ui, R.drawable.ui_selection_arrow, arrow, 17);
        expandedArrow.visible = false;
        history.add(expandedArrow);
        float weaponX = ctx.gameState.width - 0.72f * unit;
        Sprite3 weapon = new Sprite3(true, weaponX, 0.0f, iconSize, iconSize, 3980.0f, 1, 1.0f, true, true);
        weapon.setTexture(ctx.ui.findSlot(R.drawable.weapons_atlas));
        // With no item the row shows a placeholder icon at a fixed 0.05-unit size.
        if (rowShip != null) {
            weapon.setTexture(rowShip.texture);
            weapon.setTexCoords(rowShip.uvs);
            weapon.scaleY = weapon.scale = rowShip.iconSize * ctx.assets.spacing;
        } else {
            weapon.setTexture(ctx.ui.findSlot(R.drawable.ui_no_weapon));
            weapon.setTexCoords(Sprite3.QUAD_TEXCOORDS);
            weapon.scaleY = weapon.scale = 0.05f * unit;
        }
        SpriteNode childSprite = weapon.getChild(17);
        childSprite.visible = true;
        history.add(childSprite);
        float lineX = ctx.gameState.width - rightMargin;
        float lineY = -row.posY;
        // The rule is fully opaque for the equipped row and faded to 0.4 for others.
        float lineAlpha = reward.count == -1 ? 1.0f : 0.4f;
        Sprite3 shipLine = new Sprite3(true, lineX, lineY, halfRowWidth, 0.5f, 3990.0f, 1, lineAlpha, true, true);
        shipLine.setTexture(ctx.ui.findSlot(R.drawable.white));
        history.add(shipLine.getChild(17));
        // Rows with no stock for sale get an orange vertical bar at their left edge.
        if (reward.level == 0) {
            float levelLineX = ctx.gameState.width - rowWidth;
            float levelLineHeight = row.posY;
            float levelLineAlpha = reward.count == -1 ? 1.0f : 0.4f;
            Sprite3 levelLine = new Sprite3(true, levelLineX, 0.0f, 0.5f, levelLineHeight, 3990.0f, 1, levelLineAlpha, true, true);
            levelLine.setTexture(ctx.ui.findSlot(R.drawable.white));
            levelLine.color = orange;
            history.add(levelLine.getChild(17));
        }
        TextLabel countLabel = new TextLabel();
        countLabel.visible = true;
        countLabel.mode = 1;
        countLabel.positionX = childSprite.positionX;
        float countY = -row.posY;
        float countFont = ctx.missions.smallText;
        countLabel.positionY = 1.6f * countFont + countY;
        countLabel.scaleY = countFont;
        countLabel.scale = countFont;
        countLabel.lineHeight = countFont * 1.1f;
        countLabel.positionZ = 4005.0f;
        // The count shows stock when level is above zero, else count: level 2 gives x2, level 0
        // with count 3 gives x3. The equipped row shows nothing.
        StringBuilder countText = new StringBuilder("x");
        int stock = reward.level;
        countLabel.text = countText.append(stock <= 0 ? reward.count : stock).toString();
        if (reward.count == -1) {
            countLabel.text = "";
        }
        countLabel.centerHorizontally = true;
        countLabel.setTexture(ctx.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        countLabel.color = this.textColor;
        // Each addLabelCache call takes the label just configured and returns the next one to fill
        // in.
        TextLabel nameLabel = UiHelpers.addLabelCache(countLabel, 5, history);
        nameLabel.visible = true;
        nameLabel.mode = 1;
        float screenRight = ctx.gameState.width;
        float textOffset = 0.62f * unit;
        nameLabel.positionX = screenRight - textOffset + iconSize;
        float nameFont = ctx.missions.smallText;
        nameLabel.positionY = nameFont * 3.0f;
        nameLabel.scaleY = nameFont;
        nameLabel.scale = nameFont;
        nameLabel.lineHeight = nameFont * 1.1f;
        nameLabel.positionZ = 4005.0f;
        nameLabel.text = reward.item.name;
        nameLabel.setTexture(ctx.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        TextLabel priceLabel = UiHelpers.addLabelCache(nameLabel, 5, history);
        priceLabel.visible = true;
        priceLabel.mode = 1;
        priceLabel.positionX = ctx.gameState.width - textOffset + iconSize;
        int priceFont = ctx.missions.smallText;
        priceLabel.positionY = -priceFont * 0.5f;
        float priceFontSize = priceFont;
        priceLabel.scaleY = priceFontSize;
        priceLabel.scale = priceFontSize;
        priceLabel.lineHeight = priceFontSize * 1.1f;
        priceLabel.positionZ = 4005.0f;
        int owned = reward.count;
        // Unpriced rows read as equipped for count -1 and as in the hold otherwise, upper-cased
        // after a double asterisk.
        String status = ctx.activity.getString(owned != -1 ? R.string.ui_planet_outfit_inhold : R.string.ui_planet_outfit_equipped)
                .toUpperCase();
        // Rows with stock show the price; others show the status in orange.
        priceLabel.text = reward.level > 0 ? GameUtil.formatMoney(reward.item.price) : "** " + status;
        priceLabel.setTexture(ctx.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        if (reward.level == 0) {
            priceLabel.color = orange;
        }
        TextLabel massLabel = UiHelpers.addLabelCache(priceLabel, 5, history);
        massLabel.visible = true;
        massLabel.mode = 1;
        massLabel.positionX = ctx.gameState.width - textOffset + iconSize;
        int massFont = ctx.missions.smallText;
        massLabel.positionY = -massFont * 2.5f;
        float massFontSize = massFont;
        massLabel.scaleY = massFontSize;
        massLabel.scale = massFontSize;
        massLabel.lineHeight = massFontSize * 1.1f;
        massLabel.positionZ = 4005.0f;
        massLabel.text = ctx.activity.getString(R.string.ui_planet_xtons, Integer.valueOf(reward.item.mass));
        massLabel.setTexture(ctx.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        massLabel.color = this.textColor;
        history.add(massLabel.getOrCreateCache(5));
        // Tier is the item id divided by 500, so id 1234 gives tier 2 and the third colour. Ids
        // must stay below 2000 since tierColors has four entries.
        int shipTier = reward.item.id / 500;
        int[] tierColors = {GameUtil.packRgb(140, 140, 140), GameUtil.packRgb(0, 141, 231), GameUtil.packRgb(185, 0, 231), GameUtil.packRgb(231, 201, 0)};
        float badgeRight = ctx.gameState.width;
        float badgeSize = unit * 0.025f;
        float badgeY = -row.posY + badgeSize;
        Sprite3 sprite = new Sprite3(true, badgeRight - badgeSize, badgeY, badgeSize, badgeSize, 3970.0f, 1, 1.0f, true, true);
        sprite.setTexture(ctx.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
        float[] badgeUvs = new float[12];
        GameUtil.fillTileUvsRows(40, 512, 32, badgeUvs);
        sprite.setTexCoords(badgeUvs);
        sprite.color = tierColors[shipTier];
        SpriteNode shipBoxSprite = sprite.getChild(18);
        // Tier 0 items get no visible badge.
        if (shipTier == 0) {
            shipBoxSprite.visible = false;
        }
        history.add(shipBoxSprite);
        // Rows are appended in call order, which is the order the list shows them.
        rows.add(row);
    }
}
