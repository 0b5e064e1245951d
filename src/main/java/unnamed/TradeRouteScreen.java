/*
 * Lets the player draft and buy a trade route that starts from one sector on the star map. onEnter
 * resets the shared pendingQueue of sector levels, builds a StarMapScreen centred on that sector
 * and adds a right-hand panel with a help line, a buy button and a cost readout. onTouch sends
 * touches to the button first, and to the map only when they land left of the panel. update turns
 * each new map hit into queue edits, reprices the draft and sets whether the button is enabled. An
 * enabled, pressed button turns the queue into an IntArrayRecord stored on the sector and charges
 * its price in credits.
 */
package unnamed;

import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

// Screen for adding a trade route from a sector on the star map.
public final class TradeRouteScreen extends Screen {
    /**
     * Game whose playerState.pendingQueue holds the drafted route as sector levels; onEnter
     * dereferences it, so it must be set before onEnter.
     */
    public GalacticGameScene game;
    /**
     * Sprite nodes for the side panel and labels, which update ticks one by one; onEnter only adds
     * to this list, so it must already exist.
     */
    public ArrayList sprites;
    public StarMapScreen routeController;
    /**
     * Home sector: routes are drafted from it, and each bought route is appended to its
     * name.entries.
     */
    public SectorInfo planet;
    /**
     * Width of the side panel; touches at x at or beyond screen width minus this value belong to
     * the panel, not the map.
     */
    public float panelWidth;
    public TouchSlider addRouteButton;
    public TextSprite addRouteText;
    public TextSprite costLabel;
    public int textColor;

    @Override
    public final void onLeave() {
    }

    @Override
    public final void onEnter() {
        GalacticGameScene sector = this.game;
        // Reset the route draft each time the screen opens.
        sector.playerState.pendingQueue.clear();

        this.textColor = GameUtil.packRgb(140, 140, 140);

        // Star map centred on this sector.
        this.routeController = new StarMapScreen(sector, this.planet);
        this.routeController.showMissionArrow = false;
        GameContext context = GameController.resources;
        float uiScale = context.missions.scaleX;
        float zoom = this.routeController.scale;
        // These offsets put the sector at the screen centre: with width 1280, planet.x 100 and
        // zoom 2, offsetX = 640 - 200 = 440.
        this.routeController.offsetX = (int) (context.gameState.width / 2.0F - this.planet.x * zoom);
        this.routeController.offsetY = (int) (context.gameState.height / 2.0F - this.planet.y * zoom);

        this.panelWidth = uiScale;
        // The panel spans uiScale: 60% is the wall strip drawn by leftPanel, and the remaining 40%
        // is the black background flush with the right edge.
        float panelInset = uiScale * 0.6F;
        float panelSpan = uiScale - panelInset;

        // Side panel: wall edge and black background.
        Sprite3 leftPanel = new Sprite3(true, context.gameState.width - uiScale + panelInset / 2.0F, context.gameState.height / 2.0F, -panelInset / 2.0F, context.gameState.height / 2.0F, 3700.0F, 1, 1.0F, true, true);
        leftPanel.setTexture(context.ui.findSlot(R.drawable.ui_section_wall));
        leftPanel.positionX += 0.0f;
        SpriteNode leftPanelNode = leftPanel.getChild(28);
        this.sprites.add(leftPanelNode);

        Sprite3 rightPanel = new Sprite3(true, context.gameState.width, context.gameState.height / 2.0F, panelSpan, context.gameState.height / 2.0F, 3700.0F, 1, 1.0F, true, true);
        rightPanel.setTexture(context.ui.findSlot(R.drawable.black));
        rightPanel.positionX += 0.0f;
        SpriteNode rightPanelNode = rightPanel.getChild(28);
        this.sprites.add(rightPanelNode);

        // Copy column: short instruction, action button, and live cost readout.
        this.sprites.add(GameUtil.createLabelWithSize(context.gameState.width - (uiScale * 0.9F) + 0.0f, context.gameState.height - (context.missions.mediumText * 1.5F), uiScale * 0.9F, context.activity.getString(R.string.ui_status_command_addroute_help), this.textColor, context.missions.mediumText).getOrCreateCache(15));

        float buttonHeight = uiScale * 1.1F;
        float buttonCenterX = (context.gameState.width - (buttonHeight / 2.0F)) + 0.0f;
        float buttonY = buttonHeight / 8.0F;
        this.addRouteButton = new TouchSlider();
        this.addRouteButton.defaultValue = 1.0F;
        float[] tileUvs = new float[12];
        GameUtil.fillTileUvs(0, 256, 256, 64, tileUvs);
        this.addRouteButton.createSprite(context.ui.findSlot(R.drawable.ui_buttons_atlas), tileUvs, buttonCenterX, buttonY, buttonHeight / 2.0F, buttonHeight / 8.0F, 27);
        this.addRouteButton.enabled = false;
        TouchSlider touchSlider = this.addRouteButton;
        // Route button starts disabled until a valid route is selected.
        touchSlider.sprite.mode = 1;

        TextLabel labelAddRouteButton = GameUtil.createLabel(buttonCenterX, buttonY, 999.0F, context.activity.getString(R.string.ui_status_command_addroute), -1);
        labelAddRouteButton.centerHorizontally = true;
        this.addRouteText = labelAddRouteButton.getOrCreateCache(17);
        // The button caption stays hidden until update enables the button, and from then on it
        // follows the button's enabled flag.
        this.addRouteText.visible = false;
        this.sprites.add(this.addRouteText);

        TextLabel labelCost = GameUtil.createLabel(context.gameState.width - (uiScale * 0.9F) + 0.0f, buttonY + (context.missions.mediumText * 5), 999.0F, context.activity.getString(R.string.ui_planet_tradecentre_cost), -1);
        this.costLabel = labelCost.getOrCreateCache(17);
        this.costLabel.visible = true;
        this.sprites.add(this.costLabel);

        // Each existing route on this sector is an IntArrayRecord whose id is a destination sector
        // level; that marker's label is wrapped in backticks to show it is already linked.
        for (int i = 0; i < this.planet.name.entries.size(); i++) {
            IntArrayRecord intArrayRecord = (IntArrayRecord) this.planet.name.entries.get(i);
            StarMapScreen starMapScreen2 = this.routeController;
            RouteNode otherSectorNode = (RouteNode) starMapScreen2.markers.get(intArrayRecord.id);
            RouteNode routeNode = otherSectorNode;
            String quotedName = "`" + routeNode.system.label + "`";
            routeNode.nameLabel.setText(quotedName);
        }
    }

    @Override
    public final boolean onTouch(MotionEvent motionEvent, float f, float f2) {
        // The pointer index sits in bits 8 to 15 of the action and the action code in the low
        // byte, as in the MotionEvent layout; only the first two pointers are handled.
        int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
        int action = motionEvent.getAction() & 255;
        if (pointerIndex >= 2 || pointerIndex < 0 || pointerIndex > motionEvent.getPointerCount() - 1) {
            return false;
        }

        // f scales the raw coordinate into the same space that panelLeftEdge is measured in.
        float adjustedX = motionEvent.getX(pointerIndex) * f;
        GameContext context = GameController.resources;
        float panelLeftEdge = context.gameState.width - this.panelWidth + 0.0f;

        // Down events (0, 5) and up events (1, 6) go to the button first and reach the map only
        // when the button ignores them and the touch is left of the panel. Moves (2) always go to
        // the map, so panning goes on even after a drag enters the panel. Every valid event is
        // consumed.
        switch (action) {
            case 0:
            case 5:
                if (this.addRouteButton.tryGrab(f, f2, pointerIndex, motionEvent)) {
                } else if (adjustedX < panelLeftEdge) {
                    this.routeController.onPointerDown(f, f2, pointerIndex, motionEvent);
                }
                return true;
            case 1:
            case 6:
                if (this.addRouteButton.onTouch(f, f2, pointerIndex, motionEvent)) {
                    return true;
                }
                if (adjustedX < panelLeftEdge) {
                    this.routeController.onPointerUp(f, f2, pointerIndex, motionEvent);
                }
                return true;
            case 2:
                this.routeController.onPointerMove(motionEvent, f, f2);
                return true;
            case 3:
            case 4:
            default:
                return true;
        }
    }

    @Override
    public final void update(long timeMs) {
        ArrayList arrayList = this.sprites;
        SectorInfo sector = this.planet;

        this.routeController.onTime(timeMs);

        // The clock background is ticked at 35% alpha on this screen only, and its own alpha is
        // restored right after.
        float savedClockAlpha = this.game.clock.background.alpha;
        this.game.clock.background.alpha = 0.35F;
        this.game.clock.background.onTime(timeMs);
        this.game.clock.background.alpha = savedClockAlpha;

        RouteNode focusedMarker = this.routeController.selectedMarker;

        for (int i = 0; i < arrayList.size(); i++) {
            SpriteNode sprite = (SpriteNode) arrayList.get(i);
            sprite.onTime(timeMs);
        }

        this.addRouteButton.onTime(timeMs);

        // Purchase: the price is taken before removeLast shrinks the queue. With the queue [5, 9,
        // 12], the cost is 35000 + 3 * 5000 = 50000, and the record gets id 12 and values [5, 9].
        if (this.addRouteButton.enabled && this.addRouteButton.isActive()) {
            int cost = 35000 + (this.game.playerState.pendingQueue.size() * 5000);
            IntArrayRecord record = new IntArrayRecord();
            record.id = -1;
            record.id = ((Integer) this.game.playerState.pendingQueue.removeLast()).intValue();
            record.values = new int[this.game.playerState.pendingQueue.size()];
            for (int i = 0; i < this.game.playerState.pendingQueue.size(); i++) {
                record.values[i] = ((Integer) this.game.playerState.pendingQueue.get(i)).intValue();
            }

            // Credits are not checked here; the button is enabled only when the price was
            // affordable at the last repricing below.
            sector.flagged = true;
            sector.name.entries.add(record);
            this.game.gameState.credits -= cost;
            GameController.resources.saveData.popState();
        } else if (this.routeController.consumeTouchHit()) {
            RouteNode selectedNode = this.routeController.touchedMarker;
            StarMapScreen sectorNode = this.routeController;
            RouteNode selectedNode2 = sectorNode.selectedMarker;

            // Tapping the marker that is already selected changes nothing.
            if (selectedNode2 != null && selectedNode.system.equals(selectedNode2.system)) {
                return;
            }

            boolean reset;
            boolean append = false;

            // The draft is extended when the touched sector is listed in the selected sector's
            // entries and a draft exists. Otherwise it restarts, appending only if the home sector
            // lists the touched one.
            if (selectedNode2 != null && selectedNode2.system.entries.contains(Integer.valueOf(selectedNode.system.level)) && this.game.playerState.pendingQueue.size() > 0) {
                append = true;
            }

            if (!append) {
                append = this.routeController.homeMarker.system.entries.contains(Integer.valueOf(selectedNode.system.level));
                reset = true;
            } else {
                reset = false;
            }

            // A locked stage that still has hulls cannot be appended, and touching it restarts the
            // draft.
            if (append && selectedNode.system.stageRef.locked) {
                Planet[] planetArray = selectedNode.system.hulls;
                if (planetArray != null && planetArray.length > 0) {
                    append = false;
                    reset = true;
                }
            }

            // Tapping the home sector clears the draft; the check below still sets reset, because
            // append is now false.
            if (selectedNode.system.equals(sector)) {
                this.game.playerState.pendingQueue.clear();
                append = false;
                reset = false;
            }

            // Touching a sector that is already queued resets the draft, and if it was appended
            // the queue becomes only that level: touching 5 with [5, 9] queued leaves [5].
            if (this.game.playerState.pendingQueue.contains(Integer.valueOf(selectedNode.system.level)) || !append) {
                reset = true;
            }

            if (reset) {
                this.game.playerState.pendingQueue.clear();
            }

            if (append) {
                this.game.playerState.pendingQueue.add(Integer.valueOf(selectedNode.system.level));
            }

            this.routeController.selectMarker(this.routeController.touchedMarker, reset, append, false);

            SectorInfo existingRoutePlanet = this.routeController.touchedMarker.system;
            boolean flagged = false;
            // flagged becomes true when this sector already owns a route record ending at the
            // touched level, which blocks buying a duplicate.
            for (int i = 0; i < sector.name.entries.size(); i++) {
                IntArrayRecord record = (IntArrayRecord) sector.name.entries.get(i);
                if (record.id == selectedNode.system.level) {
                    flagged = true;
                    break;
                }
            }

            // The price grows by 5000 per queued level, so two queued levels cost 35000 + 10000 =
            // 45000; when this exceeds credits, the figure is wrapped in a marker character.
            int cost = 35000 + (this.game.playerState.pendingQueue.size() * 5000);
            String creditFlag = "";
            if (cost > this.game.gameState.credits) {
                creditFlag = "®";
            }
            this.costLabel.setText(GameController.resources.activity.getString(R.string.ui_planet_tradecentre_cost) + " " + creditFlag + GameUtil.formatMoney(cost) + creditFlag);
            boolean canBuy = true;
            // Buying needs an affordable, non-empty draft, a touched stage whose stageRef.id is 0,
            // and no existing route to that level.
            if (cost > this.game.gameState.credits || this.game.playerState.pendingQueue.size() <= 0 || selectedNode.system.stageRef.id != 0 || flagged) {
                canBuy = false;
            }
            this.addRouteButton.enabled = canBuy;
            this.addRouteText.visible = this.addRouteButton.enabled;
        }
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onReturn() {
    }
}
