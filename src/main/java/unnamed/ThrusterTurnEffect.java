package unnamed;

import com.jaltenex.spacerpg4.R;

/**
 * Turn-rate subsystem. Its strength scales the ship's turn rate, and low load cuts it further.
 */
public final class ThrusterTurnEffect extends Subsystem {
    public float strength;

    public ThrusterTurnEffect(SubsystemSpec linkedPool, int loadSlotIndex, float scaledStrength) {
        super(linkedPool, loadSlotIndex, scaledStrength);
    }

    @Override
    public final void apply(ShipEntity ship) {
        // Sets the base rate first; the load tiers below only scale it down.
        // turnRate is degrees per millisecond (data 12:55); the ship turns turnRate × frameTime
        // (seconds) degrees per frame, so the rate is kept per second.
        ship.movement.turnRate = ship.shipType.turnRate * 1000.0f * strength;
        float f = getLoadFor(ship);
        // A load of 0.01 or less gives 20%, 0.3 or less 50%, 0.6 or less 75%. Anything above
        // leaves the full rate.
        if (f <= 0.01f) {
            ship.movement.turnRate *= 0.2f;
        } else if (f <= 0.3f) {
            ship.movement.turnRate *= 0.5f;
        } else if (f <= 0.6f) {
            ship.movement.turnRate *= 0.75f;
        }
    }

    @Override
    public final String describe() {
        String mainText = GameController.resources.activity.getString(R.string.ui_planet_subsystem_spec_thrusters_turn);
        // Truncates, so 1.25 shows as 125 and 0.999 as 99. Any value other than 100 is wrapped in
        // backticks.
        int effectStrength = (int) (strength * 100.0f);
        boolean isBoosted = effectStrength != 100;

        StringBuilder sb = UiHelpers.newBuilder(mainText).append(' ');
        if (isBoosted) {
            sb.append('`');
        }
        sb.append(effectStrength);
        if (isBoosted) {
            sb.append("%`");
        } else {
            sb.append('%');
        }
        return sb.toString();
    }
}
