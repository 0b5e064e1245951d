package unnamed;

/**
 * An asteroid drifting through the system: it fades in over lifetime ms, drifts and spins, and
 * breaks up once shots have worn its health down.
 */
public final class Debris2 extends TimedEntity {
    public GalacticGameScene owner;
    public int lifetime;
    public int age;
    public float speedX;
    public float speedY;
    public float rotation;
    public float scale;
    public float alpha;
    // spin in degrees per second
    public float angle;
    public float radius = 16.0f;
    public int health = 100;
    public int playerHits;

    @Override
    public final void onTime(long elapsedMs) {
        SpriteNode body = this.body;
        float seconds = elapsedMs / 1000.0f;
        body.positionX += this.speedX * seconds;
        body.positionY += this.speedY * seconds;
        body.rotation += this.angle * seconds;
        if (this.age < this.lifetime) {
            this.age += elapsedMs;
            this.alpha = Math.min(1.0f, (float) this.age / (float) this.lifetime);
            body.alpha = this.alpha;
        }
    }

    @Override
    public final void update(long elapsedMs) {
        if (this.health <= 0) {
            // broken up: it leaves the scene and the hit list
            this.owner.particleSystem.shipList.remove(this);
            this.enabled = true;
            return;
        }
        this.body.onTime(elapsedMs);
    }
}
