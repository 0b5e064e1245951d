/*
 * Plays one animated sprite effect for a limited lifetime. Each onTime call advances its
 * FrameAnimation and can optionally grow or shrink the sprite, follow a node or drift by a
 * velocity, flicker its brightness, and fade its alpha in or out after a delay. The sentinel
 * values heatRate -99 and alpha rates -1 mean that effect is off. reset restores these sentinels,
 * so one object can be reused with a new texture and frame layout. Once lifetime is used up,
 * onTime sets enabled to true, and update stops passing time to the body.
 */
package unnamed;

public class TimedEmitter extends TimedEntity {
    public float alphaFallRate;
    public float alphaRiseRate;
    public int cycleTimer;
    public int currentSize;
    public boolean done;
    public int delayTimer;
    public final FrameAnimation emitter;
    public SpriteNode followTarget;
    public float heatRate;
    public long lifetime;
    public int maxSize;
    public float velocityX;
    public float velocityY;

    public TimedEmitter(Texture texture, int slot) {
        this.done = false;
        this.heatRate = -99.0f;
        this.alphaFallRate = -1.0f;
        this.alphaRiseRate = -1.0f;
        this.delayTimer = 0;
        // -1 leaves flicker off; any positive value starts the countdown to the first brightness
        // change.
        this.cycleTimer = -1;
        this.currentSize = 255;
        this.maxSize = 255;
        this.followTarget = null;
        this.lifetime = 500;
        Sprite3 sprite = new Sprite3();
        // The sprite starts far off screen until its owner positions it.
        sprite.positionX = -999999.0f;
        sprite.positionY = -999999.0f;
        sprite.scale = 32.0f;
        sprite.scaleY = 32.0f;
        sprite.rotation = 0.0f;
        sprite.mirrored = false;
        sprite.layer = 3;
        sprite.positionZ = 1000.0f;
        sprite.visible = true;
        sprite.setTexture(texture);
        SpriteNode node = this.body = sprite.getChild(slot);
        this.emitter = new FrameAnimation(node, texture, 512, 64, 0, 0, 6, 500, false, 0);
    }

    @Override
    public void onTime(long elapsed) {
        long remaining = this.lifetime;
        if (remaining > 0) {
            // The frame that takes lifetime to 0 or below still runs in full; the next call only
            // sets enabled.
            this.lifetime = remaining - elapsed;
            FrameAnimation frameAnimation = this.emitter;
            frameAnimation.onTime(elapsed);
            float heat = this.heatRate;
            GameContext gameContext = GameController.resources;
            if (heat != -99.0f) {
                SpriteNode spriteNode = this.body;
                float scale = spriteNode.scale;
                // Scale changes by heatRate times 60 times frameTime per frame, clamped at 0, and
                // scaleY copies it. For heatRate 0.5 and frameTime 0.016, that is 0.48 per frame.
                float grown = scale + (((heat * 60.0f) * gameContext.clock.frameTime) / 1.0f);
                spriteNode.scale = grown;
                if (grown < 0.0f) {
                    spriteNode.scale = 0.0f;
                }
                spriteNode.scaleY = spriteNode.scale;
            }
            boolean finished = frameAnimation.paused;
            SpriteNode target = this.followTarget;
            SpriteNode node = this.body;
            // A follow target overrides the velocity drift.
            if (target != null) {
                node.positionX = target.positionX;
                node.positionY = target.positionY;
            } else {
                node.positionX += this.velocityX;
                node.positionY += this.velocityY;
            }
            int cycle = this.cycleTimer;
            // When the timer runs out, the gray level is set from currentSize, and the sizes
            // alternate. From 255 and 255, currentSize becomes 195. The next tick lowers maxSize
            // to 230 and sets currentSize to 230. The tick after sets currentSize to 170. maxSize
            // never goes below 80.
            if (cycle > 0 && (this.cycleTimer = (int) (cycle - elapsed)) <= 0) {
                node.color = GameUtil.packRgb(this.currentSize, this.currentSize, this.currentSize);
                if (this.currentSize == this.maxSize) {
                    this.currentSize = Math.max(this.maxSize - 60, 40);
                } else {
                    int reduced = this.maxSize - 25;
                    this.maxSize = reduced;
                    this.currentSize = Math.max(80, reduced);
                }
                if (this.maxSize <= 80) {
                    this.maxSize = 80;
                }
                // The timer restarts at 0 to 499 ms. A draw of 0 fails the positive check above,
                // and that ends the flicker.
                this.cycleTimer = GameUtil.random.nextInt(500);
            }
            int delay = this.delayTimer;
            if (delay > 0) {
                // The delay holds back both fades until it reaches 0 or below.
                this.delayTimer = (int) (delay - elapsed);
            }
            float riseRate = this.alphaRiseRate;
            if (riseRate > 0.0f && this.delayTimer <= 0) {
                SpriteNode fadeNode = this.body;
                float alpha = fadeNode.alpha;
                if (alpha < 1.0f) {
                    // The fade-in turns itself off by setting the rate back to -1 once alpha
                    // reaches 1.
                    float raised = alpha + (((riseRate * 60.0f) * gameContext.clock.frameTime) / 1.0f);
                    fadeNode.alpha = raised;
                    if (raised >= 1.0f) {
                        fadeNode.alpha = 1.0f;
                        this.alphaRiseRate = -1.0f;
                    }
                } else {
                    this.alphaRiseRate = -1.0f;
                }
            }
            float fallRate = this.alphaFallRate;
            if (fallRate > 0.0f && this.delayTimer <= 0) {
                SpriteNode fadeNode = this.body;
                float alpha = fadeNode.alpha;
                if (alpha > 0.0f) {
                    // The fade-out keeps running; alpha can dip below 0 for one frame before the
                    // next call sets it to 0.
                    fadeNode.alpha = alpha - ((fallRate * 60.0f) * gameContext.clock.frameTime);
                    return;
                } else {
                    fadeNode.alpha = 0.0f;
                    return;
                }
            }
            return;
        }
        // The lifetime is used up.
        this.enabled = true;
    }

    @Override
    public final void update(long elapsed) {
        // The body is animated only while lifetime remains.
        if (this.lifetime > 0) {
            SpriteNode spriteNode = this.body;
            if (spriteNode != null) {
                spriteNode.onTime(elapsed);
            }
        }
    }

    public final void reset(Texture texture, int sheetWidth, int frameHeight, int offsetX, int offsetY, int frameCount, float scale, float angle, long frameTime, long lifetime, int layer) {
        // Only the movement, scale and fade settings and the animation are reset. cycleTimer,
        // currentSize, maxSize and done keep their previous values.
        this.enabled = false;
        this.heatRate = -99.0f;
        this.alphaFallRate = -1.0f;
        this.alphaRiseRate = -1.0f;
        this.delayTimer = 0;
        this.velocityX = 0.0f;
        this.velocityY = 0.0f;
        this.lifetime = lifetime;
        this.followTarget = null;
        this.body.flipped = false;
        this.body.positionZ = 1000.0f;
        this.body.colorLayer = 3;
        this.body.alpha = 1.0f;
        this.body.layer = layer;
        SpriteNode spriteNode = this.body;
        spriteNode.scale = scale;
        spriteNode.scaleY = scale;
        spriteNode.rotation = angle;
        FrameAnimation frameAnimation = this.emitter;
        if (frameAnimation != null) {
            frameAnimation.texture = texture;
            frameAnimation.frameDuration = frameTime;
            frameAnimation.paused = false;
            frameAnimation.frame = 0;
            frameAnimation.atlasSize = sheetWidth;
            frameAnimation.tileSize = frameHeight;
            frameAnimation.offsetX = offsetX;
            frameAnimation.offsetY = offsetY;
            frameAnimation.frameCount = frameCount;
            // The animation restarts at frame 0 with the new texture, frame layout and frame
            // duration.
            frameAnimation.reset();
        }
    }
}
