package es.garterio.stickereditor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.getkeepsafe.relinker.ReLinker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.garterio.bge.BackgroundEraserUtils;
import es.garterio.stickereditor.sync.DeleteWorker;
import es.garterio.stickereditor.sync.KeepAliveWorker;
import es.garterio.stickereditor.sync.SyncWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ActivityLifecycleTracker;
import unnamed.AdSignalUtil;
import unnamed.AppCallbacks;
import unnamed.AppComponent;
import unnamed.ApplicationComponent;
import unnamed.ComponentBuilder;
import unnamed.ComponentProvider;
import unnamed.Checks;
import unnamed.Clock;
import unnamed.Config;
import unnamed.DeleteWorkerFactory;
import unnamed.DispatchFunction;
import unnamed.FragmentUtils;
import unnamed.ImmutableMap;
import unnamed.LocaleHelper;
import unnamed.Logger;
import unnamed.MultiDexInstaller;
import unnamed.NotificationClickListener;
import unnamed.PeriodicWorkRequest;
import unnamed.PeriodicWorkRequestBuilder;
import unnamed.PushSdk;
import unnamed.RotationHost;
import unnamed.SdkProvider;
import unnamed.Segmenter;
import unnamed.StatementProvider;
import unnamed.StickerUtils;
import unnamed.ThemeResolver;
import unnamed.UniqueWorkEnqueuer;
import unnamed.WorkRequestBuilder;
import unnamed.WorkRunContext;
import unnamed.WorkSpec;
import unnamed.WorkerFactory;
import unnamed.WorkerRegistry;

/**
 * Application class. The dependency component is built in attachBaseContext, before any activity
 * or worker is created.
 */
public class MagicStickerEditor extends Application implements ComponentProvider, AppCallbacks
{
    public AppComponent component;
    public WorkerRegistry workManagerConfig;
    public final NotificationClickListener notificationClickListener = new NotificationClickListener(this);

    public static void openNewFeatureInfo(MagicStickerEditor application, JSONObject jsonObject) {
        String image = jsonObject.optString("image");
        // The language code is uppercased, so "en" looks up the key "image_EN".
        String language = LocaleHelper.fromConfiguration(application.getResources().getConfiguration()).locales.get(0).getLanguage().toUpperCase();

        // A language-specific image replaces the default one when the key is present, even if its
        // value is empty.
        if (jsonObject.has("image_" + language)) {
            image = jsonObject.optString("image_" + language);
        }
        // With no usable image, no screen is opened at all.
        if (!TextUtils.isEmpty(image)) {
            String action1  = jsonObject.optString("action1");
            String action2 = jsonObject.optString("action2");
            String displayAd = jsonObject.optString("display_ad");
            String requiredVersion = jsonObject.optString("required_version");

            Bundle bundle = new Bundle();
            bundle.putString("image",  image);
            bundle.putString("action1", action1);
            bundle.putString("action2", action2);
            bundle.putString("requiredVersion", requiredVersion);

            // "displayAd" is only put when the field is present. parseBoolean treats anything
            // other than "true", in any case, as false.
            if (!TextUtils.isEmpty(displayAd)) {
                bundle.putBoolean("displayAd", Boolean.parseBoolean(displayAd));
            }

            Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
            intent.putExtra("new_feature_info", bundle);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an
            // application context rather than an activity.
            intent.addFlags(268435456);
            application.startActivity(intent);
        }
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        // Must run first. It sets the base context and loads secondary dex files before any class
        // below is touched.
        installMultiDex(context);

        new RotationHost(0, 0).host = this;

        ComponentBuilder builder = new ComponentBuilder(22);
        ApplicationComponent applicationComponent = new ApplicationComponent(builder, this);
        component = applicationComponent.build();

        WorkerFactory syncFactory = applicationComponent.syncWorkerFactory;
        WorkerFactory keepAliveFactory = applicationComponent.keepAliveWorkerFactory;
        DeleteWorkerFactory deleteFactory = applicationComponent.deleteWorkerFactory;

        AdSignalUtil.register(SyncWorker.class, syncFactory);
        AdSignalUtil.register(KeepAliveWorker.class, keepAliveFactory);
        AdSignalUtil.register(DeleteWorker.class, deleteFactory);

        // The array alternates keys and values, giving three worker-class to factory pairs. The
        // leading 3 must match the number of pairs.
        ImmutableMap workerFactories = ImmutableMap.create(3, new Object[]{SyncWorker.class, syncFactory, KeepAliveWorker.class, keepAliveFactory, DeleteWorker.class, deleteFactory}, null);
        workManagerConfig = new WorkerRegistry(workerFactories);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    @Override
    public final AppComponent getComponent() {
        return component;
    }

    // Based on MultiDexApplication
    public final void installMultiDex(Context context) {
        // The base context has to be attached before getApplicationInfo can be called.
        super.attachBaseContext(context);
        if (!MultiDexInstaller.installed) {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
                    applicationInfo = null;
                }
                // Without ApplicationInfo, patching is skipped silently. Any other failure aborts
                // startup with a RuntimeException.
                if (applicationInfo == null) {
                    return;
                }
                MultiDexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e2) {
                Log.e("MultiDex", "MultiDex installation failure", e2);
                throw new RuntimeException("MultiDex installation failed (" + e2.getMessage() + ").");
            }
        }
    }

    /**
     * Adds every exported activity that handles the enable-sticker-pack action to
     * StickerUtils.whatsAppPackages. Packages already listed are not added twice.
     */
    public final void loadWhitelistedPackages() {
        FragmentUtils.ensureInitialized(this);

        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

        List query = (ArrayList) ThemeResolver.filter(getPackageManager().queryIntentActivities(intent, 0), new DispatchFunction(19));

        Iterator it = query.iterator();

        while (it.hasNext()) {
            // The list is rebuilt from the current array on each pass, so packages added earlier
            // are carried forward. An empty query leaves the array unchanged.
            ArrayList whiteListedPkgs = new ArrayList(Arrays.asList(StickerUtils.whatsAppPackages));
            ActivityInfo activityInfo = ((ResolveInfo) it.next()).activityInfo;

            if (activityInfo != null && activityInfo.exported) {
                String packageName = activityInfo.packageName;

                if (!whiteListedPkgs.contains(packageName)) {
                    whiteListedPkgs.add(packageName);
                }
            }
            StickerUtils.whatsAppPackages = (String[]) whiteListedPkgs.toArray(new String[0]);
        }
    }

    /**
     * Stored as "<action>_counter", for example "review_counter", in the private preferences file
     * named after the package. MainActivity reads the same keys. apply() writes asynchronously.
     */
    public final void saveCounter(int value, String action) {
        String key = action.concat("_counter");
        SharedPreferences.Editor edit = this.getSharedPreferences(this.getPackageName(), 0).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    @Override // Application
    public final void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        StatementProvider sdk = SdkProvider.sdk;

        ((PushSdk) sdk.get()).initWithContext(this, "YOUR_APP_ID");
        (((PushSdk) sdk.get()).getNotifications()).addClickListener(notificationClickListener);

        Clock clock = Config.instance;

        TimeUnit timeUnit = TimeUnit.DAYS;
        Checks.checkNotNullParameter(timeUnit, "repeatIntervalTimeUnit");
        PeriodicWorkRequestBuilder periodicWorkRequestBuilder = new PeriodicWorkRequestBuilder(KeepAliveWorker.class);

        WorkSpec spec = periodicWorkRequestBuilder.spec;
        // 15 days is 1,296,000,000 ms, far above the 900,000 ms (15 min) minimum, so the interval
        // is kept as is.
        long intervalMillis = timeUnit.toMillis(15L);
        long flexMillis = timeUnit.toMillis(1L);
        String logTag = WorkSpec.TAG;

        if (intervalMillis < 900000L) {
            Logger.getInstance().warn(logTag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }

        spec.intervalDuration = intervalMillis >= 900000L ? intervalMillis : 900000L;
        // 1 day is 86,400,000 ms. It lies between the 300,000 ms floor and the interval, so the
        // clamp on the following lines leaves it unchanged.
        if (flexMillis < 300000L) {
            Logger.getInstance().warn(logTag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }

        if (flexMillis > spec.intervalDuration) {
            Logger.getInstance().warn(logTag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
        }

        // The flex is clamped to the range from 300,000 ms up to the interval, whatever value was
        // requested.
        spec.flexDuration = StickerUtils.coerceInLong(flexMillis, 300000L, spec.intervalDuration);
        WorkRequestBuilder workRequestBuilder = periodicWorkRequestBuilder.setBackoffCriteria(15L, timeUnit);
        PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) workRequestBuilder.build();

        WorkRunContext workRunContext = WorkRunContext.getInstance(getApplicationContext());
        // Enqueued under the fixed name "keepalive_work" on every process start.
        UniqueWorkEnqueuer uniqueWorkEnqueuer = new UniqueWorkEnqueuer(workRunContext, "keepalive_work", 2, Collections.singletonList(periodicWorkRequest));

        uniqueWorkEnqueuer.enqueue();

        // If the native library fails to load the normal way, ReLinker retries the load. Any
        // failure there is swallowed, so the app still starts without it.
        try {
            BackgroundEraserUtils.initialize();
        } catch (UnsatisfiedLinkError e) {
            try {
                ReLinker.loadLibrary(this, "garterio_bge");
            } catch (Throwable t) {
            }
        }
    }

    // Releases the cached value under memory pressure
    @Override // android.app.Application
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);

        // 40 is TRIM_MEMORY_BACKGROUND. Higher levels also release the value.
        if (i >= 40) {
            // Readers of Segmenter.cachedValue must hold the same class lock, or they may see a
            // released value.
            synchronized (Segmenter.class) {
                Long cached = Segmenter.cachedValue;

                if (cached != null) {
                    Segmenter.release(cached);
                }

                Segmenter.cachedValue = null;
            }
        }
    }
}
