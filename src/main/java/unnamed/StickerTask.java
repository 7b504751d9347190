/*
 * Runs one of several background jobs chosen by kind: starting the mobile ads SDK, showing a
 * loaded interstitial, segmenting a bitmap into a mask, moving packs out of the legacy SQLite
 * database, unpacking a gzipped font download, replacing a sticker or pack feed, and exporting
 * packs not yet added. The four Object slots carry each job's inputs, and run casts them back
 * according to kind, so a task works only if the slots were filled in the layout its case expects.
 * Results reach callers through callbacks posted to the TaskRunner's main-thread executor, through
 * LiveData postValue, or through a listener called on the running thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import es.garterio.bge.BackgroundEraserUtils;
import es.garterio.segm.NativeSegm;
import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.model.FeedEntry;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.zip.GZIPInputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class StickerTask implements Runnable {
    /**
     * Selects the branch in run; 3 to 9 have their own cases and every other value falls to the
     * default export branch.
     */
    public final int kind;
    /**
     * The slot layout differs per kind: cases 3, 4, 6 and 7 read their owning object from fourth,
     * while cases 8, 9 and the default read their owner from first.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores arguments in order without rotation, which is the layout cases 8 and 9 read:
     * publisher in first, items in fourth; kind should be 8 for a sticker list or 9 for a pack
     * list.
     */
    public StickerTask(FeedPublisher publisher, String fromId, String feedType, List items, int kind) {
        this.kind = kind;
        this.first = publisher;
        this.second = fromId;
        this.third = feedType;
        this.fourth = items;
    }

    /**
     * Arguments rotate on storage: the first argument, the owning object that cases 3 to 7 read
     * from fourth, lands in fourth, and the rest shift down one slot.
     */
    public StickerTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        // For example, new StickerTask(loader, context, dao, callback, 6) leaves loader in fourth,
        // context in first, dao in second and callback in third, matching the casts in case 6.
        this.fourth = first;
        this.first = second;
        this.second = third;
        this.third = fourth;

    }

    /**
     * Kind 10 has no case label, so it reaches the default branch, as does any kind above 9. That
     * branch reads packsToAdd from fourth as the packs to add and existingPacks from second as the
     * list already added.
     */
    public StickerTask(StickerPackRepository repository, BiConsumer callback, List packsToAdd, List existingPacks) {
        this.kind = 10;
        this.first = repository;
        this.fourth = packsToAdd;
        this.second = existingPacks;
        // The callback is later handed to SwitchTask together with the exported and failed lists.
        this.third = callback;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 3: {
                AdsInitializer adsInitializer = (AdsInitializer) this.fourth;
                // The work runs only while the weak reference still holds its referent; once it is
                // cleared, neither onResult nor onError is called.
                Reference reference = (WeakContextRef) this.first;
                Context context = (Context) this.second;
                ResultCallback listener = (ResultCallback) this.third;
                TaskRunner taskRunner = adsInitializer.taskRunner;
                Object heldContext = reference.get();

                if (heldContext != null) {

                    try {
                        // Any Throwable from initialization, including Errors, is caught and
                        // delivered to onError on the main thread; on success onResult gets null.
                        MobileAds.initialize(context);
                        Executor mainThread = taskRunner.mainThread;
                        mainThread.execute(() -> listener.onResult(null));
                    } catch (Throwable error) {
                        Executor mainThread = taskRunner.mainThread;
                        mainThread.execute(() -> listener.onError(error));
                    }
                }
                return;

            }

            case 4: {
                LoadedInterstitial interstitialLoader = (LoadedInterstitial) this.fourth;
                String text = (String) this.first;
                Runnable runnable = (Runnable) this.second;
                Activity activity = (Activity) this.third;

                // Dereferences the owner up front, so a null owner throws NullPointerException
                // before anything else happens.
                interstitialLoader.getClass();


                try {

                    // The ad is shown only when isAllowed accepts the text and the loader reports
                    // LOADED; in every other case the runnable runs at once, so the caller's
                    // continuation is not lost.
                    if (LoadedInterstitial.isAllowed(text) && interstitialLoader.state == AdState.LOADED) {
                        InterstitialAd adInstance = interstitialLoader.ad;
                        InterstitialShowCallback adLoadCallback = new InterstitialShowCallback(interstitialLoader, text, runnable);
                        adInstance.setFullScreenContentCallback(adLoadCallback);

                        interstitialLoader.ad.show(activity);

                    } else {

                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                } catch (Exception e) {
                    // An exception while attaching the callback or showing the ad also runs the
                    // runnable directly, keeping the same fallback as the not-loaded path.
                    if (runnable != null) {
                        runnable.run();
                    }

                }
                return;

            }

            case 5: {
                // fourth is the auto-eraser screen (BackgroundEraserFragment); the executors it
                // holds are the app's TaskRunner, reached here through the context.
                Reference reference = (WeakContextRef) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                BiConsumer packCallback = (BiConsumer) this.third;

                Bitmap mask;

                Object heldContext = reference.get();
                // A cleared reference ends the task silently, without calling the callback.
                if (heldContext == null) return;
                // The executors come from the application's component, reached through the held
                // context, so this needs the application object to be MagicStickerEditor.
                TaskRunner executors = ((MagicStickerEditor) ((Context) heldContext).getApplicationContext()).component.taskRunner;


                // ALPHA_8 stores one byte per pixel, and the mask matches the source size so the
                // native call can write one value per source pixel.
                mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
                try {
                    long nanoTime = System.nanoTime();

                    // Locking on Segmenter.class serializes native calls and the read of
                    // modelHandle; a null handle throws IllegalStateException, which the catch
                    // below reports to the callback.
                    synchronized (Segmenter.class) {
                        Long modelPointer = Segmenter.modelHandle;
                        if (modelPointer == null) {
                            throw new IllegalStateException("Segmenter not initialized");
                        }
                        NativeSegm.processImage(modelPointer, bitmap, mask);
                    }

                    if (mask != null) {
                        // Blend mask with original image
                        Bitmap resultMask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);
                        // blendMask writes into the separate resultMask; only that blended mask,
                        // not the raw one, is handed to the callback on the main thread.
                        BackgroundEraserUtils.blendMask(bitmap, mask, resultMask);
                        Executor mainThread = executors.mainThread;
                        mainThread.execute(new UiDispatchRunnable(packCallback, 4, resultMask));
                    }
                } catch (Exception e) {
                    Executor mainThread = executors.mainThread;
                    // Failures reach the callback as (null, exception) on the main thread; only
                    // Exception is caught, so Errors propagate out of run.
                    mainThread.execute(() -> packCallback.accept(null, e));
                }
                return;

            }

            case 6: {
                StickerPackLoader stickerPackLoader = (StickerPackLoader) this.fourth;
                Context context = (Context) this.first;
                StickerPackDao packStore = (StickerPackDao) this.second;
                ProgressCallback doneCallback = (ProgressCallback) this.third;

                stickerPackLoader.getClass();


                OwnedValue dbHelperHolder = new OwnedValue(0, 0);

                // Opens the legacy helper at version 1; the finally block below closes it whether
                // or not the read succeeds.
                dbHelperHolder.value = new StickerDbHelper(context, 1);
                ArrayList legacyPacks = new ArrayList<>();

                // Move the packs out of the legacy database
                try {

                    // Rows come back sorted by identifier descending as strings, so "pack9" sorts
                    // before "pack10"; this order decides which packs the top-ten pass below looks
                    // at.
                    Cursor cursor = ((StickerDbHelper) dbHelperHolder.value).getReadableDatabase().query("sticker_packs", null, null, null, null, null, "sticker_pack_identifier DESC");
                    try {


                        while (cursor.moveToNext()) {

                            StickerPack pack = new StickerPack();

                            String identifier = cursor.getString(cursor.getColumnIndex("sticker_pack_identifier"));
                            pack.identifier = identifier;
                            pack.name = cursor.getString(cursor.getColumnIndex("sticker_pack_name"));
                            pack.publisher = cursor.getString(cursor.getColumnIndex("sticker_pack_publisher"));
                            try {
                                // A pack whose stickers fail to load moves in without them.
                                StickerPackLoader.loadStickers(context, pack);

                            } catch (IOException unused) {

                            }
                            legacyPacks.add(pack);

                        }
                    } catch (Throwable error) {
                        // Closes the cursor on failure, attaches any close error as suppressed,
                        // and rethrows the original, the same effect as try-with-resources.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    cursor.close();
                } finally {
                    ((StickerDbHelper) dbHelperHolder.value).close();

                }
                // All read packs go into the DAO in one call; with no rows this inserts an empty
                // array.
                packStore.insert((StickerPack[]) legacyPacks.toArray(new StickerPack[0]));
                for (StickerPack pack : (ArrayList<StickerPack>) legacyPacks) {
                    try {
                        // Files are saved per pack, so an IOException for one pack skips only that
                        // pack and the loop goes on.
                        StickerFiles.save(context, pack);
                    } catch (IOException unused) {

                    }
                }
                if (!legacyPacks.isEmpty()) {
                    // Only the first ten rows in query order are checked, and of those only packs
                    // with at least three stickers are indexed; with fifteen packs, the last five
                    // are never considered, and a pack among the ten holding two stickers is
                    // skipped.
                    for (StickerPack pack : (List<StickerPack>) legacyPacks.subList(0, Math.min(legacyPacks.size(), 10))) {
                        if (pack.getStickerCount() >= 3) {
                            PackIndex.add(context, pack.identifier);
                        }
                    }
                }
                // The legacy database is deleted once its packs are in. An exception thrown
                // earlier leaves the file, so the migration can run again.
                context.deleteDatabase("stickers.db");
                // A null doneCallback skips the completion step; otherwise first_run is cleared in
                // the preferences named after the package (mode 0 is private) using apply, which
                // writes asynchronously.
                if (doneCallback != null) {
                    MainActivity mainActivity = (MainActivity) doneCallback.activity;
                    CompletionListener completionListener = (CompletionListener) doneCallback.listener;
                    Context appContext = mainActivity.getApplicationContext();
                    appContext.getSharedPreferences(appContext.getPackageName(), 0).edit()
                            .putBoolean("first_run", false).apply();
                    // onComplete runs on this worker thread, not on the main thread.
                    completionListener.onComplete();
                }
                return;
            }

            case 7: {
                FontLoader fontDownloader = (FontLoader) this.fourth;
                String filename = (String) this.first;
                Response<ResponseBody> response = (Response<ResponseBody>) this.second;
                MutableLiveData resultObserver = (MutableLiveData) this.third;

                fontDownloader.getClass();
                // Kept outside the try so the catch can delete a partly written file; it stays
                // null if the failure comes before the name is built.
                File fontFile = null;

                try {
                    FontStorage fontStorage = fontDownloader.storage;

                    File storageDir = fontStorage.directory;

                    File fontsDir = new File(storageDir, "fonts");
                    // The result of mkdirs is ignored; if the directory is missing, opening the
                    // output stream fails with an IOException that the catch handles.
                    fontsDir.mkdirs();
                    StringBuilder sb = new StringBuilder();

                    // The name loses everything from its last dot and gains ".ttf": "Lobster.gz"
                    // becomes "Lobster.ttf", and a null or empty name becomes ".ttf".
                    if (TextUtils.isEmpty(filename)) {
                        filename = "";
                    } else {

                        int extensionStart = filename.lastIndexOf('.');
                        if (extensionStart >= 0) {
                            filename = filename.substring(0, extensionStart);
                        }
                    }

                    sb.append(filename).append(".ttf");

                    fontFile = new File(fontsDir, sb.toString());

                    // Retrofit returns a null body for unsuccessful responses, so this line then
                    // throws NullPointerException, which the RuntimeException catch turns into an
                    // error result.
                    InputStream bodyStream = response.body().byteStream();

                    GZIPInputStream gzipStream;
                    try {
                        // The GZIPInputStream constructor reads the gzip header, so a body that is
                        // not gzip fails here; the raw stream is closed before the exception is
                        // rethrown.
                        gzipStream = new GZIPInputStream(bodyStream);
                    } catch (IOException e) {
                        bodyStream.close();
                        throw e;
                    }
                    try {
                        FileOutputStream outputStream = new FileOutputStream(fontFile);
                        try {
                            byte[] buffer = new byte[1024];
                            // Copies decompressed bytes in 1024-byte chunks until read signals end
                            // of stream.
                            while (true) {
                                int read = gzipStream.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                            }
                        } catch (Throwable error) {
                            try {
                                outputStream.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                        outputStream.close();
                    } catch (Throwable error) {
                        try {
                            gzipStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }

                    gzipStream.close();
                    // The typeface is built only after both streams are closed, so the file is
                    // complete when it is read.
                    Typeface typeface = Typeface.createFromFile(fontFile);

                    FontNameReader fontNames = FontNameReader.read(new FileInputStream(fontFile));
                    Set familyNames = (Set) fontNames.familyNames;
                    // Uses the first family name the reader found, and its fallback name only when
                    // the set is empty.
                    String familyName = familyNames.isEmpty() ? fontNames.fallbackName : (String) familyNames.iterator().next();

                    // postValue is used because this runs off the main thread; observers get the
                    // result on the main thread.
                    resultObserver.postValue(Resource.success(new LoadedFont(familyName, typeface)));
                    return;
                } catch (IOException | RuntimeException error) {
                    // On failure the partial font file is removed and the error text is posted;
                    // Throwables other than IOException and RuntimeException escape without a
                    // posted result.
                    if (fontFile != null) fontFile.delete();

                    resultObserver.postValue(Resource.error("Error downloading font: " + error.toString(), null));
                }

                return;

            }

            case 8: {

                FeedPublisher feedPublisher = (FeedPublisher) this.first;
                String fromId = (String) this.second;
                String feedType = (String) this.third;
                List<PublicSticker> stickers = (List) this.fourth;

                feedPublisher.getClass();
                // The feed is replaced only when fromId is empty. Otherwise the task does nothing.
                if (TextUtils.isEmpty(fromId)) {
                    FeedRepository feedRepository = feedPublisher.repository;
                    // The old feed of this type is cleared before the new items go in, so the
                    // stored feed holds only the latest list.
                    feedRepository.dao.clearFeed(feedType);

                    PublicSticker[] stickerArray = stickers.toArray(new PublicSticker[stickers.size()]);
                    FeedDao feedDao = feedRepository.dao;
                    feedDao.getClass();
                    ArrayList entries = new ArrayList<>(stickerArray.length);

                    int length = stickerArray.length;
                    int i = 0;
                    // Builds one entry per sticker, in list order, pairing the feed type with the
                    // sticker's identifier; entries are what tie stored stickers to this feed.
                    while (i < length) {


                        PublicSticker sticker = stickerArray[i];
                        String identifier = sticker.identifier;
                        FeedEntry feedEntry = new FeedEntry(feedType, identifier);

                        entries.add(feedEntry);

                        i++;

                    }

                    RoomDatabase feedTransaction = feedDao.database;
                    // Room's assertNotMainThread throws when called on the main thread, so this
                    // case must be run on a background executor.
                    feedTransaction.assertNotMainThread();
                    feedTransaction.beginTransaction();
                    try {

                        // If the insert throws, setTransactionSuccessful is never reached and
                        // endTransaction rolls the transaction back.
                        feedDao.stickerAdapter.insert(stickerArray);


                        feedTransaction.setTransactionSuccessful();
                    } finally {
                        feedTransaction.endTransaction();
                    }

                    FeedEntry[] feedEntries = (FeedEntry[]) entries.toArray(new FeedEntry[entries.size()]);
                    // Entries are written after the sticker transaction has ended, in a separate
                    // call outside it.
                    feedDao.insertEntries(feedEntries);

                }

                return;
            }

            case 9: {

                FeedPublisher feedPublisher = (FeedPublisher) this.first;
                String fromId = (String) this.second;
                String feedType = (String) this.third;
                List<PublicStickerPack> packs = (List) this.fourth;

                feedPublisher.getClass();
                if (TextUtils.isEmpty(fromId)) {
                    FeedRepository feedRepository = feedPublisher.repository;
                    // Same replacement as the sticker feed, but pack rows are inserted with one
                    // DAO call and no transaction opened here.
                    feedRepository.dao.clearFeed(feedType);
                    PublicStickerPack[] packArray = packs.toArray(new PublicStickerPack[packs.size()]);
                    FeedDao feedDao = feedRepository.dao;
                    feedDao.getClass();
                    ArrayList entries = new ArrayList<>(packArray.length);
                    for (PublicStickerPack publicStickerPack : packArray) {
                        String packId = publicStickerPack.identifier;
                        FeedEntry feedEntry = new FeedEntry(feedType, packId);
                        entries.add(feedEntry);
                    }
                    feedDao.insertPacks(packArray);
                    FeedEntry[] feedEntries = (FeedEntry[]) entries.toArray(new FeedEntry[entries.size()]);
                    feedDao.insertEntries(feedEntries);

                }
                return;
            }

            default: {
                StickerPackRepository packRepository = (StickerPackRepository) this.first;
                List packsToAdd = (List) this.fourth;
                List existingPacks = (List) this.second;
                BiConsumer packCallback = (BiConsumer) this.third;

                packRepository.getClass();
                ArrayList failedPacks = new ArrayList<>();
                List<StickerPack> exportedPacks = new ArrayList<>();

                // Each candidate is skipped when its identifier equals any existing pack's
                // publicIdentifier; with candidates A and B and an existing pack whose
                // publicIdentifier is B, only A is exported, and B lands in neither result list.
                for (StickerPack pack : (List<StickerPack>) packsToAdd) {

                    boolean exists = false;
                    for (StickerPack existingPack : (List<StickerPack>) existingPacks) {
                        if (pack.identifier.equals(existingPack.publicIdentifier)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {

                        try {

                            MagicStickerEditor context = packRepository.application;
                            // A pack whose files fail to export goes to failedPacks and is never
                            // inserted into the database.
                            StickerPackRepository.exportStickerFiles(context, pack);
                            exportedPacks.add(pack);

                        } catch (IOException e) {

                            failedPacks.add(pack);
                        }
                    }

                }

                StickerPack[] packs = exportedPacks.toArray(new StickerPack[exportedPacks.size()]);
                // Only successfully exported packs are stored; if none succeeded, an empty array
                // is inserted.
                packRepository.dao.insert(packs);


                // Both lists are delivered together through SwitchTask on the main thread after
                // the insert has finished.
                packRepository.executors.mainThread.execute(new SwitchTask(packCallback, (ArrayList) exportedPacks, failedPacks));

                return;
            }


        }
    }
}
