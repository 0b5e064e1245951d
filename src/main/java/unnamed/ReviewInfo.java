/*
 * Value object pairing a PendingIntent with an isNoOp flag, with equality, hashing and a text form
 * built from both fields. The constructor rejects a null intent, so the other methods can call it
 * without checks.
 */
package unnamed;

import android.app.PendingIntent;

public final class ReviewInfo extends ParcelableState {
   public final PendingIntent pendingIntent;
   public final boolean isNoOp;

   public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
      if (pendingIntent == null) {
         throw new NullPointerException("Null pendingIntent");
      } else {
         this.pendingIntent = pendingIntent;
         this.isNoOp = isNoOp;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof ParcelableState) {
         ParcelableState state = (ParcelableState)other;
         PendingIntent otherIntent = ((ReviewInfo)state).pendingIntent;
         return this.pendingIntent.equals(otherIntent) && this.isNoOp == ((ReviewInfo)state).isNoOp;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The intent hash is xored and multiplied by 1000003, then xored with 1231 for true or 1237
      // for false, the values Boolean.hashCode uses.
      return (this.pendingIntent.hashCode() ^ 1000003) * 1000003 ^ (true != this.isNoOp ? 1237 : 1231);
   }

   @Override
   public final String toString() {
      String intentText = this.pendingIntent.toString();
      boolean noOp = this.isNoOp;
      StringBuilder builder;
      return (builder = new StringBuilder(58 + intentText.length())).append("ReviewInfo{pendingIntent=").append(intentText).append(", isNoOp=").append(noOp).append("}").toString();
   }
}
