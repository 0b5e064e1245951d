package unnamed;

/**
 * Runnable that passes any exception from {@link #execute()} to an optional handler.
 */
public abstract class SafeTask implements Runnable {
  public final ServiceRef errorHandler;
  
  public SafeTask() {
    this.errorHandler = null;
  }
  public SafeTask(ServiceRef errorHandler) {
    this.errorHandler = errorHandler;
  }

  @Override
  public final void run() {
    // Only Exception is caught; Errors still propagate. With no handler, the exception is dropped.
    try {
      this.execute();
    } catch (Exception exc) {
      if (this.errorHandler != null) {
        this.errorHandler.handle(exc);
      } 
		}
  }
  
  public abstract void execute();
}
