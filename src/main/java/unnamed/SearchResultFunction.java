/*
 * Function1 that maps a trigger value to the LiveData or feed source a view should observe, with
 * caseId choosing one of six behaviours. The source and context fields are cast per case to a view
 * model or selection and a repository, so a caseId that does not match that pair fails with
 * ClassCastException. Cases 1 to 3 pick a server sort key from the view model's current sort
 * order. The last case turns a search query into results and tracks loading state.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.garterio.stickereditor.model.Resource;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

public final class SearchResultFunction implements Function1 {
    public final int caseId;
    public final FunctionSource source;
    public final Object context;

    /**
     * caseId is fixed at construction; values 0 to 4 select the listed cases, and any other value
     * falls through to the search branch.
     */
    public SearchResultFunction(FunctionSource source, Object context, int caseId) {
        this.caseId = caseId;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object invoke(Object input) {
        LiveData searchResult;
        LiveData queryResult;
        FeedObservable stickersResult;
        FeedObservable feedResult;
        Object votesResult;
        switch (this.caseId) {
            case 0:
                PackSelection packSelection = (PackSelection) this.source;
                StickerPackRepository stickerPackRepository = (StickerPackRepository) this.context;
                Boolean trigger = (Boolean) input;
                // Both pack cases ignore the trigger value and reload the pack by its packId.
                return stickerPackRepository.loadPack(packSelection.packId);
            case 1:
                MemeFeedViewModel votesSource = (MemeFeedViewModel) this.source;
                MemeRepository memeRepository = (MemeRepository) this.context;
                Boolean votesTrigger = (Boolean) input;
                VotesOrder votesOrder = (VotesOrder) votesSource.sortOrder.getValue();
                // With no sort order set yet, Latest is used. Ordinal 0 fetches 200 items sorted
                // by id; any other ordinal sorts by votes.
                if (votesOrder == null) {
                    votesOrder = VotesOrder.Latest;
                }
                if (votesOrder.ordinal() != 0) {
                    votesResult = memeRepository.fetchSorted(200, "votes");
                } else {
                    votesResult = memeRepository.fetchSorted(200, "id");
                }
                return votesResult;
            case 2:
                FeedViewModel feedOrderSource = (FeedViewModel) this.source;
                FeedRepository feedRepository = (FeedRepository) this.context;
                Boolean feedTrigger = (Boolean) input;
                FeedOrder feedOrder = (FeedOrder) feedOrderSource.sortOrder.getValue();
                if (feedOrder == null) {
                    feedOrder = FeedOrder.Latest;
                }
                if (feedOrder.ordinal() != 0) {
                    // Only the publisher's output is returned. The feed name is popular for a
                    // non-zero ordinal and latest for ordinal 0, and the sticker case below
                    // follows the same rule.
                    feedResult = (FeedObservable) new FeedPublisher(feedRepository, feedRepository.executors, "popular", 1).output;
                } else {
                    feedResult = (FeedObservable) new FeedPublisher(feedRepository, feedRepository.executors, "latest", 1).output;
                }
                return feedResult;
            case 3:
                StickerFeedViewModel stickersOrderSource = (StickerFeedViewModel) this.source;
                FeedRepository stickersRepository = (FeedRepository) this.context;
                Boolean stickersTrigger = (Boolean) input;
                StickersOrder stickersOrder = (StickersOrder) stickersOrderSource.sortOrder.getValue();
                if (stickersOrder == null) {
                    stickersOrder = StickersOrder.Latest;
                }
                if (stickersOrder.ordinal() != 0) {
                    stickersResult = (FeedObservable) new FeedPublisher(stickersRepository, stickersRepository.executors, "popular_stickers", 0).output;
                } else {
                    stickersResult = (FeedObservable) new FeedPublisher(stickersRepository, stickersRepository.executors, "latest_stickers", 0).output;
                }
                return stickersResult;
            case 4:
                PackToggleSource packToggleSource = (PackToggleSource) this.source;
                StickerPackRepository toggleRepository = (StickerPackRepository) this.context;
                Boolean toggleTrigger = (Boolean) input;
                return toggleRepository.loadPack(packToggleSource.packId);
            default:
                SearchViewModel searchState = (SearchViewModel) this.source;
                FeedRepository searchRepository = (FeedRepository) this.context;
                String query = (String) input;
                // A null or empty query returns an already-successful empty list without touching
                // the loading flag.
                if (TextUtils.isEmpty(query)) {
                    searchResult = ObservableHelper.of(Resource.success(Collections.EMPTY_LIST));
                } else {
                    // Loading is raised before the query is built; SearchObserver, given the view
                    // model and the result, is attached below.
                    searchState.loading.setValue(Boolean.TRUE);
                    // The repeated check adds the trimmed-length test, so a whitespace-only query
                    // such as three spaces yields an empty success rather than a search.
                    if (TextUtils.isEmpty(query) || TextUtils.getTrimmedLength(query) == 0) {
                        queryResult = ObservableHelper.of(Resource.success(Collections.EMPTY_LIST));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("search_term", query);
                        // Only real searches are logged, as a search event carrying the query
                        // under search_term.
                        FirebaseAnalytics.getInstance(searchRepository.context).logEvent("search", bundle);
                        queryResult = (FeedObservable) new SearchPublisher(searchRepository, searchRepository.executors, query).output;
                    }
                    // observeForever has no lifecycle owner, so this observer stays attached until
                    // it is explicitly removed. In the whitespace path it is attached to the empty
                    // result as well.
                    queryResult.observeForever(new SearchObserver(searchState, queryResult));
                    searchResult = queryResult;
                }
                return searchResult;
        }
    }
}
