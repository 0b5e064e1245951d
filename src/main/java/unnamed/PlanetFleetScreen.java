/*
 * Shows the player's fleet on a planet: a scrollable ship list on the right, a detail panel on the
 * left with two tabs, and buttons for maintenance, outfit, sell and flagship. onEnter builds every
 * widget hidden and fills the list from buildShipEntries. Each frame, update ticks the widgets and
 * polls the list and buttons. A pick calls selectShip, which fills the detail labels and then
 * setSellMode, and setSellMode decides which label group and which buttons show. Maintenance and
 * outfit push other screens, and onReturn rebuilds the list when control comes back. Selling goes
 * through a confirm dialog that pendingSellFlag resolves on a later frame.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * onEnter must run before update or onTouch, because both read widgets that only onEnter creates
 * (fleetPanel, shipList, the buttons and the panels list).
 */
public final class PlanetFleetScreen extends TouchableHudElement {

    /**
     * Key-stats widgets, from here through massTotalValue: each is built hidden in onEnter, filled
     * by selectShip, and shown only while sellingFlag is true.
     */
    public TextSprite fuelStoreUseLabel;
    public TextSprite fuelStoreUseValue;
    public TextSprite weaponsLabel;
    public TextSprite weaponsValue;
    public TextSprite weaponsTwoValue;
    public TextSprite turnRateLabel;
    public TextSprite turnRateValue;
    public TextSprite accelLabel;
    public TextSprite accelValue;
    public TextSprite maxVelLabel;
    public TextSprite maxVelValue;
    public TextSprite shieldsLabel;
    public TextSprite shieldsValue;
    public TextSprite hullLabel;
    public TextSprite hullValue;
    public TextSprite powerPlantLabel;
    public TextSprite powerPlantValue;
    public TextSprite armourProfileLabel;
    public TextSprite armourProfileValue;
    public TextSprite spaceLabel;
    public TextSprite spaceValue;
    public TextSprite massTotalLabel;
    public TextSprite massTotalValue;
    /**
     * Dividers, tab edges, the tab labels and the highlight stay hidden until selectShip makes
     * them visible for the first picked ship.
     */
    public SpriteNode bottomDivider;
    public SpriteNode topDivider;
    public SpriteNode leftTabEdge;
    public SpriteNode rightTabEdge;
    public SpriteNode tabHighlight;
    public TextSprite overviewTab;
    public TextSprite keyStatsTab;
    /**
     * A single touch area covers both tab labels, so a tap anywhere on the strip flips the tab
     * that is shown.
     */
    public TouchSlider tabToggle;
    public SpriteNode maintenanceIcon;
    public SpriteNode outfitIcon;
    public SpriteNode sellIcon;
    public SpriteNode flagshipIcon;
    /**
     * Dark backdrop for the left detail column; its positionX and scale place and size most other
     * widgets in onEnter.
     */
    public SpriteNode fleetPanel;
    public TextSprite maintenanceLabel;
    public TextSprite descriptionText;
    public TextSprite outfitLabel;
    public ScrollableSections shipList;
    public TextSprite sellLabel;
    /**
     * Stays null until the first pick or flagship change; setSellMode(false) dereferences it, and
     * tabToggle is only enabled by selectShip, so nothing calls setSellMode before a ship exists.
     */
    public FleetMember selectedShip;
    public TextSprite flagshipLabel;
    /**
     * The list entry whose first two history sprites (background and arrow) are currently shown as
     * the selection highlight.
     */
    public TargetLock selectedEntry;
    public TouchSlider maintenanceButton;
    /**
     * Every widget made in onEnter that update must tick each frame; a widget that is built but
     * left out of this list would never animate or draw.
     */
    public ArrayList panels;
    public TouchSlider outfitButton;
    /**
     * Equipment icons drawn over the ship image for the current selection; selectShip rebuilds the
     * list on each call.
     */
    public ArrayList weaponPanels;
    public TouchSlider sellButton;
    public TextSprite massRemainingLabel;
    public TouchSlider flagshipButton;
    public TextSprite massRemainingValue;
    public ShotEmitter shipImage;
    public TextSprite upgradesLabel;
    /**
     * True while the key-stats tab is showing and false on the overview tab; selectShip resets it
     * to false.
     */
    public boolean sellingFlag;
    public TextSprite upgradesValue;
    /**
     * Set when the sell confirmation dialog opens; update reads the dialog result on the first
     * frame after it closes and then clears the flag.
     */
    public boolean pendingSellFlag;
    /**
     * Cargo icons for the selected ship, sized exactly to its count of category-3 entries; update
     * skips them while the overview labels are hidden.
     */
    public SpriteNode[] iconPanels;
    public TextSprite currentValueLabel;
    public TextSprite currentValue;
    /**
     * Replaced on each selectShip and set to null after a sale; update only ticks it when it is
     * non-null.
     */
    public StatusBars statusBars;
    public TextSprite classLabel;
    public TextSprite classValue;

    /**
     * Builds a word-wrapped label in the large font at depth 4005, scaled to the current large
     * text size. Passing -1 as color leaves the label's default color, and a huge maxWidth such as
     * 9999 effectively turns wrapping off.
     */
    public static TextLabel createLabel(float x, float y, float maxWidth, String text, int color) {
        TextLabel txt = new TextLabel();
        txt.visible = true;
        txt.mode = 1;
        txt.positionX = x;
        txt.positionY = y;
        GameContext g = GameController.resources;
        float fontSize = g.missions.largeText;
        txt.scale = fontSize;
        txt.scaleY = fontSize;
        txt.lineHeight = fontSize * 1.05f;
        txt.positionZ = 4005;
        txt.maxWidth = maxWidth;
        txt.wordWrap = true;
        txt.text = text;
        txt.setTexture(g.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        if (color != -1) {
            txt.color = color;
        }
        return txt;
    }

    /**
     * Makes one list entry for each FleetMember in gameState.units, in list order, and returns an
     * empty list if units is null. Each entry's history holds, in this order: selection
     * background, selection arrow, ship icon, bar backing, name, class, sale value, then one dot
     * for each worn subsystem. onReturn, update and the flagship branch reach the highlight
     * through history indexes 0 and 1, so that order must hold.
     */
    public final ArrayList buildShipEntries() {
        ArrayList entries;
        ArrayList objectHistory;
        entries = new ArrayList<>();
        GalacticGameScene scene = this.game;

        if(scene.gameState.units != null) {
            for(int j = 0; j < scene.gameState.units.size(); j++) {
                GameContext g = GameController.resources;
                float unit = g.missions.scaleX;

                float height = 0.15f * unit;
                // The cast means every element of units is expected to be a FleetMember; any other
                // type throws here.
                FleetMember design = (FleetMember)scene.gameState.units.get(j);

                SceneSettings baseClass = ShipCatalog.shipTypes[design.typeIndex];

                TargetLock listEntry = new TargetLock();
                // lockId keeps the index into units, and update later uses it to find the ship
                // again, so the list must be rebuilt whenever units is reordered or shrinks.
                listEntry.lockId = j;

                // Entry height comes from the screen unit: with scaleX 1000, height is 150 and
                // posY becomes 225.
                listEntry.posY = height * 1.5f;

                float rightOffset = unit * 0.45f;
                float entryWidth = 0.88f * unit;
                float halfWidth = entryWidth / 2.0f;

                Sprite3 activeBackground = new Sprite3(true, g.gameState.width - rightOffset, 0, halfWidth, listEntry.posY, 3970.0f, 1, 1, true, true);
                activeBackground.setTexture(g.ui.findSlot(R.drawable.white));
                activeBackground.color = GameUtil.packRgb(50, 100, 137);

                // The background is created hidden and is shown only while this entry is the
                // selected one.
                SpriteNode obj = activeBackground.getChild(18);
                obj.visible = false;
                objectHistory = listEntry.history;
                objectHistory.add(obj);

                float arrowSize = unit * 0.1f;
                Sprite3 cursor = new Sprite3(true, g.gameState.width - entryWidth, 0, arrowSize, arrowSize, 3980.0f, 1, 1, true, true);

                SpriteNode sp = UiHelpers.bindSpriteTexture(g.ui, R.drawable.ui_selection_arrow, cursor, 17);
                sp.visible = false;
                objectHistory.add(sp);

                float textOffsetX = 0.08f * unit;

                Texture tex = baseClass.texture;
                Texture damageTex = baseClass.damageTexture;

                // The prototype ship class gets dedicated UI textures in place of its catalog
                // textures; selectShip applies the same swap to the large image.
                if(baseClass.id == ShipCatalog.prototypeSpec.id) {
                    tex = g.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
                    damageTex = g.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
                }

                TexturedSprite icon = new TexturedSprite();
                icon.visible = true;
                icon.mode = 5;
                icon.cameraSpace = false;
                icon.positionX = UiHelpers.lerpOffset(unit, 0.775f, g.gameState.width, textOffsetX);
                icon.positionY = 0;
                // The icon scale fits the sprite into the row height. For example, height 150,
                // spriteSize 512 and scale 0.5 give 150 / (512 / 1.0) ≈ 0.29.
                float aspect = icon.scaleY = (height) / (baseClass.spriteSize / (2f * baseClass.scale));
                float maxSize = baseClass.scale * g.missions.scaleX;

                // The scale is capped at the class scale times scaleX, the same size selectShip
                // gives the large image, so a list icon never grows past that size.
                if(aspect > maxSize) {
                    icon.scaleY = maxSize;
                }

                icon.scale = icon.scaleY;
                icon.rotation = 0;
                icon.alpha = 1.0f;
                icon.positionZ = 3990.0f;

                // Slot 0 takes the hull texture, slots 1 and 2 take black, and slot 3 takes the
                // damage texture, the same slot layout onEnter and selectShip use for shipImage.
                icon.setTexture(tex);
                icon.setTexture(g.ui.findSlot(R.drawable.black), 1);
                icon.setTexture(g.ui.findSlot(R.drawable.black), 2);
                icon.setTexture(damageTex, 3);
                ShotEmitter emitter = icon.getOrCreateBatch(12);

                objectHistory.add(emitter);

                // The bar backing sits at -posY, mirroring the background's vertical extent, so
                // each row is framed top and bottom.
                Sprite3 barBacking = new Sprite3(true, g.gameState.width - rightOffset, -listEntry.posY, halfWidth, 0.5f, 3990.0f, 1, 0.4f, true, true);
                barBacking.setTexture(g.ui.findSlot(R.drawable.white));

                obj = barBacking.getChild(17);
                objectHistory.add(obj);

                float textX = 0.55f * unit;

                TextLabel txt = new TextLabel();
                txt.visible = true;
                txt.mode = 1;
                txt.positionX = g.gameState.width - textX + textOffsetX;
                float smallFont = g.missions.smallText;
                txt.positionY = 5f * smallFont;
                txt.scale = smallFont;
                txt.scaleY = smallFont;
                txt.lineHeight = smallFont * 1.1f;
                txt.positionZ = 4005;
                // Periods are stripped from the class name before it is shown in the list.
                txt.text = baseClass.name.replace(".","");
                txt.setTexture(g.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                // The cached sprite goes into history, and the returned label has every property
                // set again below before it is used for the next line of text.
                txt = UiHelpers.addLabelCache(txt, 9, objectHistory);

                txt.visible = true;
                txt.mode = 1;
                txt.positionX = g.gameState.width - textX + textOffsetX;
                smallFont = g.missions.smallText;
                txt.positionY = smallFont * 2.5f;
                txt.scale = smallFont;
                txt.scaleY = smallFont;
                txt.lineHeight = smallFont * 1.1f;
                txt.positionZ = 4005;
                txt.text = baseClass.classLabel;
                txt.setTexture(g.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                txt.color = textColor;
                txt = UiHelpers.addLabelCache(txt, 9, objectHistory);

                txt.visible = true;
                txt.mode = 1;
                txt.positionX = g.gameState.width - textX + textOffsetX;
                int smallFontSize = g.missions.smallText;
                txt.positionY = -smallFontSize * 1.1f;
                smallFont = smallFontSize;
                txt.scale = smallFont;
                txt.scaleY = smallFont;
                txt.lineHeight = smallFont * 1.1f;
                txt.positionZ = 4005;
                // Shows the ship's value at factor 0.6, the same factor the sell dialog and the
                // credit payout in update use, so all three figures agree.
                txt.text = GameUtil.formatMoney(design.getValue(0.6f));
                txt.setTexture(g.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                objectHistory.add(txt.getOrCreateCache(9));

                ShipEntity parent = design.owner;
                // Checks seven weapon slots, indexes 0 to 6, so any non-null weapons array must
                // have at least seven elements.
                if (parent != null && parent.weapons != null) {
                    float pad2 = g.gameState.width - textX + textOffsetX;
                    float iconPosY = -g.missions.smallText * 3.5f;
                    for(int k = 0; k < 7; k++) {
                        // Subsystem 2 only counts while the entity's controller has it enabled
                        if(k == 2) {
                            if(!(design.owner.aggressive)) {
                                continue;
                            }
                        }
                        ShipEntity entity = design.owner;
                        Subsystem sys = (entity.weapons[k]);
                        if(sys != null) {
                            // Subsystems with a load above 0.6 draw nothing and take no horizontal
                            // space.
                            float damageLevel = sys.getLoadFor(entity);

                            // Worked case: loads 0.2, 0.8 and 0.5 give a red dot at the start x,
                            // no dot, then an orange dot one step to the right.
                            if(damageLevel <= 0.6f) {
                                float dotSize = unit * 0.01f;
                                Sprite3 dmgIndicator = new Sprite3(true, pad2, iconPosY, dotSize, dotSize, 3990.0f, 1, 1, true, true);
                                dmgIndicator.setTexture(g.ui.findSlot(R.drawable.white));

                                if(damageLevel <= 0.3f) {
                                    dmgIndicator.color = GameUtil.packRgb(220,13,13);
                                } else {
                                    dmgIndicator.color = GameUtil.packRgb(220,130,13);
                                }

                                objectHistory.add(dmgIndicator.getChild(17));

                                // Only drawn dots advance x, by 0.03 of a unit each, so the dots
                                // pack together with no gaps.
                                pad2 = 0.03f * unit + pad2;
                            }
                        }
                    }
                }

                entries.add(listEntry);
            }
        }

        return entries;
    }

    /**
     * Switches the detail panel between its two tabs. True shows the key-stats labels and hides
     * the overview labels and the outfit, maintenance and sell buttons; false does the reverse and
     * then applies the flagship rules. The flag is stored so that the next tabToggle press can
     * flip it.
     */
    public final void setSellMode(boolean isSellMode) {
        sellingFlag = isSellMode;
        // The highlight moves under the tab label that matches the new state.
        tabHighlight.positionX = (isSellMode ? keyStatsTab : overviewTab).positionX;

        massRemainingLabel.visible = !isSellMode;
        massRemainingValue.visible = !isSellMode;

        upgradesLabel.visible = !isSellMode;
        upgradesValue.visible = !isSellMode;
        currentValueLabel.visible = !isSellMode;
        currentValue.visible = !isSellMode;

        // Every overview button is disabled in the stats tab so a hidden button can't react to a
        // touch in update.
        outfitButton.enabled = !isSellMode;

        outfitIcon.visible = !isSellMode;
        outfitLabel.visible = !isSellMode;

        maintenanceButton.enabled = !isSellMode;
        maintenanceIcon.visible = !isSellMode;
        maintenanceLabel.visible = !isSellMode;

        sellButton.enabled = !isSellMode;
        sellIcon.visible = !isSellMode;
        sellLabel.visible = !isSellMode;

        // From here down, key-stats visibility simply follows the flag.
        classLabel.visible = isSellMode;
        classValue.visible = isSellMode;

        fuelStoreUseLabel.visible = isSellMode;
        fuelStoreUseValue.visible = isSellMode;

        weaponsLabel.visible = isSellMode;
        weaponsValue.visible = isSellMode;
        weaponsTwoValue.visible = isSellMode;
        turnRateLabel.visible = isSellMode;
        turnRateValue.visible = isSellMode;
        accelLabel.visible = isSellMode;
        accelValue.visible = isSellMode;
        maxVelLabel.visible = isSellMode;
        maxVelValue.visible = isSellMode;
        shieldsLabel.visible = isSellMode;
        shieldsValue.visible = isSellMode;
        hullLabel.visible = isSellMode;
        hullValue.visible = isSellMode;
        powerPlantLabel.visible = isSellMode;
        powerPlantValue.visible = isSellMode;
        armourProfileLabel.visible = isSellMode;
        armourProfileValue.visible = isSellMode;
        spaceLabel.visible = isSellMode;
        spaceValue.visible = isSellMode;
        massTotalLabel.visible = isSellMode;
        massTotalValue.visible = isSellMode;

        // Only the overview tab re-evaluates the flagship and sell buttons, which depend on the
        // selected ship.
        if(!isSellMode) {
            // The current flagship can't be made flagship again or sold, so both buttons and their
            // icons and labels go away for it.
            if (selectedShip.owner == game.playerShip) {
                flagshipButton.enabled = false;

                flagshipIcon.visible = false;
                flagshipLabel.visible = false;

                sellButton.enabled = false;
                sellIcon.visible = false;
                sellLabel.visible = false;
            } else {
                // For any other ship, flagship is always offered, and sell is offered only when
                // the planet's config flag allows it.
                flagshipButton.enabled = true;

                flagshipIcon.visible = true;
                flagshipLabel.visible = true;

                // sellButton.enabled was set to true just above in this branch, so the result
                // equals canSellShips (the planet trades ships, as its shipyard tab).
                sellButton.enabled = sellButton.enabled & input.viewState.config.isColonized;
                sellIcon.visible = sellButton.enabled;
                sellLabel.visible = sellButton.enabled;
            }
        }
    }

    /**
     * Fills the detail panel for a ship. It shows the tab chrome, sets every stats label, rebuilds
     * the equipment and cargo icons, and ends on the overview tab. It is called on a list pick,
     * after a flagship change and from onReturn, so it has to tolerate being called repeatedly for
     * the same ship.
     */
    public final void selectShip(FleetMember ship) {
        sellingFlag = false;
        // A null ship leaves the previous selection and all fields unchanged, which matters
        // because onReturn passes selectedShip through even before any pick.
        if(ship != null) {
            selectedShip = ship;
            // Class data comes from the catalog by typeIndex, which must be a valid index into
            // shipTypes.
            SceneSettings sc = ShipCatalog.shipTypes[ship.typeIndex];

            // The generic fleet description gives way to the ship details once a ship is selected,
            // and the title becomes the class name.
            descriptionText.visible = false;
            label.setText(sc.name);

            // A fresh status bar set is anchored at the ship image's x and the top divider's y;
            // the previous instance is dropped.
            statusBars = new StatusBars(game, ship.owner, shipImage.positionX, topDivider.positionY);
            // Enabling the tab toggle here is what lets update call setSellMode later; before any
            // selection the toggle stays disabled.
            tabToggle.enabled = true;

            topDivider.visible = true;
            bottomDivider.visible = true;
            rightTabEdge.visible = true;
            leftTabEdge.visible = true;
            topDivider.visible = true;
            tabHighlight.visible = true;
            overviewTab.visible = true;
            keyStatsTab.visible = true;

            upgradesValue.positionY += 0;
            upgradesLabel.positionY += 0;
            currentValueLabel.positionY += 0;
            currentValue.positionY += 0;

            // Mass remaining is shown as a truncated integer.
            UiHelpers.appendAndSetText(new StringBuilder(""), (int)ship.getRemainingMass(false), massRemainingValue);
            upgradesValue.setText("");
            currentValue.setText(GameUtil.formatMoney(ship.getValue(0.6f)));

            Texture normalTexture = sc.texture;
            Texture damageTexture = sc.damageTexture;

            GameContext game = GameController.resources;
            if(sc.id == ShipCatalog.prototypeSpec.id) {
                normalTexture = game.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
                damageTexture = game.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
            }

            // shipImage and its scale are set the same way as the list icon, with no row-height
            // fit, so the image is shown at class scale times scaleX.
            shipImage.setTexture(normalTexture);
            shipImage.scaleY = shipImage.scale = sc.scale * game.missions.scaleX;
            shipImage.setTargets(null, null, damageTexture);

            shipImage.visible = true;

            // The damage overlay is only masked when the ship has a live owner entity with stats.
            if(selectedShip.owner != null) {
                Shield s = selectedShip.owner.stats;
                Shield.updateDamageMask(sc, s.sectorDamage, s.layerCapacity, shipImage);
            }

            String descr, descr2;

            // Counts hardpoints by weapon class; each class id read from the hardpoint table must
            // fall in 0 to 5, or the increment throws.
            int wpnClassCints[] = new int[6];
            // Each hardpoint takes six floats: type, x, y, rotation and further values
            int maxSlots = sc.hardpoints.length / 6;
            for(int k = 0; k < maxSlots; k++) {
                int classId = (int)sc.hardpoints[k * 6];
                wpnClassCints[classId]++;
            }

            // Indexed by class id; indexes 0 and 3 both use the small-weapons text.
            String strings[] = new String[]{
                    game.activity.getString(R.string.ui_planet_shipyard_weapons_small)
                    ,game.activity.getString(R.string.ui_planet_shipyard_weapons_medium)
                    , game.activity.getString(R.string.ui_planet_shipyard_weapons_large)
                    , game.activity.getString(R.string.ui_planet_shipyard_weapons_small)
                    , game.activity.getString(R.string.ui_planet_shipyard_weapons_torpedo)
                    , game.activity.getString(R.string.ui_planet_shipyard_weapons_superheavy)
            };

            descr = descr2 = "";

            // Classes with a non-zero count alternate between two columns. For counts
            // {2,0,1,0,1,0}, descr gets "2x small" then "1x torpedo" and descr2 gets "1x large".
            boolean firstColumn = true;
            for(int k  = 0; k < 6; k++) {
                if(wpnClassCints[k] > 0) {
                    if(firstColumn) {
                        descr = UiHelpers.newBuilder(descr).append(wpnClassCints[k]).append("x ").append(strings[k]).append("\n").toString();
                        firstColumn = false;
                    } else {
                        descr2 = UiHelpers.newBuilder(descr2).append(wpnClassCints[k]).append("x ").append(strings[k]).append("\n").toString();
                        firstColumn = true;
                    }
                }
            }

            // Fuel reads as current capacity over the class size, followed by their quotient as a
            // multiple of FTL jumps.
            final int curFuel = selectedShip.getCapacity();
            classValue.setText(sc.classLabel);
            fuelStoreUseValue.setText(curFuel + "/" + sc.size + " (" + (curFuel / sc.size) + "x FTL)");
            weaponsValue.setText(descr);
            weaponsTwoValue.setText(descr2);

            // String.format with no Locale uses the device's default locale, so the decimal
            // separator can differ between devices.
            turnRateValue.setText(String.format("%.3f", ship.getHandling()));
            accelValue.setText(String.format("%.3f", ShipCatalog.shipTypes[ship.typeIndex].thrust));

            maxVelValue.setText(String.format("%.3f", ship.getEnginePower()));
            // Capacity is truncated to an int, but the recharge rate is printed as the method
            // returns it.
            shieldsValue.setText((int)ship.getShieldCapacity() + " (" + ship.getShieldRecharge() + "/s)");
            UiHelpers.appendAndSetText(new StringBuilder(""), (int)ship.getSpeedScale(), hullValue);
            powerPlantValue.setText((int)ship.getSensorRange() + " (" + ship.getSensorPower() + "/s)");

            armourProfileValue.setText(ship.describeArmour());

            UiHelpers.appendAndSetText(new StringBuilder(""), (int)ship.getBaseMass(), spaceValue);
            UiHelpers.appendAndSetText(new StringBuilder(""), (int)ship.getRemainingMass(true), massTotalValue);

            // sellingFlag was reset to false above, so every selection opens on the overview tab
            // and re-applies the flagship and sell rules for the new ship.
            setSellMode(sellingFlag);

            // Clearing first keeps icons of the previously selected ship from staying on screen.
            weaponPanels.clear();
            int posc = 0;
            // equipmentIds slot k maps to hardpoint row k, six floats per row, so equipmentIds
            // must not be longer than hardpoints.length / 6.
            for(int k = 0; k < ship.equipmentIds.length; k++, posc += 6) {
                final int itemId = ship.equipmentIds[k];
                if(itemId != -1) {
                    ShopItem upgrade = ShipCatalog.items[itemId];

                    if(upgrade != null) {
                        float angle = sc.hardpoints[posc + 3];
                        float shipFlareWidth = shipImage.positionX;
                        float shipFlareHeight = shipImage.positionY;
                        float flareSize = upgrade.iconSize * game.missions.scaleX;
                        // Hardpoint x and y are scaled by scaleX and offset from the ship image
                        // centre, and the icon is turned by the hardpoint's rotation value.
                        Sprite3 b = new Sprite3(true, sc.hardpoints[posc + 1] * game.missions.scaleX + shipFlareWidth, sc.hardpoints[posc + 2] * game.missions.scaleX + shipFlareHeight, flareSize, flareSize, -4780.0f, 1, 1, true, true);
                        b.rotation = angle;
                        b.setTexture(upgrade.texture);
                        b.setTexCoords(upgrade.uvs);

                        weaponPanels.add(b.getChild(12));
                    }
                }
            }

            // First pass only counts category-3 cargo with a positive amount, so the array below
            // can be allocated at exact size.
            int totalCargoItems = 0;
            for(int k = 0; k < selectedShip.upgrades.size(); k++) {
                CargoEntry e = (CargoEntry)selectedShip.upgrades.get(k);
                if(e.commodity.category == 3) {
                    if(e.amount > 0) {
                        totalCargoItems++;
                    }
                }
            }

            // Zero matching entries gives an empty array, and update's loop then simply does
            // nothing.
            iconPanels = new SpriteNode[totalCargoItems];

            float iconSize = game.missions.scaleX * 0.04f;
            float px, py;
            px = upgradesValue.positionX;
            py = upgradesValue.positionY;

            int iconIdx = 0;
            for(int k = 0; k < selectedShip.upgrades.size(); k++) {
                CargoEntry e = (CargoEntry)selectedShip.upgrades.get(k);
                if(e.commodity.category == 3) {
                    if(e.amount > 0) {
                        // Icons run right from the upgrades value position. With scaleX 1000,
                        // iconSize is 40 and icons sit at px, px+80, px+160 and so on.
                        Sprite3 b = new Sprite3(true, px, py, iconSize, iconSize, 3960.0f, 1, 1, true, true);
                        b.setTexture(e.commodity.texture);
                        b.setTexCoords(e.commodity.uvs);

                        iconPanels[iconIdx] = b.getChild(8);

                        iconIdx++;
                        px = iconSize * 2 + px;
                    }
                }
            }
        }
    }

    /**
     * Builds the whole screen: the backdrop, the description, the ship list, the tab chrome, four
     * buttons, the ship image and both tab groups of labels, all hidden until selectShip. update
     * calls it again after a sale, so it must be safe to re-run, and it starts from new panel
     * lists.
     */
    @Override
    public final void onEnter() {
        super.onEnter();

        panels = new ArrayList<>();
        weaponPanels = new ArrayList<>();

        GameContext g = GameController.resources;

        float unit = g.missions.scaleX;

        // Width left for the detail column: with width 2000, leftEdgeX 200 and scaleX 1000, next
        // is 1350 and w is 337.5, so the backdrop sits at x 537.5.
        float next = g.gameState.width - panel.leftEdgeX - 0.45f * unit;
        float w = (next / 4);

        Sprite3 panelSprite = new Sprite3(false, panel.leftEdgeX + w, g.gameState.height / 2,
                w, g.gameState.width / 2,
                -4800.0f,
                1 , 0.6f, true, true);

        panelSprite.setTexture(g.ui.findSlot(R.drawable.white));
        panelSprite.color = GameUtil.packRgb(8,16,22);
        fleetPanel = panelSprite.getChild(12);

        String s = g.activity.getString(R.string.ui_planet_tabs_title_fleetlong);

        label.setText(s);

        float yVal = label.positionY - g.missions.largeText * 6;

        float fontSize = g.missions.largeText;

        TextLabel txt = new TextLabel();
        txt.visible = true;
        txt.mode = 1;
        txt.positionX = labelX;
        txt.positionY = yVal;
        txt.scale = (fontSize);
        txt.scaleY = (fontSize);
        txt.lineHeight = txt.scale * 1.05f;
        txt.positionZ = 4005;

        // Wrap width is twice fleetPanel.scale less twice iconScale; every label in the detail
        // column reuses this width.
        txt.maxWidth = fleetPanel.scale * 2 - iconScale * 2;
        txt.wordWrap = true;

        txt.text = g.activity.getString(R.string.ui_planet_fleetmanagement_description);
        txt.setTexture(g.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        txt.color = textColor;

        // The description is the only detail text visible until the first ship is picked.
        descriptionText = txt.getOrCreateCache(5);

        // rowHeight is 2.5 lines of the description font and sets the spacing of every label row
        // below.
        float rowHeight = txt.scale * 2.5f;

        shipList = new ScrollableSections();

        // The list is filled once here; onReturn and the flagship branch replace its sections
        // later.
        ArrayList objects = buildShipEntries();

        float panelHeight = unit * 0.9f;
        shipList.init(objects, panelHeight);

        int largeFont = g.missions.largeText;
        // The tab strip starts four large-text lines under the title; the top divider sits on this
        // y.
        yVal = label.positionY - largeFont * 4;

        // Half-width of the dividers and tab strip, reaching from the panel centre past labelX by
        // one large-text size.
        float colummOffset = (fleetPanel.positionX - labelX) + largeFont;

        float lp = largeFont * 2.5f;

        Sprite3 tmpLeft = new Sprite3(true, fleetPanel.positionX, yVal, colummOffset, 1, -4700.0f, 1, 1, true, true);
        topDivider = UiHelpers.bindSpriteTexture(g.ui, R.drawable.white, tmpLeft, 28);
        topDivider.visible = false;
        panels.add(topDivider);

        // The tab labels and tab edges share the row one strip height, 2.5 large-text sizes, below
        // the top divider.
        float tabY = yVal - lp;

        tmpLeft = new Sprite3(true, fleetPanel.positionX - colummOffset, tabY, 1,  lp, -4700.0f, 1, 1, true, true);
        leftTabEdge = UiHelpers.bindSpriteTexture(g.ui, R.drawable.white, tmpLeft, 28);
        leftTabEdge.visible = false;
        panels.add(leftTabEdge);

        tmpLeft = new Sprite3(true, fleetPanel.positionX + colummOffset, tabY, 1,  lp, -4700.0f, 1, 1, true, true);
        rightTabEdge = UiHelpers.bindSpriteTexture(g.ui, R.drawable.white, tmpLeft, 28);
        rightTabEdge.visible = false;
        panels.add(rightTabEdge);

        float halfColumn = colummOffset / 2;

        // The two tab labels sit at the centres of the left and right halves of the strip.
        TextLabel tabLabel = createLabel(fleetPanel.positionX - halfColumn, tabY, 9999,
                g.activity.getString(R.string.ui_planet_shipyard_overview), -1);
        tabLabel.centerHorizontally = true;
        overviewTab = tabLabel.getOrCreateCache(9);
        overviewTab.visible = false;
        panels.add(overviewTab);

        tabLabel = createLabel(fleetPanel.positionX + halfColumn, tabY, 9999,
                g.activity.getString(R.string.ui_planet_shipyard_keystats), -1);
        tabLabel.centerHorizontally = true;
        keyStatsTab = tabLabel.getOrCreateCache(9);
        keyStatsTab.visible = false;
        panels.add(keyStatsTab);

        // The highlight starts under the key-stats tab; setSellMode moves it to the correct tab
        // before it is first shown.
        tmpLeft = new Sprite3(true, fleetPanel.positionX + halfColumn, tabY, halfColumn,  lp, -4780.0f, 1, 1, true, true);
        tmpLeft.setTexture(g.ui.findSlot(R.drawable.white));
        tmpLeft.color = GameUtil.packRgb(50,100,137);
        tabHighlight = tmpLeft.getChild(28);
        tabHighlight.visible = false;
        panels.add(tabHighlight);

        tabToggle = new TouchSlider();
        // The toggle spans the full strip with half-size colummOffset and height lp.
        tabToggle.setup(g.ui.findSlot(R.drawable.black), new float[6*2], fleetPanel.positionX, tabY, colummOffset, lp);
        tabToggle.enabled = false;

        // The bottom divider sits two strip heights under the top one, closing off the tab row.
        float tabHeight2 = lp * 2;
        float dividerY = yVal - tabHeight2;

        Sprite3 tmpLeft2 = new Sprite3(true, fleetPanel.positionX, dividerY, colummOffset, 1, -4700.0f, 1, 1, true, true);

        bottomDivider = UiHelpers.bindSpriteTexture(g.ui, R.drawable.white, tmpLeft2, 28);
        bottomDivider.visible = false;
        panels.add(bottomDivider);

        // Flagship button and ship image are centred between the panel's right edge and the list's
        // left edge at width minus 0.9 unit: with right edge 875 and width 2000, centerX is (875 +
        // 1100) / 2 = 987.5.
        float end = (g.gameState.width - panelHeight);
        float centerX = (fleetPanel.positionX + fleetPanel.scale + end) / 2;

        float buttonMax = 0.75f * unit;
        // Button size follows the panel width but is capped at 0.75 of a unit.
        float iconSize = Math.min(fleetPanel.scale * 0.5f, buttonMax);

        float bsize = iconSize / 2;
        // Buttons sit near the bottom: half a button plus 0.1 of a unit above the screen's lower
        // edge.
        float buttonY = unit * 0.1f + bsize;

        outfitButton = new TouchSlider();
        outfitButton.defaultValue = (1);
        outfitButton.createSprite(g.ui.findSlot(R.drawable.ui_square_button), null, fleetPanel.positionX, buttonY, bsize, bsize, 10);
        outfitButton.enabled = false;

        float iconOffsetY = buttonY * 1.1f;
        float iconSizeV2 = iconSize * 0.25f;

        // Each button icon is a different tile of the same planet-icons atlas, picked by the first
        // argument to fillTileUvsRows.
        Sprite3 tmpIcon = new Sprite3(true, fleetPanel.positionX, iconOffsetY, iconSizeV2, iconSizeV2, -4700.0f, 1, 1, true, true);
        tmpIcon.setTexture(g.ui.findSlot(R.drawable.ui_planet_icons));

        float[] tcs = new float[12];
        GameUtil.fillTileUvsRows(5, 256, 64, tcs);
        tmpIcon.setTexCoords(tcs);

        outfitIcon = tmpIcon.getChild(28);
        outfitIcon.visible = false;
        panels.add(outfitIcon);

        float labelY = buttonY - iconSizeV2;

        TextLabel buttonLabel = createLabel(outfitIcon.positionX, labelY, 9999,
                g.activity.getString(R.string.ui_planet_tabs_title_outfit), -1);
        buttonLabel.centerHorizontally = true;
        outfitLabel = buttonLabel.getOrCreateCache(9);
        outfitLabel.visible = false;
        panels.add(outfitLabel);

        maintenanceButton = new TouchSlider();
        maintenanceButton.defaultValue = (1);
        // Maintenance sits one 1.2 button step left of outfit and sell one step right, all on the
        // panel centre line.
        float offset2 = iconSize * 1.2f;
        maintenanceButton.createSprite(g.ui.findSlot(R.drawable.ui_square_button), null, fleetPanel.positionX - offset2, buttonY, bsize, bsize, 10);
        maintenanceButton.enabled = false;

        tmpIcon = new Sprite3(true, fleetPanel.positionX - offset2, iconOffsetY, iconSizeV2, iconSizeV2, -4700.0f, 1, 1, true, true);
        tmpIcon.setTexture(g.ui.findSlot(R.drawable.ui_planet_icons));

        tcs = new float[12];
        GameUtil.fillTileUvsRows(3, 256, 64, tcs);
        tmpIcon.setTexCoords(tcs);

        maintenanceIcon = tmpIcon.getChild(28);
        maintenanceIcon.visible = false;
        panels.add(maintenanceIcon);

        buttonLabel = createLabel(outfitIcon.positionX - offset2, labelY, 9999,
                g.activity.getString(R.string.ui_planet_tabs_title_maintenance), -1);
        buttonLabel.centerHorizontally = true;
        maintenanceLabel = buttonLabel.getOrCreateCache(9);
        maintenanceLabel.visible = false;
        panels.add(maintenanceLabel);

        sellButton = new TouchSlider();
        sellButton.defaultValue = (1);
        sellButton.createSprite(g.ui.findSlot(R.drawable.ui_square_button), null, fleetPanel.positionX + offset2, buttonY, bsize, bsize, 10);
        sellButton.enabled = false;

        float sellIconSize = iconSize * 0.28f;
        tmpIcon = new Sprite3(true, fleetPanel.positionX + offset2, iconOffsetY, sellIconSize, sellIconSize, -4700.0f, 1, 1, true, true);
        tmpIcon.setTexture(g.ui.findSlot(R.drawable.ui_planet_icons));

        tcs = new float[12];
        GameUtil.fillTileUvsRows(12, 256, 64, tcs);
        tmpIcon.setTexCoords(tcs);

        sellIcon = tmpIcon.getChild(28);
        sellIcon.visible = false;
        panels.add(sellIcon);

        buttonLabel = createLabel(outfitIcon.positionX + offset2, labelY, 9999,
                g.activity.getString(R.string.ui_planet_tabs_title_sell), -1);
        buttonLabel.centerHorizontally = true;
        sellLabel = buttonLabel.getOrCreateCache(9);
        sellLabel.visible = false;
        panels.add(sellLabel);

        flagshipButton = new TouchSlider();
        flagshipButton.defaultValue = (1);
        flagshipButton.createSprite(g.ui.findSlot(R.drawable.ui_square_button), null, centerX, buttonY, bsize, bsize, 10);
        flagshipButton.enabled = false;

        float flagshipIconSize = iconSize * 0.24f;
        tmpIcon = new Sprite3(true, centerX, iconOffsetY, flagshipIconSize, flagshipIconSize, -4700.0f, 1, 1, true, true);
        tmpIcon.setTexture(g.ui.findSlot(R.drawable.ui_planet_icons));

        tcs = new float[12];
        GameUtil.fillTileUvsRows(14, 256, 64, tcs);
        tmpIcon.setTexCoords(tcs);

        flagshipIcon = tmpIcon.getChild(28);
        flagshipIcon.visible = false;
        panels.add(flagshipIcon);

        // Only the flagship label wraps, at the button width; the other button labels pass 9999.
        buttonLabel = createLabel(centerX, labelY, iconSize,
                g.activity.getString(R.string.ui_planet_tabs_title_flagship), -1);
        buttonLabel.centerHorizontally = true;
        flagshipLabel = buttonLabel.getOrCreateCache(9);
        flagshipLabel.visible = false;
        panels.add(flagshipLabel);

        // The overview group starts four large-text lines below the bottom divider.
        yVal = dividerY - g.missions.largeText * 4;

        TextSprite sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_fleetmanagement_massremaining),
                -1).getOrCreateCache(9);

        massRemainingLabel = sp1;
        massRemainingLabel.visible = false;
        panels.add(massRemainingLabel);

        yVal = yVal - rowHeight;

        // Holds the label text only until selectShip writes the mass figure.
        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_fleetmanagement_massremaining),
                textColor).getOrCreateCache(9);

        massRemainingValue = sp1;
        massRemainingValue.visible = false;
        panels.add(massRemainingValue);

        yVal = yVal - rowHeight * 2;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_fleetmanagement_upgrades),
                -1).getOrCreateCache(9);

        upgradesLabel = sp1;
        upgradesLabel.visible = false;
        panels.add(upgradesLabel);

        yVal = yVal - rowHeight;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        upgradesValue = sp1;
        upgradesValue.visible = false;
        panels.add(upgradesValue);

        yVal = yVal - rowHeight * 2;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_fleetmanagement_currentvalue),
                -1).getOrCreateCache(9);

        currentValueLabel = sp1;
        currentValueLabel.visible = false;
        panels.add(currentValueLabel);

        // The money placeholder is overwritten by selectShip before the label is first shown.
        sp1 = createLabel(labelX,
                yVal - rowHeight,
                fleetPanel.scale * 2 - iconScale * 2,
                GameUtil.formatMoney(9999999),
                textColor).getOrCreateCache(9);

        currentValue = sp1;
        currentValue.visible = false;
        panels.add(currentValue);

        // The ship image is created here, but its hull texture and scale come from selectShip;
        // until then it stays hidden.
        TexturedSprite image = new TexturedSprite();
        image.visible = true;
        image.mode = 5;
        image.cameraSpace = false;
        image.positionX = centerX;
        image.positionY = g.gameState.height / 2;
        image.scaleY = 128;
        image.scale = 128;
        image.rotation = 0;
        image.alpha = 1.0f;
        image.positionZ = -4950.0f;
        image.setTexture(g.ui.findSlot(R.drawable.black), 1);
        image.setTexture(g.ui.findSlot(R.drawable.black), 2);
        shipImage = image.getOrCreateBatch(25);
        shipImage.visible = false;
        panels.add(shipImage);

        float gap = g.missions.largeText * 4;
        // Works out to dividerY minus four large-text lines, the same start as the overview group,
        // so the two tabs stack on the same area and only visibility separates them.
        yVal = label.positionY - gap - tabHeight2 - gap;

        // Right-hand stats column starts 0.75 of a unit to the right of the left column.
        float secondColumnX = buttonMax + labelX;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_class),
                -1).getOrCreateCache(9);

        classLabel = sp1;
        classLabel.visible = false;
        panels.add(classLabel);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_fuelstoreuse),
                -1).getOrCreateCache(9);

        fuelStoreUseLabel = sp1;
        fuelStoreUseLabel.visible = false;
        panels.add(fuelStoreUseLabel);

        yVal = yVal - rowHeight;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        classValue = sp1;
        classValue.visible = false;
        panels.add(classValue);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        fuelStoreUseValue = sp1;
        fuelStoreUseValue.visible = false;
        panels.add(fuelStoreUseValue);

        // Each label row is followed by its value row one rowHeight lower, and then a gap of 1.5
        // rowHeight before the next pair.
        float sectionGap = 1.5f * rowHeight;
        yVal = yVal - sectionGap;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_turnrate),
                -1).getOrCreateCache(9);

        turnRateLabel = sp1;
        turnRateLabel.visible = false;
        panels.add(turnRateLabel);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_accel),
                -1).getOrCreateCache(9);

        accelLabel = sp1;
        accelLabel.visible = false;
        panels.add(accelLabel);

        yVal = yVal - rowHeight;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        turnRateValue = sp1;
        turnRateValue.visible = false;
        panels.add(turnRateValue);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        accelValue = sp1;
        accelValue.visible = false;
        panels.add(accelValue);

        yVal = yVal - sectionGap;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_maxvel),
                -1).getOrCreateCache(9);

        maxVelLabel = sp1;
        maxVelLabel.visible = false;
        panels.add(maxVelLabel);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_powerplant),
                -1).getOrCreateCache(9);

        powerPlantLabel = sp1;
        powerPlantLabel.visible = false;
        panels.add(powerPlantLabel);

        yVal = yVal - rowHeight;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        maxVelValue = sp1;
        maxVelValue.visible = false;
        panels.add(maxVelValue);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        powerPlantValue = sp1;
        powerPlantValue.visible = false;
        panels.add(powerPlantValue);

        yVal = yVal - sectionGap;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_shields),
                -1).getOrCreateCache(9);

        shieldsLabel = sp1;
        shieldsLabel.visible = false;
        panels.add(shieldsLabel);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_hull),
                -1).getOrCreateCache(9);

        hullLabel = sp1;
        hullLabel.visible = false;
        panels.add(hullLabel);

        yVal = yVal - rowHeight;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        shieldsValue = sp1;
        shieldsValue.visible = false;
        panels.add(shieldsValue);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        hullValue = sp1;
        hullValue.visible = false;
        panels.add(hullValue);

        yVal = yVal - sectionGap;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_space),
                -1).getOrCreateCache(9);

        spaceLabel = sp1;
        spaceLabel.visible = false;
        panels.add(spaceLabel);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_fleetmanagement_masstotal),
                -1).getOrCreateCache(9);

        massTotalLabel = sp1;
        massTotalLabel.visible = false;
        panels.add(massTotalLabel);

        yVal = yVal - rowHeight;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        spaceValue = sp1;
        spaceValue.visible = false;
        panels.add(spaceValue);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        massTotalValue = sp1;
        massTotalValue.visible = false;
        panels.add(massTotalValue);

        yVal = yVal - sectionGap;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_armourprofile),
                -1).getOrCreateCache(9);

        armourProfileLabel = sp1;
        armourProfileLabel.visible = false;
        panels.add(armourProfileLabel);

        yVal = yVal - rowHeight;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        armourProfileValue = sp1;
        armourProfileValue.visible = false;
        panels.add(armourProfileValue);

        yVal = yVal - sectionGap;

        // Weapon counts are split over two value labels because selectShip alternates classes
        // between descr and descr2.
        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                g.activity.getString(R.string.ui_planet_shipyard_weapons),
                -1).getOrCreateCache(9);

        weaponsLabel = sp1;
        weaponsLabel.visible = false;
        panels.add(weaponsLabel);

        yVal = yVal - rowHeight;

        sp1 = createLabel(labelX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        weaponsValue = sp1;
        weaponsValue.visible = false;
        panels.add(weaponsValue);

        sp1 = createLabel(secondColumnX,
                yVal,
                fleetPanel.scale * 2 - iconScale * 2,
                "",
                textColor).getOrCreateCache(9);

        weaponsTwoValue = sp1;
        weaponsTwoValue.visible = false;
        panels.add(weaponsTwoValue);
    }

    /**
     * Nothing is torn down when another screen is pushed on top, so all widget and selection state
     * is still there for onReturn.
     */
    @Override
    public final void onLeave() {}

    /**
     * Runs after a pushed maintenance or refit screen closes. It rebuilds the list so values and
     * wear dots reflect changes, restores the highlight on the entry with the same lockId, then
     * refreshes the details with selectShip.
     */
    @Override
    public final void onReturn() {
        // With no entry selected yet, the list is left as is and only the selectShip call below
        // runs.
        if(selectedEntry != null) {
            int shipIdx = selectedEntry.lockId;

            // The new entries come with hidden highlights, so the matching entry has its
            // background and arrow shown again.
            ArrayList entries = buildShipEntries();
            shipList.setSections(entries);

            for(int k = 0; k < entries.size(); k++) {
                TargetLock e = (TargetLock)entries.get(k);
                int objIdx = e.lockId;
                ArrayList hist = e.history;

                if(objIdx == shipIdx) {
                    ((SpriteNode)hist.get(0)).visible = true;
                    ((SpriteNode)hist.get(1)).visible = true;

                    selectedEntry = e;
                    break;
                }
            }
        }

        // Re-reads every stat for the same ship, since the pushed screen may have changed it.
        selectShip(selectedShip);
    }

    /**
     * Closes the dialog overlay if it is open, so it does not stay active after leaving this
     * screen.
     */
    @Override
    public final void onExit() {
        ArtifactDialog dHolder = input.tutorialOverlay;
        if(dHolder.active) {
            dHolder.active = false;
        }
    }

    /**
     * Routes touches. An open dialog takes all of them; after that the base class gets first
     * claim, then the buttons in fixed order, then the ship list. Every path returns true except
     * an out-of-range pointer index.
     */
    @Override
    public final boolean onTouch(MotionEvent m, float px, float py) {
        // While a dialog is up it gets every touch, and nothing underneath responds.
        ArtifactDialog dHolder = input.tutorialOverlay;
        if(dHolder.active) {
            dHolder.onTouch(m, px, py);
            return true;
        } else {
            // Only touches the base class leaves unhandled reach this screen's own widgets.
            if(!super.onTouch(m, px, py)) {
                // Pointer index comes from bits 8 to 15 of the action; only the first two pointers
                // are accepted.
                int idx = (m.getAction() & 0xff00) >> 8;
                if(idx >= 2 || idx < 0 || idx > m.getPointerCount() - 1) { return false; }

                boolean handled = false;
                // The low byte is the action code, without the pointer index.
                int action = m.getAction() & 0xff;
                switch(action) {

                    // On press, the first widget that grabs the touch wins, in the order outfit,
                    // maintenance, flagship, sell, tab strip; only if none does is it treated as a
                    // list press.
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:

                        if( !handled && !outfitButton.tryGrab(px, py, idx, m)) {
                            if(!handled && !maintenanceButton.tryGrab(px, py, idx, m)) {
                                if(!handled && !flagshipButton.tryGrab(px, py, idx, m)) {
                                    if(!handled && !sellButton.tryGrab(px, py, idx, m)) {
                                        if(!handled && !tabToggle.tryGrab(px, py, idx, m)) {
                                            handled = true;
                                            shipList.onTouchDown(px, py, idx, m);
                                        }
                                    }
                                }
                            }
                        }

                        break;

                    // Release follows the same order, so a press and its release reach the same
                    // widget; a release no widget takes goes to the list.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:

                        if(!handled && outfitButton.onTouch(px, py, idx, m)) { handled = true; }
                        else if (!handled && maintenanceButton.onTouch(px, py, idx, m)) { handled = true; }
                        else if(!handled && flagshipButton.onTouch(px, py, idx, m)) { handled = true; }
                        else if(!handled && sellButton.onTouch(px, py, idx, m)) { handled = true; }
                        else if(!handled && tabToggle.onTouch(px, py, idx, m)) {
                            handled = true;
                        } else {
                            handled = true;
                            shipList.onTouchUp(px, py, idx, m);
                        }

                        break;

                    // Moves go only to the list, which lets the list scroll while a button is
                    // held.
                    case MotionEvent.ACTION_MOVE:
                        shipList.onTouchMove(m, px, py);
                        break;
                }

                if(handled) { return true; }
            }
        }

        // Touches are reported as consumed even if nothing used them.
        return true;
    }

    /**
     * Runs once per frame. It advances the animations of every widget, then handles at most one
     * action: a pending sale, a list pick, one button, and the tab toggle. Most actions return
     * right away, so anything after them waits for the next frame.
     */
    @Override
    public final void update(long interval) {
        super.update(interval);

        PlanetOverview hud = input;
        ArtifactDialog dHolder = hud.tutorialOverlay;
        RingsBackdrop data = hud.viewState;

        // The dialog and backgrounds are ticked even while the dialog is open so they keep
        // animating.
        dHolder.onTime(interval);
        hud.background.onTime(interval);
        hud.gridBackground.onTime(interval);

        fleetPanel.onTime(interval);
        label.onTime(interval);
        descriptionText.onTime(interval);
        shipList.onTime(interval);
        outfitButton.onTime(interval);
        maintenanceButton.onTime(interval);
        sellButton.onTime(interval);
        flagshipButton.onTime(interval);

        if(statusBars != null) {
            statusBars.onTime(interval);
        }

        for(int k = 0; k < panels.size(); k++) {
            ((SpriteNode)panels.get(k)).onTime(interval);
        }

        for(int k = 0; k < weaponPanels.size(); k++) {
            ((SpriteNode)weaponPanels.get(k)).onTime(interval);
        }

        // Cargo icons are only ticked while the overview tab shows upgradesValue.
        if(upgradesValue.visible && iconPanels != null) {
            for(int k = 0; k < iconPanels.length; k++) {
                if(iconPanels[k] != null) {
                    iconPanels[k].onTime(interval);
                }
            }
        }

        ArtifactDialog current = input.tutorialOverlay;
        // No input is handled while the dialog is open; a pending sale waits until it closes.
        if(current.active) { return; }
        // The flag is cleared before the result is checked, so one dialog yields at most one sale.
        if(pendingSellFlag) {
            pendingSellFlag = false;

            // On confirm, the player is paid the 0.6-factor value and the ship leaves the fleet
            // list.
            if(current.pressedRight) {
                game.gameState.credits += selectedShip.getValue(0.6f);
                game.gameState.units.remove(selectedShip);

                // Fitted equipment goes back into the planet's station cargo and the slots are
                // cleared, except on the prototype class, which keeps its fit.
                if(selectedShip.typeIndex != ShipCatalog.prototypeSpec.id) {
                    for(int k = 0; k < selectedShip.equipmentIds.length; k++) {
                        int item = selectedShip.equipmentIds[k];
                        if(item != -1) { ShipCatalog.addCargoItem(item, data.config.stations); }
                        selectedShip.equipmentIds[k] = -1;
                    }
                }

                // The sold ship is stamped with the current area and added to the planet's
                // buildings list.
                selectedShip.rank = game.gameState.area;

                data.config.buildings.add(selectedShip);
                if(selectedShip.owner != null) {
                    selectedShip.owner.enabled = true;
                    selectedShip.owner.body.visible = false;
                }
                statusBars = null;

                // Fuel is capped at the total that sumUnitValue now gives for the smaller fleet.
                if(game.gameState.fuel > game.gameState.sumUnitValue()) {
                    game.gameState.fuel = game.gameState.sumUnitValue();
                }

                game.refreshFleetLinks();

                // The planet is saved, then onEnter rebuilds the screen from scratch so the sold
                // ship's entry and details disappear.
                GameDatabase.getInstance().savePlanet(data.config);
                onEnter();
                return;
            }
        }

        // A pick is read once and cleared, so each list tap is acted on in only one frame.
        TargetLock picked = shipList.selectedSection;
        shipList.selectedSection = null;
        GameContext g = GameController.resources;
        // Picking the entry that is already selected falls through to the button checks.
        if(picked != null && picked != selectedEntry) {

            if(selectedEntry != null) {
                ((SpriteNode)selectedEntry.history.get(0)).visible = false;
                ((SpriteNode)selectedEntry.history.get(1)).visible = false;
            }

            selectedEntry = picked;
            ((SpriteNode)selectedEntry.history.get(0)).visible = true;
            ((SpriteNode)selectedEntry.history.get(1)).visible = true;

            // lockId indexes units directly, so this is only correct while the list was built from
            // the current order of units.
            selectShip((FleetMember)game.gameState.units.get(picked.lockId));
            return;
        } else {

            // Checking enabled first means a hidden button never acts, even if isActive reports a
            // press.
            if(maintenanceButton.enabled && maintenanceButton.isActive()) {
                FleetMember w;
                w = selectedShip;
                PlanetMaintenanceScreen sts = new PlanetMaintenanceScreen(game, input);
                sts.selectedIndex = 0;
                sts.slot = 2;
                sts.active = true;
                sts.shipSelection = w;
                sts.shipDesign = ShipCatalog.shipTypes[w.typeIndex];
                sts.uiElements = new ArrayList<>();
                sts.subsystemIcons = new ArrayList<>();

                // Pushing the maintenance screen hands control over, and onReturn runs when it
                // pops.
                g.saveData.pushState(sts);

                return;
            } else if(outfitButton.enabled && outfitButton.isActive()) {
                // The refit screen is set up like maintenance: same slot value, the selected ship
                // and its catalog class, and new empty lists.
                FleetMember w;
                w = selectedShip;
                ShipRefitScreen rft = new ShipRefitScreen(game, input);
                rft.slot = 2;
                rft.active = true;
                rft.ship = w;
                rft.shipClass = ShipCatalog.shipTypes[w.typeIndex];
                rft.itemList = new ArrayList<>();
                rft.itemPanels = new ArrayList<>();
                rft.slotPanels = new ArrayList<>();

                g.saveData.pushState(rft);
                return;
            } else if(flagshipButton.enabled && flagshipButton.isActive()) {
                // Makes the selected ship the flagship. Both owner entities are enabled, hidden
                // and reset, the selected unit moves to index 0, and loadShips(true) rebuilds the
                // player side from the new order.
                FleetMember w;

                selectedShip.owner.enabled = true;
                selectedShip.owner.body.visible = false;

                selectedShip.owner.reset();

                // Removing from index i and inserting at 0 shifts the old front unit to index 1.
                // With order [A, B, C] and C picked, the result is [C, A, B].
                game.gameState.units.remove(selectedShip);
                game.gameState.units.add(0, selectedShip);
                game.playerShip.enabled = true;
                game.playerShip.body.visible = false;
                game.playerShip.reset();

                game.loadShips(true);

                // Index 1 now holds the previous flagship's unit, which is spawned again as an
                // escort at the player's position.
                w = (FleetMember)game.gameState.units.get(1);
                game.spawnEscort(w, game.playerShip.body.positionX, game.playerShip.body.positionY, game.gameState.units.size());

                // Because units was reordered, the list is rebuilt and entry 0, the new flagship,
                // is highlighted and selected.
                shipList.setSections(buildShipEntries());
                selectedEntry = (TargetLock)shipList.sections.get(0);
                ((SpriteNode)selectedEntry.history.get(0)).visible = true;
                ((SpriteNode)selectedEntry.history.get(1)).visible = true;

                w = (FleetMember)game.gameState.units.get(selectedEntry.lockId);

                selectShip(w);

                game.refreshFleetLinks();

                return;
            } else if(sellButton.enabled && sellButton.isActive()) {

                // When computeNetCoins() is below the ship's base mass, a cancel-only notice is
                // shown and no sale is queued.
                if(game.gameState.computeNetCoins() < selectedShip.getBaseMass()) {
                    DialogMessage msg[] = new DialogMessage[1];

                    msg[0] = new DialogMessage();
                    msg[0].title = g.activity.getString(R.string.ui_planet_fleetmanagement_sellship_title);
                    msg[0].text = g.activity.getString(R.string.ui_planet_fleetmanagement_sellship_notenoughspace);
                    msg[0].negativeLabel = g.activity.getString(R.string.ui_planet_button_cancel);

                    msg[0].kind = 2;
                    msg[0].buttonMode = 1;

                    input.tutorialOverlay.show(msg, null);
                } else {
                    // Otherwise a sell/cancel dialog quotes the same 0.6-factor value, and
                    // pendingSellFlag makes a later frame act on the answer.
                    DialogMessage msg[] = new DialogMessage[1];

                    msg[0] = new DialogMessage();
                    msg[0].title = g.activity.getString(R.string.ui_planet_fleetmanagement_sellship_title);
                    msg[0].text = g.activity.getString(R.string.ui_planet_fleetmanagement_sellship_areyousuretext, GameUtil.formatMoney(selectedShip.getValue(0.6f)));

                    msg[0].positiveLabel = g.activity.getString(R.string.ui_planet_button_sell);
                    msg[0].negativeLabel = g.activity.getString(R.string.ui_planet_button_cancel);
                    msg[0].kind = 2;

                    input.tutorialOverlay.show(msg, null);
                    pendingSellFlag = true;
                }
            }
            // This check sits outside the button else-if chain, so it also runs after the sell
            // branch has opened a dialog in the same frame.
            if(tabToggle.enabled && tabToggle.isActive()) {
                setSellMode(!sellingFlag);
            }
        }
    }

    /**
     * Only stores the scene and HUD through the base class; every widget is created later in
     * onEnter.
     */
    public PlanetFleetScreen(GalacticGameScene scene, PlanetOverview hud) {
        super(scene, hud);
    }
}
