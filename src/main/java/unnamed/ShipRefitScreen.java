/*
 * Shows one fleet ship's outfit step: a button for each weapon hardpoint, naming the slot's size
 * and fitted weapon, plus a button for upgrades. onEnter builds the buttons, onTouch passes finger
 * releases to them, and update polls them each frame. When one fires, update pushes a
 * PlanetOutfitScreen or PlanetUpgradeScreen onto the saveData state stack, filled with rows that
 * rows merges from the market's stations and current holdings. onReturn rebuilds the buttons so
 * their captions show what the pushed screen changed.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * The fleet screen's Outfit step (the first commit calls it and holds no file for it): one button
 * a weapon slot of the ship, which opens PlanetOutfitScreen for that slot with the weapons
 * (category 1) on offer here and in the hold, and one that opens PlanetUpgradeScreen with the
 * upgrades (category 3) on offer here and fitted.
 */
public final class ShipRefitScreen extends TouchableHudElement {
    public FleetMember ship;
    public SceneSettings shipClass;
    public ArrayList itemList;
    public ArrayList itemPanels;
    public ArrayList slotPanels;
    public TouchSlider upgradesButton;

    public ShipRefitScreen(GalacticGameScene game, PlanetOverview input) {
        super(game, input);
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        GameContext ctx = GameController.resources;
        label.setText(ctx.activity.getString(R.string.ui_planet_tabs_title_outfit));
        int[] types = { R.string.ui_planet_shipyard_weapons_small, R.string.ui_planet_shipyard_weapons_medium,
                R.string.ui_planet_shipyard_weapons_large, R.string.ui_planet_shipyard_weapons_small,
                R.string.ui_planet_shipyard_weapons_torpedo, R.string.ui_planet_shipyard_weapons_superheavy };
        float w = ctx.missions.scaleX * 0.6f, h = ctx.missions.mediumText * 1.5f;
        float x = labelX + w, y = label.positionY - h * 4;
        // Each hardpoint takes six floats, and the first of them indexes types. So 12 floats give
        // two slot buttons, each placed 2.5 button heights below the last, with the upgrades
        // button below them all.
        for (int i = 0; i < shipClass.hardpoints.length / 6; i++, y -= h * 2.5f) {
            // A slot whose id is -1, or that lies beyond the fleet record's equipmentIds, shows
            // "-" as its weapon.
            int id = i < ship.equipmentIds.length ? ship.equipmentIds[i] : -1;
            ShopItem item = id == -1 ? null : ShipCatalog.upgrades[id];
            // slotPanels and itemPanels must already hold lists. button puts the caption label
            // into itemPanels and returns the touch button, which goes into slotPanels, so slot
            // i's button sits at index i for update.
            slotPanels.add(button(x, y, w, h, ctx.activity.getString(types[(int) shipClass.hardpoints[i * 6]])
                    + ": " + (item == null ? "-" : item.name)));
        }
        upgradesButton = button(x, y, w, h, ctx.activity.getString(R.string.ui_planet_outfit_editupgradestitle));
    }

    /** A button with its text, in the style of the overview's refuel buttons. */
    private TouchSlider button(float x, float y, float w, float h, String text) {
        GameContext ctx = GameController.resources;
        TouchSlider b = new TouchSlider();
        b.setup(ctx.ui.findSlot(R.drawable.button_mainmenu_small), null, x, y, w, h);
        TextLabel l = GameUtil.createLabel(x, y, 0, text, -1);
        l.centerHorizontally = true;
        itemPanels.add(UiHelpers.bindLabel(ctx.ui, R.drawable.font_lettergothicstd_large_white, l, 14));
        return b;
    }

    @Override
    public final boolean onTouch(MotionEvent event, float x, float y) {
        if (super.onTouch(event, x, y)) {
            return true;
        }
        // The pointer index comes from the action bits. Only releases of the first two pointers
        // reach the buttons, and every touch is reported as handled.
        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (index < 2 && index < event.getPointerCount() && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)) {
            for (int i = 0; i < slotPanels.size(); i++) {
                ((TouchSlider) slotPanels.get(i)).onTouch(x, y, index, event);
            }
            upgradesButton.onTouch(x, y, index, event);
        }
        return true;
    }

    @Override
    public final void update(long dt) {
        super.update(dt);
        input.background.onTime(dt);
        input.gridBackground.onTime(dt);
        label.onTime(dt);
        for (int i = 0; i < itemPanels.size(); i++) {
            ((SpriteNode) itemPanels.get(i)).onTime(dt);
        }
        upgradesButton.onTime(dt);
        ArrayList market = input.viewState.config.stations;
        for (int i = 0; i < slotPanels.size(); i++) {
            TouchSlider slot = (TouchSlider) slotPanels.get(i);
            slot.onTime(dt);
            // The first slot found active opens its screen, and the return keeps the upgrades
            // button from pushing a second screen in the same frame.
            if (slot.isActive()) {
                PlanetOutfitScreen outfit = new PlanetOutfitScreen(game, input);
                outfit.slot = 2;
                outfit.active = true;
                outfit.loadout = ship;
                outfit.shipDesign = shipClass;
                outfit.selectedSlot = i;
                outfit.actors = new ArrayList();
                outfit.slotSprites = new ArrayList();
                outfit.infoPanel = new PlanetPanel(0);
                // Weapons (category 1) are merged from the market and the game state's items,
                // while upgrades below use the ship's own upgrades.
                outfit.weaponSlots = rows(market, game.gameState.items, 1);
                GameController.resources.saveData.pushState(outfit);
                return;
            }
        }
        if (upgradesButton.isActive()) {
            PlanetUpgradeScreen rft = new PlanetUpgradeScreen(game, input);
            rft.slot = 2;
            rft.active = true;
            rft.outfit = ship;
            rft.ship = shipClass;
            rft.items = rows(market, ship.upgrades, 3);
            rft.controls = new ArrayList<>();
            rft.slotWidgets = new ArrayList<>();
            GameController.resources.saveData.pushState(rft);
        }
    }

    /** One row an item of the category: level = units on offer here, count = units the ship has. */
    private static ArrayList rows(ArrayList market, ArrayList owned, int category) {
        ArrayList rows = new ArrayList();
        for (ArrayList list : new ArrayList[] { market, owned }) {
            for (int i = 0; i < list.size(); i++) {
                CargoEntry e = (CargoEntry) list.get(i);
                if (e.commodity == null || e.commodity.category != category) {
                    continue;
                }
                Reward row = null;
                for (int j = 0; j < rows.size(); j++) {
                    // Rows are matched by item identity, so an item found in both lists is added
                    // up in a single row.
                    if (((Reward) rows.get(j)).item == e.commodity) {
                        row = (Reward) rows.get(j);
                    }
                }
                if (row == null) {
                    rows.add(row = new Reward());
                    row.item = e.commodity;
                }
                // Market amounts add to level and owned amounts to count. For example, 2 on offer
                // and 1 owned give one row with level 2 and count 1. Entries with no commodity or
                // another category are skipped, and empty lists give no rows.
                if (list == market) {
                    row.level += e.amount;
                } else {
                    row.count += e.amount;
                }
            }
        }
        return rows;
    }

    @Override
    public final void onLeave() {
    }

    @Override
    public final void onReturn() {
        // back from a slot or the upgrades: the buttons show the slots as they are now
        slotPanels.clear();
        itemPanels.clear();
        // onEnter appends to both lists and replaces upgradesButton, so without the clears above,
        // the old slot buttons would stay and could fire again.
        onEnter();
    }

    @Override
    public final void onExit() {
    }
}
