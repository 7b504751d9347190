package unnamed;

public final class TaskCompleter {
  public final TaskImpl task = new TaskImpl();

  /** Constructs a new completer. */
  public TaskCompleter() {}

  /** Completes the task successfully with {@code result}. */
  public final void setResult(Object result) {
    task.setResult(result);
  }

  /** Completes the task with an exception. */
  public final void setException(Exception exception) {
    task.setException(exception);
  }

  /** Completes the task successfully with {@code result} unless it is already complete. */
  public final void trySetResult(Object result) {
    TaskImpl task = this.task;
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
  public final boolean trySetException(Exception exception) {
    TaskImpl task = this.task;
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
