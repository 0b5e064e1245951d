/*
 * Loads the game's sound effects into the SoundManager's SoundPool on an AsyncTask background
 * thread. Each sound id that load returns is stored in a matching SoundManager field. soundEnabled
 * is set only after all the loads. The constructor keeps the SoundManager and uses the activity as
 * the Context for every load. soundPool must already exist on the SoundManager when the task runs,
 * since doInBackground reads it first.
 */
package unnamed;

import android.content.Context;
import android.media.SoundPool;
import android.os.AsyncTask;

import com.jaltenex.ege.environment.MeisterActivity;
import com.jaltenex.spacerpg4.R;

public final class SoundLoadTask extends AsyncTask<Void, Void, Void>
{
	/**
	 * This object is written from the background thread while other code may read it.
	 */
	public final SoundManager soundBank;
	public final Context context;
	
	@Override
	public final Void doInBackground(Void... paramsarr)
	{
		// weapons
		SoundManager m = soundBank;
		// The pool is read once here; if soundPool is null, the first load call throws.
		SoundPool pool = m.soundPool;
		
		{
			// load weapons and media assets
			
			Context ctx = context;

			// Each load returns an int id for the sample. The pool decodes samples asynchronously,
			// so an id can come back before its sound is ready to play. The last argument, 1, is
			// the priority passed for every sample.
			m.laserSmall1 = pool.load(ctx, R.raw.se_laser_small1, 1);
			m.laserSmall2 = pool.load(ctx, R.raw.se_laser_small2, 1);
			m.laserSmall3 = pool.load(ctx, R.raw.se_laser_small3, 1);
			m.laserSmall4 = pool.load(ctx, R.raw.se_laser_small4, 1);
			m.laserSmall5 = pool.load(ctx, R.raw.se_laser_small5, 1);
			m.laserSmall6 = pool.load(ctx, R.raw.se_laser_small6, 1);
			m.laserSmall7 = pool.load(ctx, R.raw.se_laser_small7, 1);
			m.laserSmall8 = pool.load(ctx, R.raw.se_laser_small8, 1);
			m.laserMedium1 = pool.load(ctx, R.raw.se_laser_medium1, 1);
			m.laserMedium2 = pool.load(ctx, R.raw.se_laser_medium2, 1);
			m.laserMedium3 = pool.load(ctx, R.raw.se_laser_medium3, 1);
			m.laserMedium4 = pool.load(ctx, R.raw.se_laser_medium4, 1);
			m.laserMedium5 = pool.load(ctx, R.raw.se_laser_medium5, 1);
			m.laserMedium6 = pool.load(ctx, R.raw.se_laser_medium6, 1);
			m.laserMedium7 = pool.load(ctx, R.raw.se_laser_medium7, 1);
			m.laserMedium8 = pool.load(ctx, R.raw.se_laser_medium8, 1);
			m.laserMedium9 = pool.load(ctx, R.raw.se_laser_medium9, 1);
			m.laserMedium10 = pool.load(ctx, R.raw.se_laser_medium10, 1);
			m.laserMedium11 = pool.load(ctx, R.raw.se_laser_medium11, 1);
			m.laserMedium12 = pool.load(ctx, R.raw.se_laser_medium12, 1);
			m.laserMedium13 = pool.load(ctx, R.raw.se_laser_medium13, 1);
			// The medium sequence goes from 13 straight to 16.
			m.laserMedium16 = pool.load(ctx, R.raw.se_laser_medium16, 1);
			m.laserMedium17 = pool.load(ctx, R.raw.se_laser_medium17, 1);
			m.laserLarge1 = pool.load(ctx, R.raw.se_laser_large1, 1);
			m.laserLarge2 = pool.load(ctx, R.raw.se_laser_large2, 1);
			m.laserLarge3 = pool.load(ctx, R.raw.se_laser_large3, 1);
			m.laserLarge4 = pool.load(ctx, R.raw.se_laser_large4, 1);
			m.laserLarge5 = pool.load(ctx, R.raw.se_laser_large5, 1);
			m.laserLarge6 = pool.load(ctx, R.raw.se_laser_large6, 1);
			m.laserLarge7 = pool.load(ctx, R.raw.se_laser_large7, 1);
			m.laserLarge8 = pool.load(ctx, R.raw.se_laser_large8, 1);
			m.laserLarge9 = pool.load(ctx, R.raw.se_laser_large9, 1);
			m.laserLarge11 = pool.load(ctx, R.raw.se_laser_large11, 1);
			m.laserLarge12 = pool.load(ctx, R.raw.se_laser_large12, 1);
			m.laserLarge13 = pool.load(ctx, R.raw.se_laser_large13, 1);
			m.laserLarge14 = pool.load(ctx, R.raw.se_laser_large14, 1);
			m.laserLarge15 = pool.load(ctx, R.raw.se_laser_large15, 1);
			m.laserLarge16 = pool.load(ctx, R.raw.se_laser_large16, 1);
			m.laserLarge17 = pool.load(ctx, R.raw.se_laser_large17, 1);
			m.laserLarge18 = pool.load(ctx, R.raw.se_laser_large18, 1);
			m.laserLarge19 = pool.load(ctx, R.raw.se_laser_large19, 1);
			m.laserLarge20 = pool.load(ctx, R.raw.se_laser_large20, 1);
			m.tsapSuper = pool.load(ctx, R.raw.se_tsap_super, 1);
			
			// Loads whose return value is not stored still use the pool and this thread's time.
			m.explosion1 = pool.load(ctx, R.raw.se_explosion_1, 1);
			pool.load(ctx, R.raw.se_explosion_2, 1);
			m.explosion4 = pool.load(ctx, R.raw.se_explosion_4, 1);
			m.explosion5 = pool.load(ctx, R.raw.se_explosion_5, 1);
			pool.load(ctx, R.raw.se_long_explosion_1, 1);
			m.longExplosion2Loud = pool.load(ctx, R.raw.se_long_explosion_2_loud, 1);
			m.longExplosion4 = pool.load(ctx, R.raw.se_long_explosion_4, 1);
			m.longExplosion3 = pool.load(ctx, R.raw.se_long_explosion_3, 1);
			
			m.launch1 = pool.load(ctx, R.raw.se_launch_1, 1);
			m.launch2 = pool.load(ctx, R.raw.se_launch_2, 1);
			pool.load(ctx, R.raw.se_launch_3, 1);
			pool.load(ctx, R.raw.se_phase_out, 1);
			pool.load(ctx, R.raw.se_phase_in, 1);
			m.kaloIn = pool.load(ctx, R.raw.se_kalo_in, 1);
			m.beamloop1 = pool.load(ctx, R.raw.se_beamloop_1, 1);
			m.targetChange = pool.load(ctx, R.raw.se_target_change, 1);
			m.dropCargo = pool.load(ctx, R.raw.se_drop_cargo, 1);
			m.pickupCargo = pool.load(ctx, R.raw.se_pickup_cargo, 1);
			// alarm1 is filled from the notification resource, not from an alarm file.
			m.alarm1 = pool.load(ctx, R.raw.se_notification, 1);
			m.alarm2 = pool.load(ctx, R.raw.se_alarm_2, 1);
		}

		// Set only after every load call has returned, so code that checks soundEnabled sees all
		// ids assigned. Samples may still be decoding at that point.
		m.soundEnabled = true;
		
		// The Void result type allows only null.
		return null;
    }
	
	public SoundLoadTask(SoundManager pSoundBank, MeisterActivity activity)
	{
		soundBank = pSoundBank;
		// The activity is stored as the Context used for every load call.
		context = activity;
	}

}
