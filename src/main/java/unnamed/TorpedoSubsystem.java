/*
 * A subsystem that writes fireSpeed and thrusterTurn into the ship's ai component as normalSpeed
 * and turnRate, then cuts both according to the value returned by getLoadFor. describe renders the
 * two base values as percentages for the planet subsystem UI.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class TorpedoSubsystem extends Subsystem {
    public float fireSpeed;
    public float thrusterTurn;

    public TorpedoSubsystem(SubsystemSpec pool, int typeId, float scale) {
        super(pool, typeId, scale);

    }

    @Override
    public final String describe() {
        GameContext res = GameController.resources;
        String label = res.activity.getString(R.string.ui_planet_subsystem_spec_torpedoes_firespeed);
        // The cast truncates: a fireSpeed of 0.876 shows as 87.
        int speedPercent = (int) (this.fireSpeed * 100.0F);
        // Values other than 100% are wrapped in backticks
        String text = UiHelpers.newBuilder(UiHelpers.newBuilder(label).append(speedPercent != 100 ? UiHelpers.concatInt(speedPercent, " `", "%`\n") : UiHelpers.concatInt(speedPercent, " ", "%\n")).toString())
                .append(res.activity.getString(R.string.ui_planet_subsystem_spec_thrusters_turn)).toString();
        int turnPercent = (int) (this.thrusterTurn * 100.0F);
        return text.concat(turnPercent != 100 ? UiHelpers.concatInt(turnPercent, " `", "%`") : UiHelpers.concatInt(turnPercent, " ", "%"));

    }

    @Override
    public final void apply(ShipEntity ship) {
        ShipSystem component = ship.ai;
        // Both values are reset from the base fields on every call, so repeated apply calls do not
        // compound the cuts below.
        component.normalSpeed = this.fireSpeed * 1.0F;
        component.turnRate = this.thrusterTurn * 1.0F;
        // The lower the value, the bigger the cut: at or below 0.01, speed is multiplied by 0.2
        // and turn capped at 0.8; up to 0.3, by 0.5 and 0.9; up to 0.6, by 0.75 and 1.0; above 0.6
        // nothing changes. For example, fireSpeed 1.2 at 0.25 gives 0.6.
        float damageRatio = getLoadFor(ship);
        if (damageRatio <= 0.01F) {
            ShipSystem component2 = ship.ai;
            component2.normalSpeed = component2.normalSpeed * 0.2F;
            component2.turnRate = Math.min(component2.turnRate, 0.8F);
        } else if (damageRatio <= 0.3F) {
            ShipSystem component4 = ship.ai;
            component4.normalSpeed = component4.normalSpeed * 0.5F;
            component4.turnRate = Math.min(component4.turnRate, 0.9F);
        } else if (damageRatio <= 0.6F) {
            ShipSystem component6 = ship.ai;
            component6.normalSpeed = component6.normalSpeed * 0.75F;
            component6.turnRate = Math.min(component6.turnRate, 1.0F);
        }
    }

}
