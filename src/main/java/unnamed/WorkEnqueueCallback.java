/*
 * Called with a context and whether work was enqueued.
 */
package unnamed;

import android.content.Context;

public interface WorkEnqueueCallback {
  void beginEnqueueingWork(Context context, boolean workEnqueued);
}
