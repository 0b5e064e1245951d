/*
 * Plays short effects through a SoundPool by posting tasks to a handler thread, and runs two
 * shared MediaPlayers, a loop player and a click player. playSound does nothing while the static
 * muted flag is set, while sound is disabled, or before a handler exists. Callers pair startPlayer
 * with stopPlayer: each start adds a user and rewinds the player, each stop removes one, and the
 * player pauses only when the count reaches zero. pauseAll clears both counts.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;

public final class SoundManager {
   public SoundPool soundPool;
   public boolean soundEnabled;
   public boolean paused;
   public static boolean muted;
   public HandlerThread soundThread;
   public Handler soundHandler;
   public static int laserSmall1;
   public static int laserSmall2;
   public static int laserSmall3;
   public static int laserSmall4;
   public static int laserSmall5;
   public static int laserSmall6;
   public static int laserSmall7;
   public static int laserSmall8;
   public static int laserMedium1;
   public static int laserMedium2;
   public static int laserMedium3;
   public static int laserMedium4;
   public static int laserMedium5;
   public static int laserMedium6;
   public static int laserMedium7;
   public static int laserMedium8;
   public static int laserMedium9;
   public static int laserMedium10;
   public static int laserMedium11;
   public static int laserMedium12;
   public static int laserMedium13;
   public static int laserMedium16;
   public static int laserMedium17;
   public static int laserLarge1;
   public static int laserLarge2;
   public static int laserLarge3;
   public static int laserLarge4;
   public static int laserLarge5;
   public static int laserLarge6;
   public static int laserLarge7;
   public static int laserLarge8;
   public static int laserLarge9;
   public static int laserLarge11;
   public static int laserLarge12;
   public static int laserLarge13;
   public static int laserLarge14;
   public static int laserLarge15;
   public static int laserLarge16;
   public static int laserLarge17;
   public static int laserLarge18;
   public static int laserLarge19;
   public static int laserLarge20;
   public static int tsapSuper;
   public static int explosion1;
   public static int explosion4;
   public static int explosion5;
   public static int longExplosion2Loud;
   public static int longExplosion4;
   public static int longExplosion3;
   public static int launch1;
   public static int launch2;
   public static int kaloIn;
   public static int beamloop1;
   public static int targetChange;
   public static int dropCargo;
   public static int pickupCargo;
   public static int alarm1;
   public static int alarm2;

   /**
    * The caller only posts a SoundPlayTask, so playback work runs on soundHandler's thread; the
    * values 1.0F and 50 are passed to the task unchanged.
    */
   public final void playSound(int soundId) {
      if (!muted) {
         if (this.soundEnabled) {
            Handler h = this.soundHandler;
            if (h != null) {
               Runnable r = new SoundPlayTask(this, soundId, 1.0F, 50);
               h.post(r);
            }
         }
      }
   }

   public MediaPlayer loopPlayer;
   public MediaPlayer clickPlayer;
   public MediaPlayer playerD;
   public MediaPlayer playerE;
   public MediaPlayer playerF;
   /**
    * Number of callers currently wanting each player on; stopPlayer clamps it at zero so it never
    * goes negative.
    */
   public int loopPlayerUsers;
   public int clickPlayerUsers;
   public int playCountJ;
   public int playCountK;

   /**
    * Pauses both media players and forgets their users, so no loop started in flight keeps
    * sounding once the menu is back on top.
    */
   public final void pauseAll() {
      if (this.loopPlayer != null && this.loopPlayer.isPlaying()) {
         this.loopPlayer.pause();
      }
      if (this.clickPlayer != null && this.clickPlayer.isPlaying()) {
         this.clickPlayer.pause();
      }
      this.loopPlayerUsers = 0;
      this.clickPlayerUsers = 0;
   }

   // counts callers so the player keeps running until the last one stops it
   public final void startPlayer(boolean useClickPlayer) {
      if (!muted) {
         if (useClickPlayer) {
            MediaPlayer p = this.clickPlayer;
            if (p != null) {
               this.clickPlayerUsers++;
               // Every start rewinds to the beginning, so a second caller restarts a loop that is
               // already playing.
               p.seekTo(0);
               this.clickPlayer.start();
            }
         } else {
            MediaPlayer p = this.loopPlayer;
            if (p != null) {
               this.loopPlayerUsers++;
               p.seekTo(0);
               this.loopPlayer.start();
            }
         }

      }
   }

   public final void stopPlayer(boolean useClickPlayer) {
      // While muted, stops leave the counts untouched, just as starts do.
      if (!muted) {
         if (useClickPlayer) {
            MediaPlayer p = this.clickPlayer;
            if (p != null) {
               // Example: two starts followed by one stop leave the count at 1 and the player
               // running, and a stop at 0 keeps it at 0.
               this.clickPlayerUsers = Math.max(0, this.clickPlayerUsers - 1);
               if (this.clickPlayerUsers == 0 && p.isPlaying()) {
                  this.clickPlayer.pause();
               }
            }
         } else {
            MediaPlayer p = this.loopPlayer;
            if (p != null) {
               this.loopPlayerUsers = Math.max(0, this.loopPlayerUsers - 1);
               if (this.loopPlayerUsers == 0 && p.isPlaying()) {
                  this.loopPlayer.pause();
               }
            }
         }

      }
   }
}
