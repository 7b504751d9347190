/*
 * Callback interface that hands a single zzanj result to its implementer.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanj;

public interface AdLoadListener {

  void onResult(zzanj result);
}
