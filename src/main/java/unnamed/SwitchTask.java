/*
 * Runnable that carries a selector and three untyped slots; run casts the slots to whatever the
 * selected case expects, so each creator must place its arguments where that case reads them. The
 * three constructors fill the slots in different orders: selector 15, for instance, reads the pack
 * list from first, the controller from second and the query from third, which is how the
 * four-argument String constructor stores them. Some cases hop threads: selector 9 does a blocking
 * fetch and then posts a selector-10 instance to the main executor, while others publish through
 * LiveData or main-thread executors.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import es.garterio.segm.NativeSegm;
import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.ClipartCategory;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.SearchPacksResult;
import es.garterio.stickereditor.model.SimpleFileServerCategory;
import es.garterio.stickereditor.model.Status;
import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

public final class SwitchTask implements Runnable {
   // Selects which task run() performs.
   public final int selector;
   /**
    * What a slot holds depends entirely on the selector; a wrong type is only detected when run
    * casts it, as a ClassCastException.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public SwitchTask(int selector, Object first, Object second, Object third) {
      this.selector = selector;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * Always builds selector 16, which calls callback.accept(firstList, secondList). The callback
    * is stored in second.
    */
   public SwitchTask(BiConsumer callback, ArrayList firstList, ArrayList secondList) {
      this.selector = 16;
      this.second = callback;
      this.first = firstList;
      this.third = secondList;
   }

   /**
    * Takes the value read as second first and the list last, then stores them as second, third and
    * first; selector 15 reads its slots in this layout.
    */
   public SwitchTask(Object second, String third, List first, int selector) {
      this.selector = selector;
      this.second = second;
      this.third = third;
      this.first = first;
   }

   @Override
   public final void run() {
      // There is no default branch, so a selector without a case here, such as 0, makes run return
      // without doing anything.
      switch (this.selector) {
         case 9:
            {
               MainActivity activity = (MainActivity)this.first;
               Uri uri = (Uri)this.second;
               ProgressDialogHelper progress = (ProgressDialogHelper)this.third;
               StickerApi api = activity.stickerApi;
               // The pack id is the URI's last path segment; a URI whose path ends in /packs/abc
               // asks for pack abc in the app's current language code.
               String packId = uri.getLastPathSegment();
               MagicStickerEditor app = activity.application;
               // The fetch blocks this thread, so selector 9 belongs on a background executor; the
               // response, successful or not, is handed to selector 10 on the main thread.
               ApiResponse response = ApiResponse.of(api.getPack(packId, ThemeResolver.getLanguageCode(app)));
               activity.executors.mainThread.execute(new SwitchTask(10, activity, progress, response));
               return;
            }
         case 10:
            {
               MainActivity activity = (MainActivity)this.first;
               ProgressDialogHelper progress = (ProgressDialogHelper)this.second;
               ApiResponse response = (ApiResponse)this.third;
               // The dialog is dismissed in every case; a failed response only closes it, and a
               // successful one opens the pack from its body.
               progress.dismiss();
               if (response.isSuccessful()) {
                  activity.openStickerPack((PublicStickerPack)response.body);
               }
               return;
            }
         case 11:
            {
               // first is the auto-eraser screen (BackgroundEraserFragment); the executors it
               // holds are the app's TaskRunner, reached here through the context.
               Reference contextRef = (WeakContextRef)this.second;
               ResultCallback callback = (ResultCallback)this.third;
               // If the context has been collected, nothing is posted and the callback is never
               // called.
               Context context = (Context)contextRef.get();
               if (context != null) {
                  TaskRunner executors = ((MagicStickerEditor)context.getApplicationContext()).component.taskRunner;
                  try {
                     // Creates the shared instance once.
                     synchronized (Segmenter.class) {
                        if (Segmenter.modelHandle == null) {
                           Segmenter.modelHandle = NativeSegm.newSegmenter(Segmenter.SIZE);
                        }
                     }
                     executors.mainThread.execute(new DispatchRunnable(25, callback));
                  } catch (Throwable e) {
                     // Any failure while creating the handle, native errors included, reaches the
                     // callback on the main thread instead of escaping this task.
                     executors.mainThread.execute(new UiDispatchRunnable(callback, 3, e));
                  }
               }
               return;
            }
         case 12:
            {
               ResourceMerger merger = (ResourceMerger)this.first;
               LiveData categoriesSource = (LiveData)this.second;
               LiveData cutoutsSource = (LiveData)this.third;
               Object categoriesValue = categoriesSource.getValue();
               MediatorLiveData output = merger.result;
               // The merge waits until both sources hold a Resource and neither is LOADING,
               // posting a loading resource until then. An error status counts as finished, so it
               // still yields the cutouts category.
               if (categoriesValue != null && cutoutsSource.getValue() != null) {
                  Status categoriesStatus = ((Resource)categoriesSource.getValue()).status;
                  Status loading = Status.LOADING;
                  if (categoriesStatus != loading && ((Resource)cutoutsSource.getValue()).status != loading) {
                     // The cutouts category comes first, followed by the loaded categories.
                     ArrayList categories = new ArrayList<>();
                     SimpleFileServerCategory category = new ClipartCategory();
                     category.id = "cutouts";
                     category.first = "asset:///cutout_collection.webp";
                     ArrayList<String> entries = new ArrayList<>();
                     category.entries = entries;
                     // The add-cutout entry always comes first; two stored cutout URIs give three
                     // entries: the add entry, then the first URI, then the second.
                     entries.add("asset:///add_cutout.webp");
                     if (((Resource)cutoutsSource.getValue()).data != null && !((List)((Resource)cutoutsSource.getValue()).data).isEmpty()) {
                        for (Uri uri : (List<Uri>)((Resource)cutoutsSource.getValue()).data) {
                           category.entries.add(uri.toString());
                        }
                     }
                     categories.add(category);
                     if (((Resource)categoriesSource.getValue()).data != null) {
                        categories.addAll((Collection)((Resource)categoriesSource.getValue()).data);
                     }
                     // postValue lets this case run off the main thread; observers receive the
                     // merged list later, on the main thread.
                     output.postValue(Resource.success(categories));
                     return;
                  }
               }
               output.postValue(Resource.loading(null));
               return;
            }
         case 13:
            {
               CutoutStore cache = (CutoutStore)this.first;
               Uri[] uris = (Uri[])this.second;
               MutableLiveData result = (MutableLiveData)this.third;
               try {
                  if (false) {
                     throw (IOException)null;
                  }
                  // Each file is named by its URI's last path segment, and a failed delete is
                  // ignored. If the directory does not exist, the result is not set at all.
                  File directory = new File(cache.storage, "cutouts");
                  if (directory.exists()) {
                     int length = uris.length;
                     for (int index = 0; index < length; index++) {
                        Uri uri = uris[index];
                        new File(directory, uri.getLastPathSegment()).delete();
                     }
                     // null is posted after the deletions and the caught IOException otherwise, so
                     // the same LiveData carries either outcome.
                     result.postValue(null);
                  }
               } catch (IOException e) {
                  result.postValue(e);
               }
               return;
            }
         case 14:
            {
               SearchPublisher controller = (SearchPublisher)this.first;
               String query = (String)this.second;
               MediatorLiveData result = (MediatorLiveData)this.third;
               FeedDao dao = controller.store.dao;
               // The acquired statement goes to the callable, which Room's invalidation tracker
               // re-runs whenever the searches table changes, so the result follows later writes
               // to that table.
               RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM searches WHERE `query`=?", 1);
               // A null query is bound as SQL NULL, and since = never matches NULL, it finds no
               // row.
               if (query == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindString(1, query);
               }
               // The stored search, or null, becomes the result's database source.
               result.addSource(dao.database.getInvalidationTracker().createLiveData(new String[]{"searches"}, false, new StickerDbCallable(dao, statement, 1)), result::setValue);
               return;
            }
         case 15:
            {
               SearchPublisher controller = (SearchPublisher)this.second;
               String query = (String)this.third;
               List packs = (List)this.first;
               SearchPacksResult result = new SearchPacksResult();
               result.query = query;
               // The search row stores only values mapped from the packs; the packs themselves are
               // stored separately below.
               result.packIds = ThemeResolver.map(packs, new DispatchFunction(8));
               FeedRepository store = controller.store;
               FeedDao dao = store.dao;
               RoomDatabase database = dao.database;
               // Throws on the main thread, so selector 15 must run on a background executor. The
               // search row commits only if insert returns and setTransactionSuccessful runs;
               // endTransaction in finally rolls it back on any exception.
               database.assertNotMainThread();
               database.beginTransaction();
               try {
                  dao.searchInsertAdapter.insert(result);
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
               // The pack inserts happen after that transaction has committed, so a failure here
               // leaves the search row stored. toArray needs every element to be a
               // PublicStickerPack, or it throws ArrayStoreException.
               PublicStickerPack[] packArray = (PublicStickerPack[])packs.toArray(new PublicStickerPack[0]);
               store.dao.insertPacks(packArray);
               return;
            }
         case 16:
            ((BiConsumer)this.second).accept((List)this.first, (List)this.third);
            return;
         case 17:
            {
               StickerListController controller = (StickerListController)this.first;
               LiveData source = (LiveData)this.second;
               Context context = (MagicStickerEditor)this.third;
               ArrayList items = new ArrayList<>();
               // A null source means nothing is loaded yet, so only StatusItem(0) is posted.
               // Otherwise the list is a header, then the packs or a no-packs message, then
               // StatusItem(1); two packs give four items.
               if (source.getValue() != null) {
                  items.add(new HeaderItem(0, context.getString(R.string.my_packs), false));
                  if (!((List)source.getValue()).isEmpty()) {
                     items.addAll((Collection)source.getValue());
                  } else {
                     items.add(new MessageItem(context.getString(R.string.no_packs_yet)));
                  }
                  items.add(new StatusItem(1));
               } else {
                  items.add(new StatusItem(0));
               }
               controller.items.postValue(items);
               return;
            }
         case 18:
            {
               StickerPackFragment fragment = (StickerPackFragment)this.first;
               StickerPack pack = (StickerPack)this.second;
               ProgressDialogHelper progress = (ProgressDialogHelper)this.third;
               // Deletes the pack (StickerPackFragment's delete-pack request). IOException fails
               // the progress dialog and skips the success report. Any other Throwable fails it
               // too and rethrows, so the screen is not closed in that case. Success dismisses it.
               saving: {
                  try {
                     if (false) {
                        throw (IOException)null;
                     }
                     fragment.packRepository.deletePack(pack);
                  } catch (IOException e) {
                     Executor mainThread = fragment.appExecutors.mainThread;
                     mainThread.execute(progress::fail);
                     // Breaking out skips the dismiss but still reaches the popFragment post
                     // below, so after an IOException the dialog shows failure and the page still
                     // closes.
                     break saving;
                  } catch (Throwable e) {
                     Executor mainThread = fragment.appExecutors.mainThread;
                     mainThread.execute(progress::fail);
                     throw e;
                  }
                  Executor mainThread = fragment.appExecutors.mainThread;
                  mainThread.execute(progress::dismiss);
               }
               // The deleted pack's page is closed.
               fragment.appExecutors.mainThread.execute(() -> ((MainActivity)fragment.requireActivity()).popFragment());
               return;
            }
         case 19:
            {
               DownloadedPackFragment fragment = (DownloadedPackFragment)this.first;
               StickerPack pack = (StickerPack)this.second;
               ProgressDialogHelper progress = (ProgressDialogHelper)this.third;
               // The page's repository and executors are the app's.
               AppComponent component = ((MagicStickerEditor)fragment.requireContext().getApplicationContext()).component;
               // Same flow as selector 18: the downloaded pack's page deletes its pack.
               saving: {
                  try {
                     if (false) {
                        throw (IOException)null;
                     }
                     // The repository is taken from the provider at this point rather than held by
                     // the page.
                     component.stickerPackRepositoryProvider.get().deletePack(pack);
                  } catch (IOException e) {
                     Executor mainThread = component.taskRunner.mainThread;
                     mainThread.execute(progress::fail);
                     break saving;
                  } catch (Throwable e) {
                     Executor mainThread = component.taskRunner.mainThread;
                     mainThread.execute(progress::fail);
                     throw e;
                  }
                  Executor mainThread = component.taskRunner.mainThread;
                  mainThread.execute(progress::dismiss);
               }
               component.taskRunner.mainThread.execute(() -> ((MainActivity)fragment.requireActivity()).popFragment());
               return;
            }
      }
   }
}
