/*
 * Runs one small UI or background step chosen by an action code, casting target and argument to
 * what that step needs. Steps include reporting errors to callbacks, removing a sticker view,
 * listing cutout files as content URIs, fetching and filtering house ads, completing a future into
 * a callback, sizing a window, and rebuilding the feed list with an ad slot. The cutout and ad
 * steps publish with LiveData.postValue, while the feed step uses setValue, so that step has to
 * run on the main thread. Any action other than 0 to 9 rebuilds the feed.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.editor.ui.common.StickerContainer;
import es.garterio.stickereditor.model.HouseAd;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.Status;
import es.garterio.stickereditor.repository.HouseAdRepository;
import es.garterio.stickereditor.stickers.CutoutContentProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

public final class UiDispatchRunnable implements Runnable {
    /**
     * Values 0 to 9 select their own steps, and any other value rebuilds the feed.
     */
    public final int action;
    /**
     * Its meaning depends on action. A target and argument that do not match the action fail with
     * ClassCastException at run time.
     */
    public final Object target;
    public final Object argument;

    public UiDispatchRunnable(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Loop counter shared by the cutout and feed steps.
        int index = 0;
        int size;
        switch (action) {
            case 0:
                MainActivity activity = (MainActivity) target;
                Bundle bundle = (Bundle) argument;
                activity.handleLaunchIntent(bundle);
                return;
            case 1:
                ((ResultCallback) target).onError((Throwable) argument);
                return;
            // Same effect as case 1, with the casts split into locals.
            case 2:
                TouchController controller = (TouchController) target;
                View view = (View) argument;
                // The container's listener, when set, hears of the removal before the view is
                // detached.
                StickerListener stickerListener = ((StickerContainer) controller.target).listener;
                if (stickerListener != null) {
                    ((EditorStickerListener) stickerListener).onStickerRemoved();
                }
                ((StickerContainer) controller.target).removeView(view);
                return;
            case 3:
                ResultCallback failureListener = (ResultCallback) target;
                Throwable error = (Throwable) argument;
                failureListener.onError(error);
                return;
            case 4:
                BiConsumer packCallback = (BiConsumer) target;
                Bitmap bitmap = (Bitmap) argument;
                // The bitmap goes out as the first value, with null as the second.
                packCallback.accept(bitmap, null);
                return;
            case 5:
                File file = (File) target;
                MutableLiveData cutoutsResult = (MutableLiveData) argument;
                ArrayList uris = new ArrayList();
                // File.list returns null when the path is not a readable directory. An empty
                // success list is then posted.
                String[] names = file.list();
                if (names != null) {
                    // Names are sorted lexicographically before URIs are built, so the posted
                    // order does not depend on the directory listing.
                    Arrays.sort(names, Comparator.naturalOrder());
                    int nameCount = names.length;
                    while (index < nameCount) {
                        // Each URI is CUTOUTS_URI with the file name appended as one path segment.
                        uris.add(CutoutContentProvider.CUTOUTS_URI.buildUpon().appendPath(names[index]).build());
                        index++;
                    }
                }
                cutoutsResult.postValue(Resource.success(uris));
                return;
            case 6:
                HouseAdRepository repository = (HouseAdRepository) target;
                MutableLiveData adsResult = (MutableLiveData) argument;
                repository.getClass();
                try {
                    List<HouseAd> houseAds = HouseAdRepository.fetchHouseAds();
                    // Any failure while fetching or filtering the ads is posted as an error
                    // resource carrying fetchFailure.toString(). Nothing propagates to the caller.
                    // Only ads for apps that are not installed are kept.
                    PackageManager packageManager = repository.application.getPackageManager();
                    adsResult.postValue(Resource.success(ThemeResolver.filter(houseAds,
                            ad -> ad.packageName == null || packageManager.getLaunchIntentForPackage(ad.packageName) == null)));
                    return;
                } catch (Throwable fetchFailure) {
                    adsResult.postValue(Resource.error(fetchFailure.toString(), null));
                    return;
                }
            case 7:
                ResponseProcessor processor = (ResponseProcessor) target;
                ApiResponse apiResponse = (ApiResponse) argument;
                processor.saveResponse(apiResponse.body);
                // Saving happens on the current thread first. Only the follow-up DispatchRunnable
                // with code 28 goes to the main-thread executor.
                processor.runner.mainThread.execute(new DispatchRunnable(28, processor));
                return;
            case 8:
                Future future = (Future) target;
                ResultCallback resultCallback = (ResultCallback) argument;
                try {
                    // An exception from get() or from the callback itself goes to onError.
                    resultCallback.onResult(future.get());
                    return;
                } catch (Throwable failure) {
                    resultCallback.onError(failure);
                    return;
                }
            case 9:
                Window window = (Window) target;
                View contentView = (View) argument;
                // The window is 64 pixels wider than the view, and its height wraps
                // its content. For example, a 300 px view gives a 364 px window.
                window.setLayout(contentView.getWidth() + 64, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                return;
            default:
                FeedViewModel viewModel = (FeedViewModel) target;
                LiveData ads = (LiveData) argument;
                LiveData source = viewModel.source;
                Resource resource = (Resource) source.getValue();
                // With no source value yet, the feed is left unchanged.
                if (resource != null) {
                    Status status = resource.status;
                    MutableLiveData items = viewModel.items;
                    // Loading and error states are copied into items without data, and the error
                    // keeps the source's message.
                    if (status == Status.LOADING) {
                        items.setValue(Resource.loading(null));
                        return;
                    } else if (status == Status.ERROR) {
                        items.setValue(Resource.error(((Resource) source.getValue()).message, null));
                        return;
                    } else {
                        List entries = (List) resource.data;
                        // A success without data still yields a list holding only the header.
                        if (entries != null) {
                            size = entries.size();
                        } else {
                            size = 0;
                        }
                        // The capacity covers the entries plus one for the header; an inserted ad
                        // can grow the list past it.
                        ArrayList feedItems = new ArrayList(size + 1);
                        feedItems.add(new HeaderItem(0, null, false));
                        if (!(entries == null || entries.isEmpty())) {
                            while (index < entries.size()) {
                                feedItems.add(new EntryItem(entries, index));
                                index++;
                            }
                        }
                        // An ad is inserted only when there is a header plus at least two entries.
                        // Ads that have not arrived yet give none.
                        // It goes at index 2, after the first entry. For example, header+3 entries
                        // becomes [header, e0, ad, e1, e2].
                        if (feedItems.size() > 2 && ads.getValue() != null && ((Resource) ads.getValue()).data != null && !((List) ((Resource) ads.getValue()).data).isEmpty()) {
                            // The ad is chosen uniformly at random from the current ad list on
                            // each rebuild, so repeated rebuilds may show different ads.
                            HouseAd houseAd = (HouseAd) ((List) ((Resource) ads.getValue()).data).get(new Random().nextInt(((List) ((Resource) ads.getValue()).data).size()));
                            AdItem adItem = new AdItem();
                            adItem.ad = houseAd;
                            feedItems.add(2, adItem);
                        }
                        items.setValue(Resource.success(feedItems));
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
