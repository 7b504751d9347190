/*
 * Gives an AdCreatorTask three ways to produce an interstitial ad manager from the same context,
 * size, unit id and config: through a remote AdClient, through the loader's local creator, or, as
 * a fallback, an EmptyAdManager returned after reporting that interstitials are unavailable.
 */
package unnamed;

import android.content.Context;

public final class InterstitialAdTask extends AdCreatorTask {
    public final String adUnitId;
    public final Context context;
    public final AdDimensions adRequest;
    public final AppMuteRequest adConfig;
    public final AdLoaderHelper loader;

    public InterstitialAdTask(AdLoaderHelper loader, Context context, AdDimensions adSize, String adUnitId, AppMuteRequestImpl adConfig) {
        this.loader = loader;
        this.context = context;
        this.adRequest = adSize;
        this.adUnitId = adUnitId;
        this.adConfig = adConfig;
    }
    
    @Override
    public final Object createFallback() {
        AdLoaderHelper.reportUnavailable(context, "interstitial");
        return new EmptyAdManager();
    }

    @Override
    public final Object createRemote(AdClient father) {
        return father.requestAdManager(new WrappedObject(context), adRequest, adUnitId, adConfig, 234310000);
    }

    @Override
    public final Object createLocal() {
        // localCreator is cast to LocalAdCreator, so the loader must hold one there.
        return ((LocalAdCreator)loader.localCreator).createAdManager(context, adRequest, adUnitId, adConfig, 2);
    }
}
