package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The review request, run once the review service is bound: asks the service for the review info,
 * which comes back through an InAppReviewCallbackStub and completes source.
 */
public final class RequestReviewCall extends SafeTask {
    public final ReviewClient client;
    public final ServiceRef source;

    public RequestReviewCall(ReviewClient client, ServiceRef errorHandler, ServiceRef source) {
        super(errorHandler);
        this.client = client;
        this.source = source;
    }

    @Override
    public final void execute() {
        try {
            ((BinderInterface) this.client.service.service).requestInAppReview(this.client.packageName, new Bundle(),
                    new InAppReviewCallbackStub(this.client, this.source));
        } catch (RemoteException e) {
            this.source.handle(new RuntimeException(e));
        }
    }
}
