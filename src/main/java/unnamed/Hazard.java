package unnamed;

/** An asteroid field or nebula drawn on the galaxy map (StarMapScreen). */
public final class Hazard {
    public float posX;
    public float posY;
    public int rotation;
    public boolean visible;
    public SpriteNode sprite;

    public Hazard(float posX, float posY, int rotation) {
        this.posX = posX;
        this.posY = posY;
        this.rotation = rotation;
    }
}
