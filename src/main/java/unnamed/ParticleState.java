/*
 * Holds a position, speed, frame count and sprite as public fields, with no behaviour.
 */
package unnamed;

public final class ParticleState {
    public float posX;
    public float posY;
    public float speed;
    public int frames;
    public SpriteNode sprite;
}
