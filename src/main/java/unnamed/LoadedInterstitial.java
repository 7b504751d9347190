package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A loaded interstitial, shown over an activity at a placement.
 */
public final class LoadedInterstitial {
    public InterstitialAd ad;
    /** LOADED until the ad has been on screen (InterstitialShowCallback). */
    public AdState state = AdState.LOADED;

    public LoadedInterstitial(InterstitialAd ad) {
        this.ad = ad;
    }

    /** Interstitials are only shown at a named placement, such as "main". */
    public static boolean isAllowed(String placement) {
        return !TextUtils.isEmpty(placement);
    }

    /** Shows the loaded ad over the activity at the placement (StickerTask case 4). */
    public final void show(Activity activity, String placement) {
        new StickerTask(this, placement, null, activity, 4).run();
    }
}
