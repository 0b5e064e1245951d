/*
 * A ship subsystem that sets the ship's maximum hull from its ship type and reduces it when the
 * subsystem's load is low. apply keeps the current hull fraction when maxHull changes, and
 * describe turns the stored hullRatio field into a percent line.
 */
package unnamed;

import com.jaltenex.spacerpg4.R;

public final class HullSubsystem extends Subsystem
{
	// fields:
	public float hullRatio;
	
	public HullSubsystem(SubsystemSpec pool, final int id, final float health)
	{
		super(pool, id, health);
	}
	
	@Override
	public final void apply(final ShipEntity ship)
	{
		// store ratio:
		final Shield ai = ship.stats;
		// Taken before maxHull changes, so the hull keeps its fraction; for example 50 of 100 at
		// load 0.2 with a new base of 200 becomes 50 of 100.
		final float hullRatio = ai.hull / ai.maxHull;

		// store max hull:
		ai.maxHull = ship.shipType.hull * this.hullRatio;
		
		// compare level:
		final float load = getLoadFor(ship);
		// At load 0.01 or less the hull is set to a fixed 20 maximum and at most 1 point remains.
		if(load <= 0.01f)
		{
			// set hull to 1:
			ai.maxHull = 20f;
			if(ai.hull > 1f) ai.hull = 1f;
		}
		else if(load <= 0.3f)
		{
			// overload:
			ai.maxHull *= 0.5f;
			ai.hull = ai.maxHull * hullRatio;
		}
		else if(load <= 0.6f)
		{
			// overload:
			ai.maxHull *= 0.8f;
			ai.hull = ai.maxHull * hullRatio;
		}
		
		// correct:
		ai.hull = Math.min(ai.hull, ai.maxHull);
	}
	
	@Override
	public final String describe()
	{
		// get percent:
		String details = GameController.resources.activity.getString(R.string.ui_planet_subsystem_spec_hull);
		// For example a ratio of 0.75 shows 75; only exactly 100 uses the plain suffix strings.
		int percent = (int)(hullRatio * 100f);
		return UiHelpers.newBuilder(details).append(UiHelpers.concatInt(percent,
			percent == 100 ? " " : " `",
			percent == 100 ? "%" : "%`")).toString();
	}
}
