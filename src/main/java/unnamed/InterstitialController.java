/*
 * Sends one dispatch, event 9, to the listener set when the watched StateHolder reaches certain
 * states. The ready callback (state 1) and state updates (states 2, 4, 5, 6, 7) both lead to
 * maybeNotify, which also needs the settings flag, an ad of kind 3 and an unset one-shot flag.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialController extends EventSet implements AudioListener, StateUpdateListener {

  public final StateHolder controller;
  /**
   * Set once through compareAndSet, so each instance dispatches at most once, even when callbacks
   * arrive on several threads.
   */
  public final AtomicBoolean notified = new AtomicBoolean();

  public InterstitialController(
      Set listeners,
      StateHolder controller) {
    super(listeners);
    this.controller = controller;
  }

  @Override
  public final void onReady() {
    if (controller.state != 1) {
      return;
    }
    maybeNotify();
  }

  public final void maybeNotify() {
    Flag flag = Flags.READY_NOTIFICATION;
    // The settings check runs before compareAndSet, so with the setting off the flag stays unset.
    // With a null or non-kind-3 adInfo the flag is already used up, and later calls never notify.
    if ((Boolean) AdsModule.instance.settings.get(flag)
        && notified.compareAndSet(false, true)
        && controller.adInfo != null
        && controller.adInfo.kind == 3) {
      dispatch(new DispatchTask(9, this));
    }
  }

  @Override
  public final void onStateUpdate() {
    if (controller.state != 2
        && controller.state != 5
        && controller.state != 4
        && controller.state != 6
        && controller.state != 7) {
      return;
    }

    maybeNotify();
  }
}
