/*
 * Builds and drives a scrollable shipyard library page. onEnter takes ships from a fixed display
 * order that have a non-null entry in game.gameState.slots and lays out nine stat columns with
 * headers. It turns each ship into a TargetLock row of sprites and labels and hands the rows to a
 * ScrollableSections. onTouch forwards the first two pointers to that scroller, and update ticks
 * the scene objects, title label, wall frame, scroller and both child lists each frame. onEnter
 * must run before update, since it creates wallFrame and sections.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class ShipyardLibraryPage extends TouchableHudElement {
    public ScrollableSections sections;
    public float[] columnX;
    public SpriteNode wallFrame;

    public ArrayList<ModelKey> listItems;

    public ArrayList<SpriteNode> children;
    public ArrayList<SpriteNode> extraChildren;

    @Override public final void onEnter() {
        // listItems is only appended to here, so it must already be a list. Rows are built from
        // everything it holds after the loop below, including entries left from an earlier call.
        ArrayList<ModelKey> items = listItems;
        ArrayList<SpriteNode> children_ = children;
        super.onEnter();
        // display order of the ships in the library
        int[] order = {
                ShipCatalog.shipSlotC.id, ShipCatalog.shipCache.id,
                ShipCatalog.mediumCargoShip.id, ShipCatalog.shipSlotA.id,

                ShipCatalog.courierShip.id, ShipCatalog.alternateShip.id,
                ShipCatalog.frigateShip6.id, ShipCatalog.onagerShip.id,
                ShipCatalog.corvetteSpec.id, ShipCatalog.escortDesign.id,
                ShipCatalog.corvetteShip.id, ShipCatalog.bomberSpec2.id,
                ShipCatalog.strikecraftSpec.id, ShipCatalog.cruiserShipType.id,
                ShipCatalog.prosperoShip.id, ShipCatalog.taCorvetteShip.id,

                ShipCatalog.smallTanker.id, ShipCatalog.raiderShip.id,
                ShipCatalog.ferFrigate.id, ShipCatalog.frigateShip5.id,
                ShipCatalog.cruiserClass.id, ShipCatalog.taScorpion.id,
                ShipCatalog.defaultShip.id, ShipCatalog.taFrigate.id,

                ShipCatalog.conveyorShipCache.id, ShipCatalog.frigateShip2.id,
                ShipCatalog.cargoShip.id, ShipCatalog.spareShipSlotC.id,
                ShipCatalog.bulkFreighterShip.id, ShipCatalog.brabantShip.id,
                ShipCatalog.conveyorShipTemplate.id,

                ShipCatalog.salvagerShipCache.id, ShipCatalog.bomberShipCache.id,
                ShipCatalog.superTankerCache.id, ShipCatalog.tankerCache.id,
                ShipCatalog.pioneerShip.id, ShipCatalog.frigateShip.id,
                ShipCatalog.scytheShip.id, ShipCatalog.destroyerShip.id,
                ShipCatalog.destroyerShip2.id, ShipCatalog.taDestroyer.id,
                ShipCatalog.interceptorShipType.id, ShipCatalog.odysseyCache.id,
                ShipCatalog.scoutShip.id,

                ShipCatalog.dreadhulkShip.id, ShipCatalog.ferCruiserShip.id,
                ShipCatalog.cruiserShip3.id, ShipCatalog.cruiserShip4.id,
                ShipCatalog.princepsShipSlot.id, ShipCatalog.princepsShip.id,
                ShipCatalog.ferBattleshipSpec.id, ShipCatalog.battleshipClass.id,
                ShipCatalog.destroyerShipType.id, ShipCatalog.destroyerReserve.id,
                ShipCatalog.bomberShipType.id,

                ShipCatalog.irohaemCruiser.id, ShipCatalog.irohaemTitan.id,
                ShipCatalog.prototypeSpec.id, ShipCatalog.frigateSpec.id,
                ShipCatalog.pirateShip.id, ShipCatalog.raiderShip2.id,
                ShipCatalog.altSpriteT1.id, ShipCatalog.battlecruiserShip.id,
                ShipCatalog.cruiserShip5.id, ShipCatalog.battleshipSpec.id,

                ShipCatalog.cruiserShip.id, ShipCatalog.freighterShip.id
        };
        // Walks the fixed order and keeps only ids whose slot is non-null, so the list follows
        // this order and skips ships with no slot entry. Every id must be a valid index into
        // slots.
        for (int i_ = 0; i_ < order.length; i_++) {
            int id = order[i_];
            ModelKey set;
            if ((set = game.gameState.slots[id]) != null) {
                items.add(set);
            }
        }
        // Index i of these headers, columnX[i] and the stat label each ship places at columnX[i]
        // all refer to the same stat, so the three must stay in step.
        String[] Strings = new String[9];
        // missions.scaleX is the base length unit for nearly every offset and size on this page.
        final float separation = GameController.resources.missions.scaleX;
        // Width handed to sections.init: the screen width less the panel's left edge and 0.45
        // units of margin.
        float width = GameController.resources.gameState.width - panel.leftEdgeX - (separation * .45f);
        label.setText(GameController.resources.activity.getString(R.string.ui_planet_tabs_title_shipyard_library));
        // The header row sits seven large-text heights below the title label.
        float envY = label.positionY - (GameController.resources.missions.largeText * 7);

        columnX = new float[9];
        float xOrigin = (separation * 1.6f);
        // The nine columns split the span from 1.6 units to 0.1 units short of the right edge. For
        // example, with scaleX 100 and width 1280, xOrigin is 160 and divisions is (1280 - 10 -
        // 160) / 9 = 123.3, so column 8 starts near 1146.7.
        float divisions = (GameController.resources.gameState.width - (separation * .1f) - xOrigin) / columnX.length;
        for (int i_ = 0; i_ < columnX.length; i_++) {
            columnX[i_] = xOrigin + (i_ * divisions);
        }
        Strings[0] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_fuelstoreuse).toUpperCase();
        Strings[1] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_shields).toUpperCase();
        Strings[2] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_hull).toUpperCase();
        Strings[3] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_armour).toUpperCase();
        // Spaces are stripped from the max-velocity header only, which keeps it one word wide.
        Strings[4] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_maxvel).toUpperCase().replace(" ", "");
        Strings[5] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_turn).toUpperCase();
        Strings[6] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_space).toUpperCase();
        Strings[7] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_mass).toUpperCase();
        Strings[8] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_power).toUpperCase();

        for (int i_ = 0; i_ < Strings.length; i_++) {
            // Headers use white text (-1) and are cached in batch 8, apart from the per-row
            // labels, which use batch 9.
            children_.add(GameUtil.createLabelWithSize(columnX[i_], envY, 9999, Strings[i_], -1, GameController.resources.missions.smallText).getOrCreateCache(8));
        }

        // Section wall drawn across the top half of the screen from the panel's left edge, then
        // turned 90 degrees.
        wallFrame = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.ui_section_wall, new Sprite3(true, GameController.resources.gameState.width / 2 + panel.leftEdgeX, GameController.resources.gameState.height - separation * .25f, -(separation * .6f)/2, GameController.resources.gameState.width / 2f, 3900, 1, 1, true, true), 28);
        wallFrame.rotation = 90;

        sections = new ScrollableSections();

        // Row geometry: boxHeight is 0.15 units and each row's posY is 1.5 boxHeight, for example
        // 15 and 22.5 when scaleX is 100.
        float boxHeight = separation * 0.15f;

        ArrayList<TargetLock> spriteIndices = new ArrayList<TargetLock>();
        if (items != null) for (int i_ = 0; i_ < items.size(); i_++) {
            ModelKey current = items.get(i_);
            SceneSettings displayShip = current.type;
            TargetLock backdrop = new TargetLock();
            // lockId is the row's position in listItems.
            backdrop.lockId = i_;

            ArrayList<SpriteNode> childs = backdrop.history;

            backdrop.posY = boxHeight * 1.5f;


            // Row background: the white texture tinted to RGB 50, 100, 137. It and the arrow icon
            // below are added with visible set to false.
            Sprite3 sec = (new Sprite3(true, GameController.resources.gameState.width - (separation * .45f), 0, (separation * .88f)/2, backdrop.posY, 3700, 1, 1, true, true));
            sec.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
            sec.color = GameUtil.packRgb(50, 100, 137);
            SpriteNode background = sec.getChild(18);
            background.visible = false;
            childs.add(background);

            SpriteNode icon = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.ui_selection_arrow, new Sprite3(true, GameController.resources.gameState.width - separation * .88f, 0, (separation * .1f), (separation * .1f), 3800, 1, 1, true, true), 17);
            icon.visible = false;
            childs.add(icon);

            float shipSize = ((separation * .65f));

            Texture i;
            Texture damage;
            // The prototype spec is shown with its own UI ship and damage textures instead of the
            // catalog ones.
            if (displayShip.id == ShipCatalog.prototypeSpec.id) {
                i = (GameController.resources.ui.findSlot(R.drawable.ship_asc_illuminator_ui));
                damage = (GameController.resources.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui));
            } else {
                i = displayShip.texture;
                damage = displayShip.damageTexture;
            }
            TexturedSprite ship = new TexturedSprite();
            ship.visible = true;
            ship.mode = 5;
            ship.mirrored = false;
            ship.positionX = shipSize;
            ship.positionY = 0;

            // Fits the ship to the row: boxHeight * 2 * scale / size, capped at scale * scaleX.
            // For example, boxHeight 15, size 60 and scale 1 give 15 / 30 = 0.5, well under the
            // cap of 100.
            ship.scale = boxHeight / (displayShip.size/(displayShip.scale * 2));
            if (ship.scale > displayShip.scale * GameController.resources.missions.scaleX) ship.scale = displayShip.scale * GameController.resources.missions.scaleX;
            ship.scaleY = ship.scale;
            ship.rotation = 0f;
            ship.alpha = 1f;
            ship.positionZ = 3850;
            ship.setTexture(i);
            // Slots 1 and 2 get black and slot 3 the damage texture. These must be set before
            // getOrCreateBatch, which copies the slot textures into the batch when it is first
            // created.
            ship.setTexture(GameController.resources.ui.findSlot(R.drawable.black), 1);
            ship.setTexture(GameController.resources.ui.findSlot(R.drawable.black), 2);
            ship.setTexture(damage, 3);
            childs.add(ship.getOrCreateBatch(12));
            // Thin divider line across the screen, drawn at -posY relative to the row.
            Sprite3 divider = (new Sprite3(true, GameController.resources.gameState.width / 2, -backdrop.posY, GameController.resources.gameState.width / 2, 0.5f, 3850, 1, 0.4f, true, true));
            divider.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
            childs.add(divider.getChild(17));

            // Level 3 entries get a small icon beside the ship. The same icon tile is repeated at
            // the end of onEnter beside the label taken from
            // ui_planet_shipyard_library_ownedlabel.
            if (current.level == 3) {
                Sprite3 unscanned = (new Sprite3(true, shipSize + boxHeight, backdrop.posY * 0.75f, (separation * .025f), (separation * .025f), 3870, 1, 1, true, true));
                unscanned.setTexture(GameController.resources.ui.findSlot(R.drawable.ui_planet_icons));
                float[] data = new float[12];
                GameUtil.fillTileUvsRows(14, 256, 64, data);
                unscanned.setTexCoords(data);
                childs.add(unscanned.getChild(17));
            }

            // The name sits 1.5 small-text heights above the row's centre line and the price the
            // same distance below it.
            float upOffset = (GameController.resources.missions.smallText * 1.5f);
            TextLabel addedLbl = new TextLabel();
            addedLbl.centerHorizontally = true;
            addedLbl.mode = 1;
            addedLbl.positionX = shipSize + (boxHeight * 1.75f);
            addedLbl.positionY = upOffset;
            addedLbl.scaleY = GameController.resources.missions.largeText;
            addedLbl.scale = GameController.resources.missions.largeText;
            addedLbl.lineHeight = GameController.resources.missions.largeText * 1.1f;
            addedLbl.positionZ = 3850;
            addedLbl.text = displayShip.name.replace(".", "");
            addedLbl.setTexture(GameController.resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            // The label returned by addLabelCache is reused for the price line, so every layout
            // field is set again.
            addedLbl = UiHelpers.addLabelCache(addedLbl, 9, childs);
            addedLbl.centerHorizontally = true;
            addedLbl.mode = 1;
            addedLbl.positionX = shipSize + (boxHeight * 1.75f);
            addedLbl.positionY = -upOffset;
            addedLbl.scaleY = GameController.resources.missions.smallText;
            addedLbl.scale = GameController.resources.missions.smallText;
            addedLbl.lineHeight = GameController.resources.missions.smallText * 1.1f;
            addedLbl.positionZ = 3850;
            // The price shows "??" when the entry is at level 1 or the ship has no price (-1);
            // otherwise it goes through formatMoney.
            addedLbl.text = (current.level == 1 || displayShip.price == -1) ? "??" : GameUtil.formatMoney(displayShip.price);
            addedLbl.setTexture(GameController.resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            addedLbl.color = textColor;
            childs.add(addedLbl.getOrCreateCache(9));

            // Level 1 entries get no stat columns and only the ship-not-scanned line.
            if (current.level != 1) {
                // The first column shows fuelStore over size, for example "40/60".
                String name = displayShip.fuelStore + "/" + displayShip.size;
                addedLbl = GameUtil.createLabelWithSize(columnX[0], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
                name = "" + (int)displayShip.shield;
                addedLbl = GameUtil.createLabelWithSize(columnX[1], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
                name = "" + (int)displayShip.hull;
                addedLbl = GameUtil.createLabelWithSize(columnX[2], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
                float avg = 0;
                // Rounded mean of the armour values: {10, 20, 25} gives 55 / 3 = 18.3, shown as
                // 18. An empty array gives 0 / 0 = NaN, which Math.round turns into 0.
                for (int j_ = 0; j_ < displayShip.armour.length; j_++) {
                    avg += displayShip.armour[j_];
                }
                avg = Math.round(avg / displayShip.armour.length);
                name = "" + (int)avg;
                addedLbl = GameUtil.createLabelWithSize(columnX[3], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
                name = "" + (int)displayShip.topSpeed;
                addedLbl = GameUtil.createLabelWithSize(columnX[4], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
                name = "" + (int)displayShip.turnRate;
                addedLbl = GameUtil.createLabelWithSize(columnX[5], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
                name = "" + (int)displayShip.cargoSpace;
                addedLbl = GameUtil.createLabelWithSize(columnX[6], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
                name = "" + (int)displayShip.maxMass;
                addedLbl = GameUtil.createLabelWithSize(columnX[7], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
                // The power plant, as the shipyard shows it: capacity (recharge per second), for
                // example "12 (0.50)". String.format uses the default locale, so the decimal mark
                // can be a comma.
                name = "" + (int)displayShip.combatRating + " (" + String.format("%.2f", displayShip.scale) + ")";
                addedLbl = GameUtil.createLabelWithSize(columnX[8], upOffset, 9999, name, -1, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));

                // every weapon mount takes 6 values, the first being its size class
                int[] counter = new int[6];
                // counter is indexed by each mount's size class, so that value must be 0 to 5.
                // Integer division ignores any values past the last full group of six.
                for (int w_ = 0; w_ < displayShip.hardpoints.length/6; w_++) {
                    counter[(int) displayShip.hardpoints[w_ * 6]]++;
                }
                // Names follow the counter indexes 0 to 5.
                String[] weaponTypes = {
                        GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_small),
                        GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_medium),
                        GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_large),
                        GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_small),
                        GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_torpedo),
                        GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_superheavy)
                };
                name = "";
                // Joins the non-zero counts in index order; for example, counts {2, 0, 1, 0, 0, 0}
                // give "2x " plus the small name, then ", 1x " plus the large name.
                for (int j_ = 0; j_ < counter.length; j_++) {
                    if (counter[j_] > 0) {
                        if (name.length() > 0) name += ", ";
                        name = UiHelpers.newBuilder(name).append(counter[j_]).append("x ").append(weaponTypes[j_]).toString();
                    }
                }
                // With no hardpoints at all the line reads the ui_survey_land_none string.
                if (name.length() == 0) name = GameController.resources.activity.getString(R.string.ui_survey_land_none);
                addedLbl = GameUtil.createLabelWithSize(columnX[0], -upOffset, 9999, GameController.resources.activity.getString(R.string.ui_planet_shipyard_library_weaponslabel) + " " + name, textColor, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
            } else {
                // The not-scanned text sits on the row's centre line at the first column.
                addedLbl = GameUtil.createLabelWithSize(columnX[0], 0, 9999, GameController.resources.activity.getString(R.string.ui_planet_shipyard_shipnotscanned), textColor, GameController.resources.missions.smallText);
                addedLbl.positionZ = 3850;
                childs.add(addedLbl.getOrCreateCache(9));
            }

            spriteIndices.add(backdrop);
        }

        // sections receives every row in listItems order together with the width computed above.
        sections.init(spriteIndices, width);

        // Label at the top-right corner, 0.2 units in from the right edge.
        children_.add(GameUtil.createLabelWithSize(GameController.resources.gameState.width - (separation * .2f), GameController.resources.gameState.height - (separation * .125f), 9999, GameController.resources.activity.getString(R.string.ui_planet_shipyard_library_ownedlabel), -1, GameController.resources.missions.smallText).getOrCreateCache(8));

        // Legend copy of the level-3 row icon, placed just left of the label above and drawn at a
        // higher z (3970).
        Sprite3 unscanned = (new Sprite3(true, GameController.resources.gameState.width-(separation * .27f), GameController.resources.gameState.height - (separation * .125f), (separation * .025f), (separation * .025f), 3970, 1, 1, true, true));
        unscanned.setTexture(GameController.resources.ui.findSlot(R.drawable.ui_planet_icons));
        float[] data = new float[12];
        GameUtil.fillTileUvsRows(14, 256, 64, data);
        unscanned.setTexCoords(data);
        children_.add(unscanned.getChild(17));
    }

    /**
     * Gives the inherited handler first claim. Otherwise it forwards down, move and up events for
     * pointer indexes 0 and 1 to sections and consumes them.
     */
    @Override public final boolean onTouch(MotionEvent event, float x__, float y__) {
        boolean dialogHandled;
        if ((dialogHandled = super.onTouch(event, x__, y__)) == false) {
            // Pointer index from the action's index bits; for example, a second finger going down
            // reports ACTION_POINTER_DOWN with index 1.
            int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            // Only the first two pointers are handled, and the index must be below
            // getPointerCount; anything else is left unconsumed.
            if (0 <= index && index < 2 && index <= event.getPointerCount() - 1) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        sections.onTouchDown(x__, y__, index, event);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        sections.onTouchMove(event, x__, y__);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        sections.onTouchUp(x__, y__, index, event);
                        return true;
                }
                // Other actions, such as cancel, are consumed without reaching sections.
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override public final void onReturn() {
    }

    /**
     * Relies on onEnter having created wallFrame and sections. The base update runs first, then
     * the scene's object manager, and the two child lists are ticked last.
     */
    @Override public final void update(long delta) {
        ArrayList<SpriteNode> children_ = extraChildren, children = this.children;
        super.update(delta);

        game.objectManager.onTime(delta);
        label.onTime(delta);
        wallFrame.onTime(delta);
        sections.onTime(delta);

        for (int i_ = 0; i_ < children.size(); i_++) {
            children.get(i_).onTime(delta);
        }
        for (int i_ = 0; i_ < children_.size(); i_++) {
            children_.get(i_).onTime(delta);
        }
    }

    @Override public final void onLeave() {
    }

    @Override public final void onExit() {
    }

    public ShipyardLibraryPage(GalacticGameScene parent, PlanetOverview backdrop) {
        super(parent, backdrop);
    }
}
