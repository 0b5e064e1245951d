package unnamed;

import com.jaltenex.spacerpg4.R;

public final class EnginePart extends Subsystem {

    public EnginePart(SubsystemSpec size, int level, float baseLevel) {
        super(size, level, baseLevel);
    }

    @Override
    public final void apply(ShipEntity data) {
        // Max speed is the hull's base speed scaled by velocityMod plus velocityOffset, e.g. base
        // 10, mod 1.2, offset 0.5 gives 12.5.
        // topSpeed is in units per second; the ship moves per 60-fps frame.
        data.movement.maxSpeed = ShipMovement.perFrame(data.shipType.topSpeed) * this.velocityMod + this.velocityOffset;

        final float load = getLoadFor(data);

        // Lower load cuts harder: up to 0.01 keeps 20%, up to 0.3 keeps 50%, up to 0.6 keeps 75%,
        // and above 0.6 is left unchanged.
        if (load <= .01f) {
            data.movement.maxSpeed *= 0.2f;
        } else if (load <= .3f) {
            data.movement.maxSpeed *= 0.5f;
        } else if (load <= .6f) {
            data.movement.maxSpeed *= 0.75f;
        }
    }

    @Override
    public final String describe() {
        final GameContext activity = GameController.resources;

        String label = activity.activity.getString(R.string.ui_planet_subsystem_spec_engines_maxvelmod);
        // Truncates, e.g. 1.255 shows as 125.
        final int vel = (int)(this.velocityMod * 100f);

        // A modifier other than 100% is highlighted with backticks.
        StringBuilder s = UiHelpers.newBuilder(label)
                .append(UiHelpers.concatInt(vel, vel == 100 ? " " : " `", vel == 100 ? "%" : "%`"));

        if (this.velocityOffset != 0f) {
            String oBase = s.toString();
            s = UiHelpers.newBuilderPair(oBase, "` + ");
            s = s.append(String.format("%.2f", this.velocityOffset));
            s = s.append("`");
        }

        return s.toString();
    }

    public float velocityMod;

    public float velocityOffset;
}
