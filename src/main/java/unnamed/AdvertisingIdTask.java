/*
 * Fetches a string once per process through a reflected static method and writes it into the
 * task's message builder. Before that it writes a placeholder "E". The fetched string is kept in a
 * static volatile field guarded by a lock, so once it is non-null every instance reuses it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class AdvertisingIdTask extends BaseTask {

  public static final Object lock = new Object();
  public static volatile String cachedValue = null;

  public AdvertisingIdTask(ClientContext context, ProtoBuilder2 builder, int taskId) {
    super(context, "hMVcCX1S6+m7rVEDNdCHhVgXRFILMOQ9RgLSmTdPHeNgAU8CbmBsymKBuqLQcQaU", "3PwoDnm3HnsskB+3ZnJHoZ7BzV0InxUqaAwJBlSwKFs=", builder, taskId, 1);
  }

  @Override
  public final void runTask() throws IllegalAccessException, InvocationTargetException {
    MessageBuilder first = this.builder;
    // The placeholder is written first, so the builder already holds a value if the reflective
    // call below throws.
    first.reset();
    SignalsMessage.setString((SignalsMessage) first.message, "E");

    // The volatile read skips the lock once a value exists, and the second check under the lock
    // stops two threads from both invoking the method. A null result leaves the field null, so the
    // next run calls it again.
    if (cachedValue == null) {
      synchronized (lock) {
        if (cachedValue == null) {
          cachedValue = (String) method.invoke(null);
        }
      }
    }
    // The builder is locked while it is reset and refilled, so code synchronizing on it never sees
    // it half-written.
    synchronized (this.builder) {
      MessageBuilder current = this.builder;
      String value = cachedValue;
      current.reset();
      SignalsMessage.setString((SignalsMessage) current.message, value);
    }
  }
}
