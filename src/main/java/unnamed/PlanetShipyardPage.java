/*
 * Runs a planet garage screen that lists the ships in game.gameState.reserves, shows the details
 * of a tapped ship, and moves ships between the reserves and the active units list. onEnter lays
 * out every panel widget once, mostly hidden, and buildShipList turns each reserve ship into a
 * TargetLock section for the scrolling list. Each frame, update reads the list's selected section,
 * fills the detail panel and builds weapon-arc sprites for that ship, and flashes those arcs. It
 * also turns button presses into confirmation dialogs, whose answer is read on a later frame
 * through retrievePending and storePending. After a transfer, resetWidgets hides the detail panel
 * and the list is rebuilt from the changed reserves, so section indexes match the list again.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

/**
 * Reads panel, label, labelX, iconScale, textColor, input and game from TouchableHudElement, so
 * those must be set up by super.onEnter before this page lays anything out.
 */
public final class PlanetShipyardPage extends TouchableHudElement
{
    /**
     * Reserve ship whose details are on screen. Set when a list entry is picked, and read by the
     * retrieve step to know which ship to move. resetWidgets does not clear it.
     */
    public FleetMember selectedShip;

    /**
     * Built fresh for each selected ship from its slots and class, and ticked in update only while
     * non-null; resetWidgets sets it back to null.
     */
    public StatusBars transition;

    /**
     * Heading over the left half of the tab row; setStatsVisible moves shipyardBackdrop under it
     * when the overview tab is active.
     */
    public TextSprite overviewTab;
    /**
     * Heading over the right half of the tab row, highlighted when showingStats is true.
     */
    public TextSprite keyStatsTab;
    /**
     * Fixed intro text on the overview tab, shown only while a ship is selected and showingStats
     * is false.
     */
    public TextSprite overviewText;
    /**
     * Holds the placeholder description until a ship is picked, then that ship class's
     * description; the condition rows below it are moved by the change in its wrapped height.
     */
    public TextSprite shipyardText;

    /**
     * Each stat has a heading sprite and a value sprite one lineSpacing lower in the same column.
     * The values start empty, are filled on selection, and show only on the key-stats tab.
     */
    public TextSprite classLabel;
    public TextSprite classValue;
    public TextSprite fuelLabel;
    public TextSprite fuelValue;
    public TextSprite weaponsLabel;
    public TextSprite weaponsValue;
    /**
     * Right-hand column of the weapon list; the weapon sizes that are present alternate between
     * weaponsValue and this sprite.
     */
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
    public TextSprite powerPlantLabel;
    public TextSprite powerPlantValue;
    public TextSprite armourLabel;
    public TextSprite armourValue;
    public TextSprite spaceLabel;
    public TextSprite spaceValue;
    public TextSprite massLabel;
    public TextSprite massValue;

    /**
     * Condition heading and its text from describeCondition, shown on the overview tab beneath the
     * class description.
     */
    public TextSprite conditionText;
    public TextSprite conditionValue;

    /**
     * Thin white frame lines around the tab row: garageBackdrop on top, leftBackdrop and
     * rightBackdrop at the sides, centerBackdrop below.
     */
    public SpriteNode leftBackdrop;
    public SpriteNode rightBackdrop;
    public SpriteNode centerBackdrop;
    /**
     * Tinted box half the frame wide that marks the active tab.
     */
    public SpriteNode shipyardBackdrop;
    public SpriteNode tabBar;
    public SpriteNode garageBackdrop;

    /**
     * Large preview of the selected ship, centred between the info panel and the list; its
     * texture, scale and damage mask are replaced on each selection.
     */
    public ShotEmitter shipPreview;

    /**
     * Scrolling list of reserve ships; a tap surfaces in its selectedSection, which update reads
     * and clears each frame.
     */
    public ScrollableSections shipList;

    /**
     * Touch area over the whole tab row; each activation flips between the overview and key-stats
     * tabs. Enabled only while a ship is selected.
     */
    public TouchSlider shipSelectGroup;
    public TextSprite garageTitle;
    /**
     * Enabled, with retrieveLabel shown, only while a ship is selected; a press opens the retrieve
     * confirmation dialog.
     */
    public TouchSlider retrieveButton;
    /**
     * Enabled from onEnter onward; a press opens a store dialog, or a notice if the first unit is
     * the shuttle class.
     */
    public TouchSlider storeButton;
    public TextSprite retrieveLabel;

    /**
     * Every SpriteNode added here is ticked in update in insertion order. Elements are cast to
     * SpriteNode, so nothing else may be added. It is never cleared, because onEnter fills it
     * once.
     */
    public ArrayList widgets;
    /**
     * Weapon icons and arc sprites for the selected ship, ticked each frame. Cleared and rebuilt
     * on every new selection, and cleared by resetWidgets.
     */
    public ArrayList weaponWidgets;
    /**
     * One list per hardpoint of the arc sprites whose alpha is flashed. Null until the first
     * selection, after which it is replaced per selection or emptied by resetWidgets.
     */
    public ArrayList weaponGroups;

    /**
     * List section whose first two history nodes (highlight tab and cursor) are currently shown.
     */
    public TargetLock selectedEntry;
    
    /**
     * True when the key-stats tab is active. It carries over between selections, because each
     * selection reapplies it through setStatsVisible.
     */
    public boolean showingStats;

    /**
     * Counts down by input_dt; when it drops below zero the next weapon flash fires and it is
     * reloaded with 1000 or 5000.
     */
    public int cycleTimer;
    /**
     * 0 while groups flash one by one, 1 for the single flash of all groups together; it wraps
     * back to 0 after the flash of all groups.
     */
    public int cycleCount;
    /**
     * Index of the weapon group flashed last. It is not reset per ship; the wrap check in update
     * brings it back to 0 if it is past the new ship's group count.
     */
    public int weaponGroupIndex;

    /**
     * Set when the retrieve dialog opens. Examined on the first later frame in which the overlay
     * is inactive, then cleared whether or not the dialog was confirmed.
     */
    public boolean retrievePending;
    /**
     * Same handshake as retrievePending, for the store dialog.
     */
    public boolean storePending;
    /**
     * Value of the selected ship from getValue(1.0f), set on each selection.
     */
    public int fullRange;
    /**
     * Value of the player ship's spawnData from getValue(0.6f), set on each selection next to
     * fullRange.
     */
    public int reserveRange;
    
    /**
     * Builds a word-wrapped TextLabel at the medium text size, with a line height 5% taller than
     * the text. Passing -1 as color leaves the label's own default color in place, which the
     * headings use; value rows pass textColor. Callers take getOrCreateCache(9) from it to get the
     * TextSprite they keep.
     */
    public static TextLabel createLabel(float lx, float ly, float lwidth, String lstring, int color)
    {
        TextLabel nlabel = new TextLabel();
        nlabel.visible = true;
        nlabel.mode = 1;
        nlabel.positionX = lx;
        nlabel.positionY = ly;
        float textSize = GameController.resources.missions.mediumText;
        nlabel.scaleY = textSize;
        nlabel.scale = textSize;
        nlabel.lineHeight = textSize*1.05f;
        nlabel.positionZ = 4005.0f;
        nlabel.maxWidth = lwidth;
        nlabel.wordWrap = true;
        nlabel.text = lstring;
        nlabel.setTexture(GameController.resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        if(color != -1) nlabel.color = color;
        return nlabel;
    }
    
    /**
     * Only passes the scene and overview to the superclass; no widget exists until onEnter runs,
     * so update and onTouch rely on onEnter having been called first.
     */
    public PlanetShipyardPage(GalacticGameScene game, PlanetOverview input)
    {
        super(game, input);
    }
    
    /**
     * Builds the whole page once: the tab bar, title, ship list, tab frame, overview texts,
     * preview, two stat columns and the two bottom buttons. Every detail widget starts hidden and
     * is added to widgets, so update ticks it even while it is invisible. Sizes derive from
     * menuWidth, mediumText and tabBar, so the layout scales with those values.
     */
    @Override
    public final void onEnter()
    {
        super.onEnter();
        
        // panelSpace is the screen width left of 0.45 menuWidth after the panel's left edge, and
        // each tab is a quarter of it. For example, width 1920, leftEdgeX 100 and menuWidth 800
        // give 1920 - 100 - 360 = 1460 and tabWidth 365.
        float menuWidth = GameController.resources.missions.scaleX;
        float panelSpace = GameController.resources.gameState.width - panel.leftEdgeX - 0.45f*menuWidth;
        float tabWidth = panelSpace/4;
        TextLabel tmpLabel;
        Sprite3 tmpSprite;
        float topOffset;
        
        //Tabbed right panel
        tmpSprite = new Sprite3(false, panel.leftEdgeX+tabWidth, GameController.resources.gameState.height/2, tabWidth, GameController.resources.gameState.width/2, -4800.0f, 1, 0.6f, true, true);
        tmpSprite.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
        tmpSprite.color = GameUtil.packRgb(8,16,22);
        // tabBar becomes the layout anchor: its positionX is the centre of the info panel and its
        // scale is used as a half-width for text wraps, button placement and the preview position.
        tabBar = tmpSprite.getChild(12);
        
        //Title
        label.setText(GameController.resources.activity.getString(R.string.ui_planet_tabs_title_garage));
        // The garage description sits six medium text heights below the page title.
        float titleY = label.positionY-GameController.resources.missions.mediumText*6;
        
        tmpLabel = new TextLabel();
        tmpLabel.visible = true;
        tmpLabel.mode = 1;
        tmpLabel.positionX = labelX;
        tmpLabel.positionY = titleY;
        float textSize = GameController.resources.missions.mediumText;
        tmpLabel.scaleY = textSize;
        tmpLabel.scale = textSize;
        tmpLabel.lineHeight = textSize*1.05f;
        tmpLabel.positionZ = 4005.0f;
        // The wrap width, twice tabBar.scale less twice iconScale, is reused by every text in the
        // info panel so all rows wrap at the same column.
        tmpLabel.maxWidth = tabBar.scale*2-iconScale*2;
        tmpLabel.wordWrap = true;
        tmpLabel.text = GameController.resources.activity.getString(R.string.ui_planet_garage_description);
        tmpLabel.setTexture(GameController.resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        tmpLabel.color = textColor;
        // garageTitle shows while no ship is selected; a selection hides it and resetWidgets shows
        // it again.
        garageTitle = tmpLabel.getOrCreateCache(9);
        // lineSpacing, 2.2 text heights, is the vertical step from a heading row to its value row
        // and between description blocks.
        float lineSpacing = tmpLabel.scaleY*2.2f;
        
        shipList = new ScrollableSections();
        // The list is built from the reserves as they are on entry; later it is rebuilt only
        // through setSections after a retrieve or store.
        ArrayList sections = buildShipList();
        float listWidth = 0.9f*menuWidth;
        shipList.init(sections, listWidth);
        
        //Ship info panel
        int largeText = GameController.resources.missions.mediumText;
        // The frame's top line sits four text heights below the title, and frameWidth reaches from
        // labelX to the panel centre plus one text height.
        topOffset = label.positionY-largeText*4;
        float frameWidth = tabBar.positionX-labelX+largeText;
        float tabHeight = largeText*2.5f;
        // The top line is frameWidth wide and one unit high. The side lines are one unit wide and
        // tabHeight high at tabBar.positionX minus and plus frameWidth, so together they box the
        // tab row.
        tmpSprite = new Sprite3(true, tabBar.positionX, topOffset, frameWidth, 1.0f, -4700.0f, 1, 1.0f, true, true);
        garageBackdrop = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.white, tmpSprite, 28);
        garageBackdrop.visible = false;
        widgets.add(garageBackdrop);
        float tabY = topOffset-tabHeight;
        tmpSprite = new Sprite3(true, tabBar.positionX-frameWidth, tabY, 1.0f, tabHeight, -4700.0f, 1, 1.0f, true, true);
        leftBackdrop = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.white, tmpSprite, 28);
        leftBackdrop.visible = false;
        widgets.add(leftBackdrop);
        tmpSprite = new Sprite3(true, tabBar.positionX+frameWidth, tabY, 1.0f, tabHeight, -4700.0f, 1, 1.0f, true, true);
        rightBackdrop = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.white, tmpSprite, 28);
        rightBackdrop.visible = false;
        widgets.add(rightBackdrop);
        
        float halfFrame = frameWidth/2;
        // The two tab headings are centred at tabBar.positionX minus and plus halfFrame, the
        // middles of the two halves of the frame.
        tmpLabel = createLabel(tabBar.positionX-halfFrame, tabY, 9999.0f, GameController.resources.activity.getString(R.string.ui_planet_shipyard_overview), -1);
        tmpLabel.centerHorizontally = true;
        overviewTab = tmpLabel.getOrCreateCache(9);
        overviewTab.visible = false;
        widgets.add(overviewTab);
        
        tmpLabel = createLabel(tabBar.positionX+halfFrame, tabY, 9999.0f, GameController.resources.activity.getString(R.string.ui_planet_shipyard_keystats), -1);
        tmpLabel.centerHorizontally = true;
        keyStatsTab = tmpLabel.getOrCreateCache(9);
        keyStatsTab.visible = false;
        widgets.add(keyStatsTab);
        
        // The highlight starts over the key-stats half; setStatsVisible later moves its X to
        // whichever tab heading is active.
        tmpSprite = new Sprite3(true, tabBar.positionX+halfFrame, tabY, halfFrame, tabHeight, -4780.0f, 1, 1.0f, true, true);
        tmpSprite.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
        tmpSprite.color = GameUtil.packRgb(50,100,137);
        shipyardBackdrop = tmpSprite.getChild(28);
        shipyardBackdrop.visible = false;
        widgets.add(shipyardBackdrop);
        
        //Ship selector
        shipSelectGroup = new TouchSlider();
        // The selector spans the full frame and tab height, so a tap on either half flips the tab
        // rather than choosing one directly.
        shipSelectGroup.setup(GameController.resources.ui.findSlot(R.drawable.black), new float[12], tabBar.positionX, tabY, frameWidth, tabHeight);
        shipSelectGroup.enabled = false;
        
        //Description values
        float tabRowHeight = tabHeight*2;
        // The divider line sits two tab heights below the frame top, closing the tab row.
        float dividerY = topOffset-tabRowHeight;
        tmpSprite = new Sprite3(true, tabBar.positionX, dividerY, frameWidth, 1.0f, -4700.0f, 1, 1.0f, true, true);
        centerBackdrop = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.white, tmpSprite, 28);
        centerBackdrop.visible = false;
        widgets.add(centerBackdrop);
        
        // Overview text starts four text heights below the divider, and each later block steps
        // down from it.
        float descriptionY = dividerY-GameController.resources.missions.mediumText*4;
        overviewText = createLabel(labelX, descriptionY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_overview_description), -1).getOrCreateCache(9);
        overviewText.visible = false;
        widgets.add(overviewText);

        descriptionY -= lineSpacing;
        tmpLabel = createLabel(labelX, descriptionY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_description), textColor);
        shipyardText = tmpLabel.getOrCreateCache(9);
        shipyardText.visible = false;
        widgets.add(shipyardText);
        
        // The condition rows go below the placeholder description's wrapped height plus two
        // lineSpacing. A selection shifts them by the height difference when the real description
        // replaces the placeholder.
        descriptionY -= lineSpacing*2+tmpLabel.measureWrappedHeight(tmpLabel.text, GameController.resources.gameState.width, tmpLabel.positionX, tmpLabel.positionY);
        conditionText = createLabel(labelX, descriptionY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_condition), -1).getOrCreateCache(9);
        conditionText.visible = false;
        widgets.add(conditionText);

        // describeCondition(null) skips all scoring and returns the status-0 text, which is the
        // placeholder here.
        conditionValue = createLabel(labelX, descriptionY-lineSpacing, tabBar.scale*2-iconScale*2, describeCondition(null), textColor).getOrCreateCache(9);
        conditionValue.visible = false;
        widgets.add(conditionValue);
        
        //Ship preview
        float listLeft = GameController.resources.gameState.width-listWidth;
        // The preview is centred between the info panel's right edge (tabBar.positionX +
        // tabBar.scale) and the list's left edge. For example, 600 + 300 and 1200 give (900 +
        // 1200) / 2 = 1050.
        float previewXTarget = (tabBar.positionX+tabBar.scale+listLeft)/2;
        
        TexturedSprite previewBuilder = new TexturedSprite();
        previewBuilder.visible = true;
        previewBuilder.mode = 5;
        previewBuilder.cameraSpace = false;
        previewBuilder.positionX = previewXTarget;
        previewBuilder.positionY = GameController.resources.gameState.height/2;
        // Scale 128 and the black textures only hold the batch until a selection sets the class
        // texture and sClass.scale * spacing.
        previewBuilder.scale = 128.0f;
        previewBuilder.scaleY = 128.0f;
        previewBuilder.rotation = 0.0f;
        previewBuilder.alpha = 1.0f;
        previewBuilder.positionZ = -4950.0f;
        previewBuilder.setTexture(GameController.resources.ui.findSlot(R.drawable.black), 1);
        previewBuilder.setTexture(GameController.resources.ui.findSlot(R.drawable.black), 2);
        shipPreview = previewBuilder.getOrCreateBatch(25);
        shipPreview.visible = false;
        widgets.add(shipPreview);
        
        //Ship values
        float rowSpacing = GameController.resources.missions.mediumText*4;
        // Stat rows start below the tab row: two rowSpacing plus tabRowHeight under the title,
        // with the right column 0.75 menuWidth to the right of labelX.
        float statsY = label.positionY-rowSpacing-tabRowHeight-rowSpacing;
        float leftColumn = labelX;
        float rightColumn = 0.75f*menuWidth+leftColumn;
        classLabel = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_class), -1).getOrCreateCache(9);
        classLabel.visible = false;
        widgets.add(classLabel);
        fuelLabel = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_fuelstoreuse), -1).getOrCreateCache(9);
        fuelLabel.visible = false;
        widgets.add(fuelLabel);

        statsY -= lineSpacing;
        classValue = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        classValue.visible = false;
        widgets.add(classValue);
        
        fuelValue = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        fuelValue.visible = false;
        widgets.add(fuelValue);
        
        // Between one value row and the next heading row the step is rowGap, 1.5 lineSpacing,
        // which separates the stat pairs more than a heading from its value.
        float rowGap = 1.5f*lineSpacing;
        statsY -= rowGap;
        turnRateLabel = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_turnrate), -1).getOrCreateCache(9);
        turnRateLabel.visible = false;
        widgets.add(turnRateLabel);
        
        accelLabel = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_accel), -1).getOrCreateCache(9);
        accelLabel.visible = false;
        widgets.add(accelLabel);
        
        statsY -= lineSpacing;
        turnRateValue = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        turnRateValue.visible = false;
        widgets.add(turnRateValue);
        
        accelValue = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        accelValue.visible = false;
        widgets.add(accelValue);
        
        statsY -= rowGap;
        maxVelLabel = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_maxvel), -1).getOrCreateCache(9);
        maxVelLabel.visible = false;
        widgets.add(maxVelLabel);
        powerPlantLabel = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_powerplant), -1).getOrCreateCache(9);
        powerPlantLabel.visible = false;
        widgets.add(powerPlantLabel);
        
        statsY -= lineSpacing;
        maxVelValue = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        maxVelValue.visible = false;
        widgets.add(maxVelValue);
        
        powerPlantValue = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        powerPlantValue.visible = false;
        widgets.add(powerPlantValue);
        
        statsY -= rowGap;
        shieldsLabel = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_shields), -1).getOrCreateCache(9);
        shieldsLabel.visible = false;
        widgets.add(shieldsLabel);
        hullLabel = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_hull), -1).getOrCreateCache(9);
        hullLabel.visible = false;
        widgets.add(hullLabel);
        
        statsY -= lineSpacing;
        shieldsValue = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        shieldsValue.visible = false;
        widgets.add(shieldsValue);
        
        hullValue = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        hullValue.visible = false;
        widgets.add(hullValue);

        statsY -= rowGap;
        spaceLabel = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_space), -1).getOrCreateCache(9);
        spaceLabel.visible = false;
        widgets.add(spaceLabel);
        massLabel = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_mass), -1).getOrCreateCache(9);
        massLabel.visible = false;
        widgets.add(massLabel);
        
        statsY -= lineSpacing;
        spaceValue = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        spaceValue.visible = false;
        widgets.add(spaceValue);
        
        massValue = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        massValue.visible = false;
        widgets.add(massValue);
        
        statsY -= rowGap;
        armourLabel = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_armourprofile), -1).getOrCreateCache(9);
        armourLabel.visible = false;
        widgets.add(armourLabel);
        
        statsY -= lineSpacing;
        armourValue = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        armourValue.visible = false;
        widgets.add(armourValue);
        
        statsY -= rowGap;
        weaponsLabel = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons), -1).getOrCreateCache(9);
        weaponsLabel.visible = false;
        widgets.add(weaponsLabel);
        
        statsY -= lineSpacing;
        weaponsValue = createLabel(leftColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        weaponsValue.visible = false;
        widgets.add(weaponsValue);
        
        weaponsValueTwo = createLabel(rightColumn, statsY, tabBar.scale*2-iconScale*2, "", textColor).getOrCreateCache(9);
        weaponsValueTwo.visible = false;
        widgets.add(weaponsValueTwo);
        
        //Bottom buttons
        float buttonWidth = Math.min(tabBar.scale*1.1f, menuWidth*1.1f);
        // Buttons are at most 1.1 menuWidth wide and sit width/8 above the bottom edge. Retrieve
        // is half a tabBar scale left of the panel centre, and store the same distance right of
        // it.
        float buttonXTarget = tabBar.positionX-(tabBar.scale/2);
        float buttonYTarget = buttonWidth/8;
        
        retrieveButton = new TouchSlider();
        retrieveButton.defaultValue = 1.0f;
        Texture buttonAtlas = GameController.resources.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] buttonCoords = new float[12];
        // Retrieve uses atlas tile 0 and store tile 1 of the same button atlas.
        GameUtil.fillTileUvs(0, 256, 256, 64, buttonCoords);
        retrieveButton.createSprite(buttonAtlas, buttonCoords, buttonXTarget, buttonYTarget, buttonWidth/2, buttonYTarget, 10);
        // Retrieve stays disabled, with its label hidden, until a ship is selected.
        retrieveButton.enabled = false;
        tmpLabel = createLabel(buttonXTarget, buttonYTarget, 999.0f, GameController.resources.activity.getString(R.string.ui_planet_button_retrieveship), -1);
        tmpLabel.centerHorizontally = true;
        retrieveLabel = tmpLabel.getOrCreateCache(9);
        retrieveLabel.visible = false;
        widgets.add(retrieveLabel);
        
        buttonXTarget = tabBar.scale/2+tabBar.positionX;
        storeButton = new TouchSlider();
        storeButton.defaultValue = 1.0f;
        buttonAtlas = GameController.resources.ui.findSlot(R.drawable.ui_buttons_atlas);
        buttonCoords = new float[12];
        GameUtil.fillTileUvs(1, 256, 256, 64, buttonCoords);
        storeButton.createSprite(buttonAtlas, buttonCoords, buttonXTarget, buttonYTarget, buttonWidth/2, buttonYTarget, 10);
        // Store is usable at once. Its label is not kept in a field, so resetWidgets never hides
        // it.
        storeButton.enabled = true;
        tmpLabel = createLabel(buttonXTarget, buttonYTarget, 999.0f, GameController.resources.activity.getString(R.string.ui_planet_button_storeship), -1);
        tmpLabel.centerHorizontally = true;
        TextSprite storeLabel = tmpLabel.getOrCreateCache(9);
        storeLabel.visible = true;
        widgets.add(storeLabel);
    }
    
    /**
     * Routes a touch to the first handler that claims it: the dialog overlay, then the superclass,
     * then the tab selector, the retrieve button and the store button, and finally the ship list.
     * It returns true for every handled pointer, so events are consumed even when nothing was hit.
     */
    @Override
    public final boolean onTouch(MotionEvent event, float xPosition, float yPosition)
    {
        // While a dialog is open it receives every touch, so nothing behind it can be pressed or
        // scrolled.
        if(input.tutorialOverlay.active)
        {
            input.tutorialOverlay.onTouch(event, xPosition, yPosition);
            return true;
        }
        
        if(super.onTouch(event, xPosition, yPosition)) return true;
        
        float x = xPosition;
        float y = yPosition;
        
        // Only the first two pointers are tracked; an index at or beyond getPointerCount is
        // rejected before any control sees it.
        int pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        
        if(pointerId >= 2) return false;
        if(pointerId < 0 || pointerId > event.getPointerCount()-1) return false;
        
        switch(event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // On a press, the first control whose tryGrab succeeds owns the pointer; the list
                // sees the press only if none did, so a press on a button never scrolls the list.
                if(shipSelectGroup.tryGrab(x, y, pointerId, event))
                    return true;
                if(retrieveButton.tryGrab(x, y, pointerId, event))
                    return true;
                if(storeButton.tryGrab(x, y, pointerId, event))
                    return true;
                
                shipList.onTouchDown(x, y, pointerId, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // On release, the controls are offered the pointer in the same order. A list
                // release can set shipList.selectedSection, which update reads on the next frame.
                if(shipSelectGroup.onTouch(x, y, pointerId, event))
                    return true;
                if(retrieveButton.onTouch(x, y, pointerId, event))
                    return true;
                if(storeButton.onTouch(x, y, pointerId, event))
                    return true;
        
                shipList.onTouchUp(x, y, pointerId, event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves go only to the list; the buttons learn of moves only from their grab and
                // release calls.
                shipList.onTouchMove(event, x, y);
                break;
        }
        return true;
    }

    @Override
    public final void onReturn()
    {
        
    }
    
    /**
     * Closes any open dialog so it does not outlive the page, and calls game.storeFleet() as the
     * retrieve and store paths do after changing the fleet.
     */
    @Override
    public final void onExit()
    {
        if(input.tutorialOverlay.active) input.tutorialOverlay.active = false;
        game.storeFleet();
    }

    @Override
    public final void onLeave()
    {

    }

    /**
     * Ticks every sprite of the page, plays the weapon-arc flash, and, when no dialog is open,
     * handles in order a new list selection, a tab toggle, confirmed retrieves and stores, and
     * button presses that open dialogs. A new selection returns early, so tab and button input
     * waits for the next frame.
     */
    @Override
    public final void update(long input_dt)
    {
        super.update(input_dt);
        
        input.tutorialOverlay.onTime(input_dt);
        input.background.onTime(input_dt);
        input.gridBackground.onTime(input_dt);
        
        tabBar.onTime(input_dt);
        label.onTime(input_dt);
        garageTitle.onTime(input_dt);
        
        shipList.onTime(input_dt);
        retrieveButton.onTime(input_dt);
        storeButton.onTime(input_dt);
        
        if(transition != null) transition.onTime(input_dt);
        
        for(int iwid=0;iwid<widgets.size();iwid++)
        {
            ((SpriteNode) widgets.get(iwid)).onTime(input_dt);
        }
        for(int iwid=0;iwid<weaponWidgets.size();iwid++)
        {
            ((SpriteNode) weaponWidgets.get(iwid)).onTime(input_dt);
        }
        
        // Every flashing sprite above alpha 0.1 loses 0.15 * timeScale per frame, and the clamp
        // stops an overshooting step at 0. At timeScale 1 a fresh flash at 1.0 falls through 0.85,
        // 0.70 and so on, and fading stops once alpha is at most 0.1.
        if(weaponGroups != null)
        {
            //Weapon flash
            float rate = 0.15f * GameController.resources.clock.timeScale;
            for(int igrp=0;igrp<weaponGroups.size();igrp++)
            {
                ArrayList cgroup = (ArrayList) weaponGroups.get(igrp);
                for(int iele=0;iele<cgroup.size();iele++)
                {
                    SpriteNode cele = (SpriteNode) cgroup.get(iele);
                    if(cele.alpha > 0.1f) cele.alpha -= rate;
                    if(cele.alpha < 0) cele.alpha = 0;
                }
            }
            cycleTimer -= input_dt;
        
            //Flash one group at a time, then all groups together
            boolean cycleGroup = cycleCount == 0;
            
            // With no groups, the timer keeps falling but nothing flashes.
            if(cycleTimer < 0 && weaponGroups.size() != 0)
            {
                // In the one-group-at-a-time phase each group stays lit for 1000 before the next
                // one.
                cycleTimer = 1000;
                if(cycleGroup)
                {
                    // Wrapping at size also covers a new ship with fewer groups than the last
                    // index. With 3 groups after an all-groups flash, 2 becomes 3, which wraps to
                    // 0.
                    weaponGroupIndex++;
                    if(weaponGroupIndex >= weaponGroups.size()) weaponGroupIndex = 0;
                    ArrayList cgroup = (ArrayList) weaponGroups.get(weaponGroupIndex);
                    for(int iele=0;iele<cgroup.size();iele++)
                    {
                        SpriteNode cele = (SpriteNode) cgroup.get(iele);
                        cele.alpha = 1.0f;
                    }
                }
                else
                {
                    // The flash of all groups together holds for 5000 before the one-at-a-time
                    // cycle starts again.
                    cycleTimer = 5000;
                    for(int igrp=0;igrp<weaponGroups.size();igrp++)
                    {
                        ArrayList cgroup = (ArrayList) weaponGroups.get(igrp);
                        for(int iele=0;iele<cgroup.size();iele++)
                        {
                            SpriteNode cele = (SpriteNode) cgroup.get(iele);
                            cele.alpha = 1.0f;
                        }
                    }
                }
                // The phase flips after the last group has been lit or after the flash of all
                // groups. With 3 groups: groups 0, 1, 2 one by one (cycleCount becomes 1), all
                // together (it returns to 0), then 0, 1, 2 again.
                if(weaponGroupIndex == weaponGroups.size()-1 || !cycleGroup)
                {
                    cycleCount++;
                    if(cycleCount > 1) cycleCount = 0;
                }
            }
        }
        
        // While a dialog is open, no selection, tab or button input is handled, and the pending
        // flags wait for the dialog to close.
        if(input.tutorialOverlay.active)
        {
            //Disable all inputs
        }
        else
        {
        
            // The tap is taken and cleared here so it is handled only once; tapping the entry that
            // is already selected does nothing.
            TargetLock clickedEntry = shipList.selectedSection;
            shipList.selectedSection = null;
            
            if(clickedEntry != null && clickedEntry != selectedEntry)
            {
                // history[0] and history[1] are the highlight tab and the cursor, the first two
                // nodes buildShipList adds to each section.
                if(selectedEntry!=null)
                {
                    ((SpriteNode) selectedEntry.history.get(0)).visible = false;
                    ((SpriteNode) selectedEntry.history.get(1)).visible = false;
                }
                
                selectedEntry = clickedEntry;
                
                ((SpriteNode) selectedEntry.history.get(0)).visible = true;
                ((SpriteNode) selectedEntry.history.get(1)).visible = true;
                
                // lockId is the section's index in reserves when the list was built; the list is
                // rebuilt after each change to reserves, so the index stays in step.
                selectedShip = (FleetMember) game.gameState.reserves.get(clickedEntry.lockId);
                
                final SceneSettings sClass = ShipCatalog.shipTypes[selectedShip.typeIndex];
                
                garageTitle.visible = false;
                label.setText(sClass.name);
                
                // The StatusBars is placed at the preview's X and the frame's top line Y, and
                // update ticks it from now on.
                transition = new StatusBars(game, shipPreview.positionX, garageBackdrop.positionY, selectedShip.slots, sClass);
                
                shipSelectGroup.enabled = true;
                
                garageBackdrop.visible = true;
                centerBackdrop.visible = true;
                rightBackdrop.visible = true;
                leftBackdrop.visible = true;
                garageBackdrop.visible = true;
                shipyardBackdrop.visible = true;
                overviewTab.visible = true;
                keyStatsTab.visible = true;
                
                // params is the TextLabel behind shipyardText. The shift is old height minus new
                // height; if the old text measures 60 and the new 100, ySpacing is -40 and the
                // condition rows move 40 lower. Measuring against the current text keeps repeated
                // selections consistent.
                TextLabel descriptionLabel = (TextLabel) shipyardText.params;
                float ySpacing = (descriptionLabel.measureWrappedHeight(descriptionLabel.text, GameController.resources.gameState.width, descriptionLabel.positionX, descriptionLabel.positionY) - descriptionLabel.measureWrappedHeight(sClass.description, GameController.resources.gameState.width, descriptionLabel.positionX, descriptionLabel.positionY));
                conditionValue.positionY += ySpacing;
                conditionText.positionY += ySpacing;
                
                shipyardText.setText(sClass.description);
                
                conditionValue.setText(describeCondition(selectedShip));
                
                // Both values are kept in fields; fullRange is the selected ship's value at 1.0
                // and reserveRange the player ship's spawnData value at 0.6.
                fullRange = selectedShip.getValue(1.0f);
                reserveRange = game.playerShip.spawnData.getValue(0.6f);
                
                Math.max(fullRange-reserveRange, 0);
                
                Texture previewTexture = sClass.texture;
                Texture damageTexture = sClass.damageTexture;
                // The prototype class uses dedicated UI textures here instead of its class
                // textures, as buildShipList does for its icon.
                if(sClass.id == ShipCatalog.prototypeSpec.id)
                {
                    previewTexture = GameController.resources.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
                    damageTexture = GameController.resources.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
                }
                
                shipPreview.setTexture(previewTexture);
                // The chained assignment gives the preview the same X and Y scale, matching
                // guideScale used for the weapon positions below.
                shipPreview.scaleY = shipPreview.scale = sClass.scale*GameController.resources.assets.spacing;
                shipPreview.setTargets(null, null, damageTexture);
                shipPreview.visible = true;
                
                // armourIntegrity holds the class's full armour values as floats. It is both the
                // maximum passed to updateDamageMask and the current level for a ship with no
                // ammoLevels, which therefore shows as undamaged.
                float armourIntegrity[] = new float[sClass.armour.length];
                int cArmour[] = sClass.armour;
                for(int iarm=0;iarm<armourIntegrity.length;iarm++)
                    armourIntegrity[iarm] = cArmour[iarm];
                
                Shield.updateDamageMask(sClass, selectedShip.ammoLevels != null ? selectedShip.ammoLevels : armourIntegrity, armourIntegrity, shipPreview);
                
                // hardpoints holds six floats per hardpoint: [0] type 0 to 5, [1] and [2] the x
                // and y offsets, [4] the facing angle and [5] the arc width in degrees. A type
                // outside 0 to 5 would fall outside these six-slot arrays.
                int weaponCount[] = new int[6];
                int totalWeapons = sClass.hardpoints.length/6;
                int cweap;
                for(int iweap=0;iweap<totalWeapons;iweap++)
                {
                    cweap = (int) sClass.hardpoints[iweap*6];
                    weaponCount[cweap]++;
                }
                
                // One label per hardpoint type; types 0 and 3 share the small label.
                String weaponStrings[] = new String[6];
                weaponStrings[0] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_small);
                weaponStrings[1] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_medium);
                weaponStrings[2] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_large);
                weaponStrings[3] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_small);
                weaponStrings[4] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_torpedo);
                weaponStrings[5] = GameController.resources.activity.getString(R.string.ui_planet_shipyard_weapons_superheavy);
                
                String textString = "";
                String textString2 = "";
                
                // Non-zero types alternate between the two columns. Counts {2,0,1,0,4,0} give "2x
                // small" and "4x torpedo" on the left and "1x large" on the right.
                boolean whichBanner = true;
                for(int iw=0;iw<6;iw++)
                {
                    if(weaponCount[iw] > 0)
                    {
                        if(whichBanner)
                        {
                            textString += weaponCount[iw] + "x " + weaponStrings[iw] + "\n";
                            whichBanner = false;
                        }
                        else
                        {
                            textString2 += weaponCount[iw] + "x " + weaponStrings[iw] + "\n";
                            whichBanner = true;
                        }
                    }
                }
                
                // getCapacity supplies the fuel figure, shown over the class size together with
                // their ratio.
                int cFuel = selectedShip.getCapacity();
                
                classValue.setText(sClass.classLabel);
                fuelValue.setText((cFuel + "/" + sClass.size + " (" + (cFuel/sClass.size) + "x FTL)"));
                weaponsValue.setText(textString);
                weaponsValueTwo.setText(textString2);
                // Handling, class thrust and engine power are shown with three decimals.
                turnRateValue.setText(String.format("%.3f", selectedShip.getHandling()));
                accelValue.setText(String.format("%.3f", ShipCatalog.shipTypes[selectedShip.typeIndex].thrust));
                maxVelValue.setText(String.format("%.3f", selectedShip.getEnginePower()));
                // Shield capacity is cast to int and followed by its recharge per second.
                shieldsValue.setText(((int) selectedShip.getShieldCapacity()) + " (" + selectedShip.getShieldRecharge() + "/s)");
                StringBuilder strMass = new StringBuilder("");
                strMass.append((int) selectedShip.getSpeedScale());
                hullValue.setText(strMass.toString());
                powerPlantValue.setText((int) selectedShip.getSensorRange() + " (" + selectedShip.getSensorPower() + "/s)");
                armourValue.setText(selectedShip.describeArmour());
                
                strMass = new StringBuilder("");
                strMass.append((int) selectedShip.getBaseMass());
                spaceValue.setText(strMass.toString());
                
                strMass = new StringBuilder("");
                strMass.append((int) selectedShip.getRemainingMass(true));
                massValue.setText(strMass.toString());

                // Reapplying the current tab makes the freshly filled texts show on whichever tab
                // is active.
                setStatsVisible(showingStats);
                
                // The previous ship's icons and arc sprites are dropped before this ship's are
                // built.
                weaponWidgets.clear();
                
                int weapCount = sClass.hardpoints.length/6;
                int weapTypes[] = new int[6];
                
                Texture weaponTexes[] = new Texture[6];
                weaponTexes[0] = GameController.resources.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_small);
                weaponTexes[1] = GameController.resources.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_medium);
                weaponTexes[2] = GameController.resources.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_large);
                weaponTexes[3] = GameController.resources.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_small);
                weaponTexes[4] = GameController.resources.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_largemissile);
                weaponTexes[5] = GameController.resources.ui.findSlot(R.drawable.ui_planetmenu_weaponicon_smallmissile);
                
                // Hardpoint offsets are scaled by spacing, the factor that also sized the preview,
                // so icons land on the matching spots of the hull. Icons are 16 * spacing, doubled
                // for type 5.
                float guideScale = GameController.resources.assets.spacing;
                
                for(int iw=0;iw<weapCount;iw++)
                {
                    float wi_size = 16 * guideScale;
                    int weap = (int) sClass.hardpoints[iw*6];
                    if(weap == 5) wi_size *= 2;
                    
                    weapTypes[weap]++;
                    Sprite3 cweaponIcon = new Sprite3(false, shipPreview.positionX+(sClass.hardpoints[iw*6+1] * guideScale), shipPreview.positionY+(sClass.hardpoints[iw*6+2] * guideScale), wi_size, wi_size, -4850.0f, 1, 0.6f, true, true);
                    cweaponIcon.setTexture(weaponTexes[weap]);
                    weaponWidgets.add(cweaponIcon.getChild(12));
                }
                
                weaponGroups = new ArrayList();
                
                // Each hardpoint gets its own group: two edge lines at facing minus and plus half
                // the arc, a direction line at the facing, and one 30-degree arc piece per whole
                // 30 degrees. Types 4 and 5 keep only the direction line.
                for(int itype=0;itype<weapCount;itype++)
                {
                    ArrayList currentGroup = new ArrayList();
                    
                    int weap = (int) sClass.hardpoints[itype*6];
                    Sprite3 cweaponIcon;
                    
                    //Firing arc edges
                    cweaponIcon = new Sprite3(true, shipPreview.positionX+(sClass.hardpoints[itype*6+1] * guideScale), shipPreview.positionY+(sClass.hardpoints[itype*6+2] * guideScale), 8*guideScale, 64*guideScale, -4900.0f, 1, 0.6f, true, true);
                    SpriteNode sectionLine1 = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.ui_planetmenu_angleline, cweaponIcon, 10);
                    sectionLine1.rotation = sClass.hardpoints[itype*6+4]-sClass.hardpoints[itype*6+5]/2;
                    float arcStart = sectionLine1.rotation;
                    if(weap <= 3)
                    {
                        weaponWidgets.add(sectionLine1);
                        currentGroup.add(sectionLine1);
                    }
                    
                    cweaponIcon = new Sprite3(true, shipPreview.positionX+(sClass.hardpoints[itype*6+1] * guideScale), shipPreview.positionY+(sClass.hardpoints[itype*6+2] * guideScale), 8*guideScale, 64*guideScale, -4900.0f, 1, 0.6f, true, true);
                    sectionLine1 = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.ui_planetmenu_angleline, cweaponIcon, 10);
                    sectionLine1.rotation = sClass.hardpoints[itype*6+5]/2+sClass.hardpoints[itype*6+4];
                    if(weap <= 3)
                    {
                        weaponWidgets.add(sectionLine1);
                        currentGroup.add(sectionLine1);
                    }
                    
                    //Firing direction
                    cweaponIcon = new Sprite3(true, shipPreview.positionX+(sClass.hardpoints[itype*6+1] * guideScale), shipPreview.positionY+(sClass.hardpoints[itype*6+2] * guideScale), 8*guideScale, 48*guideScale, -4900.0f, 1, 0.6f, true, true);
                    sectionLine1 = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.ui_planetmenu_angleline, cweaponIcon, 10);
                    sectionLine1.rotation = sClass.hardpoints[itype*6+4];
                    weaponWidgets.add(sectionLine1);
                    currentGroup.add(sectionLine1);
                    
                    // The cast truncates, so a 100-degree arc draws 3 pieces covering 90 degrees.
                    int numberOfSegments = (int) (sClass.hardpoints[itype*6+5]/30);
                    // Pieces are rotated to the middle of each 30-degree slice. Facing 90 with arc
                    // 120 puts the edges at 30 and 150 and the pieces at 45, 75, 105 and 135.
                    float otherAngle = arcStart+15;
                    
                    for(int isection=0;isection<numberOfSegments;isection++)
                    {
                        cweaponIcon = new Sprite3(true, shipPreview.positionX+(sClass.hardpoints[itype*6+1] * guideScale), shipPreview.positionY+(sClass.hardpoints[itype*6+2] * guideScale), 64*guideScale, 64*guideScale, -4900.0f, 1, 0.8f, true, true);
                        SpriteNode sectionLine2 = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.ui_planetmenu_arc30, cweaponIcon, 10);
                        sectionLine2.rotation = otherAngle;
                        if(weap <= 3)
                        {
                            weaponWidgets.add(sectionLine2);
                            currentGroup.add(sectionLine2);
                        }
                        otherAngle += 30;
                    }
                    weaponGroups.add(currentGroup);
                }
                
                // Retrieve becomes usable now that selectedShip is set, which the retrieve step
                // below requires.
                retrieveButton.enabled = true;
                retrieveLabel.visible = true;
                return;
            }
            
            if(shipSelectGroup.enabled)
            {
                // Each activation flips showingStats and reapplies the visibility in one call.
                if(shipSelectGroup.isActive()) setStatsVisible(showingStats = !showingStats);
            }
            
            if(retrievePending)
            {
                // pressedRight carries the dialog's confirm answer; a cancel leaves the fleet
                // untouched and the flag is cleared below.
                retrievePending = input.tutorialOverlay.pressedRight;
                
                if(retrievePending)
                {
                    final SceneSettings sClass = ShipCatalog.shipTypes[selectedShip.typeIndex];
                    
                    // A reserve ship may lack armour and equipment arrays; they are filled with
                    // full class armour and -1 per position of the first configuration before the
                    // ship joins the units.
                    if(selectedShip.ammoLevels == null)
                    {
                        selectedShip.ammoLevels = new float[sClass.armour.length];
                        for(int iarm=0;iarm<sClass.armour.length;iarm++)
                            selectedShip.ammoLevels[iarm] = sClass.armour[iarm];
                    }
                    if(selectedShip.equipmentIds == null)
                    {
                        selectedShip.equipmentIds = new int[sClass.configurations[0].positions.length];
                        for(int iarm=0;iarm<selectedShip.equipmentIds.length;iarm++)
                            selectedShip.equipmentIds[iarm] = -1;
                    }
                    
                    // The ship goes into units before it leaves reserves, and spawnEscort is given
                    // the player body's position and the new units count.
                    game.gameState.units.add(selectedShip);
                    game.gameState.reserves.remove(selectedShip);
                    
                    SpriteNode playerSprite = game.playerShip.body;
                    game.spawnEscort(selectedShip, playerSprite.positionX, playerSprite.positionY, game.gameState.units.size());
                    
                    game.storeFleet();
                    
                    // Reserves just lost an entry, so the panel is reset and the list rebuilt to
                    // renumber the lockIds.
                    resetWidgets();
                    shipList.setSections(buildShipList());
                }

                retrievePending = false;
            }

            if(storePending)
            {
                storePending = input.tutorialOverlay.pressedRight;
                
                if(storePending)
                {
                    // The first unit is moved into the reserves.
                    FleetMember currentDesign = (FleetMember) game.gameState.units.remove(0);
                    game.gameState.reserves.add(currentDesign);
                    
                    // If no ship is left, a shieldClass shuttle is supplied with full armour, one
                    // empty slot and systems at a quarter of its systemHitPoints. credits is lowered
                    // by 15000, but not below 0.
                    if(game.gameState.units.size() == 0)
                    {
                        // The 15000 charge is clamped so credits never drop below zero.
                        game.gameState.credits -= 15000;
                        if(game.gameState.credits < 0) game.gameState.credits = 0;
                            
                        FleetMember newShuttle = new FleetMember();
                        SceneSettings shuttleClass = ShipCatalog.shipSlotC;
                        newShuttle.typeIndex = shuttleClass.id;
                        newShuttle.equipmentIds = new int[]{-1};
                        newShuttle.slots = ShipCatalog.defaultModules((int) (shuttleClass.hull * 0.25f));
                        newShuttle.ammoLevels = new float[shuttleClass.armour.length];
                        
                        for(int iarm=0;iarm<shuttleClass.armour.length;iarm++)
                            newShuttle.ammoLevels[iarm] = shuttleClass.armour[iarm];
                        
                        newShuttle.flags = 0;
                        // The shuttle's slot levels are set to a quarter of its hull, the same
                        // quarter describeCondition compares slot levels against.
                        game.gameState.units.add(newShuttle);
                    }
                    else
                    {
                        ((FleetMember) game.gameState.units.get(0)).owner.enabled = true;
                        ((FleetMember) game.gameState.units.get(0)).owner.body.visible = false;
                    }
                
                    // The player ship is re-enabled and hidden before loadShips(true) rebuilds the
                    // fleet from the changed units.
                    game.playerShip.enabled = true;
                    game.playerShip.body.visible = false;

                    game.loadShips(true);
                    
                    // After the fleet changes, fuel is capped at the units' summed value.
                    if(game.gameState.fuel > game.gameState.sumUnitValue()) game.gameState.fuel = game.gameState.sumUnitValue();
                    
                    // Saved again, after the shuttle or the promoted unit is in place.
                    game.storeFleet();
                    
                    resetWidgets();
                    shipList.setSections(buildShipList());
                }

                storePending = false;
            }
            
            if(retrieveButton.enabled)
            {
                if(retrieveButton.isActive())
                {
                    // Kind 1 with positive and negative labels asks for a choice; the answer comes
                    // back through pressedRight once the overlay closes.
                    DialogMessage message = new DialogMessage();
                    message.title = GameController.resources.activity.getString(R.string.ui_planet_shipyard_retrieveship_title);
                    message.text = GameController.resources.activity.getString(R.string.ui_planet_shipyard_retrieveship_areyousuretext);
                    message.positiveLabel = GameController.resources.activity.getString(R.string.ui_planet_button_retrieveship);
                    message.negativeLabel = GameController.resources.activity.getString(R.string.ui_planet_button_cancel);
                    message.kind = 1;
                    input.tutorialOverlay.show(new DialogMessage[]{message}, null);
                    retrievePending = true;
                }
            }
            
            if(storeButton.enabled)
            {
                if(storeButton.isActive())
                {
                    // When the first unit is the shuttle class, only a notice with no choice is
                    // shown, and the early return leaves storePending unset.
                    if(((FleetMember) game.gameState.units.get(0)).typeIndex == ShipCatalog.shipSlotC.id)
                    {
                        DialogMessage message = new DialogMessage();
                        message.title = GameController.resources.activity.getString(R.string.ui_planet_shipyard_storeship_title);
                        message.text = GameController.resources.activity.getString(R.string.ui_planet_shipyard_storeship_shuttle);
                        message.priority = 1;
                        message.kind = 1;
                        input.tutorialOverlay.show(new DialogMessage[]{message}, null);
                        return;
                    }
                    
                    if(storePending) Math.max(fullRange-reserveRange, 0);
                    
                    DialogMessage message = new DialogMessage();
                    message.title = GameController.resources.activity.getString(R.string.ui_planet_shipyard_storeship_title);
                    message.text = GameController.resources.activity.getString(R.string.ui_planet_shipyard_storeship_areyousuretext);
                    message.positiveLabel = GameController.resources.activity.getString(R.string.ui_planet_button_storeship);
                    message.negativeLabel = GameController.resources.activity.getString(R.string.ui_planet_button_cancel);
                    message.kind = 1;
                    input.tutorialOverlay.show(new DialogMessage[]{message}, null);
                    storePending = true;
                }
            }
        }
    }
    
    /**
     * Returns the page to the list-only view: the detail widgets are hidden, the title is
     * restored, the StatusBars and weapon sprites are dropped, and retrieve is disabled. Called
     * after each retrieve or store, right before the list is rebuilt.
     */
    public final void resetWidgets()
    {
        shipSelectGroup.enabled = false;
        
        garageBackdrop.visible = false;
        centerBackdrop.visible = false;
        rightBackdrop.visible = false;
        leftBackdrop.visible = false;
        garageBackdrop.visible = false;
        shipyardBackdrop.visible = false;
        overviewTab.visible = false;
        keyStatsTab.visible = false;
        
        shipPreview.visible = false;
        
        overviewText.visible = false;
        shipyardText.visible = false;
        conditionText.visible = false;
        conditionValue.visible = false;
        classLabel.visible = false;
        classValue.visible = false;
        fuelLabel.visible = false;
        fuelValue.visible = false;
        
        weaponsLabel.visible = false;
        weaponsValue.visible = false;
        weaponsValueTwo.visible = false;
        
        turnRateLabel.visible = false;
        turnRateValue.visible = false;
        spaceLabel.visible = false;
        
        accelLabel.visible = false;
        accelValue.visible = false;
        maxVelLabel.visible = false;
        powerPlantLabel.visible = false;
        powerPlantValue.visible = false;
        maxVelValue.visible = false;
        shieldsLabel.visible = false;
        hullLabel.visible = false;
        shieldsValue.visible = false;
        hullValue.visible = false;
        spaceValue.visible = false;
        massLabel.visible = false;
        massValue.visible = false;
        
        armourLabel.visible = false;
        armourValue.visible = false;
        
        garageTitle.visible = true;
        label.setText(GameController.resources.activity.getString(R.string.ui_planet_tabs_title_garage));
        
        transition = null;
        
        weaponWidgets.clear();
        if(weaponGroups != null) weaponGroups.clear();
        retrieveButton.enabled = false;
        retrieveLabel.visible = false;
    }
    
    /**
     * Grades a ship into one of four condition texts. Status 0 is kept for null or missing armour
     * data. Armour sets 0, 1 or 2, slot levels can only raise it, and four or more damage points
     * from slots force 3.
     */
    public final String describeCondition(FleetMember design)
    {
        int conditionStatus = 0;
        if(design != null && design.ammoLevels != null)
        {
            // like1d2 starts at two per armour section. A section at full subtracts 2, one above
            // 40% subtracts 1, and one at or below 40% subtracts nothing.
            int like1d2 = design.ammoLevels.length*2;
            int damagedWings = 0;
            final SceneSettings cPlayerClass = ShipCatalog.shipTypes[design.typeIndex];
            
            for(int iarm=0;iarm<design.ammoLevels.length;iarm++)
            {
                if(design.ammoLevels[iarm] == cPlayerClass.armour[iarm])
                    like1d2 -= 2;
                else if(design.ammoLevels[iarm] > cPlayerClass.armour[iarm]*0.4)
                    like1d2--;
            }
            // All sections full gives 0 (new), all at or below 40% leaves the starting total
            // (rough), and anything else is 1. With four sections, two full, one at 50% and one at
            // 20%: 8 - 4 - 1 = 3, so status 1.
            if(like1d2 == design.ammoLevels.length*2) conditionStatus = 2;
            else if(like1d2 == 0) conditionStatus = 0;
            else conditionStatus = 1;

            // Slot levels are judged against a quarter of hull. Hull 400 gives a minimum of 100
            // and a warning level of 30.
            final float armourQuarter = cPlayerClass.hull*0.25f;
            final int cArmourMin = (int) armourQuarter;
            final int warningArmour = (int) (armourQuarter*0.30f);
            for(int iarm=0;iarm<design.slots.length;iarm++)
            {
                // Math.max lets slot checks only worsen the armour grade, never improve it.
                if(design.slots[iarm].level < cArmourMin) conditionStatus = Math.max(1, conditionStatus);
                if(design.slots[iarm].level < warningArmour)
                {
                    damagedWings++;
                    conditionStatus = Math.max(2, conditionStatus);
                }
                // Each slot adds 2 damage points when its scale is below 0.6 and 1 when below 1.0,
                // on top of the point for a level under the warning mark.
                if(design.slots[iarm].scale < 0.60f)
                {
                    damagedWings += 2;
                }
                else if(design.slots[iarm].scale < 1.0f)
                {
                    damagedWings++;
                }
            }
            // Four or more points override everything to status 3, so two slots under 0.6 are
            // enough on their own.
            if(damagedWings >= 4)
            {
                conditionStatus = 3;
            }
        }
        
        // A status outside 0 to 3 cannot come from the steps above, and the empty string is the
        // default.
        String msg = "";
        if(conditionStatus == 0)
            msg = GameController.resources.activity.getString(R.string.ui_planet_shipyard_condition_new);
        else if(conditionStatus == 1)
            msg = GameController.resources.activity.getString(R.string.ui_planet_shipyard_condition_secondhand);
        else if(conditionStatus == 2)
            msg = GameController.resources.activity.getString(R.string.ui_planet_shipyard_condition_rough);
        else if(conditionStatus == 3)
            msg = GameController.resources.activity.getString(R.string.ui_planet_shipyard_condition_veryrough);
        
        return msg;
    }
    
    /**
     * Builds one TargetLock section per reserve ship, with lockId set to its index in reserves.
     * history holds, in this order: highlight tab, cursor, ship icon, bottom line, name, class and
     * price labels, then any damaged-system markers. update relies on nodes 0 and 1 being the
     * highlight and the cursor. Null reserves yield an empty list.
     */
    public final ArrayList buildShipList()
    {
        final float menuWidth = GameController.resources.missions.scaleX;
        float tabBuffer = 0.15f*menuWidth;
        Sprite3 tmpSprite;
        TextLabel tmpLabel;
        
        ArrayList mapSections = new ArrayList();
        
        if(game.gameState.reserves != null)
        for(int isys=0;isys<game.gameState.reserves.size();isys++)
        {
            final FleetMember cShip = (FleetMember) game.gameState.reserves.get(isys);
            final SceneSettings cClass = ShipCatalog.shipTypes[cShip.typeIndex];
            
            TargetLock sysZone = new TargetLock();
            sysZone.lockId = isys;
            // posY, 1.5 tabBuffer, is the section's half-height; the bottom line is drawn at
            // -posY.
            sysZone.posY = 1.5f*tabBuffer;
            float executeButtonWidth = menuWidth*0.45f;
            float w = 0.88f*menuWidth;
            float halfWidth = w/2;
            
            tmpSprite = new Sprite3(true, GameController.resources.gameState.width-executeButtonWidth, 0.0f, halfWidth, sysZone.posY, 3970.0f, 1, 1.0f, true, true);
            tmpSprite.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
            tmpSprite.color = GameUtil.packRgb(50,100,137);
            SpriteNode tabNode = tmpSprite.getChild(18);
            // The highlight and cursor start hidden and are shown only for the selected entry.
            tabNode.visible = false;
            sysZone.history.add(tabNode);
            
            //Cursor
            float cursorSize = menuWidth*0.1f;
            tmpSprite = new Sprite3(true, GameController.resources.gameState.width-w, 0.0f, cursorSize, cursorSize, 3980.0f, 1, 1.0f, true, true);
            SpriteNode cursor = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.ui_selection_arrow, tmpSprite, 17);
            cursor.visible = false;
            sysZone.history.add(cursor);
            
            float shipIconSize = 0.08f*menuWidth;
            
            Texture cShipTex = cClass.texture;
            Texture cShipDam = cClass.damageTexture;
            if(cClass.id==ShipCatalog.prototypeSpec.id)
            {
                cShipTex = GameController.resources.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
                cShipDam = GameController.resources.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
            }
            
            TexturedSprite shipIcon = new TexturedSprite();
            shipIcon.visible = true;
            shipIcon.mode = 5;
            shipIcon.cameraSpace = false;
            shipIcon.positionX = UiHelpers.lerpOffset(menuWidth, 0.775f, GameController.resources.gameState.width, shipIconSize);
            shipIcon.positionY = 0.0f;
            float iconWidth = cClass.spriteSize;
            float iconScale = cClass.scale;
            // The icon scale fits the ship's sprite into tabBuffer and is capped at the class
            // scale times spacing. tabBuffer 120, spriteSize 256 and scale 32 give 120 / (256 /
            // 64) = 30.
            float iconSize = shipIcon.scale = tabBuffer/(iconWidth/(iconScale*2));
            float maxIconSize = iconScale*GameController.resources.assets.spacing;
            if(iconSize > maxIconSize) shipIcon.scale = maxIconSize;
            shipIcon.scaleY = shipIcon.scale;
            shipIcon.rotation = 0.0f;
            shipIcon.alpha = 1.0f;
            shipIcon.positionZ = 3990.0f;
            shipIcon.setTexture(cShipTex);
            shipIcon.setTexture(GameController.resources.ui.findSlot(R.drawable.black), 1);
            shipIcon.setTexture(GameController.resources.ui.findSlot(R.drawable.black), 2);
            shipIcon.setTexture(cShipDam, 3);
            sysZone.history.add(shipIcon.getOrCreateBatch(12));
            
            tmpSprite = new Sprite3(true, GameController.resources.gameState.width-executeButtonWidth, -sysZone.posY, halfWidth, 0.5f, 3990.0f, 1, 0.4f, true, true);
            tmpSprite.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
            sysZone.history.add(tmpSprite.getChild(17));
            
            float textOffset = 0.55f*menuWidth;
            
            tmpLabel = new TextLabel();
            tmpLabel.visible = true;
            tmpLabel.mode = 1;
            tmpLabel.positionX = GameController.resources.gameState.width-textOffset+shipIconSize;
            float smallText = GameController.resources.missions.smallText;
            tmpLabel.positionY = smallText*5;
            tmpLabel.scaleY = smallText;
            tmpLabel.scale = smallText;
            tmpLabel.lineHeight = smallText*1.1f;
            tmpLabel.positionZ = 4005.0f;
            // Dots are stripped from the class name for the list.
            tmpLabel.text = cClass.name.replace(".", "");
            tmpLabel.setTexture(GameController.resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            // addLabelCache stores this label's cache in history and returns the TextLabel that
            // the next lines reconfigure for the class text.
            tmpLabel = UiHelpers.addLabelCache(tmpLabel, 9, sysZone.history);
            
            tmpLabel.visible = true;
            tmpLabel.mode = 1;
            tmpLabel.positionX = GameController.resources.gameState.width-textOffset+shipIconSize;
            smallText = GameController.resources.missions.smallText;
            tmpLabel.positionY = smallText*2.5f;
            tmpLabel.scaleY = smallText;
            tmpLabel.scale = smallText;
            tmpLabel.lineHeight = smallText*1.1f;
            tmpLabel.positionZ = 4005.0f;
            tmpLabel.text = cClass.classLabel;
            tmpLabel.setTexture(GameController.resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            tmpLabel.color = textColor;
            tmpLabel = UiHelpers.addLabelCache(tmpLabel, 9, sysZone.history);
            
            tmpLabel.visible = true;
            tmpLabel.mode = 1;
            tmpLabel.positionX = GameController.resources.gameState.width-textOffset+shipIconSize;
            int rangeTextSize = GameController.resources.missions.smallText;
            tmpLabel.positionY = -rangeTextSize*1.1f;
            smallText = rangeTextSize;
            tmpLabel.scaleY = smallText;
            tmpLabel.scale = smallText;
            tmpLabel.lineHeight = smallText*1.1f;
            tmpLabel.positionZ = 4005.0f;
            // The price row shows the ship's value at 1.0, the same figure fullRange holds once
            // the ship is selected.
            tmpLabel.text = GameUtil.formatMoney(cShip.getValue(1.0f));
            tmpLabel.setTexture(GameController.resources.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
            sysZone.history.add(tmpLabel.getOrCreateCache(9));
            
            //Damaged system markers
            float xOffset = GameController.resources.gameState.width-textOffset+shipIconSize;
            float yOffset = -GameController.resources.missions.smallText*3.5f;
            // The first seven slots are checked, so each reserve ship needs at least seven. Slot 2
            // is skipped unless the class has a type-2 hardpoint.
            for(int idevice=0;idevice<7;idevice++)
            {
                if(idevice == 2)
                {
                    boolean compatible = false;
                    if(cClass.hardpoints != null)
                    for(int iweapon=0;iweapon<cClass.hardpoints.length && !compatible;iweapon+=6)
                    {
                        if(cClass.hardpoints[iweapon] == 2) compatible = true;
                    }
                    if(!compatible)
                        continue;
                }
                
                float rpm = cShip.slots[idevice].getLoad(cClass);
                // A marker appears when a slot's load is 0.6 or less: red at 0.3 or less, orange
                // otherwise. Each marker moves the next one 0.03 menuWidth to the right.
                if(rpm<=0.60f)
                {
                    float markerSize = menuWidth*0.01f;
                    tmpSprite = new Sprite3(true, xOffset, yOffset, markerSize, markerSize, 3990.0f, 1, 1.0f, true, true);
                    tmpSprite.setTexture(GameController.resources.ui.findSlot(R.drawable.white));
                    tmpSprite.color = rpm <= 0.3f ? GameUtil.packRgb(220, 13, 13) : GameUtil.packRgb(220, 130, 13);
                    sysZone.history.add(tmpSprite.getChild(17));
                    xOffset = 0.03f*menuWidth+xOffset;
                }
            }
            
            mapSections.add(sysZone);
        }
        return mapSections;
    }
    
    /**
     * Switches between the two tabs: moves the highlight under the active heading and shows the
     * overview texts or the stat rows, never both.
     */
    public final void setStatsVisible(boolean statsVisible)
    {
        showingStats = statsVisible;
        
        shipyardBackdrop.positionX = (showingStats?keyStatsTab:overviewTab).positionX;
        overviewText.visible = !showingStats;
        shipyardText.visible = !showingStats;
        conditionText.visible = !showingStats;
        conditionValue.visible = !showingStats;
        
        classLabel.visible = showingStats;
        classValue.visible = showingStats;
        fuelLabel.visible = showingStats;
        fuelValue.visible = showingStats;
        weaponsLabel.visible = showingStats;
        weaponsValue.visible = showingStats;
        weaponsValueTwo.visible = showingStats;
        turnRateLabel.visible = showingStats;
        turnRateValue.visible = showingStats;
        accelLabel.visible = showingStats;
        accelValue.visible = showingStats;
        maxVelLabel.visible = showingStats;
        maxVelValue.visible = showingStats;
        shieldsLabel.visible = showingStats;
        shieldsValue.visible = showingStats;
        hullLabel.visible = showingStats;
        hullValue.visible = showingStats;
        powerPlantLabel.visible = showingStats;
        powerPlantValue.visible = showingStats;
        armourLabel.visible = showingStats;
        armourValue.visible = showingStats;
        spaceLabel.visible = showingStats;
        spaceValue.visible = showingStats;
        massLabel.visible = showingStats;
        massValue.visible = showingStats;
    }
}
