/*
 * Builds the explore screen from one tab bar over three list pages, packs, stickers and memes, and
 * wires each page to its own feed view model. The three pages are inflated into the same container
 * and a tab switch only changes which one is visible, so all three stay bound and observed.
 * bindPage gives each page an ExploreAdapter, order tabs that write the chosen order and then
 * raise the page's refresh flag, pull to refresh, and an observer that turns each Resource into
 * rows plus the spinner and empty states. Taps land in onItemClicked, which hands packs to the
 * activity-scoped StickerPackViewModel and stickers to the shared sticker actions.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.Status;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * The explore page of MainActivity: public packs (fragment_explore_packs over the page of packs,
 * with its house ad), public stickers and memes, each under its tab, each in its order (latest or
 * popular), refreshed by pulling. A pack's row opens the public pack's page through the shared
 * view model's ready pack; a sticker's row opens the sticker with its actions, as on a pack's page.
 */
public class ExploreFragment extends PublicStickerPage {
    public static final String TAG = "explore";
    public ViewModelFactory viewModelFactory;
    public OwnedValue binding;
    /** The bindings of the pages: FragmentExplorePagePacksBinding (packs), FragmentExplorePageStickersBinding, FragmentExplorePageMemesBinding. */
    public OwnedValue packsPage;
    public OwnedValue stickersPage;
    public OwnedValue memesPage;
    public FeedViewModel packsModel;
    public StickerFeedViewModel stickersModel;
    public MemeFeedViewModel memesModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentExploreBinding explore = DataBindingUtil.getBinding(view);
        binding = new OwnedValue(this, explore);
        // Feed models are scoped to this fragment, while the pack view model below comes from the
        // activity, so a pack set there is seen outside this screen.
        ViewModelProvider models = new ViewModelProvider(this, viewModelFactory);
        packsModel = models.get(FeedViewModel.class);
        stickersModel = models.get(StickerFeedViewModel.class);
        memesModel = models.get(MemeFeedViewModel.class);
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(StickerPackViewModel.class);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackCallback(4, this, true));

        LayoutInflater inflater = getLayoutInflater();
        // The packs list sits inside the packs wrapper's pageContainer, while the sticker and meme
        // pages are added straight to pages.
        FragmentExplorePacksBinding packs = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_packs, explore.pages, true);
        FragmentExplorePagePacksBinding packsList = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_page_packs, packs.pageContainer, true);
        FragmentExplorePageStickersBinding stickers = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_page_stickers, explore.pages, true);
        FragmentExplorePageMemesBinding memes = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_page_memes, explore.pages, true);
        packsPage = new OwnedValue(this, packsList);
        stickersPage = new OwnedValue(this, stickers);
        memesPage = new OwnedValue(this, memes);
        // Index order must match the tab titles below, since a tab's position is used as the page
        // index.
        View[] pages = {packs.getRoot(), stickers.getRoot(), memes.getRoot()};
        addTabs(explore.tabs, position -> {
            for (int i = 0; i < pages.length; i++) {
                pages[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
            }
        }, R.string.explore_packs, R.string.explore_stickers, R.string.memes_title);
        // The first added tab is already selected before the listener exists, so no callback hides
        // these pages; they are hidden here so only the packs page shows at start.
        pages[1].setVisibility(View.GONE);
        pages[2].setVisibility(View.GONE);

        // The tab position is used as the enum ordinal, for example position 1 gives
        // FeedOrder.Popular, so the order tabs must follow each enum's declaration order.
        bindPage(packsList, packs.sortTabs, packsModel.items, packsModel.refresh,
                order -> packsModel.sortOrder.setValue(FeedOrder.values()[order]), () -> packsModel.feed.loadNextPage());
        bindPage(stickers, stickers.sortTabs, stickersModel.source, stickersModel.refresh,
                order -> stickersModel.sortOrder.setValue(StickersOrder.values()[order]), () -> stickersModel.feed.loadNextPage());
        // No next-page action is given, so the memes list never asks for more rows.
        bindPage(memes, memes.sortTabs, memesModel.source, memesModel.refresh,
                order -> memesModel.sortOrder.setValue(VotesOrder.values()[order]), null);
    }

    /** A list page: its order tabs, pull to refresh, and its rows with their progress and empty states. */
    private void bindPage(BaseBinding page, TabLayout sortTabs, LiveData rows, MutableLiveData<Boolean> refresh,
            IntConsumer setOrder, Runnable nextPage) {
        ExploreAdapter adapter = new ExploreAdapter(this, this::onItemClicked);
        adapter.onLastShown = nextPage;
        page.recyclerView.setAdapter(adapter);
        page.setLifecycleOwner(getViewLifecycleOwner());
        // Setting the order alone does not reload; raising refresh afterwards makes the model
        // fetch in the new order.
        addTabs(sortTabs, position -> {
            setOrder.accept(position);
            refresh.setValue(Boolean.TRUE);
        }, R.string.explore_latest, R.string.explore_popular);
        page.refreshLayout.setOnRefreshListener(() -> refresh.setValue(Boolean.TRUE));
        rows.observe(getViewLifecycleOwner(), value -> {
            Resource resource = (Resource) value;
            // No resource yet counts as loading.
            boolean loading = resource == null || resource.status == Status.LOADING;
            // While loading without data the current rows stay; once finished, data is submitted
            // even if null, which empties the list.
            if (resource != null && (resource.data != null || !loading)) {
                adapter.submit((List) resource.data);
            }
            // The binding's refreshing flag follows every state, but the pull spinner is only
            // stopped when loading ends.
            page.setRefreshing(loading);
            if (!loading) {
                page.refreshLayout.setRefreshing(false);
            }
            // The page counts as empty when every row is a header, or there are no rows: rows
            // [header] give true, rows [header, entry] give false.
            boolean empty = true;
            for (Object row : adapter.items) {
                empty &= row instanceof HeaderItem;
            }
            page.setLoading(empty);
        });
    }

    private static void addTabs(TabLayout tabs, IntConsumer onSelected, int... titles) {
        for (int title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // Reselecting the current tab does nothing, so tapping the active order does not reload;
        // pulling does.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onSelected.accept(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** A public pack's row opens its page (MainActivity observes the ready pack); a sticker's row shows it. */
    public void onItemClicked(Object item) {
        // The item arrives already resolved by ExploreAdapter.itemOf; memes and search queries
        // fall through and do nothing here.
        if (item instanceof PublicStickerPack) {
            viewModel.ready.setValue((PublicStickerPack) item);
        } else if (item instanceof PublicSticker) {
            String sticker = ((PublicSticker) item).identifier;
            onStickerClick(sticker, PublicSticker.getAssetUri(sticker));
        }
    }
}
