package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Manages callbacks. Designed to be used as a singleton.
 */
public final class CallbackManager {
  public final Object lock = new Object();
  public final TaskDispatcher callbackRunner = new TaskDispatcher(13, this);

  public static CallbackManager instance;

  public ArrayList listeners = new ArrayList();
  public ArrayList pendingListeners = new ArrayList();

  public final Handler mainHandler;

  public CallbackManager() {
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * <p> Provides access to the singleton instance of CallbackManager.
   *
   * <p> If it hasn't already been initialized, one will be created and will be returned as the
   * currently active CallbackManager.
   *
   * @return the active CallbackManager
   */
  public static synchronized CallbackManager getInstance() {
    if (instance == null) {
      instance = new CallbackManager();
    }
    return instance;
  }

  /**
   * Removes a callback from those that are managed.
   *
   * @param callback the callback to remove
   */
  public final void removeCallback(final Callback2 callback) {
    synchronized (lock) {
      listeners.remove(callback);
    }
  }
}
