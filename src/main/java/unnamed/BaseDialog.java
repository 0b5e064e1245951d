/*
 * Abstract ResponseListener base defining only MODE_DEFAULT, set to zero.
 */
package unnamed;

public abstract class BaseDialog implements ResponseListener {
   public static final int MODE_DEFAULT;

   static {
      MODE_DEFAULT = 0;
   }
}
