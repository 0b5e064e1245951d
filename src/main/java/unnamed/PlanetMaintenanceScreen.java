/*
 * Runs the maintenance tab of a planet screen for one fleet ship. onEnter lays out several parts:
 * an info panel on the left, a ship preview with upgrade icons, a repair-all control with an
 * armour damage figure, and a scrolling list on the right with one row per subsystem. The detail
 * widgets start hidden and are kept in uiElements. update watches the list's selectedSection, and
 * a new selection calls refreshRepairInfo, which hides the ship overview and fills in health,
 * performance, cost and vendor. onTouch feeds events to the buttons and update polls them
 * afterwards: overhaul pushes a PlanetOverhaulScreen, repair charges repairCost, and repair-all
 * charges repairAllCost and refills the armour layers.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class PlanetMaintenanceScreen
    extends TouchableHudElement
{
    /**
     * Scrolling list of subsystem rows built by buildSubsystemRows. update reads its
     * selectedSection and sets it back to null each frame.
     */
    public ScrollableSections componentList;
    public SpriteNode panelBackdrop;
    public TextSprite descriptionLabel;

    /**
     * Detail widgets shown only while a subsystem is selected. onEnter fills the list, update
     * advances every entry each frame, and refreshRepairInfo and onReturn switch them on and off
     * through the named fields below.
     */
    public ArrayList uiElements;
    /**
     * Upgrade sprites drawn over the ship preview. refreshSubsystemIcons refills this list and
     * refreshRepairInfo empties it.
     */
    public ArrayList subsystemIcons;

    public SpriteNode  statusIcon;
    /**
     * Holds the ship preview node built in onEnter. refreshSubsystemIcons retextures and scales it
     * and places upgrade icons relative to its position.
     */
    public ShotEmitter healthBar;
    public SpriteNode  statusBar;
    public SpriteNode  optionsIcon;

    /**
     * Index into owner.weapons, copied from the chosen row's lockId. It also picks the icon tile
     * (index + 4) and filters model ids for the overhaul screen.
     */
    public int selectedIndex;
    /**
     * Row currently highlighted. Its history list holds that row's sprites in build order:
     * highlight panel, arrow, condition icon, subsystem icon, title and separator.
     */
    public TargetLock selectedSubsystem;

    public TextSprite  subsystemNameLabel;
    public TextSprite  healthLabel;
    public TextSprite  performanceLabel;
    public TextSprite  compromisedLabel;
    public TextSprite  repairCostLabel;
    public TextSprite  creditsLabel;
    public TextSprite  currentModelLabel;
    /**
     * Cost of repairing the selected subsystem. refreshRepairInfo computes it and update deducts
     * it when the repair button fires.
     */
    public int        repairCost;
    public FleetMember shipSelection;
    public SceneSettings shipDesign;

    public TouchSlider   repairButton;
    public TextSprite  repairButtonLabel;

    public TouchSlider   overhaulButton;
    public TextSprite  overhaulLabel;
    public TextSprite  traderLabel;

    public TouchSlider   repairAllButton;
    public TextSprite  repairAllLabel;
    public TextSprite  repairTotalLabel;
    public TextSprite  armourLabel;
    /**
     * Repair-all charge, read from the ship in onEnter. Zero hides the repair-all widgets and
     * makes update skip the action.
     */
    public int repairAllCost;

    /**
     * Returns an unbaked TextLabel in the medium font at depth 4005, word-wrapped within width;
     * callers bake it with getOrCreateCache. A forceTint of -1 keeps the label's default colour,
     * and any other value replaces it.
     */
    public static TextLabel createLabel( float x, float y, float width,
                                         String text, int forceTint )
    {
        TextLabel builder = new TextLabel();
        builder.visible = true;
        builder.mode = 1;
        builder.positionX = x;
        builder.positionY = y;
        GameContext context = GameController.resources;
        float fontSize = context.missions.mediumText;
        builder.scale = fontSize;
        builder.scaleY = fontSize;
        builder.lineHeight = fontSize * 1.05F;
        builder.positionZ = 4005.0F;
        builder.maxWidth = width;
        builder.wordWrap = true;
        builder.text = text;
        builder.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));

        if(forceTint != -1)
            builder.color = forceTint;

        return builder;
    }

    @Override
    public final void onEnter()
    {
        super.onEnter();

        GameContext context = GameController.resources;
        float unit = context.missions.scaleX;
        // The free width is what remains right of the inherited panel after 0.45 units are
        // reserved; a quarter of it becomes backdropWidth. Example: width 1280, leftEdgeX 100 and
        // unit 400 give 1280 - 100 - 180 = 1000, so backdropWidth is 250 and the backdrop is
        // placed at x 350.
        float freeWidth = context.gameState.width - this.panel.leftEdgeX - 0.45F * unit;
        float backdropWidth = freeWidth / 4.0F;
        ScreenSize screen = context.gameState;

        Sprite3 backdropSprite = new Sprite3( false, this.panel.leftEdgeX + backdropWidth,
                                            screen.height / 2.0F, backdropWidth, screen.width / 2.0F,
                                            -4800.0F, 1, 0.6F, true, true );
        backdropSprite.setTexture(context.ui.findSlot(R.drawable.white));
        backdropSprite.color = GameUtil.packRgb(8, 16, 22);
        // Only the built child node is kept. Later code treats its positionX + scale as the
        // backdrop's right edge, and uses its scale for the width of each detail label.
        this.panelBackdrop = backdropSprite.getChild(12);

        TextSprite head = this.label;
        StringBuilder builder = new StringBuilder();
        // The title is the maintenance string, the " - " separator, then the ship type's name.
        UiHelpers.appendStringResource(context.activity, R.string.ui_planet_tabs_title_maintenance, builder, " - ");
        FleetMember ship = this.shipSelection;
        head.setText(builder.append(ship.owner.shipType.name).toString());

        // The description starts six medium text lines below the title. statusY below uses the
        // same offset, so the subsystem details appear where the description was once it is
        // hidden.
        float descriptionY = this.label.positionY - context.missions.mediumText * 6;

        TextLabel description = new TextLabel();
        description.visible = true;
        description.mode = 1;
        description.positionX = this.labelX;
        description.positionY = descriptionY;
        float fontSize = context.missions.mediumText;
        description.scale = fontSize;
        description.scaleY = fontSize;
        description.lineHeight = fontSize * 1.05F;
        description.positionZ = 4005.0F;
        // The text width is twice the backdrop scale minus twice the inherited iconScale. Each
        // detail label uses the same width so text wraps inside the panel.
        description.maxWidth = this.panelBackdrop.scale * 2.0F - this.iconScale * 2.0F;
        description.wordWrap = true;
        description.text = context.activity.getString(R.string.ui_planet_maintain_description);
        description.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        description.color = this.textColor;
        this.descriptionLabel = description.getOrCreateCache(5);

        // Vertical step between detail lines. Example: mediumText 16 gives a lineGap of 40 and a
        // doubleGap of 80.
        float lineGap = description.scale * 2.5F;

        ScrollableSections sections = this.componentList = new ScrollableSections();
        ArrayList rows = buildSubsystemRows();
        float listWidth = 0.9F * unit;
        // The list is 0.9 units wide at the right screen edge, so listLeft below is the screen
        // width minus listWidth.
        sections.init(rows, listWidth);

        float statusY = this.label.positionY - context.missions.mediumText * 6;
        float listLeft = context.gameState.width - listWidth;
        SpriteNode backdrop = this.panelBackdrop;
        // The preview x is the midpoint between the backdrop's right edge and the list's left
        // edge. With the numbers above, (350 + 250 + 920) / 2 = 760.
        float previewX = (backdrop.positionX + backdrop.scale + listLeft) / 2.0F;

        // Ship preview between the info panel and the subsystem list
        TexturedSprite preview = new TexturedSprite();
        preview.visible = true;
        preview.mode = 5;
        // This red is reused further down to tint the repair-all button and caption when the
        // charge exceeds the player's credits.
        int red = GameUtil.packRgb(255, 0, 0);
        preview.clipped = false;
        preview.positionX = previewX;
        preview.positionY = context.gameState.height / 2.0F;
        preview.scale = 128.0F;
        preview.scaleY = 128.0F;
        preview.rotation = 0.0F;
        preview.scale = 1.0F;
        preview.positionZ = -4950.0F;
        preview.setTexture(context.ui.findSlot(R.drawable.black), 1);
        preview.setTexture(context.ui.findSlot(R.drawable.black), 2);
        // The batch node becomes healthBar, the ship preview node that refreshSubsystemIcons
        // textures and that update redraws after repair-all.
        ShotEmitter emitterNode = preview.getOrCreateBatch(25);
        this.healthBar = emitterNode;
        emitterNode.enabled = true;

        ArrayList subSystemsHUD = this.uiElements;
        subSystemsHUD.add(emitterNode);

        // Status icons are 0.065 units. The bar and the icon below share one position and differ
        // only in z, so they draw stacked.
        float iconSize = unit * 0.065F;
        float offsetX = iconSize * 0.7F;

        Sprite3 statusSprite = new Sprite3( true, this.labelX + offsetX, statusY,
                                          iconSize, iconSize, -4700.0F, 1, 1.0F, true, true );
        statusSprite.setTexture(context.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
        // The bar starts with curveTable0, the same table a healthy row uses; refreshRepairInfo
        // swaps it for the selected subsystem's condition.
        statusSprite.setTexCoords(Subsystem.curveTable0);
        SpriteNode statusNode = statusSprite.getChild(28);
        this.statusBar = statusNode;
        statusNode.enabled = false;
        subSystemsHUD.add(statusNode);

        Sprite3 iconSprite = new Sprite3( true, this.labelX + offsetX, statusY,
                                        iconSize, iconSize, -4680.0F, 1, 1.0F, true, true );
        iconSprite.setTexture(context.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
        float[] iconUvs = new float[12];
        // Tile 4 is the icon of subsystem 0, matching the selectedIndex + 4 rule in
        // refreshRepairInfo.
        GameUtil.fillTileUvsRows(4, 512, 32, iconUvs);
        iconSprite.setTexCoords(iconUvs);
        SpriteNode iconNode = iconSprite.getChild(28);
        this.statusIcon = iconNode;
        iconNode.enabled = false;
        subSystemsHUD.add(iconNode);

        // The name sits three icon sizes right of labelX, so it clears the stacked status icons.
        TextSprite nameLabel = createLabel( iconSize * 3.0F + this.labelX, statusY,
            this.panelBackdrop.scale * 2.0F - this.iconScale * 2.0F, "", -1 ).getOrCreateCache(5);
        this.subsystemNameLabel = nameLabel;
        nameLabel.enabled = false;
        subSystemsHUD.add(nameLabel);

        float doubleGap = lineGap * 2.0F;
        // Detail lines step down from statusY: health sits 2 gaps down, performance 3, compromised
        // 4, cost 6 and credits 7. With a lineGap of 40 the cost line is 240 below statusY.
        float healthY = statusY - doubleGap;
        TextSprite health = createLabel( this.labelX, healthY,
            this.panelBackdrop.scale * 2.0F - this.iconScale * 2.0F, "", -1 ).getOrCreateCache(5);
        this.healthLabel = health;
        health.enabled = false;
        subSystemsHUD.add(health);

        float performanceY = healthY - lineGap;
        TextSprite performance = createLabel( this.labelX, performanceY,
            this.panelBackdrop.scale * 2.0F - this.iconScale * 2.0F, "", this.textColor ).getOrCreateCache(5);
        this.performanceLabel = performance;
        performance.enabled = false;
        subSystemsHUD.add(performance);

        float compromisedY = performanceY - lineGap;
        TextSprite compromised = createLabel( this.labelX, compromisedY,
            this.panelBackdrop.scale * 2.0F - this.iconScale * 2.0F,
            "`" + context.activity.getString(R.string.ui_planet_maintain_compromised) + "`", -1 ).getOrCreateCache(5);
        this.compromisedLabel = compromised;
        compromised.enabled = false;
        subSystemsHUD.add(compromised);

        float costY = compromisedY - doubleGap;
        TextSprite costLabel = createLabel( this.labelX, costY,
            this.panelBackdrop.scale * 2.0F - this.iconScale * 2.0F, "", -1 ).getOrCreateCache(5);
        this.repairCostLabel = costLabel;
        costLabel.enabled = false;
        subSystemsHUD.add(costLabel);

        TextSprite credits = createLabel( this.labelX, costY - lineGap,
            this.panelBackdrop.scale * 2.0F - this.iconScale * 2.0F, "", -1 ).getOrCreateCache(5);
        this.creditsLabel = credits;
        credits.enabled = false;
        subSystemsHUD.add(credits);

        SpriteNode backdrop2 = this.panelBackdrop;
        // The vendor block starts 0.1 units right of the backdrop's right edge and 0.3 units above
        // the middle of the screen.
        float modelX = 0.1F * unit + (backdrop2.positionX + backdrop2.scale);
        ScreenSize screen2 = context.gameState;
        float modelY = 0.3F * unit + screen2.height / 2.0F;
        // useShortMsg compares the room right of modelX, after 1.15 units, against 0.7 units.
        // Example: width 1280, unit 400 and modelX 640 give (1280 - 460 - 640) / 400 = 0.45, so
        // the short layout is used.
        float optionsSize = unit * 0.15F;

        // Not enough room beside the model text: place the options icon below it
        boolean useShortMsg = (screen2.width - 1.15F * unit - modelX) / unit < 0.7F;

        // A max width of 9999 keeps the model caption on one line even though word wrap is on.
        TextLabel modelBuilder = createLabel( modelX, modelY, 9999.0F,
            context.activity.getString(R.string.ui_planet_maintain_currentmodel), -1 );
        TextSprite modelLabel = modelBuilder.getOrCreateCache(5);
        this.currentModelLabel = modelLabel;
        modelLabel.enabled = false;
        subSystemsHUD.add(modelLabel);

        float modelGap = 1.2F * lineGap;
        float traderY = modelY - modelGap;
        // In the short layout the icon's y is the model label's y plus its size and a gap;
        // otherwise it is one icon size past the trader line.
        float optionsY = useShortMsg ? modelBuilder.positionY + optionsSize + modelGap : traderY - optionsSize;

        Sprite3 optionsSprite = new Sprite3( true, modelX + optionsSize - context.missions.smallText, optionsY,
                                           optionsSize, optionsSize, 3990.0F, 1, 1.0F, true, true );
        SpriteNode optionsNode = UiHelpers.bindSpriteTexture( context.ui,
            R.drawable.ui_subsystem_options_atlas, optionsSprite, 17 );
        this.optionsIcon = optionsNode;
        optionsNode.enabled = false;
        subSystemsHUD.add(optionsNode);

        // In the normal layout the trader name starts after the icon's width plus 0.03 units; in
        // the short layout it starts at modelX.
        float traderX = !useShortMsg ? 0.03F * unit + (optionsSize * 2.0F + modelX) : modelX;
        float traderLabelY = traderY - context.missions.smallText / 2.0F - 0.5F * lineGap;
        TextSprite trader = createLabel( traderX, traderLabelY,
            this.panelBackdrop.scale * 2.0F - this.iconScale * 2.0F,
            context.activity.getString(R.string.ui_planet_tradecentre_trader), -1 ).getOrCreateCache(5);
        this.traderLabel = trader;
        trader.enabled = false;
        subSystemsHUD.add(trader);

        // The button width is capped at both 1.1 units and 1.1 times the backdrop scale. The half
        // sizes passed to setup are size/2 and size/8, so the height is a quarter of the width.
        float buttonSize = Math.min(this.panelBackdrop.scale * 1.1F, unit * 1.1F);

        TouchSlider overhaul = new TouchSlider();
        this.overhaulButton = overhaul;
        overhaul.defaultValue = 1.0F;
        Texture buttonsTex = context.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] buttonUvs = new float[12];
        // Both the overhaul and repair buttons use the same 256 by 64 tile of the buttons atlas.
        GameUtil.fillTileUvs(0, 256, 256, 64, buttonUvs);
        float buttonHalfWidth = buttonSize / 2.0F;
        float buttonHalfHeight = buttonSize / 8.0F;
        // The overhaul button sits a third of a button width right of modelX and 4.5 line gaps
        // below the trader line.
        overhaul.setup( buttonsTex, buttonUvs, buttonSize / 3.0F + modelX,
                        traderLabelY - lineGap * 4.5F, buttonHalfWidth, buttonHalfHeight );
        TouchSlider overhaulRef = this.overhaulButton;
        overhaulRef.enabled = false;
        SpriteNode overhaulNode = overhaulRef.sprite;

        // The caption is centred on the button sprite's position; the 999 width keeps it from
        // wrapping.
        TextLabel overhaulBuilder = createLabel( overhaulNode.positionX, overhaulNode.positionY, 999.0F,
            context.activity.getString(R.string.ui_planet_button_overhaul), -1 );
        overhaulBuilder.centerHorizontally = true;
        TextSprite overhaulText = overhaulBuilder.getOrCreateCache(5);
        this.overhaulLabel = overhaulText;
        overhaulText.enabled = false;
        subSystemsHUD.add(overhaulText);

        SpriteNode backdrop3 = this.panelBackdrop;
        // The repair button sits half a backdrop scale left of the backdrop's position, and its y
        // equals its own half height.
        float repairX = backdrop3.positionX - backdrop3.scale / 2.0F;

        TouchSlider repair = new TouchSlider();
        this.repairButton = repair;
        repair.defaultValue = 1.0F;
        Texture repairTex = context.ui.findSlot(R.drawable.ui_buttons_atlas);
        float[] repairUvs = new float[12];
        GameUtil.fillTileUvs(0, 256, 256, 64, repairUvs);
        repair.setup( repairTex, repairUvs, repairX, buttonHalfHeight, buttonHalfWidth, buttonHalfHeight );
        this.repairButton.enabled = false;

        TextLabel repairBuilder = createLabel( repairX, buttonHalfHeight, 999.0F,
            context.activity.getString(R.string.ui_planet_button_repair), -1 );
        repairBuilder.centerHorizontally = true;
        TextSprite repairText = repairBuilder.getOrCreateCache(5);
        this.repairButtonLabel = repairText;
        repairText.enabled = false;
        subSystemsHUD.add(repairText);

        // Runs only after healthBar exists, because it textures and scales that node and places
        // upgrade icons from its position.
        refreshSubsystemIcons();

        // Armour damage in percent of the total
        float total = ship.getTotalStats();
        float remaining;
        // Without ammoLevels the remaining amount equals the total, so the damage shown is 0%.
        if(ship.ammoLevels != null)
        {
            remaining = 0.0F;
            for(int i = 0; i < ship.ammoLevels.length; ++i)
                remaining += ship.ammoLevels[i];
        }
        else
        {
            remaining = ship.getTotalStats();
        }
        // Example: a total of 200 and levels summing to 150 give (1 - 0.75) * 100 = 25%; the int
        // cast drops any fraction.
        int damagePercent = (int)((1.0F - remaining / total) * 100.0F);
        // getFreeSpace supplies the repair-all charge. update deducts it only when the credits
        // cover it.
        this.repairAllCost = ship.getFreeSpace();

        TouchSlider repairAll = this.repairAllButton = new TouchSlider();
        Texture smallButtonTex = context.ui.findSlot(R.drawable.button_mainmenu_small);
        float repairAllSize = unit * 0.2F;
        // The repair-all button is placed under the preview's x at a height of 0.25 units and a
        // size of 0.2 units, with no UV array.
        repairAll.setup( smallButtonTex, null, previewX, unit * 0.25F, repairAllSize, repairAllSize );
        TouchSlider repairAllRef = this.repairAllButton;
        // The button starts enabled even when unaffordable; the button and its caption are only
        // tinted red, and update compares the credits again before charging.
        repairAllRef.enabled = true;
        GalacticGameScene scene = this.game;
        if(this.repairAllCost > scene.gameState.credits)
            repairAllRef.sprite.color = red;

        TextLabel repairAllBuilder = new TextLabel();
        repairAllBuilder.visible = true;
        repairAllBuilder.mode = 1;
        SpriteNode repairAllNode = this.repairAllButton.sprite;
        repairAllBuilder.positionX = repairAllNode.positionX;
        repairAllBuilder.positionY = repairAllNode.positionY;
        float repairAllFont = context.missions.mediumText;
        repairAllBuilder.scale = repairAllFont;
        repairAllBuilder.scaleY = repairAllFont;
        repairAllBuilder.lineHeight = repairAllFont * 1.1F;
        repairAllBuilder.positionZ = 4005.0F;
        repairAllBuilder.maxWidth = unit;
        repairAllBuilder.centerHorizontally = true;
        repairAllBuilder.wordWrap = true;
        repairAllBuilder.text = context.activity.getString(R.string.ui_planet_button_repair);
        repairAllBuilder.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        if(this.repairAllCost > scene.gameState.credits)
            repairAllBuilder.color = red;
        this.repairAllLabel = repairAllBuilder.getOrCreateCache(14);

        TextLabel armourBuilder = new TextLabel();
        armourBuilder.visible = true;
        armourBuilder.mode = 1;
        SpriteNode armourNode = this.repairAllButton.sprite;
        armourBuilder.positionX = armourNode.positionX;
        // The armour text sits one button size above the button; the money total below uses a
        // fixed y of 1.5 text heights.
        armourBuilder.positionY = armourNode.positionY + repairAllSize;
        float armourFont = context.missions.mediumText;
        armourBuilder.scale = armourFont;
        armourBuilder.scaleY = armourFont;
        armourBuilder.lineHeight = armourFont * 1.1F;
        armourBuilder.positionZ = 4005.0F;
        armourBuilder.maxWidth = unit;
        armourBuilder.centerHorizontally = true;
        armourBuilder.wordWrap = true;
        armourBuilder.text = context.activity.getString(R.string.ui_planet_repair_armour_label, damagePercent + "%");
        this.armourLabel = UiHelpers.bindLabel( context.ui,
            R.drawable.font_lettergothicstd_large_white, armourBuilder, 14 );

        TextLabel totalBuilder = new TextLabel();
        totalBuilder.visible = true;
        totalBuilder.mode = 1;
        totalBuilder.positionX = this.repairAllButton.sprite.positionX;
        float totalFont = context.missions.mediumText;
        totalBuilder.positionY = 1.5F * totalFont;
        totalBuilder.scale = totalFont;
        totalBuilder.scaleY = totalFont;
        totalBuilder.lineHeight = totalFont * 1.1F;
        totalBuilder.positionZ = 4005.0F;
        totalBuilder.maxWidth = unit;
        totalBuilder.centerHorizontally = true;
        totalBuilder.wordWrap = true;
        totalBuilder.text = GameUtil.formatMoney(this.repairAllCost);
        totalBuilder.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
        totalBuilder.color = this.textColor;
        TextSprite totalLabel = this.repairTotalLabel = totalBuilder.getOrCreateCache(14);

        // With nothing to repair, all four repair-all widgets are hidden, and the disabled button
        // keeps update from acting on it.
        if(this.repairAllCost == 0)
        {
            this.repairAllButton.enabled = false;
            this.repairAllLabel.enabled = false;
            totalLabel.enabled = false;
            this.armourLabel.enabled = false;
        }
    }

    @Override
    public final boolean onTouch(MotionEvent event, float x, float y)
    {
        if(!super.onTouch(event, x, y))
        {
            // Android keeps the pointer index in bits 8 to 15 of the action. Only the first two
            // pointers are handled; any other pointer, or an index past getPointerCount, returns
            // false.
            int pointerIndex = (event.getAction() & 65280) >> 8;

            if(pointerIndex >= 2 || pointerIndex < 0 ||
               pointerIndex > event.getPointerCount() - 1)
            {
                return false;
            }

            // The low byte is the action: 0 and 5 are down events, 2 is a move, and 1 and 6 are up
            // events.
            switch( event.getAction() & 255 )
            {
                case 0 :
                case 5 :
                {
                    // On a down event the first widget that grabs the pointer stops the chain, in
                    // the order repair, overhaul, list, repair-all. The same order is used for up
                    // events, and moves go only to the list.
                    if( !this.repairButton.tryGrab(
                        x, y, pointerIndex, event) &&
                        !this.overhaulButton.tryGrab(
                            x, y, pointerIndex, event) &&
                        !this.componentList.onTouchDown(
                            x, y, pointerIndex, event) )
                    {
                        this.repairAllButton.tryGrab(
                            x, y, pointerIndex, event);
                    }

                    break;
                }
                case 2 :
                {
                    this.componentList.onTouchMove(event, x, y);

                    break;
                }
                case 1 :
                case 6 :
                {
                    if( !this.repairButton.onTouch( x, y,
                            pointerIndex, event) &&
                        !this.overhaulButton.onTouch( x, y, pointerIndex,
                                                        event ) &&
                        !this.componentList.onTouchUp(
                            x, y, pointerIndex, event) )
                    {
                        this.repairAllButton.onTouch(
                            x, y, pointerIndex, event );
                    }

                    break;
                }
                default :
                    break;
            }
        }

        // Any event that gets past the pointer check is reported as consumed, even if no widget
        // took it.
        return true;
    }

    @Override
    public final void onLeave()
    {
    }

    @Override
    public final void onReturn()
    {
        // Restores the ship overview that refreshRepairInfo hid: the description, then the preview
        // and upgrade icons through refreshSubsystemIcons.
        this.descriptionLabel.enabled = true;
        refreshSubsystemIcons();

        // New rows are built so the condition icons reflect repairs or overhauls done in the
        // meantime; the old rows and their sprites are dropped.
        ArrayList buildEntries = buildSubsystemRows();
        this.componentList.setSections(buildEntries);

        // Clearing the selection means the next tap on any row, even the same one, counts as a new
        // selection in update.
        this.selectedSubsystem = null;
        this.statusBar.enabled = false;
        this.statusIcon.enabled = false;
        this.subsystemNameLabel.enabled = false;
        this.healthLabel.enabled = false;
        this.performanceLabel.enabled = false;
        this.compromisedLabel.enabled = false;
        this.repairCostLabel.enabled = false;
        this.creditsLabel.enabled = false;
        this.repairButton.enabled = false;
        this.repairButtonLabel.enabled = false;
        this.overhaulButton.enabled = false;
        this.overhaulLabel.enabled = false;
        this.currentModelLabel.enabled = false;
        this.traderLabel.enabled = false;
        this.optionsIcon.enabled = false;
    }

    @Override
    public final void onExit()
    {
        GalacticGameScene scene = this.game;
        Shield shield = scene.playerShip.stats;

        // The hull is set to maxHull and the ship status reapplied before the fleet is stored, so
        // the stored fleet holds the repaired state.
        shield.hull = shield.maxHull;
        this.shipSelection.owner.applyStatus(true);

        scene.storeFleet();
    }

    @Override
    public final void update(long intervalMs)
    {
        ArrayList subsystems = this.subsystemIcons;
        ArrayList uilist = this.uiElements;
        FleetMember ship = this.shipSelection;
        // The locals are read first; the base update then runs before this screen advances its own
        // widgets.
        super.update(intervalMs);

        // The planet overview's background and grid layers are advanced here too, because this
        // screen draws over them.
        PlanetOverview pv = this.input;
        SpriteNode background = pv.background;
        RingsBackdrop viewState = pv.viewState;
        background.onTime(intervalMs);
        pv.gridBackground.onTime(intervalMs);

        this.panelBackdrop.onTime(intervalMs);
        this.label.onTime(intervalMs);
        this.descriptionLabel.onTime(intervalMs);

        this.componentList.onTime(intervalMs);

        this.repairButton.onTime(intervalMs);
        this.overhaulButton.onTime(intervalMs);
        this.repairAllButton.onTime(intervalMs);
        this.repairAllLabel.onTime(intervalMs);
        this.repairTotalLabel.onTime(intervalMs);
        this.armourLabel.onTime(intervalMs);

        int index = 0;

        for(int i = 0; i < uilist.size(); ++i)
            ((SpriteNode)uilist.get(i)).onTime(intervalMs);

        for(int i = 0; i < subsystems.size(); ++i)
            ((SpriteNode)subsystems.get(i)).onTime(intervalMs);

        ScrollableSections scs = this.componentList;
        TargetLock newSelected = scs.selectedSection;

        // The selection is consumed each frame, so one tap on a row is handled once.
        scs.selectedSection = null;

        if(newSelected != null)
        {
            TargetLock oldSelected = this.selectedSubsystem;

            // Different section selected?
            if(newSelected != oldSelected)
            {
                // Previously selected item found?
                if(oldSelected != null)
                {
                    ((SpriteNode)oldSelected.history.get(0)).enabled = false;
                    ((SpriteNode)this.selectedSubsystem.history.get(1)).enabled = false;
                }

                // The new row's highlight panel and arrow are shown, and refreshRepairInfo fills
                // in the details. The early return skips button handling for this frame.
                this.selectedSubsystem = newSelected;
                ((SpriteNode)newSelected.history.get(0)).enabled = true;
                ((SpriteNode)this.selectedSubsystem.history.get(1)).enabled = true;

                this.selectedIndex = newSelected.lockId;
                refreshRepairInfo();
                return;
            }
        }

        TouchSlider overhaul = this.overhaulButton;
        GalacticGameScene scene = this.game;

        // The overhaul screen gets only the planet's models of the selected subsystem. Showing it ends
        // this frame.
        if(overhaul.enabled && overhaul.isActive())
        {
            // Overhaul is checked before repair and returns, so at most one of the two fires in a
            // frame.
            int selIndex = this.selectedIndex;

            PlanetOverhaulScreen activeScreen =
                new PlanetOverhaulScreen(scene, pv);

            // slotIds starts empty and receives only the model ids that the loop below matches to
            // selIndex.
            activeScreen.slotIds = new ArrayList<>();
            activeScreen.slot = 2;
            activeScreen.planetIndex = selIndex;
            activeScreen.active = true;
            activeScreen.planetState = ship;
            activeScreen.shipClass = ShipCatalog.shipTypes[ship.typeIndex];
            activeScreen.widgets = new ArrayList<>();
            activeScreen.extraWidgets = new ArrayList<>();

            for(; index < viewState.config.defenses.size(); ++index)
            {
                Integer slotId = (Integer)viewState.config.defenses.get(index);

                // A model id belongs to the subsystem with index id / 8. For example, ids 16
                // to 23 go with subsystem 2.
                if(slotId.intValue() / 8 == selIndex)
                {
                    activeScreen.slotIds.add(slotId);
                }
            }

            GameController.resources.saveData.pushState(activeScreen);
            return;
        }

        TouchSlider repair = this.repairButton;

        if(repair.enabled && repair.isActive())
        {
            ShipEntity owner = ship.owner;
            // selectedIndex is a weapons index taken from a row's lockId, so this slot held a
            // subsystem when the rows were built.
            Subsystem subsystem = owner.weapons[this.selectedIndex];

            // Repair sets the level to a quarter of the class's hull (the module budget) times the
            // subsystem's scale, so a scaled-down subsystem is capped below full.
            subsystem.level =
                (int)(owner.shipType.hull * 0.25F * subsystem.scale);

            // Credits drop by the repairCost that refreshRepairInfo computed for this selection;
            // the repair button is only enabled there.
            scene.gameState.credits -= this.repairCost;

            // Recomputing updates the labels, cost and button state from the new level. Afterwards
            // the row's subsystem icon (history index 3), tinted red when broken, is reset to -1.
            refreshRepairInfo();

            ((SpriteNode)this.selectedSubsystem.history.get(3)).color = -1;
        }

        TouchSlider repairAll = this.repairAllButton;

        if(repairAll.enabled && repairAll.isActive())
        {
            // Repair-all acts only when the stored charge is nonzero and no more than the credits;
            // otherwise the tap does nothing.
            int cost = this.repairAllCost;

            if(cost != 0)
            {
                SaveState state = scene.gameState;
                int totalCredits = state.credits;

                if(cost <= totalCredits)
                {
                    state.credits = totalCredits - cost;

                    // The charge is zeroed and the widgets hidden before the refill, so a second
                    // tap cannot charge again.
                    this.repairAllCost = 0;
                    this.repairAllButton.enabled = false;
                    this.repairAllLabel.enabled = false;
                    this.repairTotalLabel.enabled = false;
                    this.armourLabel.enabled = false;

                    // Each pass copies one layer's capacity into ammoLevels and sectorDamage,
                    // redraws the ship's shield effect and the preview, and returns once index
                    // passes the last layer. index is still 0 here because the overhaul branch
                    // returns.
                    while(true)
                    {
                        ShipEntity owner = ship.owner;
                        Shield shield = owner.stats;
                        float[] capacity = shield.layerCapacity;

                        if(index >= capacity.length)
                            return;

                        float value = ship.ammoLevels[index] = capacity[index];
                        float[] damage = shield.sectorDamage;
                        damage[index] = value;

                        Shield.updateDamageMask( owner.shipType, damage,
                                                 capacity, owner.shieldEffect );

                        ShipEntity owner2 = ship.owner;
                        SceneSettings ownerType = owner2.shipType;
                        Shield shield2 = owner2.stats;

                        Shield.updateDamageMask( ownerType, shield2.sectorDamage,
                                                 shield2.layerCapacity, this.healthBar );
                        ++index;
                    }
                }
            }
        }
    }

    /**
     * Builds one list row per present subsystem. It returns an empty list when the ship type has
     * no catalogue entry. Each call makes new sprites, so onReturn can rebuild rows that show the
     * current condition.
     */
    public final ArrayList buildSubsystemRows()
    {
        GameContext context = GameController.resources;
        float unit = context.missions.scaleX;
        // Rows are 0.12 units tall. The value is stored in posY and serves as both the panel's
        // height and the separator's offset.
        float sectionHeight = 0.12F * unit;

        FleetMember holder = this.shipSelection;
        SceneSettings subsystemBuilding =
            ShipCatalog.shipTypes[ holder.typeIndex ];

        ArrayList componentList = new ArrayList<>();

        if(subsystemBuilding != null)
        {
            int j = 0;

            while(true)
            {
                ShipEntity owner = holder.owner;
                Subsystem[] weapons = owner.weapons;

                if(j >= weapons.length)
                    return componentList;

                Subsystem subsystem = weapons[j];

                // Empty slots are skipped, and so is slot 2 on passive ship types, so lockId can
                // skip numbers; it stays the weapons index, not the row number.
                if(subsystem != null && (j != 2 || !owner.shipType.passive))
                {
                    TargetLock tmpNode = new TargetLock();
                    tmpNode.lockId = j;
                    tmpNode.posY = sectionHeight;

                    // The condition is the subsystem's load for its owner, and the thresholds
                    // below match those in refreshRepairInfo.
                    float condition = subsystem.getLoadFor( holder.owner );

                    float panelOffset = unit * 0.45F;
                    float arrowOffset = unit * 0.88F;
                    float panelHalfWidth = arrowOffset / 2.0F;

                    // Every row sprite is created at y 0, with x measured back from the right
                    // screen edge.
                    Sprite3 panelSprite = new Sprite3( true, context.gameState.width - panelOffset, 0.0F,
                                                     panelHalfWidth, tmpNode.posY, 3970.0F, 1, 1.0F, true, true );
                    panelSprite.setTexture(context.ui.findSlot(R.drawable.white));
                    panelSprite.color = GameUtil.packRgb(50, 100, 137);
                    SpriteNode panelNode = panelSprite.getChild(18);
                    // The highlight panel and arrow start hidden; update shows them when this row
                    // becomes the selection.
                    panelNode.enabled = false;

                    ArrayList sectionElements = tmpNode.history;
                    sectionElements.add(panelNode);

                    float arrowSize = unit * 0.08F;
                    Sprite3 arrowSprite = new Sprite3( true, context.gameState.width - arrowOffset, 0.0F,
                                                     arrowSize, arrowSize, 3980.0F, 1, 1.0F, true, true );
                    SpriteNode arrowNode = UiHelpers.bindSpriteTexture( context.ui,
                        R.drawable.ui_selection_arrow, arrowSprite, 17 );
                    arrowNode.enabled = false;
                    sectionElements.add(arrowNode);

                    float[] condUvs = Subsystem.curveTable0;
                    int tint = GameUtil.packRgb(255, 255, 255);

                    // Example: a condition of 0.25 picks curveTable2 and keeps the icon white;
                    // 0.005 picks curveTable3 and tints the icon red.
                    if(condition <= 0.01F)
                    {
                        condUvs = Subsystem.curveTable3;
                        tint = GameUtil.packRgb(255, 0, 0);
                    }
                    else if(condition <= 0.3F)
                    {
                        condUvs = Subsystem.curveTable2;
                    }
                    else if(condition <= 0.6F)
                    {
                        condUvs = Subsystem.curveTable1;
                    }

                    float iconOffset = 0.75F * unit;
                    float iconScale = unit * 0.05F;

                    Sprite3 conditionSprite = new Sprite3( true, context.gameState.width - iconOffset, 0.0F,
                                                         iconScale, iconScale, 3980.0F, 1, 1.0F, true, true );
                    conditionSprite.setTexture(context.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
                    conditionSprite.setTexCoords(condUvs);
                    sectionElements.add(conditionSprite.getChild(17));

                    Sprite3 iconSprite = new Sprite3( true, context.gameState.width - iconOffset, 0.0F,
                                                    iconScale, iconScale, 3990.0F, 1, 1.0F, true, true );
                    iconSprite.setTexture(context.ui.findSlot(R.drawable.ui_hud_alpha_atlas));
                    float[] iconUvs = new float[12];
                    // Icon tile j + 4, the same rule refreshRepairInfo uses for the status icon.
                    GameUtil.fillTileUvsRows(j + 4, 512, 32, iconUvs);
                    iconSprite.setTexCoords(iconUvs);
                    iconSprite.color = tint;
                    sectionElements.add(iconSprite.getChild(17));

                    TextLabel lb = new TextLabel();
                    lb.visible = true;
                    lb.mode = 1;
                    lb.positionX = context.gameState.width - 0.62F * unit;
                    lb.positionY = 0.0F;
                    float smallFont = context.missions.smallText;
                    lb.scale = smallFont;
                    lb.scaleY = smallFont;
                    lb.lineHeight = smallFont * 1.1F;
                    lb.positionZ = 4005.0F;
                    lb.text = Subsystem.subsystemTitle(j);
                    lb.setTexture(context.ui.findSlot(R.drawable.font_lettergothicstd_large_white));
                    sectionElements.add(lb.getOrCreateCache(5));

                    // The separator is a thin strip one row height below the row's origin, at 0.4
                    // opacity.
                    Sprite3 separator = new Sprite3( true, context.gameState.width - panelOffset, -tmpNode.posY,
                                                   panelHalfWidth, 0.5F, 3990.0F, 1, 0.4F, true, true );
                    separator.setTexture(context.ui.findSlot(R.drawable.white));
                    sectionElements.add(separator.getChild(17));

                    // The order of the adds above fixes the history indices that update and
                    // refreshRepairInfo address.
                    componentList.add( tmpNode );
                }

                ++j;
            }
        }

        return componentList;
    }

    /**
     * Updates the ship preview and rebuilds the icons of installed upgrades,
     * with a special case for the ASC Illuminator.
     */
    public final void refreshSubsystemIcons()
    {
        ArrayList icons = this.subsystemIcons;
        FleetMember building = this.shipSelection;
        SceneSettings design = this.shipDesign;
        Texture baseTex = design.texture;
        Texture damageTex = design.damageTexture;
        int id = design.id;
        int illuminatorId = ShipCatalog.prototypeSpec.id;
        GameContext context = GameController.resources;

        // For the prototype design the preview uses dedicated textures instead of the design's
        // own.
        if(id == illuminatorId)
        {
            baseTex = context.ui.findSlot(R.drawable.ship_asc_illuminator_ui);
            damageTex = context.ui.findSlot(R.drawable.ship_asc_illuminator_damage_ui);
        }

        this.healthBar.setTexture(baseTex);
        ShotEmitter preview = this.healthBar;
        // The preview size is the design scale times assets.spacing; the upgrade offsets below use
        // the same factor.
        preview.scaleY = preview.scale = design.scale * context.assets.spacing;
        preview.setTargets( null, null, damageTex );

        ShotEmitter preview2 = this.healthBar;
        preview2.enabled = true;

        ShipEntity subsystemParentShip = building.owner;
        SceneSettings parentShipClass = subsystemParentShip.shipType;
        Shield shield = subsystemParentShip.stats;

        // The damage mask on the preview comes from the owning ship's sector damage and layer
        // capacity.
        Shield.updateDamageMask( parentShipClass, shield.sectorDamage,
                                 shield.layerCapacity, preview2 );

        // Cleared first so that repeated calls from onEnter and onReturn do not stack icons.
        icons.clear();

        int slotOffset = 0;

        for(int i = 0; i < building.equipmentIds.length; ++i)
        {
            int upgradeId = building.equipmentIds[i];

            // An id of -1 marks an empty slot; ids with no catalogue upgrade are skipped too.
            if(upgradeId != -1)
            {
                ShopItem upgrade = ShipCatalog.upgrades[upgradeId];

                if(upgrade != null)
                {
                    // Each slot holds six values: rotation at +3, x at +1, y at +2
                    float[] weaponOffsets = design.hardpoints;
                    float rotation = weaponOffsets[slotOffset + 3];
                    SpriteNode previewNode = this.healthBar;
                    float sx = previewNode.positionX;
                    float ox = weaponOffsets[slotOffset + 1];
                    float scale = context.assets.spacing;
                    float sy = previewNode.positionY;
                    float y = weaponOffsets[slotOffset + 2] * scale + sy;
                    float size = upgrade.iconSize * scale;

                    Sprite3 sprite = new Sprite3( true, ox * scale + sx, y, size, size,
                                                -4780.0F, 1, 1.0F, true, true );
                    sprite.rotation = rotation;
                    sprite.setTexture(upgrade.texture);
                    sprite.setTexCoords(upgrade.uvs);
                    icons.add(sprite.getChild(12));
                }
            }

            // slotOffset advances for every slot, filled or not, so slot i always reads hardpoints
            // from 6i. Example: slot 2 reads x, y and rotation at indices 13, 14 and 15.
            slotOffset += 6;
        }
    }

    /**
     * Fills the detail panel for selectedIndex, stores repairCost and decides whether repair is
     * enabled. selectedSubsystem must already be set, because the row's condition icon is updated
     * through it.
     */
    public final void refreshRepairInfo()
    {
        TouchSlider repairAll = this.repairAllButton;
        repairAll.enabled = false;
        this.repairAllLabel.enabled = false;
        this.repairTotalLabel.enabled = false;
        this.armourLabel.enabled = false;
        this.descriptionLabel.enabled = false;
        this.healthBar.enabled = false;
        // Showing a subsystem's details replaces the ship overview. The preview, upgrade icons,
        // description and repair-all widgets are hidden until onReturn restores them.
        this.subsystemIcons.clear();

        FleetMember design = this.shipSelection;
        ShipEntity activeShip = design.owner;
        Subsystem subsystem = activeShip.weapons[this.selectedIndex];

        // Example: a health of 0.45 picks curveTable1 and the degraded text; exactly 0.3 still
        // counts as severely degraded.
        float healthFactor = subsystem.getLoadFor(activeShip);
        SubsystemSpec vendor = subsystem.owner;
        float[] texC_uv = Subsystem.curveTable0;
        int red = GameUtil.packRgb(255, 0, 0);
        int iconTint = GameUtil.packRgb(255, 255, 255);
        GameContext context = GameController.resources;

        if( healthFactor <= 0.01F )
        {
            texC_uv = Subsystem.curveTable3;
            this.performanceLabel.setText(
                context.activity.getString(R.string.ui_planet_maintain_broken));
            iconTint = red;
        }
        else if( healthFactor <= 0.3F )
        {
            texC_uv = Subsystem.curveTable2;
            this.performanceLabel.setText(
                context.activity.getString(R.string.ui_planet_maintain_severelydegradedperformance));
        }
        else if( healthFactor <= 0.6F )
        {
            texC_uv = Subsystem.curveTable1;
            this.performanceLabel.setText(
                context.activity.getString(R.string.ui_planet_maintain_degradedperformance));
        }
        else
        {
            this.performanceLabel.setText(
                context.activity.getString(R.string.ui_planet_maintain_normalperformance));
        }

        ((SpriteNode)this.selectedSubsystem.history.get(2))
            .setTransform(texC_uv);

        // The status bar gets the same table as the row's condition icon, so the two always agree.
        this.statusBar.setTransform(texC_uv);

        SpriteNode spn = this.statusIcon;
        spn.color = iconTint;

        // Icon tile selectedIndex + 4 in 32-pixel rows, as in buildSubsystemRows.
        int index = this.selectedIndex + 4;
        float[] texC_uv0 = new float[12];
        GameUtil.fillTileUvsRows( index, 512, 32, texC_uv0 );
        spn.setTransform(texC_uv0);

        this.subsystemNameLabel.setText(
            Subsystem.subsystemTitle( this.selectedIndex ) );

        // Health is shown rounded, so 0.456 shows as 46%.
        int percent = Math.round(healthFactor * 100.0F);
        this.healthLabel.setText(
            context.activity.getString(R.string.ui_planet_maintain_subsystemhealth)
                + " " + percent + "%" );

        // Cost per percentage point is the subsystem's cost over 100, using integer division, and
        // the repair target is 100 times scale. Example: a cost of 2500 and a scale of 0.8 give 25
        // per point; at 45% that is 80 - 45 = 35 points, or 875 credits.
        int repairPerPointCost = subsystem.getCost(design.owner.shipType) / 100;
        float maxScale = subsystem.scale;
        int percentToRepair = (int)(100.0F * maxScale) - percent;
        int repairReducedCost = repairPerPointCost * percentToRepair;

        TextSprite costLabel = this.repairCostLabel;
        Context activity = context.activity;

        // A scale below 1 uses the partial-repair wording, and the compromised label is shown
        // further down.
        if( maxScale < 1.0F )
        {
            costLabel.setText( activity.getString(R.string.ui_planet_maintain_costtorepair_partial)
                + " " + GameUtil.formatMoney( repairReducedCost ) );
        }
        else
        {
            costLabel.setText( activity.getString(R.string.ui_planet_maintain_costtorepair)
                + " " + GameUtil.formatMoney( repairReducedCost ) );
        }

        int credits = this.game.gameState.credits;
        this.creditsLabel.setText(
            context.activity.getString(R.string.ui_planet_tradecentre_availablecredits)
                + " " + GameUtil.formatMoney( credits ) );

        SpriteNode creditsNode = this.creditsLabel;
        boolean canRepair;

        // The credits turn red when short. Otherwise repair is allowed only if points remain to
        // restore.
        if( credits < repairReducedCost )
        {
            creditsNode.color = red;
            canRepair = false;
        }
        else
        {
            creditsNode.color = -1;
            canRepair = percentToRepair > 0;
        }

        this.repairCost = repairReducedCost;
        this.statusBar.enabled = true;
        this.statusIcon.enabled = true;
        this.subsystemNameLabel.enabled = true;
        this.healthLabel.enabled = true;
        this.performanceLabel.enabled = true;
        this.compromisedLabel.enabled = subsystem.scale < 1.0F;
        this.repairCostLabel.enabled = true;
        creditsNode.enabled = true;
        this.repairButton.enabled = canRepair;
        this.repairButtonLabel.enabled = canRepair;

        // The vendor name and option icon come from the subsystem's spec; the icon tile is the
        // vendor id in 64-pixel rows.
        this.traderLabel.setText((String)vendor.name);

        SpriteNode options = this.optionsIcon;
        int optionIndex = vendor.id;
        float[] optionUvs = new float[12];
        GameUtil.fillTileUvsRows( optionIndex, 512, 64, optionUvs );
        options.setTransform(optionUvs);

        // Overhaul stays available whatever the health or the credits.
        this.overhaulButton.enabled = true;
        this.overhaulLabel.enabled = true;
        this.currentModelLabel.enabled = true;
        this.traderLabel.enabled = true;
        this.optionsIcon.enabled = true;
    }

    /**
     * Nothing is built here; every widget is created in onEnter.
     */
    public PlanetMaintenanceScreen(GalacticGameScene scene, PlanetOverview pv)
    {
        super(scene, pv);
    }
}
