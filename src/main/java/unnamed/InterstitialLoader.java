package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A loaded interstitial; it is shown once, over the given activity.
 */
public final class InterstitialLoader {
    public InterstitialAd ad;
    /** LOADED until the ad has been on screen (AdLoadCallback). */
    public AdState state = AdState.LOADED;

    public InterstitialLoader(InterstitialAd ad) {
        this.ad = ad;
    }

    /** Interstitials are only shown at a named placement, such as "main". */
    public static boolean isAllowed(String placement) {
        return !TextUtils.isEmpty(placement);
    }

    public final void show(Activity activity, String placement) {
        if (ad != null) {
            Log.i("Ads", "interstitial shown at " + placement);
            ad.show(activity);
            ad = null;
        }
    }
}
