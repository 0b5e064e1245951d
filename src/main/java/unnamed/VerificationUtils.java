package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds a shared logger and the Play Store check. Being abstract, it is never instantiated
 * directly.
 */
public abstract class VerificationUtils {
   public static final PlayCoreLogger log = new PlayCoreLogger("PhoneskyVerificationUtils");

   /** Whether the Play Store (com.android.vending) is installed; its signature is not checked. */
   public static boolean isPlayStoreInstalled(Context context) {
      try {
         context.getPackageManager().getPackageInfo("com.android.vending", 0);
         return true;
      } catch (PackageManager.NameNotFoundException e) {
         log.info("Play Store package is not found.");
         return false;
      }
   }
}
