package com.google.android.gms.ads;

/**
 * Part of the Google Mobile Ads stand-in: told when a banner (AdView) has loaded an ad or could
 * not.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
