package unnamed;

/** The definition of a missile or torpedo: flight, damage and the textures of its blasts and trails. */
public class TorpedoSpec {
    public int kind;
    public Texture texture;
    public float[] uvs;
    public float[] altUvs;
    public float size;
    public float speed;
    public long lifetime;
    public float turnRate;
    public float blastRadius;
    public float damageRadius;
    public float hitRadius;
    public float splashDamage;
    public int damage;
    public Texture explosionTexture;
    public int explosionFrameOffset;
    public int explosionFrameCount;
    public float explosionSize;
    public float explosionDuration;
    public int explosionDrawSize;
    public int blastFrames;
    public Texture blastTexture;
    public float blastSize;
    public Texture glowTexture;
    public int glowFrameCount;
    public int glowSize;
    public Texture ringTexture;
    public float ringSize;
    public Texture overloadTexture;
    public float overloadSize;
    public Texture trailTexture;
    public float[] trailUvs;
    public float[] engineUvs;
    public float trailScale;
    public float trailOffset;
    public boolean homing;
    // TurretShooter: fires only at a target in the rear arc, by itself (first commit arcLimited)
    public boolean arcLimited;
    // ShipSystem: the launcher fires in bursts with a spread (first commit burstMode != 0)
    public int burstMode;
    public boolean destructible;
    public boolean enabled;
    public float trackingAngle;
    // speed × lifetime in seconds
    public float range;
    public int salvoSize;
    public int effectId;
    public long armingTime;
    public long burstCount;
    public int ammoCost;
}
