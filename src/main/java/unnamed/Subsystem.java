/*
 * Base type for a ship subsystem with a level, a scale and an owning spec; its cost and load are
 * measured against a quarter of the ship class's hull. Subclasses supply apply and describe. A
 * static block fills four shared 12-float tables. subsystemTitle caches seven localized titles on
 * its first call and reuses them afterward.
 */
package unnamed;

import com.jaltenex.ege.environment.MeisterActivity;
import com.jaltenex.spacerpg4.R;

public abstract class Subsystem {
    public static final float[] curveTable0;
    public static final float[] curveTable1;
    public static final float[] curveTable2;
    public static final float[] curveTable3;
    public static String[] subsystemTitles;

    static {
        // Each table is filled by fillTileUvsRows with its own row index, 0 to 3, and the values
        // 512 and 32.
        float[] table0 = new float[12];
        GameUtil.fillTileUvsRows(0, 512, 32, table0);
        curveTable0 = table0;
        float[] table1 = new float[12];
        GameUtil.fillTileUvsRows(1, 512, 32, table1);
        curveTable1 = table1;
        float[] table2 = new float[12];
        GameUtil.fillTileUvsRows(2, 512, 32, table2);
        curveTable2 = table2;
        float[] table3 = new float[12];
        GameUtil.fillTileUvsRows(3, 512, 32, table3);
        curveTable3 = table3;
    }

    /**
     * Mutable; the story missions rescale it after the subsystem is created.
     */
    public int level;
    public final SubsystemSpec owner;
    /**
     * Mutable; the story missions may replace it with 0.75, 0.5 or 0.25.
     */
    public float scale;

    public Subsystem(SubsystemSpec facility, int level, float scale) {
        this.level = level;
        this.scale = scale;
        this.owner = facility;
    }

    public abstract void apply(ShipEntity ship);

    public abstract String describe();

    /**
     * The price is in whole thousands. For example, hull 1000 and weight 0.333 give 250 *
     * 0.333 = 83.25, truncated to 83, so 83000.
     */
    public final int getCost(SceneSettings shipClass) {
        return (((int) ((((((float) shipClass.hull) * 0.25f) * 1000.0f) * this.owner.weight) / 1000.0f)) * 1000);
    }

    /**
     * Level as a fraction of the quarter-hull budget, e.g. level 125 with hull 1000 is
     * 0.5. A hull below 4 makes the divisor 0, so the float result is infinite or NaN.
     */
    public final float getLoad(SceneSettings shipClass) {
        return ((float) this.level) / ((float) ((int) (((float) shipClass.hull) * 0.25f)));
    }

    public final float getLoadFor(ShipEntity ship) {
        // Same ratio as getLoad but read from the ship's own type, e.g. level 50 on hull 400 gives
        // 50 / 100 = 0.5.
        return ((float) this.level) / ((float) ((int) (((float) ship.shipType.hull) * 0.25f)));
    }

    @Override
    public final String toString() {
        // Example: owner id 3, level 120 and scale 0.5 give "V1;3,120,0.5".
        return "V1;" + this.owner.id + "," + this.level + "," + this.scale;
    }

    public static String subsystemTitle(int code) {
        // Titles load on the first call only; later calls reuse the array.
        if (subsystemTitles == null) {
            GameContext context = GameController.resources;
            MeisterActivity activity = context.activity;
            int res = R.string.subsystem_title_weapons;
            MeisterActivity activity2 = context.activity;
            int res2 = R.string.subsystem_title_engines;
            MeisterActivity activity3 = context.activity;
            int res3 = R.string.subsystem_title_torpedoes;
            MeisterActivity activity4 = context.activity;
            int res4 = R.string.subsystem_title_hull;
            MeisterActivity activity5 = context.activity;
            int res5 = R.string.subsystem_title_shields;
            MeisterActivity activity6 = context.activity;
            int res6 = R.string.subsystem_title_thrusters;
            MeisterActivity activity7 = context.activity;
            int res7 = R.string.subsystem_title_powerplant;
            subsystemTitles = new String[]{
                    activity.getString(res),
                    activity2.getString(res2),
                    activity3.getString(res3),
                    activity4.getString(res4),
                    activity5.getString(res5),
                    activity6.getString(res6),
                    activity7.getString(res7)
            };
        }

        // Codes 0 to 6 map, in order, to weapons, engines, torpedoes, hull, shields, thrusters and
        // powerplant. Codes 7 and above give "-", and a negative code throws
        // ArrayIndexOutOfBoundsException.
        if (code < subsystemTitles.length) {
            return subsystemTitles[code];
        } else {
            return "-";
        }

    }
}
