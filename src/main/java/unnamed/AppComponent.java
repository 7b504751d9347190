/*
 * All wiring happens in the constructor, so a provider must be assigned before any later line
 * reads it. Shared services sit behind DoubleCheck providers, so the first get builds the object
 * and every later get returns it. View models are built through the factory's map, and screens are
 * injected through MemberInjector kinds keyed by class.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import es.garterio.stickereditor.ImporterActivity;
import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.RestoreAccountActivity;
import es.garterio.stickereditor.db.StickerFactoryDatabase;
import es.garterio.stickereditor.editor.EditorActivity;
import es.garterio.stickereditor.repository.HouseAdRepository;
import es.garterio.stickereditor.stickers.StickerContentProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

/**
 * The app's component, written by hand in the shape of the generated one: singletons behind
 * DoubleCheck providers, the view-model factory, and the injector of every screen and provider.
 */
public final class AppComponent {
    public final MagicStickerEditor application;
    public final AppModule module;
    /**
     * One TaskRunner serves the whole component: services get it through taskRunnerProvider, and
     * FeedRepository and HouseAdRepository get it directly.
     */
    public final TaskRunner taskRunner = new TaskRunner();
    public final Provider<StickerApi> stickerApiProvider;
    public final Provider<StickerFactoryDatabase> databaseProvider;
    public final Provider<StickerPackDao> stickerPackDaoProvider;
    public final Provider<StickerPackRepository> stickerPackRepositoryProvider;
    /** The explore pages' repository, joined to the database's offline cache. */
    public final Provider<FeedRepository> feedRepositoryProvider;
    public final Provider<FontLoader> fontLoaderProvider;
    public final ViewModelFactory viewModelFactory;
    public final DispatchingAndroidInjector<Object> androidInjector;

    public AppComponent(AppModule module, MagicStickerEditor application) {
        this.application = application;
        this.module = module;
        // These are not wrapped in DoubleCheck, since each call already returns the same field.
        Provider<TaskRunner> taskRunnerProvider = () -> taskRunner;
        Provider<MagicStickerEditor> applicationProvider = () -> application;
        stickerApiProvider = DoubleCheck.provider(new ServiceFactory(() -> module.baseUrl(application), taskRunnerProvider, null, null, 0));
        // The database is built on the first get and kept, so both DAOs taken from it come from
        // one instance.
        databaseProvider = DoubleCheck.provider(() -> StickerFactoryDatabase.create(application));
        stickerPackDaoProvider = DoubleCheck.provider(() -> databaseProvider.get().stickerPackDao());
        stickerPackRepositoryProvider = DoubleCheck.provider(new ServiceFactory(applicationProvider, stickerApiProvider, stickerPackDaoProvider, taskRunnerProvider, 3));
        fontLoaderProvider = DoubleCheck.provider(new ServiceFactory(null, () -> new FontStorage(application.getFilesDir()), stickerApiProvider, taskRunnerProvider, 1));

        // The DAO is set on the repository inside the provider, before it is returned and cached,
        // so every caller of get sees dao already set.
        feedRepositoryProvider = DoubleCheck.provider(() -> {
            FeedRepository repository = new FeedRepository(application, stickerApiProvider.get(), taskRunner);
            repository.dao = databaseProvider.get().feedDao();
            return repository;
        });

        // View model providers are not cached, so each get builds a new view model; the
        // repositories from DoubleCheck providers are shared between them, while HouseAdRepository
        // and MemeRepository are made anew for each view model that takes one.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new HashMap<>();
        viewModels.put(StickerPackViewModel.class, () -> new StickerPackViewModel(stickerPackRepositoryProvider.get()));
        viewModels.put(PackEditViewModel.class, PackEditViewModel::new);
        viewModels.put(PackListViewModel.class, () -> new PackListViewModel(stickerPackRepositoryProvider.get()));
        viewModels.put(EditorViewModel.class, () -> new EditorViewModel(application));
        viewModels.put(CropViewModel.class, CropViewModel::new);
        viewModels.put(FeedViewModel.class, () -> new FeedViewModel(feedRepositoryProvider.get(), new HouseAdRepository(application, taskRunner)));
        viewModels.put(StickerFeedViewModel.class, () -> new StickerFeedViewModel(feedRepositoryProvider.get()));
        viewModels.put(MemeFeedViewModel.class, () -> new MemeFeedViewModel(new MemeRepository(stickerApiProvider.get(), application)));
        viewModels.put(SearchViewModel.class, () -> new SearchViewModel(feedRepositoryProvider.get()));
        viewModels.put(EraserViewModel.class, EraserViewModel::new);
        viewModelFactory = new ViewModelFactory(viewModels);

        // Each class maps to a MemberInjector kind; androidInjector can inject only the classes
        // present in this map.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        injectors.put(MainActivity.class, () -> new MemberInjector(this, 0));
        injectors.put(StickerContentProvider.class, () -> new MemberInjector(this, 1));
        injectors.put(PackListFragment.class, () -> new MemberInjector(this, 2));
        injectors.put(PublicPackFragment.class, () -> new MemberInjector(this, 3));
        injectors.put(StickerPackFragment.class, () -> new MemberInjector(this, 4));
        injectors.put(PackEditFragment.class, () -> new MemberInjector(this, 5));
        injectors.put(ImporterActivity.class, () -> new MemberInjector(this, 6));
        injectors.put(CutoutManagerFragment.class, () -> new MemberInjector(this, 50));
        injectors.put(DownloadManagerFragment.class, () -> new MemberInjector(this, 51));
        injectors.put(DownloadedPackFragment.class, () -> new MemberInjector(this, 20));
        injectors.put(RestoreAccountActivity.class, () -> new MemberInjector(this, 40));
        injectors.put(EditorActivity.class, () -> new MemberInjector(this, 10));
        injectors.put(EditorFragment.class, () -> new MemberInjector(this, 11));
        injectors.put(CropFragment.class, () -> new MemberInjector(this, 12));
        injectors.put(PickerFragment.class, () -> new MemberInjector(this, 13));
        injectors.put(SourceChooserDialog.class, () -> new MemberInjector(this, 14));
        injectors.put(ExploreFragment.class, () -> new MemberInjector(this, 30));
        injectors.put(SearchFragment.class, () -> new MemberInjector(this, 31));
        injectors.put(BackgroundEraserFragment.class, () -> new MemberInjector(this, 60));
        injectors.put(EraserFragment.class, () -> new MemberInjector(this, 61));
        injectors.put(InputFragment.class, () -> new MemberInjector(this, 70));
        injectors.put(FontPickerDialog.class, () -> new MemberInjector(this, 71));
        injectors.put(ClipartPickerFragment.class, () -> new MemberInjector(this, 72));
        injectors.put(DrawingFragment.class, () -> new MemberInjector(this, 73));
        // The second map, for string-keyed injectors, is left empty.
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, new HashMap<>());
    }
}
