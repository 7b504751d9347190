/*
 * Exercises MainActivity's explore and search pages against a StubApiServer that is started afresh
 * before each test. The house-ads base URL is pointed at that server through a system property.
 * Each test seeds the server, through publish or the server's add methods, and then calls open,
 * which launches the app and switches to the page. Results are read through rows, which flattens
 * an ExploreAdapter's items into pack names, meme images or "ad". Loads are asynchronous, so each
 * test waits with MyPacksTest.settleUntil on a row count before asserting the order.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.garterio.stickereditor.model.Meme;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.server.StubApiServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AdItem;
import unnamed.BaseBinding;
import unnamed.ExploreAdapter;
import unnamed.PackListFragment;
import unnamed.ExploreFragment;
import unnamed.FragmentExploreBinding;
import unnamed.FragmentExplorePacksBinding;
import unnamed.FragmentSearchBinding;
import unnamed.HeaderItem;
import unnamed.SearchFragment;
import unnamed.PublicPackFragment;

/**
 * The explore and search pages against the server stand-in, opened as the start command opens
 * them: the feeds and their order, a sticker's actions, the search and its history, the offline
 * cache, the memes and the house ads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    /**
     * Assigned in startServer before every test and stopped in stopServer after it.
     */
    StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        // Set before any activity is launched, so that pages opened later in the test send their
        // ad requests to this server.
        System.setProperty("stickereditor.house_ads.base_url", server.url());
    }

    @After
    public void stopServer() {
        // Cleared so that the property does not carry over into other tests.
        System.clearProperty("stickereditor.house_ads.base_url");
        TestSupport.stopServer(server);
    }

    /** Publishes a searchable pack on the server as the app does, and counts its downloads. */
    String publish(String name, String publisher, int downloads) throws Exception {
        // Builds the body the app posts: name, publisher, searchable set to true, and one sticker
        // named after the pack, for example "Cats.webp".
        JsonObject pack = new JsonObject();
        pack.addProperty("name", name);
        pack.addProperty("publisher", publisher);
        pack.addProperty("searchable", true);
        JsonArray stickers = new JsonArray();
        stickers.add(name + ".webp");
        pack.add("stickers", stickers);
        // The response to POST packs is JSON whose id field names the new pack; that id forms the
        // stats path below.
        String id = new com.google.gson.Gson().fromJson(PublicPackTest.send(server, "POST", "packs", pack.toString().getBytes(StandardCharsets.UTF_8)), JsonObject.class).get("id").getAsString();
        // Each empty POST to the downloads path counts one download. A count of 0 skips the loop.
        for (int i = 0; i < downloads; i++) {
            PublicPackTest.send(server, "POST", "packs/" + id + "/stats/downloads", new byte[0]);
        }
        return id;
    }

    static MainActivity open(Class page) {
        MainActivity activity = AppStartTest.launch().get();
        activity.switchFragment(page, true);
        // Settles so the page is attached before the caller looks it up by tag.
        TestSupport.settle();
        return activity;
    }

    static ExploreFragment explore(MainActivity activity) {
        // Returns null unless the explore fragment is in the manager under its TAG, so the caller
        // must have switched to that page first.
        return (ExploreFragment) activity.getSupportFragmentManager().findFragmentByTag(ExploreFragment.TAG);
    }

    static FragmentSearchBinding search(MainActivity activity) {
        return (FragmentSearchBinding) ((SearchFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG)).binding.value;
    }

    /** The rows of a list: a pack's name, a meme's image, "ad" for a house ad; the header is left out. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object row : ((ExploreAdapter) list.getAdapter()).items) {
            // itemOf unwraps each adapter entry. Headers are skipped, and any other type is kept
            // as its string, so an unexpected entry shows up in an assertion instead of vanishing.
            Object item = ExploreAdapter.itemOf(row);
            if (item instanceof PublicStickerPack) {
                rows.add(((PublicStickerPack) item).name);
            } else if (item instanceof Meme) {
                rows.add(((Meme) item).image);
            } else if (item instanceof AdItem) {
                rows.add("ad");
            } else if (!(item instanceof HeaderItem)) {
                rows.add(String.valueOf(item));
            }
        }
        return rows;
    }

    static RecyclerView packList(MainActivity activity) {
        // packsPage holds the binding of the packs tab, whose recyclerView shows the latest or
        // popular list.
        return ((BaseBinding) explore(activity).packsPage.value).recyclerView;
    }

    @Test
    public void latestAndPopularFeedsOrderTheirPacks() throws Exception {
        // The packs get 0, 5 and 2 downloads and are published in the order Cats, Dogs, Owls. The
        // default tab lists the newest first: Owls, Dogs, Cats.
        publish("Cats", "Ann", 0);
        publish("Dogs", "Bob", 5);
        publish("Owls", "Cid", 2);
        MainActivity activity = open(ExploreFragment.class);

        MyPacksTest.settleUntil(() -> rows(packList(activity)).size() == 3);
        assertEquals(List.of("Owls", "Dogs", "Cats"), rows(packList(activity)));

        // The sort tabs sit in the binding of the pager's first child, which is reached through
        // DataBindingUtil.
        FragmentExplorePacksBinding packs = (FragmentExplorePacksBinding) androidx.databinding.DataBindingUtil
                .getBinding(((FragmentExploreBinding) explore(activity).binding.value).pages.getChildAt(0));
        // Sort tab 1 orders by downloads: Dogs (5), Owls (2), Cats (0).
        packs.sortTabs.getTabAt(1).select();
        MyPacksTest.settleUntil(() -> rows(packList(activity)).get(0).equals("Dogs"));
        assertEquals(List.of("Dogs", "Owls", "Cats"), rows(packList(activity)));

        // A pack's row opens the public pack's page.
        RecyclerView list = packList(activity);
        // Adapter position 1 holds Dogs, because the header takes position 0. Clicking it selects
        // that pack in the view model.
        MyPacksTest.cell(list, 1).itemView.performClick();
        TestSupport.settle();
        assertEquals(PublicPackFragment.TAG, activity.currentFragmentTag);
        assertEquals("Dogs", activity.viewModel.selectedPack.getValue().name);
        // Back goes to the explore page, then to the packs screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.settle();
        assertEquals(ExploreFragment.TAG, activity.currentFragmentTag);
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.settle();
        assertEquals(PackListFragment.TAG, activity.currentFragmentTag);
    }

    @Test
    public void aStickerRowOpensTheStickerToAddItToANewPackAndToReportIt() throws Exception {
        publish("Cats", "Ann", 0);
        // Uploads a 512x512 red WebP by PUT under the file name the pack lists.
        PublicPackTest.send(server, "PUT", "Cats.webp", PublicPackTest.image(Color.RED, 512, 512, Bitmap.CompressFormat.WEBP));
        MainActivity activity = open(ExploreFragment.class);
        ((FragmentExploreBinding) explore(activity).binding.value).tabs.getTabAt(1).select();
        RecyclerView stickers = ((BaseBinding) explore(activity).stickersPage.value).recyclerView;
        MyPacksTest.settleUntil(() -> rows(stickers).size() == 1);

        MyPacksTest.cell(stickers, 0).itemView.performClick();
        TestSupport.settle();
        // The first click opens the sticker's dialog, and choosing report sends the file name to
        // the server, which records it.
        PublicPackTest.tapInDialog(activity.getString(R.string.report_sticker));
        MyPacksTest.settleUntil(() -> server.reportedStickers().equals(List.of("Cats.webp")));

        MyPacksTest.cell(stickers, 0).itemView.performClick();
        TestSupport.settle();
        // The second click adds the sticker to a new pack. That fetches the file once, and the
        // server counts it as one sticker download.
        PublicPackTest.tapInDialog(activity.getString(R.string.add_to_pack));
        PublicPackTest.tapInDialog(activity.getString(R.string.new_pack));
        MyPacksTest.settleUntil(() -> server.stickerDownloads("Cats.webp") == 1);
        // The new pack is among my packs (as the packs screen observes them) and holds the sticker.
        activity.viewModel.packs.observe(activity, packs -> { });
        MyPacksTest.settleUntil(() -> PublicPackTest.myPacks(activity).size() == 1);
        // The stored pack lists only the sticker, and its file keeps the 512x512 size.
        StickerPack made = MyPacksTest.stored(PublicPackTest.myPacks(activity).get(0).identifier);
        assertEquals(List.of("Cats.webp"), made.stickers);
        assertEquals(512, MyPacksTest.bounds(made.getStickerUri("Cats.webp")).outWidth);
        assertEquals(512, MyPacksTest.bounds(made.getStickerUri("Cats.webp")).outHeight);
    }

    @Test
    public void aSearchListsMatchesAndEntersTheHistory() throws Exception {
        publish("Cats", "Ann", 0);
        publish("Dogs", "Bob", 0);
        publish("Cat memes", "Cid", 0);
        MainActivity activity = open(SearchFragment.class);
        FragmentSearchBinding search = search(activity);

        // The query "cat" matches two of the three names, Cats and Cat memes, whatever their case.
        search.searchView.setQuery("cat", true);
        MyPacksTest.settleUntil(() -> rows(search.primaryList).size() == 2);
        assertEquals(List.of("Cats", "Cat memes"), rows(search.primaryList));

        // Back clears the query first: the past searches show.
        activity.getOnBackPressedDispatcher().onBackPressed();
        MyPacksTest.settleUntil(() -> rows(search.secondaryList).equals(List.of("cat")));
        assertEquals(SearchFragment.TAG, activity.currentFragmentTag);
        assertEquals(android.view.View.VISIBLE, search.secondaryList.getVisibility());
    }

    @Test
    public void withTheServerStoppedTheFeedAndTheSearchComeFromTheCache() throws Exception {
        publish("Cats", "Ann", 0);
        publish("Dogs", "Bob", 0);
        // The first activity loads the feed and runs the search "dog" while the server is still
        // up.
        MainActivity first = open(ExploreFragment.class);
        MyPacksTest.settleUntil(() -> rows(packList(first)).size() == 2);
        first.switchFragment(SearchFragment.class, true);
        TestSupport.settle();
        search(first).searchView.setQuery("dog", true);
        MyPacksTest.settleUntil(() -> rows(search(first).primaryList).size() == 1);

        // Once the server is stopped, a second activity must still show both packs, newest first,
        // and the same single search result.
        server.stop();
        MainActivity activity = open(ExploreFragment.class);
        MyPacksTest.settleUntil(() -> rows(packList(activity)).size() == 2);
        assertEquals(List.of("Dogs", "Cats"), rows(packList(activity)));
        activity.switchFragment(SearchFragment.class, true);
        TestSupport.settle();
        search(activity).searchView.setQuery("dog", true);
        MyPacksTest.settleUntil(() -> rows(search(activity).primaryList).size() == 1);
        assertEquals(List.of("Dogs"), rows(search(activity).primaryList));
    }

    @Test
    public void theMemesPageListsOnlyPublicMemes() throws Exception {
        byte[] png = EditorTest.png(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Of the four memes, b is the only one added with false and d the only one tagged "es".
        // The page shows just c and a, in that order.
        server.addMeme("a.png", "en", true, 5, png);
        server.addMeme("b.png", "en", false, 9, png);
        server.addMeme("c.png", "en", true, 7, png);
        server.addMeme("d.png", "es", true, 1, png);
        MainActivity activity = open(ExploreFragment.class);

        ((FragmentExploreBinding) explore(activity).binding.value).tabs.getTabAt(2).select();
        RecyclerView memes = ((BaseBinding) explore(activity).memesPage.value).recyclerView;
        MyPacksTest.settleUntil(() -> rows(memes).size() == 2);
        assertEquals(List.of("c.png", "a.png"), rows(memes));
        assertTrue(memes.isShown());
    }

    @Test
    public void aHouseAdAppearsAtItsPlaceAndAFailedAdsCallLeavesTheFeedWithoutOne() throws Exception {
        // One house ad and three packs. The ad lands second, after the first pack.
        server.addHouseAd("Try our app", "https://apps.example/app", "com.example.other");
        publish("Cats", "Ann", 0);
        publish("Dogs", "Bob", 0);
        publish("Owls", "Cid", 0);
        MainActivity activity = open(ExploreFragment.class);
        MyPacksTest.settleUntil(() -> rows(packList(activity)).size() == 4);
        assertEquals(List.of("Owls", "ad", "Dogs", "Cats"), rows(packList(activity)));

        // Adapter position 2 is the ad, with the header at 0 and Owls at 1. Clicking it starts an
        // ACTION_VIEW intent for the ad's link.
        MyPacksTest.cell(packList(activity), 2).itemView.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://apps.example/app", link.getDataString());

        // Pointing the base URL at an extra path segment makes the ads call fail for the next
        // activity.
        System.setProperty("stickereditor.house_ads.base_url", server.url() + "nothing/");
        MainActivity again = open(ExploreFragment.class);
        // Waiting for ads to be non-null as well as for three rows makes sure the ads call has
        // completed. Without it, the missing ad could simply be a load that has not finished yet.
        MyPacksTest.settleUntil(() -> explore(again).packsModel.ads.getValue() != null && rows(packList(again)).size() == 3);
        assertEquals(List.of("Owls", "Dogs", "Cats"), rows(packList(again)));
    }
}
