package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.MainActivity;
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
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * One Runnable carrying three untyped slots. Each case casts first, second and third to its own
 * types, so the values placed in the slots must match what that case expects.
 */
public final class SwitchTask implements Runnable {
   // Selects which task run() performs.
   public final int selector;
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
    * Always builds selector 16, which calls callback.onResult(firstList, secondList). The callback
    * is stored in second.
    */
   public SwitchTask(PackCallback callback, ArrayList firstList, ArrayList secondList) {
      this.selector = 16;
      this.second = callback;
      this.first = firstList;
      this.third = secondList;
   }

   /**
    * Always builds selector 2, with the view in first, the animation info in second and the
    * container in third.
    */
   public SwitchTask(FragmentContainer container, View view, AnimationInfo animationInfo) {
      this.selector = 2;
      this.third = container;
      this.first = view;
      this.second = animationInfo;
   }

   /**
    * Slot order differs from parameter order here: the list goes to first, and the object and
    * string go to second and third.
    */
   public SwitchTask(Object second, String third, List first, int selector) {
      this.selector = selector;
      this.second = second;
      this.third = third;
      this.first = first;
   }

   /**
    * Runs as selector 4 once the pending result is done. If get() is interrupted or fails,
    * needsReschedule stays true, so listeners are told to reschedule.
    */
   private final void completeFetch() {
      TaskRegistry registry = (TaskRegistry)this.first;
      Future pendingResult = (PendingResult)this.second;
      TaskEntry entry = (TaskEntry)this.third;

      boolean needsReschedule = true;
      try {
         needsReschedule = (Boolean)pendingResult.get();
      } catch (InterruptedException | ExecutionException e) {
      }

      // The entry is removed only while it is still the one registered under its key, so a newer
      // entry for the same key survives. Listeners are notified inside the lock.
      synchronized (registry.lock) {
         TaskId id = TaskIds.idOf(entry.task);
         String key = id.key;
         if (registry.getEntry(key) == entry) {
            registry.removeEntry(key);
         }
         Logger.get();
         for (TaskListener listener : (ArrayList<TaskListener>)registry.listeners) {
            listener.onExecuted(id, needsReschedule);
         }
      }
   }

   @Override
   public final void run() {
      int selector = this.selector;
      switch (selector) {
         case 0:
            {
               List awaitingContainerChanges = (List)this.first;
               Operation operation = (Operation)this.second;
               FragmentContainer container = (FragmentContainer)this.third;
               CommonUtils.checkNotNullParameter(awaitingContainerChanges, "$awaitingContainerChanges");
               CommonUtils.checkNotNullParameter(operation, "$operation");
               CommonUtils.checkNotNullParameter(container, "this$0");
               // Removing the operation makes a second run for the same operation do nothing.
               if (awaitingContainerChanges.contains(operation)) {
                  awaitingContainerChanges.remove(operation);
                  View view = operation.fragment.view;
                  int finalState = operation.finalState;
                  CommonUtils.checkNotNullExpressionValue(view, "view");
                  ViewState.apply(finalState, view);
               }
               return;
            }
         case 1:
            {
               EpicenterTransition impl = (EpicenterTransition)this.first;
               View view = (View)this.second;
               Rect lastInEpicenterRect = (Rect)this.third;
               CommonUtils.checkNotNullParameter(impl, "$impl");
               CommonUtils.checkNotNullParameter(lastInEpicenterRect, "$lastInEpicenterRect");
               EpicenterTransition.getBoundsOnScreen(view, lastInEpicenterRect);
               return;
            }
         case 2:
            {
               FragmentContainer container = (FragmentContainer)this.third;
               View view = (View)this.first;
               EffectInfo animationInfo = (AnimationInfo)this.second;
               CommonUtils.checkNotNullParameter(container, "this$0");
               CommonUtils.checkNotNullParameter(animationInfo, "$animationInfo");
               container.container.endViewTransition(view);
               animationInfo.complete();
               return;
            }
         case 3:
            {
               DataSource dataSource = (DataSource)this.second;
               String sql = (String)this.third;
               List inputArguments = (List)this.first;
               CommonUtils.checkNotNullParameter(dataSource, "this$0");
               CommonUtils.checkNotNullParameter(sql, "$sql");
               CommonUtils.checkNotNullParameter(inputArguments, "$inputArguments");
               throw null;
            }
         case 4:
            completeFetch();
            return;
         case 5:
            {
               ImageRequestProcessor processor = (ImageRequestProcessor)this.first;
               Consumer consumer = (Consumer)this.second;
               ImageRequest request = (ImageRequest)this.third;
               CommonUtils.checkNotNullParameter(processor, "this$0");
               CommonUtils.checkNotNullParameter(consumer, "$consumer");
               CommonUtils.checkNotNullParameter(request, "$context");
               processor.delegate.process(consumer, request);
               return;
            }
         case 6:
            {
               Callable callable = (Callable)this.first;
               Executor executor = (Executor)this.second;
               TaskCompleter completer = (TaskCompleter)this.third;
               // An exception from callable.call() goes straight to completer. Otherwise
               // completion of the returned task is forwarded to completer on executor.
               try {
                  ((PendingTask)callable.call()).addOnCompleteListener(executor, new CompletionForwarder(1, completer));
               } catch (Exception e) {
                  completer.setException(e);
               }
               return;
            }
         case 7:
            {
               IntentHandler handler = (IntentHandler)this.first;
               Intent intent = (Intent)this.second;
               TaskCompleter completer = (TaskCompleter)this.third;
               // The completer gets a null result even when handleIntent throws, and the exception
               // still propagates.
               try {
                  handler.handleIntent(intent);
               } finally {
                  completer.setResult(null);
               }
               return;
            }
         case 8:
            Scheduler.dispatch((Scheduler)this.first, (Runnable)this.second, (Scheduler)this.third);
            return;
         case 9:
            {
               MainActivity activity = (MainActivity)this.first;
               Uri uri = (Uri)this.second;
               ProgressDialogHelper progress = (ProgressDialogHelper)this.third;
               PackRepository repository = activity.packRepository;
               // The pack id is the URI's last path segment. The response is handed back to the
               // main executor as selector 10.
               String lastPathSegment = uri.getLastPathSegment();
               MagicStickerEditor application = activity.application;
               ApiResponse response = ApiResponse.of(repository.fetchPack(lastPathSegment, AppUtils.clientParams(application)));
               activity.executors.mainThread.execute(new SwitchTask(10, activity, progress, response));
               return;
            }
         case 10:
            {
               MainActivity activity = (MainActivity)this.first;
               ProgressDialogHelper progress = (ProgressDialogHelper)this.second;
               ApiResponse response = (ApiResponse)this.third;
               // The dialog closes whatever the outcome, and an unsuccessful response opens
               // nothing.
               progress.dismiss();
               if (response.isSuccessful()) {
                  activity.openPack((PublicStickerPack)response.body);
               }
               return;
            }
         case 11:
            {
               BackgroundEraserFragment fragment = (BackgroundEraserFragment)this.first;
               Reference contextRef = (ProgressHandler)this.second;
               DispatchRunnable callback = (DispatchRunnable)this.third;
               // Does nothing once the referenced context has been cleared.
               if ((Context)contextRef.get() != null) {
                  try {
                     // Creates the shared instance once.
                     synchronized (ModelHolder.class) {
                        if (ModelHolder.instance == null) {
                           ModelHolder.instance = ModelHolder.create();
                        }
                     }
                     // Success and any Throwable both report back through the main executor.
                     fragment.executors.mainThread.execute(new IndexedTask(25, callback));
                  } catch (Throwable e) {
                     fragment.executors.mainThread.execute(new FailureTask(callback, 3, e));
                  }
               }
               return;
            }
         case 12:
            {
               ResourceMerger merger = (ResourceMerger)this.first;
               Observable categoriesSource = (Observable)this.second;
               Observable cutoutsSource = (Observable)this.third;
               Object categoriesValue = categoriesSource.getValue();
               FontCallback output = merger.result;
               // Success is posted only when both sources hold a value and neither is loading.
               // Every other state posts loading.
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
                     // The add-cutout entry always comes before stored cutouts, so entries is
                     // never empty.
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
                     output.postValue(Resource.success(categories));
                     return;
                  }
               }
               output.postValue(Resource.loading(null));
               return;
            }
         case 13:
            {
               FileCache cache = (FileCache)this.first;
               Uri[] uris = (Uri[])this.second;
               FontCallback callback = (FontCallback)this.third;
               try {
                  if (false) {
                     throw (IOException)null;
                  }
                  // Each file is named by its URI's last path segment, and a failed delete is
                  // ignored. If the directory does not exist, the callback is not set at all.
                  File directory = CommonUtils.subDirectory(cache.storage, "cutouts");
                  if (directory.exists()) {
                     int length = uris.length;
                     for (int index = 0; index < length; index++) {
                        Uri uri = uris[index];
                        new File(directory, uri.getLastPathSegment()).delete();
                     }
                     callback.setValue(null);
                  }
               } catch (IOException e) {
                  callback.setValue(e);
               }
               return;
            }
         case 14:
            {
               SearchController controller = (SearchController)this.first;
               String query = (String)this.second;
               FontCallback callback = (FontCallback)this.third;
               SearchDao dao = controller.store.dao;
               // A null query binds SQL NULL, and `query`=NULL matches no row in SQL.
               SqlQuery statement = SqlQuery.acquire(1, "SELECT * FROM searches WHERE `query`=?");
               if (query == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindString(1, query);
               }
               Observers.observe(dao.database.invalidationTracker.createLiveData(new String[]{"searches"}, new QueryCallable(dao, statement, 1)), new ResultObserver(controller, 6, callback));
               return;
            }
         case 15:
            {
               SearchController controller = (SearchController)this.second;
               String query = (String)this.third;
               List packs = (List)this.first;
               SearchPacksResult result = new SearchPacksResult();
               result.query = query;
               result.packIds = AppUtils.mapList(packs, new IndexedFunction(8));
               SearchStore store = controller.store;
               SearchDao dao = store.dao;
               Database database = dao.database;
               // Must not run on the main thread. Only the search record insert is inside the
               // transaction; the pack insert below is outside it.
               database.assertNotMainThread();
               database.beginTransaction();
               try {
                  dao.searchInsertAdapter.insert(result);
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
               PublicStickerPack[] packArray = (PublicStickerPack[])packs.toArray(new PublicStickerPack[0]);
               store.dao.insertPacks(packArray);
               return;
            }
         case 16:
            ((PackCallback)this.second).onResult((List)this.first, (List)this.third);
            return;
         case 17:
            {
               StickerListController controller = (StickerListController)this.first;
               Observable source = (Observable)this.second;
               Context context = (MagicStickerEditor)this.third;
               ArrayList items = new ArrayList<>();
               // A null value yields only StatusItem(0). Otherwise the list is a header, then the
               // packs (or a message when empty), then StatusItem(1).
               if (source.getValue() != null) {
                  items.add(new HeaderItem(0, context.getString(2131886389), false));
                  if (!((List)source.getValue()).isEmpty()) {
                     items.addAll((Collection)source.getValue());
                  } else {
                     items.add(new MessageItem(context.getString(2131886328)));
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
               // IOException reports ProgressTask 1 and skips the success report. Any other
               // Throwable reports 2 and rethrows, so PackFragmentTask never runs in that case.
               // Success reports 0.
               saving: {
                  try {
                     if (false) {
                        throw (IOException)null;
                     }
                     fragment.packStore.save(pack);
                  } catch (IOException e) {
                     Executor mainThread = fragment.executors.mainThread;
                     mainThread.execute(new ProgressTask(progress, 1));
                     break saving;
                  } catch (Throwable e) {
                     Executor mainThread = fragment.executors.mainThread;
                     mainThread.execute(new ProgressTask(progress, 2));
                     throw e;
                  }
                  Executor mainThread = fragment.executors.mainThread;
                  mainThread.execute(new ProgressTask(progress, 0));
               }
               fragment.executors.mainThread.execute(new PackFragmentTask(fragment, 1));
               return;
            }
         case 19:
            {
               StickerEditorFragment fragment = (StickerEditorFragment)this.first;
               StickerPack pack = (StickerPack)this.second;
               ProgressDialogHelper progress = (ProgressDialogHelper)this.third;
               // Same flow as selector 18, with codes 4 for IOException, 5 for other Throwables
               // and 3 for success.
               saving: {
                  try {
                     if (false) {
                        throw (IOException)null;
                     }
                     fragment.packStore.save(pack);
                  } catch (IOException e) {
                     Executor mainThread = fragment.executors.mainThread;
                     mainThread.execute(new ProgressTask(progress, 4));
                     break saving;
                  } catch (Throwable e) {
                     Executor mainThread = fragment.executors.mainThread;
                     mainThread.execute(new ProgressTask(progress, 5));
                     throw e;
                  }
                  Executor mainThread = fragment.executors.mainThread;
                  mainThread.execute(new ProgressTask(progress, 3));
               }
               fragment.executors.mainThread.execute(new EditorFragmentTask(0, fragment));
               return;
            }
         case 20:
            {
               CallHandle handle = (CallHandle)this.first;
               Callback callback = (Callback)this.second;
               Response response = (Response)this.third;
               CallbackCall call = (CallbackCall)handle.target;
               // A call cancelled before delivery gets an IOException("Canceled") instead of the
               // response.
               if (call.delegate.isCanceled()) {
                  callback.onFailure(call, new IOException("Canceled"));
               } else {
                  callback.onResponse(call, response);
               }
               return;
            }
         // Every selector above 20 lands here and delivers the failure to the callback.
         default:
            {
               CallHandle handle = (CallHandle)this.first;
               Callback callback = (Callback)this.second;
               Throwable failure = (Throwable)this.third;
               callback.onFailure((CallbackCall)handle.target, failure);
               return;
            }
      }
   }
}
