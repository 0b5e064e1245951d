package unnamed;

// Spawns particles
public final class ParticleSpawner {
	public float speedX; // x
	public float speedY; // y
	public float accelX; // rotation
	public float accelY; // halfWidth
	public float scale; // halfHeight
	public int colorIndex; // color
	public int layer; // renderSlot
	public float life; // alpha
	public RingSprite emitter; // target
	public final void emit() {
		// A life of zero emits nothing; life ends up as the particle's rotation.
		if (life == 0.0f) return;
		// Take the next particle from the ring pool
		if (++RingSprite.POOL.cursor >= 128) {
			RingSprite.POOL.cursor = 0;
		}
		ShipStateCopier spawnedRifle = ((ShipStateCopier[]) RingSprite.POOL.items)[RingSprite.POOL.cursor];
		spawnedRifle.target = emitter;
		spawnedRifle.texture = null;
		spawnedRifle.x = speedX;
		spawnedRifle.y = speedY;
		spawnedRifle.rotation = accelX;
		spawnedRifle.halfWidth = accelY;
		spawnedRifle.halfHeight = scale;
		spawnedRifle.alpha = life;
		spawnedRifle.color = colorIndex;
		GameController.resources.gameState.insert(spawnedRifle, layer);
	}
}
