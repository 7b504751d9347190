/*
 * Starts the ads SDK through the shared AdsInitializer and, only after it reports a result, asks
 * InterstitialAd to load this coordinator's ad unit. The load outcome goes straight to the
 * caller's callback.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads the interstitial that MainActivity shows when a public pack is opened, once the ads SDK
 * has started (AdsInitializer).
 */
public final class LoadingCoordinator {
    public final String adUnitId;
    public final AdsInitializer adsInitializer;

    public LoadingCoordinator(String adUnitId, AdsInitializer adsInitializer) {
        this.adUnitId = adUnitId;
        this.adsInitializer = adsInitializer;
    }

    public final void load(Activity activity, InterstitialLoadCallback callback) {
        adsInitializer.initialize(activity, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The start result's value is not read. The request carries only
                // AdRequest.Builder's defaults.
                InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), callback);
            }

            @Override
            public void onError(Throwable error) {
                // If the start fails, only a warning is logged and the caller's callback is never
                // invoked, so callers must not wait on it.
                Log.w("Ads", "ads not started", error);
            }
        });
    }
}
