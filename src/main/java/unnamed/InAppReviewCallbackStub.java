package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;

public final class InAppReviewCallbackStub extends InterfaceStub {

    public InAppReviewCallbackStub(ReviewClient service, ServiceRef ref) {
        super();
        // Binder calls carrying this interface descriptor resolve to this object.
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.service = service;
        this.callback = ref;
    }

    public final ReviewClient service;

    public final PlayCoreLogger logger = new PlayCoreLogger("OnRequestInstallCallback");

    public final ServiceRef callback;

    /** Transaction 2 is the service's answer: a bundle with the review info. */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data) {
        if (code != 2) {
            return false;
        }
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        // The answer ends the request: the connection is released and the task completes with the
        // review info.
        this.service.service.unbind(this.callback);
        this.logger.info("onGetLaunchReviewFlowInfo");
        this.callback.setResult(new ReviewInfo((PendingIntent) bundle.getParcelable("confirmation_intent"),
                bundle.getBoolean("is_review_no_op")));
        return true;
    }
}
