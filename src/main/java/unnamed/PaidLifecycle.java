/*
 * Process-wide singleton over LifecycleBase, built on first request with fixed preference keys and
 * an implementation name. Flush calls update(false).
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class PaidLifecycle extends LifecycleBase {

  public static PaidLifecycle instance = null;

  public PaidLifecycle(Context context, String prefIdField, String prefCreationField, String implName) {
    super(context, prefIdField, prefCreationField, implName);
  }

  public static final PaidLifecycle getInstance(Context context) {
    // The class lock makes creation happen once. Later calls return that first instance whatever
    // context they pass.
    synchronized (PaidLifecycle.class) {
      if (instance == null) {
        instance = new PaidLifecycle(context, "paidv1_id", "paidv1_creation_time", "PaidV1LifecycleImpl");
      }

      return instance;
    }
  }

  public final void flush() throws IOException {
    // This is the same class lock as getInstance, so a flush never overlaps creation or another
    // flush.
    synchronized (PaidLifecycle.class) {
      update(false);
    }
  }
}
