package unnamed;

public final class oh3 {
  public final TaskImpl a = new TaskImpl();

  /** Constructs a new completer. */
  public oh3() {}

  /** Completes the task successfully with {@code result}. */
  public final void b(Object result) {
    a.setResult(result);
  }

  /** Completes the task with an exception. */
  public final void a(Exception exception) {
    a.setException(exception);
  }

  /** Completes the task successfully with {@code result} unless it is already complete. */
  public final void d(Object result) {
    TaskImpl task = this.a;
    // Check and set share one lock, so only one of several racing callers completes the task.
    synchronized (task.lock) {
      if (task.complete) {
        return;
      }
      task.complete = true;
      task.result = result;
    }
    // Listeners are flushed outside the lock, and only by the caller that set complete.
    task.listenerQueue.flush(task);
  }

  /**
   * Completes the task with an exception unless it is already complete.
   *
   * <p>Returns {@code false} if the task was already complete.
   */
  public final boolean c(Exception exception) {
    TaskImpl task = this.a;
    // Null is rejected before taking the lock, so the task stays incomplete.
    if (exception == null) {
      throw new NullPointerException("Exception must not be null");
    }
    synchronized (task.lock) {
      if (task.complete) {
        return false;
      }
      task.complete = true;
      task.exception = exception;
    }
    task.listenerQueue.flush(task);
    return true;
  }
}
