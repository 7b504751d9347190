/*
 * A successful load wraps the ad in a LoadedInterstitial in LOADED state and stores it on the
 * activity, replacing any earlier one; a failed load only logs.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import es.garterio.stickereditor.MainActivity;

/**
 * Kind 0: keeps a loaded interstitial in MainActivity until a public pack is opened.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;
    public final int kind;

    public InterstitialLoadCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitial = new LoadedInterstitial(interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The activity's interstitial field is left unchanged on failure.
        Log.i("Ads", "interstitial not loaded: " + loadAdError.getMessage());
    }
}
