package unnamed;

/**
 * Damage mask textures shared by all ships, one table per armour layout; Shield.updateDamageMask
 * fills each table on first use and indexes it by the bits of the damaged sectors.
 */
public final class DamageMasks {
    public static Texture[] singleMasks;
    public static Texture[] dualMasks;
    public static Texture[] quadMasks;
    public static Texture[] quadMasks2;
    public static Texture[] quadMasks3;
    public static Texture[] freighterQuadMasks;
}
