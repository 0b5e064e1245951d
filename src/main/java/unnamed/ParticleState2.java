/*
 * Holds plain particle state fields with no behaviour; each field keeps its Java default until
 * assigned.
 */
package unnamed;

public final class ParticleState2
{
    public boolean loop;
    public int kind;
    public float alpha;
    public long startTime;
    public float frameCount;
    public int frames;
    public Texture anchor;
    public Texture pivot;
    public float progress;
    public float scale;
    public float timeScale;
    public float depth;
    public int frameTimer;
}
