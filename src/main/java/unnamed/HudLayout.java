/*
 * Builds the flight HUD and keeps parts of it current. buildHud sizes every button, gauge, label
 * and panel from the screen's scaleX, stores each in a field, and appends most of them to the
 * shared elements list. setHullBar and setShieldBar turn a value-over-maximum pair into a bar
 * width, and shift the bar's x by the length it lost. setShieldBar also swaps UV sets on the
 * shield bar and the turn gauge. updateWeaponLabel sums per-slot values across a ship's turrets,
 * stamping slots so each counts at most once per call, and shows the sum beside the weapon icon.
 * buildHud has to run before the three setters, because they read barWidth, barOffset, the UV
 * arrays and the sprites it creates.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

public final class HudLayout {
    /**
     * buildHud appends its widgets here in creation order, but does not create the list, so it
     * must exist first. Some widgets are only stored in their fields and never appended: the
     * autopilot button and its label, the joystick, the weapon mount, and the dock and power
     * panels.
     */
    public ArrayList elements;
    public TextSprite statusLabel;
    public TouchSlider thrustButton;
    public TouchSlider targetViewButton;
    /**
     * Built one spacing in from the right edge and one spacing up, with the same atlas tile as the
     * round pad's frame. buildHud sets no dragging flag on it.
     */
    public SlideTouchHandler targetPad;
    public TouchSlider fireButton;
    public boolean visible;
    public TouchSlider missileButton;
    public TouchSlider nearestTargetButton;
    public TouchSlider launchButton;
    public TouchSlider movementButton;
    public TouchSlider landButton;
    public TouchSlider surveyButton;
    public TouchSlider jumpButton;
    public TouchSlider coloniseButton;
    public TouchSlider ftlButton;
    public TouchSlider conquerButton;
    public TouchSlider stationButton;
    public TouchSlider ejectButton;
    public TouchSlider zoomButton;
    public TouchSlider speedButton;
    /**
     * Three-row ticker in which names, timers, markers, labels and ids are parallel arrays of
     * length 3 indexed by row. Every timer starts at zero.
     */
    public MessageTicker messages;
    public TouchSlider autopilotButton;
    public TextSprite autopilotLabel;
    public StatusBars targetBars;
    public TargetViewLayout targetPanel;
    public WeaponMount weaponMount;
    public DockPanel dockPanel;
    public PsyHud powerPanel;
    /**
     * A 256-by-256 indicator sprite that buildHud creates at 0,0 and leaves disabled.
     */
    public SpriteNode targetMarker;
    public SpriteNode leftMarker;
    public SpriteNode rightMarker;
    /**
     * Distance of the side gauges from screen centre: 1.5 times barWidth.
     */
    public float barOffset;
    public SpriteNode energyBar;
    public SpriteNode shieldGauge;
    public SpriteNode turnGauge;
    /**
     * The narrow bar at centre minus barOffset, on the turn gauge's x. setShieldBar recomputes its
     * x from that same offset, so moving it in buildHud alone would make it jump on the first
     * update.
     */
    public SpriteNode shieldBar;
    public SpriteNode boostGauge;
    /**
     * Narrow bar on the boost gauge's x at screen centre. setHullBar re-derives its x from
     * width/2, which matches where buildHud places it.
     */
    public SpriteNode hullBar;
    /**
     * The two turn-gauge UV sets built by buildHud and swapped by setShieldBar.
     */
    public float[] gaugeUvRight;
    public float[] gaugeUvLeft;
    /**
     * Whole-pixel gauge size, floor(min(0.4 × scale, 128)): scale 200 gives 80, and any scale of
     * 320 or more hits the 128 cap. It sets the size of the three gauges and the narrow bars.
     * Through the setters it also sets the full bar length of 0.7 × barWidth.
     */
    public float barWidth;
    public SpriteNode hullWarning;
    public SpriteNode energyWarning;
    public SpriteNode weaponIcon;
    public int selectedIndex;
    public TextSprite weaponLabel;
    /**
     * Holds the steering pad: a back sprite in backChild and a disabled frame in frameChild, on
     * layer -1.
     */
    public HudGroup rootGroup;
    public Joystick joystick;

    /**
     * Creates every HUD widget and appends most of them to elements. elements is never cleared
     * here, so a second call adds a second set. elements, GameController.resources and gameState.hud must all
     * be non-null.
     */
    public final void buildHud(GalacticGameScene gameState) {
        ArrayList list = elements;
        GameContext context = GameController.resources;
        UiScale screenInfo = context.missions;
        // Every size below is a fraction of scaleX. With scale 400 this gives groupSize 160,
        // bigButtonSize about 266.7, buttonSize 80, dockButtonSize about 88.9, leftColumnX 560 and
        // halfScale 200.
        float scale = screenInfo.scaleX;
        float groupSize = scale / 2.5F;
        float bigButtonSize = scale / 1.5F;
        float buttonSize = scale / 5.0F;
        float dockButtonSize = scale / 4.5F;
        float leftColumnX = 1.4F * scale;
        float halfScale = scale * 0.5F;
        float spacing;
        // Large screens get bigger controls unless the player turned that off
        if (screenInfo.diagonal >= 7.0F) {
            SharedPreferences preferences = GameController.preferences;
            // A missing preferences object reads as 0, so on screens of 7 or more only a stored
            // value of exactly 2 keeps normal sizes. Enlarging turns scale 400 into groupSize 180,
            // buttonSize 100 and spacing 250. halfScale itself is not enlarged, nor are the
            // quarterScale, eighthScale and panel sizes derived later from scale.
            if ((preferences != null ? preferences.getInt("SettingLargerUI2", 0) : 0) != 2) {
                groupSize *= 1.125F;
                bigButtonSize *= 1.25F;
                buttonSize *= 1.25F;
                dockButtonSize *= 1.25F;
                leftColumnX *= 1.25F;
                spacing = halfScale * 1.25F;
            } else {
                spacing = halfScale;
            }
        } else {
            spacing = halfScale;
        }
        HudGroup group = new HudGroup();
        group.layer = -1;
        this.rootGroup = group;
        // The cast drops any fraction, so a groupSize of 166.7 becomes 166. The back sprite's
        // position and the joystick both read this truncated size.
        group.size = (int) groupSize;
        Sprite3 backBuilder = new Sprite3();
        backBuilder.mirrored = true;
        backBuilder.scale = bigButtonSize;
        backBuilder.scaleY = bigButtonSize;
        // The back sprite is centred at (size, size), so a size of 160 puts it at 160,160, one pad
        // size in from both axes.
        backBuilder.positionY = backBuilder.positionX = group.size;
        backBuilder.positionZ = 4000.0F;
        backBuilder.layer = 2;
        backBuilder.cameraSpace = true;
        backBuilder.alpha = 0.6F;
        backBuilder.visible = true;
        backBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas));
        float[] backUvs = new float[12];
        GameUtil.fillTileUvsRows(0, 512, 256, backUvs);
        backBuilder.setTexCoords(backUvs);
        group.backChild = backBuilder.getChild(8);
        Sprite3 frameBuilder = new Sprite3();
        frameBuilder.mirrored = true;
        float halfGroupSize = group.size / 2.0F;
        // The frame is centred at half the pad size and scaled to half of it plus 50. With size
        // 160 that gives a centre of 80,80 and a scale of 130.
        frameBuilder.scaleY = frameBuilder.scale = halfGroupSize + 50.0F;
        frameBuilder.positionX = halfGroupSize;
        frameBuilder.positionY = halfGroupSize;
        frameBuilder.positionZ = 4010.0F;
        frameBuilder.layer = 2;
        frameBuilder.visible = true;
        frameBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas));
        float[] frameUvs = new float[12];
        GameUtil.fillTileUvsRows(2, 512, 128, frameUvs);
        frameBuilder.setTexCoords(frameUvs);
        (group.frameChild = frameBuilder.getChild(8)).enabled = false;
        // The group is the first thing this call adds to elements, ahead of every button.
        list.add(this.rootGroup);
        // The steering stick sits on the round pad: same centre, the pad's size as its radius.
        this.joystick = new Joystick(group.size, group.size, group.size);
        TouchSlider throttle = this.thrustButton = new TouchSlider();
        Texture throttleTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas);
        float[] throttleUvs = new float[12];
        GameUtil.fillTileUvsRows(6, 512, 128, throttleUvs);
        // The thrust, fire and missile buttons share this row height. Fire and missile step in from
        // the right edge by 2 and 3 spacings.
        float lowRowY = spacing * 0.7F;
        // With scale 400 and no enlarging, the thrust button lands at (560, 140) with an 80-pixel
        // size.
        throttle.setup(throttleTexture, throttleUvs, leftColumnX, lowRowY, buttonSize, buttonSize);
        // Thrust, target view, fire and launch are the only four sliders here that get dragging
        // set. The others keep whatever TouchSlider starts with.
        thrustButton.dragging = true;
        list.add(thrustButton);
        TouchSlider top = this.targetViewButton = new TouchSlider();
        Texture topTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas);
        float[] topUvs = new float[12];
        GameUtil.fillTileUvsRows(8, 512, 128, topUvs);
        // The y stacks bigButtonSize, groupSize and lowRowY, so with scale 400 the button lands at
        // about 566.7. Its x is one spacing, 200.
        top.setup(topTexture, topUvs, spacing, bigButtonSize + groupSize + lowRowY, buttonSize, buttonSize);
        targetViewButton.dragging = true;
        list.add(targetViewButton);
        SlideTouchHandler bottom = this.targetPad = new SlideTouchHandler();
        Texture bottomTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas);
        float[] bottomUvs = new float[12];
        GameUtil.fillTileUvsRows(2, 512, 128, bottomUvs);
        // On a 1920-wide screen with spacing 200 this is (1720, 200). It reuses the frame's tile 2
        // from the 128-row grid.
        bottom.setup(bottomTexture, bottomUvs, context.gameState.width - spacing, spacing, buttonSize, buttonSize);
        list.add(targetPad);
        TouchSlider fire = this.fireButton = new TouchSlider();
        Texture fireTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas);
        float[] fireUvs = new float[12];
        GameUtil.fillTileUvsRows(9, 512, 128, fireUvs);
        float screenWidth = context.gameState.width;
        float doubleSpacing = spacing * 2.0F;
        // With width 1920 and spacing 200, fire sits at x 1520 and the missile button at 1320,
        // both at y 140. The missile button starts disabled.
        fire.setup(fireTexture, fireUvs, screenWidth - doubleSpacing, lowRowY, buttonSize, buttonSize);
        fireButton.dragging = true;
        list.add(fireButton);
        TouchSlider boost = this.missileButton = new TouchSlider();
        Texture boostTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas);
        float[] boostUvs = new float[12];
        GameUtil.fillTileUvsRows(13, 512, 128, boostUvs);
        float boostScreenWidth = context.gameState.width;
        float tripleSpacing = spacing * 3.0F;
        boost.setup(boostTexture, boostUvs, boostScreenWidth - tripleSpacing, lowRowY, buttonSize, buttonSize);
        missileButton.enabled = false;
        list.add(missileButton);
        TouchSlider map = new TouchSlider();
        this.movementButton = map;
        Texture mapTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas);
        float[] mapUvs = new float[12];
        GameUtil.fillTileUvsRows(3, 512, 128, mapUvs);
        // The movement button shares targetPad's column at 1720, at twice spacing, 400.
        // nearestTargetButton below shares fire's column at 1520, at 1.7 × spacing, 340.
        map.setup(mapTexture, mapUvs, context.gameState.width - spacing, doubleSpacing, buttonSize, buttonSize);
        list.add(this.movementButton);
        TouchSlider cancel = this.nearestTargetButton = new TouchSlider();
        Texture cancelTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas);
        float[] cancelUvs = new float[12];
        GameUtil.fillTileUvsRows(7, 512, 128, cancelUvs);
        cancel.setup(cancelTexture, cancelUvs, context.gameState.width - doubleSpacing, spacing * 1.7F, buttonSize, buttonSize);
        list.add(this.nearestTargetButton);
        TouchSlider dock = this.launchButton = new TouchSlider();
        Texture dockTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_additive_buttons_atlas);
        float[] dockUvs = new float[12];
        GameUtil.fillTileUvsRows(10, 512, 128, dockUvs);
        float centerX = context.gameState.width / 2.0F;
        float quarterScale = scale * 0.25F;
        // Launch is centred horizontally at quarterScale, 100 for scale 400. Its size comes from
        // dockButtonSize, which is enlarged on large screens, while its y is not.
        dock.setup(dockTexture, dockUvs, centerX, quarterScale, dockButtonSize, dockButtonSize);
        launchButton.dragging = true;
        list.add(launchButton);
        TouchSlider left = new TouchSlider();
        this.landButton = left;
        left.defaultValue = 1.0F;
        Texture leftTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] leftUvs = new float[12];
        GameUtil.fillTileUvs(12, 512, 128, 64, leftUvs);
        // With scale 400 on a 1080-high screen: nearX is 140, farX is 400 and the row's y is 1080
        // - 60 = 1020. Each panel button is 100 wide by 50 high.
        float nearX = scale * 0.35F;
        float screenHeight = context.gameState.height;
        float panelMargin = scale * 0.15F;
        float panelWidth = scale / 4.0F;
        float eighthScale = scale / 8.0F;
        // landButton, jumpButton and ftlButton share this spot. surveyButton, coloniseButton, conquerButton and
        // stationButton share the farX spot. All of them start disabled.
        left.setup(leftTexture, leftUvs, nearX, screenHeight - panelMargin, panelWidth, eighthScale);
        landButton.sprite.mode = 1;
        landButton.enabled = false;
        list.add(landButton);
        TouchSlider right = new TouchSlider();
        this.surveyButton = right;
        right.defaultValue = 1.0F;
        Texture rightTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] rightUvs = new float[12];
        GameUtil.fillTileUvs(15, 512, 128, 64, rightUvs);
        float farX = scale * 1.0F;
        right.setup(rightTexture, rightUvs, farX, context.gameState.height - panelMargin, panelWidth, eighthScale);
        surveyButton.sprite.mode = 1;
        surveyButton.enabled = false;
        list.add(surveyButton);
        TouchSlider mid = new TouchSlider();
        this.jumpButton = mid;
        mid.defaultValue = 1.0F;
        Texture midTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] midUvs = new float[12];
        GameUtil.fillTileUvs(16, 512, 128, 64, midUvs);
        mid.setup(midTexture, midUvs, nearX, context.gameState.height - panelMargin, panelWidth, eighthScale);
        jumpButton.sprite.mode = 1;
        jumpButton.enabled = false;
        list.add(jumpButton);
        TouchSlider topPanel = new TouchSlider();
        this.ftlButton = topPanel;
        topPanel.defaultValue = 1.0F;
        Texture topPanelTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] topPanelUvs = new float[12];
        GameUtil.fillTileUvs(17, 512, 128, 64, topPanelUvs);
        topPanel.setup(topPanelTexture, topPanelUvs, nearX, context.gameState.height - panelMargin, panelWidth, eighthScale);
        ftlButton.sprite.mode = 1;
        ftlButton.enabled = false;
        list.add(ftlButton);
        TouchSlider low = new TouchSlider();
        this.coloniseButton = low;
        low.defaultValue = 1.0F;
        Texture lowTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] lowUvs = new float[12];
        GameUtil.fillTileUvs(18, 512, 128, 64, lowUvs);
        low.setup(lowTexture, lowUvs, farX, context.gameState.height - panelMargin, panelWidth, eighthScale);
        coloniseButton.sprite.mode = 1;
        coloniseButton.enabled = false;
        list.add(coloniseButton);
        TouchSlider far = new TouchSlider();
        this.conquerButton = far;
        far.defaultValue = 1.0F;
        Texture farTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] farUvs = new float[12];
        GameUtil.fillTileUvs(19, 512, 128, 64, farUvs);
        far.setup(farTexture, farUvs, farX, context.gameState.height - panelMargin, panelWidth, eighthScale);
        conquerButton.sprite.mode = 1;
        conquerButton.enabled = false;
        list.add(conquerButton);
        TouchSlider edge = new TouchSlider();
        this.stationButton = edge;
        edge.defaultValue = 1.0F;
        Texture edgeTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] edgeUvs = new float[12];
        GameUtil.fillTileUvs(14, 512, 128, 64, edgeUvs);
        edge.setup(edgeTexture, edgeUvs, farX, context.gameState.height - panelMargin, panelWidth, eighthScale);
        stationButton.sprite.mode = 1;
        stationButton.enabled = false;
        list.add(stationButton);
        TouchSlider center = new TouchSlider();
        this.ejectButton = center;
        center.defaultValue = 1.0F;
        Texture centerTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] centerUvs = new float[12];
        GameUtil.fillTileUvs(13, 512, 128, 64, centerUvs);
        ScreenSize centerScreen = context.gameState;
        // ejectButton mirrors nearX from the right edge and is the only one of these enabled at
        // start.
        center.setup(centerTexture, centerUvs, centerScreen.width - nearX, centerScreen.height - panelMargin, panelWidth, eighthScale);
        ejectButton.sprite.mode = 1;
        ejectButton.enabled = true;
        list.add(ejectButton);
        TouchSlider leftIcon = new TouchSlider();
        this.zoomButton = leftIcon;
        leftIcon.defaultValue = 0.3F;
        leftIcon.activeValue = 0.5F;
        Texture leftIconTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.action_icons);
        float[] leftIconUvs = new float[12];
        GameUtil.fillTileUvsRows(13, 256, 64, leftIconUvs);
        // zoomButton and speedButton are placed relative to ejectButton's sprite, so ejectButton must
        // be set up first. Moving its setup below this point would read an unset sprite.
        SpriteNode leftAnchor = this.ejectButton.sprite;
        // With ejectButton at 1920 - 140 = 1780 and a sprite scale s, zoom lands at 1780 - 120 -
        // s. Speed takes twice that extra offset and lands at 1780 - 240 - s. Both are 32 square
        // at the panel row's height.
        float leftIconX = leftAnchor.positionX - (scale * 0.3F + leftAnchor.scale);
        float iconY = context.gameState.height - panelMargin;
        float iconSize = scale * 0.08F;
        leftIcon.setup(leftIconTexture, leftIconUvs, leftIconX, iconY, iconSize, iconSize);
        zoomButton.sprite.mode = 1;
        zoomButton.offsetX = panelMargin;
        zoomButton.offsetY = panelMargin;
        zoomButton.enabled = true;
        list.add(zoomButton);
        TouchSlider rightIcon = new TouchSlider();
        this.speedButton = rightIcon;
        rightIcon.defaultValue = 0.3F;
        rightIcon.activeValue = 0.5F;
        Texture rightIconTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas);
        float[] rightIconUvs = new float[12];
        GameUtil.fillTileUvsRows(255, 256, 16, rightIconUvs);
        SpriteNode rightAnchor = this.ejectButton.sprite;
        rightIcon.setup(rightIconTexture, rightIconUvs, rightAnchor.positionX - (scale * 0.6F + rightAnchor.scale), context.gameState.height - panelMargin, iconSize, iconSize);
        speedButton.sprite.mode = 1;
        speedButton.offsetX = panelMargin;
        speedButton.offsetY = panelMargin;
        speedButton.enabled = true;
        list.add(speedButton);
        // Every per-row array is sized 3 to match the loop bound below, so the two have to change
        // together.
        MessageTicker bars = new MessageTicker();
        bars.names = new String[3];
        bars.timers = new int[3];
        bars.markers = new SpriteNode[3];
        bars.labels = new TextSprite[3];
        int[] colors = new int[3];
        int firstColor = colors[0] = GameUtil.packRgb(1, 44, 90);
        colors[1] = GameUtil.packRgb(50, 50, 50);
        colors[2] = GameUtil.packRgb(90, 47, 1);
        bars.ids = colors;
        UiScale barInfo = context.missions;
        float barScale = barInfo.scaleX;
        bars.rowSpacing = barInfo.smallText * 2.9F;
        bars.topY = context.gameState.height - 150;
        for (int index = 0; index < 3; index++) {
            bars.timers[index] = 0;
            Sprite3 markerBuilder = new Sprite3();
            markerBuilder.scale = barScale * 1.0F + 10.0F;
            float barTop = bars.topY;
            float pulse = bars.rowSpacing;
            // Each row's value steps down by 1.25 row spacings; it is stored in the marker's
            // scaleY and copied into the label's positionX. With smallText 20 and height 1080,
            // rowSpacing is 58 and topY is 930, so the rows get 930, 857.5 and 785.
            markerBuilder.scaleY = barTop - pulse * 1.25F * index;
            markerBuilder.positionX = barScale * 1.1F;
            markerBuilder.positionY = pulse / 2.0F;
            markerBuilder.positionZ = 3990.0F;
            markerBuilder.layer = 1;
            markerBuilder.alpha = 0.6F;
            markerBuilder.cameraSpace = true;
            markerBuilder.visible = true;
            markerBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.white));
            markerBuilder.color = firstColor;
            bars.markers[index] = markerBuilder.getChild(8);
            TextLabel labelBuilder = new TextLabel();
            labelBuilder.visible = true;
            labelBuilder.layer = 1;
            labelBuilder.scale = 30.0F;
            labelBuilder.positionX = markerBuilder.scaleY;
            // The label font is smallText plus 1, with a line height 1.1 times that, so smallText
            // 20 gives 21 and 23.1. Each label starts with empty text.
            float fontScale = context.missions.smallText + 1;
            labelBuilder.scale = fontScale;
            labelBuilder.scaleY = fontScale;
            labelBuilder.lineHeight = fontScale * 1.1F;
            labelBuilder.positionZ = markerBuilder.positionZ + 15.0F;
            labelBuilder.text = "";
            labelBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
            bars.labels[index] = labelBuilder.getOrCreateCache(6);
        }
        // The ticker is published and appended only after the loop has filled all three rows.
        messages = bars;
        list.add(bars);
        ScreenSize markerScreen = context.gameState;
        float markerX = markerScreen.width / 2.0F;
        float markerY = markerScreen.height;
        // The status bars get the scene, null, and the point (width/2, height), such as 960, 1080.
        // They are appended straight away.
        list.add(targetBars = new StatusBars(gameState, null, markerX, markerY));
        int grey = GameUtil.packRgb(128, 128, 128);
        TargetViewLayout panel = new TargetViewLayout();
        panel.active = false;
        panel.scanned = false;
        panel.gameState = gameState;
        float panelScale = context.missions.scaleX;
        float[] normalUvs = new float[12];
        GameUtil.fillTileUvsRows(32, 512, 32, normalUvs);
        // normalUvs is stored as normalColors and later handed to the status icon, so both hold
        // the same array object and writing into one changes both.
        panel.normalColors = normalUvs;
        float[] highlightUvs = new float[12];
        GameUtil.fillTileUvsRows(33, 512, 32, highlightUvs);
        panel.highlightColors = highlightUvs;
        GameUtil.fillTileUvsRows(34, 512, 32, new float[12]);
        // With scale 400 and width 1920: panelHalfWidth is 160, emblemSize 40 and panelX 1344.
        float panelHalfWidth = panelScale / 2.5F;
        float emblemSize = panelScale * 0.1F;
        float panelX = context.gameState.width * 0.7F;
        float statusIconSize;
        // Snap the icon size to nearby texture sizes
        if (emblemSize > 60.0F && emblemSize < 68.0F) {
            statusIconSize = 64.0F;
        } else {
            statusIconSize = emblemSize;
        }
        // The ranges do not overlap, so at most one snap applies: 65 becomes 64, 31 becomes 32,
        // 16.5 becomes 16, and 40 is kept.
        if (statusIconSize > 29.0F && statusIconSize < 34.0F) {
            statusIconSize = 32.0F;
        }
        if (statusIconSize > 14.0F && statusIconSize < 18.0F) {
            statusIconSize = 16.0F;
        }
        float backgroundY = context.gameState.height / 2.0F;
        // The background gets panelX and half the screen height, with panelHalfWidth and 10 as its
        // size pair. Every panel sprite here takes height/2 as its y.
        Sprite3 backgroundBuilder = new Sprite3(true, panelX, backgroundY, panelHalfWidth, 10.0F, 3990.0F, 1, 0.6F, true, true);
        backgroundBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas));
        float[] backgroundUvs = new float[12];
        GameUtil.fillTileUvsRows(38, 512, 32, backgroundUvs);
        backgroundBuilder.setTexCoords(backgroundUvs);
        backgroundBuilder.color = 0;
        panel.background = backgroundBuilder.getChild(8);
        float panelLeft = panelX - panelHalfWidth;
        float statusIconY = context.gameState.height / 2.0F;
        // panelLeft is 1344 - 160 = 1184, so the status icon's x is 1184 + 0.9 × 40 = 1220. The
        // text column below starts at 1184 + 0.8 × 40 = 1216.
        Sprite3 statusIconBuilder = new Sprite3(true, 0.9F * statusIconSize + panelLeft, statusIconY, statusIconSize, 10.0F, 3995.0F, 1, 1.0F, true, true);
        statusIconBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas));
        statusIconBuilder.setTexCoords(normalUvs);
        panel.statusIcon = statusIconBuilder.getChild(6);
        float emblemY = context.gameState.height / 2.0F;
        float emblemSpriteSize;
        // The emblem sits at the panel's right end, 1344 + 160 - 40 = 1464, at size 0.9 ×
        // emblemSize, 36. It uses emblemSize, not the snapped statusIconSize.
        Sprite3 emblemBuilder = new Sprite3(true, panelX + panelHalfWidth - emblemSize, emblemY, emblemSpriteSize = emblemSize * 0.9F, emblemSpriteSize, 4000.0F, 1, 1.0F, true, true);
        emblemBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.faction_emblems_atlas));
        float[] emblemUvs = new float[12];
        GameUtil.fillTileUvsRows(1, 256, 64, emblemUvs);
        emblemBuilder.setTexCoords(emblemUvs);
        panel.factionEmblem = emblemBuilder.getChild(6);
        float barBackgroundY = context.gameState.height / 2.0F;
        float panelBarWidth = panelHalfWidth * 0.9F;
        // Background and fill are built the same way, with tile 36, alpha 0.3 and a width of 0.9 ×
        // panelHalfWidth, 144. They start identical.
        Sprite3 barBackgroundBuilder = new Sprite3(true, panelX, barBackgroundY, panelBarWidth, 1.0F, 4000.0F, 1, 0.3F, true, true);
        barBackgroundBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas));
        float[] barBackgroundUvs = new float[12];
        GameUtil.fillTileUvsRows(36, 512, 32, barBackgroundUvs);
        barBackgroundBuilder.setTexCoords(barBackgroundUvs);
        panel.barBackground = barBackgroundBuilder.getChild(5);
        float barFillY = context.gameState.height / 2.0F;
        Sprite3 barFillBuilder = new Sprite3(true, panelX, barFillY, panelBarWidth, 1.0F, 4000.0F, 1, 0.3F, true, true);
        barFillBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas));
        float[] barFillUvs = new float[12];
        GameUtil.fillTileUvsRows(36, 512, 32, barFillUvs);
        barFillBuilder.setTexCoords(barFillUvs);
        panel.barFill = barFillBuilder.getChild(5);
        float textX = statusIconSize * 0.8F + panelLeft;
        TextLabel nameBuilder = new TextLabel();
        nameBuilder.visible = true;
        nameBuilder.layer = 1;
        nameBuilder.positionX = textX;
        // Every panel label starts at y 0 and z 4005 on the text column. Only the two titles get
        // fixed strings from resources. The subtitle, configuration and cargo text are drawn in
        // grey (128, 128, 128).
        nameBuilder.positionY = 0.0F;
        float nameFont = context.missions.smallText;
        nameBuilder.scale = nameFont;
        nameBuilder.scaleY = nameFont;
        nameBuilder.lineHeight = nameFont * 1.1F;
        nameBuilder.positionZ = 4005.0F;
        // The name label is built through UiHelpers.bindLabel with the font resource, where the
        // others use setTexture and getOrCreateCache.
        panel.nameLabel = UiHelpers.bindLabel(context.ui, com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white, nameBuilder, 5);
        TextLabel subtitleBuilder = new TextLabel();
        subtitleBuilder.visible = true;
        subtitleBuilder.layer = 1;
        subtitleBuilder.positionX = textX;
        subtitleBuilder.positionY = 0.0F;
        float subtitleFont = context.missions.smallText;
        subtitleBuilder.scale = subtitleFont;
        subtitleBuilder.scaleY = subtitleFont;
        subtitleBuilder.lineHeight = subtitleFont * 1.1F;
        subtitleBuilder.positionZ = 4005.0F;
        subtitleBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
        subtitleBuilder.color = grey;
        panel.subtitleLabel = subtitleBuilder.getOrCreateCache(5);
        TextLabel configurationTitleBuilder = new TextLabel();
        configurationTitleBuilder.visible = true;
        configurationTitleBuilder.layer = 1;
        configurationTitleBuilder.positionX = textX;
        configurationTitleBuilder.positionY = 0.0F;
        float configurationTitleFont = context.missions.smallText;
        configurationTitleBuilder.scale = configurationTitleFont;
        configurationTitleBuilder.scaleY = configurationTitleFont;
        configurationTitleBuilder.lineHeight = configurationTitleFont * 1.1F;
        configurationTitleBuilder.positionZ = 4005.0F;
        configurationTitleBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
        configurationTitleBuilder.text = context.activity.getString(com.jaltenex.spacerpg4.R.string.ui_viewtarget_configuration_title);
        panel.configurationTitle = configurationTitleBuilder.getOrCreateCache(5);
        TextLabel configurationBuilder = new TextLabel();
        configurationBuilder.visible = true;
        configurationBuilder.layer = 1;
        configurationBuilder.positionX = textX;
        configurationBuilder.positionY = 0.0F;
        float configurationFont = context.missions.smallText;
        configurationBuilder.scale = configurationFont;
        configurationBuilder.scaleY = configurationFont;
        configurationBuilder.lineHeight = configurationFont * 1.1F;
        configurationBuilder.positionZ = 4005.0F;
        configurationBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
        configurationBuilder.color = grey;
        panel.configurationLabel = configurationBuilder.getOrCreateCache(5);
        TextLabel cargoTitleBuilder = new TextLabel();
        cargoTitleBuilder.visible = true;
        cargoTitleBuilder.layer = 1;
        cargoTitleBuilder.positionX = textX;
        cargoTitleBuilder.positionY = 0.0F;
        float cargoTitleFont = context.missions.smallText;
        cargoTitleBuilder.scale = cargoTitleFont;
        cargoTitleBuilder.scaleY = cargoTitleFont;
        cargoTitleBuilder.lineHeight = cargoTitleFont * 1.1F;
        cargoTitleBuilder.positionZ = 4005.0F;
        cargoTitleBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
        cargoTitleBuilder.text = context.activity.getString(com.jaltenex.spacerpg4.R.string.ui_viewtarget_cargo_title);
        panel.cargoTitle = cargoTitleBuilder.getOrCreateCache(5);
        TextLabel cargoBuilder = new TextLabel();
        cargoBuilder.visible = true;
        cargoBuilder.layer = 1;
        cargoBuilder.positionX = textX;
        cargoBuilder.positionY = 0.0F;
        float cargoFont = context.missions.smallText;
        cargoBuilder.scale = cargoFont;
        cargoBuilder.scaleY = cargoFont;
        cargoBuilder.lineHeight = cargoFont * 1.1F;
        cargoBuilder.positionZ = 4005.0F;
        cargoBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
        cargoBuilder.wordWrap = true;
        // Cargo text wraps at twice panelHalfWidth, the panel's full width: 320 with scale 400.
        cargoBuilder.maxWidth = panelHalfWidth * 2.0F;
        cargoBuilder.color = grey;
        panel.cargoLabel = cargoBuilder.getOrCreateCache(5);
        targetPanel = panel;
        list.add(panel);
        TouchSlider autopilot = new TouchSlider();
        this.autopilotButton = autopilot;
        autopilot.defaultValue = 1.0F;
        Texture autopilotTexture = context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_buttons_atlas);
        float[] autopilotUvs = new float[12];
        GameUtil.fillTileUvs(3, 256, 256, 64, autopilotUvs);
        // The autopilot button sits at (width/2, halfScale), 960, 200 on a 1920-wide screen with
        // scale 400. It is scale/2 wide by eighthScale high, 200 by 50, and starts disabled.
        autopilot.setup(autopilotTexture, autopilotUvs, context.gameState.width / 2.0F, halfScale, scale / 2.0F, eighthScale);
        SpriteNode autopilotSprite = autopilotButton.sprite;
        autopilotSprite.mode = 1;
        autopilotButton.enabled = false;
        // The label is placed from the button's sprite, so setup must run before this. Neither the
        // button nor this label is appended to elements.
        TextLabel disengageBuilder = GameUtil.createLabel(autopilotSprite.positionX, autopilotSprite.positionY, 9999.0F, context.activity.getString(com.jaltenex.spacerpg4.R.string.ui_autopilot_disengage), -1);
        disengageBuilder.positionZ = 4050.0F;
        disengageBuilder.centerHorizontally = true;
        autopilotLabel = disengageBuilder.getOrCreateCache(5);
        // The status line is centred on width/2 at 0.1 × scale, 40, with alpha 0.15 and empty
        // text. It starts disabled.
        TextLabel statusBuilder = GameUtil.createLabel(context.gameState.width / 2, scale * 0.1F, 9999.0F, "", -1);
        statusBuilder.positionZ = 4050.0F;
        statusBuilder.centerHorizontally = true;
        statusBuilder.alpha = 0.15F;
        TextSprite status = statusBuilder.getOrCreateCache(5);
        statusLabel = status;
        status.enabled = false;
        list.add(status);
        Sprite3 shieldBuilder = new Sprite3(true, 0.0F, 0.0F, 256.0F, 256.0F, 4000.0F, 1, 1.0F, false, false);
        shieldBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] shieldUvs = new float[12];
        GameUtil.fillTileUvsRows(3, 512, 256, shieldUvs);
        shieldBuilder.setTexCoords(shieldUvs);
        SpriteNode shield = shieldBuilder.getChild(5);
        targetMarker = shield;
        shield.enabled = false;
        list.add(shield);
        // The two 16-pixel markers start at 0,0 but, unlike targetMarker, stay enabled. They use
        // tiles 0 and 2 on the 64-row grid.
        Sprite3 leftMarkerBuilder = new Sprite3(true, 0.0F, 0.0F, 16.0F, 16.0F, 4000.0F, 1, 1.0F, false, true);
        leftMarkerBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] leftMarkerUvs = new float[12];
        GameUtil.fillTileUvsRows(0, 512, 64, leftMarkerUvs);
        leftMarkerBuilder.setTexCoords(leftMarkerUvs);
        list.add(leftMarker = leftMarkerBuilder.getChild(5));
        Sprite3 rightMarkerBuilder = new Sprite3(true, 0.0F, 0.0F, 16.0F, 16.0F, 4000.0F, 1, 1.0F, false, true);
        rightMarkerBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] rightMarkerUvs = new float[12];
        GameUtil.fillTileUvsRows(2, 512, 64, rightMarkerUvs);
        rightMarkerBuilder.setTexCoords(rightMarkerUvs);
        list.add(rightMarker = rightMarkerBuilder.getChild(5));
        // With scale 400 this gives barWidth 128, barOffset 192 and gaugeMargin 64. Scale 200
        // gives 80, 120 and 40. Scale 100 gives 40 and 60, with the margin held at its 32 floor.
        float size = (float) Math.floor(Math.min(0.4F * scale, 128.0F));
        barWidth = size;
        barOffset = size * 1.5F;
        float gaugeMargin = Math.max(size / 2.0F, 32.0F);
        ScreenSize shieldScreen = context.gameState;
        // The three gauges share one row at height - gaugeMargin: shield at centre + barOffset,
        // turn at centre - barOffset and boost at centre. On a 1920 by 1080 screen with barWidth
        // 128 that is x 1152, 768 and 960 at y 1016, each 128 by 64.
        float shieldX = shieldScreen.width / 2.0F + barOffset;
        float shieldY = shieldScreen.height - gaugeMargin;
        float shieldSize = barWidth;
        Sprite3 shieldGaugeBuilder = new Sprite3(true, shieldX, shieldY, shieldSize, shieldSize / 2.0F, 3950.0F, 1, 1.0F, false, true);
        shieldGaugeBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] shieldGaugeUvs = new float[12];
        GameUtil.fillTileUvs(1, 512, 256, 128, shieldGaugeUvs);
        shieldGaugeBuilder.setTexCoords(shieldGaugeUvs);
        list.add(shieldGauge = shieldGaugeBuilder.getChild(8));
        ScreenSize turnScreen = context.gameState;
        float turnX = turnScreen.width / 2.0F - barOffset;
        float turnY = turnScreen.height - gaugeMargin;
        float turnSize = barWidth;
        Sprite3 turnBuilder = new Sprite3(true, turnX, turnY, turnSize, turnSize / 2.0F, 3950.0F, 1, 1.0F, false, true);
        turnBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] leftGaugeUvs = new float[12];
        GameUtil.fillTileUvs(2, 512, 256, 128, leftGaugeUvs);
        // Both turn-gauge UV sets are kept so setShieldBar can swap them without
        // rebuilding. The gauge starts on the left set.
        gaugeUvLeft = leftGaugeUvs;
        float[] rightGaugeUvs = new float[12];
        GameUtil.fillTileUvs(4, 512, 256, 128, rightGaugeUvs);
        gaugeUvRight = rightGaugeUvs;
        turnBuilder.setTexCoords(gaugeUvLeft);
        list.add(turnGauge = turnBuilder.getChild(8));
        ScreenSize boostScreen = context.gameState;
        float boostX = boostScreen.width / 2.0F;
        float boostY = boostScreen.height - gaugeMargin;
        float boostSize = barWidth;
        Sprite3 boostBuilder = new Sprite3(true, boostX, boostY, boostSize, boostSize / 2.0F, 3950.0F, 1, 1.0F, false, true);
        boostBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] boostGaugeUvs = new float[12];
        GameUtil.fillTileUvs(3, 512, 256, 128, boostGaugeUvs);
        boostBuilder.setTexCoords(boostGaugeUvs);
        list.add(boostGauge = boostBuilder.getChild(8));
        ScreenSize cargoScreen = context.gameState;
        float cargoX = cargoScreen.width / 2.0F + barOffset;
        float cargoY = cargoScreen.height - gaugeMargin;
        float cargoSize = barWidth;
        // The narrow bars reuse the gauges' three x positions at barWidth/2 by barWidth/8, 64 by
        // 16, and z 4000 against the gauges' 3950. energyBar is at centre + barOffset, shieldBar
        // at centre - barOffset and hullBar at centre.
        Sprite3 cargoGaugeBuilder = new Sprite3(true, cargoX, cargoY, cargoSize / 2.0F, cargoSize / 8.0F, 4000.0F, 1, 1.0F, false, true);
        cargoGaugeBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] cargoGaugeUvs = new float[12];
        GameUtil.fillTileUvsRows(19, 512, 32, cargoGaugeUvs);
        cargoGaugeBuilder.setTexCoords(cargoGaugeUvs);
        list.add(energyBar = cargoGaugeBuilder.getChild(6));
        ScreenSize throttleScreen = context.gameState;
        float throttleX = throttleScreen.width / 2.0F - barOffset;
        float throttleY = throttleScreen.height - gaugeMargin;
        float throttleSize = barWidth;
        Sprite3 throttleBuilder = new Sprite3(true, throttleX, throttleY, throttleSize / 2.0F, throttleSize / 8.0F, 4000.0F, 1, 1.0F, false, true);
        throttleBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] throttleGaugeUvs = new float[12];
        GameUtil.fillTileUvsRows(2, 512, 32, throttleGaugeUvs);
        throttleBuilder.setTexCoords(throttleGaugeUvs);
        // The shield bar's tiles: 2 while up, its neighbour 3 while recharging (Shield, setShieldBar).
        if (ShipEntity.hudUvA == null) {
            // The static pair is filled only while hudUvA is null. A second buildHud keeps the
            // first call's arrays, and every ShipEntity shares that one throttleGaugeUvs array.
            ShipEntity.hudUvA = throttleGaugeUvs;
            ShipEntity.hudUvB = new float[12];
            GameUtil.fillTileUvsRows(3, 512, 32, ShipEntity.hudUvB);
        }
        list.add(shieldBar = throttleBuilder.getChild(6));
        ScreenSize fuelScreen = context.gameState;
        float fuelX = fuelScreen.width / 2.0F;
        float fuelY = fuelScreen.height - gaugeMargin;
        float fuelSize = barWidth;
        Sprite3 fuelBuilder = new Sprite3(true, fuelX, fuelY, fuelSize / 2.0F, fuelSize / 8.0F, 4000.0F, 1, 1.0F, false, true);
        fuelBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] fuelUvs = new float[12];
        GameUtil.fillTileUvsRows(18, 512, 32, fuelUvs);
        fuelBuilder.setTexCoords(fuelUvs);
        list.add(hullBar = fuelBuilder.getChild(6));
        ScreenSize leftButtonScreen = context.gameState;
        float leftButtonX = leftButtonScreen.width / 2.0F;
        // Both warning sprites share one spot, (width/2, height - halfScale), at quarterScale by
        // an eighth of scale, 100 by 50. Both start disabled and differ only in tile, 4 and 5.
        float leftButtonY = leftButtonScreen.height - halfScale;
        float smallSpriteSize = scale * 0.125F;
        Sprite3 leftButtonBuilder = new Sprite3(true, leftButtonX, leftButtonY, quarterScale, smallSpriteSize, 4000.0F, 1, 1.0F, false, true);
        leftButtonBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] leftButtonUvs = new float[12];
        GameUtil.fillTileUvs(4, 512, 128, 64, leftButtonUvs);
        leftButtonBuilder.setTexCoords(leftButtonUvs);
        SpriteNode leftButtonSprite = leftButtonBuilder.getChild(6);
        hullWarning = leftButtonSprite;
        leftButtonSprite.enabled = false;
        list.add(leftButtonSprite);
        ScreenSize rightButtonScreen = context.gameState;
        float rightButtonX = rightButtonScreen.width / 2.0F;
        float rightButtonY = rightButtonScreen.height - halfScale;
        Sprite3 rightButtonBuilder = new Sprite3(true, rightButtonX, rightButtonY, quarterScale, smallSpriteSize, 4000.0F, 1, 1.0F, false, true);
        rightButtonBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_indicators_atlas));
        float[] rightButtonUvs = new float[12];
        GameUtil.fillTileUvs(5, 512, 128, 64, rightButtonUvs);
        rightButtonBuilder.setTexCoords(rightButtonUvs);
        SpriteNode rightButtonSprite = rightButtonBuilder.getChild(6);
        energyWarning = rightButtonSprite;
        rightButtonSprite.enabled = false;
        list.add(rightButtonSprite);
        ScreenSize weaponScreen = context.gameState;
        // With scale 400 on a 1920 by 1080 screen, the weapon icon sits at 1920 - 88 = 1832 and
        // 1080 - 150 = 930. Its label is offset in x by 0.375 of the icon's scale, and both start
        // disabled.
        float weaponX = weaponScreen.width - 0.22F * scale;
        float weaponY = weaponScreen.height - 0.375F * scale;
        Sprite3 weaponBuilder = new Sprite3(true, weaponX, weaponY, smallSpriteSize, smallSpriteSize, 4000.0F, 1, 1.0F, true, true);
        weaponBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.ui_hud_alpha_atlas));
        float[] weaponUvs = new float[12];
        GameUtil.fillTileUvs(18, 512, 64, 64, weaponUvs);
        weaponBuilder.setTexCoords(weaponUvs);
        SpriteNode weapon = weaponBuilder.getChild(8);
        weaponIcon = weapon;
        weapon.enabled = false;
        list.add(weapon);
        SpriteNode weaponSprite = weaponIcon;
        float weaponSpriteX = weaponSprite.positionX;
        TextLabel weaponLabelBuilder = GameUtil.createLabel(weaponSprite.scale * 0.375F + weaponSpriteX, weaponSprite.positionY, 9999.0F, "", -1);
        weaponLabelBuilder.positionZ = 4050.0F;
        weaponLabelBuilder.centerHorizontally = true;
        TextSprite weaponText = weaponLabelBuilder.getOrCreateCache(6);
        weaponLabel = weaponText;
        weaponText.enabled = false;
        list.add(weaponText);
        WeaponMount power = new WeaponMount();
        power.iconSize = 16.0F;
        power.dragging = false;
        power.pointerId = -1;
        power.changed = false;
        power.selected = 0;
        power.hovered = 0;
        power.scene = gameState;
        power.slotSprites = new SpriteNode[4];
        float powerScale = context.missions.scaleX;
        float rowHeight = powerScale * 0.5F;
        // radius and slotWidth both equal half of scale, 200 for scale 400. iconSize becomes 0.15
        // × scale, 60.
        power.radius = rowHeight;
        power.iconSize = powerScale * 0.15F;
        float powerCenterX = context.gameState.width / 2.0F;
        power.slotWidth = rowHeight;
        // slotX starts 1.5 slot widths before centre so the four slots are centred. On a 1920-wide
        // screen they land at 660, 860, 1060 and 1260.
        float slotX = powerCenterX - rowHeight * 1.5F;
        for (int slot = 0; slot < 4; slot++) {
            float slotScreenHeight = context.gameState.height;
            float slotY = 0.8F * slotScreenHeight;
            // The outer slots sit lower than the inner ones
            if (slot == 0 || slot == 3) {
                // On a 1080-high screen the inner slots get y 864 and the outer ones 756.
                slotY = slotScreenHeight * 0.7F;
            }
            float slotSize = power.iconSize;
            Sprite3 slotBuilder = new Sprite3(true, slotX, slotY, slotSize, slotSize, 3990.0F, 1, 1.0F, true, true);
            slotBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.auxpoweratlas));
            // Slot 0 takes tile 0 and slots 1 to 3 take tiles 5, 6 and 7. Tile 8 goes to the
            // confirm sprite below, and tile 0 again to the current indicator.
            int tile = slot == 0 ? 0 : slot + 4;
            float[] slotUvs = new float[12];
            GameUtil.fillTileUvsRows(tile, 256, 64, slotUvs);
            slotBuilder.setTexCoords(slotUvs);
            power.slotSprites[slot] = slotBuilder.getChild(14);
            slotX += power.slotWidth;
        }
        float cursorSize = power.iconSize;
        // The confirm sprite starts at -100, -100, outside the screen's positive coordinate range.
        Sprite3 cursorBuilder = new Sprite3(true, -100.0F, -100.0F, cursorSize, cursorSize, 3990.0F, 1, 1.0F, true, true);
        cursorBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.auxpoweratlas));
        float[] cursorUvs = new float[12];
        GameUtil.fillTileUvsRows(8, 256, 64, cursorUvs);
        cursorBuilder.setTexCoords(cursorUvs);
        power.confirmSprite = cursorBuilder.getChild(14);
        // This reads the anchor through gameState.hud rather than this object. gameState.hud must
        // be non-null and its ejectButton already set up, or this line throws.
        SpriteNode indicatorAnchor = gameState.timers.ejectButton.sprite;
        // With scale 400 and an anchor at x 1780 with scale s, the indicator lands at 1780 - 50 -
        // s, on the anchor's y.
        float indicatorX = indicatorAnchor.positionX - (powerScale * 0.125F + indicatorAnchor.scale);
        float indicatorY = indicatorAnchor.positionY;
        float indicatorSize = power.iconSize;
        Sprite3 indicatorBuilder = new Sprite3(true, indicatorX, indicatorY, indicatorSize, indicatorSize, 3990.0F, 1, 1.0F, true, true);
        indicatorBuilder.setTexture(context.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.auxpoweratlas));
        float[] indicatorUvs = new float[12];
        GameUtil.fillTileUvsRows(0, 256, 64, indicatorUvs);
        indicatorBuilder.setTexCoords(indicatorUvs);
        power.currentSprite = indicatorBuilder.getChild(14);
        weaponMount = power;
        dockPanel = new DockPanel(gameState);
        float minimapX = context.gameState.width - spacing;
        // The power panel is built at x width - spacing, the targetPad column, with tripleSpacing
        // (600 when spacing is 200) and buttonSize. Neither it nor the dock panel is appended to
        // elements.
        powerPanel = new PsyHud(gameState, minimapX, tripleSpacing, buttonSize);
    }

    /**
     * Scales the hull bar to fillRatio/maxValue of its full length, 0.7 × barWidth. It then moves
     * the bar's x back from screen centre by the length lost, so a full bar sits at width/2 where
     * buildHud placed it. Nothing clamps the ratio: 1.2 of the maximum with barWidth 128 gives a
     * width of 107.52 and an x 17.92 past centre.
     */
    public final void setHullBar(float fillRatio, float maxValue) {
        float fullWidth = barWidth * 0.7f;
        // maxValue must be non-zero. Float division by zero gives infinity or NaN, not an
        // exception. With barWidth 128, fullWidth is 89.6 and ratio 0.5 gives width 44.8.
        float width = (fillRatio / maxValue) * fullWidth;
        hullBar.positionX = GameController.resources.gameState.width / 2.0f - (fullWidth - width);
        hullBar.scale = width;
    }

    /**
     * Sizes the shield bar the same way as setHullBar, but measured from width/2 - barOffset. It
     * picks the bar's tile from the recharging flag and switches the turn gauge between the two UV
     * sets buildHud stored. ShipEntity.hudUvA and hudUvB are filled only by buildHud.
     */
    public final void setShieldBar(float fillRatio, float maxValue, boolean recharging) {
        float fullWidth = barWidth * 0.7f;
        // With barWidth 128 and barOffset 192 on a 1920-wide screen, fill 25 of 100 gives a width
        // of 22.4 and an x of 960 - 192 - 67.2 = 700.8.
        float width = (fillRatio / maxValue) * fullWidth;
        // This is the same sizing as the hull bar, but measured from centre minus barOffset,
        // where the shield bar was built.
        shieldBar.positionX = GameController.resources.gameState.width / 2.0f - barOffset - (fullWidth - width);
        shieldBar.scale = width;
        shieldBar.setTransform(recharging ? ShipEntity.hudUvB : ShipEntity.hudUvA);
        // The test is written as !(fillRatio <= 0), so a NaN ratio counts as positive. With
        // recharging false, that case takes the left set just as a positive ratio does.
        if (!(fillRatio <= 0.0f) && !recharging) {
            turnGauge.setTransform(gaugeUvLeft);
            return;
        }

        // Zero or negative fill, or recharging set, shows the right-hand set on the turn gauge.
        turnGauge.setTransform(gaugeUvRight);
    }

    /**
     * Shows the weapon icon when ship.ai.fillRatio is above zero. Beside it, the label shows the
     * summed weaponSlots values of the distinct slots the ship's mode-2 turrets map to. A null
     * ship hides both the icon and the label.
     */
    public final void updateWeaponLabel(ShipEntity ship) {
        if (ship != null) {
            weaponIcon.enabled = ship.ai.fillRatio > 0.0f;
            TextSprite label = weaponLabel;
            StringBuilder builder = new StringBuilder("");
            ShipSystem state = ship.ai;
            // Advancing the stamp means slots marked on earlier calls no longer match, so each
            // call starts fresh, while within one call a marked slot is skipped.
            state.state++;
            int total = 0;
            if (state.entities != null) {
                int index = 0;
                int sum = 0;
                // An invalid slot stops the count and leaves the total at zero
                while (true) {
                    Turret[] entities = state.entities;
                    if (index >= entities.length) {
                        total = sum;
                        break;
                    }
                    Turret module = entities[index];
                    // Only non-null modules of mode 2 add to the total. Every other entry is
                    // stepped over without touching the stamps.
                    if (module != null && module.mode == 2) {
                        // The slot is configId minus 60, mod 500, so 63 and 563 both give slot 3
                        // and those two turrets count once. Java's remainder keeps the dividend's
                        // sign, so a configId of 40 gives -20. That passes the slotIndices check
                        // and is caught by the weaponSlots check below.
                        int slot = (module.configId - 60) % 500;
                        int[] slotIndices = state.slotIndices;
                        if (slot >= slotIndices.length) {
                            break;
                        }

                        int[] weaponSlots = state.weaponSlots;
                        if (slot >= weaponSlots.length || slot < 0) {
                            break;
                        }

                        int mark = slotIndices[slot];
                        byte current = state.state;
                        if (mark != current) {
                            slotIndices[slot] = current;
                            // For example, with weaponSlots {0, 0, 0, 4} and turrets 63 and 563:
                            // the first marks slot 3 and adds 4, the second finds the mark and
                            // adds nothing, and the total is 4.
                            sum += weaponSlots[slot];
                        }
                    }

                    ++index;
                }
            }

            UiHelpers.appendAndSetText(builder, total, label);
            // The label follows the icon, so the total shows only while fillRatio is above zero.
            // With a null entities array the shown total is 0.
            weaponLabel.enabled = weaponIcon.enabled;
        } else {
            weaponIcon.enabled = false;
            weaponLabel.enabled = false;
        }
    }
}
