/*
 * Deferred work for ReviewServiceBinder, chosen by taskType and run through SafeTask's execute.
 * Type 0 releases one connection on the binder; any other type takes a ConnectionListener,
 * detaches the binder's death recipient from the remote service, and clears the service. target
 * must have the class its type expects or the cast throws.
 */
package unnamed;

public final class UnbindTask extends SafeTask {
	public final int taskType;
	public final Object target;

	public UnbindTask(Object target, int type) {
		this.taskType = type;
		this.target = target;
	}

	@Override
	public final void execute() {
		switch(taskType) {
			case 0:
				ReviewServiceBinder manager = (ReviewServiceBinder)target;
				synchronized(manager.lock) {
					// Disconnect from the service
					if (manager.connectionCount.get() <= 0 || manager.connectionCount.decrementAndGet() <= 0) {
						if (manager.service != null) {
							manager.logger.info("Unbind from service.");
							manager.context.unbindService(manager.connection);
							manager.connected = false;
							manager.service = null;
							manager.connection = null;
						}
						manager.unregisterAll();
					} else {
						manager.logger.info("Leaving the connection open for other ongoing calls.");
					}
				}
				break;
			default:
				ConnectionListener listener = (ConnectionListener)target;
				ReviewServiceBinder source = listener.owner;
				source.logger.info("unlinkToDeath");
				((BinderWrapper) source.service).remote.unlinkToDeath(source.deathRecipient, 0);
				source.service = null;
				source.connected = false;
				break;
		}
	}
}
