package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows an interstitial shown at a placement (StickerTask 4): once it is on screen it counts as
 * shown, and the continuation runs when the user closes it or when it could not be shown.
 */
public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final LoadedInterstitial loader;
    public final String placement;
    public final Runnable next;

    public InterstitialShowCallback(LoadedInterstitial loader, String placement, Runnable next) {
        this.loader = loader;
        this.placement = placement;
        this.next = next;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loader.state = AdState.SHOWN;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (next != null) {
            next.run();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (next != null) {
            next.run();
        }
    }
}
