/*
 * Runs a repeating area hazard as a four-state machine driven by onTime. State 0 places the storm
 * near a random ship, and state 1 counts down 6000 while a red marker grows. State 2 spawns storm
 * emitters and damages nearby ships for 2000, and state 3 waits a random pause before returning to
 * 0. timer holds what remains of the current state and drops by startTime each tick. update only
 * ticks the two sprites.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class IonStormSpawner extends TimedEntity {
    public final SpriteNode warningSprite;
    public final GalacticGameScene world;
    public int state;
    public int timer;
    /**
     * Makes sure the second pair of emitters in state 2 is added only once per storm; it is
     * cleared on entering state 2.
     */
    public boolean warningShown;
    public boolean redVariant;

    @Override // unnamed.UpdatableEntity
    public final void onTime(long startTime) {
        int deltaTime;
        EntityManager entityManager = this.world.objectManager;
        boolean red = this.redVariant;
        switch (this.state) {
            case 0:
                int size = entityManager.ships.size();
                // With no ships the state stays 0, and placement is tried again on the next tick.
                if (size > 0) {
                    ShipEntity anchor = (ShipEntity) entityManager.ships.get(GameUtil.random.nextInt(size));
                    // Offsets of nextInt(1800) - 900 put the storm between -900 and 899 units from
                    // the chosen ship on each axis.
                    this.body.positionX = anchor.body.positionX + (GameUtil.random.nextInt(1800) - 900);
                    this.body.positionY = anchor.body.positionY + (GameUtil.random.nextInt(1800) - 900);
                    SpriteNode spriteNode = this.body;
                    spriteNode.alpha = 1.0f;
                    this.warningSprite.positionX = spriteNode.positionX;
                    this.warningSprite.positionY = spriteNode.positionY;
                    this.warningSprite.alpha = 1.0f;
                    this.timer = 6000;
                    this.state = 1;
                    return;
                }
                return;
            case 1:
                GameContext context = GameController.resources;
                // deltaTime here is the timer after this tick's startTime has been subtracted.
                deltaTime = (int) (this.timer - startTime);
                this.timer = deltaTime;
                // Warning marker grows during the countdown
                this.warningSprite.scaleY = this.warningSprite.scale = (int) ((6000.0f - deltaTime) * 200.0f / 6000.0f);
                // On expiry both storm sprites are hidden and two pooled emitters, from the red or
                // the normal atlases, are added at the storm position with random rotations. The
                // damage phase then lasts 2000.
                if (this.timer < 0) {
                    this.state = 2;
                    this.warningShown = false;
                    this.body.alpha = 0.0f;
                    this.warningSprite.alpha = 0.0f;
                    TimedEmitter emitter = ObjectPool.getInstance().next();
                    emitter.reset(context.ui.findSlot(red ? R.drawable.ionstorm_atlas_red : R.drawable.ionstorm_atlas), 1024, 256, 0, 0, 16, 200.0f, GameUtil.random.nextInt(360), 100, 3500, 3);
                    SpriteNode emitterSprite = emitter.body;
                    emitterSprite.flipped = false;
                    emitterSprite.colorLayer = 8;
                    emitterSprite.alpha = 0.75f;
                    emitterSprite.positionX = this.body.positionX;
                    emitterSprite.positionY = this.body.positionY;
                    entityManager.add(emitter);
                    TimedEmitter emitter2 = ObjectPool.getInstance().next();
                    emitter2.reset(context.ui.findSlot(red ? R.drawable.ionstorm_atlas2_red : R.drawable.ionstorm_atlas2), 1024, 256, 0, 0, 16, 256.0f, GameUtil.random.nextInt(360), 100, 3500, 3);
                    SpriteNode emitterSprite2 = emitter2.body;
                    emitterSprite2.flipped = false;
                    emitterSprite2.colorLayer = 8;
                    emitterSprite2.alpha = 1.0f;
                    emitterSprite2.positionX = this.body.positionX;
                    emitterSprite2.positionY = this.body.positionY;
                    entityManager.add(emitter2);
                    this.timer = 2000;
                    return;
                }
                return;
            case 2:
                GameContext context2 = GameController.resources;
                this.timer = (int) (this.timer - startTime);
                // Damage per tick is frameTime × 100, applied to every ship whose hitTest reports
                // an overlap with the radius-200 circle at the storm centre.
                float damage = context2.clock.frameTime * 100.0f;
                for (int i = 0; i < entityManager.ships.size(); i++) {
                    ShipEntity ship = (ShipEntity) entityManager.ships.get(i);
                    if (ship.hitTest(this.body.positionX, this.body.positionY, 200.0f)) {
                        Shield shield = ship.stats;
                        // The last two arguments scatter the hit position by a Gaussian value
                        // scaled to the ship's sprite size on each axis.
                        shield.applyDamage(damage, damage, 999.0f, damage, (float) (GameUtil.random.nextGaussian() * ship.body.scale), (float) (GameUtil.random.nextGaussian() * ship.body.scaleY));
                    }
                }
                // Once the timer is under 1500, which is 500 into the 2000 phase, a second pair of
                // emitters is added at the same spot, once per storm.
                if (this.timer < 1500 && !this.warningShown) {
                    this.warningShown = true;
                    TimedEmitter emitter3 = ObjectPool.getInstance().next();
                    emitter3.reset(context2.ui.findSlot(red ? R.drawable.ionstorm_atlas_red : R.drawable.ionstorm_atlas), 1024, 256, 0, 0, 16, 200.0f, GameUtil.random.nextInt(360), 100, 3500, 3);
                    SpriteNode emitterSprite3 = emitter3.body;
                    emitterSprite3.flipped = false;
                    emitterSprite3.colorLayer = 8;
                    emitterSprite3.alpha = 0.75f;
                    emitterSprite3.positionX = this.body.positionX;
                    emitterSprite3.positionY = this.body.positionY;
                    entityManager.add(emitter3);
                    TimedEmitter emitter4 = ObjectPool.getInstance().next();
                    emitter4.reset(context2.ui.findSlot(red ? R.drawable.ionstorm_atlas2_red : R.drawable.ionstorm_atlas2), 1024, 256, 0, 0, 16, 256.0f, GameUtil.random.nextInt(360), 100, 3500, 3);
                    SpriteNode emitterSprite4 = emitter4.body;
                    emitterSprite4.flipped = false;
                    emitterSprite4.colorLayer = 8;
                    emitterSprite4.alpha = 1.0f;
                    emitterSprite4.positionX = this.body.positionX;
                    emitterSprite4.positionY = this.body.positionY;
                    entityManager.add(emitter4);
                }
                if (this.timer < 0) {
                    // The pause before the next storm lasts 1000 to 3999.
                    this.timer = GameUtil.random.nextInt(3000) + 1000;
                    this.state = 3;
                    return;
                }
                return;
            case 3:
                // While redVariant is set, state 3 never counts down, so the machine stops here.
                if (red) {
                    return;
                }
                deltaTime = (int) (this.timer - startTime);
                this.timer = deltaTime;
                if (deltaTime < 0) {
                    this.state = 0;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds a 200-unit grey body and a 1-unit red marker, both from the white texture. The
     * machine starts in the pause state with 2000 to 5999 left, so the first storm is placed only
     * after that delay.
     */
    public IonStormSpawner(GalacticGameScene world) {
        this.state = 0;
        this.timer = 0;
        this.warningShown = false;
        this.redVariant = false;
        this.world = world;

        Sprite3 bodySprite = new Sprite3(false, 0.0f, 0.0f, 200.0f, 200.0f, 3500.0f, 1, 0.0f, true, false);
        GameContext context = GameController.resources;
        bodySprite.setTexture(context.ui.findSlot(R.drawable.white));
        bodySprite.setTexCoords(new float[]{-1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f});
        bodySprite.mode = 4;
        SpriteNode bodyNode = bodySprite.getChild(14);
        this.body = bodyNode;
        bodyNode.rotation = 0.0f;
        bodyNode.color = GameUtil.packRgb(160, 160, 160);

        // The marker starts at scale 1; state 1 sets its real size while counting down.
        Sprite3 warningSprite = new Sprite3(false, 0.0f, 0.0f, 1.0f, 1.0f, 3500.0f, 1, 0.0f, true, false);
        warningSprite.setTexCoords(new float[]{-1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f});
        warningSprite.setTexture(context.ui.findSlot(R.drawable.white));
        warningSprite.mode = 4;
        SpriteNode warningNode = warningSprite.getChild(14);
        this.warningSprite = warningNode;
        warningNode.rotation = 0.0f;
        warningNode.color = GameUtil.packRgb(255, 0, 0);

        this.timer = GameUtil.random.nextInt(4000) + 2000;
        this.state = 3;
    }

    @Override // unnamed.UpdatableEntity
    public final void update(long startTime) {
        SpriteNode spriteNode = this.body;
        if (spriteNode != null) {
            spriteNode.onTime(startTime);
        }
        SpriteNode spriteNode2 = this.warningSprite;
        if (spriteNode2 != null) {
            spriteNode2.onTime(startTime);
        }
    }
}
