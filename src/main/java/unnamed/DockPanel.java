package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * The strikecraft orders panel of the flight HUD: dragged down from the centre of the screen, it
 * shows three order options (aggressive, escort, attack the current target) and a confirm mark.
 * ShipFlightController handles the touches and sets changed when an order bit was toggled.
 */
public final class DockPanel implements TimeListener {
    public final GalacticGameScene scene;
    public boolean changed;
    public boolean dragging;
    public int pointerId;
    /** The option under the pointer, 0..2. */
    public int hovered;
    /** Option tiles for an order that is on and off. */
    public float[] onFrame;
    public float[] offFrame;
    public float startY;
    /** The drag starts within this distance of the screen centre. */
    public float radius;
    public float optionWidth;
    public SpriteNode confirmSprite;
    public SpriteNode[] optionSprites;
    /** The order bits the option tiles show; -1 until the saved orders are known. */
    public int shownOrders;

    public DockPanel(GalacticGameScene scene) {
        this.scene = scene;
        this.pointerId = -1;
        GameContext context = GameController.resources;
        SlotCache ui = context.ui;
        float unit = context.missions.scaleX;
        float centerX = context.gameState.width / 2.0f;
        float centerY = context.gameState.height / 2.0f;
        this.radius = unit * 0.5f;
        this.optionWidth = unit * 0.5f;
        float iconSize = unit * 0.15f;
        this.onFrame = new float[12];
        GameUtil.fillTileUvsRows(0, 256, 64, this.onFrame);
        this.offFrame = new float[12];
        GameUtil.fillTileUvsRows(4, 256, 64, this.offFrame);
        this.shownOrders = -1;
        this.optionSprites = new SpriteNode[3];
        for (int option = 0; option < 3; option++) {
            // The three options sit one optionWidth apart below the centre.
            float x = centerX + (option - 1) * this.optionWidth;
            Sprite3 sprite = new Sprite3(true, x, centerY - this.radius, iconSize, iconSize, 3990.0f, 1, 1.0f, true, true);
            sprite.setTexture(ui.findSlot(R.drawable.ui_hud_indicators_atlas));
            sprite.setTexCoords(this.offFrame);
            this.optionSprites[option] = sprite.getChild(14);
        }
        Sprite3 confirm = new Sprite3(true, centerX, centerY - this.radius * 1.5f, iconSize, iconSize, 3990.0f, 1, 1.0f, true, true);
        confirm.setTexture(ui.findSlot(R.drawable.ui_hud_indicators_atlas));
        float[] confirmUvs = new float[12];
        GameUtil.fillTileUvsRows(8, 256, 64, confirmUvs);
        confirm.setTexCoords(confirmUvs);
        this.confirmSprite = confirm.getChild(14);
        this.confirmSprite.enabled = false;
    }

    /** Closes the panel: the drag ends and the confirm mark is hidden. */
    public final void collapse() {
        this.dragging = false;
        this.pointerId = -1;
        this.confirmSprite.enabled = false;
    }

    @Override
    public final void onTime(long time) {
        // The saved orders (SaveState.rage) may load after the HUD is built, so the tiles follow
        // them here.
        SaveState save = this.scene.gameState;
        if (save != null && save.rage != this.shownOrders) {
            this.shownOrders = save.rage;
            for (int option = 0; option < 3; option++)
                this.optionSprites[option].setTransform((this.shownOrders & (1 << option)) != 0 ? this.onFrame : this.offFrame);
        }
        if (!this.dragging)
            return;
        for (int option = 0; option < 3; option++)
            this.optionSprites[option].onTime(time);
        this.confirmSprite.onTime(time);
    }
}
