package unnamed;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Plays sounds on a background handler thread and keeps per-player user counts for the two shared
 * MediaPlayers.
 */
public final class SoundManager {
   public SoundPool soundPool;
   public boolean soundEnabled;
   public boolean paused;
   public static boolean muted;
   public HandlerThread soundThread;
   public Handler soundHandler;
   public static int soundIdA;
   public static int soundIdB;
   public static int soundIdC;
   public static int soundIdD;
   public static int soundIdE;
   public static int soundIdF;
   public static int soundIdG;
   public static int soundIdH;
   public static int soundIdI;
   public static int soundIdJ;
   public static int soundIdK;
   public static int soundIdL;
   public static int soundIdM;
   public static int soundIdN;
   public static int soundIdO;
   public static int soundIdP;
   public static int soundIdQ;
   public static int soundIdR;
   public static int soundIdS;
   public static int soundIdT;
   public static int soundIdU;
   public static int soundIdV;
   public static int soundIdW;
   public static int soundIdX;
   public static int soundIdY;
   public static int soundIdZ;
   public static int soundIdA0;
   public static int soundIdB0;
   public static int soundIdC0;
   public static int soundIdD0;
   public static int soundIdE0;
   public static int soundIdF0;
   public static int soundIdG0;
   public static int soundIdH0;
   public static int soundIdI0;
   public static int soundIdJ0;
   public static int soundIdK0;
   public static int soundIdL0;
   public static int soundIdM0;
   public static int soundIdN0;
   public static int soundIdLowerO;
   public static int soundIdO0;
   public static int soundIdLowerP;
   public static int soundIdP0;
   public static int soundIdLowerQ;
   public static int soundIdQ0;
   public static int soundIdLowerR;
   public static int soundIdR0;
   public static int soundIdLowerS;
   public static int soundIdS0;
   public static int soundIdLowerT;
   public static int soundIdT0;
   public static int soundIdLowerU;
   public static int soundIdLowerV;
   public static int soundIdLowerW;
   public static int soundIdLowerX;
   public static int soundIdLowerY;
   public static int soundIdLowerZ;

   /**
    * Playback is handed to soundHandler so the caller is never blocked. Nothing happens while
    * muted, disabled, or before the handler exists.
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
   public int loopPlayerUsers;
   public int clickPlayerUsers;
   public int playCountJ;
   public int playCountK;

   // counts callers so the player keeps running until the last one stops it
   public final void startPlayer(boolean useClickPlayer) {
      // While muted neither start nor stop touches the counts, so a start/stop pair should not
      // straddle a change to muted.
      if (!muted) {
         if (useClickPlayer) {
            MediaPlayer p = this.clickPlayer;
            if (p != null) {
               this.clickPlayerUsers++;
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

   /**
    * Every stop must match an earlier start on the same player; the player pauses only when its
    * count reaches exactly zero and it is playing.
    */
   public final void stopPlayer(boolean useClickPlayer) {
      if (!muted) {
         if (useClickPlayer) {
            MediaPlayer p = this.clickPlayer;
            if (p != null) {
               this.clickPlayerUsers--;
               if (this.clickPlayerUsers == 0 && p.isPlaying()) {
                  this.clickPlayer.pause();
               }
            }
         } else {
            MediaPlayer p = this.loopPlayer;
            if (p != null) {
               this.loopPlayerUsers--;
               if (this.loopPlayerUsers == 0 && p.isPlaying()) {
                  this.loopPlayer.pause();
               }
            }
         }

      }
   }
}
