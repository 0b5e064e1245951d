/*
 * Subsystem effect that sets a ship's AI boost speed from a fire-speed bonus, reduced by the
 * ship's load, and describes that bonus as a percentage.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class FireSpeedTorpedoEffect extends Subsystem
{
    public float fireSpeedBonus;

     public FireSpeedTorpedoEffect( SubsystemSpec screenSize,  int count,  float strength) {
        super(screenSize, count, strength);
    }

    @Override
    public final void apply( ShipEntity shipEntity) {
        shipEntity.ai.boostSpeed = 1.0f * fireSpeedBonus;
        
        // Lower load keeps a smaller share: at or below 0.01 keeps 20%, up to 0.3 keeps 50%, up to
        // 0.6 keeps 75%, and above that the full bonus stays; a bonus of 1.2 at load 0.2 gives
        // 0.6.
        final float load = getLoadFor(shipEntity);
        if (load <= 0.01f) {
            shipEntity.ai.boostSpeed *= 0.2f;
        } else if (load <= 0.3f) {
            shipEntity.ai.boostSpeed *= 0.5f;
        } else if (load <= 0.6f) {
            shipEntity.ai.boostSpeed *= 0.75f;
        }
    }

    @Override
    public final String describe() {
        final String string = GameController.resources.activity.getString(R.string.ui_planet_subsystem_spec_torpedoes_firespeed);
        
        final int value = (int)(fireSpeedBonus * 100.0f);
        final StringBuilder append = UiHelpers.newBuilder(string);
        
        String extra1;
        
        String extra2;
        // The backtick-wrapped parts are used only when the truncated percent is not exactly 100.
        if (value != 100) {
            extra1 = " `";
            extra2 = "%`";
        } else {
            extra1 = " ";
            extra2 = "%";
        }
        
        return append.append(UiHelpers.concatInt(value, extra1, extra2)).toString();
    }
}
