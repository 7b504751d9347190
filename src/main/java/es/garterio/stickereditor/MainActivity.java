package es.garterio.stickereditor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;

import es.garterio.stickereditor.model.PublicStickerPack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;

import unnamed.AbstractFragment;
import unnamed.ArgumentChecks;
import unnamed.BaseActivity;
import unnamed.BaseSession;
import unnamed.CompletionListener;
import unnamed.FragmentHost;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.FragmentUtils;
import unnamed.HelpFragment;
import unnamed.HomeFragment;
import unnamed.IdentifierValidator;
import unnamed.InterstitialLoader;
import unnamed.LifecycleState;
import unnamed.LoadingCoordinator;
import unnamed.NoOpCallback;
import unnamed.NotificationPermissionRequest;
import unnamed.ObjectsUtils;
import unnamed.ObserverAdapter;
import unnamed.PackLoadCallback;
import unnamed.PendingAction;
import unnamed.PlayCoreLogger;
import unnamed.PlayTask;
import unnamed.ProfileFragment;
import unnamed.ProgressCallback;
import unnamed.ProgressDialogHelper;
import unnamed.ProgressHandler;
import unnamed.PushSdk;
import unnamed.RestoreFragmentsRunnable;
import unnamed.RestoreObserver;
import unnamed.ReviewCompletionListener;
import unnamed.ReviewErrorCodes;
import unnamed.ReviewManager;
import unnamed.ReviewManagerImpl;
import unnamed.ReviewService;
import unnamed.ReviewTask;
import unnamed.ResultObserver;
import unnamed.SdkProvider;
import unnamed.SettingsFragment;
import unnamed.StickerApi;
import unnamed.StickerEditorFragment;
import unnamed.StickerEditorFragment2;
import unnamed.StickerPackFragment;
import unnamed.StickerPackLoader;
import unnamed.StickerPackViewModel;
import unnamed.StickerRepository;
import unnamed.StickerTask;
import unnamed.TaskCompleter;
import unnamed.TaskRunner;
import unnamed.SwitchTask;
import unnamed.AdsInitializer;
import unnamed.ViewModelFactory;
import unnamed.ViewModelFactory2;
import unnamed.ViewModelObserver;
import unnamed.WindowUtils;
import unnamed.ActivityTask;

/**
 * Switches between fragments by their static TAG. It keeps its own stack of previous tags, which
 * is saved and restored across recreation.
 */
public class MainActivity extends BaseActivity
{
    public InterstitialLoader activeTransaction;
    public final Stack backStack = new Stack();
    public String currentFragmentTag;
    public ReviewManager reviewManager;
    public TaskRunner executors;
    public LoadingCoordinator packLoader;
    public StickerApi stickerPackManager;
    public StickerPackLoader multiDexSetup;
    public StickerRepository stickerRepository;
    public AdsInitializer navigationHelper;
    public StickerPackViewModel viewModel;
    public ViewModelFactory viewModelFactory;
    public MagicStickerEditor editor;

    /**
     * Maps TAG to fragment class. popFragment only returns to tags listed here, and
     * restoreFragmentsAndSync only collects these classes. HomeFragment is not included.
     */
    public static final HashMap fragmentTags = new HashMap();

    public static final int[] primaryColors = {R.string.magic_color, R.string.magic_color_description};
    /**
     * One weight per string id in primaryColors, in the same order. The same pairing applies to
     * secondaryWeights.
     */
    public static final float[] primaryWeights = {0.8F, 0.2F};
    public static final int[] secondaryColors = {R.string.applying_magic_color, R.string.applying_magic_color_description};
    public static final float[] secondaryWeights = {0.8F, 0.2F};

    static {
        fragmentTags.put(ProfileFragment.TAG      , ProfileFragment.class);
        fragmentTags.put(StickerPackFragment.TAG  , StickerPackFragment.class);
        fragmentTags.put(StickerEditorFragment2.TAG   , StickerEditorFragment2.class);
        fragmentTags.put(HelpFragment.TAG     , HelpFragment.class);
        fragmentTags.put(StickerEditorFragment.TAG, StickerEditorFragment.class);
        fragmentTags.put(SettingsFragment.TAG    , SettingsFragment.class);
    }

    public final void restoreFragmentsAndSync(Bundle bundle) {
        editor.loadWhitelistedPackages();
        long currentTimeMillis = System.currentTimeMillis();

        ArrayList allExistingFragments = new ArrayList();

        FragmentManager fragmentManager = fragmentHost.getFragmentManager();

        FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);

        for (Class instanceClass : (Collection<Class>) fragmentTags.values()) {
            FragmentUtils.collectFragments(fragmentManager, fragmentTransaction, instanceClass, allExistingFragments);
        }

        // Existing fragments are restored through the fragment manager's queue. Otherwise the task
        // runs no earlier than 600 ms after this method started. For example, if 150 ms have
        // already passed it waits 450 ms, and after 600 ms it runs at once. Math.max keeps the
        // delay from going negative.
        if (!allExistingFragments.isEmpty()) {
            fragmentManager.enqueueAction(new RestoreFragmentsRunnable(this, allExistingFragments, bundle, currentTimeMillis), false);
        } else {
            new Handler().postDelayed(new ActivityTask(this, 28, bundle), Math.max(0L, currentTimeMillis + 600L - System.currentTimeMillis()));
        }
        fragmentTransaction.commit(false);
    }

    public final void handleLaunchIntent(Bundle bundle) {
        String stringExtra;
        this.packLoader.load(this, new PackLoadCallback(this, 0));

        // A fresh start leaves Home, or no fragment, current. Profile replaces it and the Home
        // fragment is then removed.
        if (TextUtils.isEmpty(currentFragmentTag) || HomeFragment.TAG.equals(currentFragmentTag)) {
            switchFragment(ProfileFragment.class, false);

            try {
                String homeTag = (String) HomeFragment.class.getField("TAG").get(null);
                FragmentManager fragmentManager = fragmentHost.getFragmentManager();
                // Pending transactions are flushed first so that findFragmentByTag can see the
                // Home fragment that was just committed.
                fragmentManager.execPendingActions(true);
                fragmentManager.executePendingTransactions();
                AbstractFragment homeFragment = fragmentManager.findFragmentByTag(homeTag);
                if (homeFragment != null) {
                    FragmentTransaction removeTransaction = new FragmentTransaction(fragmentManager);
                    removeTransaction.remove(homeFragment);
                    removeTransaction.commit(true);
                }
            } catch (Exception e) {
            }
        }

        boolean requestReview;

        // A VIEW link is only opened on a fresh launch, not when the activity is recreated with
        // saved state.
        if (bundle == null && "android.intent.action.VIEW".equals(getIntent().getAction())) {
            viewPublicPack(getIntent().getData());
            requestReview = false;
        } else {
            requestReview = true;
            if (bundle == null && "android.intent.action.SEND".equals(getIntent().getAction()) && (stringExtra = getIntent().getStringExtra("android.intent.extra.TEXT")) != null) {
                Uri sharedUri = !TextUtils.isEmpty(stringExtra) ? Uri.parse(stringExtra) : null;
                if (sharedUri != null) {
                    String link = sharedUri.toString();
                    // Shared text is only acted on when it starts with one of these two prefixes.
                    // Any other text is ignored and the review logic still runs.
                    if (link.startsWith("https://packs.example/p/") || link.startsWith("https://www.packs.example/p/")) {
                        viewPublicPack(sharedUri);
                        requestReview = false;
                    }
                }
            }
        }

        // No review prompt or counting happens while a pack link is being opened.
        if (!isFinishing() && requestReview) {
            // Once the review counter reaches 3, a review is requested and the counter is reset to
            // 0. Below that, the session counter grows instead.
            if (this.editor.getSharedPreferences(this.editor.getPackageName(), 0).getInt("review".concat("_counter"), 0) >= 3) {
                ReviewManagerImpl manager = (ReviewManagerImpl) this.reviewManager.delegate;

                final PlayCoreLogger logger = ReviewManagerImpl.logger;
                logger.log("requestInAppReview (%s)", new Object[]{manager.packageName});
                PlayTask task;
                // With no review service, the task fails immediately with error code -1 and no
                // connection is attempted.
                if (manager.service == null) {
                    Object[] logArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", logArgs));
                    }
                    Locale locale = Locale.getDefault();
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = -1;
                    HashMap messages = ReviewErrorCodes.messages;
                    Integer errorCode = -1;
                    formatArgs[1] = !messages.containsKey(errorCode) ? ""
                            : (String) messages.get(errorCode)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + (String) ReviewErrorCodes.urls.get(errorCode) + ")";

                    Status status = new Status(-1, String.format(locale, "Review Error(%d): %s", formatArgs));
                    task = ArgumentChecks.forException(new ReviewException(status));
                } else {
                    final TaskCompleter taskCompleter = new TaskCompleter();
                    ReviewService reviewService = manager.service;
                    ReviewTask requestTask = new ReviewTask(manager, taskCompleter, taskCompleter, 2);

                    // The completer is registered under the service lock before the connection is
                    // made, so its completion is always tracked.
                    synchronized (reviewService.lock) {
                        reviewService.pendingCompletions.add(taskCompleter);
                        taskCompleter.task.addOnCompleteListener(new CompletionListener(reviewService, taskCompleter, 1));
                    }

                    synchronized (reviewService.lock) {
                        if (reviewService.connectionCount.getAndIncrement() > 0) {
                            PlayCoreLogger serviceLogger = reviewService.logger;
                            Object[] logArgs = new Object[0];
                            if (Log.isLoggable("PlayCore", 3)) {
                                PlayCoreLogger.format(serviceLogger.tag, "Already connected to the service.", logArgs);
                            }
                        }
                    }

                    ReviewTask connectTask = new ReviewTask(reviewService, taskCompleter, requestTask, 0);
                    reviewService.getHandler().post(connectTask);
                    task = taskCompleter.task;
                }

                task.addOnCompleteListener(new ReviewCompletionListener(3, this));
                // The counter is reset as soon as the request is issued, whatever the outcome of
                // the task.
                this.editor.saveCounter(0, "review");
            } else {
                MagicStickerEditor magicStickerEditor = this.editor;
                int sessionCount = magicStickerEditor.getSharedPreferences(magicStickerEditor.getPackageName(), 0).getInt("session".concat("_counter"), 0) + 1;

                magicStickerEditor.saveCounter(sessionCount, "session");

                // The session counter is never reset here, so from the fifth session on,
                // permission is requested on every launch that reaches this branch.
                if (sessionCount >= 5) {
                    ((PushSdk) SdkProvider.sdk.get()).getNotifications().requestPermission(true, new NotificationPermissionRequest());
                }
            }
        }

        ProgressHandler progressHandler = new ProgressHandler(this);
        executors.fileExecutor.execute(new ActivityTask(this, 29, progressHandler));
    }

    public final void viewPublicPack(Uri uri) {
        // The dialog is shown before the network task starts, so the user sees it during the
        // download.
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this, fragmentHost.getFragmentManager(), "view-pack-progress", getString(R.string.general_loading_message), getString(R.string.download_error_message));
        progressDialogHelper.show();
        executors.networkExecutor.execute(new SwitchTask(9, this, uri, progressDialogHelper));
    }

    public final void popFragment() {
        String str;
        Class cls;
        Stack stack = this.backStack;
        // The popped entry is consumed even when it is empty or unknown, and nothing switches in
        // that case. Passing false prevents the return from being pushed again.
        if (!stack.isEmpty() && !TextUtils.isEmpty((CharSequence) (str = (String) stack.pop())) && (cls = (Class) fragmentTags.get(str)) != null) {
            switchFragment(cls, false);
        }
    }

    /**
     * Detaches the current fragment and reattaches the one whose TAG the class declares. The flag
     * pushes the old tag onto backStack.
     */
    public final void switchFragment(Class cls, boolean z) {
        try {
            // A class without a public static TAG throws. The exception is swallowed and nothing
            // changes.
            Field field = cls.getField("TAG");
            AbstractFragment abstractFragment = null;
            String str = (String) field.get(null);

            // Switching to the fragment that is already current does nothing and pushes nothing.
            if (ObjectsUtils.equals(str, this.currentFragmentTag)) {
                return;
            }

            FragmentManager fragmentManager = fragmentHost.getFragmentManager();

            FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
            if (!TextUtils.isEmpty(this.currentFragmentTag)) {
                abstractFragment = fragmentManager.findFragmentByTag(this.currentFragmentTag);
            }

            if (abstractFragment != null) {
                fragmentTransaction.setMaxLifecycle(abstractFragment, LifecycleState.STARTED);
                fragmentTransaction.detach(abstractFragment);
            }

            // Only a fragment already held by the manager is reattached. currentFragmentTag still
            // moves to the new tag if none is found.
            AbstractFragment targetFragment = fragmentManager.findFragmentByTag(str);
            if (targetFragment != null) {
                fragmentTransaction.setMaxLifecycle(targetFragment, LifecycleState.RESUMED);
                fragmentTransaction.attach(targetFragment);
            }

            if (z) {
                if (!TextUtils.isEmpty(this.currentFragmentTag)) {
                    this.backStack.push(this.currentFragmentTag);
                }
            }
            this.currentFragmentTag = str;
            fragmentTransaction.commit(true);
        } catch (Exception e) {
        }
    }

    /**
     * The session is added without a tag to the fragment manager's own back stack, not to
     * backStack. currentFragmentTag is left unchanged.
     */
    public final void addFragment(BaseSession session) {
        try {
            FragmentManager fragmentManager = fragmentHost.getFragmentManager();

            FragmentTransaction beginTransaction = new FragmentTransaction(fragmentManager);
            AbstractFragment abstractFragment = null;

            if (!TextUtils.isEmpty(this.currentFragmentTag)) {
                abstractFragment = fragmentManager.findFragmentByTag(this.currentFragmentTag);
            }

            if (abstractFragment != null) {
                beginTransaction.setMaxLifecycle(abstractFragment, LifecycleState.STARTED);
                beginTransaction.detach(abstractFragment);
            }

            beginTransaction.add(R.id.navigation_container, session, null, 1);

            if (!beginTransaction.allowAddToBackStack) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }

            beginTransaction.addToBackStack = true;
            beginTransaction.breadCrumbTitle = null;
            beginTransaction.commit(true);
        } catch (Exception e) {
        }
    }

    public final void openStickerPack(PublicStickerPack publicStickerPack) {
        InterstitialLoader interstitialLoader = this.activeTransaction;

        if (interstitialLoader != null) {
            interstitialLoader.show(this, "main");
        }

        // The view model is filled before the switch so that the editor fragment sees the selected
        // pack when it attaches.
        this.viewModel.loading.setValue(Boolean.FALSE);
        StickerPackViewModel viewModel = this.viewModel;
        viewModel.selectedPack.setValue(publicStickerPack);
        viewModel.contentVisible.setValue(Boolean.TRUE);
        switchFragment(StickerEditorFragment2.class, true);

        StickerApi stickerPackManager = this.stickerPackManager;

        String identifier = publicStickerPack.identifier;

        // The view is only recorded for identifiers the validator accepts. The result of the call
        // is ignored.
        if (IdentifierValidator.instance.isValid(identifier)) {
            stickerPackManager.recordPackViewed(identifier).addOnCompleteListener(new NoOpCallback());
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        try {
            // Any throwable from the default back handling is discarded, so a back press never
            // crashes the activity.
            super.onBackPressed();
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WindowUtils.applyStatusBarTheme(this, R.color.colorRegularGray);
        this.viewModel = (StickerPackViewModel) new ViewModelFactory2(this, this.viewModelFactory).get(StickerPackViewModel.class);
        Context applicationContext = getApplicationContext();
        // Falls back to the activity when no application context is available.
        if (applicationContext == null) {
            applicationContext = this;
        }
        ReviewManager manager = new ReviewManager(new ReviewManagerImpl(applicationContext));

        this.reviewManager = manager;

        FragmentHost fragmentHost = this.fragmentHost;

        // On a fresh start Home is created and shown. On recreation the saved tag and stack are
        // used instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("new_feature_info")) {
                Bundle bundleExtra = intent.getBundleExtra("new_feature_info");
                Intent featureIntent = new Intent(this, NewFeatureActivity.class);
                featureIntent.putExtras(bundleExtra);
                startActivity(featureIntent);
            }
            ResultObserver resultHelper = new ResultObserver();
            FragmentManager fragmentManager = fragmentHost.getFragmentManager();
            HomeFragment homeFragment = HomeFragment.newInstance();
            String str = HomeFragment.TAG;
            this.currentFragmentTag = str;
            homeFragment.resultLiveData.addObserver(new ObserverAdapter(homeFragment, resultHelper));

            final FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
            transaction.add(R.id.navigation_container, homeFragment, str, 1);

            // A transaction that is executed immediately may not also be added to the back stack,
            // so the flag is turned off before enqueueing.
            if (transaction.addToBackStack) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }

            transaction.allowAddToBackStack = false;
            transaction.fragmentManager.enqueue(transaction, true);

            fragmentManager.execPendingActions(true);
            fragmentManager.executePendingTransactions();
            resultHelper.observe(this, new RestoreObserver(this, 0, savedInstanceState));
        } else {
            this.currentFragmentTag = savedInstanceState.getString("currentFragmentTag");
            String[] stringArray = savedInstanceState.getStringArray("backStack");
            if (stringArray != null) {
                // Stack.toArray lists entries from bottom to top, so pushing them in order
                // rebuilds the same stack.
                for (String tag : stringArray) {
                    this.backStack.push(tag);
                }
            }
            restoreFragmentsAndSync(savedInstanceState);
        }

        // The flag defaults to true, so the restore runs whenever it was never stored.
        if (this.editor.getSharedPreferences(this.editor.getPackageName(), 0).getBoolean("first_run", true)) {
            final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this, fragmentHost.getFragmentManager(), "restoring-pack-progress", getString(R.string.general_loading_message), getString(R.string.restoring_pack));
            progressDialogHelper.show();

            StickerPackLoader stickerPackLoader = this.multiDexSetup;
            MagicStickerEditor magicStickerEditor = this.editor;
            StickerRepository stickerRepository = this.stickerRepository;

            ProgressCallback progressCallback = new ProgressCallback(this, 7, progressDialogHelper);

            FragmentUtils.ensureInitialized(magicStickerEditor);
            stickerPackLoader.executors.fileExecutor.execute(new StickerTask(stickerPackLoader, magicStickerEditor, stickerRepository, progressCallback, 6));
        }

        fragmentHost.getFragmentManager().enqueueAction(new PendingAction(this), false);
        viewModel.ready.observe(this, new ViewModelObserver(this, 0));
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        bundle.putString("currentFragmentTag", this.currentFragmentTag);
        // Saved from bottom to top. onCreate pushes the entries back in this order.
        bundle.putStringArray("backStack", (String[]) this.backStack.toArray(new String[0]));
    }
}
