package unnamed;

/**
 * taskType 0 treats target as a ServiceManager and releases one reference. Any other type treats
 * it as a ConnectionListener and detaches the death recipient.
 */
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
				ServiceManager manager = (ServiceManager)target;
				synchronized(manager.lock) {
					// Disconnect from the service
					if (manager.refCount.get() <= 0 || manager.refCount.decrementAndGet() <= 0) {
						if (manager.service != null) {
							manager.logger.log("Unbind from service.");
							manager.context.unbindService(manager.connection);
							manager.connected = false;
							manager.service = null;
							manager.connection = null;
						}
						manager.disconnect();
					} else {
						manager.logger.log("Leaving the connection open for other ongoing calls.");
					}
				}
				break;
			default:
				ConnectionListener listener = (ConnectionListener)target;
				ServiceManager source = listener.owner;
				source.logger.log("unlinkToDeath");
				((BinderWrapper) source.service).binder.unlinkToDeath(source.deathRecipient, 0);
				source.service = null;
				source.connected = false;
				break;
		}
	}
}
