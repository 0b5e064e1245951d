package unnamed;

/**
 * Holds only a shared logger. Being abstract, it is never instantiated directly.
 */
public abstract class VerificationUtils {
   public static final TagLogger log = new TagLogger("PhoneskyVerificationUtils");
}
