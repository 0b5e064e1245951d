package unnamed;

import android.os.Handler;

/**
 * One review request of PlanetOverview.requestReview: the review client and the main-thread
 * handler that ReviewLauncher has the review dialog's result come back on.
 */
public final class ReviewManager {
    public Handler handler;
    public ReviewClient reviewClient;
}
