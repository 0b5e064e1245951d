/*
 * Galaxy map screen. onEnter builds a StarMapScreen centred on the current sector, a side panel of
 * HUD sprites and three TouchSlider buttons. The HUD sprites cover target details, facilities,
 * trades, missions, fuel, FTL range and discovered systems. onTouch sends a press first to the
 * buttons, then to the map if it lands left of the panel edge. update slides the panel in once a
 * marker is selected and acts on button presses: mark or recall the jump point, close, or travel
 * along pendingQueue. It also refreshes the panel and edits the pending route when a new marker is
 * touched.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class MapScreen extends Screen {
    public final GalacticGameScene gameState;
    public StarMapScreen galaxyView;
    public TouchSlider wallPanel;
    public TouchSlider planetPanel;
    public TouchSlider buttonPanel;
    public TextSprite shipCountLabel;
    public TextSprite ftlLabel;
    public TextSprite systemNameLabel;
    public TextSprite tradesLabel;
    public TextSprite goodsLabel;
    public TextSprite jumpLabel;
    public SpriteNode jumpMarkSprite;
    public SpriteNode emblemSprite;
    /**
     * Panel sprites that update draws each frame and shifts left together while the panel slides
     * in.
     */
    public final ArrayList hudSprites = new ArrayList<>();
    /**
     * Horizontal displacement still to remove from the panel; starts at 1.05 * unit and is brought
     * down to exactly 0 by update.
     */
    public float panelOffset = 0.0F;
    /**
     * Number of jumps the current fuel covers; a route longer than this is flagged when passed to
     * selectMarker.
     */
    public int ftlCount;
    public int textColor;
    public boolean readOnly = false;
    /**
     * True makes the jump button mark the current sector; false makes it recall to the marked
     * sector.
     */
    public boolean jumpPending = false;
    /**
     * Equal to unit; x positions at or beyond width - panelWidth + panelOffset belong to the
     * panel, not the map.
     */
    public float panelWidth;

    public MapScreen(GalacticGameScene gameState) {
        this.gameState = gameState;
    }

    /**
     * Lays the panel out top to bottom, each label a multiple of mediumText below the one above.
     * Sprites are placed panelOffset to the right so that update can slide them into their
     * laid-out positions.
     */
    @Override
    public final void onEnter() {
        GalacticGameScene scene = this.gameState;
        // The route starts empty each time the map opens, matching the travel button that is
        // created disabled below.
        scene.playerState.pendingQueue.clear();
        textColor = GameUtil.packRgb(140, 140, 140);
        StarMapScreen map = new StarMapScreen(scene, scene.playerState.currentStage);
        this.galaxyView = map;
        GameContext resources = GameController.resources;
        float unit = resources.missions.scaleX;
        ScreenSize screen = resources.gameState;
        float centerX = screen.width / 2.0F;
        float centerY = screen.height / 2.0F;
        SectorInfo current = scene.playerState.currentStage;
        float currentY = current.y;
        float scale = map.scale;
        // Sector y maps to screen x and sector z to screen y. For example, centerX 640, y = 100
        // and scale 2 give offsetX 640 - 200 = 440, putting the sector at screen centre.
        float offsetY = centerY - current.z * scale;
        // center the map on the current sector
        map.offsetX = (int) (centerX - currentY * scale);
        map.offsetY = (int) offsetY;
        this.panelWidth = unit;
        float wallWidth = 0.6F * unit;
        this.panelOffset = 1.05F * unit;
        ScreenSize wallScreen = resources.gameState;
        float wallHalfHeight = wallScreen.height / 2.0F;
        Sprite3 wall = new Sprite3(true, wallWidth / 2.0F + (wallScreen.width - this.panelWidth), wallHalfHeight,
                -wallWidth / 2.0F, wallHalfHeight, 3700.0F, 1, 1.0F, true, true);
        wall.setTexture(resources.ui.findSlot(R.drawable.ui_section_wall));
        // Every panel sprite is pushed right by panelOffset here; update subtracts the same total
        // while sliding, so each one ends where it was laid out.
        wall.positionX += this.panelOffset;
        SpriteNode wallNode = wall.getChild(28);
        ArrayList sprites = this.hudSprites;
        sprites.add(wallNode);
        ScreenSize backgroundScreen = resources.gameState;
        float backgroundHalfHeight = backgroundScreen.height / 2.0F;
        Sprite3 background = new Sprite3(true, backgroundScreen.width, backgroundHalfHeight, unit - wallWidth,
                backgroundHalfHeight, 3700.0F, 1, 1.0F, true, true);
        background.setTexture(resources.ui.findSlot(R.drawable.black));
        background.positionX += this.panelOffset;
        sprites.add(background.getChild(28));
        float margin = 0.12F * unit;
        float iconSize = unit * 0.1F;
        ScreenSize emblemScreen = resources.gameState;
        Sprite3 emblem = new Sprite3(true, emblemScreen.width - margin, emblemScreen.height - margin, iconSize, iconSize,
                3750.0F, 1, 1.0F, true, true);
        emblem.setTexture(resources.ui.findSlot(R.drawable.faction_emblems_atlas));
        emblem.positionX += this.panelOffset;
        sprites.add(this.emblemSprite = emblem.getChild(28));
        ScreenSize labelScreen = resources.gameState;
        float targetY = labelScreen.height - resources.missions.mediumText * 1.5F;
        // Text column starts 0.9 * panelWidth left of the right edge, plus the slide offset. For
        // example, width 1280 and unit 400 give 1280 - 360 + 420 = 1340.
        float labelX = labelScreen.width - this.panelWidth * 0.9F + this.panelOffset;
        TextLabel targetLabel = GameUtil.createLabelWithSize(labelX, targetY, 9999.0F,
                resources.activity.getString(R.string.ui_mapview_target), textColor, resources.missions.mediumText);
        targetLabel.cameraSpace = false;
        sprites.add(targetLabel.getOrCreateCache(15));
        int nameTextSize = resources.missions.mediumText;
        float nameY = targetY - nameTextSize * 2.5F;
        TextLabel nameLabel = GameUtil.createLabelWithSize(labelX, nameY, 9999.0F, "", -1, nameTextSize + 2);
        nameLabel.cameraSpace = false;
        sprites.add(systemNameLabel = nameLabel.getOrCreateCache(15));
        float facilitiesTextSize = resources.missions.mediumText;
        // The facilities and goods texts are placeholders; update replaces them through
        // tradesLabel and goodsLabel when a marker is selected.
        float facilitiesY = nameY - facilitiesTextSize * 3.0F;
        TextLabel facilitiesLabel = GameUtil.createLabelWithSize(labelX, facilitiesY, 9999.0F,
                "- Commerce\n- Refit\n- Shipyard", textColor, facilitiesTextSize);
        facilitiesLabel.cameraSpace = false;
        sprites.add(tradesLabel = facilitiesLabel.getOrCreateCache(15));
        // Leaves room for three facility lines spaced 2.5 * mediumText apart before the divider.
        float dividerY = facilitiesY - resources.missions.mediumText * 2.5F * 3.0F;
        float dividerWidth = 0.98F * unit / 2.0F;
        Sprite3 divider = new Sprite3(true, resources.gameState.width - this.panelWidth / 2.0F, dividerY, dividerWidth,
                0.5F, 3990.0F, 1, 0.4F, true, true);
        divider.setTexture(resources.ui.findSlot(R.drawable.white));
        divider.positionX += this.panelOffset;
        sprites.add(divider.getChild(17));
        float tradesY = dividerY - resources.missions.mediumText * 2.5F;
        TextLabel tradesTitle = GameUtil.createLabelWithSize(labelX, tradesY, 9999.0F,
                resources.activity.getString(R.string.ui_mapview_trades), textColor, resources.missions.mediumText);
        tradesTitle.cameraSpace = false;
        sprites.add(tradesTitle.getOrCreateCache(15));
        float goodsTextSize = resources.missions.mediumText;
        float goodsY = tradesY - goodsTextSize * 2.5F;
        float wrapWidth = unit * 0.8F;
        TextLabel goodsText = GameUtil.createLabelWithSize(labelX, goodsY, wrapWidth,
                "Food, Metal, Equipment, Medical, Luxury", -1, goodsTextSize);
        goodsText.cameraSpace = false;
        sprites.add(this.goodsLabel = goodsText.getOrCreateCache(15));
        // The second divider sits 2.5 line spacings below the goods text, leaving room for wrapped
        // goods lists.
        float secondDividerY = goodsY - resources.missions.mediumText * 2.5F * 2.5F;
        Sprite3 secondDivider = new Sprite3(true, resources.gameState.width - this.panelWidth / 2.0F, secondDividerY,
                dividerWidth, 0.5F, 3990.0F, 1, 0.4F, true, true);
        secondDivider.setTexture(resources.ui.findSlot(R.drawable.white));
        secondDivider.positionX += this.panelOffset;
        sprites.add(secondDivider.getChild(17));
        float missionsY = secondDividerY - resources.missions.mediumText * 2.5F;
        TextLabel missionsTitle = GameUtil.createLabelWithSize(labelX, missionsY, 9999.0F,
                resources.activity.getString(R.string.ui_mapview_missions), textColor, resources.missions.mediumText);
        missionsTitle.cameraSpace = false;
        sprites.add(missionsTitle.getOrCreateCache(15));
        float questY = missionsY - resources.missions.mediumText * 2.5F;
        // Hidden quests (hidden != 0) are skipped and do not move questY.
        for (int index = 0; index < scene.gameState.missions.size(); index++) {
            Quest quest = (Quest) scene.gameState.missions.get(index);
            if (quest.hidden == 0) {
                TextLabel questLabel = GameUtil.createLabelWithSize(labelX, questY, wrapWidth, "- " + quest.title, -1,
                        resources.missions.smallText);
                questLabel.cameraSpace = false;
                sprites.add(questLabel.getOrCreateCache(15));
                // Measuring the wrapped height lets a multi-line title push the next quest down by
                // its real height plus a 4.2 * smallText gap.
                float questHeight = questLabel.measureWrappedHeight("- " + quest.title, resources.gameState.width,
                        labelX, questY);
                questY -= resources.missions.smallText * 4.2F + questHeight;
                // stop listing quests near the bottom of the panel
                if (questY < 0.25F * unit) {
                    break;
                }
            }
        }
        float counterX = resources.gameState.width - 1.3F * unit;
        float counterTextSize = resources.missions.mediumText;
        float counterY = margin + counterTextSize;
        TextLabel countLabel = GameUtil.createLabelWithSize(counterX + this.panelOffset, counterY, 9999.0F, "", -1,
                counterTextSize);
        countLabel.cameraSpace = false;
        // Shows fuel against the value returned by sumUnitValue, as "fuel / capacity".
        sprites.add(shipCountLabel = countLabel.getOrCreateCache(14));
        int ftlTextSize = resources.missions.mediumText;
        TextLabel ftlText = GameUtil.createLabelWithSize(counterX + this.panelOffset, counterY - ftlTextSize * 2,
                9999.0F, "", textColor, ftlTextSize);
        ftlText.cameraSpace = false;
        sprites.add(this.ftlLabel = ftlText.getOrCreateCache(14));
        float actionIconSize = iconSize * 0.8F;
        Sprite3 actionIcon = new Sprite3(false, counterX - iconSize * 1.5F + this.panelOffset, margin, actionIconSize,
                actionIconSize, 3800.0F, 1, 1.0F, true, true);
        actionIcon.setTexture(resources.ui.findSlot(R.drawable.action_icons));
        float[] actionUvs = new float[12];
        GameUtil.fillTileUvsRows(2, 256, 64, actionUvs);
        actionIcon.setTexCoords(actionUvs);
        sprites.add(actionIcon.getChild(28));
        float negativeUnit = -unit;
        float backWidth = negativeUnit * 0.3F;
        float backHeight = iconSize * 1.25F;
        Sprite3 counterBack = new Sprite3(false, counterX + this.panelOffset, margin, backWidth, backHeight, 3650.0F, 1,
                1.0F, true, true);
        counterBack.setTexture(resources.ui.findSlot(R.drawable.ui_section_wall));
        sprites.add(counterBack.getChild(28));
        SaveState save = scene.gameState;
        int score = save.fuel;
        int capacity = save.sumUnitValue();
        // Integer division; for example, fuel 250 with a unit weight of 60 gives 4 jumps.
        this.ftlCount = score / scene.gameState.sumUnitWeight();
        shipCountLabel.setText(score + " / " + capacity);
        this.ftlLabel.setText(this.ftlCount + "x FTL");
        ScreenSize topScreen = resources.gameState;
        float discoveredX = topScreen.width - unit * 1.5F;
        float topY = topScreen.height - margin;
        int discovered = this.galaxyView.markerCount;
        TextLabel discoveredLabel = GameUtil.createLabelWithSize(discoveredX - 0.37F * unit + this.panelOffset, topY,
                9999.0F, resources.activity.getString(R.string.ui_mapview_systemsdiscovered, discovered), -1,
                resources.missions.mediumText);
        discoveredLabel.cameraSpace = false;
        sprites.add(discoveredLabel.getOrCreateCache(14));
        Sprite3 discoveredBack = new Sprite3(false, 0.05F * unit + (this.panelOffset + discoveredX),
                resources.gameState.height - margin, negativeUnit * 0.5F, backHeight, 3650.0F, 1, 1.0F, true, true);
        discoveredBack.setTexture(resources.ui.findSlot(R.drawable.black));
        sprites.add(discoveredBack.getChild(28));
        float markWidth = unit * 0.2F;
        Sprite3 discoveredWall = new Sprite3(false, discoveredX - markWidth + this.panelOffset,
                resources.gameState.height - margin, backWidth, backHeight, 3650.0F, 1, 1.0F, true, true);
        discoveredWall.setTexture(resources.ui.findSlot(R.drawable.ui_section_wall));
        sprites.add(discoveredWall.getChild(28));
        // The travel button starts disabled; update enables it once pendingQueue holds at least
        // one sector.
        TouchSlider travelButton = new TouchSlider();
        this.wallPanel = travelButton;
        travelButton.defaultValue = 1.0F;
        Texture hudTexture = resources.ui.findSlot(R.drawable.ui_hud_alpha_atlas);
        float[] hudUvs = new float[12];
        GameUtil.fillTileUvs(16, 512, 128, 64, hudUvs);
        float travelX = resources.gameState.width - 0.49F * unit + this.panelOffset;
        float bottomOffset = unit * 0.15F;
        travelButton.setup(hudTexture, hudUvs, travelX, bottomOffset, unit / 4.0F, unit / 8.0F);
        TouchSlider wall2 = this.wallPanel;
        wall2.sprite.mode = 1;
        wall2.enabled = false;
        float buttonWidth = 1.1F * unit;
        TouchSlider jumpButton = new TouchSlider();
        this.buttonPanel = jumpButton;
        jumpButton.defaultValue = 1.0F;
        Texture buttonTexture = resources.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] buttonUvs = new float[12];
        GameUtil.fillTileUvs(0, 256, 256, 64, buttonUvs);
        float buttonHalfWidth = buttonWidth / 2.0F;
        float buttonHeight = buttonWidth / 8.0F;
        jumpButton.setup(buttonTexture, buttonUvs, buttonHalfWidth, buttonHeight, buttonHalfWidth, buttonHeight);
        TouchSlider button = this.buttonPanel;
        button.sprite.mode = 1;
        button.enabled = false;
        TextLabel jumpText = GameUtil.createLabelWithSize(buttonHalfWidth, buttonHeight, 9999.0F, "", -1,
                resources.missions.mediumText);
        jumpText.centerHorizontally = true;
        jumpText.cameraSpace = false;
        // The jump label stays hidden until the story state offers a mark or recall action.
        TextSprite jump = jumpText.getOrCreateCache(5);
        jumpLabel = jump;
        jump.visible = false;
        SaveState storyState = scene.gameState;
        if (storyState.hasStory) {
            int level = scene.playerState.currentStage.level;
            // offer to mark the current sector as the jump target
            if (level != storyState.selectedIndex && !this.readOnly && level != 264) {
                this.buttonPanel.enabled = true;
                jump.setText(resources.activity.getString(R.string.ui_kalojump_mark));
                jumpLabel.visible = true;
                // Pending means a press will mark this sector, not recall to the marked one.
                jumpPending = true;
            }
        }
        Sprite3 mark = new Sprite3(false, 0.0F, 0.0F, markWidth, bottomOffset, 3380.0F, 3, 1.0F, true, true);
        jumpMarkSprite = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.map_kalomark, mark, 28);
        SaveState markState = scene.gameState;
        if (markState.hasStory) {
            // selectedIndex doubles as the index into galaxyView.markers; -1 means no sector is
            // marked.
            int selected = markState.selectedIndex;
            if (selected != -1) {
                ((RouteNode) this.galaxyView.markers.get(selected)).extraSprite = jumpMarkSprite;
            }
        }
        // The planet button is always enabled here; pressing it closes the map in update.
        TouchSlider planetButton = new TouchSlider();
        this.planetPanel = planetButton;
        planetButton.defaultValue = 1.0F;
        Texture planetTexture = resources.ui.findSlot(R.drawable.ui_planet_icons);
        float[] planetUvs = new float[12];
        GameUtil.fillTileUvs(10, 256, 64, 64, planetUvs);
        float planetX = unit * 0.18F;
        float planetSize = unit * 0.09F;
        planetButton.setup(planetTexture, planetUvs, planetX, resources.gameState.height - planetX, planetSize,
                planetSize);
        TouchSlider planet = this.planetPanel;
        planet.sprite.mode = 1;
        planet.enabled = true;
    }

    @Override
    public final boolean onTouch(MotionEvent event, float scale, float height) {
        // Bits 8 to 15 of the action hold the pointer index; only pointers 0 and 1 that exist in
        // the event are handled, and anything else returns false.
        int pointer = (event.getAction() & 0xff00) >> 8;
        if (pointer < 2 && pointer >= 0 && pointer <= event.getPointerCount() - 1) {
            float x = event.getX(pointer) * scale;
            // Action codes: 0 and 5 are primary and secondary press, 1 and 6 the matching release,
            // 2 a move.
            int action = event.getAction() & 0xff;
            GameContext resources = GameController.resources;
            switch (action) {
                case 0:
                case 5:
                    // A press grabbed by any button does not reach the map; the map also ignores
                    // presses on the panel strip.
                    if (!buttonPanel.tryGrab(scale, height, pointer, event)
                            && !planetPanel.tryGrab(scale, height, pointer, event)
                            && !wallPanel.tryGrab(scale, height, pointer, event)
                            && x < resources.gameState.width - panelWidth + panelOffset) {
                        galaxyView.onPointerDown(scale, height, pointer, event);
                    }
                    return true;
                case 1:
                case 6:
                    // Because && binds tighter than ||, the jump button sees a release only while
                    // the map is not being dragged, while the planet and travel buttons always do.
                    // The map gets the release only if no button consumed it and it is left of the
                    // panel.
                    if (!galaxyView.dragging && buttonPanel.onTouch(scale, height, pointer, event)
                            || planetPanel.onTouch(scale, height, pointer, event)
                            || wallPanel.onTouch(scale, height, pointer, event)
                            || !(x < resources.gameState.width - panelWidth + panelOffset)) {
                        return true;
                    }
                    galaxyView.onPointerUp(scale, height, pointer, event);
                    return true;
                case 2:
                    // Moves go to the map unconditionally, so a drag that crosses the panel edge
                    // keeps panning.
                    galaxyView.onPointerMove(event, scale, height);
                    return true;
                default:
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void onReturn() {
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onLeave() {
    }

    @Override
    public final void update(long time) {
        galaxyView.onTime(time);
        GalacticGameScene scene = this.gameState;
        SpriteNode clock = scene.clock.background;
        float alpha = clock.alpha;
        // The starfield background is drawn at 35% alpha here, and its own alpha is put back afterwards.
        clock.alpha = 0.35F;
        clock.onTime(time);
        scene.clock.background.alpha = alpha;
        // Panel and button state below is recomputed every frame from the map's selection and
        // touch results.
        RouteNode selectedMarker = galaxyView.selectedMarker;
        ArrayList sprites = hudSprites;
        // slide the side panel in once a marker is selected
        if (selectedMarker != null) {
            float offset = this.panelOffset;
            // While at least 2, each frame removes 20% of what is left, then the remainder in one
            // step. For example, 420 → 336 → 268.8 … until it drops below 2 and jumps to 0.
            if (offset > 0.1F) {
                float step;
                if (offset >= 2.0F) {
                    step = 0.2F * offset;
                } else {
                    step = offset;
                }
                this.panelOffset = offset - step;
                // The travel button's sprite is not in hudSprites, so it is shifted separately by
                // the same step.
                this.wallPanel.sprite.positionX -= step;
                for (int index = 0; index < sprites.size(); index++) {
                    ((SpriteNode) sprites.get(index)).positionX -= step;
                }
            }
        }
        for (int index = 0; index < sprites.size(); index++) {
            ((SpriteNode) sprites.get(index)).onTime(time);
        }
        if (!readOnly) {
            wallPanel.onTime(time);
        }
        planetPanel.onTime(time);
        buttonPanel.onTime(time);
        jumpLabel.onTime(time);
        GameContext resources = GameController.resources;
        if (!readOnly) {
            TouchSlider button = buttonPanel;
            // Disabling the button and hiding its label first makes one press act only once.
            if (button.enabled && button.isActive()) {
                buttonPanel.enabled = false;
                jumpLabel.visible = false;
                SaveState save = scene.gameState;
                // Recall path: the saved level becomes the marked sector. A collapse animation
                // then becomes the controller, after re-enabling the player ship's body and turret
                // sprites, and the map is closed.
                if (!jumpPending) {
                    save.level = save.selectedIndex;
                    ShipCollapseAnimator animator = new ShipCollapseAnimator();
                    animator.timer = 0;
                    animator.stage = 0;
                    animator.game = scene;
                    animator.ship = scene.playerShip;
                    if (animator.ship != null && animator.ship.active) {
                        animator.ship.body.enabled = true;
                        for (int index = 0; index < animator.game.playerShip.ai.entities.length; index++) {
                            Turret turret = animator.game.playerShip.ai.entities[index];
                            if (turret != null) {
                                turret.sprite.enabled = true;
                            }
                        }
                    }
                    animator.timer = 800;
                    SoundManager sounds = resources.dialogs;
                    if (!SoundManager.muted) {
                        // Pausing and seeking to 0 restarts the sound from the beginning even if
                        // it was already playing.
                        if (sounds.playerF.isPlaying()) {
                            sounds.playerF.pause();
                        }
                        sounds.playerF.seekTo(0);
                        sounds.playerF.start();
                    }
                    scene.controller = animator;
                    resources.saveData.popState();
                    return;
                }
                // Only one marker carries the mark sprite, so the old one is cleared before the
                // current sector takes it.
                int previous = save.selectedIndex;
                if (previous != -1) {
                    ((RouteNode) galaxyView.markers.get(previous)).extraSprite = null;
                }
                int marked = scene.gameState.selectedIndex = scene.playerState.currentStage.level;
                ((RouteNode) galaxyView.markers.get(marked)).extraSprite = this.jumpMarkSprite;
            }
        }
        TouchSlider planet = planetPanel;
        // The planet button closes the map and ends this frame's update.
        if (planet.enabled && planet.isActive()) {
            resources.saveData.popState();
            return;
        }
        if (!readOnly) {
            TouchSlider travel = wallPanel;
            if (travel.enabled && travel.isActive()) {
                // More than one queued hop means further jumps remain after this one, which sets
                // combatActive.
                if (scene.playerState.pendingQueue.size() > 1) {
                    scene.combatActive = true;
                }
                // Travels to the first queued sector; the rest of the route stays in pendingQueue.
                int target = (Integer) scene.playerState.pendingQueue.removeFirst();
                int targetY = ((SectorInfo) scene.playerState.stagesById.get(target)).y;
                // The heading uses the negated offset from the current sector to the target. For
                // example, current (100, 50) and target (130, 10) give deltas (30, -40) and
                // angleTo(-30, 40).
                float deltaY = targetY - scene.playerState.currentStage.y;
                float deltaZ = ((SectorInfo) scene.playerState.stagesById.get(target)).z
                        - scene.playerState.currentStage.z;
                scene.gameState.level = target;
                scene.controller = new ShipTouchController(scene, GameUtil.angleTo(-deltaY, -deltaZ));
                resources.saveData.popState();
                return;
            }
        }
        // Runs only on frames where the map reports a newly touched marker.
        if (galaxyView.consumeTouchHit()) {
            StarMapScreen map = galaxyView;
            RouteNode touched = map.touchedMarker;
            RouteNode previous = map.selectedMarker;
            // Tapping the already selected system again changes nothing.
            if (previous == null || !touched.system.equals(previous.system)) {
                boolean addToRoute;
                boolean clearRoute;
                if (!readOnly) {
                    // Extends the route when the touched sector is in the previous selection's
                    // entries and a route already exists. For example, queue [5] with sector 5
                    // selected and 7 among its entries gives queue [5, 7].
                    if (previous != null && previous.system.entries.contains(touched.system.level)
                            && scene.playerState.pendingQueue.size() > 0) {
                        addToRoute = true;
                    } else {
                        addToRoute = false;
                    }
                    // Otherwise a new route may start from the home marker, replacing the old one.
                    if (!addToRoute) {
                        addToRoute = galaxyView.homeMarker != null && galaxyView.homeMarker.system.entries.contains(touched.system.level);
                        clearRoute = true;
                    } else {
                        clearRoute = false;
                    }
                    // Touching the current sector drops the whole route and adds nothing.
                    if (touched.system.equals(scene.playerState.currentStage)) {
                        scene.playerState.pendingQueue.clear();
                        addToRoute = false;
                        clearRoute = false;
                    }
                    // Touching a sector already queued restarts the route: it is cleared and the
                    // sector re-added only if it is in the home marker's entries.
                    if (scene.playerState.pendingQueue.contains(touched.system.level)) {
                        addToRoute = galaxyView.homeMarker != null && galaxyView.homeMarker.system.entries.contains(touched.system.level);
                        clearRoute = true;
                    }
                    if (!addToRoute) {
                        clearRoute = true;
                    }
                    if (clearRoute) {
                        scene.playerState.pendingQueue.clear();
                    }
                    if (addToRoute) {
                        scene.playerState.pendingQueue.add(Integer.valueOf(touched.system.level));
                    }
                } else {
                    addToRoute = false;
                    clearRoute = false;
                }
                StarMapScreen view = galaxyView;
                // The last flag marks a route longer than the fuel allows; for example, ftlCount 1
                // with two queued sectors passes true.
                view.selectMarker(view.touchedMarker, readOnly || clearRoute, addToRoute,
                        scene.playerState.pendingQueue.size() > ftlCount);
                SectorInfo sector = galaxyView.touchedMarker.system;
                SpriteNode emblem = emblemSprite;
                // The sector's stageRef.gameId picks the emblem tile in the atlas.
                int tile = sector.stageRef.gameId;
                float[] uvs = new float[12];
                GameUtil.fillTileUvsRows(tile, 256, 64, uvs);
                emblem.setTransform(uvs);
                systemNameLabel.setText(sector.label);
                // One slot per commodity, indexed by trait value, matching the eight names read
                // below.
                boolean[] traded = {false, false, false, false, false, false, false, false};
                boolean hasShipyard = false;
                boolean hasCommerce = false;
                // collect facilities and traded goods over all planets of the sector
                for (int index = 0; index < sector.hulls.length; index++) {
                    Planet hull = sector.hulls[index];
                    // A sector offers commerce if any planet is visited and a shipyard if any is
                    // colonized.
                    hasCommerce |= hull.isVisited;
                    hasShipyard |= hull.isColonized;
                    for (int shipIndex = 0; shipIndex < sector.hulls[index].dockedShips.size(); shipIndex++) {
                        PlanetCharacter character = (PlanetCharacter) sector.hulls[index].dockedShips.get(shipIndex);
                        for (int traitIndex = 0; traitIndex < character.traits.length; traitIndex++) {
                            float[] orbitPoints = sector.hulls[index].orbitPoints;
                            int trait = character.traits[traitIndex];
                            // A docked character's trait counts as traded only where that planet's
                            // orbitPoints entry for the same index is non-zero; trait must be
                            // below 8 to fit traded.
                            if (orbitPoints[trait] != 0.0F) {
                                traded[trait] = true;
                            }
                        }
                    }
                }
                String goods = "";
                String shipyardLine;
                if (hasShipyard) {
                    shipyardLine = "- " + resources.activity.getString(R.string.ui_planet_tabs_title_shipyard) + "\n";
                } else {
                    shipyardLine = "";
                }
                // With commerce, the text is the shipyard line if any, then the commerce and
                // outfit lines. Without commerce, only the shipyard line is shown, which may be
                // empty.
                String facilities = hasCommerce
                        ? UiHelpers.newBuilderPair(UiHelpers.newBuilderPair(shipyardLine, "- ")
                        .append(resources.activity.getString(R.string.ui_planet_tabs_title_commerce)).append("\n")
                        .toString(), "- ").append(resources.activity.getString(R.string.ui_planet_tabs_title_outfit))
                        .toString()
                        : shipyardLine;
                tradesLabel.setText(facilities);
                // Each commodity shows the first word of its name, except the sixth (water), which
                // shows its last word. The trailing "" is never read,
                // because the loop stops at slot 7.
                String[] goodsNames = {ShipCatalog.foodCommodity.name.split(" ")[0],
                        ShipCatalog.secondCommodity.name.split(" ")[0], ShipCatalog.thirdCommodity.name.split(" ")[0],
                        ShipCatalog.fourthCommodity.name.split(" ")[0], ShipCatalog.commodities[4].name.split(" ")[0],
                        ShipCatalog.commodities[5].name.replaceAll(".* ", ""), ShipCatalog.commodities[6].name.split(" ")[0],
                        ShipCatalog.commodities[7].name.split(" ")[0], ""};
                for (int slot = 0; slot < 8; slot++) {
                    if (traded[slot]) {
                        goods = UiHelpers.newBuilder(goods).append(goodsNames[slot]).append(", ").toString();
                    }
                }
                // Drops the trailing ", "; for example, "Food, Metal, " becomes "Food, Metal", and
                // an empty string stays empty.
                String goodsText = goods.length() > 1 ? goods.substring(0, goods.length() - 2) : goods;
                this.goodsLabel.setText(goodsText);
                if (!readOnly) {
                    SaveState save = scene.gameState;
                    // At the current, unmarked sector the button marks it; at the marked sector
                    // seen from elsewhere it recalls; in any other case it is hidden.
                    if (save.hasStory) {
                        int currentLevel = scene.playerState.currentStage.level;
                        int sectorLevel = sector.level;
                        if (currentLevel == sectorLevel && save.selectedIndex != sectorLevel) {
                            buttonPanel.enabled = true;
                            jumpLabel.setText(resources.activity.getString(R.string.ui_kalojump_mark));
                            jumpLabel.visible = true;
                            jumpPending = true;
                        } else if (currentLevel != sectorLevel && save.selectedIndex == sectorLevel) {
                            buttonPanel.enabled = true;
                            jumpLabel.setText(resources.activity.getString(R.string.ui_kalojump_recall));
                            jumpLabel.visible = true;
                            jumpPending = false;
                        } else {
                            jumpLabel.visible = false;
                            buttonPanel.enabled = false;
                        }
                    }
                }
                if (!readOnly) {
                    // Travel is possible exactly when the route holds at least one sector.
                    wallPanel.enabled = scene.playerState.pendingQueue.size() > 0;
                }
            }
        }
    }
}
