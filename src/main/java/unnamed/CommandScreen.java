/*
 * Builds and runs a command tab: a left panel with the selected system's stats, net credits and
 * colony rows, and a star map to the right of it, centred on the player's current stage. onEnter
 * creates every sprite and label, marks the systems named in the game's effect log on the map, and
 * may open a popup listing recent log entries before it clears the log. update ticks the parts
 * that apply to the current selection and opens an UpgradeSystemPanel when the upgrade button
 * fires. A map tap calls selectPlanet, which fills the stat labels and rebuilds systemRows.
 * onTouch sends input to an open popup first, then to the base screen, then to the upgrade button
 * or the map.
 */
package unnamed;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Every widget is built in onEnter, so onEnter must run before update, onTouch or selectPlanet,
 * which use headerBar, starMap and the labels with no null checks. onEnter adds to commandWidgets,
 * so that list must already exist when it runs.
 */
public final class CommandScreen extends UiScreen {
    /**
     * Left panel background. Its scale is used throughout as the panel's half width, so
     * headerBar.scale * 2 is the panel width.
     */
    public SpriteNode headerBar;

    /**
     * Map drawn to the right of the panel. A new one is built on each onEnter.
     */
    public StarMapScreen starMap;

    /**
     * Ticked on each update, after the map.
     */
    public ArrayList animators;

    /**
     * Screen x of the panel's right edge. A press with an x at or left of it never reaches the
     * map.
     */
    public float panelRight;

    /**
     * Screen x at which the map centres the current stage: midway between panelRight and the
     * screen width, less 0.9 unit.
     */
    public float mapOffsetX;

    /**
     * Null until a map marker is chosen. update uses it to pick which labels to draw, and it is
     * the system the upgrade popup edits.
     */
    public SectorInfo selectedPlanet;

    /**
     * Full screen black sprite, ticked only while a popup is open, behind it (z 4800 against the
     * popups' 4810).
     */
    public SpriteNode backdrop;

    /**
     * Set only when the effect log had entries on enter. It is dropped once its state reaches -2.
     */
    public GroupSprite notificationPopup;

    /**
     * Created when the upgrade button fires. When it closes, selectPlanet runs again so the stats
     * show any purchases.
     */
    public UpgradeSystemPanel upgradePopup;

    /**
     * Recently-attacked text wrapped in the same marker used for negative sums. selectPlanet
     * appends it to the credits line.
     */
    public String attackedMarker;

    /**
     * Four labels per colony, rebuilt on each selectPlanet and ticked only for an owned system.
     */
    public ArrayList systemRows;

    /**
     * Fixed stat headings, icons, value labels, divider and button caption. They are ticked only
     * when an owned system is selected.
     */
    public ArrayList commandWidgets;

    public TouchSlider upgradeButton;

    public TextSprite commandTitle;

    public TextSprite commandDescription;

    public TextSprite systemNameLabel;

    public TextSprite systemNotOwnedLabel;

    /**
     * Shows "Lvl n", the selected system's level, under the income heading.
     */
    public TextSprite incomeValueLabel;

    /**
     * Shows the selected system's name.cost value under the fleets heading.
     */
    public TextSprite fleetsValueLabel;

    /**
     * Shows the count of the selected system's name.entries under the routes heading.
     */
    public TextSprite routesValueLabel;

    public TextSprite netCreditsLabel;

    public TextSprite coloniesLabel;

    /**
     * Only hands the scene to UiScreen. All building waits for onEnter.
     */
    public CommandScreen(GalacticGameScene scene) {
        super(scene);
    }

    /**
     * Builds the panel, map, stat widgets and upgrade button, then an optional notification popup.
     * The effect log is read twice here: once to mark the map and once for the popup. It is
     * cleared at the end, so each batch of entries is shown only once.
     */
    @Override
    public final void onEnter() {
        ArrayList widgets = this.commandWidgets;
        super.onEnter();
        GameContext context = GameController.resources;
        // missions.scaleX is the base unit for most sizes on this screen.
        float unitWidth = context.missions.scaleX;
        float contentWidth = context.gameState.width - this.scene.leftEdgeX;
        float titleY = this.scene.backLabelY;
        float leftEdge = this.scene.leftEdgeX;
        // Half width of the panel: a quarter of the content width after taking off 0.8 unit. For
        // example, a width of 1280, left edge of 80 and unit of 200 give contentWidth 1200 and a
        // half width of (1200 - 160) / 4 = 260.
        float headerHalfWidth = (contentWidth - unitWidth * 0.8F) / 4.0F;
        ScreenSize screen = context.gameState;
        float screenHalfHeight = screen.height / 2.0F;
        float screenHalfWidth = screen.width / 2.0F;
        // Centred one half width right of leftEdge, so the panel's left side sits on leftEdge.
        Sprite3 header = new Sprite3(false, leftEdge + headerHalfWidth, screenHalfHeight, headerHalfWidth, screenHalfWidth, 3700.0F, 1, 0.6F,
                true, true);
        header.setTexture(context.ui.findSlot(R.drawable.white));
        header.color = GameUtil.packRgb(8, 16, 22);
        this.headerBar = header.getChild(27);
        ScreenSize backdropScreen = context.gameState;
        float backdropHalfWidth = backdropScreen.width / 2.0F;
        float backdropCenterY = backdropScreen.height / 2.0F;
        Sprite3 backdropSprite = new Sprite3(false, backdropHalfWidth, backdropCenterY, backdropHalfWidth, backdropHalfWidth, 4800.0F, 1, 0.9F,
                true, true);
        this.backdrop = UiHelpers.bindSpriteTexture(context.ui, R.drawable.black, backdropSprite, 5);
        TextLabel title = new TextLabel();
        title.visible = true;
        title.layer = 1;
        // touchStartY serves as the left x for the title and for most panel text below.
        float left = this.touchStartY;
        float lineSize = context.missions.mediumText;
        title.positionX = lineSize / 2.0F + left;
        title.positionY = titleY;
        float titleSize = lineSize * 1.5F;
        title.scaleY = titleSize;
        title.scale = titleSize;
        title.lineHeight = titleSize * 1.05F;
        title.positionZ = 4005.0F;
        title.text = context.activity.getString(R.string.ui_status_tabs_title_command);
        this.commandTitle = UiHelpers.bindLabel(context.ui, R.drawable.font_lettergothicstd_large_white, title, 14);
        float leftEdgeX = this.scene.leftEdgeX;
        float headerWidth = this.headerBar.scale;
        // With the example numbers this is 80 + 2 * 260 = 600.
        float panelRight = headerWidth * 2.0F + leftEdgeX;
        this.panelRight = panelRight;
        // Example: (1280 - 600 - 0.9 * 200) / 2 + 600 = 850.
        this.mapOffsetX = (context.gameState.width - panelRight - 0.9F * unitWidth) / 2.0F + panelRight;
        // Centre of the panel, used as the middle stat column and the divider's x.
        float middleColumnX = leftEdgeX + headerWidth;
        GalacticGameScene state = this.state;
        StarMapScreen map = new StarMapScreen(state);
        this.starMap = map;
        map.showMissionArrow = true;
        // Turns off every marker's mission arrow, so that only the attacked systems marked next
        // show one.
        for (int index = 0; index < map.markers.size(); index++) {
            SparseArray markers = map.markers;
            ((RouteNode) markers.get(markers.keyAt(index))).missionArrow.enabled = false;
        }

        // mark every system listed in the attack log on the map
        StarMapScreen attackedMap = this.starMap;
        GalacticGameScene mapGame = attackedMap.game;
        for (int index = 0; index < mapGame.gameState.effects.size(); index++) {
            TripleId entry = (TripleId) mapGame.gameState.effects.get(index);
            // entry.major is a key into markers. The node is used without a null check, so each
            // logged major id must have a marker.
            RouteNode node = (RouteNode) attackedMap.markers.get(entry.major);
            node.missionArrow.setTexture(context.ui.findSlot(R.drawable.ui_map_attacked_arrow));
            node.missionArrow.enabled = true;
        }

        StarMapScreen centeredMap = this.starMap;
        centeredMap.showCursor = false;
        centeredMap.forceSelection = true;
        float mapCenterX = this.mapOffsetX;
        float mapCenterY = context.gameState.height / 2.0F;
        SectorInfo current = state.playerState.currentStage;
        // The stage's y field is used as its horizontal map coordinate and z as its vertical one.
        float currentX = current.y;
        float scale = centeredMap.scale;
        float offsetY = mapCenterY - current.z * scale;
        // Shifts the map so the current stage lands at (mapOffsetX, mid screen height). For
        // example, centre 850, coordinate 100 and scale 2 give offsetX 650. The result is
        // truncated to int.
        centeredMap.offsetX = (int) (mapCenterX - currentX * scale);
        centeredMap.offsetY = (int) offsetY;
        // The description and the system name label share this y. update draws only one of them:
        // the description with no selection, the name label with one.
        float descriptionY = this.commandTitle.positionY - context.missions.mediumText * 8;
        this.commandDescription = GameUtil.createLabel(this.touchStartY, descriptionY, this.headerBar.scale * 2.0F - this.touchStartX * 2.0F,
                context.activity.getString(R.string.ui_status_command_description), this.touchPointer).getOrCreateCache(15);
        this.systemNameLabel = GameUtil.createLabelWithSize(this.touchStartY + 2.0F, descriptionY,
                this.headerBar.scale * 2.0F - this.touchStartX * 2.0F, "", -1, context.missions.mediumText * 1.3F).getOrCreateCache(15);
        float notOwnedY = descriptionY - context.missions.mediumText * 4;
        this.systemNotOwnedLabel = GameUtil.createLabel(this.touchStartY, notOwnedY, this.headerBar.scale * 2.0F - this.touchStartX * 2.0F,
                context.activity.getString(R.string.ui_status_command_systemnotowned), this.touchPointer).getOrCreateCache(15);
        int rowHeight = context.missions.mediumText;
        // Stat rows: headings one text line above statsY, icons on it, values one line below.
        float statsY = notOwnedY - rowHeight * 2;
        float iconSize = 0.1F * unitWidth;
        float rowOffset = rowHeight;
        float labelY = statsY + rowOffset;
        float valueY = statsY - rowOffset;
        float leftX = this.scene.leftEdgeX;
        // Three columns: income at the left edge plus 0.35 unit, fleets at the panel centre,
        // routes at panelRight minus 0.35 unit.
        float columnOffset = 0.35F * unitWidth;
        float incomeX = leftX + columnOffset;
        widgets.add(GameUtil.createLabel(incomeX, labelY, unitWidth, context.activity.getString(R.string.ui_status_command_incomelabel), -1)
                .getOrCreateCache(15));
        // Each icon sits 1.5 icon sizes left of its column's x.
        float iconOffset = iconSize * 1.5F;
        float iconHalfSize = iconSize * 0.8F;
        Sprite3 incomeIcon = new Sprite3(false, incomeX - iconOffset, statsY, iconHalfSize, iconHalfSize, 3800.0F, 1, 1.0F, true, true);
        incomeIcon.setTexture(context.ui.findSlot(R.drawable.action_icons));
        float[] incomeUvs = new float[12];
        // Each of the three icons takes a different tile (7, 9, 8) from the same action_icons
        // atlas.
        GameUtil.fillTileUvsRows(7, 256, 64, incomeUvs);
        incomeIcon.setTexCoords(incomeUvs);
        widgets.add(incomeIcon.getChild(26));
        widgets.add(this.incomeValueLabel = GameUtil.createLabel(incomeX, valueY, unitWidth, "", this.touchPointer).getOrCreateCache(15));
        widgets.add(GameUtil.createLabel(middleColumnX, labelY, unitWidth, context.activity.getString(R.string.ui_status_command_fleetslabel), -1)
                .getOrCreateCache(15));
        Sprite3 fleetsIcon = new Sprite3(false, middleColumnX - iconOffset, statsY, iconHalfSize, iconHalfSize, 3800.0F, 1, 1.0F, true, true);
        fleetsIcon.setTexture(context.ui.findSlot(R.drawable.action_icons));
        float[] fleetsUvs = new float[12];
        GameUtil.fillTileUvsRows(9, 256, 64, fleetsUvs);
        fleetsIcon.setTexCoords(fleetsUvs);
        widgets.add(fleetsIcon.getChild(26));
        widgets.add(this.fleetsValueLabel = GameUtil.createLabel(middleColumnX, valueY, unitWidth, "", this.touchPointer).getOrCreateCache(15));
        float routesX = panelRight - columnOffset;
        widgets.add(GameUtil.createLabel(routesX, labelY, unitWidth, context.activity.getString(R.string.ui_status_command_routeslabel), -1)
                .getOrCreateCache(15));
        Sprite3 routesIcon = new Sprite3(false, routesX - iconOffset, statsY, iconHalfSize, iconHalfSize, 3800.0F, 1, 1.0F, true, true);
        routesIcon.setTexture(context.ui.findSlot(R.drawable.action_icons));
        float[] routesUvs = new float[12];
        GameUtil.fillTileUvsRows(8, 256, 64, routesUvs);
        routesIcon.setTexCoords(routesUvs);
        widgets.add(routesIcon.getChild(26));
        widgets.add(this.routesValueLabel = GameUtil.createLabel(routesX, valueY, unitWidth, "", this.touchPointer).getOrCreateCache(15));
        // Net credits line, six text lines below the stat row. selectPlanet fills it.
        float creditsY = statsY - context.missions.mediumText * 6;
        float creditsX = this.touchStartY;
        float wideWidth = unitWidth * 2.0F;
        widgets.add(this.netCreditsLabel = GameUtil.createLabel(creditsX, creditsY, wideWidth, "", -1).getOrCreateCache(15));
        float dividerY = creditsY - context.missions.mediumText * 4;
        // Divider half width: the panel half width less two insets. Its thickness is 0.5.
        float dividerHalfWidth = this.headerBar.scale - this.touchStartX * 2.0F;
        Sprite3 divider = new Sprite3(false, middleColumnX, dividerY, dividerHalfWidth, 0.5F, 3800.0F, 1, 0.2F, true, true);
        divider.setTexture(context.ui.findSlot(R.drawable.white));
        widgets.add(divider.getChild(26));
        float coloniesY = dividerY - context.missions.mediumText * 3;
        widgets.add(this.coloniesLabel = GameUtil.createLabel(this.touchStartY, coloniesY, wideWidth, "", -1).getOrCreateCache(15));
        this.attackedMarker = "\u00ae" + context.activity.getString(R.string.ui_status_command_recentlyattacked) + "\u00ae";
        // Button width is the smaller of 1.1 panel half widths and 1.1 units. With the example
        // numbers that is min(286, 220) = 220.
        float buttonWidth = Math.min(this.headerBar.scale * 1.1F, unitWidth * 1.1F);
        float screenWidth = context.gameState.width;
        float buttonHalfWidth = buttonWidth / 2.0F;
        float buttonX = screenWidth - (buttonHalfWidth + iconSize);
        // An eighth of the width is used both as the y and as the size argument after the half
        // width.
        float buttonY = buttonWidth / 8.0F;
        TouchSlider button = new TouchSlider();
        this.upgradeButton = button;
        button.defaultValue = 1.0F;
        Texture buttonTexture = context.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] buttonUvs = new float[12];
        GameUtil.fillTileUvs(0, 256, 256, 64, buttonUvs);
        button.createSprite(buttonTexture, buttonUvs, buttonX, buttonY, buttonHalfWidth, buttonY, 27);
        TouchSlider upgradeButton = this.upgradeButton;
        upgradeButton.enabled = true;
        upgradeButton.sprite.mode = 1;
        // A width of 999 keeps the caption on one line. The caption goes into commandWidgets, so
        // it shows only for owned systems, while the button is ticked on its own.
        TextLabel upgradeText = GameUtil.createLabel(buttonX, buttonY, 999.0F, context.activity.getString(R.string.ui_status_command_upgradesystem), -1);
        upgradeText.centerHorizontally = true;
        SpriteNode upgradeNode = upgradeText.getOrCreateCache(17);
        upgradeNode.enabled = true;
        widgets.add(upgradeNode);
        // The notification popup is built only when the log is not empty. The log is still cleared
        // afterwards in every case.
        if (state.gameState.effects.size() > 0) {
            DialogMessage message = new DialogMessage();
            message.title = context.activity.getString(R.string.ui_status_command_notificationpopup_title);
            message.text = "";
            message.kind = 0;
            ScreenSize popupScreen = context.gameState;
            float popupWidth = popupScreen.width * 0.7F;
            float popupHeight = popupScreen.height * 0.7F;
            GroupSprite popup = new GroupSprite(popupWidth, popupHeight, message, 1.25F);
            // update and onTouch treat state -2 as closed. The popup starts at -5.
            popup.state = -5;
            popup.owner = state;
            float popupUnit = context.missions.scaleX;
            // Packed grey, later used as the log text's colour.
            popup.index = GameUtil.packRgb(140, 140, 140);
            ArrayList members = popup.members = new ArrayList<>();
            float closeSize = popupUnit * 0.09F;
            // The close icon sits two icon sizes below the top of the screen. For example, a unit
            // of 200 gives closeSize 18 and closeY = height - 36.
            float closeY = context.gameState.height - 4.0F * closeSize * 0.5F;
            Sprite3 closeIcon = new Sprite3(true, popupUnit * 0.18F, closeY, closeSize, closeSize, 4810.0F, 1, 1.0F, true, true);
            closeIcon.setTexture(context.ui.findSlot(R.drawable.ui_planet_icons));
            float[] closeUvs = new float[12];
            GameUtil.fillTileUvs(10, 256, 64, 64, closeUvs);
            closeIcon.setTexCoords(closeUvs);
            // onTouch closes the popup on any touch within this icon's vertical band.
            members.add(popup.anchor = closeIcon.getChild(28));
            ScreenSize center = context.gameState;
            float centerX = center.width / 2.0F;
            float centerY = center.height / 2.0F;
            float margin = popupUnit * 0.110918544F;
            float halfPopupWidth = popupWidth / 2.0F;
            float innerLeft = centerX - halfPopupWidth + margin;
            float innerRight = centerX + halfPopupWidth - margin;
            float padding = (innerRight - innerLeft) * 0.05F;
            float textLeft = innerLeft + padding;
            // Text starts below the popup's top edge, inside the margin, four text lines down.
            float textTop = popupHeight / 2.0F + centerY - margin - context.missions.mediumText * 4;
            // Starts at the newest entry. With 25 entries the loop reads indexes 24 down to 6.
            int logIndex = state.gameState.effects.size() - 1;
            String text = "";
            // list at most the 19 most recent log entries, newest first
            for (; logIndex >= 0 && logIndex > popup.owner.gameState.effects.size() - 20; logIndex--) {
                TripleId entry = (TripleId) popup.owner.gameState.effects.get(logIndex);
                // Null entries, and entries whose major id has no stage, are skipped with no line
                // written.
                if (entry != null) {
                    SectorInfo sector = popup.owner.playerState.getStage(entry.major);
                    if (sector != null) {
                        int factionIndex = entry.patch;
                        Faction faction;
                        // A patch of -1 means no faction, which shows as "?".
                        if (factionIndex != -1) {
                            faction = popup.owner.playerState.factions[factionIndex];
                        } else {
                            faction = null;
                        }
                        String factionName;
                        if (faction == null) {
                            factionName = "?";
                        } else {
                            factionName = faction.name;
                        }
                        String line;
                        // minor picks the message. Cases 2, 3, 5 and 6 are wrapped in the marker
                        // via appendFormattedString. Any other value gives an empty line, which
                        // still adds a " - " bullet.
                        switch (entry.minor) {
                            case 0:
                                line = context.activity.getString(R.string.ui_status_command_notification_attacked, sector.label, factionName);
                                break;
                            case 1:
                                line = context.activity.getString(R.string.ui_status_command_notification_rebellion, sector.label, factionName);
                                break;
                            case 2:
                                {
                                    StringBuilder builder = new StringBuilder("\u00ae");
                                    line = UiHelpers.appendFormattedString(context.activity, R.string.ui_status_command_notification_attacklost,
                                            new Object[]{sector.label, factionName}, builder, "\u00ae");
                                    break;
                                }
                            case 3:
                                {
                                    StringBuilder builder = new StringBuilder("\u00ae");
                                    line = UiHelpers.appendFormattedString(context.activity, R.string.ui_status_command_notification_rebellionlost,
                                            new Object[]{sector.label, factionName}, builder, "\u00ae");
                                    break;
                                }
                            case 4:
                                line = context.activity.getString(R.string.ui_status_command_notification_tradedisrupted, sector.label);
                                break;
                            case 5:
                                {
                                    StringBuilder builder = new StringBuilder("\u00ae");
                                    line = UiHelpers.appendFormattedString(context.activity, R.string.ui_status_command_notification_colonylost,
                                            new Object[]{sector.label}, builder, "\u00ae");
                                    break;
                                }
                            case 6:
                                {
                                    StringBuilder builder = new StringBuilder("\u00ae");
                                    line = UiHelpers.appendFormattedString(context.activity, R.string.ui_status_command_notification_attacklostdeath,
                                            new Object[]{sector.label}, builder, "\u00ae");
                                    break;
                                }
                            default:
                                line = "";
                                break;
                        }
                        text = text.concat(" - " + line + "\n");
                    }
                }
            }
            TextSprite textSprite = GameUtil.createLabel(textLeft, textTop, innerRight - padding - textLeft, text, popup.index).getOrCreateCache(2);
            popup.members.add(textSprite);
            this.notificationPopup = popup;
        }
        // Cleared after both uses, the map arrows and the popup text.
        state.gameState.effects.clear();
    }

    @Override
    public final void update(long time) {
        ArrayList rows = this.systemRows;
        ArrayList widgets = this.commandWidgets;
        ArrayList animators = this.animators;
        super.update(time);
        if (this.notificationPopup != null) {
            this.backdrop.onTime(time);
            this.notificationPopup.update(time);
            if (this.notificationPopup.state == -2) {
                this.notificationPopup = null;
            }
        }

        if (this.upgradePopup != null) {
            this.backdrop.onTime(time);
            this.upgradePopup.update(time);
            // -2 means the upgrade popup has closed. selectPlanet reruns so the level, cost,
            // credits and colony rows reflect changes made in it.
            if (this.upgradePopup.pendingUpgrades == -2) {
                this.upgradePopup = null;
                SectorInfo selected = this.selectedPlanet;
                if (selected != null) {
                    this.selectPlanet(selected);
                }
            }
        }

        this.headerBar.onTime(time);
        this.commandTitle.onTime(time);
        this.starMap.onTime(time);
        for (int i = 0; i < animators.size(); i++) {
            ((TimeListener) animators.get(i)).onTime(time);
        }

        if (this.selectedPlanet != null) {
            this.systemNameLabel.onTime(time);
            int stage = this.selectedPlanet.stageRef.gameId;
            TouchSlider button = this.upgradeButton;
            // A system of the player's faction (game id 0) shows the stats and enables the upgrade
            // button. Any other shows only the not-owned label, with the button disabled.
            if (stage == 0) {
                button.enabled = true;
                button.onTime(time);
                for (int i = 0; i < widgets.size(); i++) {
                    ((TimeListener) widgets.get(i)).onTime(time);
                }

                for (int i = 0; i < rows.size(); i++) {
                    ((TimeListener) rows.get(i)).onTime(time);
                }
            } else {
                button.enabled = false;
                this.systemNotOwnedLabel.onTime(time);
            }
        } else {
            this.upgradeButton.enabled = false;
            this.commandDescription.onTime(time);
        }

        // Builds a new UpgradeSystemPanel sized to 80% of the screen for the selected system. Its
        // layout mirrors the notification popup: a close icon near the top-left, then a
        // description, six slot icons, a free-slot count, a divider, and three columns with a
        // heading, a detail, a cost and a buy button each.
        if (this.selectedPlanet != null && this.upgradeButton.isActive()) {
            DialogMessage message = new DialogMessage();
            GameContext context = GameController.resources;
            message.title = context.activity.getString(R.string.ui_status_command_upgradesystempopup_title, this.selectedPlanet.label);
            message.text = "";
            message.kind = 0;
            ScreenSize screen = context.gameState;
            float popupWidth = screen.width * 0.8F;
            float popupHeight = screen.height * 0.8F;
            SectorInfo selected = this.selectedPlanet;
            UpgradeSystemPanel panel = new UpgradeSystemPanel(popupWidth, popupHeight, message, 1.25F);
            // Starts at -5. The block above treats -2 as closed.
            panel.pendingUpgrades = -5;
            panel.world = this.state;
            panel.slotIcons = new ArrayList<>();
            panel.gameState = selected;
            float unitWidth = context.missions.scaleX;
            // freeSlots is given the packed grey here. It is later passed as a text colour for the
            // slot count and the detail labels.
            int textColor = panel.freeSlots = GameUtil.packRgb(140, 140, 140);
            ArrayList icons = new ArrayList<>();
            panel.ownedIcons = icons;
            float closeSize = unitWidth * 0.09F;
            float closeY = context.gameState.height - 4.0F * closeSize * 0.5F;
            Sprite3 closeIcon = new Sprite3(true, unitWidth * 0.18F, closeY, closeSize, closeSize, 4810.0F, 1, 1.0F, true, true);
            closeIcon.setTexture(context.ui.findSlot(R.drawable.ui_planet_icons));
            float[] closeUvs = new float[12];
            GameUtil.fillTileUvs(10, 256, 64, 64, closeUvs);
            closeIcon.setTexCoords(closeUvs);
            // highlighted holds the close icon. onTouch tests touches against its vertical band.
            icons.add(panel.highlighted = closeIcon.getChild(28));
            ScreenSize center = context.gameState;
            float centerX = center.width / 2.0F;
            float centerY = center.height / 2.0F;
            float margin = 0.110918544F * unitWidth;
            float halfWidth = popupWidth / 2.0F;
            float innerLeft = centerX - halfWidth + margin;
            float halfHeight = popupHeight / 2.0F;
            float top = centerY + halfHeight;
            float right = halfWidth + centerX;
            float innerRight = right - margin;
            float innerBottom = centerY - halfHeight + margin;
            // topEdge later sets the y of the credits label.
            panel.rightEdge = right;
            panel.topEdge = top;
            float innerWidth = innerRight - innerLeft;
            float padding = 0.05F * innerWidth;
            float descriptionY = top - margin - context.missions.mediumText * 4;
            float textWidth = innerRight - padding - (innerLeft + padding);
            TextLabel description = GameUtil.createLabel(centerX, descriptionY, textWidth,
                    context.activity.getString(R.string.ui_status_command_upgradesystempopup_desc), textColor);
            description.centerHorizontally = true;
            icons.add(description.getOrCreateCache(2));
            float slotsTop = descriptionY - description.scaleY * 1.0F;
            // Slot spacing: with unit 200, slotStep is 20, gap 10, span 40 and pitch 50. Each slot
            // icon has a half size of 16.
            float slotStep = 0.1F * unitWidth;
            float slotGap = slotStep * 0.5F;
            float slotSpan = slotStep * 2.0F;
            float slotPitch = slotSpan + slotGap;
            float slotX = UiHelpers.lerpOffset(slotPitch, 3.0F, centerX, slotGap);
            float slotY = slotsTop - slotSpan;
            for (int slot = 0; slot < 6; slot++) {
                float slotSize = slotStep * 0.8F;
                Sprite3 slotIcon = new Sprite3(false, slotX, slotY, slotSize, slotSize, 4810.0F, 1, 0.5F, true, true);
                slotIcon.setTexture(context.ui.findSlot(R.drawable.action_icons));
                float[] slotUvs = new float[12];
                GameUtil.fillTileUvsRows(10, 256, 64, slotUvs);
                slotIcon.setTexCoords(slotUvs);
                // Slot icons go into slotIcons rather than ownedIcons.
                panel.slotIcons.add(slotIcon.getChild(2));
                slotX += slotPitch;
            }

            int entryCount = panel.gameState.name.entries.size();
            PlanetProfile profile = panel.gameState.name;
            // Route entries, level and cost points each use one of the six slots. For example, 2
            // entries, level 1 and cost 1 leave 6 - 4 = 2 free. The count also picks the plural
            // form of the text.
            int freeSlots = 6 - (entryCount + profile.level + profile.cost);
            float slotsTextY = slotY - slotStep * 1.5F;
            TextLabel slotsText = GameUtil.createLabel(centerX, slotsTextY, textWidth,
                    context.activity.getResources()
                            .getQuantityString(R.plurals.ui_status_command_upgradesystempopup_numslots, freeSlots, Integer.valueOf(freeSlots)),
                    panel.freeSlots);
            slotsText.centerHorizontally = true;
            TextSprite slotsSprite = panel.slotCountLabel = slotsText.getOrCreateCache(2);
            panel.ownedIcons.add(slotsSprite);
            float dividerY = slotsTextY - slotsText.scaleY * 3.5F;
            Sprite3 divider = new Sprite3(false, centerX, dividerY, innerWidth * 0.4F, 0.5F, 4810.0F, 1, 0.2F, true, true);
            divider.setTexture(context.ui.findSlot(R.drawable.white));
            panel.ownedIcons.add(divider.getChild(2));
            float columnsY = dividerY - slotsText.scaleY * 3.5F;
            float columnOffset = innerWidth * 0.33F;
            // Three columns: centre, and centre plus or minus a third of the inner width.
            float[] columnX = { centerX - columnOffset, centerX, centerX + columnOffset };
            String[] labels = { context.activity.getString(R.string.ui_status_command_incomelabel),
                    context.activity.getString(R.string.ui_status_command_fleetslabel),
                    context.activity.getString(R.string.ui_status_command_routeslabel) };
            String[] descriptions = { context.activity.getString(R.string.ui_status_command_incomedesc),
                    context.activity.getString(R.string.ui_status_command_fleetsdesc),
                    context.activity.getString(R.string.ui_status_command_routesdesc) };
            String[] buttonTexts = { context.activity.getString(R.string.ui_status_command_incomebutton),
                    context.activity.getString(R.string.ui_status_command_fleetsbutton),
                    context.activity.getString(R.string.ui_status_command_routesbutton) };
            panel.costLabels = new TextSprite[3];
            panel.affordMarkers = new TextSprite[3];
            float columnWidth = columnOffset * 0.95F;
            float buttonWidth = Math.min(columnWidth, unitWidth * 1.25F);
            float buttonHalfHeight = buttonWidth / 8.0F;
            // The button's centre is one half height above innerBottom, so its bottom edge meets
            // the inner margin.
            float buttonY = innerBottom + buttonHalfHeight;
            panel.upgradeButtons = new TouchSlider[3];
            for (int column = 0; column < 3; column++) {
                TextLabel label = GameUtil.createLabel(columnX[column], columnsY, columnWidth, labels[column], -1);
                label.centerHorizontally = true;
                panel.ownedIcons.add(label.getOrCreateCache(2));
                float detailY = columnsY - label.scaleY * 3.5F;
                TextLabel detail = GameUtil.createLabel(columnX[column], detailY, columnWidth, descriptions[column], panel.freeSlots);
                detail.centerHorizontally = true;
                panel.ownedIcons.add(detail.getOrCreateCache(2));
                float detailHeight = detail.scaleY;
                // Cost text sits 4.5 detail line heights above the button's centre.
                TextLabel cost = GameUtil.createLabel(columnX[column], detailHeight * 4.5F + buttonY, columnWidth, "", -1);
                cost.centerHorizontally = true;
                panel.costLabels[column] = cost.getOrCreateCache(2);
                panel.ownedIcons.add(panel.costLabels[column]);
                TouchSlider upgrade = panel.upgradeButtons[column] = new TouchSlider();
                Texture buttonTexture = context.ui.findSlot(R.drawable.ui_buttons_atlas);
                float[] buttonUvs = new float[12];
                GameUtil.fillTileUvs(0, 256, 256, 64, buttonUvs);
                upgrade.createSprite(buttonTexture, buttonUvs, columnX[column], buttonY, buttonWidth / 2.0F, buttonHalfHeight, 2);
                TouchSlider placed = panel.upgradeButtons[column];
                // z 4810 places the buttons with the rest of the popup, above the 4800 backdrop.
                placed.sprite.positionZ = 4810.0F;
                placed.enabled = true;
                TextLabel buttonText = GameUtil.createLabel(columnX[column], buttonY, buttonWidth, buttonTexts[column], -1);
                buttonText.centerHorizontally = true;
                // affordMarkers holds each button's caption sprite.
                panel.affordMarkers[column] = buttonText.getOrCreateCache(1);
                panel.ownedIcons.add(panel.affordMarkers[column]);
            }

            TextSprite credits = panel.creditsLabel = GameUtil.createLabel(context.gameState.width - unitWidth,
                    panel.topEdge + context.missions.mediumText, 9999.0F, "", -1).getOrCreateCache(2);
            panel.ownedIcons.add(credits);
            // Runs last, after the cost labels, captions, buttons and credits label are all set.
            // onReturn calls it again.
            panel.refreshUpgrades();
            this.upgradePopup = panel;
        }

        // A tap changes the selection only when no marker is selected or the tapped system
        // differs. Tapping the current system does nothing. The marker is selected before
        // selectPlanet, which reads selectedMarker.
        if (this.starMap.consumeTouchHit()) {
            RouteNode touched = this.starMap.touchedMarker;
            if (this.starMap.selectedMarker == null || !touched.system.equals(this.starMap.selectedMarker.system)) {
                this.starMap.selectMarker(this.starMap.touchedMarker, true, false, false);
                this.selectPlanet(this.starMap.touchedMarker.system);
            }
        }

    }

    /**
     * Recomputes the open upgrade popup when this screen comes back.
     */
    @Override
    public final void onReturn() {
        if (this.upgradePopup != null) {
            this.upgradePopup.refreshUpgrades();
        }

    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onLeave() {
    }

    /**
     * Priority: the notification popup takes every touch, then the upgrade popup, then the base
     * screen, then this screen's button and map. Only pointer indexes 0 and 1 are handled.
     */
    @Override
    public final boolean onTouch(MotionEvent event, float scaleX, float scaleY) {
        GameContext context = GameController.resources;
        if (this.notificationPopup != null) {
            // pointer index is stored in the second byte of the action
            int pointer = (event.getAction() & 0xff00) >> 8;
            // Pointer indexes 2 and up, and indexes beyond the event's pointer count, are ignored
            // and return false.
            if (pointer >= 2 || pointer < 0 || pointer > event.getPointerCount() - 1) {
                return false;
            }

            event.getX(pointer);
            // Converted to screen y with scaleY and the screen height.
            float touchY = UiHelpers.touchYOffset(scaleY, context.gameState.height, pointer, event);
            float closeY = this.notificationPopup.anchor.positionY;
            float closeHalf = this.notificationPopup.anchor.scaleY;
            // Only the y is tested, so a touch anywhere across the screen at the close icon's
            // height closes the popup. It returns false then and true otherwise, so the popup
            // takes all other touches.
            if (touchY < closeY + closeHalf && touchY > closeY - closeHalf) {
                this.notificationPopup.state = -2;
                return false;
            }

            event.getAction();
            return true;
        } else if (this.upgradePopup != null) {
            UpgradeSystemPanel panel = this.upgradePopup;
            TouchSlider[] buttons = panel.upgradeButtons;
            int pointer = (event.getAction() & 0xff00) >> 8;
            if (pointer >= 2 || pointer < 0 || pointer > event.getPointerCount() - 1) {
                return false;
            }

            event.getX(pointer);
            float touchY = UiHelpers.touchYOffset(scaleY, context.gameState.height, pointer, event);
            SpriteNode closeIcon = panel.highlighted;
            float closeY = closeIcon.positionY;
            float closeHalf = closeIcon.scaleY;
            if (touchY < closeY + closeHalf && touchY > closeY - closeHalf) {
                panel.pendingUpgrades = -2;
                return false;
            }

            // The low byte is the action kind: 0 and 5 are a pointer going down, 1 and 6 a pointer
            // going up. The three buttons are tried in order, and the first that takes the touch
            // stops the rest.
            switch (event.getAction() & 0xff) {
                case 0:
                case 5:
                    if (!buttons[0].tryGrab(scaleX, scaleY, pointer, event) && !buttons[1].tryGrab(scaleX, scaleY, pointer, event)) {
                        buttons[2].tryGrab(scaleX, scaleY, pointer, event);
                    }
                    return true;
                case 1:
                case 6:
                    if (!buttons[0].onTouch(scaleX, scaleY, pointer, event) && !buttons[1].onTouch(scaleX, scaleY, pointer, event)) {
                        buttons[2].onTouch(scaleX, scaleY, pointer, event);
                    }
                    return true;
                default:
                    return true;
            }
        } else if (super.onTouch(event, scaleX, scaleY)) {
            return true;
        } else {
            int pointer = (event.getAction() & 0xff00) >> 8;
            if (pointer >= 2 || pointer < 0 || pointer > event.getPointerCount() - 1) {
                return false;
            }
            float touchX = event.getX(pointer) * scaleX;
            switch (event.getAction() & 0xff) {
                case 0:
                case 5:
                    // A press goes to the upgrade button first. The map gets it only if the button
                    // does not take it and its x lies between panelRight and the screen width.
                    if (!this.upgradeButton.tryGrab(scaleX, scaleY, pointer, event) && touchX < context.gameState.width && touchX > this.panelRight) {
                        this.starMap.onPointerDown(scaleX, scaleY, pointer, event);
                    }
                    break;
                case 1:
                case 6:
                    // While the map is dragging, the button's onTouch is skipped by the
                    // short-circuit, so releasing a drag never triggers the button. The map also
                    // gets the release whenever the button does not take it.
                    if (this.starMap.dragging || !this.upgradeButton.onTouch(scaleX, scaleY, pointer, event)) {
                        this.starMap.onPointerUp(scaleX, scaleY, pointer, event);
                    }
                    break;
                case 2:
                    // Moves always go to the map, which uses them only if it saw the press.
                    this.starMap.onPointerMove(event, scaleX, scaleY);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Makes the sector the selection and fills the name, level, cost, route count, net credits and
     * colony count labels. It clears systemRows and rebuilds four labels for each colony. Reads
     * starMap.selectedMarker, so a marker must already be selected.
     */
    public final void selectPlanet(SectorInfo sector) {
        ArrayList rows = this.systemRows;
        this.selectedPlanet = sector;
        TextSprite nameLabel = this.systemNameLabel;
        StringBuilder builder = new StringBuilder();
        GameContext context = GameController.resources;
        // The system title comes from a resource, with the label wrapped in the same marker used
        // for the colony count.
        UiHelpers.appendStringResource(context.activity, R.string.ui_status_command_systemtitle, builder, " \u00bd");
        nameLabel.setText(builder.append(sector.label).append("\u00bd").toString());
        TextSprite levelLabel = this.incomeValueLabel;
        UiHelpers.appendAndSetText(new StringBuilder("Lvl "), this.selectedPlanet.name.level, levelLabel);
        TextSprite costLabel = this.fleetsValueLabel;
        UiHelpers.appendAndSetText(new StringBuilder(""), this.selectedPlanet.name.cost, costLabel);
        this.routesValueLabel.setText("" + this.selectedPlanet.name.entries.size());
        float income = 0.0F;

        // Sums calculateScore over planets with a nonzero tax rate, leaving out those whose name
        // contains "Agrodome". The colony rows below need a strictly positive rate instead.
        for (int i = 0; i < sector.hulls.length; ++i) {
            Planet planet = sector.hulls[i];
            if (planet.taxRate != 0 && !planet.planetName.contains("Agrodome")) {
                income += (float) planet.calculateScore();
            }
        }

        // A positive total grows by 1.25 to the power of the level. For example, 400 at level 2
        // becomes 400 * 1.5625 = 625. Zero or negative totals, and level 0, are left as they are.
        if (income > 0.0F && sector.name.level > 0) {
            income = (float) (Math.pow(1.25D, (double) sector.name.level) * income);
        }

        // The cast truncates toward zero, so 625.9 shows as 625.
        int netIncome = (int) income;
        String marker;
        // Zero counts as non-negative and takes the same marker as a gain.
        if (netIncome >= 0) {
            marker = "`";
        } else {
            marker = "\u00ae";
        }

        String creditsText = context.activity.getString(R.string.ui_status_command_netcredits) + " " + marker + GameUtil.formatMoney(netIncome) + marker;
        // The attacked text is appended when the selected marker's arrow is on, which onEnter sets
        // only for systems in the effect log.
        String fullText = this.starMap.selectedMarker.missionArrow.enabled
                ? UiHelpers.newBuilderPair(creditsText, "  ").append(this.attackedMarker).toString()
                : creditsText;
        this.selectedPlanet.name.bonus = 0;
        this.netCreditsLabel.setText(fullText);
        rows.clear();
        // The first row starts five text lines below the colonies label. Each colony then moves
        // down six lines.
        float rowY = this.coloniesLabel.positionY - context.missions.mediumText * 5;
        int colonies = 0;

        for (int i = 0; i < this.selectedPlanet.hulls.length; ++i) {
            Planet planet = this.selectedPlanet.hulls[i];
            // Left column: the planet name, with the developed percentage below it. Right column:
            // the score, with the population below it.
            if (planet.taxRate > 0 && !planet.planetName.contains("Agrodome")) {
                colonies++;
                rows.add(GameUtil.createLabel(this.touchStartY, context.missions.mediumText + rowY, this.headerBar.scale * 2.0F - this.touchStartX * 2.0F,
                        planet.planetName, -1).getOrCreateCache(15));
                String developed = planet.taxRate + "%";
                TextLabel developedLabel = GameUtil.createLabel(this.touchStartY, rowY - context.missions.mediumText,
                        this.headerBar.scale * 2.0F - this.touchStartX * 2.0F,
                        context.activity.getString(R.string.ui_status_command_planetdeveloped, developed), this.touchPointer);
                rows.add(developedLabel.getOrCreateCache(15));
                int score = planet.calculateScore();
                String money = GameUtil.formatMoney(score);
                String scoreText;
                // Only a positive score gets "+". Zero and negative scores take the other marker
                // with no sign.
                if (score > 0) {
                    scoreText = "`+" + money + "`";
                } else {
                    scoreText = "\u00ae" + money + "\u00ae";
                }

                // right-align: the two colour markers take no width
                float scoreWidth = (scoreText.length() - 2) * developedLabel.lineHeight;
                TextLabel scoreLabel = GameUtil.createLabel(this.panelRight - this.touchStartX - scoreWidth, rowY + context.missions.mediumText, 9999.0F,
                        scoreText, this.touchPointer);
                rows.add(scoreLabel.getOrCreateCache(15));
                long population = planet.baseValue;
                // Uses the default locale's grouping and shows no fraction digits.
                NumberFormat format = NumberFormat.getInstance();
                format.setMaximumFractionDigits(0);
                String populationCount = format.format(population);
                String populationText = context.activity.getString(R.string.ui_status_command_population, populationCount);
                // No markers here, so the full length of the text is used for the width.
                float populationWidth = populationText.length() * scoreLabel.lineHeight;
                float right = this.panelRight;
                float inset = this.touchStartX;
                rows.add(GameUtil.createLabel(right - inset - populationWidth, rowY - context.missions.mediumText, this.headerBar.scale * 2.0F - inset * 2.0F,
                        populationText, this.touchPointer).getOrCreateCache(15));
                rowY -= (float) (context.missions.mediumText * 6);
            }
        }

        // Counts only the planets that got rows, with the number wrapped in the title's marker.
        this.coloniesLabel.setText(context.activity.getString(R.string.ui_status_command_colonieslabel) + " \u00bd" + colonies + "\u00bd");
    }
}
