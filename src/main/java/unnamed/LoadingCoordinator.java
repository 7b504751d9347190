package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads the interstitial that MainActivity shows when a public pack is opened.
 */
public final class LoadingCoordinator {
    public final String adUnitId;

    public LoadingCoordinator(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void load(Activity activity, PackLoadCallback callback) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), callback);
    }
}
