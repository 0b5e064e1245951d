package unnamed;

/** The stat block of a beam or lance weapon: energy drain, reach, power and the sizes of its beam sprites. */
public class WeaponStats {
    public float drain;
    public int lifetime;
    public float range;
    public int maxRange;
    public float power;
    public float beamWidth;
    public float impactSize;
    public float radius;
}
