/*
 * A touch control drawn as one sprite, with a rectangular hit area centred on it. In tap mode
 * (dragging false), onTouch marks it active when a touch lands inside, and isActive reports and
 * clears that state once. In drag mode, tryGrab claims a touch inside the area and remembers its
 * pointer, and onTouch resets the control when the event's pointer index matches that pointer.
 * Active and idle states are shown through the sprite's alpha.
 */
package unnamed;

import android.view.MotionEvent;

public class TouchSlider implements TimeListener {
    public boolean enabled = true;

    /**
     * -1 means no pointer is held.
     */
    public int pointerId = -1;

    public boolean dragging = false;

    public boolean active = false;

    public float defaultValue = 0.6f;

    public float activeValue = 1f;

    public SpriteNode sprite;

    /**
     * Half-extents of the hit area, set to the sprite's width and height by createSprite: x 100
     * with width 40 accepts touches strictly between 60 and 140.
     */
    public float offsetX = 0f;

    public float offsetY = 0f;

    @Override
    public final void onTime(long ms) {
        if (!this.enabled) {
            return;
        }

        this.sprite.onTime(ms);
    }

    public final synchronized void reset() {
        this.sprite.alpha = this.defaultValue;
        this.active = false;
        this.pointerId = -1;
    }

    public boolean tryGrab(float xZoom, float yZoom, int index, MotionEvent event) {
        if (!this.enabled || !this.dragging) {
            return false;
        }

        if (event.getX(index) * xZoom > this.sprite.positionX - Math.abs(this.offsetX)
                && event.getX(index) * xZoom < this.sprite.positionX + Math.abs(this.offsetX)) {
            // The vertical position comes from a UiHelpers helper rather than the inline flip used
            // in onTouch.
            final float e_touchYOffset = UiHelpers.touchYOffset(yZoom, GameController.resources.gameState.height, index, event);
            if (e_touchYOffset > this.sprite.positionY - Math.abs(this.offsetY)
                    && e_touchYOffset < this.sprite.positionY + Math.abs(this.offsetY)) {
                this.sprite.alpha = this.activeValue;
                this.active = true;
                this.pointerId = event.getPointerId(index);
                return true;
            }
        }
        return false;
    }

    public synchronized boolean onTouch(float xZoom, float yZoom, int index, MotionEvent event) {
        if (!this.enabled) {
            return false;
        }

        if (!this.dragging) {
            if (event.getX(index) * xZoom > this.sprite.positionX - Math.abs(this.offsetX)
                    && event.getX(index) * xZoom < this.sprite.positionX + Math.abs(this.offsetX)) {
                // The touch y is scaled by yZoom and subtracted from the game height to give the
                // value tested against the sprite's y range.
                final float e_touchYOffset = GameController.resources.gameState.height - event.getY(index) * yZoom;
                if (e_touchYOffset > this.sprite.positionY - Math.abs(this.offsetY)
                        && e_touchYOffset < this.sprite.positionY + Math.abs(this.offsetY)) {
                    this.sprite.alpha = this.activeValue;
                    this.active = true;
                    return true;
                }
            }
        } else {
            // on release
            if (index == event.findPointerIndex(this.pointerId)) {
                reset();
                return true;
            }
        }
        return false;
    }

    public final void setup(final Texture texture, final float[] texCoords, final float x, final float y, final float width, final float height) {
        createSprite(texture, texCoords, x, y, width, height, 8);
    }

    public final void createSprite(final Texture texture, final float[] texCoords, final float x, final float y, final float width, final float height, final int childIndex) {
        final Sprite3 sprite = new Sprite3();
        sprite.mirrored = true;
        sprite.positionX = x;
        sprite.positionY = y;
        sprite.scale = width;
        sprite.scaleY = height;
        sprite.positionZ = 4000;
        sprite.layer = 2;
        sprite.alpha = this.defaultValue;
        sprite.visible = true;
        sprite.cameraSpace = true;
        sprite.setTexture(texture);

        if (texCoords != null) {
            sprite.setTexCoords(texCoords);
        }

        // The node kept is the child at childIndex of the new sprite, not the sprite itself; setup
        // passes 8.
        this.sprite = sprite.getChild(childIndex);

        this.offsetX = width;
        this.offsetY = height;
    }

    public final synchronized boolean isActive() {
        final boolean flag = this.active;

        // In tap mode, reading the state also resets it, so one touch reports true only once.
        if (!this.dragging && flag) {
            reset();
        }
        return flag;
    }
}
