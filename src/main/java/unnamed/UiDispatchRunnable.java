package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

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

/**
 * Runs one of several small UI-side actions picked by the action code. target and argument are
 * cast to whatever that code expects, so a mismatched pair fails with ClassCastException only when
 * run() executes.
 */
public final class UiDispatchRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public UiDispatchRunnable(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = 0;
        int i2 = this.action;
        Object obj = this.argument;
        Object obj2 = this.target;
        int size;
        // Codes 0 to 9 are handled explicitly. Any other value falls through to the feed-building
        // branch in default.
        switch (i2) {
            case 0:
                MainActivity forwarder = (MainActivity) obj2;
                Bundle bundle = (Bundle) obj;
                forwarder.handleLaunchIntent(bundle);
                return;
            case 1:
                ((ResultCallback) obj2).onError((Throwable) obj);
                return;
            case 2:
                TouchController containerRef = (TouchController) obj2;
                View view = (View) obj;
                StickerListener stickerListener = ((StickerContainer) containerRef.target).listener;
                if (stickerListener != null) {
                    ((EditorStickerListener) stickerListener).onStickerRemoved();
                }
                ((StickerContainer) containerRef.target).removeView(view);
                return;
            case 3:
                ResultCallback failureListener = (ResultCallback) obj2;
                Throwable th = (Throwable) obj;
                String str = BackgroundEraserFragment.TAG;
                failureListener.onError(th);
                return;
            case 4:
                BiConsumer packCallback = (BiConsumer) obj2;
                Bitmap bitmap = (Bitmap) obj;
                String str2 = BackgroundEraserFragment.TAG;
                packCallback.accept(bitmap, null);
                return;
            case 5:
                File file = (File) obj2;
                MutableLiveData resultObserver = (MutableLiveData) obj;
                ArrayList arrayList = new ArrayList();
                // File.list() returns null when the directory is missing or unreadable. The
                // observer still receives a success, with an empty list.
                String[] list = file.list();
                if (list != null) {
                    // Sorting the file names gives the cutout URIs a stable order between calls.
                    Arrays.sort(list, Comparator.naturalOrder());
                    int length = list.length;
                    while (i < length) {
                        arrayList.add(CutoutContentProvider.CUTOUTS_URI.buildUpon().appendPath(list[i]).build());
                        i++;
                    }
                }
                resultObserver.postValue(Resource.success(arrayList));
                return;
            case 6:
                HouseAdRepository repository = (HouseAdRepository) obj2;
                MutableLiveData resultObserver2 = (MutableLiveData) obj;
                repository.getClass();
                try {
                    List fetchHouseAds = HouseAdRepository.fetchHouseAds();
                    // Any failure while fetching or filtering the ads is posted as an error
                    // resource carrying th2.toString(). Nothing propagates to the caller.
                    // Only ads for apps that are not installed are kept.
                    PackageManager packageManager = repository.application.getPackageManager();
                    resultObserver2.postValue(Resource.success(ThemeResolver.filter((List<HouseAd>) fetchHouseAds,
                            ad -> ad.packageName == null || packageManager.getLaunchIntentForPackage(ad.packageName) == null)));
                    return;
                } catch (Throwable th2) {
                    resultObserver2.postValue(Resource.error(th2.toString(), null));
                    return;
                }
            case 7:
                ResponseProcessor processor = (ResponseProcessor) obj2;
                ApiResponse apiResponse = (ApiResponse) obj;
                processor.getClass();
                processor.apply(apiResponse.body);
                processor.runner.mainThread.execute(new DispatchRunnable(28, processor));
                return;
            case 8:
                Future future = (Future) obj2;
                ResultCallback resultCallback = (ResultCallback) obj;
                try {
                    // An exception from get() or from the callback itself goes to onError.
                    resultCallback.onResult(future.get());
                    return;
                } catch (Throwable failure) {
                    resultCallback.onError(failure);
                    return;
                }
            case 9:
                Window window = (Window) obj2;
                View view2 = (View) obj;
                // The window is 64 pixels wider than the view, and -2 is WRAP_CONTENT for the
                // height. For example, a 300 px view gives a 364 px window.
                window.setLayout(view2.getWidth() + 64, -2);
                // 128 is FLAG_KEEP_SCREEN_ON.
                window.addFlags(128);
                return;
            default:
                FeedViewModel viewModel = (FeedViewModel) obj2;
                LiveData observable = (LiveData) obj;
                LiveData observable2 = viewModel.source;
                Resource resource = (Resource) observable2.getValue();
                // A null source value means nothing has arrived yet, and items is left unchanged.
                if (resource != null) {
                    Status status = resource.status;
                    Status status2 = Status.LOADING;
                    MutableLiveData resultObserver3 = viewModel.items;
                    if (status == status2) {
                        resultObserver3.setValue(Resource.loading(null));
                        return;
                    } else if (status == Status.ERROR) {
                        resultObserver3.setValue(Resource.error(((Resource) observable2.getValue()).message, null));
                        return;
                    } else {
                        List list2 = (List) resource.data;
                        if (list2 != null) {
                            size = list2.size();
                        } else {
                            size = 0;
                        }
                        // One extra slot of capacity is reserved for the header that always comes
                        // first.
                        ArrayList arrayList2 = new ArrayList(size + 1);
                        arrayList2.add(new HeaderItem(0, null, false));
                        if (!(list2 == null || list2.isEmpty())) {
                            while (i < list2.size()) {
                                // Each entry stores the list and its index, not the element
                                // itself.
                                arrayList2.add(new EntryItem(list2, i));
                                i++;
                            }
                        }
                        // An ad is inserted only when there is a header plus at least two entries.
                        // Ads that have not arrived yet give none.
                        // It goes at index 2, after the first entry. For example, header+3 entries
                        // becomes [header, e0, ad, e1, e2].
                        if (arrayList2.size() > 2 && observable.getValue() != null && ((Resource) observable.getValue()).data != null && !((List) ((Resource) observable.getValue()).data).isEmpty()) {
                            // The ad is picked uniformly at random from the current ad list.
                            HouseAd houseAd = (HouseAd) ((List) ((Resource) observable.getValue()).data).get(new Random().nextInt(((List) ((Resource) observable.getValue()).data).size()));
                            AdItem adItem = new AdItem();
                            adItem.ad = houseAd;
                            arrayList2.add(2, adItem);
                        }
                        resultObserver3.setValue(Resource.success(arrayList2));
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
