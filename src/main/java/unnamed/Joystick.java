package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * The steering stick of the flight HUD: a base in the lower left corner and a knob that follows
 * the steering pointer (ShipFlightController moves it and reads dirX/dirY and fullThrust).
 */
public final class Joystick implements TimeListener {
    public boolean active;
    public boolean fullThrust;
    public int pointerId;
    public int radius;
    public float centerX;
    public float centerY;
    public float dirX;
    public float dirY;
    public SpriteNode base;
    public SpriteNode knob;

    public Joystick(float x, float y, int radius) {
        this.radius = radius;
        this.pointerId = -1;
        this.centerX = x;
        this.centerY = y;
        SlotCache ui = GameController.resources.ui;
        Sprite3 baseSprite = new Sprite3(true, x, y, radius, radius, 3990.0f, 2, 0.6f, true, true);
        baseSprite.setTexture(ui.findSlot(R.drawable.ui_hud_additive_buttons_atlas));
        float[] baseUvs = new float[12];
        GameUtil.fillTileUvsRows(2, 512, 128, baseUvs);
        baseSprite.setTexCoords(baseUvs);
        this.base = baseSprite.getChild(8);
        // The knob is half the base size and shown only while the stick is held.
        Sprite3 knobSprite = new Sprite3(true, x, y, radius / 2.0f, radius / 2.0f, 4000.0f, 2, 1.0f, true, true);
        knobSprite.setTexture(ui.findSlot(R.drawable.ui_hud_additive_buttons_atlas));
        float[] knobUvs = new float[12];
        GameUtil.fillTileUvsRows(0, 512, 256, knobUvs);
        knobSprite.setTexCoords(knobUvs);
        this.knob = knobSprite.getChild(8);
        this.knob.enabled = false;
    }

    @Override
    public final void onTime(long time) {
        this.base.onTime(time);
        if (this.active) {
            this.knob.enabled = true;
            this.knob.onTime(time);
        }
    }
}
