/*
 * A drawable node holding one sprite's position, scale, colour, texture and flags, first copied
 * from a Sprite3. Each frame onTime copies the current values into a pooled DeferredUpdate and
 * inserts it into resources.gameState at the node's layer. setTexture and setTransform set
 * dirtyFlags so that a new texture or transform goes out only with the next queued update.
 */
package unnamed;

public class SpriteNode implements TimeListener
{
	public  final ViewBounds     renderer;
	public  final ScreenSize     renderQueue;
	public  final Sprite3         params;
	public        boolean        enabled;
	public        int            colorLayer;
	public        int            color;
	public        float          positionX;
	public        float          positionY;
	public        float          scale;
	public        float          scaleY;
	public        float          positionZ;
	public        float          alpha;
	public        float          rotation;
	public        boolean        flipped;
	public        Texture        texture;
	public        int            mode;
	public        boolean        visible;
	public        boolean        forceDraw;
	public        SpriteNode     parent;
	public        int            frame;
	public        int            layer;
	public  final float[]        transform;
	public        byte           dirtyFlags;  //bit0=texture, bit1=transform
	public        boolean        visibleLast;
	public final  float[]        matrix = new float[16];
	public  final boolean        clipped;
	public        boolean        alwaysVisible = false;
	
	public SpriteNode(Sprite3 params, int targetLayer)
	{
		forceDraw = false;
		enabled = true;
		dirtyFlags = 0;
		visibleLast = false;
		this.params = params;
		positionX = params.positionX;
		positionY = params.positionY;
		scale = params.scale;
		scaleY = params.scaleY;
		positionZ = params.positionZ;
		rotation = params.rotation;
		colorLayer = params.layer;
		color = params.color;
		layer = targetLayer;
		flipped = params.mirrored;
		alpha = params.alpha;
		mode = params.mode;
		visible = params.visible;
		frame = params.frame;
		texture = params.texture;
		transform = new float[12];
		clipped = params.clipped;
		GameContext resources = GameController.resources;
		this.renderer = resources.assets;
		this.renderQueue = resources.gameState;
	}
	
	@Override
	public void onTime(long now)
	{
		// Nothing is queued while the node is disabled or fully transparent.
		if (!enabled || alpha == 0.0f)
			return;
		boolean onScreen = alwaysVisible ? true : renderer.isVisible(this);
		visibleLast = onScreen;
		if (onScreen || forceDraw)
		{
			ObjectPool objectPool = Sprite3.pool;
			// The pool is a ring of 2048 DeferredUpdate slots: the cursor advances before use and
			// wraps from 2048 to 0, so a slot is reused after 2048 further queued updates from any
			// node.
			objectPool.cursor++;
			
			if (objectPool.cursor >= 2048)
				objectPool.cursor = 0;
			DeferredUpdate deferredUpdate = ((DeferredUpdate[]) objectPool.items)[objectPool.cursor];
			deferredUpdate.bind(params);
			copyTo(deferredUpdate);
			// A node queued only because of forceDraw gets active false, since visibleLast holds
			// the result of the visibility test.
			deferredUpdate.active = visibleLast;
			// Clearing dirtyFlags after the copy means a texture or transform change is handed on
			// once, not every frame.
			dirtyFlags = 0;
			renderQueue.insert(deferredUpdate, layer);
		}
	}
	
	public final void setTexture(Texture texture)
	{
		if (this.texture != texture)
		{
			this.texture = texture;
			dirtyFlags = (byte) (1 | dirtyFlags);
		}
	}
	
	public final void setTransform(float[] values)
	{
		// values needs at least 12 entries; they are copied into the node's own array.
		for (int i = 0; i < 12; i++)
		{
			transform[i] = values[i];
		}
		dirtyFlags = (byte) (2 | dirtyFlags);
	}
	
	public final void copyTo(DeferredUpdate update)
	{
		update.positionX = positionX;
		update.positionY = positionY;
		update.scale = scale;
		update.scaleY = scaleY;
		update.positionZ = positionZ;
		update.rotation = rotation;
		update.layer = colorLayer;
		update.color = color;
		update.flipped = flipped;
		update.mode = mode;
		update.visible = visible;
		update.alpha = alpha;
		update.frame = frame;
		if ((dirtyFlags & 1) == 1)
			update.pendingEffect = texture;
		if ((dirtyFlags & 2) == 2)
			update.pendingValues = transform;
	}
}
