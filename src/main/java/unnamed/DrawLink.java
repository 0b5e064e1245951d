package unnamed;

/**
 * A link of a DrawQueue bucket: a per-frame update that apply() copies onto its target node
 * before the node is drawn. A plain DrawLink is a list head.
 */
public class DrawLink {
    public DrawLink next;
    public SceneNode target;
    /** False: the target is not on screen this frame, so it is updated but not drawn. */
    public boolean active;
    public int batchId;

    public DrawLink(int batchId) {
        this.batchId = batchId;
        this.active = true;
    }

    public void apply() {
    }
}
