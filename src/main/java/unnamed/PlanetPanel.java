/*
 * Lays out and updates four hidden text rows for a planet panel: a description, a shipyard
 * description, a mass caption and a tons value. layout must run first, because it creates the
 * sprites and the rows list that every other method reads. getFloatValue swaps the shipyard text
 * and slides the two mass rows by the change in wrapped height. setTarget fills the tons row from
 * a ShopItem's mass, and onTime forwards each tick to every row. Every switch on kind runs the
 * same code in each branch.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class PlanetPanel implements Indicator {
    public final int kind;
    public TextSprite descLabel;
    /**
     * Holds the four sprites in top-to-bottom order so onTime can tick them together; it stays
     * null until layout runs.
     */
    public ArrayList rows;
    public TextSprite shipyardLabel;
    public TextSprite tonsLabel;
    public TextSprite massLabel;

    public PlanetPanel(int kind) {
        this.kind = kind;
    }

    @Override
    public void onTime(long time) {
        int i;
        switch (this.kind) {
            case 0: {
                // Each row is cast to SpriteNode, so every sprite stored by layout must be one.
                for (i = 0; i < this.rows.size(); ++i) {
                    ((SpriteNode) this.rows.get(i)).onTime(time);
                }

                break;
            }
            default: {
                for (i = 0; i < this.rows.size(); ++i) {
                    ((SpriteNode) this.rows.get(i)).onTime(time);
                }

                break;
            }
        }
    }

    public float layout(float x, float ys, float lineHeight, float fontSize, float padding, int color) {
        GameContext context = GameController.resources;
        float scale = context.missions.scaleX;
        this.rows = new ArrayList();
        // The wrap width for every row is twice fontSize less twice padding, e.g. fontSize 200 and
        // padding 10 give 380.
        float width = (fontSize * 2f) - (padding * 2f);
        TextLabel label = GameUtil.createLabel(x, ys, width, context.activity.getString(R.string.ui_planet_overview_description), -1);
        // The panel keeps the created sprite, not the TextLabel, and later moves or retexts it.
        this.descLabel = label.getOrCreateCache(5);
        this.descLabel.visible = false;
        this.rows.add(this.descLabel);
        label = GameUtil.createLabel(x, ys - lineHeight, width, context.activity.getString(R.string.ui_planet_shipyard_description), color);
        this.shipyardLabel = label.getOrCreateCache(5);
        this.shipyardLabel.visible = false;
        this.rows.add(this.shipyardLabel);
        // Worked example: ys 1000, lineHeight 40 and a wrapped shipyard height of 120 put the mass
        // row at 1000 - 40 - (80 + 120) = 760 and the tons row at 720, and layout returns 640.
        float ys2 = lineHeight * 2f;
        // the mass rows go below the wrapped shipyard description
        ys = ys - lineHeight - (ys2 + label.measureWrappedHeight(label.text, context.gameState.width, label.scaleY, label.lineHeight));
        label = GameUtil.createLabel(x, ys, width, context.activity.getString(R.string.ui_planet_shipyard_mass), -1);
        this.massLabel = label.getOrCreateCache(5);
        this.massLabel.visible = false;
        this.rows.add(this.massLabel);
        // Starts empty; setTarget writes the tonnage later.
        label = GameUtil.createLabel(x, ys - lineHeight, width, "", color);
        this.tonsLabel = label.getOrCreateCache(5);
        this.tonsLabel.visible = false;
        this.rows.add(this.tonsLabel);
        // Leaves a two-line gap below the tons row so a caller can stack the next block at the
        // returned y.
        return ys - lineHeight - ys2;
    }

    @Override
    public float getFloatValue(String value) {
        int kind = this.kind;
        GameContext context = GameController.resources;
        switch (kind) {
            case 0: {
                TextLabel label = (TextLabel) this.shipyardLabel.params;
                // The shift is the old wrapped height minus the new one, and the old height is
                // measured before setText replaces the text. Going from 120 to 80 gives 40; adding
                // that to positionY moves the mass rows up by 40, because rows stack by decreasing
                // y.
                float shift = label.measureWrappedHeight(label.text, context.gameState.width, label.scaleY, label.lineHeight) - label.measureWrappedHeight(value, context.gameState.width, label.scaleY, label.lineHeight);
                this.shipyardLabel.setText(value);
                TextSprite sprite = this.massLabel;
                sprite.positionY += shift;
                sprite = this.tonsLabel;
                sprite.positionY += shift;
                // The caller gets the same shift so it can move anything laid out below the panel.
                return shift;
            }
            default: {
                TextLabel label = (TextLabel) this.shipyardLabel.params;
                float shift = label.measureWrappedHeight(label.text, context.gameState.width, label.scaleY, label.lineHeight) - label.measureWrappedHeight(value, context.gameState.width, label.scaleY, label.lineHeight);
                this.shipyardLabel.setText(value);
                TextSprite sprite = this.massLabel;
                sprite.positionY += shift;
                sprite = this.tonsLabel;
                sprite.positionY += shift;
                return shift;
            }
        }
    }

    @Override
    public void setTarget(ShopItem target) {
        int kind = this.kind;
        GameContext context = GameController.resources;
        switch (kind) {
            case 0: {
                // Formats the target's mass into the tons string resource.
                this.tonsLabel.setText(context.activity.getString(R.string.ui_planet_xtons, Integer.valueOf(target.mass)));
                break;
            }
            default: {
                this.tonsLabel.setText(context.activity.getString(R.string.ui_planet_xtons, Integer.valueOf(target.mass)));
                break;
            }
        }
    }

    @Override
    public float getProgress() {
        switch (this.kind) {
            case 0: {
                // Reports the tons row's current y, which includes any shifts applied by
                // getFloatValue.
                return this.tonsLabel.positionY;
            }
            default: {
                return this.tonsLabel.positionY;
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        switch (this.kind) {
            case 0: {
                // Shows or hides all four rows together; layout leaves them hidden.
                this.descLabel.visible = visible;
                this.shipyardLabel.visible = visible;
                this.massLabel.visible = visible;
                this.tonsLabel.visible = visible;
                break;
            }
            default: {
                this.descLabel.visible = visible;
                this.shipyardLabel.visible = visible;
                this.massLabel.visible = visible;
                this.tonsLabel.visible = visible;
                break;
            }
        }
    }
}
