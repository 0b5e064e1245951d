/*
 * Holds the shared GameContext and the objects that run a game session, and tears the session down
 * in stopGame. The static resources instance is created once when the class loads and is read by
 * other classes, such as EventGenerator for the activity and strings. stopGame halts rendering,
 * joins the game thread, drains the renderer, closes the database, releases sound players and then
 * finishes the activity.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.HandlerThread;
import android.util.Log;

import com.jaltenex.ege.environment.MeisterActivity;

public final class GameController
{
	public static final GameContext resources;
	public MeisterActivity activity;
	
	public GlRenderer world;
	
	public FleetFactory fleetFactory;
	public StartupOptions options;
	
	public Thread thread; 
	public GameLoop gameLoop;
	public GameSurfaceView renderer;
    public boolean running;
    public boolean stopRequested;
    
	public LoadingScreen listener;
	
	public static SharedPreferences preferences; // Class for writing preferences data
	
	// stopping the game - need to release resources
	public final void stopGame()
	{
		// running is cleared near the end, so a repeat call does nothing.
		if ( running )
		{
			Log.d("KELVAR", "Game Stop");
			// disable the renderer before stopping the loop
			gameLoop.renderer.running = false; 
			resources.saveData = null;
			
			// join then blocks until the game thread returns; if that wait is interrupted, the
			// game thread is interrupted and shutdown continues.
			gameLoop.running = false;
	        // wait for the game thread to end
			try  { thread.join(); } catch ( InterruptedException ie ) { thread.interrupt(); }
			
	        // give the renderer up to 250 ms to finish
			final long now = System.currentTimeMillis();
			do
			{
				// submit an empty frame
				if ( gameLoop.renderer.finished )
					break;
				
				// Null arguments and -1 values make an empty frame, resubmitted until finished is
				// set or the time runs out.
				gameLoop.renderer.submitFrame( null, null, null, -1.0f, -1.0f );
			}
			while ( System.currentTimeMillis() - now < 250 );
			
			stopRequested = true;
			thread = null;
			
			running = false;

			
			final GameDatabase database = GameDatabase.getInstance();
			database.close();
			// The closed database is also dropped from the static instance field.
			GameDatabase.instance = null;
			SoundManager dialogs = resources.dialogs;
	        // paused serves as a guard: sounds are released only if not already paused, and the
	        // flag is set first.
	        if ( !dialogs.paused )
	        {
	            dialogs.paused = true;
	           
	            if ( dialogs.soundThread != null )
	                dialogs.soundThread.quit();
	           
	           
	            if ( dialogs.soundPool != null)
	            {
	               	dialogs.soundPool.autoPause();
	               	dialogs.soundPool.release();
	            }
	            
	           
	            
	            // Each player is stopped only while playing, then released.
	            if (dialogs.loopPlayer != null)
	            {
	            	if (dialogs.loopPlayer.isPlaying())
	            	{
	            		dialogs.loopPlayer.stop(); 
	            	}
	            	dialogs.loopPlayer.release();
	            }
	            
	            if (dialogs.clickPlayer != null)
	            {
	            	if (dialogs.clickPlayer.isPlaying())
	            	{	
	            		dialogs.clickPlayer.stop(); 
	            	}
	            	dialogs.clickPlayer.release();
	            }
	            
	            if (dialogs.playerE != null)
	            {
	                if (dialogs.playerE.isPlaying())
	                {
	                	dialogs.playerE.stop(); 
	                }
	                dialogs.playerE.release();
	            }
	            
	            if (dialogs.playerD != null)
	            {
	                if (dialogs.playerD.isPlaying())
	                {
	                    dialogs.playerD.stop(); 
	                }
	                dialogs.playerD.release();
	            }
	            
	            if (dialogs.playerF != null)
	            {
	                if (dialogs.playerF.isPlaying())
	                {
	                	dialogs.playerF.stop(); 
	                }
	                dialogs.playerF.release();
	            }
	        }
			// The activity is finished last, after every resource above is released.
			activity.finish();
			Log.e("KELVAR", "KELVAR GAME FINISH");
		}
	}
	
	static
	{
		resources = new GameContext();
	}
}
