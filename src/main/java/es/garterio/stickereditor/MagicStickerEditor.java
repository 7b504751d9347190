/*
 * Sets up the process-wide state for the app. attachBaseContext installs multidex, builds the
 * dependency component and a WorkerRegistry that maps each of the three worker classes to its
 * factory, and getWorkManagerConfiguration hands that registry to WorkManager. onCreate then
 * starts the image pipeline and the ads, crash and push SDKs, keeps one periodic keep-alive job
 * enqueued, and loads the background-eraser native library. ImporterActivity and MainActivity call
 * loadWhitelistedPackages on this object, MainActivity also calls saveCounter, and onTrimMemory
 * frees the cached Segmenter model handle under memory pressure.
 */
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

import androidx.core.os.ConfigurationCompat;
import androidx.multidex.MultiDex;
import androidx.work.BackoffPolicy;
import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.getkeepsafe.relinker.ReLinker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.garterio.bge.BackgroundEraserUtils;
import es.garterio.stickereditor.sync.DeleteWorker;
import es.garterio.stickereditor.sync.KeepAliveWorker;
import es.garterio.stickereditor.sync.SyncWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.InjectingLifecycleCallbacks;
import unnamed.AppComponent;
import unnamed.ApplicationComponent;
import unnamed.AppModule;
import unnamed.ComponentProvider;
import unnamed.DeleteWorkerFactory;
import unnamed.DispatchFunction;
import unnamed.NotificationClickListener;
import unnamed.PushSdk;
import unnamed.OwnedValue;
import unnamed.SdkProvider;
import unnamed.Segmenter;
import unnamed.StatementProvider;
import unnamed.StickerUtils;
import unnamed.ThemeResolver;
import unnamed.WorkerFactory;
import unnamed.WorkerRegistry;

public class MagicStickerEditor extends Application implements ComponentProvider, Configuration.Provider
{
    public AppComponent component;
    public WorkerRegistry workerFactory;
    public final NotificationClickListener notificationClickListener = new NotificationClickListener(this);

    /**
     * Opens MainActivity with a feature bundle built from a JSON description. The image for the
     * device language wins over the plain image: with language es, the key image_ES is used when
     * present, even if its value is empty. With no image, the method does nothing. displayAd is
     * put only when display_ad is non-empty, and parseBoolean turns any value other than true, in
     * any case, into false. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from an
     * application context rather than an activity.
     */
    public static void openNewFeatureInfo(MagicStickerEditor application, JSONObject jsonObject) {
        String image = jsonObject.optString("image");
        String language = ConfigurationCompat.getLocales(application.getResources().getConfiguration()).get(0).getLanguage().toUpperCase();

        if (jsonObject.has("image_" + language)) {
            image = jsonObject.optString("image_" + language);
        }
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

            if (!TextUtils.isEmpty(displayAd)) {
                bundle.putBoolean("displayAd", Boolean.parseBoolean(displayAd));
            }

            Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
            intent.putExtra("new_feature_info", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        // Must come first: installMultiDex attaches the base context and then installs the
        // secondary dex files, before the component and factories below are built.
        installMultiDex(context);

        new OwnedValue(0, 0).host = this;

        AppModule appModule = new AppModule(22);
        ApplicationComponent applicationComponent = new ApplicationComponent(appModule, this);
        component = applicationComponent.build();

        WorkerFactory syncFactory = applicationComponent.syncWorkerFactory;
        WorkerFactory keepAliveFactory = applicationComponent.keepAliveWorkerFactory;
        DeleteWorkerFactory deleteFactory = applicationComponent.deleteWorkerFactory;

        // Three worker-class to factory pairs.
        Map workerFactories = Map.of(SyncWorker.class, syncFactory, KeepAliveWorker.class, keepAliveFactory, DeleteWorker.class, deleteFactory);
        workerFactory = new WorkerRegistry(workerFactories);

        // Registered here, before onCreate, so it is in place for every activity the process
        // creates.
        registerActivityLifecycleCallbacks(new InjectingLifecycleCallbacks());
    }

    @Override
    public final AppComponent getComponent() {
        return component;
    }

    // WorkManager is initialised on demand with this configuration, so workers are made by the
    // app's factories.
    @Override
    public final Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

    // Based on MultiDexApplication
    public final void installMultiDex(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    /**
     * Adds the package of each exported activity that answers the enable-sticker-pack action to
     * StickerUtils.whatsAppPackages, after ThemeResolver.filter with DispatchFunction(19) has
     * filtered the query result. Each pass copies the current array, adds the package only if it
     * is absent and writes the array back. Repeated calls therefore add no duplicates, and an
     * empty result leaves the array as it was.
     */
    public final void loadWhitelistedPackages() {
        Objects.requireNonNull(this);

        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

        List query = (ArrayList) ThemeResolver.filter(getPackageManager().queryIntentActivities(intent, 0), new DispatchFunction(19));

        Iterator it = query.iterator();

        while (it.hasNext()) {
            ArrayList whiteListedPkgs = new ArrayList(Arrays.asList(StickerUtils.whatsAppPackages));
            ActivityInfo activityInfo = ((ResolveInfo) it.next()).activityInfo;

            // Non-exported activities cannot be started from another app, so their packages are
            // not added.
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
     * Stores value under action plus _counter, for example review_counter, in the private
     * preferences file named after the package; MainActivity reads the same file and keys. apply
     * writes to disk in the background, but a reader in this process sees the new value at once.
     */
    public final void saveCounter(int value, String action) {
        String key = action.concat("_counter");
        SharedPreferences.Editor edit = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    @Override // Application
    public final void onCreate() {
        super.onCreate();

        // Before any image view is inflated. Java memory chunks and the platform decoders: no native code.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
        AudienceNetworkAds.initialize(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // The push SDK is initialised before its click listener is added;
        // notificationClickListener was created with this application.
        StatementProvider sdk = SdkProvider.sdk;

        ((PushSdk) sdk.get()).initWithContext(this, "YOUR_APP_ID");
        (((PushSdk) sdk.get()).getNotifications()).addClickListener(notificationClickListener);

        // Enqueued under the fixed name "keepalive_work" on every process start: every 15 days,
        // with a flex of 1 day. KEEP leaves an already enqueued request in place.
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(KeepAliveWorker.class, 15L, TimeUnit.DAYS, 1L, TimeUnit.DAYS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15L, TimeUnit.DAYS).build();
        // The worker is built by the keep-alive factory in workerFactory, because WorkManager
        // takes its configuration from getWorkManagerConfiguration. Failed runs retry with
        // exponential backoff starting at 15 days.
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("keepalive_work", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);

        try {
            // On an UnsatisfiedLinkError from initialize, ReLinker loads garterio_bge; any error
            // from that attempt is dropped and start-up goes on.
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
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_BACKGROUND (40) and the stronger MODERATE and COMPLETE levels release the
        // handle; UI_HIDDEN (20) and the running levels keep it.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            // Readers of Segmenter.modelHandle must hold the same class lock, or they may see a
            // released value.
            synchronized (Segmenter.class) {
                Long cached = Segmenter.modelHandle;

                if (cached != null) {
                    Segmenter.release(cached);
                }

                // Set to null even when it was already null, so the next reader finds no handle
                // rather than a released one.
                Segmenter.modelHandle = null;
            }
        }
    }
}
