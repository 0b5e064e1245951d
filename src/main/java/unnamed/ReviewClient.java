package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The in-app review client (Play Core's review service client): the app's package name and, when
 * the Play Store is installed, the connection to its review service.
 */
public final class ReviewClient {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final String packageName;
    /** Null without the Play Store; PlanetOverview.requestReview then fails the request with -1. */
    public final ReviewServiceBinder service;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        if (VerificationUtils.isPlayStoreInstalled(context)) {
            this.service = new ReviewServiceBinder(context, logger, "ReviewService",
                    new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"));
        } else {
            this.service = null;
        }
    }
}
