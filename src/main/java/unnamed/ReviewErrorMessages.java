/*
 * Maps three review-flow error codes to a message and to a constant name. Both static maps use the
 * same Integer keys, filled once when the class loads.
 */
package unnamed;

import java.util.HashMap;

public abstract class ReviewErrorMessages {
    public static final HashMap messages = new HashMap();
    public static final HashMap codeNames = new HashMap();

    static {
        Integer n1 = -1;
        messages.put(n1, "The Play Store app is either not installed or not the official version.");
        Integer n2 = -2;
        messages.put(n2, "Call first requestReviewFlow to get the ReviewInfo.");
        Integer n3 = -100;
        messages.put(n3, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        codeNames.put(n1, "PLAY_STORE_NOT_FOUND");
        codeNames.put(n2, "INVALID_REQUEST");
        codeNames.put(n3, "INTERNAL_ERROR");
    }
}
