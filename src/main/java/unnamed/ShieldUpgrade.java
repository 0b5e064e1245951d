/*
 * Rescales a ship's shield stats from its type's base values by three factors, then weakens them
 * according to the load from getLoadFor. It also formats the three factors as percentage lines for
 * display.
 */
package unnamed;

import android.content.Context;

import com.jaltenex.spacerpg4.R;

public final class ShieldUpgrade extends Subsystem {
public float rechargeScale;
public float shieldScale;   
public float delayScale;                                             
	
	
	
	public ShieldUpgrade(SubsystemSpec pool, int index, float value) {
	super(pool, index, value);
			
	}
	
	@Override
	public final void apply(ShipEntity ship) {
		// The fill fraction is taken before maxShield changes. Only the load band up to 0.3 uses
		// it to rescale the stored energy.
		float frac = ship.stats.shieldEnergy / ship.stats.maxShield;
		SceneSettings def = ship.shipType;
		float baseShield = def.shield;
		// The base recharge comes from the type's turnRate, and the base delay from its regenRate.
		float baseRecharge = def.turnRate;
		float baseDelay = def.regenRate;
		Shield s = ship.stats;
		s.maxShield = baseShield * shieldScale;
		s.rechargeRate = baseRecharge * rechargeScale;
		s.regenDelay = baseDelay * delayScale;
		float load = getLoadFor(ship);
		// At a load of 0.01 or less the shield is switched off: max 10, no energy or recharge, and
		// state 3.
		if (load <= 0.01f) {
			s.maxShield = 10f;
			s.shieldEnergy = 0;
			s.rechargeRate = 0; //no shields anymore
			s.state = 3;
		} else if (load<=0.3f) {
			s.rechargeRate *= 0.4f;
			s.maxShield *= 0.6f;
			s.shieldEnergy = s.maxShield * frac;
		} else if (load<=0.6f) {
			s.rechargeRate *= 0.75f;
		}
		// Keeps energy from exceeding a maximum that has just shrunk.
		s.shieldEnergy = Math.min(s.shieldEnergy, s.maxShield);
	}


	
	@Override
	public final String describe() {
		Context context = GameController.resources.activity;
		String text = context.getString(R.string.ui_planet_subsystem_spec_shields_max);
		int percent = (int) (this.shieldScale * 100.0f);
		if (percent != 100) {
			StringBuilder bld = UiHelpers.newBuilder(text);
			bld.append(" `");
			bld.append((int) (this.shieldScale * 100.0f));
			bld.append("%`\n");


			text = bld.toString();
		} else {
			StringBuilder bld = UiHelpers.newBuilder(text);
			bld.append(" ");
			bld.append((int) (this.shieldScale * 100.0f));
			bld.append("%\n");
			text = bld.toString();
		}

		StringBuilder bld = UiHelpers.newBuilder(text);
		text = bld.append(context.getString(R.string.ui_planet_subsystem_spec_shields_rechargerate)).toString();
		percent = (int) (this.rechargeScale * 100.0f);
		if (percent != 100) {
			StringBuilder bl = UiHelpers.newBuilder(text);
			bl.append(" `");
			bl.append((int) (this.rechargeScale * 100.0f));
			bl.append("%`\n");
			text = bl.toString();
		} else {
			StringBuilder bl = UiHelpers.newBuilder(text);
			bl.append(" ");
			bl.append((int) (this.rechargeScale * 100.0f));
			bl.append("%\n");
			text = bl.toString();
		}

		bld = UiHelpers.newBuilder(text);
		text = bld.append(context.getString(R.string.ui_planet_subsystem_spec_shields_timeuntilrecharge)).toString();
		percent = (int) (this.delayScale * 100.0f);
		if (percent != 100) {
			StringBuilder bl = UiHelpers.newBuilder(text);
			bl.append(" `");
			bl.append((int) (this.delayScale * 100.0f));
			bl.append("%`");
			text = bl.toString();
		} else {
			StringBuilder bl = UiHelpers.newBuilder(text);
			bl.append(" ");
			bl.append((int) (this.delayScale * 100.0f));
			bl.append("%");
			text = bl.toString();
		}

		return text;
	}

}
