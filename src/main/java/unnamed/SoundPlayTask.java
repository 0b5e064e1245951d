/*
 * Runnable holding one sound request, so playback can be run later through the owner's SoundPool.
 * The values are fixed when the task is built, and run plays the sound exactly once.
 */
package unnamed;

import android.media.SoundPool;

public final class SoundPlayTask implements Runnable
{
	// data:
	public final SoundManager owner;
	public final int soundId;
	public final float volume;
	public final int priority;
	
	public SoundPlayTask(final SoundManager ownerInstance,
						 final int id,
						 final float localVol,
						 final int timeStamp)
	{
		// create instance:
		super();
		
		// initialize fields:
		this.owner = ownerInstance;
		this.soundId = id;
		this.volume = localVol;
		// The constructor's timeStamp argument is stored and passed to the pool as the play
		// priority.
		this.priority = timeStamp;
	}
	
	@Override
	public final void run()
	{
		final SoundPool pool = owner.soundPool;
		// Same volume on the left and right channels, loop 0 so it plays once, rate 1 for normal
		// speed.
		pool.play(soundId,
			volume,
			volume,
			priority,
			0,
			1f);
	}
}
