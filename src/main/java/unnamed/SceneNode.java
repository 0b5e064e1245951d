package unnamed;

/**
 * A drawable GL node: the placement, look and draw-list links shared by Sprite3, RingSprite,
 * BatchSlot and SpriteRenderer.
 */
public abstract class SceneNode {
    /** Links of the renderer's list of pending batches (GlRenderer.activeIterator). */
    public SceneNode next;
    public SceneNode prev;
    public float positionX;
    public float positionY;
    /** Depth, the z of the model matrix. */
    public float positionZ;
    /** Horizontal and vertical scale (the half width and half height of a quad). */
    public float scale;
    public float scaleY;
    /** Degrees. */
    public float rotation;
    public float alpha = 1.0f;
    /** 0xRRGGBB multiplier (0xAARRGGBB where the alpha comes from the colour). */
    public int color = 0xFFFFFF;
    /** Blend mode handed to GlRenderer.setBlendMode. */
    public int layer;
    /** Shader choice in GlRenderer's draw switch, counted from 1 (0 is no valid choice). */
    public int mode = 1;
    public int frame;
    public boolean visible;
    /** True: drawn with the screen (ortho) matrix, false: with the camera matrix. */
    public boolean cameraSpace;
    /** True: not dimmed by GlRenderer.cameraAngle. */
    public boolean lit;
    /** True: the link that drew this node is kept on the queue's sentinel list after the frame. */
    public boolean clipped;
    /** Stencil reference of buckets 25 and 11. */
    public int blendMode;
    /** Drawable id of the texture, the key of GlRenderer's batch table. */
    public int textureId;

    public abstract void render(ShaderProgram program, GlRenderer glRenderer);

    /** Called on the game thread when the link that drew this node is released. */
    public void onAttached() {
    }
}
