/*
 * Runs each frame for a spinning effect that spawns purple lightning sprites around itself at
 * random intervals. When the player's ship comes within reach, it raises a bonus counter, flashes
 * the ship and fires four diagonal beams from it. It also adds a glow event, posts a message and
 * clears the targets of projectiles tied to this effect. Two countdowns drive it: strikeTimer
 * times the cosmetic bolts, and cooldown throttles the proximity check, which is rechecked sooner
 * when the ship is near. update only advances the body sprite.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

import java.util.ArrayList;
import java.util.Random;

public final class PsychicEffect extends TimedEntity {
    /**
     * Time left until the next bolt. Starting at 0 makes a bolt fire on the first frame.
     */
    public int strikeTimer = 0;
    /**
     * The rotation added per unit of frame time.
     */
    public float fallSpeed;
    public GalacticGameScene game;
    public int cooldown;
    /**
     * The projectiles checked for a link to this effect when the ship makes contact.
     */
    public ArrayList targets;

    @Override
    public final void onTime(long time) {
        GalacticGameScene gameState = this.game;
        SpriteNode body = this.body;

        if (body != null) {
            float oldX = body.positionX;
            GameContext resources = GameController.resources;
            float frameScale = resources.clock.frameTime;
            float drift = 0.0F * frameScale;
            body.positionX = oldX + drift;
            body.positionY = drift + body.positionY;
            float oldRotation = body.rotation;
            // The spin is scaled by frame time, so the rotation rate does not depend on frame
            // rate.
            body.rotation = this.fallSpeed * frameScale + oldRotation;

            int timer = this.strikeTimer;
            if (timer > 0) {
                // Elapsed time is subtracted, and the value can go negative. A bolt then fires on
                // the next frame.
                this.strikeTimer = (int) (timer - time);
            } else {
                // strike a lightning bolt near the effect
                TimedEmitter lightningBolt = ObjectPool.getInstance().next();
                Random random = GameUtil.random;
                // Each offset is in the range -20..19, so bolts land close to the effect.
                int offsetX = random.nextInt(40) - 20;
                int offsetY = random.nextInt(40) - 20;
                lightningBolt.reset(resources.ui.findSlot(R.drawable.lightning_atlas_purple), 256, 64, 0, 0, 13, 28.0F, random.nextInt(360), 40L, 800L, 3);
                SpriteNode boltBody = lightningBolt.body;
                SpriteNode ownBody = this.body;
                boltBody.positionX = ownBody.positionX - offsetX;
                boltBody.positionY = ownBody.positionY - offsetY;
                gameState.objectManager.add(lightningBolt);
                // The next bolt comes 100 to 799 time units later.
                this.strikeTimer = random.nextInt(700) + 100;
            }

            ShipEntity shipEntity = gameState.playerShip;
            // cooldown only counts down while the ship exists and is active. The check runs once
            // it drops below zero.
            if (shipEntity != null && shipEntity.active && (this.cooldown = (int) (this.cooldown - time)) < 0) {
                SpriteNode shipBody = shipEntity.body;
                // Squared distances are compared to avoid a square root. For example, with scale
                // 60, reach is 51 and reach squared is 2601. With dx 30 and dy 40 the sum is 2500,
                // which counts as a hit.
                float reach = shipBody.scale * 0.85F;
                float shipX = shipBody.positionX;
                SpriteNode ownBody = this.body;
                float dx = shipX - ownBody.positionX;
                float shipY = shipBody.positionY;
                float dy = shipY - ownBody.positionY;
                float distanceSquared = dy * dy + dx * dx;

                if (distanceSquared < reach * reach) {
                    gameState.gameState.bonus++;
                    shipEntity.flashTimer = 11000;

                    // The four beams run 2000 units out from the ship in each diagonal direction.
                    LightningBolt beam = new LightningBolt(shipX, shipY, shipX + 2000.0F, shipY + 2000.0F);

                    EntityManager entityManager = gameState.objectManager;
                    gameState.objectManager.add(beam);

                    beam = new LightningBolt(gameState.playerShip.body.positionX, gameState.playerShip.body.positionY, gameState.playerShip.body.positionX - 2000.0F, gameState.playerShip.body.positionY + 2000.0F);
                    entityManager.add(beam);
                    beam = new LightningBolt(gameState.playerShip.body.positionX, gameState.playerShip.body.positionY, gameState.playerShip.body.positionX - 2000.0F, gameState.playerShip.body.positionY - 2000.0F);
                    entityManager.add(beam);
                    beam = new LightningBolt(gameState.playerShip.body.positionX, gameState.playerShip.body.positionY, gameState.playerShip.body.positionX + 2000.0F, gameState.playerShip.body.positionY - 2000.0F);
                    entityManager.add(beam);

                    float glowX = gameState.playerShip.body.positionX;
                    Sprite3 sprite = new Sprite3(false, glowX, glowX, 64.0F, 64.0F, 3500.0F, 3, 0.0F, true, false);
                    SpriteNode glow = UiHelpers.bindSpriteTexture(resources.ui, R.drawable.purpleglow, sprite, 7);
                    gameState.interdictions.add(new TimedEvent(this, glow));

                    ArrayList arrayList = this.targets;

                    // The power panel phase follows the new bonus count.
                    gameState.timers.powerPanel.setPhase(gameState.gameState.bonus);
                    MessageTicker messages = gameState.timers.messages;
                    String string = resources.activity.getString(R.string.ui_psychic_increase);
                    messages.pushMessage(0, string);

                    // release the projectiles held by this effect
                    for (int i = 0; i < arrayList.size(); i++) {
                        PsyBallProjectile psyBallProjectile = (PsyBallProjectile) arrayList.get(i);
                        // The list holds the psyball quests that spawned this effect. A quest whose
                        // ball is reached loses its target (targetId -1, so tryStart never spawns it
                        // again); it then completes on landing at its trigger planet.
                        if (this == psyBallProjectile.body && psyBallProjectile.targetId != -1) {
                            psyBallProjectile.targetId = -1;
                        }
                    }
                    // The method returns here, so no cooldown is set after a hit.
                    this.enabled = true;
                    return;
                }

                // 250000 is 500 squared, so within 500 units the check repeats after 100. Farther
                // away it waits 250 to 499.
                if (distanceSquared < 250000.0F) {
                    this.cooldown = 100;
                    return;
                }
                this.cooldown = GameUtil.random.nextInt(250) + 250;
            }
        }
    }

    @Override
    public final void update(long time) {
        if (this.body != null) this.body.onTime(time);
    }
}
