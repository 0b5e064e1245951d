package unnamed;

public final class InAppReviewCallbackStub extends InterfaceStub {

    public InAppReviewCallbackStub(ReviewService service, ServiceRef ref) {
        super();
        // Binder calls carrying this interface descriptor resolve to this object.
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.service = service;
        this.callback = ref;
    }

    public final ReviewService service;

    public final Logger logger = new Logger("OnRequestInstallCallback");

    public final ServiceRef callback;
}
