package unnamed;

/**
 * An object that manages the animation of a SpriteNode by updating its transform every "frame timer" miliseconds.
 */
public final class FrameAnimation implements TimeListener {
	/** Reference to the sprite node to update. */
	public final SpriteNode sprite;
	/** Total count of frames in the animation. */
	public int frameCount;
	public int frame = 0;
	public boolean paused = false;
	/** The texture where the UVs are found. */
	public Texture texture;
	/** Time elapsed since the start of the last frame. */
	public long elapsed;
	/** Time in miliseconds between each frame. */
	public long frameDuration;
	/** Whether to keep playing after the last frame. */
	public boolean loop;
	/** Frame index to return to after the last frame. */
	public int loopFrame;
	
	/** Frame after which the frame duration gets multiplied by speedMultiplier. Indicate -1 to not use this feature. */
	public int maxFrames = -1;
	/** The amount to multiply the duration by after maxFrames. */
	public float speedMultiplier = -1;
	/** Parameters for the texture. */
	public int atlasSize, tileSize, offsetX, offsetY;
	/** Buffer reused for the UV updating. */
	public final float[] uvBuffer = new float[12];

	/**
	 * Constructor for spritesheets that uses tileSize as the size for every tile to build the UV data.
	 * @param atlasSize Total size of the spritesheet texture.
	 * @param tileSize Size in pixels of every frame in the spritesheet.
	 * @param offsetX Offset added to the V coordinate of every tile.
	 * @param offsetY Offset added to the U coordinate of every tile.
	 * @param frames Total frames in the spritesheet.
	 * @param duration Time between frames.
	 * @param resetWhenDone True to keep playing after the last frame.
	 * @param loopFrame The index of the frame to go after the last frame.
	 */
	public FrameAnimation(SpriteNode sprite, Texture texture, int atlasSize, int tileSize, int offsetX, int offsetY, int frames, long duration, boolean resetWhenDone, int loopFrame) {
		this.sprite = sprite;
		this.texture = texture;
		
		frameDuration = duration;
		loop = resetWhenDone;
		this.loopFrame = loopFrame;
		
		this.atlasSize = atlasSize; this.tileSize = tileSize; this.offsetX = offsetX; this.offsetY = offsetY;
		frameCount = frames;

		// reset applies the texture and the frame 0 UVs right away, so the sprite is correct
		// before the first tick.
		reset();
	}

	@Override
	public final void onTime(long delta)
	{
		if(paused) { return; }

		elapsed += delta;

		// Advances the elapsed time and if it's past the timer, advances a frame and updates the UVs.
		if(elapsed >= frameDuration) {
			// Subtracting keeps the leftover time, but at most one frame advances per call, even
			// when delta spans several durations.
			elapsed -= frameDuration;
			float tileUvs[] = computeUvs(frame++);
			sprite.setTransform(tileUvs);

			// Feature that allows to change animation speed.
			if(maxFrames != -1 && frame > maxFrames)
				frameDuration *= speedMultiplier;
			
			// If the end has been reached, goes to the loop frame.
			if(frame >= frameCount) {
				// If not looping, stops.
				if(!loop)
					paused = true;
				// A non-looping animation still jumps to loopFrame, but stays paused there.
				frame = loopFrame;
			}
		}
	}
	
	public final float[] computeUvs(int frame)
	{
		// tileSize must be positive and at most atlasSize, or this divides by zero. For example, a
		// 512 atlas with 64 tiles has 8 per row, so frame 10 is column 2, row 1.
		int tilesPerRow = atlasSize / tileSize;
		int tileIndexX = frame % tilesPerRow;
		int tileIndexY = frame / tilesPerRow;

		// Continuing the example with zero offsets: x1 = 128/512 = 0.25, y1 = 0.125, x2 = 0.375,
		// y2 = 0.25.
		float x1 = (float) (tileIndexX * tileSize + offsetY) / atlasSize;
		float y1 = (float) (tileIndexY * tileSize + offsetX) / atlasSize;
		float x2 = x1 + (float) tileSize / atlasSize;
		float y2 = y1 + (float) tileSize / atlasSize;

		// The shared buffer is returned and overwritten by the next call, so callers must not keep
		// it.
		float[] uvs = uvBuffer;
		// Two triangles: (x1,y1),(x1,y2),(x2,y2) and (x1,y1),(x2,y2),(x2,y1).
		uvs[0] = x1; uvs[1] = y1;
		uvs[2] = x1; uvs[3] = y2;
		uvs[4] = x2; uvs[5] = y2;
		uvs[6] = x1; uvs[7] = y1;
		uvs[8] = x2; uvs[9] = y2;
		uvs[10] = x2; uvs[11] = y1;

		return uvs;
	}
	
	public final void setFrame(int frame)
	{
		this.frame = frame;
		// Clearing elapsed gives the chosen frame a full duration.
		elapsed = 0;
		sprite.setTransform(computeUvs(frame));
	}
	
	public final void reset()
	{
		frame = 0;
		paused = false;
		elapsed = 0;
		sprite.setTexture(texture);
		sprite.setTransform(computeUvs(frame));
	}
}
