package unnamed;

public class DeferredUpdate extends DrawLink {

	public float startX;
	public float startY;

	public float endX;
	public float endY;

	public float scale;
	public float rotation;
	public int layer;
	public boolean flipped;
	public int mode;
	public boolean visible;
	public float alpha;
	public int frame;

	public TextStyle pendingEffect = null;
	public float[] pendingValues = null;

	public DeferredUpdate() {

		super(0);
	}

	/**
	 * node must be a Sprite. Pending texture and coordinates apply once and are then cleared, so
	 * later calls reapply only the plain fields.
	 */
	@Override
	public void apply() {

		Sprite3 obj = (Sprite3)this.node;

		obj.startX = startX;
		obj.startY = startY;
		obj.endX = endX;
		obj.endY = endY;

		obj.scale = scale;
		obj.rotation = rotation;

		obj.layer = layer;

		obj.flipped = flipped;

		obj.mode = mode;

		obj.visible = visible;

		obj.alpha = alpha;

		obj.frame = frame;

		if (pendingEffect != null) {

			obj.setTexture(pendingEffect);
		}

		if (pendingValues != null) {

			obj.setTexCoords(pendingValues);
		}

		pendingEffect = null;
		pendingValues = null;
	}

	/**
	 * Clears pending changes so none staged for the previous node carry over.
	 */
	public void bind(SceneNode target) {

		node = target;

		pendingEffect = null;
		pendingValues = null;
	}
}
