package es.garterio.stickereditor.ads;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hears how a banner's load went. A loaded banner is shown and becomes the request's value (unless
 * the request's lifecycle has ended). A banner that failed is destroyed, and the next load waits
 * RETRY_DELAY: at once while the owner is resumed, else on its next resume.
 */
final class AdLoadListener extends AdListener {
    public static final long RETRY_DELAY = 60_000L;
    public final AdViewRequest request;
    public final AdView ad;

    AdLoadListener(AdViewRequest request, AdView ad) {
        this.request = request;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        if (request.lifecycleOwner == null) {
            ad.destroy();
            return;
        }
        ad.setVisibility(View.VISIBLE);
        request.setValue(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        ad.destroy();
        request.deadline = System.currentTimeMillis() + RETRY_DELAY;
        if (request.lifecycleOwner != null && request.lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            AdViewRequest.mainHandler.postDelayed(request.reloadTask, RETRY_DELAY);
        }
    }
}
