package unnamed;

/** The stat block of a beam or lance weapon: reach, power drain and the sizes of its beam sprites. */
public class WeaponStats {
    public float range;
    public float power;
    public float drain;
    public int maxAmmo;
    public float beamSize;
    public float beamWidth;
    public float impactSize;
    public float muzzleSize;
    public float startSize;
    public float strikeSize;
}
