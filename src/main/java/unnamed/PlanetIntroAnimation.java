/*
 * Plays a faction intro: a full-screen black banner, a faction title that slides in from the left,
 * and a centred row of planet icons, after which the title and icons slide off to the right. The
 * constructor lays everything out, and onTime drives a four-step state machine in phase: slide in,
 * hold for the timer, slide out, finished. isActive reports true only in the finished phase, and
 * after that onTime does nothing.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class PlanetIntroAnimation implements Activatable {
    public int phase;
    public final SpriteNode banner;
    public final SpriteNode title;
    public final SpriteNode[] iconSprites;
    public final int iconCount;
    public int timer;

    @Override
    public final boolean isActive() {
        return this.phase == 3;
    }


    public PlanetIntroAnimation( int side,  int iconCount) {
        this.phase = 0;
        // Hold time for phase 1, reduced by each onTime delta.
        this.timer = 1700;
        this.iconCount = iconCount;

        final float screenCenterX = GameController.resources.gameState.width / 2.0f;
        final float screenCenterY = GameController.resources.gameState.height / 2.0f;
        final float scale = GameController.resources.missions.scaleX * 1.0f;

        {
            final Sprite3 sprite = new Sprite3(false, screenCenterX, screenCenterY, screenCenterX, screenCenterY, 4800.0f, 1, 0.8f, true, true);
            this.banner = UiHelpers.bindSpriteTexture(GameController.resources.ui, R.drawable.black, sprite, 3);
        }

        {
            final SlotCache loader = GameController.resources.ui;
            final Texture texture;
            Texture texture2;
            // Side 3 picks the ta banner, 4 the osc banner, and any other value the fer banner.
            if (side != 3) {
                if (side != 4) {
                    texture2 = loader.findSlot(R.drawable.faction_banner_fer);
                } else {
                    texture2 = loader.findSlot(R.drawable.faction_banner_osc);
                }
            } else {
                texture2 = loader.findSlot(R.drawable.faction_banner_ta);
            }
            texture = texture2;
            // The title starts at x = -1200, off the left edge, and slides in from there.
            final Sprite3 sprite2 = new Sprite3(false, -1200.0f, screenCenterY, scale, scale, 4810.0f, 1, 1.0f, true, true);
            sprite2.setTexture(texture);
            this.title = sprite2.getChild(3);
        }
        this.iconSprites = new SpriteNode[iconCount];
        final float iconSize = scale * 0.1f;
        // Icons are spaced two icon sizes apart and centred: with 3 icons mid is 1, so they sit at
        // centre -2s, centre and centre +2s; with 4 the start shifts by s, giving -3s, -s, +s and
        // +3s.
        float initX = (float) screenCenterX;
        if (iconCount % 2 == 0) {
            initX += iconSize * 1.0f;
        }
        final int mid = iconCount / 2;
        float cursorX = initX - 2.0f * iconSize * (float) mid;
        for (int i = 0; i < iconCount; ++i) {
            final Sprite3 iconSprite = new Sprite3(false, cursorX, screenCenterY - scale * 0.33f, iconSize, iconSize, 4820.0f, 1, 1.0f, true, true);
            iconSprite.setTexture(GameController.resources.ui.findSlot(R.drawable.ui_planet_icons));
            final float[] texCoords = new float[12];
            GameUtil.fillTileUvsRows(14, 256, 64, texCoords);
            iconSprite.setTexCoords(texCoords);
            this.iconSprites[i] = iconSprite.getChild(2);
            // Hidden until phase 1 begins.
            this.iconSprites[i].enabled = false;
            cursorX += 2.0f * iconSize;
        }
    }

    @Override
    public final void onTime(final long n) {
        if (this.phase == 3) {
            return;
        }
        final SpriteNode title = this.title;
        title.onTime(n);
        this.banner.onTime(n);
        final SpriteNode[] iconSprites = this.iconSprites;
        for (int i = 0; i < iconSprites.length; ++i) {
            iconSprites[i].onTime(n);
        }

        final float midScreen = GameController.resources.gameState.width / 2.0f;
        if (this.phase == 0) {
            // Closes 7% of the remaining gap each tick, e.g. from -1200 with a centre of 640 a gap
            // of 1840 becomes 1711.2; below 0.25 it snaps to the centre.
            float delta = (midScreen - title.positionX) * 0.93f;
            if (delta < 0.25) {
                this.phase = 1;
                delta = 0.0f;
            }
            title.positionX = midScreen - delta;
        } else if (this.phase == 1) {
            for (int i = 0; i < this.iconCount; ++i) {
                iconSprites[i].enabled = true;
            }
            this.timer = (int) (this.timer - n);
            if (this.timer < 0) {
                this.phase = 2;
                // Nudging everything 1 unit right gives phase 2 a nonzero gap, since a gap of 0
                // times 1.07 would never grow.
                ++title.positionX;
                for (int i = 0; i < this.iconCount; ++i) {
                    this.iconSprites[i].positionX += 1.0f;
                }
            }
        } else {
            // The computed distance moves faster, leaves the screen
            final float previousX = title.positionX;
            float delta = (previousX - midScreen) * 1.07f;
            // The gap grows 7% per tick, and the icons move by the title's step so the row keeps
            // its offset from the title.
            if (delta > 1600.0f) {
                this.phase = 3;
                delta = 0.0f;
            }
            title.positionX = midScreen + delta;
            for (int i = 0; i < this.iconCount; ++i) {
                final SpriteNode sprite = iconSprites[i];
                sprite.positionX += title.positionX - previousX;
            }
        }
    }
}
