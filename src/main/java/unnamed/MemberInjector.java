/*
 * Fills the injected fields of activities, fragments, dialogs and a content provider from the
 * app's component, choosing the target's class by the kind fixed at construction. One object is
 * both factory and injector: create ignores its argument and returns itself, so one MemberInjector
 * per kind serves every instance of that kind. Some values are read straight from component
 * fields, others through a provider's get() on each injection. A few helpers (loaders,
 * downloaders, stores, per-fragment factories) are built here from those values, so each target
 * gets its own.
 */
package unnamed;

import androidx.lifecycle.SavedStateViewModelFactory;

import dagger.android.AndroidInjector;

import es.garterio.stickereditor.ImporterActivity;
import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.RestoreAccountActivity;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.EditorActivity;
import es.garterio.stickereditor.stickers.StickerContentProvider;

/**
 * Fills the injected fields of one kind of target from the app's component: 0 MainActivity,
 * 1 StickerContentProvider, 2 PackListFragment (the packs screen), 3 PublicPackFragment (a
 * public pack's page), 4 StickerPackFragment (my pack's page), 5 PackEditFragment, 6
 * ImporterActivity, 10 EditorActivity, 11 EditorFragment, 12 CropFragment, 13 PickerFragment,
 * 14 SourceChooserDialog, 20 DownloadedPackFragment (a downloaded pack's page), 30 ExploreFragment,
 * 31 SearchFragment, 40 RestoreAccountActivity, 50 and 51 the cutout and download managers, 60
 * BackgroundEraserFragment (the auto eraser), 61 EraserFragment (the manual eraser), 70 to 73
 * the editor's text page, font dialog, cliparts page and drawing page.
 */
public final class MemberInjector implements AndroidInjector<Object>, AndroidInjector.Factory<Object> {
    /**
     * Source of every value handed out; read on each inject call, never replaced.
     */
    public final AppComponent component;
    /**
     * Selects the switch case in inject, and with it the class the instance is cast to.
     */
    public final int kind;

    public MemberInjector(AppComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public AndroidInjector<Object> create(Object instance) {
        // Hands back this injector whatever the instance, so the kind chosen at construction alone
        // decides how the later inject call treats it.
        return this;
    }

    @Override
    public void inject(Object instance) {
        // Each case casts the instance to its kind's class, so a kind paired with the wrong
        // instance throws ClassCastException. Any kind without a case, such as 2, falls to default
        // and must be a PackListFragment.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) instance;
                activity.application = component.application;
                activity.executors = component.taskRunner;
                activity.viewModelFactory = component.viewModelFactory;
                // Provider-backed values are fetched here, one get() per field, rather than shared
                // through the component's fields.
                activity.stickerApi = component.stickerApiProvider.get();
                activity.stickerPackDao = component.stickerPackDaoProvider.get();
                // Built per activity from the same task runner the activity receives above.
                activity.stickerPackLoader = new StickerPackLoader(component.taskRunner);
                // Assigned before the next line, which passes it on, so the activity and its
                // LoadingCoordinator share one AdsInitializer.
                activity.adsInitializer = new AdsInitializer(component.taskRunner);
                // The ad unit id is read through the activity's own getString, so this runs on an
                // activity whose resources are available.
                activity.loadingCoordinator = new LoadingCoordinator(activity.getString(R.string.interstitial_ad_unit_id), activity.adsInitializer);
                return;
            }
            case 1: {
                StickerContentProvider provider = (StickerContentProvider) instance;
                provider.packDao = component.stickerPackDaoProvider.get();
                return;
            }
            case 3: {
                PublicPackFragment fragment = (PublicPackFragment) instance;
                fragment.stickerEditor = component.application;
                fragment.executor = component.taskRunner;
                fragment.viewModelFactory = component.viewModelFactory;
                fragment.stickerApi = component.stickerApiProvider.get();
                fragment.stickerPackRepository = component.stickerPackRepositoryProvider.get();
                // Built from the stickerApi and repository just stored on this fragment, so those
                // two lines must stay above it. The downloader then shares the fragment's
                // instances.
                fragment.packDownloader = new StickerPackDownloader(component.application, fragment.stickerApi, fragment.stickerPackRepository);
                fragment.feedRepository = component.feedRepositoryProvider.get();
                return;
            }
            case 4: {
                StickerPackFragment fragment = (StickerPackFragment) instance;
                // This factory is made per fragment because it ties saved state to this fragment;
                // the component's shared factory goes to sharedViewModelFactory instead.
                fragment.viewModelFactory = new SavedStateViewModelFactory(component.application, fragment);
                fragment.sharedViewModelFactory = component.viewModelFactory;
                fragment.appExecutors = component.taskRunner;
                fragment.magicStickerEditor = component.application;
                fragment.stickerApi = component.stickerApiProvider.get();
                fragment.packRepository = component.stickerPackRepositoryProvider.get();
                return;
            }
            case 5: {
                PackEditFragment fragment = (PackEditFragment) instance;
                fragment.viewModelFactory = component.viewModelFactory;
                fragment.packStore = component.stickerPackRepositoryProvider.get();
                return;
            }
            case 6: {
                ImporterActivity activity = (ImporterActivity) instance;
                activity.application = component.application;
                activity.executors = component.taskRunner;
                activity.packRepository = component.stickerPackRepositoryProvider.get();
                // The api comes from a separate provider call and is not kept on the activity;
                // only the repository is shared between the activity and its downloader.
                activity.stickerPackDownloader = new StickerPackDownloader(component.application, component.stickerApiProvider.get(), activity.packRepository);
                return;
            }
            // 50 and 51: the cutout and download managers
            case 50: {
                CutoutManagerFragment fragment = (CutoutManagerFragment) instance;
                fragment.appExecutors = component.taskRunner;
                // The store is created for each injected fragment, rooted at the application's
                // files directory.
                fragment.cutoutStore = new CutoutStore(component.application.getFilesDir());
                return;
            }
            case 51: {
                DownloadManagerFragment fragment = (DownloadManagerFragment) instance;
                fragment.appExecutors = component.taskRunner;
                // The repository comes from the same provider the pack screens use.
                fragment.repository = component.stickerPackRepositoryProvider.get();
                return;
            }
            case 20: {
                DownloadedPackFragment fragment = (DownloadedPackFragment) instance;
                fragment.executors = component.taskRunner;
                fragment.viewModelFactory = component.viewModelFactory;
                return;
            }
            case 40: { // RestoreAccountActivity
                RestoreAccountActivity activity = (RestoreAccountActivity) instance;
                // Receives both the api and the repository, both fetched through their providers.
                activity.api = component.stickerApiProvider.get();
                activity.packRepository = component.stickerPackRepositoryProvider.get();
                activity.executors = component.taskRunner;
                return;
            }
            case 10: {
                EditorActivity activity = (EditorActivity) instance;
                activity.viewModelFactory = component.viewModelFactory;
                // The editor activity and its fragment (case 11) receive the same component task
                // runner.
                activity.taskRunner = component.taskRunner;
                return;
            }
            case 11: {
                EditorFragment fragment = (EditorFragment) instance;
                fragment.viewModelFactory = component.viewModelFactory;
                fragment.taskRunner = component.taskRunner;
                return;
            }
            case 12: {
                ((CropFragment) instance).viewModelFactory = component.viewModelFactory;
                return;
            }
            case 13: {
                PickerFragment fragment = (PickerFragment) instance;
                // The picker is the only editor page here that receives the sticker api together
                // with the task runner.
                fragment.stickerApi = component.stickerApiProvider.get();
                fragment.taskRunner = component.taskRunner;
                return;
            }
            case 14: {
                ((SourceChooserDialog) instance).taskRunner = component.taskRunner;
                return;
            }
            case 30: {
                ExploreFragment fragment = (ExploreFragment) instance;
                fragment.viewModelFactory = component.viewModelFactory;
                fragment.executor = component.taskRunner;
                fragment.stickerApi = component.stickerApiProvider.get();
                fragment.stickerPackRepository = component.stickerPackRepositoryProvider.get();
                fragment.feedRepository = component.feedRepositoryProvider.get();
                return;
            }
            case 31: {
                SearchFragment fragment = (SearchFragment) instance;
                fragment.viewModelFactory = component.viewModelFactory;
                return;
            }
            // 60 and 61: the auto eraser and the manual eraser
            case 60: {
                // Both factory fields below receive the same component factory, so either one
                // yields view models from the same source.
                BackgroundEraserFragment fragment = (BackgroundEraserFragment) instance;
                fragment.eraserViewModelFactory = component.viewModelFactory;
                fragment.viewModelFactory = component.viewModelFactory;
                fragment.taskRunner = component.taskRunner;
                return;
            }
            case 61: {
                ((EraserFragment) instance).viewModelFactory = component.viewModelFactory;
                return;
            }
            // 70 to 73: the editor's layer tools
            case 70: {
                InputFragment fragment = (InputFragment) instance;
                fragment.viewModelFactory = component.viewModelFactory;
                // The font dialog in case 71 also calls fontLoaderProvider.get(), so whether the
                // text page and the dialog share a loader depends on that provider.
                fragment.fontLoader = component.fontLoaderProvider.get();
                return;
            }
            case 71: {
                FontPickerDialog dialog = (FontPickerDialog) instance;
                dialog.viewModelFactory = component.viewModelFactory;
                dialog.fontLoader = component.fontLoaderProvider.get();
                return;
            }
            case 72: {
                ClipartPickerFragment fragment = (ClipartPickerFragment) instance;
                fragment.viewModelFactory = component.viewModelFactory;
                // Like the picker in case 13, the cliparts page receives the sticker api and the
                // task runner.
                fragment.stickerApi = component.stickerApiProvider.get();
                fragment.taskRunner = component.taskRunner;
                return;
            }
            case 73: {
                DrawingFragment fragment = (DrawingFragment) instance;
                fragment.viewModelFactory = component.viewModelFactory;
                // As in case 4, this saved-state factory is made for this fragment, while
                // viewModelFactory keeps the shared one.
                fragment.colorViewModelFactory = new SavedStateViewModelFactory(component.application, fragment);
                return;
            }
            default: {
                // Reached for kind 2 and for every kind without its own case.
                PackListFragment fragment = (PackListFragment) instance;
                fragment.sharedViewModelFactory = component.viewModelFactory;
                // Both factory fields hold the component's shared factory.
                fragment.viewModelFactory = component.viewModelFactory;
                fragment.stickerApi = component.stickerApiProvider.get();
                fragment.appExecutors = component.taskRunner;
                return;
            }
        }
    }
}
