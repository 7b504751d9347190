package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Listen to messages from receivers. */
public interface BundleReceiver {
  /**
   * Process a Bundle from the receiver.
   *
   * @param context the context.
   * @param data the received data bundle.
   * @return the result of processing.
   */
  BundleProcessingResult processBundleFromReceiver(final Context context, final Bundle data);
}
