/*
 * Guards two one-time effects shared by run and onEvent: the notifier is dispatched at most once,
 * and LOADED is added to eventSet at most once. Outside mode 1, run triggers the dispatch. In mode
 * 1 only a final AdEvent does. Any final event also records LOADED while holding the eventSet
 * lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdEventHandler implements LoadListener, AdEventListener {

  public final AtomicBoolean startedOnce = new AtomicBoolean();
  public final AtomicBoolean loadedOnce = new AtomicBoolean();
  public final AdSettings config;
  public final Notifier notifier;
  public final EventSink eventSet;

  public AdEventHandler(AdSettings config,
    Notifier notifier, EventSink eventSet) {
    this.config = config;
    this.notifier = notifier;
    this.eventSet = eventSet;
  }

  @Override
  public final synchronized void run() {
    // In mode 1 the notifier is dispatched from onEvent instead
    if (config.mode != 1) {
      dispatchOnce();
    }
  }

  public final void dispatchOnce() {
    // compareAndSet flips false to true for exactly one caller, so a run and an onEvent on
    // different threads cannot both reach notifier.dispatch.
    if (startedOnce.compareAndSet(false, true)) {
      notifier.dispatch();
    }
  }

  @Override
  public final void onEvent(AdEvent action) {
    if (config.mode == 1 && action.isFinal) {
      dispatchOnce();
    }

    if (action.isFinal && loadedOnce.compareAndSet(false, true)) {
      synchronized (eventSet) {
        eventSet.addEvent(EventType.LOADED);
      }
    }
  }
}
