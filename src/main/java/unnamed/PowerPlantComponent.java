/*
 * A power-plant subsystem that sets a ship's energy capacity and recharge rate from its two scale
 * fields and formats both as percentages for display.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class PowerPlantComponent extends Subsystem {
    public float capacityScale;
    public float rechargeScale;

    public PowerPlantComponent(SubsystemSpec pool, int i, float f) {
        super(pool, i, f);
    }

    @Override
    public final void apply(ShipEntity ship) {
        // Capacity follows combatRating and recharge follows the ship type's scale; a low load
        // from getLoadFor then cuts the recharge, e.g. a load of 0.5 keeps 75% and 0.2 keeps 40%,
        // while above 0.6 it is unchanged.
        ship.powerSystem.maxEnergy = ship.shipType.combatRating * this.capacityScale;
        ship.powerSystem.rechargeRate = ship.shipType.scale * this.rechargeScale;
        float loadFor = getLoadFor(ship);
        if (loadFor <= 0.01f) {
            ship.powerSystem.rechargeRate *= 0.1f;
        } else if (loadFor <= 0.3f) {
            ship.powerSystem.rechargeRate *= 0.4f;
        } else if (loadFor <= 0.6f) {
            ship.powerSystem.rechargeRate *= 0.75f;
        }
        // Stored energy is clamped so it never exceeds a lowered maximum.
        ship.powerSystem.energy = Math.min(ship.powerSystem.energy, ship.powerSystem.maxEnergy);
    }

    @Override
    public final String describe() {
        GameContext context = GameController.resources;
        String capacityLabel = context.activity.getString(R.string.ui_planet_subsystem_spec_powerplant_capacity);
        // Values other than 100% are wrapped in backticks, e.g. a capacityScale of 1.5 gives '
        // `150%`' while 1.0 gives ' 100%'.
        int capacity = (int) (this.capacityScale * 100.0f);
        String text = UiHelpers.newBuilder(UiHelpers.newBuilder(capacityLabel).append(capacity != 100 ? UiHelpers.concatInt(capacity, " `", "%`\n") : UiHelpers.concatInt(capacity, " ", "%\n")).toString())
                .append(context.activity.getString(R.string.ui_planet_subsystem_spec_powerplant_chargerate)).toString();
        int recharge = (int) (this.rechargeScale * 100.0f);
        return text.concat(recharge != 100 ? UiHelpers.concatInt(recharge, " `", "%`") : UiHelpers.concatInt(recharge, " ", "%"));
    }
}
