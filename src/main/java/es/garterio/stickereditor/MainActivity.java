/*
 * Hosts the main screen and swaps tagged fragment pages in R.id.navigation_container.
 * currentFragmentTag names the page on top. switchFragment detaches that page, attaches the page
 * for another class and, when asked, pushes the old tag on backStack. popFragment first pops pages
 * that addFragment placed on the fragment manager's back stack, then returns to the tag popped
 * from backStack. onSaveInstanceState stores the tag and backStack and onCreate rebuilds them; a
 * fresh start adds HomeFragment instead, and handleLaunchIntent swaps it for the pack list and
 * acts on view or share intents.
 */
package es.garterio.stickereditor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import es.garterio.stickereditor.model.PublicStickerPack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Stack;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ExploreFragment;
import unnamed.FragmentUtils;
import unnamed.SearchFragment;
import unnamed.HomeFragment;
import unnamed.IdentifierValidator;
import unnamed.PackListFragment;
import unnamed.LoadedInterstitial;
import unnamed.LoadingCoordinator;
import unnamed.NoOpCallback;
import unnamed.NotificationPermissionRequest;
import unnamed.ObserverAdapter;
import unnamed.InterstitialLoadCallback;
import unnamed.PendingAction;
import unnamed.ProgressCallback;
import unnamed.ProgressDialogHelper;
import unnamed.WeakContextRef;
import unnamed.PushSdk;
import unnamed.RestoreFragmentsRunnable;
import unnamed.RestoreObserver;
import unnamed.ReviewCompletionListener;
import unnamed.SdkProvider;
import unnamed.SettingsFragment;
import unnamed.StickerApi;
import unnamed.DownloadedPackFragment;
import unnamed.PublicPackFragment;
import unnamed.StickerPackFragment;
import unnamed.StickerPackLoader;
import unnamed.StickerPackViewModel;
import unnamed.StickerPackDao;
import unnamed.StickerTask;
import unnamed.TaskRunner;
import unnamed.SwitchTask;
import unnamed.AdsInitializer;
import unnamed.ViewModelFactory;
import unnamed.ViewModelObserver;
import unnamed.WindowUtils;
import unnamed.ActivityTask;

public class MainActivity extends BaseActivity
{
    public LoadedInterstitial interstitial;
    /**
     * Tags of pages left through switchFragment with pushCurrent true, newest on top; saved and
     * restored as a string array.
     */
    public final Stack backStack = new Stack();
    /**
     * Tag of the page on top; null or empty counts as no tagged page.
     */
    public String currentFragmentTag;
    public ReviewManager reviewManager;
    public TaskRunner executors;
    public LoadingCoordinator loadingCoordinator;
    public StickerApi stickerApi;
    public StickerPackLoader stickerPackLoader;
    public StickerPackDao stickerPackDao;
    public AdsInitializer adsInitializer;
    public StickerPackViewModel viewModel;
    public ViewModelFactory viewModelFactory;
    public MagicStickerEditor application;

    /**
     * Maps the TAG of each navigable page to its class. HomeFragment is not in the map, so
     * popFragment discards a popped home tag and restoreFragmentsAndSync does not collect the home
     * page.
     */
    public static final HashMap fragmentTags = new HashMap();

    public static final int[] magicColorLabelTexts = {R.string.magic_color, R.string.magic_color_description};
    /**
     * One weight per string id in magicColorLabelTexts, in the same order. The same pairing applies to
     * applyingMagicColorLabelWeights.
     */
    public static final float[] magicColorLabelWeights = {0.8F, 0.2F};
    public static final int[] applyingMagicColorLabelTexts = {R.string.applying_magic_color, R.string.applying_magic_color_description};
    public static final float[] applyingMagicColorLabelWeights = {0.8F, 0.2F};

    static {
        fragmentTags.put(PackListFragment.TAG      , PackListFragment.class);
        fragmentTags.put(StickerPackFragment.TAG  , StickerPackFragment.class);
        fragmentTags.put(PublicPackFragment.TAG   , PublicPackFragment.class);
        fragmentTags.put(SearchFragment.TAG     , SearchFragment.class);
        fragmentTags.put(DownloadedPackFragment.TAG, DownloadedPackFragment.class);
        fragmentTags.put(SettingsFragment.TAG    , SettingsFragment.class);
        fragmentTags.put(ExploreFragment.TAG, ExploreFragment.class);
    }

    /**
     * Rebuilds page state after a restore. Fragments of every registered class are collected in
     * one transaction; when any exist, RestoreFragmentsRunnable runs once that transaction
     * commits, with the list, the bundle and the start time.
     */
    public final void restoreFragmentsAndSync(Bundle bundle) {
        application.loadWhitelistedPackages();
        long currentTimeMillis = System.currentTimeMillis();

        ArrayList allExistingFragments = new ArrayList();

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        for (Class instanceClass : (Collection<Class>) fragmentTags.values()) {
            FragmentUtils.collectFragments(fragmentManager, fragmentTransaction, instanceClass, allExistingFragments);
        }

        if (!allExistingFragments.isEmpty()) {
            fragmentTransaction.runOnCommit(new RestoreFragmentsRunnable(this, allExistingFragments, bundle, currentTimeMillis));
        } else {
            // With nothing to restore, ActivityTask 28 runs no sooner than 600 ms after the start
            // time. If 150 ms have already passed, the delay is 450 ms; past 600 ms, Math.max
            // makes it 0. The Handler uses the calling thread's looper, here the main thread's,
            // since this runs from onCreate.
            new Handler().postDelayed(new ActivityTask(this, 28, bundle), Math.max(0L, currentTimeMillis + 600L - System.currentTimeMillis()));
        }
        fragmentTransaction.commit();
    }

    /**
     * Starts the interstitial load, replaces the home page with the pack list, and opens a pack
     * from a view or share intent. Otherwise it advances the review or session counter, then
     * queues ActivityTask 29 on the file executor.
     */
    public final void handleLaunchIntent(Bundle bundle) {
        String sharedText;
        this.loadingCoordinator.load(this, new InterstitialLoadCallback(this, 0));

        // The home page is replaced only while it is on top or no tag is set; false keeps the home
        // tag off backStack.
        if (TextUtils.isEmpty(currentFragmentTag) || HomeFragment.TAG.equals(currentFragmentTag)) {
            switchFragment(PackListFragment.class, false);

            try {
                String homeTag = (String) HomeFragment.class.getField("TAG").get(null);
                FragmentManager fragmentManager = getSupportFragmentManager();
                // switchFragment commits asynchronously, so the pending transactions are executed
                // first to make the switch final before the home page is looked up and removed.
                // Any exception here is ignored.
                fragmentManager.executePendingTransactions();
                Fragment homeFragment = fragmentManager.findFragmentByTag(homeTag);
                if (homeFragment != null) {
                    FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
                    removeTransaction.remove(homeFragment);
                    removeTransaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
            }
        }

        boolean requestReview;

        // Only a fresh launch (null bundle) acts on the intent, so recreating the activity does
        // not reopen the same pack.
        if (bundle == null && "android.intent.action.VIEW".equals(getIntent().getAction())) {
            viewPublicPack(getIntent().getData());
            requestReview = false;
        } else {
            requestReview = true;
            if (bundle == null && "android.intent.action.SEND".equals(getIntent().getAction()) && (sharedText = getIntent().getStringExtra("android.intent.extra.TEXT")) != null) {
                // Shared text opens a pack only when it starts with one of the two public-pack
                // link prefixes; any other text leaves requestReview true.
                Uri sharedUri = !TextUtils.isEmpty(sharedText) ? Uri.parse(sharedText) : null;
                if (sharedUri != null) {
                    String link = sharedUri.toString();
                    if (link.startsWith("https://packs.example/p/") || link.startsWith("https://www.packs.example/p/")) {
                        viewPublicPack(sharedUri);
                        requestReview = false;
                    }
                }
            }
        }

        if (!isFinishing() && requestReview) {
            // Once review_counter reaches 3, the review flow is requested and the counter is reset
            // to 0. Otherwise session_counter grows by one: a stored 4 becomes 5, and from then on
            // every launch taking this branch requests the notification permission.
            if (this.application.getSharedPreferences(this.application.getPackageName(), MODE_PRIVATE).getInt("review".concat("_counter"), 0) >= 3) {
                // With no Play Store the request fails, and the listener logs the failure.
                this.reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompletionListener(3, this));
                this.application.saveCounter(0, "review");
            } else {
                int sessionCount = application.getSharedPreferences(application.getPackageName(), MODE_PRIVATE).getInt("session".concat("_counter"), 0) + 1;

                application.saveCounter(sessionCount, "session");

                if (sessionCount >= 5) {
                    ((PushSdk) SdkProvider.sdk.get()).getNotifications().requestPermission(true, new NotificationPermissionRequest());
                }
            }
        }

        WeakContextRef progressHandler = new WeakContextRef(this);
        // ActivityTask 29 gets only a WeakContextRef to the activity, because it runs on the file
        // executor.
        executors.fileExecutor.execute(new ActivityTask(this, 29, progressHandler));
    }

    /**
     * Shows the view-pack progress dialog, then runs SwitchTask with the URI and that dialog on
     * the network executor.
     */
    public final void viewPublicPack(Uri uri) {
        ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this, getSupportFragmentManager(), "view-pack-progress", getString(R.string.general_loading_message), getString(R.string.download_error_message));
        progressDialogHelper.show();
        executors.networkExecutor.execute(new SwitchTask(9, this, uri, progressDialogHelper));
    }

    public final void popFragment() {
        String tag;
        Class fragmentClass;
        // A page added with addFragment sits on the fragment manager's back stack and is left
        // first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // A popped tag that is empty or not in fragmentTags is discarded without a switch; false
        // keeps the return from pushing the page being left.
        Stack stack = this.backStack;
        if (!stack.isEmpty() && !TextUtils.isEmpty(tag = (String) stack.pop()) && (fragmentClass = (Class) fragmentTags.get(tag)) != null) {
            switchFragment(fragmentClass, false);
        }
    }

    /**
     * Moves to the page whose class has a public static TAG field. A tag equal to the current one
     * returns at once, so a repeat neither pushes a duplicate nor rebuilds the page. The old page
     * is detached with its lifecycle capped at STARTED, and the target, if already added under its
     * tag, is attached at RESUMED; no fragment is created here. A class without TAG makes getField
     * throw, and the switch is skipped with the tag and backStack unchanged.
     */
    public final void switchFragment(Class fragmentClass, boolean pushCurrent) {
        try {
            Field field = fragmentClass.getField("TAG");
            Fragment currentFragment = null;
            String tag = (String) field.get(null);

            if (ObjectsCompat.equals(tag, this.currentFragmentTag)) {
                return;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!TextUtils.isEmpty(this.currentFragmentTag)) {
                currentFragment = fragmentManager.findFragmentByTag(this.currentFragmentTag);
            }

            if (currentFragment != null) {
                fragmentTransaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
                fragmentTransaction.detach(currentFragment);
            }

            Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
            if (targetFragment != null) {
                fragmentTransaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED);
                fragmentTransaction.attach(targetFragment);
            }

            if (pushCurrent) {
                // A null or empty current tag is never pushed, so backStack gets no blank entry
                // from here.
                if (!TextUtils.isEmpty(this.currentFragmentTag)) {
                    this.backStack.push(this.currentFragmentTag);
                }
            }
            this.currentFragmentTag = tag;
            // commitAllowingStateLoss lets the switch run even after state was saved, though such
            // a switch is not kept across recreation.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * The page is added without a tag to the fragment manager's own back stack, not to
     * backStack. currentFragmentTag is left unchanged.
     */
    public final void addFragment(BaseFragment page) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment currentFragment = null;

            if (!TextUtils.isEmpty(this.currentFragmentTag)) {
                currentFragment = fragmentManager.findFragmentByTag(this.currentFragmentTag);
            }
            // Over a page that was added itself, the tagged page is already detached: that added
            // page is the one to detach (popping a second detach would attach the tagged page).
            if (currentFragment != null && currentFragment.isDetached()) {
                currentFragment = fragmentManager.findFragmentById(R.id.navigation_container);
            }

            if (currentFragment != null) {
                transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
                transaction.detach(currentFragment);
            }

            transaction.add(R.id.navigation_container, page, null);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Opens a public pack. The interstitial is shown if one is loaded, and the view model is given
     * the pack, with loading false and content visible, before the switch. The current page is
     * pushed so that back returns to it. The view is recorded only for identifiers that
     * IdentifierValidator accepts.
     */
    public final void openStickerPack(PublicStickerPack publicStickerPack) {
        if (interstitial != null) {
            interstitial.show(this, "main");
        }

        this.viewModel.loading.setValue(Boolean.FALSE);
        viewModel.selectedPack.setValue(publicStickerPack);
        viewModel.contentVisible.setValue(Boolean.TRUE);
        switchFragment(PublicPackFragment.class, true);

        String identifier = publicStickerPack.identifier;

        if (IdentifierValidator.instance.isValid(identifier)) {
            stickerApi.recordPackViewed(identifier).enqueue(new NoOpCallback());
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        try {
            // Any Throwable from the default back handling is caught and dropped.
            super.onBackPressed();
        } catch (Throwable e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WindowUtils.applyStatusBarTheme(this, R.color.colorRegularGray);
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(StickerPackViewModel.class);
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        this.reviewManager = ReviewManagerFactory.create(applicationContext);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // On a fresh start, the bundle put by MagicStickerEditor.openNewFeatureInfo is passed
            // on to NewFeatureActivity.
            if (intent != null && intent.hasExtra("new_feature_info")) {
                Bundle bundleExtra = intent.getBundleExtra("new_feature_info");
                Intent featureIntent = new Intent(this, NewFeatureActivity.class);
                featureIntent.putExtras(bundleExtra);
                startActivity(featureIntent);
            }
            MutableLiveData resultHelper = new MutableLiveData();
            FragmentManager fragmentManager = getSupportFragmentManager();
            HomeFragment homeFragment = HomeFragment.newInstance();
            String homeTag = HomeFragment.TAG;
            this.currentFragmentTag = homeTag;
            // resultHelper is shared between ObserverAdapter, which is tied to the home fragment's
            // lifecycle, and RestoreObserver, which observes it below with the activity as owner.
            homeFragment.getLifecycle().addObserver(new ObserverAdapter(homeFragment, resultHelper));

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.navigation_container, homeFragment, homeTag);

            // A transaction that is executed immediately may not also be added to the back stack.
            transaction.commitNow();

            fragmentManager.executePendingTransactions();
            resultHelper.observe(this, new RestoreObserver(this, 0, savedInstanceState));
        } else {
            // The saved array runs from bottom to top, as onSaveInstanceState writes it, so
            // pushing in order rebuilds the same stack: if A then B was saved, B pops first.
            this.currentFragmentTag = savedInstanceState.getString("currentFragmentTag");
            String[] savedBackStack = savedInstanceState.getStringArray("backStack");
            if (savedBackStack != null) {
                for (String tag : savedBackStack) {
                    this.backStack.push(tag);
                }
            }
            restoreFragmentsAndSync(savedInstanceState);
        }

        // first_run defaults to true, so a missing key starts the restore: a progress dialog, and
        // StickerTask on the loader's file executor reporting through ProgressCallback.
        if (this.application.getSharedPreferences(this.application.getPackageName(), MODE_PRIVATE).getBoolean("first_run", true)) {
            final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(this, getSupportFragmentManager(), "restoring-pack-progress", getString(R.string.general_loading_message), getString(R.string.restoring_pack));
            progressDialogHelper.show();

            StickerPackLoader stickerPackLoader = this.stickerPackLoader;
            MagicStickerEditor magicStickerEditor = this.application;
            StickerPackDao stickerPackDao = this.stickerPackDao;

            ProgressCallback progressCallback = new ProgressCallback(this, 7, progressDialogHelper);

            java.util.Objects.requireNonNull(magicStickerEditor);
            stickerPackLoader.executors.fileExecutor.execute(new StickerTask(stickerPackLoader, magicStickerEditor, stickerPackDao, progressCallback, 6));
        }

        // An empty transaction that only carries PendingAction, which runs when the fragment
        // manager executes it after the transactions queued before it.
        getSupportFragmentManager().beginTransaction().runOnCommit(new PendingAction(this)).commit();
        viewModel.ready.observe(this, new ViewModelObserver(this, 0));
    }

    @Override // android.app.Activity
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        bundle.putString("currentFragmentTag", this.currentFragmentTag);
        // Stack.toArray lists the tags from bottom to top, the order in which onCreate pushes them
        // back.
        bundle.putStringArray("backStack", (String[]) this.backStack.toArray(new String[0]));
    }
}
