/*
 * When run, adds serviceRef to the binder's pending requests, attaches a RequestDoneListener that
 * points back at the binder to the request's task, counts the connection, and asks the binder to
 * start connecting with callback. All of this happens under the binder's lock, so the pending list
 * and the counter change together.
 */
package unnamed;

/**
 * Queues a pending request and connects to the service.
 */
public final class ServiceConnectListener extends SafeTask {

    public final ReviewServiceBinder manager;
    public final ServiceRef serviceRef;
    public final SafeTask callback;

    public ServiceConnectListener(ReviewServiceBinder manager, ServiceRef listener,
                                  ServiceRef serviceRef, SafeTask callback) {
        super(listener);
        this.serviceRef = serviceRef;
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public final void execute() {
        synchronized (this.manager.lock) {
            this.manager.pendingRequests.add(this.serviceRef);
            RequestDoneListener doneListener = new RequestDoneListener();
            doneListener.registry = this.manager;
            doneListener.request = this.serviceRef;
            this.serviceRef.task.addOnCompleteListener(doneListener);
            // getAndIncrement returns the old count, so only calls after the first log.
            // startConnection runs in every case.
            if (this.manager.connectionCount.getAndIncrement() > 0) {
                this.manager.logger.debug("Already connected to the service.");
            }
            ReviewServiceBinder.startConnection(this.manager, this.callback);
        }
    }

}
