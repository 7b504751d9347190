/*
 * Fills the fields of the app's activities and fragments. Each instance carries a kind code, and
 * inject casts the target to the class that code selects. It then fills the target from the shared
 * AppComponent's providers and from the first, second and third references. The constructors set
 * both the kind and what those references hold: a parent component, an owning fragment or this
 * factory itself. For kinds 4 and 5, inject builds a class-to-injector map and wraps it in a
 * DispatchingInjector, so child screens are injected the same way.
 */
package unnamed;

import es.garterio.stickereditor.ImporterActivity;
import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.NewFeatureActivity;
import es.garterio.stickereditor.RestoreAccountActivity;
import es.garterio.stickereditor.editor.EditorActivity;
import es.garterio.stickereditor.stickers.StickerContentProvider;

// One injector class serves several targets; kind selects which target is filled in.
public final class ComponentFactory implements Injector {
    /**
     * Branch codes: 0 account, 1 canvas, 2 pack list, 3 import, 4 editor activity, 5 pack detail,
     * 6 pack edit. Any other value takes the premium branch.
     */
    public int kind;
    /**
     * Its meaning depends on kind: a parent component, the owning fragment, or this object.
     */
    public final Object first;
    public final AppComponent component;
    /**
     * Its meaning depends on kind: a parent component, a fragment, this object or an
     * IndexedProvider.
     */
    public final Object second;
    /**
     * This object or an IndexedProvider; kinds 4 and 5 register it in their injector map.
     */
    public final Object third;

    /**
     * General constructor for injector arguments. Here third always points back to this.
     */
    public ComponentFactory(AppComponent component, Injector first, Injector second, int kind) {
        this.kind = kind;
        this.component = component;
        this.first = first;
        this.second = second;
        third = this;
    }

    /**
     * The casts only succeed if the constructor that set kind put the matching types into first
     * and second.
     */
    @Override
    public void inject(Object instance) {
        switch (kind) {
            // Account screen: second must be the SettingsComponent, and the injector comes from
            // it. The accountStateProvider is called, but its result is not stored.
            case 0: {
                AccountFragment fragment = (AccountFragment) instance;
                fragment.injector = ((SettingsComponent) second).injector();
                fragment.viewModelFactory = AppComponent.viewModelFactory(component);
                component.accountStateProvider.get();
                return;
            }
            // Canvas screen: second holds the CanvasFragment used as the owner of the
            // SavedStateFactory.
            case 1: {
                CanvasFragment fragment = (CanvasFragment) instance;
                MagicStickerEditor application = component.application;
                CanvasFragment owner = (CanvasFragment) second;
                fragment.viewModelFactory = new SavedStateFactory(application, owner);
                return;
            }
            // Pack list: first is the fragment that owns the SavedStateFactory, and second is the
            // parent FragmentComponent.
            case 2: {
                PackListFragment fragment = (PackListFragment) instance;
                fragment.tracker = (EventTracker) component.trackerProvider.get();
                MagicStickerEditor application = fragment.application = component.application;
                fragment.userSession = (UserSession) component.userSessionProvider.get();
                PackListFragment owner = (PackListFragment) first;
                fragment.viewModelFactory = new SavedStateFactory(application, owner);
                fragment.injector = ((FragmentComponent) second).injector();
                fragment.stickerRepository = (StickerRepository) component.stickerRepositoryProvider.get();
                return;
            }
            case 3: {
                ImportFragment fragment = (ImportFragment) instance;
                MagicStickerEditor application = component.application;
                ImportFragment owner = (ImportFragment) first;
                fragment.viewModelFactory = new SavedStateFactory(application, owner);
                return;
            }
            // Editor activity: the map holds 9 entries, 7 app-level injectors plus CanvasFragment
            // and ToolFragment. The last two are the IndexedProviders 0 and 1 created by the
            // kind-4 constructor.
            case 4: {
                EditorActivity activity = (EditorActivity) instance;
                InjectorMapBuilder builder = InjectorMaps.builderWithExpectedSize(9);
                builder.put(StickerContentProvider.class, component.stickerContentProviderInjector);
                builder.put(BackgroundService.class, component.backgroundServiceInjector);
                builder.put(MainActivity.class, component.mainActivityInjector);
                builder.put(EditorActivity.class, component.editorActivityInjector);
                builder.put(ImporterActivity.class, component.importerActivityInjector);
                builder.put(RestoreAccountActivity.class, component.restoreAccountActivityInjector);
                builder.put(NewFeatureActivity.class, component.newFeatureActivityInjector);
                builder.put(CanvasFragment.class, (InstanceProvider) second);
                builder.put(ToolFragment.class, (InstanceProvider) third);
                InjectorMap map = builder.build();
                activity.injector = new DispatchingInjector(map);
                activity.billingManager = (BillingManager) component.billingProvider.get();
                activity.adManager = (AdManager) component.adsProvider.get();
                activity.application = component.application;
                return;
            }
            // Pack detail: 7 app-level entries, 11 from the parent FragmentComponent and
            // PackEditFragment make the expected 19. PackEditFragment maps to
            // IndexedProvider(this, 2).
            case 5: {
                PackDetailFragment fragment = (PackDetailFragment) instance;
                InjectorMapBuilder builder = InjectorMaps.builderWithExpectedSize(19);
                builder.put(StickerContentProvider.class, component.stickerContentProviderInjector);
                builder.put(BackgroundService.class, component.backgroundServiceInjector);
                builder.put(MainActivity.class, component.mainActivityInjector);
                builder.put(EditorActivity.class, component.editorActivityInjector);
                builder.put(ImporterActivity.class, component.importerActivityInjector);
                builder.put(RestoreAccountActivity.class, component.restoreAccountActivityInjector);
                builder.put(NewFeatureActivity.class, component.newFeatureActivityInjector);
                FragmentComponent parent = (FragmentComponent) first;
                builder.put(PackListFragment.class, parent.packListInjector);
                builder.put(StickerListFragment.class, parent.stickerListInjector);
                builder.put(LayerFragment.class, parent.layerInjector);
                builder.put(ColorFragment.class, parent.colorInjector);
                builder.put(TextFragment.class, parent.textInjector);
                builder.put(CropFragment.class, parent.cropInjector);
                builder.put(PackDetailFragment.class, parent.packDetailInjector);
                builder.put(ImportFragment.class, parent.importInjector);
                builder.put(ExportFragment.class, parent.exportInjector);
                builder.put(SettingsFragment.class, parent.settingsInjector);
                builder.put(ShareFragment.class, parent.shareInjector);
                builder.put(PackEditFragment.class, (InstanceProvider) third);
                InjectorMap map = builder.build();
                fragment.childInjector = new DispatchingInjector(map);
                fragment.injector = parent.injector();
                return;
            }
            // Pack edit: first must be the parent FragmentComponent.
            case 6: {
                PackEditFragment fragment = (PackEditFragment) instance;
                fragment.viewModelFactory = AppComponent.viewModelFactory(component);
                fragment.packExporter = (PackExporter) component.packExporterProvider.get();
                fragment.injector = ((FragmentComponent) first).injector();
                fragment.tracker = (EventTracker) component.trackerProvider.get();
                return;
            }
            // Every kind without its own case lands here, including the 7 set by one constructor,
            // so the target must be a PremiumFragment.
            default:
                ((PremiumFragment) instance).purchaseState = (PurchaseState) component.purchaseStateProvider.get();
                return;
        }
    }

    /**
     * Here the caller gives the kind directly, with first holding the fragment and second the
     * parent FragmentComponent.
     */
    public ComponentFactory(AppComponent component, FragmentComponent second, BaseFragment first, int kind) {
        this.kind = kind;
        this.component = component;
        this.second = second;
        this.first = first;
        third = this;
    }

    /**
     * Pack list, kind 2. The fragment is kept in first for the SavedStateFactory.
     */
    public ComponentFactory(AppComponent component, FragmentComponent parent, PackListFragment fragment) {
        this(component, parent, fragment, 2);
    }

    /**
     * Pack edit, kind 6, whose inject branch reads the FragmentComponent from first.
     */
    public ComponentFactory(AppComponent component, FragmentComponent parent, ComponentFactory child) {
        this(component, parent, child, 6);
    }

    public ComponentFactory(AppComponent component, FragmentComponent parent) {
        this(component, parent, 0);
    }

    /**
     * Pack detail: kind is always 5 and variant is not read. Second points to this, and third
     * becomes IndexedProvider(this, 2).
     */
    public ComponentFactory(AppComponent component, FragmentComponent first, int variant) {
        kind = 5;
        second = this;
        this.component = component;
        this.first = first;
        third = new IndexedProvider(this, 2);
    }

    /**
     * Import screen, kind 3. First holds the fragment given to the SavedStateFactory.
     */
    public ComponentFactory(AppComponent component, FragmentComponent parent, ImportFragment fragment) {
        this(component, parent, fragment, 3);
    }

    /**
     * Variant is not read; this delegates to the canvas constructor below.
     */
    public ComponentFactory(AppComponent component, ComponentFactory parent, CanvasFragment fragment, int variant) {
        this(component, parent, fragment);
    }

    /**
     * Canvas screen, kind 1. Second holds the CanvasFragment used as the SavedStateFactory owner.
     */
    public ComponentFactory(AppComponent component, ComponentFactory first, CanvasFragment second) {
        kind = 1;
        third = this;
        this.component = component;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 7 has no case of its own, so inject takes the PremiumFragment default branch.
     */
    public ComponentFactory(AppComponent component, ComponentFactory parent, SettingsComponent settings, int variant) {
        this(component, (Injector) parent, (Injector) settings, 7);
    }

    /**
     * Account screen, kind 0. The settings component lands in second, where inject expects a
     * SettingsComponent.
     */
    public ComponentFactory(AppComponent component, ComponentFactory parent, SettingsComponent settings) {
        this(component, (Injector) parent, (Injector) settings, 0);
    }

    /**
     * Editor activity; delegates with variant 0.
     */
    public ComponentFactory(AppComponent component) {
        this(component, 0);
    }

    /**
     * Kind is always 4 and variant is not read. Second and third become IndexedProviders 0 and 1,
     * which inject registers for CanvasFragment and ToolFragment.
     */
    public ComponentFactory(AppComponent component, int variant) {
        kind = 4;
        first = this;
        this.component = component;
        second = new IndexedProvider(this, 0);
        third = new IndexedProvider(this, 1);
    }
}
