/*
 * Runs the shipyard tab of a planet screen. On entry it ages and restocks the planet's ship
 * listings, saves them when they changed, and lays out a ship list, stat rows and buttons, most of
 * them hidden. Each update ticks its sprites and cycles the weapon-arc highlights. When the list
 * reports a new selection, the update fills the rows and decides whether buy and trade-in are
 * offered. A press opens a confirmation dialog, and the pending flags carry the choice to the
 * first update after the dialog closes. selectedShip, shipPrice and tradeInValue carry the chosen
 * ship and its prices from that selection to the purchase.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class PlanetShipyardTab extends TouchableHudElement {

    public TouchSlider buyButton;
    public TouchSlider tradeInButton;
    public TouchSlider shipLibraryButton;
    public TouchSlider garageButton;
    public TouchSlider overviewButton;

    /**
     * Raised when the buy dialog opens. The first update after the dialog closes keeps it only if
     * the dialog's pressedRight is set, and clears it once the purchase step has run.
     */
    public boolean buyPending;
    /**
     * Same flow as buyPending, but for the trade-in dialog. When it survives the dialog, the
     * purchase replaces fleet unit 0 instead of adding a ship.
     */
    public boolean tradeInPending;
    /**
     * Value of the selected listing at factor 1.0, set on each selection. It feeds the cost label,
     * the affordability test and the credits taken on purchase.
     */
    public int shipPrice;
    /**
     * Value of the current player ship's spawnData at factor 0.6, set on each selection. It is
     * subtracted from shipPrice when trading in.
     */
    public int tradeInValue;

    public TextSprite buyLabel;
    public TextSprite tradeInLabel;
    public TextSprite shipLibraryLabel;
    public TextSprite garageLabel;

    public TextSprite availableCreditsLabel;

    /**
     * Dark backing panel of the tab. Most of the layout in onEnter is measured from its positionX
     * and scale; positionX + scale is taken as its right side.
     */
    public SpriteNode mainPanel;
    /**
     * Holds the top border line of the tab box above the overview and key-stats labels. Selection
     * reads its positionY to place the StatusBars.
     */
    public SpriteNode centerPanel;
    /**
     * Left border line of the tab box; hidden until a ship is selected.
     */
    public SpriteNode leftPanel;
    /**
     * Right border line of the tab box; hidden until a ship is selected.
     */
    public SpriteNode rightPanel;
    /**
     * Bottom border line of the tab box, two tab heights below its top.
     */
    public SpriteNode bottomLine;
    /**
     * Large picture of the selected ship. Its position is also the origin from which every mount
     * icon and arc line is offset.
     */
    public ShotEmitter shipImage;

    public TextSprite descriptionLabel;
    public TextSprite keyStatsTab;
    public TextSprite overviewTab;
    public TextSprite overviewDescription;

    public TextSprite classLabel;
    public TextSprite classValue;

    public TextSprite fuelStoreLabel;
    public TextSprite fuelStoreValue;

    public TextSprite weaponsLabel;
    public TextSprite weaponsValue;
    public TextSprite weaponsValueTwo;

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

    public TextSprite spaceLabel;
    public TextSprite spaceValue;

    public TextSprite massLabel;
    public TextSprite massValue;

    public TextSprite armourLabel;
    public TextSprite armourValue;

    public TextSprite powerPlantLabel;
    public TextSprite powerPlantValue;

    public TextSprite restrictionsTitle;
    public TextSprite restrictionsLabel;

    public TextSprite costTitle;
    public TextSprite costLabel;

    public TextSprite conditionTitle;
    public TextSprite conditionValue;

    /**
     * Scrolling list of listings on the right. update takes its selectedSection and sets it back
     * to null, so each tap is handled once.
     */
    public ScrollableSections scrollSections;

    /**
     * Every sprite onEnter creates for the right-hand panel; update ticks each one every frame.
     * onEnter adds to this list without creating it, so it must already exist when onEnter runs.
     */
    public ArrayList mainWidgets;
    /**
     * Mount icons and arc lines of the selected ship. It is cleared and refilled on each new
     * selection and ticked every frame.
     */
    public ArrayList shipOverlays;

    /**
     * Milliseconds left until the next step of the arc highlight cycle; it counts down only while
     * shipIndicators exists.
     */
    public int scrollTimer;
    /**
     * Index in shipIndicators of the mount lit most recently during the one-at-a-time round.
     */
    public int cycleIndex;
    /**
     * 0 while mounts light one after another; 1 for the single step that lights all mounts
     * together and holds them for 9000 ms.
     */
    public int cycleRound;

    /**
     * Status bars of the selected ship, rebuilt on each selection; null until the first one, so
     * update checks it before ticking.
     */
    public StatusBars shipRender;

    public FleetMember selectedShip;
    /**
     * List row currently highlighted. Entries 0 and 1 of its history are the row background and
     * arrow that buildShipList adds first.
     */
    public TargetLock selectedPanel;
    /**
     * Text now shown in shipyardDescriptionLabel. It is kept so the next selection can measure how
     * much the wrapped height changes.
     */
    public String shipyardDescription;
    public TextSprite shipyardDescriptionLabel;

    /**
     * true shows the key-stats rows, false the overview rows. It starts false, so the first
     * selection shows the overview, and the choice carries over to later selections.
     */
    public boolean buyMode;
    /**
     * One list per mount holding that mount's arc sprites, in hardpoint order; update fades them
     * and lights them in turn.
     */
    public ArrayList shipIndicators;

    /**
     * Filled rectangle behind the active tab label; setBuyMode moves it under the key-stats or
     * overview label.
     */
    public SpriteNode keyStatsPanel;

    public PlanetShipyardTab(GalacticGameScene game, PlanetOverview input) {
        super(game, input);
    }

    /**
     * Shared setup for the tab's text: a word-wrapped label in the medium text size, at depth
     * 4005, with the large white font. Callers turn it into a sprite with getOrCreateCache(9).
     */
    public static TextLabel createLabel(float x, float y, float maxWidth, String text, int color) {
        TextLabel label = new TextLabel();
        label.visible = true;
        label.mode = 1;
        label.positionX = x;
        label.positionY = y;
        GameContext context = GameController.resources;
        float textSize = context.missions.mediumText;
        label.scaleY = textSize;
        label.scale = textSize;
        label.lineHeight = textSize * 1.05F;
        label.positionZ = 4005.0F;
        label.maxWidth = maxWidth;
        label.wordWrap = true;
        label.text = text;
        label.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        // -1 keeps the builder's default color
        if (color != -1) {
            label.color = color;
        }
        return label;
    }

    @Override
    public final void onEnter() {
        ArrayList widgets = this.mainWidgets;
        super.onEnter();
        PlanetOverview input = this.input;
        RingsBackdrop playerData = input.viewState;
        Planet planet = playerData.config;
        GalacticGameScene game = this.game;

        // Ships that have been listed for more than 14 days leave the market
        int day = game.gameState.day;
        // Walks backwards so that remove(i) never shifts an unvisited listing into the current
        // index.
        for (int i = planet.buildings.size() - 1; i >= 0; i--) {
            // A listing's level holds the day it was listed. On day 30, a ship listed on day 15
            // goes (30 - 15 = 15 > 14), while one listed on day 16 stays.
            if (day - ((FleetMember) planet.buildings.get(i)).level > 14) {
                planet.buildings.remove(i);
                // isHidden serves as the planet's changed mark here; when it is set, the planet is
                // saved further down.
                planet.isHidden = true;
            }
        }

        int listingDay = game.gameState.day;
        // Seeded with the day, so the 0 to 2 extra ships drawn below come out the same for every
        // visit on that day.
        Random random = new Random(listingDay);
        int cooldown = planet.cooldown - 1;
        // Target stock is cooldown - 1 plus the random 0 to 2, minus the listings already present.
        // With cooldown 5, three listings and a roll of 1: 1 + 4 - 3 = 2 new ships; a negative
        // result means none.
        int newShipCount = random.nextInt(3) + cooldown - planet.buildings.size();
        if (newShipCount < 0) {
            newShipCount = 0;
        }
        for (int n = 0; n < newShipCount; n++) {
            GridPoint entry;
            boolean neverDamaged;
            int sameTypeCount;
            int sameTypePrice;
            // Draws trader entries until one passes both tests below. Each candidate comes from
            // the shared GameUtil.random, so which ships appear is not fixed by the day seed.
            while (true) {
                ArrayList traders = planet.traders;
                Random rng = GameUtil.random;
                entry = (GridPoint) UiHelpers.pickRandom(traders, rng);
                int type = entry.column;
                // Ships of these two classes skip every kind of wear further down.
                neverDamaged = type == ShipCatalog.prototypeSpec.id || type == ShipCatalog.hermesPlayerShip.id;
                // A candidate is dropped on a 1 in 10 roll, and also when a 0 to 99 roll exceeds
                // its row. Row works as a weight: row 30 survives the second test 31 times in 100,
                // about 28 in 100 overall.
                if (rng.nextInt(10) == 1 || rng.nextInt(100) > entry.row) {
                    continue;
                }
                sameTypeCount = 0;
                sameTypePrice = 0;
                // Counts the listings of the same class and keeps the value of the last one found;
                // this value decides below whether the new copy is worn.
                for (int i9 = 0; i9 < planet.buildings.size(); i9++) {
                    if (((FleetMember) planet.buildings.get(i9)).typeIndex == entry.column) {
                        sameTypeCount++;
                        sameTypePrice = ((FleetMember) planet.buildings.get(i9)).getValue(1.0F);
                    }
                }
                // A class is accepted only while at most one copy is listed, so this loop lists no
                // class a third time.
                if (sameTypeCount <= 1) {
                    break;
                }
            }

            SceneSettings shipClass = ShipCatalog.shipTypes[entry.column];
            FleetMember fleetMember = new FleetMember();
            fleetMember.typeIndex = entry.column;
            // Modules start at a quarter of the hull, truncated: hull 400 gives 100.
            // getConditionText later measures wear against the same figure.
            fleetMember.slots = ShipCatalog.defaultModules((int) (shipClass.hull * 0.25F));
            fleetMember.ammoLevels = new float[shipClass.armour.length];
            for (int i9 = 0; i9 < shipClass.armour.length; i9++) {
                fleetMember.ammoLevels[i9] = shipClass.armour[i9];
            }
            // Planets of planetType 27 wear their second-hand stock more often, with a 70 instead
            // of a 30 chance.
            int baseChance = planet.planetType == 27 ? 70 : 30;
            // Classes whose names carry one of the four faction tags use a 10 chance instead,
            // whatever the planet type.
            int enchantChance = !shipClass.name.contains("F.E.R.") && !shipClass.name.contains("T.A.")
                    && !shipClass.name.contains("O.S.C.") && !shipClass.name.contains("I.M.") ? baseChance : 10;
            if (sameTypeCount > 0) {
                // For a second copy of a class, the new ship, still unworn, is compared with the
                // listed one. If the listed copy is at full value, the new one is always worn
                // (100); if not, it is never worn (-1). Since nextInt(100) yields 0 to 99, 100
                // always passes and -1 never does.
                enchantChance = sameTypePrice == fleetMember.getValue(1.0F) ? 100 : -1;
            }
            int wearChance = neverDamaged ? -1 : enchantChance;
            Random rng = GameUtil.random;
            // With a chance of 30 the test passes for rolls 0 to 30, that is 31 times in 100.
            if (rng.nextInt(100) <= wearChance) {
                // Each flag that comes up true adds a further wear pass to the armour and modules
                // below.
                boolean nextBoolean = rng.nextBoolean();
                boolean nextBoolean1 = rng.nextBoolean();
                for (int i9 = 0; i9 < fleetMember.ammoLevels.length; i9++) {
                    float[] health = fleetMember.ammoLevels;
                    float value = health[i9];
                    // Each armour cell first drops to a random share of itself. For example, 100
                    // at a draw of 0.5 becomes 50, then 37.5 and 28.125 when both flags are set;
                    // if either flag is set, a coin flip can also zero the cell.
                    health[i9] = GameUtil.random.nextFloat() * value;
                    if (nextBoolean) {
                        fleetMember.ammoLevels[i9] *= 0.75F;
                    }
                    if (nextBoolean1) {
                        fleetMember.ammoLevels[i9] *= 0.75F;
                    }
                    if ((nextBoolean || nextBoolean1) && GameUtil.random.nextBoolean()) {
                        fleetMember.ammoLevels[i9] = 0.0F;
                    }
                }
                // Wear kind 3 leaves the modules alone. Kind 2 damages one to three random
                // modules, and the same module can be hit twice. Kinds 0 and 1 wear every module.
                int wearKind = GameUtil.random.nextInt(4);
                if (wearKind <= 2) {
                    if (wearKind == 2) {
                        int damagedCount = GameUtil.random.nextInt(3) + 1;
                        for (int i10 = 0; i10 < damagedCount; i10++) {
                            int index = GameUtil.random.nextInt(fleetMember.slots.length);
                            Subsystem module = fleetMember.slots[index];
                            float durability = module.level;
                            // Leaves a module with 40% to 90% of its level. At level 100 and a
                            // draw of 0.5: (0.25 + 0.4) * 100 = 65.
                            module.level = (int) ((GameUtil.random.nextFloat() * 0.5F + 0.4F) * durability);
                        }
                    } else {
                        Subsystem[] modules = fleetMember.slots;
                        for (int i10 = 0; i10 < modules.length; i10++) {
                            Subsystem module = modules[i10];
                            float durability = module.level;
                            // Every module drops to a random share of its level, and each set flag
                            // gives a further coin flip that halves it.
                            module.level = (int) (durability * GameUtil.random.nextFloat());
                            if (nextBoolean && GameUtil.random.nextBoolean()) {
                                fleetMember.slots[i10].level /= 2;
                            }
                            if (nextBoolean1 && GameUtil.random.nextBoolean()) {
                                fleetMember.slots[i10].level /= 2;
                            }
                        }
                        if (nextBoolean) {
                            Random rng2 = GameUtil.random;
                            int index = rng2.nextInt(modules.length);
                            // Each set flag lowers one random module's scale to 0.75 half the
                            // time, otherwise to 0.5 or 0.25. getConditionText counts scales below
                            // 1.0 as wear.
                            fleetMember.slots[index].scale = rng2.nextBoolean() ? 0.75F
                                    : rng2.nextBoolean() ? 0.5F : 0.25F;
                        }
                        if (nextBoolean1) {
                            Random rng2 = GameUtil.random;
                            int index = rng2.nextInt(fleetMember.slots.length);
                            fleetMember.slots[index].scale = rng2.nextBoolean() ? 0.75F
                                    : rng2.nextBoolean() ? 0.5F : 0.25F;
                        }
                    }
                }
            }
            // The listing day can land up to 13 days ahead of today, which delays expiry. Listed
            // on day 30 with an offset of 10, the level is 40 and the ship leaves once the day
            // passes 54.
            fleetMember.level = GameUtil.random.nextInt(14) + listingDay;
            planet.buildings.add(fleetMember);
            planet.isHidden = true;
        }

        // Must run before buildShipList, because each list row keeps its index in buildings as
        // lockId and selection looks the ship up by that index.
        Collections.sort(planet.buildings, new ItemComparator(2));

        if (playerData.config.isHidden) {
            GameDatabase.getInstance().savePlanet(playerData.config);
        }
        boolean discovered = false;
        for (int i = 0; i < playerData.config.buildings.size(); i++) {
            FleetMember listed = (FleetMember) playerData.config.buildings.get(i);
            // Records every listed class with mode 1. The OR keeps whether any call returned true,
            // so refreshFleetLinks runs at most once.
            discovered |= game.gameState.recordSlot(listed.typeIndex, 1, listed.variant);
        }
        if (discovered) {
            game.refreshFleetLinks();
        }

        GameContext context = GameController.resources;
        // missions.scaleX serves as the layout unit for the list width, the gaps and the button
        // size throughout.
        float listWidth = context.missions.scaleX;
        // Width left for the panel between its left edge and the list, which is 0.45 units wide.
        // The backing sprite is then centred a quarter of that width right of the edge.
        float panelWidth = context.gameState.width - this.panel.leftEdgeX - 0.45F * listWidth;
        float sectionWidth = panelWidth / 4.0F;
        Sprite3 panelData = new Sprite3(false, this.panel.leftEdgeX + sectionWidth, context.gameState.height / 2.0F,
                sectionWidth, context.gameState.width / 2.0F, -4800.0F, 1, 0.6F, true, true);
        panelData.setTexture(context.ui.findSlot(R.drawable.white));
        panelData.color = GameUtil.packRgb(8, 16, 22);
        this.mainPanel = panelData.getChild(12);
        this.label.setText(context.activity.getString(R.string.ui_planet_tabs_title_shipyard));
        // The placeholder text starts six medium lines below the title; selection hides it.
        float descriptionY = this.label.positionY - context.missions.mediumText * 6;
        TextLabel descriptionData = new TextLabel();
        descriptionData.visible = true;
        descriptionData.mode = 1;
        descriptionData.positionX = this.labelX;
        descriptionData.positionY = descriptionY;
        float textSize = context.missions.mediumText;
        descriptionData.scaleY = textSize;
        descriptionData.scale = textSize;
        descriptionData.lineHeight = textSize * 1.05F;
        descriptionData.positionZ = 4005.0F;
        // Wrap width is the panel's full width, twice its scale, less an icon margin on each side.
        // The other left-column rows reuse this width.
        descriptionData.maxWidth = this.mainPanel.scale * 2.0F - this.iconScale * 2.0F;
        descriptionData.wordWrap = true;
        descriptionData.text = context.activity.getString(R.string.ui_planet_shipyard_description);
        descriptionData.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        descriptionData.color = this.textColor;
        this.descriptionLabel = descriptionData.getOrCreateCache(9);
        // Vertical step from a header to its value row, 2.2 text heights. sectionGap below is two
        // of these between overview sections.
        float rowStep = descriptionData.scaleY * 2.2F;
        this.scrollSections = new ScrollableSections();
        ArrayList shipList = buildShipList();
        float listInnerWidth = listWidth * 0.9F;
        this.scrollSections.init(shipList, listInnerWidth);

        TextLabel creditsData = new TextLabel();
        creditsData.visible = true;
        creditsData.mode = 1;
        SpriteNode panel = this.mainPanel;
        // Credits sit 0.1 units right of the panel's right side and 1.5 lines below the top of the
        // screen, wrapping before the list area.
        float creditsX = creditsData.positionX = 0.1F * listWidth + (panel.positionX + panel.scale);
        float creditsSize = context.missions.mediumText;
        creditsData.positionY = context.gameState.height - creditsSize * 1.5F;
        creditsData.scaleY = creditsSize;
        creditsData.scale = creditsSize;
        creditsData.lineHeight = creditsSize * 1.1F;
        creditsData.positionZ = 4005.0F;
        creditsData.maxWidth = context.gameState.width - creditsX - 0.95F * listWidth;
        creditsData.wordWrap = true;
        creditsData.text = "";
        creditsData.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        creditsData.color = this.textColor;
        (this.availableCreditsLabel = creditsData.getOrCreateCache(14)).setText(context.activity.getString(
                R.string.ui_planet_available_credits, GameUtil.formatMoney(game.gameState.credits)));
        widgets.add(this.availableCreditsLabel);

        float titleY = this.label.positionY;
        int lineSize = context.missions.mediumText;
        // The tab box starts four lines below the title.
        float tabTop = titleY - lineSize * 4;
        float tabOffset = this.mainPanel.positionX - this.labelX;
        float lineSizeF = lineSize;
        float tabWidth = tabOffset + lineSizeF;
        float tabHeight = lineSizeF * 2.5F;
        // Sprite positions are centres and sizes are half extents, as the box shows. The side
        // lines, centred at tabY with half-height tabHeight, run from tabTop down to bottomLineY,
        // which is tabTop minus twice tabHeight.
        Sprite3 topLineData = new Sprite3(true, this.mainPanel.positionX, tabTop, tabWidth, 1.0F, -4700.0F, 1, 1.0F, true, true);
        SpriteNode topLine = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, topLineData, 28);
        this.centerPanel = topLine;
        topLine.visible = false;
        widgets.add(topLine);
        float tabY = tabTop - tabHeight;
        Sprite3 leftLineData = new Sprite3(true, this.mainPanel.positionX - tabWidth, tabY, 1.0F, tabHeight, -4700.0F, 1, 1.0F, true,
                true);
        SpriteNode leftLine = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, leftLineData, 28);
        this.leftPanel = leftLine;
        leftLine.visible = false;
        widgets.add(leftLine);
        Sprite3 rightLineData = new Sprite3(true, this.mainPanel.positionX + tabWidth, tabY, 1.0F, tabHeight, -4700.0F, 1, 1.0F,
                true, true);
        SpriteNode rightLine = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, rightLineData, 28);
        this.rightPanel = rightLine;
        rightLine.visible = false;
        widgets.add(rightLine);
        float tabCenterX = this.mainPanel.positionX;
        float halfTab = tabWidth / 2.0F;
        // The overview label is centred on the box's left half and the key-stats label on its
        // right half.
        TextLabel overviewTabData = createLabel(tabCenterX - halfTab, tabY, 9999.0F,
                context.activity.getString(R.string.ui_planet_shipyard_overview), -1);
        overviewTabData.centerHorizontally = true;
        TextSprite overview = overviewTabData.getOrCreateCache(9);
        this.overviewTab = overview;
        overview.visible = false;
        widgets.add(overview);
        TextLabel keyStatsTabData = createLabel(this.mainPanel.positionX + halfTab, tabY, 9999.0F,
                context.activity.getString(R.string.ui_planet_shipyard_keystats), -1);
        keyStatsTabData.centerHorizontally = true;
        TextSprite keyStats = keyStatsTabData.getOrCreateCache(9);
        this.keyStatsTab = keyStats;
        keyStats.visible = false;
        widgets.add(keyStats);
        // Starts under the key-stats half; setBuyMode moves it to whichever label matches the
        // mode.
        Sprite3 highlightData = new Sprite3(true, this.mainPanel.positionX + halfTab, tabY, halfTab, tabHeight, -4780.0F, 1, 1.0F,
                true, true);
        highlightData.setTexture(context.ui.findSlot(R.drawable.white));
        highlightData.color = GameUtil.packRgb(50, 100, 137);
        SpriteNode highlight = highlightData.getChild(28);
        this.keyStatsPanel = highlight;
        highlight.visible = false;
        widgets.add(highlight);
        (this.overviewButton = new TouchSlider()).setup(context.ui.findSlot(R.drawable.black), new float[12],
                this.mainPanel.positionX, tabY, tabWidth, tabHeight);
        this.overviewButton.enabled = false;
        float doubleTab = tabHeight * 2.0F;
        float bottomLineY = tabTop - doubleTab;
        Sprite3 bottomLineData = new Sprite3(true, this.mainPanel.positionX, bottomLineY, tabWidth, 1.0F, -4700.0F, 1, 1.0F, true,
                true);
        SpriteNode bottom = UiHelpers.bindSpriteTexture(context.ui, R.drawable.white, bottomLineData, 28);
        this.bottomLine = bottom;
        bottom.visible = false;
        widgets.add(bottom);

        // Overview rows begin four lines below the tab box, with the header first and its text a
        // rowStep lower.
        float overviewY = bottomLineY - context.missions.mediumText * 4;
        TextSprite overviewText = createLabel(this.labelX, overviewY,
                this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_overview_description), -1).getOrCreateCache(9);
        this.overviewDescription = overviewText;
        overviewText.visible = false;
        widgets.add(overviewText);
        float shipyardY = overviewY - rowStep;
        TextLabel shipyardData = createLabel(this.labelX, shipyardY,
                this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_description), this.textColor);
        this.shipyardDescriptionLabel = shipyardData.getOrCreateCache(9);
        this.shipyardDescription = context.activity.getString(R.string.ui_planet_shipyard_description);
        SpriteNode shipyardLabel = this.shipyardDescriptionLabel;
        shipyardLabel.visible = false;
        widgets.add(shipyardLabel);
        float sectionGap = rowStep * 2.0F;
        // Puts the condition header below the wrapped height of the placeholder description.
        // Selection shifts the rows from here down when that description is replaced.
        float conditionY = shipyardY - (shipyardData.measureWrappedHeight(shipyardData.text, context.gameState.width,
                shipyardData.positionX, shipyardData.positionY) + sectionGap);
        TextSprite conditionHeader = createLabel(this.labelX, conditionY,
                this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_condition), -1).getOrCreateCache(9);
        this.conditionTitle = conditionHeader;
        conditionHeader.visible = false;
        widgets.add(conditionHeader);
        float conditionValueY = conditionY - rowStep;
        TextSprite condition = createLabel(this.labelX, conditionValueY,
                this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, getConditionText(null), this.textColor).getOrCreateCache(9);
        this.conditionValue = condition;
        condition.visible = false;
        widgets.add(condition);
        float restrictionsY = conditionValueY - sectionGap;
        TextSprite restrictionsHeader = createLabel(this.labelX, restrictionsY,
                this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_restrictions), -1).getOrCreateCache(9);
        this.restrictionsTitle = restrictionsHeader;
        restrictionsHeader.visible = false;
        widgets.add(restrictionsHeader);
        float restrictionsValueY = restrictionsY - rowStep;
        TextSprite restrictions = createLabel(this.labelX, restrictionsValueY,
                this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_restrictions_none), this.textColor).getOrCreateCache(9);
        this.restrictionsLabel = restrictions;
        restrictions.visible = false;
        widgets.add(restrictions);
        float costY = restrictionsValueY - sectionGap;
        TextSprite costHeader = createLabel(this.labelX, costY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_cost), -1).getOrCreateCache(9);
        this.costTitle = costHeader;
        costHeader.visible = false;
        widgets.add(costHeader);
        TextSprite cost = createLabel(this.labelX, costY - rowStep, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                GameUtil.formatMoney(9999999), this.textColor).getOrCreateCache(9);
        this.costLabel = cost;
        cost.visible = false;
        widgets.add(cost);

        float listLeft = context.gameState.width - listInnerWidth;
        SpriteNode imagePanel = this.mainPanel;
        // The ship picture is centred between the panel's right side and the list's left edge, at
        // mid-height. Its real texture and scale arrive with the first selection.
        float imageX = (imagePanel.positionX + imagePanel.scale + listLeft) / 2.0F;
        TexturedSprite imageData = new TexturedSprite();
        imageData.visible = true;
        imageData.mode = 5;
        imageData.mirrored = false;
        imageData.positionX = imageX;
        imageData.positionY = context.gameState.height / 2.0F;
        imageData.scale = 128.0F;
        imageData.scaleY = 128.0F;
        imageData.rotation = 0.0F;
        imageData.alpha = 1.0F;
        imageData.positionZ = -4950.0F;
        imageData.setTexture(context.ui.findSlot(R.drawable.black), 1);
        imageData.setTexture(context.ui.findSlot(R.drawable.black), 2);
        ShotEmitter image = imageData.getOrCreateBatch(25);
        this.shipImage = image;
        image.visible = false;
        widgets.add(image);

        float statsTitleY = this.label.positionY;
        float statsGap = context.missions.mediumText * 4;
        // Key stats begin below the title, four lines, the whole tab box (twice tabHeight) and
        // four more lines down.
        float statsY = statsTitleY - statsGap - doubleTab - statsGap;
        float leftX = this.labelX;
        // The right stat column starts 0.75 units right of the left one.
        float rightX = listWidth * 0.75F + leftX;
        TextSprite classHeader = createLabel(leftX, statsY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_class), -1).getOrCreateCache(9);
        this.classLabel = classHeader;
        classHeader.visible = false;
        widgets.add(classHeader);
        TextSprite fuelHeader = createLabel(rightX, statsY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_fuelstoreuse), -1).getOrCreateCache(9);
        this.fuelStoreLabel = fuelHeader;
        fuelHeader.visible = false;
        widgets.add(fuelHeader);
        float classValueY = statsY - rowStep;
        TextSprite classText = createLabel(leftX, classValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "",
                this.textColor).getOrCreateCache(9);
        this.classValue = classText;
        classText.visible = false;
        widgets.add(classText);
        TextSprite fuelText = createLabel(rightX, classValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "",
                this.textColor).getOrCreateCache(9);
        this.fuelStoreValue = fuelText;
        fuelText.visible = false;
        widgets.add(fuelText);
        // Each stat pair sits 1.5 rowSteps below the previous value row.
        float groupStep = 1.5F * rowStep;
        float turnY = classValueY - groupStep;
        TextSprite turnHeader = createLabel(leftX, turnY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_turnrate), -1).getOrCreateCache(9);
        this.turnRateLabel = turnHeader;
        turnHeader.visible = false;
        widgets.add(turnHeader);
        TextSprite accelHeader = createLabel(rightX, turnY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_accel), -1).getOrCreateCache(9);
        this.accelLabel = accelHeader;
        accelHeader.visible = false;
        widgets.add(accelHeader);
        float turnValueY = turnY - rowStep;
        TextSprite turnText = createLabel(leftX, turnValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "",
                this.textColor).getOrCreateCache(9);
        this.turnRateValue = turnText;
        turnText.visible = false;
        widgets.add(turnText);
        TextSprite accelText = createLabel(rightX, turnValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "",
                this.textColor).getOrCreateCache(9);
        this.accelValue = accelText;
        accelText.visible = false;
        widgets.add(accelText);
        float velocityY = turnValueY - groupStep;
        TextSprite velocityHeader = createLabel(leftX, velocityY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_maxvel), -1).getOrCreateCache(9);
        this.maxVelLabel = velocityHeader;
        velocityHeader.visible = false;
        widgets.add(velocityHeader);
        TextSprite powerHeader = createLabel(rightX, velocityY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_powerplant), -1).getOrCreateCache(9);
        this.powerPlantLabel = powerHeader;
        powerHeader.visible = false;
        widgets.add(powerHeader);
        float velocityValueY = velocityY - rowStep;
        TextSprite velocityText = createLabel(leftX, velocityValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                "", this.textColor).getOrCreateCache(9);
        this.maxVelValue = velocityText;
        velocityText.visible = false;
        widgets.add(velocityText);
        TextSprite powerText = createLabel(rightX, velocityValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                "", this.textColor).getOrCreateCache(9);
        this.powerPlantValue = powerText;
        powerText.visible = false;
        widgets.add(powerText);
        float shieldsY = velocityValueY - groupStep;
        TextSprite shieldsHeader = createLabel(leftX, shieldsY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_shields), -1).getOrCreateCache(9);
        this.shieldsLabel = shieldsHeader;
        shieldsHeader.visible = false;
        widgets.add(shieldsHeader);
        TextSprite hullHeader = createLabel(rightX, shieldsY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_hull), -1).getOrCreateCache(9);
        this.hullLabel = hullHeader;
        hullHeader.visible = false;
        widgets.add(hullHeader);
        float shieldsValueY = shieldsY - rowStep;
        TextSprite shieldsText = createLabel(leftX, shieldsValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                "", this.textColor).getOrCreateCache(9);
        this.shieldsValue = shieldsText;
        shieldsText.visible = false;
        widgets.add(shieldsText);
        TextSprite hullText = createLabel(rightX, shieldsValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "",
                this.textColor).getOrCreateCache(9);
        this.hullValue = hullText;
        hullText.visible = false;
        widgets.add(hullText);
        float spaceY = shieldsValueY - groupStep;
        TextSprite spaceHeader = createLabel(leftX, spaceY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_space), -1).getOrCreateCache(9);
        this.spaceLabel = spaceHeader;
        spaceHeader.visible = false;
        widgets.add(spaceHeader);
        TextSprite massHeader = createLabel(rightX, spaceY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_mass), -1).getOrCreateCache(9);
        this.massLabel = massHeader;
        massHeader.visible = false;
        widgets.add(massHeader);
        float spaceValueY = spaceY - rowStep;
        TextSprite spaceText = createLabel(leftX, spaceValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "",
                this.textColor).getOrCreateCache(9);
        this.spaceValue = spaceText;
        spaceText.visible = false;
        widgets.add(spaceText);
        TextSprite massText = createLabel(rightX, spaceValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "",
                this.textColor).getOrCreateCache(9);
        this.massValue = massText;
        massText.visible = false;
        widgets.add(massText);
        float armourY = spaceValueY - groupStep;
        TextSprite armourHeader = createLabel(leftX, armourY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_armourprofile), -1).getOrCreateCache(9);
        this.armourLabel = armourHeader;
        armourHeader.visible = false;
        widgets.add(armourHeader);
        float armourValueY = armourY - rowStep;
        TextSprite armourText = createLabel(leftX, armourValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "",
                this.textColor).getOrCreateCache(9);
        this.armourValue = armourText;
        armourText.visible = false;
        widgets.add(armourText);
        float weaponsY = armourValueY - groupStep;
        TextSprite weaponsHeader = createLabel(leftX, weaponsY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                context.activity.getString(R.string.ui_planet_shipyard_weapons), -1).getOrCreateCache(9);
        this.weaponsLabel = weaponsHeader;
        weaponsHeader.visible = false;
        widgets.add(weaponsHeader);
        float weaponsValueY = weaponsY - rowStep;
        TextSprite weaponsText = createLabel(leftX, weaponsValueY, this.mainPanel.scale * 2.0F - this.iconScale * 2.0F,
                "", this.textColor).getOrCreateCache(9);
        this.weaponsValue = weaponsText;
        weaponsText.visible = false;
        widgets.add(weaponsText);
        TextSprite weaponsTextTwo = createLabel(rightX, weaponsValueY,
                this.mainPanel.scale * 2.0F - this.iconScale * 2.0F, "", this.textColor).getOrCreateCache(9);
        this.weaponsValueTwo = weaponsTextTwo;
        weaponsTextTwo.visible = false;
        widgets.add(weaponsTextTwo);

        // The button width is capped by both the panel and the list unit. The buttons are centred
        // a quarter panel width left and right of the panel centre, at y = tileHeight, so their
        // half-height puts their bottom edge at 0.
        float buttonWidth = Math.min(this.mainPanel.scale * 1.1F, listWidth * 1.1F);
        SpriteNode buttonPanel = this.mainPanel;
        float leftButtonX = buttonPanel.positionX - buttonPanel.scale / 2.0F;
        float tileHeight = buttonWidth / 8.0F;
        TouchSlider libraryButton = new TouchSlider();
        this.shipLibraryButton = libraryButton;
        libraryButton.activeValue = 1.0F;
        Texture atlas = context.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] libraryCoords = new float[12];
        GameUtil.fillTileUvs(1, 256, 256, 64, libraryCoords);
        float halfButton = buttonWidth / 2.0F;
        // The library button takes the left slot until a ship is selected. Selection hides it, and
        // the buy button, which has the same position and size, takes over that slot.
        libraryButton.createSprite(atlas, libraryCoords, leftButtonX, tileHeight, halfButton, tileHeight, 10);
        this.shipLibraryButton.enabled = true;
        TextLabel libraryLabelData = createLabel(leftButtonX, tileHeight, 999.0F,
                context.activity.getString(R.string.ui_planet_button_shiplibrary), -1);
        libraryLabelData.centerHorizontally = true;
        TextSprite libraryLabel = libraryLabelData.getOrCreateCache(9);
        this.shipLibraryLabel = libraryLabel;
        libraryLabel.visible = true;
        widgets.add(libraryLabel);

        TouchSlider purchaseButton = new TouchSlider();
        this.buyButton = purchaseButton;
        purchaseButton.activeValue = 1.0F;
        Texture buyAtlas = context.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] buyCoords = new float[12];
        GameUtil.fillTileUvs(0, 256, 256, 64, buyCoords);
        purchaseButton.createSprite(buyAtlas, buyCoords, leftButtonX, tileHeight, halfButton, tileHeight, 10);
        // Buy stays off until a selection finds the price affordable and unrestricted.
        this.buyButton.enabled = false;
        TextLabel buyLabelData = createLabel(leftButtonX, tileHeight, 999.0F,
                context.activity.getString(R.string.ui_planet_button_buy), -1);
        buyLabelData.centerHorizontally = true;
        TextSprite purchaseLabel = buyLabelData.getOrCreateCache(9);
        this.buyLabel = purchaseLabel;
        purchaseLabel.visible = false;
        widgets.add(purchaseLabel);

        SpriteNode rightPanelRef = this.mainPanel;
        float panelX = rightPanelRef.positionX;
        float rightButtonX = rightPanelRef.scale / 2.0F + panelX;
        TouchSlider exchangeButton = new TouchSlider();
        this.tradeInButton = exchangeButton;
        exchangeButton.activeValue = 1.0F;
        Texture tradeInAtlas = context.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] tradeInCoords = new float[12];
        GameUtil.fillTileUvs(1, 256, 256, 64, tradeInCoords);
        // Shares the right slot with the garage button and uses the same atlas tile; selection
        // turns the garage off and may turn this on.
        exchangeButton.createSprite(tradeInAtlas, tradeInCoords, rightButtonX, tileHeight, halfButton, tileHeight, 10);
        this.tradeInButton.enabled = false;
        TextLabel tradeInLabelData = createLabel(rightButtonX, tileHeight, 999.0F,
                context.activity.getString(R.string.ui_planet_button_tradein), -1);
        tradeInLabelData.centerHorizontally = true;
        TextSprite exchangeLabel = tradeInLabelData.getOrCreateCache(9);
        this.tradeInLabel = exchangeLabel;
        exchangeLabel.visible = false;
        widgets.add(exchangeLabel);

        TouchSlider hangarButton = new TouchSlider();
        this.garageButton = hangarButton;
        hangarButton.activeValue = 1.0F;
        Texture garageAtlas = context.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] garageCoords = new float[12];
        GameUtil.fillTileUvs(1, 256, 256, 64, garageCoords);
        hangarButton.createSprite(garageAtlas, garageCoords, rightButtonX, tileHeight, halfButton, tileHeight, 10);
        // The garage is offered only on planets whose planetType equals this constant, and only
        // until a ship is selected.
        this.garageButton.enabled = playerData.config.planetType == 378329;
        TextLabel garageLabelData = createLabel(rightButtonX, tileHeight, 999.0F,
                context.activity.getString(R.string.ui_planet_button_garage), -1);
        garageLabelData.centerHorizontally = true;
        TextSprite hangarLabel = garageLabelData.getOrCreateCache(9);
        this.garageLabel = hangarLabel;
        hangarLabel.visible = playerData.config.planetType == 378329;
        widgets.add(hangarLabel);
    }

    /**
     * Shows one of two row sets: the overview rows (description, condition, restrictions, cost)
     * when false, and the stat rows when true. Selection calls it with the current mode, so a
     * newly selected ship keeps the tab the player chose.
     */
    public final void setBuyMode(boolean isBuy) {
        this.buyMode = isBuy;
        // The highlight takes the tab label's x, which centres it on that half of the box.
        this.keyStatsPanel.positionX = (isBuy ? this.keyStatsTab : this.overviewTab).positionX;
        this.overviewDescription.visible = !isBuy;
        this.shipyardDescriptionLabel.visible = !isBuy;
        this.conditionTitle.visible = !isBuy;
        this.conditionValue.visible = !isBuy;
        this.restrictionsTitle.visible = !isBuy;
        this.restrictionsLabel.visible = !isBuy;
        this.costTitle.visible = !isBuy;
        this.costLabel.visible = !isBuy;
        this.classLabel.visible = isBuy;
        this.classValue.visible = isBuy;
        this.fuelStoreLabel.visible = isBuy;
        this.fuelStoreValue.visible = isBuy;
        this.weaponsLabel.visible = isBuy;
        this.weaponsValue.visible = isBuy;
        this.weaponsValueTwo.visible = isBuy;
        this.turnRateLabel.visible = isBuy;
        this.turnRateValue.visible = isBuy;
        this.accelLabel.visible = isBuy;
        this.accelValue.visible = isBuy;
        this.maxVelLabel.visible = isBuy;
        this.maxVelValue.visible = isBuy;
        this.shieldsLabel.visible = isBuy;
        this.shieldsValue.visible = isBuy;
        this.hullLabel.visible = isBuy;
        this.hullValue.visible = isBuy;
        this.powerPlantLabel.visible = isBuy;
        this.powerPlantValue.visible = isBuy;
        this.armourLabel.visible = isBuy;
        this.armourValue.visible = isBuy;
        this.spaceLabel.visible = isBuy;
        this.spaceValue.visible = isBuy;
        this.massLabel.visible = isBuy;
        this.massValue.visible = isBuy;
    }

    @Override
    public final void onLeave() {
    }

    @Override
    public final void onReturn() {
    }

    /**
     * Closes a dialog left open, then refreshes fleet links, because a purchase may have changed
     * the fleet.
     */
    @Override
    public final void onExit() {
        ArtifactDialog dialogs = this.input.tutorialOverlay;
        if (dialogs.active) {
            dialogs.active = false;
        }
        this.game.refreshFleetLinks();
    }

    @Override
    public final boolean onTouch(MotionEvent evt, float x, float y) {
        // An open dialog takes every touch, so the list and buttons cannot react behind it.
        ArtifactDialog dialogs = this.input.tutorialOverlay;
        if (dialogs.active) {
            dialogs.onTouch(evt, x, y);
            return true;
        } else if (super.onTouch(evt, x, y)) {
            return true;
        }
        // Bits 8 to 15 of the action give the pointer index. Only pointers 0 and 1 are handled,
        // and only if they exist in this event.
        int actionIndex = (evt.getAction() & 0xff00) >> 8;
        if (actionIndex >= 2 || actionIndex < 0 || actionIndex > evt.getPointerCount() - 1) {
            return false;
        }
        // 5 and 6 are the secondary-pointer down and up actions of MotionEvent. Any other action
        // falls through and still returns true.
        switch (evt.getAction() & 0x000000ff) {
            case MotionEvent.ACTION_DOWN:
            case 5:
                // The first button that takes the pointer ends the chain, and the list sees the
                // touch only when no button took it.
                if (this.overviewButton.tryGrab(x, y, actionIndex, evt)
                        || this.buyButton.tryGrab(x, y, actionIndex, evt)
                        || this.tradeInButton.tryGrab(x, y, actionIndex, evt)
                        || this.shipLibraryButton.tryGrab(x, y, actionIndex, evt)
                        || this.garageButton.tryGrab(x, y, actionIndex, evt)) {
                    break;
                }
                this.scrollSections.onTouchDown(x, y, actionIndex, evt);
                break;
            case MotionEvent.ACTION_MOVE:
                this.scrollSections.onTouchMove(evt, x, y);
                break;
            case MotionEvent.ACTION_UP:
            case 6:
                // Releases go to the buttons first in the same order, so a button keeps a touch
                // that began on it.
                if (this.overviewButton.onTouch(x, y, actionIndex, evt)
                        || this.buyButton.onTouch(x, y, actionIndex, evt)
                        || this.tradeInButton.onTouch(x, y, actionIndex, evt)
                        || this.shipLibraryButton.onTouch(x, y, actionIndex, evt)
                        || this.garageButton.onTouch(x, y, actionIndex, evt)) {
                    break;
                }
                this.scrollSections.onTouchUp(x, y, actionIndex, evt);
                break;
        }
        return true;
    }

    @Override
    public final void update(long time) {
        ArrayList widgets = this.mainWidgets;
        ArrayList widgets2 = this.shipOverlays;

        // The superclass runs first, then the dialog and the screen backgrounds are ticked before
        // the tab's own sprites.
        super.update(time);
        PlanetOverview input = this.input;
        ArtifactDialog dialogs = input.tutorialOverlay;
        RingsBackdrop planetData = input.viewState;
        dialogs.onTime(time);
        input.background.onTime(time);
        input.gridBackground.onTime(time);
        this.mainPanel.onTime(time);
        this.label.onTime(time);
        this.descriptionLabel.onTime(time);
        this.scrollSections.onTime(time);
        this.buyButton.onTime(time);
        this.tradeInButton.onTime(time);
        this.shipLibraryButton.onTime(time);
        this.garageButton.onTime(time);
        if (this.shipRender != null) {
            this.shipRender.onTime(time);
        }
        for (int i = 0; i < widgets.size(); i++) {
            ((SpriteNode) widgets.get(i)).onTime(time);
        }
        for (int i2 = 0; i2 < widgets2.size(); i2++) {
            ((SpriteNode) widgets2.get(i2)).onTime(time);
        }
        GameContext context = GameController.resources;
        // Weapon arcs fade out, then light up one mount at a time and finally all together
        if (this.shipIndicators != null) {
            for (int i2 = 0; i2 < this.shipIndicators.size(); i2++) {
                ArrayList shipIndicator = (ArrayList) this.shipIndicators.get(i2);
                for (int i3 = 0; i3 < shipIndicator.size(); i3++) {
                    SpriteNode spriteData = (SpriteNode) shipIndicator.get(i3);
                    // Alpha above 0.1 fades by 0.15 per frameTime unit and never goes below 0. A
                    // value at or under 0.1 stops fading, so 0.2 with a frameTime of 1 ends at
                    // 0.05 and stays faintly visible.
                    if (spriteData.alpha > 0.1f) {
                        spriteData.alpha -= 0.15f * context.clock.frameTime;
                    }
                    if (spriteData.alpha < 0.0f) {
                        spriteData.alpha = 0;
                    }
                }
            }
            // time is counted in milliseconds, matching the 1000 and 9000 ms steps below.
            this.scrollTimer -= time;
            if (this.scrollTimer < 0 && this.shipIndicators.size() != 0) {
                this.scrollTimer = 1000;
                if (this.cycleRound == 0) {
                    // Round 0 lights the next mount once a second, wrapping past the last one.
                    // With three mounts and cycleIndex at 0, mounts 1 and 2 light in turn;
                    // reaching the last index moves the round to 1.
                    if (++this.cycleIndex >= this.shipIndicators.size()) {
                        this.cycleIndex = 0;
                    }
                    ArrayList shipIndicators = (ArrayList) this.shipIndicators.get(this.cycleIndex);
                    for (int i3 = 0; i3 < shipIndicators.size(); i3++) {
                        ((SpriteNode) shipIndicators.get(i3)).alpha = 1.0f;
                    }
                } else {
                    // Round 1 lights every mount at once and holds for 9000 ms. The check below
                    // then moves cycleRound from 1 to 2, which wraps it back to 0.
                    this.scrollTimer = 9000;
                    for (int i4 = 0; i4 < this.shipIndicators.size(); i4++) {
                        ArrayList circleSet = (ArrayList) this.shipIndicators.get(i4);
                        for (int i5 = 0; i5 < circleSet.size(); i5++) {
                            ((SpriteNode) circleSet.get(i5)).alpha = 1.0f;
                        }
                    }
                }
                if (this.cycleIndex == this.shipIndicators.size() - 1 || this.cycleRound != 0) {
                    if (++this.cycleRound > 1) {
                        this.cycleRound = 0;
                    }
                }
            }
        }
        // Selection and button presses are handled only while no dialog is open. This is also how
        // the pending purchase waits for the confirmation dialog.
        if (!input.tutorialOverlay.active) {
            ScrollableSections panelList = this.scrollSections;
            TargetLock panelData5 = panelList.selectedSection;
            panelList.selectedSection = null;
            GalacticGameScene game = this.game;
            if (panelData5 != null) {
                TargetLock previous = this.selectedPanel;
                // Tapping the row already selected changes nothing.
                if (panelData5 != previous) {
                    if (previous != null) {
                        ((SpriteNode) previous.history.get(0)).visible = false;
                        ((SpriteNode) this.selectedPanel.history.get(1)).visible = false;
                    }
                    this.selectedPanel = panelData5;
                    ((SpriteNode) panelData5.history.get(0)).visible = true;
                    ((SpriteNode) this.selectedPanel.history.get(1)).visible = true;
                    // lockId is the listing's index in buildings. The list was built from the
                    // sorted buildings and they do not change until a purchase leaves the screen.
                    FleetMember ship = (FleetMember) planetData.config.buildings.get(panelData5.lockId);
                    game.gameState.recordSlot(ship.typeIndex, 2, ship.variant);
                    TouchSlider libraryButton = this.shipLibraryButton;
                    int warningColor = GameUtil.packRgb(255, 0, 0);
                    // The library and garage buttons give their slots to buy and trade-in for as
                    // long as this screen stays open.
                    libraryButton.enabled = false;
                    this.shipLibraryLabel.visible = false;
                    this.garageButton.enabled = false;
                    this.garageLabel.visible = false;
                    this.selectedShip = ship;
                    SceneSettings class13 = ShipCatalog.shipTypes[ship.typeIndex];
                    this.descriptionLabel.visible = false;
                    this.label.setText(class13.name);
                    float imageX = this.shipImage.positionX;
                    float tabTopY = this.centerPanel.positionY;
                    Subsystem[] modules = ship.slots;
                    // Each selection builds fresh status bars at the picture's x and the tab box's
                    // top y, replacing those of the previous ship.
                    this.shipRender = new StatusBars(this.game, imageX, tabTopY, modules, class13);
                    this.overviewButton.enabled = true;
                    SpriteNode topLine = this.centerPanel;
                    topLine.visible = true;
                    this.bottomLine.visible = true;
                    this.rightPanel.visible = true;
                    this.leftPanel.visible = true;
                    topLine.visible = true;
                    this.keyStatsPanel.visible = true;
                    this.overviewTab.visible = true;
                    this.keyStatsTab.visible = true;

                    // Move the lower overview rows by the change in description height
                    TextLabel descriptionData = (TextLabel) this.shipyardDescriptionLabel.params;
                    // Shift is the old wrapped height minus the new one, and y grows upward. A
                    // description 90 high replaced by one 60 high gives +30, which raises the four
                    // rows below to close the gap.
                    float shift = descriptionData.measureWrappedHeight(this.shipyardDescription, context.gameState.width,
                            descriptionData.positionX, descriptionData.positionY)
                            - descriptionData.measureWrappedHeight(class13.description, context.gameState.width,
                            descriptionData.positionX, descriptionData.positionY);
                    this.conditionValue.positionY += shift;
                    this.conditionTitle.positionY += shift;
                    this.restrictionsLabel.positionY += shift;
                    this.restrictionsTitle.positionY += shift;
                    this.costTitle.positionY += shift;
                    this.costLabel.positionY += shift;
                    this.shipyardDescriptionLabel.setText(class13.description);
                    // Kept so the next selection measures its shift from the text now shown.
                    this.shipyardDescription = class13.description;
                    this.conditionValue.setText(getConditionText(ship));
                    this.shipPrice = ship.getValue(1.0F);
                    // Trade-in credits are the price less the player ship's value, floored at 0.
                    // With a price of 50000 and a trade-in value of 18000, the label shows 32000.
                    int tradeIn = this.tradeInValue = game.playerShip.spawnData.getValue(0.6F);
                    int tradeInCredits = Math.max(this.shipPrice - tradeIn, 0);
                    TextSprite cost = this.costLabel;
                    StringBuilder builder = new StringBuilder().append(GameUtil.formatMoney(this.shipPrice)).append(" (");
                    cost.setText(UiHelpers.appendFormattedString(context.activity, R.string.ui_planet_label_withtradein,
                            new Object[]{GameUtil.formatMoney(tradeInCredits)}, builder, ")"));
                    Texture shipTexture = class13.texture;
                    Texture damageTexture = class13.damageTexture;
                    // The prototype class is drawn with its own UI textures here, as in the list
                    // rows.
                    if (class13.id == ShipCatalog.prototypeSpec.id) {
                        shipTexture = context.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
                        damageTexture = context.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
                    }
                    this.shipImage.setTexture(shipTexture);
                    ShotEmitter image = this.shipImage;
                    // Same scale rule as the list icons' upper limit: the class scale times the
                    // layout unit.
                    image.scaleY = image.scale = class13.scale * context.missions.scaleX;
                    image.setTargets(null, null, damageTexture);
                    this.shipImage.visible = true;
                    float[] speed = new float[class13.armour.length];
                    for (int i31 = 0; i31 < class13.armour.length; i31++) {
                        speed[i31] = class13.armour[i31];
                    }
                    float[] health = this.selectedShip.ammoLevels;
                    // The damage mask compares the listing's armour with the class values. A
                    // listing without armour values is drawn as pristine.
                    Shield.updateDamageMask(class13, health == null ? speed : health, speed, this.shipImage);

                    int[] weaponCount = new int[6];
                    int mountTotal = class13.hardpoints.length / 6;
                    for (int i32 = 0; i32 < mountTotal; i32++) {
                        // Every sixth hardpoint value is a mount type from 0 to 5. Types 0 and 3
                        // share the small-weapon wording and icon.
                        weaponCount[(int) class13.hardpoints[i32 * 6]]++;
                    }
                    String[] damageTypeDescriptions = {
                            context.activity.getString(R.string.ui_planet_shipyard_weapons_small),
                            context.activity.getString(R.string.ui_planet_shipyard_weapons_medium),
                            context.activity.getString(R.string.ui_planet_shipyard_weapons_large),
                            context.activity.getString(R.string.ui_planet_shipyard_weapons_small),
                            context.activity.getString(R.string.ui_planet_shipyard_weapons_torpedo),
                            context.activity.getString(R.string.ui_planet_shipyard_weapons_superheavy)};
                    String rightList = "";
                    String leftList = "";
                    boolean autoFire = true;
                    // Weapon types alternate between the left and right column
                    for (int i33 = 0; i33 < 6; i33++) {
                        if (weaponCount[i33] > 0) {
                            // The first type present goes left, the next right, and so on. With 2
                            // small, 1 large and 1 torpedo mounts, the left column shows small and
                            // torpedo and the right column shows large.
                            if (autoFire) {
                                leftList = UiHelpers.newBuilder(leftList).append(weaponCount[i33]).append("x ")
                                        .append(damageTypeDescriptions[i33]).append("\n").toString();
                                autoFire = false;
                            } else {
                                rightList = UiHelpers.newBuilder(rightList).append(weaponCount[i33]).append("x ")
                                        .append(damageTypeDescriptions[i33]).append("\n").toString();
                                autoFire = true;
                            }
                        }
                    }
                    String restrictionsDescription = context.activity
                            .getString(R.string.ui_planet_shipyard_restrictions_none);
                    int factionIndex = class13.requiredFaction;
                    boolean restricted;
                    // -1 means the class needs no faction. Otherwise the player's standing must be
                    // above 0 and at least requiredStanding. Standing 30 against a requirement of
                    // 50 is restricted, and standing 0 is restricted whatever the requirement.
                    if (factionIndex != -1) {
                        Faction tempArena = game.playerState.factions[factionIndex];
                        int standing = tempArena.standing;
                        if (standing <= 0) {
                            restrictionsDescription = context.activity.getString(
                                    R.string.ui_planet_shipyard_restrictions_permissionrequired, tempArena.name);
                            restricted = true;
                        } else {
                            int requiredStanding = class13.requiredStanding;
                            Context appContext = context.activity;
                            String factionName = tempArena.name;
                            if (standing < requiredStanding) {
                                restricted = true;
                                restrictionsDescription = appContext.getString(
                                        R.string.ui_planet_shipyard_restrictions_permissionrequired, factionName);
                            } else {
                                restrictionsDescription = appContext.getString(
                                        R.string.ui_planet_shipyard_restrictions_permissiongranted, factionName);
                                restricted = false;
                            }
                        }
                    } else {
                        restricted = false;
                    }
                    // Outside normal difficulty (GalacticGameScene.enabled), a restriction is only
                    // reported as ignored and does not block the purchase.
                    if (restricted && GalacticGameScene.enabled) {
                        restrictionsDescription = context.activity
                                .getString(R.string.ui_planet_shipyard_restrictions_permissionrequired_ignored);
                        restricted = false;
                    }
                    this.restrictionsLabel.setText(restrictionsDescription);
                    // A restriction shows in red (packed 255, 0, 0); otherwise the row uses the
                    // tab's text colour.
                    this.restrictionsLabel.color = restricted ? warningColor : this.textColor;
                    int cargoTotal = this.selectedShip.getCapacity();
                    this.classValue.setText(class13.classLabel);
                    // Capacity over class size uses integer division for the FTL count: 30 of 10
                    // reads "30/10 (3x FTL)", and 25 of 10 reads 2x.
                    this.fuelStoreValue.setText(cargoTotal + "/" + class13.size + " ("
                            + cargoTotal / class13.size + "x FTL)");
                    this.weaponsValue.setText(leftList);
                    this.weaponsValueTwo.setText(rightList);
                    // The three decimals keep the small rate figures readable.
                    this.turnRateValue.setText(String.format("%.3f", Float.valueOf(ship.getHandling())));
                    this.accelValue.setText(String.format("%.3f",
                            Float.valueOf(ShipCatalog.shipTypes[ship.typeIndex].thrust)));
                    this.maxVelValue.setText(String.format("%.3f", Float.valueOf(ship.getEnginePower())));
                    this.shieldsValue.setText((int) ship.getShieldCapacity() + " (" + ship.getShieldRecharge() + "/s)");
                    UiHelpers.appendAndSetText(new StringBuilder(""), (int) ship.getSpeedScale(), this.hullValue);
                    this.powerPlantValue.setText((int) ship.getSensorRange() + " (" + ship.getSensorPower() + "/s)");
                    this.armourValue.setText(ship.describeArmour());
                    UiHelpers.appendAndSetText(new StringBuilder(""), (int) ship.getBaseMass(), this.spaceValue);
                    UiHelpers.appendAndSetText(new StringBuilder(""), (int) ship.getRemainingMass(true), this.massValue);
                    // Reapplies the current mode so the rows just filled appear in the tab the
                    // player left open.
                    setBuyMode(this.buyMode);
                    widgets2.clear();

                    // Each mount takes six values: type, x, y, unused, angle, arc
                    int mountCount = class13.hardpoints.length / 6;
                    int[] weaponTypeCounter1 = new int[6];
                    Texture[] weaponTypeIcons = {
                            context.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_small),
                            context.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_medium),
                            context.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_large),
                            context.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_small),
                            context.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_largemissile),
                            context.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_smallmissile)};
                    float invScale = context.missions.scaleX;
                    for (int i34 = 0; i34 < mountCount; i34++) {
                        float sizePx2 = 16.0F * invScale;
                        float[] mounts = class13.hardpoints;
                        int base = i34 * 6;
                        int i2 = (int) mounts[base];
                        // Type 5 mounts get a double-size icon: 32 instead of 16 times the layout
                        // unit.
                        if (i2 == 5) {
                            sizePx2 *= 2.0F;
                        }
                        weaponTypeCounter1[i2]++;
                        SpriteNode imageSprite = this.shipImage;
                        // Mount offsets are in class units, scaled by the layout unit and added to
                        // the picture's centre; the arc lines use the same origin.
                        float originX = mounts[base + 1] * invScale + imageSprite.positionX;
                        float originY = mounts[base + 2] * invScale + imageSprite.positionY;
                        Sprite3 weaponDotData = new Sprite3(false, originX, originY, sizePx2, sizePx2, -4850.0F, 1, 0.6F,
                                true, true);
                        weaponDotData.setTexture(weaponTypeIcons[i2]);
                        widgets2.add(weaponDotData.getChild(12));
                        float mountArc = class13.hardpoints[base + 5];
                    }
                    this.shipIndicators = new ArrayList<>();
                    for (int i35 = 0; i35 < mountCount; i35++) {
                        ArrayList weaponList = new ArrayList<>();
                        float[] mounts = class13.hardpoints;
                        int base = i35 * 6;
                        int i2 = (int) mounts[base];
                        SpriteNode imageSprite = this.shipImage;
                        float originX = mounts[base + 1] * invScale + imageSprite.positionX;
                        float originY = mounts[base + 2] * invScale + imageSprite.positionY;
                        float angleScale = invScale * 8.0F;
                        float angleLength = invScale * 64.0F;
                        Sprite3 weaponAngleStartData = new Sprite3(true, originX, originY, angleScale, angleLength,
                                -4900.0F, 1, 0.6F, true, true);
                        SpriteNode weaponAngleStart = UiHelpers.bindSpriteTexture(context.ui,
                                R.drawable.ui_planetmenu_angleline, weaponAngleStartData, 10);
                        int angleIndex = base + 4;
                        int arcIndex = base + 5;
                        // Side lines sit at the mount angle minus and plus half the arc. A mount
                        // aimed at 90 with a 90 arc gets lines at 45 and 135, and a direction line
                        // of 48 units at 90.
                        float startAngle = weaponAngleStart.rotation = class13.hardpoints[angleIndex]
                                - class13.hardpoints[arcIndex] / 2.0F;
                        // Types 4 and 5 get no side lines or arc segments added; their list holds
                        // only the direction line.
                        if (i2 <= 3) {
                            widgets2.add(weaponAngleStart);
                            weaponList.add(weaponAngleStart);
                        }
                        Sprite3 weaponAngleEndData = new Sprite3(true, originX, originY, angleScale, angleLength,
                                -4900.0F, 1, 0.6F, true, true);
                        SpriteNode weaponAngleEnd = UiHelpers.bindSpriteTexture(context.ui,
                                R.drawable.ui_planetmenu_angleline, weaponAngleEndData, 10);
                        weaponAngleEnd.rotation = class13.hardpoints[arcIndex] / 2.0F + class13.hardpoints[angleIndex];
                        if (i2 <= 3) {
                            widgets2.add(weaponAngleEnd);
                            weaponList.add(weaponAngleEnd);
                        }
                        Sprite3 weaponAngleDirData = new Sprite3(true, originX, originY, angleScale, 48.0F * invScale,
                                -4900.0F, 1, 0.6F, true, true);
                        SpriteNode weaponAngleDir = UiHelpers.bindSpriteTexture(context.ui,
                                R.drawable.ui_planetmenu_angleline, weaponAngleDirData, 10);
                        weaponAngleDir.rotation = class13.hardpoints[angleIndex];
                        widgets2.add(weaponAngleDir);
                        weaponList.add(weaponAngleDir);
                        // Each arc sprite spans 30 degrees, and the count is truncated. The first
                        // is centred 15 past the start line, so the 45 to 135 arc gets segments at
                        // 60, 90 and 120, and a 100 arc still gets only three.
                        int arcSegments = (int) (class13.hardpoints[arcIndex] / 30.0F);
                        float arcAngle = startAngle + 15.0F;
                        for (int i36 = 0; i36 < arcSegments; i36++) {
                            Sprite3 weaponAngleArcData = new Sprite3(true, originX, originY, angleLength, angleLength,
                                    -4900.0F, 1, 0.8F, true, true);
                            SpriteNode weaponAngleArc = UiHelpers.bindSpriteTexture(context.ui,
                                    R.drawable.ui_planetmenu_arc30, weaponAngleArcData, 10);
                            weaponAngleArc.rotation = arcAngle;
                            if (i2 <= 3) {
                                widgets2.add(weaponAngleArc);
                                weaponList.add(weaponAngleArc);
                            }
                            arcAngle += 30.0F;
                        }
                        // Every mount gets its own list, types 4 and 5 included, so the
                        // one-at-a-time round steps through all mounts.
                        this.shipIndicators.add(weaponList);
                    }
                    int fleetCredits = this.shipPrice;
                    int playerCredits = game.gameState.credits;
                    SpriteNode costSprite = this.costLabel;
                    // Buy is offered when the full price fits the credits, and trade-in when the
                    // difference does, so a trade-in can be open while a plain buy is not.
                    if (fleetCredits <= playerCredits) {
                        costSprite.color = this.textColor;
                        this.buyButton.enabled = true;
                        this.buyLabel.visible = true;
                    } else {
                        costSprite.color = warningColor;
                        this.buyButton.enabled = false;
                        this.buyLabel.visible = false;
                    }
                    if (tradeInCredits <= playerCredits) {
                        costSprite.color = this.textColor;
                        this.tradeInButton.enabled = true;
                        this.tradeInLabel.visible = true;
                    } else {
                        costSprite.color = warningColor;
                        this.tradeInButton.enabled = false;
                        this.tradeInLabel.visible = false;
                    }
                    // A restriction closes both ways to pay, whatever the credits. Returning here
                    // also skips the button checks for this frame.
                    if (restricted) {
                        this.buyButton.enabled = false;
                        this.buyLabel.visible = false;
                        this.tradeInButton.enabled = false;
                        this.tradeInLabel.visible = false;
                        return;
                    }
                    // With eight or more fleet units, both buttons close and the cost label gets a
                    // warning line.
                    if (game.gameState.units.size() >= 8) {
                        this.buyButton.enabled = false;
                        this.buyLabel.visible = false;
                        this.tradeInButton.enabled = false;
                        this.tradeInLabel.visible = false;
                        StringBuilder builder1 = new StringBuilder().append(GameUtil.formatMoney(this.shipPrice))
                                .append(" (");
                        String string = UiHelpers.appendFormattedString(context.activity,
                                R.string.ui_planet_label_withtradein,
                                new Object[]{GameUtil.formatMoney(tradeInCredits)}, builder1, ")")
                                .concat("\n\n\u00aeToo many ships in fleet!\u00ae");
                        this.costLabel.setText(string);
                        return;
                    }
                    return;
                }
            }
            TouchSlider overviewToggle = this.overviewButton;
            // Button checks run only on frames without a new selection.
            if (overviewToggle.enabled && overviewToggle.isActive()) {
                setBuyMode(this.buyMode ^= true);
            }
            TouchSlider libraryButton = this.shipLibraryButton;
            if (libraryButton.enabled && libraryButton.isActive()) {
                // The library page is pushed above this screen, while the garage page below
                // replaces it.
                ShipyardLibraryPage shipyardScreenData = new ShipyardLibraryPage(game, input);
                shipyardScreenData.listItems = new ArrayList<>();
                shipyardScreenData.columnX = new float[9];
                shipyardScreenData.slot = 3;
                shipyardScreenData.active = true;
                shipyardScreenData.children = new ArrayList<>();
                shipyardScreenData.extraChildren = new ArrayList<>();
                context.saveData.pushState(shipyardScreenData);
                return;
            }
            TouchSlider hangarButton = this.garageButton;
            if (hangarButton.enabled && hangarButton.isActive()) {
                PlanetShipyardPage garageData = new PlanetShipyardPage(game, input);
                garageData.cycleTimer = 0;
                garageData.cycleCount = 0;
                garageData.weaponGroupIndex = 0;
                garageData.retrievePending = false;
                garageData.storePending = false;
                garageData.slot = 3;
                garageData.widgets = new ArrayList<>();
                garageData.weaponWidgets = new ArrayList<>();
                context.saveData.replaceState(garageData);
                return;
            }
            boolean buying = this.buyPending;
            if (buying || this.tradeInPending) {
                // Pending purchases wait for the confirmation dialog to close
                if (buying) {
                    // The pending flag survives only if the dialog that just closed reports
                    // pressedRight; any other close cancels it.
                    this.buyPending = input.tutorialOverlay.pressedRight;
                }
                if (this.tradeInPending) {
                    this.tradeInPending = input.tutorialOverlay.pressedRight;
                }
                if (this.buyPending || this.tradeInPending) {
                    boolean tradingIn = this.tradeInPending;
                    int price = this.shipPrice;
                    // Trade-in pays the price less tradeInValue. Unlike the figure shown, this
                    // difference is not floored, so a trade-in worth more than the price raises
                    // the credits.
                    float cost = tradingIn ? price - this.tradeInValue : price;
                    game.gameState.credits = (int) (game.gameState.credits - cost);
                    FleetMember ship = this.selectedShip;
                    SceneSettings class8 = ShipCatalog.shipTypes[ship.typeIndex];
                    // A ship without armour values gets the class defaults before it joins the
                    // fleet.
                    if (ship.ammoLevels == null) {
                        ship.ammoLevels = new float[class8.armour.length];
                        for (int i37 = 0; i37 < class8.armour.length; i37++) {
                            this.selectedShip.ammoLevels[i37] = class8.armour[i37];
                        }
                    }
                    if (this.selectedShip.equipmentIds == null) {
                        // Missing equipment becomes an array sized like the class's first
                        // configuration, with -1 in every slot.
                        this.selectedShip.equipmentIds = new int[class8.configurations[0].positions.length];
                        for (int i36 = 0; i36 < this.selectedShip.equipmentIds.length; i36++) {
                            this.selectedShip.equipmentIds[i36] = -1;
                        }
                    }
                    if (this.tradeInPending) {
                        // Trade-in swaps fleet unit 0 for the bought ship and lists the old one on
                        // this planet.
                        FleetMember oldShip = (FleetMember) game.gameState.units.remove(0);
                        game.gameState.units.add(0, this.selectedShip);
                        planetData.config.buildings.remove(this.selectedShip);
                        // Equipment of the traded-in ship goes back to the planet's stock
                        if (oldShip.typeIndex != ShipCatalog.prototypeSpec.id && oldShip.equipmentIds != null) {
                            for (int i38 = 0; i38 < oldShip.equipmentIds.length; i38++) {
                                int item = oldShip.equipmentIds[i38];
                                if (item != -1) {
                                    ShipCatalog.addCargoItem(item, planetData.config.stations);
                                }
                                oldShip.equipmentIds[i38] = -1;
                            }
                        }
                        planetData.config.buildings.add(oldShip);
                        // The fleet has changed, so the score is capped at the new sumUnitValue().
                        if (game.gameState.fuel > game.gameState.sumUnitValue()) {
                            game.gameState.fuel = game.gameState.sumUnitValue();
                        }
                        TimedEntity playerShip = game.playerShip;
                        // The fleet is reloaded because unit 0 has changed.
                        playerShip.enabled = true;
                        playerShip.body.visible = false;
                        game.loadShips(true);
                    } else {
                        // A plain purchase appends the ship and spawns it as an escort at the
                        // player's position, passing the new fleet size.
                        game.gameState.units.add(this.selectedShip);
                        planetData.config.buildings.remove(this.selectedShip);
                        FleetMember newShip = this.selectedShip;
                        SpriteNode reference = game.playerShip.body;
                        game.spawnEscort(newShip, reference.positionX, reference.positionY, game.gameState.units.size());
                    }
                    // Saves the planet's updated listings, then leaves the shipyard. That is why
                    // the credits label and listing indexes never go stale here.
                    GameDatabase.getInstance().savePlanet(planetData.config);
                    context.saveData.popState();
                }
                // Both flags clear after every closed dialog, confirmed or not.
                this.buyPending = false;
                this.tradeInPending = false;
            }
            TouchSlider purchaseButton = this.buyButton;
            if (purchaseButton.enabled && purchaseButton.isActive()) {
                DialogMessage[] kas = {new DialogMessage()};
                kas[0].title = context.activity.getString(R.string.ui_planet_shipyard_buyship_title);
                kas[0].text = context.activity.getString(R.string.ui_planet_shipyard_buyship_areyousuretext,
                        GameUtil.formatMoney(this.shipPrice));
                kas[0].positiveLabel = context.activity.getString(R.string.ui_planet_button_buy);
                kas[0].negativeLabel = context.activity.getString(R.string.ui_planet_button_cancel);
                kas[0].buttonMode = 1;
                // buttonMode 1 gives the dialog the buy and cancel choices. pressedRight is read
                // once the dialog closes.
                input.tutorialOverlay.show(kas, null);
                this.buyPending = true;
            }
            TouchSlider exchangeButton = this.tradeInButton;
            if (exchangeButton.enabled && exchangeButton.isActive()) {
                // The dialog shows the same floored difference as the cost label.
                float tradeInCredits = Math.max(this.shipPrice - this.tradeInValue, 0);
                DialogMessage[] dialog1 = {new DialogMessage()};
                dialog1[0].title = context.activity.getString(R.string.ui_planet_shipyard_tradeinship_title);
                dialog1[0].text = context.activity.getString(
                        R.string.ui_planet_shipyard_tradeinship_areyousuretext,
                        GameUtil.formatMoney((int) tradeInCredits));
                dialog1[0].positiveLabel = context.activity.getString(R.string.ui_planet_button_buy);
                dialog1[0].negativeLabel = context.activity.getString(R.string.ui_planet_button_cancel);
                dialog1[0].buttonMode = 1;
                input.tutorialOverlay.show(dialog1, null);
                this.tradeInPending = true;
            }
        }
    }

    /**
     * Builds one TargetLock per listing, in buildings order. lockId is the listing's index, and
     * the history sprites are: row background, arrow, ship icon, divider, then the name, class and
     * price labels and any damage markers. Sprite y values are offsets around the row's own 0, and
     * posY is its half-height of 1.5 lineHeight.
     */
    public final ArrayList buildShipList() {
        GameContext context = GameController.resources;
        float panelHeight = context.missions.scaleX;
        float lineHeight = 0.15F * panelHeight;
        ArrayList shipList = new ArrayList<>();
        RingsBackdrop planetData = this.input.viewState;
        if (planetData.config.buildings != null) {
            for (int i59 = 0; i59 < planetData.config.buildings.size(); i59++) {
                FleetMember li = (FleetMember) planetData.config.buildings.get(i59);
                SceneSettings globals = ShipCatalog.shipTypes[li.typeIndex];
                TargetLock touchSlider = new TargetLock();
                touchSlider.lockId = i59;
                touchSlider.posY = 1.5F * lineHeight;
                float backgroundOffset = panelHeight * 0.45F;
                float rowWidth = 0.88F * panelHeight;
                float halfRowWidth = rowWidth / 2.0F;
                Sprite3 spriteData43 = new Sprite3(true, context.gameState.width - backgroundOffset, 0.0F, halfRowWidth,
                        touchSlider.posY, 3970.0F, 1, 1.0F, true, true);
                spriteData43.setTexture(context.ui.findSlot(R.drawable.white));
                spriteData43.color = GameUtil.packRgb(50, 100, 137);
                SpriteNode background = spriteData43.getChild(18);
                // Background and arrow start hidden; selection shows them for the chosen row.
                background.visible = false;
                ArrayList sprites = touchSlider.history;
                sprites.add(background);
                float arrowSize;
                Sprite3 spriteData44 = new Sprite3(true, context.gameState.width - rowWidth, 0.0F,
                        arrowSize = panelHeight * 0.1F, arrowSize, 3980.0F, 1, 1.0F, true, true);
                SpriteNode arrow = UiHelpers.bindSpriteTexture(context.ui, R.drawable.ui_selection_arrow, spriteData44, 17);
                arrow.visible = false;
                sprites.add(arrow);
                float shipIconSize = 0.08F * panelHeight;
                Texture shipIconTexture = globals.texture;
                Texture shipIconDamageTexture = globals.damageTexture;
                if (globals.id == ShipCatalog.prototypeSpec.id) {
                    shipIconTexture = context.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
                    shipIconDamageTexture = context.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
                }
                TexturedSprite spriteData6 = new TexturedSprite();
                spriteData6.visible = true;
                spriteData6.mode = 5;
                spriteData6.mirrored = false;
                spriteData6.positionX = UiHelpers.lerpOffset(panelHeight, 0.775F, context.gameState.width, shipIconSize);
                spriteData6.positionY = 0.0F;
                float shipLength = globals.spriteSize;
                float shipScale = globals.scale;
                // Fits the ship into a line height: with lineHeight 30, spriteSize 256 and scale
                // 2, 256 / 4 = 64 and 30 / 64 is about 0.47. It is capped at the picture's own
                // scale times the layout unit.
                float iconSize = spriteData6.scale = lineHeight / (shipLength / (2.0F * shipScale));
                float maxIconSize = shipScale * context.missions.scaleX;
                if (iconSize > maxIconSize) {
                    spriteData6.scale = maxIconSize;
                }
                spriteData6.scaleY = spriteData6.scale;
                spriteData6.rotation = 0.0F;
                spriteData6.alpha = 1.0F;
                spriteData6.positionZ = 3990.0F;
                spriteData6.setTexture(shipIconTexture);
                spriteData6.setTexture(context.ui.findSlot(R.drawable.black), 1);
                spriteData6.setTexture(context.ui.findSlot(R.drawable.black), 2);
                spriteData6.setTexture(shipIconDamageTexture, 3);
                sprites.add(spriteData6.getOrCreateBatch(12));
                Sprite3 spriteData45 = new Sprite3(true, context.gameState.width - backgroundOffset, -touchSlider.posY,
                        halfRowWidth, 0.5F, 3990.0F, 1, 0.4F, true, true);
                spriteData45.setTexture(context.ui.findSlot(R.drawable.white));
                sprites.add(spriteData45.getChild(17));
                TextLabel nameData = new TextLabel();
                nameData.visible = true;
                nameData.mode = 1;
                float textOffset = 0.55F * panelHeight;
                nameData.positionX = context.gameState.width - textOffset + shipIconSize;
                float nameSize = context.missions.smallText;
                nameData.positionY = nameSize * 5.0F;
                nameData.scaleY = nameSize;
                nameData.scale = nameSize;
                nameData.lineHeight = nameSize * 1.1F;
                nameData.positionZ = 4005.0F;
                // Dots are removed from the class name, so a tag like "F.E.R." reads "FER" in the
                // row.
                nameData.text = globals.name.replace(".", "");
                nameData.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                TextLabel classData = UiHelpers.addLabelCache(nameData, 9, sprites);
                classData.visible = true;
                classData.mode = 1;
                classData.positionX = context.gameState.width - textOffset + shipIconSize;
                float classSize = context.missions.smallText;
                classData.positionY = classSize * 2.5F;
                classData.scaleY = classSize;
                classData.scale = classSize;
                classData.lineHeight = classSize * 1.1F;
                classData.positionZ = 4005.0F;
                classData.text = globals.classLabel;
                classData.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                classData.color = this.textColor;
                TextLabel priceData = UiHelpers.addLabelCache(classData, 9, sprites);
                priceData.visible = true;
                priceData.mode = 1;
                priceData.positionX = context.gameState.width - textOffset + shipIconSize;
                int priceSize = context.missions.smallText;
                priceData.positionY = -priceSize * 1.1F;
                float priceSizeF = priceSize;
                priceData.scaleY = priceSizeF;
                priceData.scale = priceSizeF;
                priceData.lineHeight = priceSizeF * 1.1F;
                priceData.positionZ = 4005.0F;
                priceData.text = GameUtil.formatMoney(li.getValue(1.0F));
                priceData.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                sprites.add(priceData.getOrCreateCache(9));

                float iconOffset = context.gameState.width - textOffset + shipIconSize;
                float iconRow = -context.missions.smallText * 3.5F;
                // Checks the first seven modules, so every listing's slots must hold at least
                // seven.
                for (int slot = 0; slot < 7; slot++) {
                    // Slot 2 only counts for classes that carry a torpedo mount
                    if (slot == 2) {
                        boolean found = false;
                        if (globals.hardpoints != null) {
                            for (int z11 = 0; z11 < globals.hardpoints.length; z11 += 6) {
                                if (globals.hardpoints[z11] == 4.0F) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            continue;
                        }
                    }
                    float condition = li.slots[slot].getLoad(globals);
                    // A module at load 0.6 or less gets a marker, red at 0.3 or less and orange
                    // otherwise. Each marker moves the next one 0.03 units right, so loads of 0.5
                    // and 0.2 give orange then red.
                    if (condition <= 0.6F) {
                        float markerSize;
                        Sprite3 spriteData96 = new Sprite3(true, iconOffset, iconRow, markerSize = panelHeight * 0.01F,
                                markerSize, 3990.0F, 1, 1.0F, true, true);
                        spriteData96.setTexture(context.ui.findSlot(R.drawable.white));
                        spriteData96.color = condition <= 0.3F ? GameUtil.packRgb(220, 13, 13) : GameUtil.packRgb(220, 130, 13);
                        sprites.add(spriteData96.getChild(17));
                        iconOffset = 0.03F * panelHeight + iconOffset;
                    }
                }
                shipList.add(touchSlider);
            }
        }
        return shipList;
    }

    /**
     * Rates a ship from 0 (new) to 3 (very rough); null, or no armour values, rates as new. Armour
     * sets a first level, modules can only raise it, and heavy module wear overrides both with 3.
     */
    public final String getConditionText(FleetMember ship) {
        int conditionState = 0;
        if (ship != null && ship.ammoLevels != null) {
            // Starts at two points per armour cell. A cell equal to the class value removes two,
            // and one above 40% of it removes one. With four cells at full, full, 60% and 20%: 8 -
            // 2 - 2 - 1 = 3.
            int conditionPoints = ship.ammoLevels.length * 2;
            SceneSettings globals = ShipCatalog.shipTypes[ship.typeIndex];
            for (int d29 = 0; d29 < ship.ammoLevels.length; d29++) {
                float health = ship.ammoLevels[d29];
                int baseHealth = globals.armour[d29];
                if (health == baseHealth) {
                    conditionPoints -= 2;
                } else if (health > baseHealth * 0.4) {
                    conditionPoints--;
                }
            }
            // No points left means all armour is pristine (0). Nothing removed means every cell is
            // at or below 40% (2). Anything between is 1, as in the 3-point example.
            int wearState = conditionPoints == ship.ammoLevels.length * 2 ? 2 : conditionPoints != 0 ? 1 : 0;
            // Thresholds come from the same quarter-hull figure that defaultModules starts from.
            // For hull 400 they are 100 and 30.
            float rating = globals.hull * 0.25F;
            int minAcceptableThrusterOutput = (int) rating;
            int minAcceptableSensorsOutput = (int) (rating * 0.3F);

            int conditionPoints60 = 0;
            for (int w5 = 0; w5 < ship.slots.length; w5++) {
                // A module below the full figure marks at least second-hand. Below 30% of it, the
                // module marks at least rough and adds a point toward very rough.
                if (ship.slots[w5].level < minAcceptableThrusterOutput) {
                    wearState = Math.max(1, wearState);
                }
                if (ship.slots[w5].level < minAcceptableSensorsOutput) {
                    conditionPoints60++;
                    wearState = Math.max(2, wearState);
                }
                float co = ship.slots[w5].scale;
                // A module scale below 0.6 adds two points and one below 1.0 adds one, so two
                // modules at 0.5 already reach 4.
                if (co < 0.6F) {
                    conditionPoints60 += 2;
                } else if (co < 1.0F) {
                    conditionPoints60++;
                }
            }
            // Four or more module points give 3 whatever the other checks found.
            if (conditionPoints60 >= 4) {
                conditionState = 3;
            } else {
                conditionState = wearState;
            }
        }
        Context appContext = GameController.resources.activity;
        // 1, 2 and 3 map to the second-hand, rough and very-rough wording; 0 gives new.
        switch (conditionState) {
            case 1:
                return appContext.getString(R.string.ui_planet_shipyard_condition_secondhand);
            case 2:
                return appContext.getString(R.string.ui_planet_shipyard_condition_rough);
            case 3:
                return appContext.getString(R.string.ui_planet_shipyard_condition_veryrough);
            default:
                return appContext.getString(R.string.ui_planet_shipyard_condition_new);
        }
    }
}
