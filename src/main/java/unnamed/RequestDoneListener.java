package unnamed;

/**
 * Takes a request out of the review service connection's pending requests once its task is
 * complete.
 */
public final class RequestDoneListener implements EventListener {
    public ReviewServiceBinder registry;
    public ServiceRef request;

    @Override
    public final void onEvent(final Event e) {
        // The removal holds registry.lock, so it cannot interleave with other code that
        // synchronizes on the same lock while using the pending requests.
        synchronized (this.registry.lock) {
            this.registry.pendingRequests.remove(this.request);
        }
    }
}
