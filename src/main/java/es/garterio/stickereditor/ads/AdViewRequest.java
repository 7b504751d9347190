/*
 * Wraps a banner ad view in LiveData that is tied to one lifecycle owner, and the constructor
 * registers the instance as that owner's observer. On resume it either resumes the current view or
 * starts a load, immediately or after a delay posted on the main-thread handler. Pause cancels
 * that pending post and pauses the view. Destroy tears down the view, unregisters the observer and
 * publishes null. loadAd builds a hidden view sized by computeAdSize and hands it, together with
 * this request, to an AdLoadListener.
 */
package es.garterio.stickereditor.ads;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import es.garterio.stickereditor.MagicStickerEditor;

import unnamed.DisplayUtils;

class AdViewRequest extends MutableLiveData<AdView> implements LifecycleEventObserver {

    /**
     * Every instance shares this handler, but removeCallbacks matches only this instance's own
     * reloadTask, so cancelling never affects other requests' posts.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ReloadTask reloadTask = new ReloadTask(this);

    public LifecycleOwner lifecycleOwner;
    public final String adUnitId;
    /**
     * Epoch milliseconds before which a resume waits instead of loading. At its default of zero,
     * the first resume loads immediately.
     */
    public long deadline;

    public final Context context;

    public AdViewRequest(LifecycleOwner owner, MagicStickerEditor context, String adUnitId) {

        this.lifecycleOwner = owner;
        this.context = context;
        this.adUnitId = adUnitId;

        this.lifecycleOwner.getLifecycle().addObserver(this);

    }

    public static AdSize computeAdSize(Context context) {
        float screenWidthDp = DisplayUtils.getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
        int adWidth = (int) (screenWidthDp);
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks missing resources or display metrics, and it selects AdSize.INVALID below.
            screenHeight = -1;
        }
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // at most 90 dp and at most 15% of the screen height
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            // Height follows the standard banner ratio for the width bracket. Example: adWidth=360 gives
            // round(360/320*50)=56. A 640 dp tall screen caps it at min(90, 96)=90, so adHeight=56. The
            // result is never below 50.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F),
                    maxHeight), 50);
            // Example with the cap applied: adWidth=500 on a 400 dp tall screen falls in the 68
            // bracket, but maxHeight is min(90, 60)=60, so adHeight=max(min(68, 60), 50)=60.
            adSize = new AdSize(adWidth, adHeight);
        }
        // The adaptive flag is set on both the computed size and the INVALID size.
        adSize.adaptive = true;
        return adSize;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        if (event == Lifecycle.Event.ON_DESTROY) {

            if (this.getValue() != null) {
                this.getValue().destroy();
            }

            // The observer is removed before the owner reference is cleared, because removal needs
            // the owner's lifecycle. Observers of this LiveData then receive null.
            this.lifecycleOwner.getLifecycle().removeObserver(this);
            this.lifecycleOwner = null;
            this.setValue(null);

        } else if (event == Lifecycle.Event.ON_RESUME) {

            if (this.getValue() != null) {
                this.getValue().resume();
            } else {

                // Example: a deadline 3000 ms in the future posts reloadTask with a 3000 ms delay,
                // while a deadline already passed loads at once.
                long timeForReload = this.deadline - System.currentTimeMillis();

                if (timeForReload > 0) {
                    AdViewRequest.mainHandler.postDelayed(this.reloadTask, timeForReload);
                } else {
                    this.loadAd();
                }

            }

        } else if (event == Lifecycle.Event.ON_PAUSE) {

            // Cancels any reload still pending from a resume, so none runs while the owner is
            // paused.
            AdViewRequest.mainHandler.removeCallbacks(this.reloadTask);

            if (this.getValue() != null) {
                this.getValue().pause();
            }

        }

    }

    public final void loadAd() {
        Context context = this.context;
        try {
            AdView ad = new AdView(context);
            ad.setAdUnitId(this.adUnitId);
            ad.setAdSize(AdViewRequest.computeAdSize(context));
            // The view starts out GONE. The outcome of the load goes to the AdLoadListener built
            // with this request and this view.
            ad.setVisibility(View.GONE);
            ad.setAdListener(new AdLoadListener(this, ad));
            AdRequest.Builder builder = new AdRequest.Builder();
            ad.loadAd(builder.build());
        } catch (Exception exception) {
            // failures while creating or loading the banner are ignored
        }
    }

}
