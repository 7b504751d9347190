/*
 * Collects ad view signals into one JSON object and passes it to the JsEngine method named at
 * construction, returning that call's pending result. The engine given to collectSignals is also
 * stored in the first slot of the shared engines array, so whoever holds that array can reach it.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalCollector implements SignalSource {
    public final AdRequestInfo info;
    public final JsEngine[] engines;
    public final String methodName;

    public SignalCollector(AdRequestInfo info, JsEngine[] engines, String methodName) {
        this.info = info;
        this.engines = engines;
        this.methodName = methodName;
    }

    @Override
    public final PendingResult collectSignals(Object param) throws JSONException {
        JsEngine engine = (JsEngine) param;
        // Throws NullPointerException at once if info is null, before the engine is stored.
        info.getClass();
        // The engines array must have at least one slot.
        engines[0] = engine;
        JSONObject assetsSignals = AdSignalUtil.buildAssetViewSignal(info.context, info.viewState.views, info.viewState.views, info.viewState.adPlacementConfig, null);
        JSONObject adViewSignals = AdSignalUtil.buildAdViewSignal(info.context, info.viewState.adPlacementConfig);
        JSONObject scrollViewSignals = AdSignalUtil.buildScrollViewSignal(info.viewState.adPlacementConfig);
        JSONObject lockScreenSignal = AdSignalUtil.buildLockScreenSignal(info.context, info.viewState.adPlacementConfig);

        JSONObject jSONObject = new JSONObject();
        jSONObject.put("asset_view_signal", assetsSignals);
        jSONObject.put("ad_view_signal", adViewSignals);
        jSONObject.put("scroll_view_signal", scrollViewSignals);
        jSONObject.put("lock_screen_signal", lockScreenSignal);
        // Only this method name also gets a click signal, and other names receive just the four
        // view signals.
        if("google.afma.nativeAds.getPublisherCustomRenderedClickSignals".equals(methodName)){
            jSONObject.put("click_signal", AdSignalUtil.buildClickSignal(null, info.context, info.adProperties, info.adConfig));
        }
        return engine.invoke(methodName, jSONObject);
    }
}
