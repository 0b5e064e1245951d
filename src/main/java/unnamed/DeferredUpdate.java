/*
 * Holds a snapshot of sprite properties that apply copies onto the bound target, cast to Sprite3.
 * A texture and texture coordinates can also be queued; they are applied once, then cleared. bind
 * sets the target and drops anything queued.
 */
package unnamed;

public class DeferredUpdate extends DrawLink {

	public float positionX;
	public float positionY;

	public float scale;
	public float scaleY;

	public float positionZ;
	public float rotation;
	public int layer;
	public int color;
	public boolean flipped;
	public int mode;
	public boolean visible;
	public float alpha;
	public int frame;

	public Texture pendingEffect = null;
	public float[] pendingValues = null;

	public DeferredUpdate() {

		super(0);
	}

	@Override
	public void apply() {

		Sprite3 obj = (Sprite3)this.target;

		obj.positionX = positionX;
		obj.positionY = positionY;
		obj.scale = scale;
		obj.scaleY = scaleY;

		obj.positionZ = positionZ;
		obj.rotation = rotation;

		obj.layer = layer;

		obj.color = color;

		obj.mirrored = flipped;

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

		// Cleared so later apply calls do not set the texture again.
		pendingEffect = null;
		pendingValues = null;
	}

	public void bind(SceneNode target) {

		this.target = target;

		pendingEffect = null;
		pendingValues = null;
	}
}
