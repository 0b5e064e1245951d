package unnamed;

// Spawns particles
public final class ParticleSpawner {
	public float speedX; // offsetX
	public float speedY; // offsetY
	public float accelX; // speedX
	public float accelY; // speedY
	public float scale; // radius
	public int colorIndex; // slot
	public int layer; // renderSlot
	public float life; //rotation
	public RingSprite emitter; //sprite
	public final void emit() {
		// A life of zero emits nothing; life ends up as the particle's rotation.
		if (life == 0.0f) return;
		// Take the next particle from the ring pool
		if (++RingSprite.POOL.cursor >= 128) {
			RingSprite.POOL.cursor = 0;
		}
		ShipStateCopier spawnedRifle = ((ShipStateCopier[]) RingSprite.POOL.items)[RingSprite.POOL.cursor];
		spawnedRifle.sprite = emitter;
		spawnedRifle.texture = null;
		spawnedRifle.offsetX = speedX;
		spawnedRifle.offsetY = speedY;
		spawnedRifle.speedX = accelX;
		spawnedRifle.speedY = accelY;
		spawnedRifle.radius = scale;
		spawnedRifle.rotation = life;
		spawnedRifle.slot = colorIndex;
		GameController.resources.gameState.insert(spawnedRifle, layer);
	}
}
