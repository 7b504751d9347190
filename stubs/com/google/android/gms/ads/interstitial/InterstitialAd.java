package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * Part of the Google Mobile Ads stand-in: an interstitial ad. There is no ad server here: unless
 * MobileAds.fill is set, every load answers "no fill". A filled load hands a stand-in ad that,
 * when shown, reports itself shown and at once dismissed, and counts how often it was shown.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (MobileAds.fill) {
            callback.onAdLoaded(new Filled());
        } else {
            callback.onAdFailedToLoad(new LoadAdError("No fill."));
        }
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** The ad a filled load hands out. */
    public static final class Filled extends InterstitialAd {
        public FullScreenContentCallback callback;
        public int timesShown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            timesShown++;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        }
    }
}
