/*
 * Moves, spins and fades debris sprites. spawnDebris wraps a textured Sprite3 in a ParticleState
 * and appends it to the shared debris list, and onTime walks that list on each tick. On each tick
 * every enabled particle moves and rotates, its lifetime counts down, and once the lifetime has
 * run out its alpha drops until the sprite is disabled. Disabled particles stay in the list and
 * are skipped. debris is never created here, so it must be set before either method runs.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;

public final class DebrisSystem implements TimeListener {
    public ArrayList debris;

    @Override
    public final void onTime(long timeElapsed) {
        int i = 0;
        for (ArrayList particles = this.debris; i < particles.size(); ++i) {
            ParticleState d = (ParticleState) particles.get(i);
            if (d.sprite.enabled) {
                // Each tick adds the stored per-tick deltas times clock.timeScale, so a timeScale
                // of 0 freezes motion while the lifetime still counts down.
                d.sprite.rotation += d.speed * GameController.resources.clock.timeScale;
                d.sprite.positionY += d.posY * GameController.resources.clock.timeScale;
                d.sprite.positionX += d.posX * GameController.resources.clock.timeScale;
                d.sprite.onTime(timeElapsed);
                // frames counts down in the same units as timeElapsed. spawnDebris starts it at
                // 60000, so fading begins only after the elapsed times add up past that.
                d.frames -= timeElapsed;

                // Once the lifetime has run out the particle fades until it is disabled
                if (d.frames < 0) {
                    // At 0.005 per tick, a sprite at alpha 1.0 needs 198 ticks to reach 0.01 and
                    // be disabled; this step is not scaled by timeScale.
                    d.sprite.alpha -= 0.005f;
                    if (d.sprite.alpha <= 0.01) {
                        d.sprite.alpha = 0;
                        d.sprite.enabled = false;
                    }
                }
            }
        }
    }

    /**
     * Depth is 2300 to 2349. atlasIndex 0 picks the first atlas and any other value picks the
     * second.
     */
    public final void spawnDebris(float[] uvs, float x, float y, float speed, float width, float height, float rotation, float scale, int atlasIndex) {
        ParticleState debrisParticle = new ParticleState();
        Sprite3 debrisSprite = new Sprite3();
        debrisSprite.visible = false;
        debrisSprite.mirrored = true;
        debrisSprite.scale = width;
        debrisSprite.scaleY = height;
        debrisSprite.scale = scale;
        debrisSprite.scaleY = scale;
        debrisSprite.rotation = rotation;
        debrisSprite.mirrored = false;
        debrisSprite.layer = 1;
        debrisSprite.positionZ = GameUtil.random.nextInt(50) + 2300;
        debrisSprite.visible = true;
        debrisSprite.setTexture(GameController.resources.ui.findSlot(atlasIndex == 0 ? R.drawable.ship_debris_atlas_1 : R.drawable.ship_debris_atlas_2));
        debrisSprite.setTexCoords(uvs);

        // The particle keeps the sprite returned by getChild(13), not debrisSprite itself, and
        // that returned sprite is the one onTime moves and fades.
        debrisParticle.sprite = debrisSprite.getChild(13);
        debrisParticle.posY = x;
        debrisParticle.posX = y;
        debrisParticle.speed = speed;
        debrisParticle.frames = 60000;
        this.debris.add(debrisParticle);
    }
}
