/*
 * Forwards readiness, initialization and mute calls to an AdsServiceDelegate and turns anything
 * the delegate throws, errors included, into a zzfev carrying the original as its cause, so
 * callers handle one checked type.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzfev;

import java.util.List;

public final class AdsServiceWrapper {
   public final AdsServiceDelegate delegate;

   public AdsServiceWrapper(AdsServiceDelegate delegate) {
      this.delegate = delegate;
   }

   public final boolean isReady() throws zzfev {
      try {
         return this.delegate.isInitialized();
      } catch (Throwable e) {
         Throwable cause = e;
         throw new zzfev(cause);
      }
   }

   public final void initialize(Context context, InitConfiguration config, List worklets) throws zzfev {
      try {
         // The Context is wrapped in an ObjectWrapper before it reaches the delegate; config and
         // worklets are passed as given.
         this.delegate.initialize(new ObjectWrapper(context), config, worklets);
      } catch (Throwable e) {
         Throwable cause = e;
         throw new zzfev(cause);
      }
   }

   public final void setMuted(boolean muted) throws zzfev {
      try {
         this.delegate.setMuted(muted);
      } catch (Throwable e) {
         Throwable cause = e;
         throw new zzfev(cause);
      }
   }
}
