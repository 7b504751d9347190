package com.google.android.gms.ads;

/**
 * Part of the Google Mobile Ads stand-in: told when a full-screen ad is shown, dismissed or could
 * not be shown.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
