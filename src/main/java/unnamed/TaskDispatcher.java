/*
 * Runs one of many unrelated deferred jobs chosen by an integer type, casting the shared target to
 * the class each job needs. A caller builds the dispatcher with a type and target and hands it to
 * a thread, handler, executor or view to run. run() switches on the type and does that job once,
 * except the auto-scroll job, which reposts itself on every animation frame until scrolling stops.
 * Cases 7, 8 and 13 delegate to private helpers, and the database invalidation helper calls
 * queryInvalidatedTableIds. Any type outside 0 to 28 runs the app-backgrounding job.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;

import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.internal.consent_sdk.zzi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the case in run(). Values 0 to 28 have their own cases, and every other value falls
     * to the default backgrounding job. Only the constructors set it in this class.
     */
    public int type;
    /**
     * Cast to a different class in each case, so type and target must agree or run() throws
     * ClassCastException.
     */
    public final Object target;

    public TaskDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Does the job for the current type and returns. Exceptions that a case does not catch reach
     * whatever thread or looper runs this.
     */
    @Override
    public final void run() {
        // Stays null unless case 27 finds an application icon, in which case it holds the icon as
        // a PNG data URI.
        Object appIcon = null;
        switch (this.type) {
            case 0:
                // The deferred action can fail once state has been saved or once the host is gone.
                // Only those two failures are swallowed, matched by their exact message text. Any
                // other IllegalStateException or NullPointerException is rethrown.
                try {
                    DeferredFragmentAction.perform((DeferredFragmentAction) this.target);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException hostGone) {
                    if (!TextUtils.equals(hostGone.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw hostGone;
                    }
                }
                return;
            // The drawable's state is updated first and then invalidated, so the redraw sees the
            // new state.
            case 1:
                ((ToggleDrawable) this.target).update(true);
                ((ToggleDrawable) this.target).invalidateSelf();
                return;
            case 2:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Nothing happens once animating is false. Clearing that flag is how the repeating
                // frames stop.
                if (autoScroller.animating) {
                    // A pending reset restarts the ramp. Start and delta times become now,
                    // stopTime -1 marks the ramp as not stopping, and the stop value is 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        FadeAnimation fadeAnimation = autoScroller.scroller;
                        fadeAnimation.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        fadeAnimation.startTime = currentAnimationTimeMillis;
                        fadeAnimation.stopTime = -1;
                        fadeAnimation.deltaTime = currentAnimationTimeMillis;
                        fadeAnimation.stopValue = 0.5f;
                    }
                    FadeAnimation fadeAnimation2 = ((AutoScroller) this.target).scroller;
                    // Scrolling continues while the ramp has not been stopped, or was stopped no
                    // more than rampDownDuration ago, and the list can still scroll. For example,
                    // stopTime 1000 and rampDownDuration 500 keep it going until time 1500. After
                    // that, or when the list cannot scroll, animating is cleared and the next run
                    // does nothing.
                    if ((fadeAnimation2.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= fadeAnimation2.stopTime + ((long) fadeAnimation2.rampDownDuration)) && ((AutoScroller) this.target).canScroll()) {
                        AutoScroller autoScroller2 = (AutoScroller) this.target;
                        // A single cancel MotionEvent (action 3 is ACTION_CANCEL) goes to the view
                        // the first frame after needsCancel is set. It is recycled right after
                        // delivery.
                        if (autoScroller2.needsCancel) {
                            autoScroller2.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller2.view.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        FadeAnimation fadeAnimation3 = autoScroller2.scroller;
                        long referenceTime = fadeAnimation3.deltaTime;
                        // A zero deltaTime means no start time was recorded. The delta cannot be
                        // computed then, so the exception below is thrown.
                        if (referenceTime != 0) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float alphaAt = fadeAnimation3.alphaAt(now);
                            long elapsed = now - fadeAnimation3.deltaTime;
                            fadeAnimation3.deltaTime = now;
                            // The speed factor 4a − 4a², with a from alphaAt, peaks at 1 when a is
                            // 0.5 and is 0 when a is 0 or 1. With a = 0.25, velocity 10 and 16 ms
                            // elapsed, the delta is 16 × 0.75 × 10 = 120. The int cast truncates
                            // any fraction.
                            int scrollDelta = (int) (elapsed * (((alphaAt * 4.0f) + (((-4.0f) * alphaAt) * alphaAt)) * fadeAnimation3.velocity));
                            ListScrolling.scrollBy(autoScroller2.listView, scrollDelta);
                            View view = autoScroller2.view;
                            WeakHashMap weakHashMap = ViewSupport.viewMap;
                            // Reposting this same runnable for the next animation frame makes the
                            // job loop. It stops when the check above fails or the delta cannot be
                            // computed.
                            ViewAnimationSupport.postOnAnimation(view, this);
                            return;
                        }
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    ((AutoScroller) this.target).animating = false;
                }
                return;
            case 3:
                ((StatefulView) this.target).applyState(0);
                return;
            case 4:
                BindingRoot bindingRoot = (BindingRoot) this.target;
                // pendingRebind is cleared before any binding work, so it reads false both during
                // and after this run.
                synchronized (this) {
                    bindingRoot.pendingRebind = false;
                }
                // Drains every reference already enqueued on the shared queue, unregistering each
                // weak listener among them, before touching the bindings. Other reference kinds
                // are dropped.
                while (true) {
                    Reference reference = BindingRoot.REFERENCE_QUEUE.poll();
                    if (reference == null) {
                        // Bindings run only while the root view is attached. Otherwise the shared
                        // attach listener is put on the root instead.
                        if (((BindingRoot) this.target).root.isAttachedToWindow()) {
                            ((BindingRoot) this.target).executePendingBindings();
                            return;
                        }
                        // Removing the listener before adding it keeps a single registration, even
                        // if this runs several times while the view is detached.
                        View view2 = ((BindingRoot) this.target).root;
                        RebindAttachListener attachListener = BindingRoot.ATTACH_LISTENER;
                        view2.removeOnAttachStateChangeListener(attachListener);
                        ((BindingRoot) this.target).root.addOnAttachStateChangeListener(attachListener);
                        return;
                    } else if (reference instanceof WeakBindingListener) {
                        ((WeakBindingListener) reference).unregister();
                    }
                }
            case 5:
                // The fragment's own dialog is passed to the dismiss listener obtained from that
                // fragment.
                DismissibleDialogFragment.dismissListener((DismissibleDialogFragment) this.target).onDismiss(((DismissibleDialogFragment) this.target).dialog);
                return;
            case 6:
                ((PendingUpdater) this.target).apply(true);
                return;
            case 7:
                takeAndPublish();
                return;
            case 8:
                runInvalidationCheck();
                return;
            case 9:
                ((ViewPager) this.target).setScrollState(0);
                ((ViewPager) this.target).p();
                return;
            // The work's result, or any Throwable it throws including Errors, completes the
            // worker's future. A failing doWork never escapes this job.
            case 10:
                try {
                    ListenableWorker.Result result = ((Worker) this.target).doWork();
                    ((Worker) this.target).mFuture.set(result);
                    return;
                } catch (Throwable failure) {
                    ((Worker) this.target).mFuture.setException(failure);
                    return;
                }
            // Rebuilds the media view from scratch. Child views and the old component API are
            // dropped, a new media view API is loaded through the view's context, and it is
            // attached before initialize receives the stored constructor parameters and the view
            // itself.
            case 11:
                ((MediaView) this.target).removeAllViews();
                ((MediaView) this.target).mAdComponentViewApi = null;
                MediaView mediaView = (MediaView) this.target;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                MediaView mediaView2 = (MediaView) this.target;
                mediaView2.attachAdComponentViewApi(mediaView2.mMediaViewApi);
                ((MediaView) this.target).mMediaViewApi.initialize(((MediaView) this.target).mConstructorParams, (MediaView) this.target);
                return;
            // Each worker run takes at most one task from the queue. An empty queue only produces
            // a trace message.
            case 12:
                try {
                    Runnable runnable = (Runnable) ((ConstrainedQueue) this.target).workQueue.poll();
                    if (runnable != null) {
                        runnable.run();
                    } else {
                        int instanceCount = ConstrainedQueue.INSTANCE_COUNT;
                        DebugLog.trace(ConstrainedQueue.class, ((ConstrainedQueue) this.target).name, "%s: Worker has nothing to run");
                    }
                } finally {
                    // The decrement sits in finally, so the worker count drops even when the task
                    // throws. If tasks remain, another worker is started, so the queue keeps
                    // draining one task per worker run.
                    int workersLeft = ((ConstrainedQueue) this.target).pendingWorkers.decrementAndGet();
                    if (!((ConstrainedQueue) this.target).workQueue.isEmpty()) {
                        ((ConstrainedQueue) this.target).startWorkerIfNeeded();
                    } else {
                        int instanceCount = ConstrainedQueue.INSTANCE_COUNT;
                        DebugLog.traceCount(ConstrainedQueue.class, "%s: worker finished; %d workers left", ((ConstrainedQueue) this.target).name, workersLeft);
                    }
                }
                return;
            case 13:
                flushPendingObservers();
                return;
            case 14:
                // The whole idle check runs while holding the releaser's monitor.
                synchronized ((IdleReleaser) this.target) {
                    IdleReleaser releaser = (IdleReleaser) this.target;
                    releaser.scheduled = false;
                    // Release happens only after more than 2000 clock units without activity. With
                    // lastActiveTime 1000, a now of 3500 gives 2500 and releases, while 2500 gives
                    // 1500 and schedules another check. A null cache is skipped.
                    if (releaser.clock.now() - ((IdleReleaser) this.target).lastActiveTime > 2000) {
                        if (((IdleReleaser) this.target).cache != null) {
                            FrameCache frameCache = (FrameCache) ((IdleReleaser) this.target).cache;
                            // A keepAlive cache is never cleared. Only its listener, if set,
                            // receives onStop.
                            if (frameCache.keepAlive) {
                                FrameCacheListener cacheListener = frameCache.listener;
                                if (cacheListener != null) {
                                    cacheListener.onStop();
                                }
                            } else {
                                frameCache.clear();
                            }
                        }
                    } else {
                        ((IdleReleaser) this.target).scheduleCheck();
                    }
                }
                return;
            case 15:
                // Unschedules the drawable's own tick runnable, not this dispatcher, then redraws.
                StepDrawable stepDrawable = (StepDrawable) this.target;
                stepDrawable.unscheduleSelf(stepDrawable.tick);
                ((StepDrawable) this.target).invalidateSelf();
                return;
            case 16:
                ((FrameDrawable) this.target).unscheduleSelf(this);
                ((FrameDrawable) this.target).invalidateSelf();
                return;
            // Cases 17 to 20 report a load failure with code 1 to a remote listener when one
            // exists. A RemoteException from the cross-process call is logged and not rethrown,
            // and with no listener the case does nothing.
            case 17:
                RemoteAdListener listener = ((AdRequestTask) this.target).loader.listener;
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException remoteException) {
                        AdsLog.warn("Could not notify onAdFailedToLoad event.", remoteException);
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                RemoteAdListener listener2 = ((AdFailureNotifier) this.target).listener;
                if (listener2 != null) {
                    try {
                        listener2.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException remoteException) {
                        AdsLog.warn("Could not notify onAdFailedToLoad event.", remoteException);
                        return;
                    }
                } else {
                    return;
                }
            case 19:
                // Completion is reported with an empty list. A RemoteException is logged the same
                // way as in the failure cases.
                RemoteCompletionCallback completionCallback = ((CompletionNotifier) this.target).callback;
                if (completionCallback != null) {
                    try {
                        completionCallback.onComplete(Collections.emptyList());
                        return;
                    } catch (RemoteException remoteException) {
                        AdsLog.warn("Could not notify onComplete event.", remoteException);
                        return;
                    }
                } else {
                    return;
                }
            case 20:
                RemoteFailureListener failureListener = (RemoteFailureListener) this.target;
                if (failureListener != null) {
                    try {
                        failureListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException remoteException) {
                        AdsLog.error("#007 Could not call remote method.", remoteException);
                        return;
                    }
                } else {
                    return;
                }
            case 21:
                ((PendingTask) this.target).execute();
                return;
            case 22:
                BackgroundTask task = (BackgroundTask) this.target;
                Thread.currentThread();
                task.getClass();
                ((BackgroundTask) this.target).execute();
                return;
            case 23:
                ((DeferredWrite) this.target).commit();
                return;
            case 24:
                // The request is failed with a TIMEOUT IOException. failWith's boolean result
                // decides whether the warning is logged, and false logs nothing.
                IOException iOException = new IOException("TIMEOUT");
                if (((RpcRequest) this.target).failWith(iOException)) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 25:
                AppSetIdStore store = (AppSetIdStore) this.target;
                // -1 means no expiry. It stays -1 when no last-used time is stored, because
                // getLong then returns the -1 default.
                long expiryTime = -1;
                long lastUsedTime = store.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1);
                // the stored app set ID expires 390 days after its last use
                if (lastUsedTime != -1) {
                    expiryTime = lastUsedTime + 33696000000L;
                }
                // For example, a last use at time T expires at T + 33696000000 ms. Only a current
                // time strictly past that clears the stored keys.
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = store.context;
                    // The two keys are removed with separate synchronous commits. A failed first
                    // commit is logged and the second removal is still tried.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 26:
                ConsentWebForm webForm = (ConsentWebForm) this.target;
                zzi error = new zzi(4, "Web view timed out.");
                // The pending load callback is read and cleared in the same call, so a later
                // reader finds null. The timeout failure goes to the callback only if one was
                // still there; otherwise this job does nothing.
                LoadFailureCallback loadCallback = (LoadFailureCallback) webForm.pendingLoad.getAndSet(null);
                if (loadCallback != null) {
                    loadCallback.onFailure(error.a());
                    return;
                }
                return;
            case 27:
                FormAssetsTask assetsTask = (FormAssetsTask) this.target;
                Application application = (Application) assetsTask.application;
                JSONObject jSONObject = new JSONObject();
                // A JSONException is swallowed, so the bridge call at the end still runs when
                // filling the assets stops part way.
                try {
                    assets.put("app_name", application.getPackageManager().getApplicationLabel(application.getApplicationInfo()).toString());
                    Drawable applicationIcon = application.getPackageManager().getApplicationIcon(application.getApplicationInfo());
                    if (applicationIcon != null) {
                        // The icon is drawn at its intrinsic size. PNG ignores the quality value,
                        // and Base64 flag 2 is NO_WRAP, so the data URI has no line breaks.
                        // Without an icon, appIcon stays null.
                        Bitmap iconBitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(iconBitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                        ByteArrayOutputStream pngBytes = new ByteArrayOutputStream();
                        iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, pngBytes);
                        appIcon = "data:image/png;base64," + Base64.encodeToString(pngBytes.toByteArray(), 2);
                    }
                    // app_icon is put even when the application has no icon, in which case the
                    // value is null.
                    assets.put("app_icon", appIcon);
                    assets.put("stored_infos_map", ((StoredInfoStore) assetsTask.storedInfos).toJson());
                } catch (JSONException unused) {
                }
                ((ConsentWebForm) assetsTask.form).bridge.call("UMP_configureFormWithAppAssets", jSONObject.toString());
                return;
            case 28:
                ConsentFormArgs formArgs = (ConsentFormArgs) this.target;
                ConsentManager manager = (ConsentManager) formArgs.owner;
                Activity activity = (Activity) formArgs.activity;
                AtomicBoolean flag = (AtomicBoolean) formArgs.flag;
                ErrorCallback errorCallback = (ErrorCallback) formArgs.callback;
                manager.getClass();
                FormDismissHandler handler = new FormDismissHandler(manager, flag, errorCallback);
                // When consent information is already satisfied, no form is loaded and the dismiss
                // handler proceeds at once.
                if (((ConsentInfo) ConsentComponents.get(activity).consentInfo.provide()).isSatisfied()) {
                    handler.proceed();
                    return;
                }
                FormLoader formLoader = (FormLoader) ConsentComponents.get(activity).formLoader.provide();
                // MainThread.ensure is called before the builder is made and again before the form
                // spec is read.
                MainThread.ensure();
                ConsentFormBuilder formBuilder = new ConsentFormBuilder(activity, handler);
                FailureCallback failureCallback = new FailureCallback(4, handler);
                formLoader.getClass();
                MainThread.ensure();
                FormSpec formSpec = (FormSpec) formLoader.formSpec.get();
                // Without a form spec, the failure callback gets an error built from code 3 and
                // nothing is loaded.
                if (formSpec == null) {
                    failureCallback.onFailure(new zzi(3, "No available form can be built.").a());
                    return;
                }
                // The factory's builder receives the spec and builds. The web form it provides
                // loads with the builder and failure callback created above.
                ConsentFormBuilder builder = (ConsentFormBuilder) formLoader.formFactory.provide();
                builder.spec = formSpec;
                ((ConsentWebForm) ((LazyProvider) builder.build().formProvider).provide()).load(formBuilder, failureCallback);
                return;
            default:
                BackgroundEvent event = (BackgroundEvent) this.target;
                LifecycleBridge bridge = event.owner;
                // The timestamp is read once here and used by whichever logging branch runs at the
                // end.
                long timestamp = event.timestamp;
                ((AppHost) bridge.host).checkOnWorkerThread();
                ((AppHost) bridge.host).log().verbose.log("Application going to the background");
                ((AppHost) bridge.host).prefs().backgrounded.set(true);
                // The backgrounded state is recorded twice, in the prefs() value and in the host's
                // isBackgrounded field, each after a worker-thread check.
                AppHost appHost = (AppHost) bridge.host;
                appHost.checkOnWorkerThread();
                appHost.isBackgrounded = true;
                // Unless engagement tracking is disabled, its timer is cancelled and the event's
                // elapsed time is recorded with both flags false.
                if (!((AppHost) bridge.host).config().isEngagementDisabled()) {
                    EngagementTracker tracker = ((AppHost) bridge.host).engagement;
                    long elapsed = event.elapsed;
                    ((EngagementTimer) tracker.timer).cancel();
                    ((AppHost) bridge.host).engagement.recordEngagement(elapsed, false, false);
                }
                ((FlagValues) FlagSuppliers.BACKGROUND.get()).getClass();
                // Exactly one record is made. With the flag enabled, only a debug log of the
                // timestamp is written; otherwise an _ab event is logged with "auto" and an empty
                // bundle.
                if (((AppHost) bridge.host).config().isFlagEnabled(null, Flags.BACKGROUND_TIMESTAMP)) {
                    ((AppHost) bridge.host).log().debug.logValue(Long.valueOf(timestamp), "Application backgrounded at: timestamp_millis");
                    return;
                } else {
                    ((AppHost) bridge.host).events().logEvent(timestamp, new Bundle(), "auto", "_ab");
                    return;
                }
        }
    }

    /**
     * Builds the app set ID expiry job, which is case 25.
     */
    public TaskDispatcher(AppSetIdStore store) {
        this.type = 25;
        this.target = store;
    }

    /**
     * Builds one queue worker run, which is case 12.
     */
    public TaskDispatcher(ConstrainedQueue queue) {
        this(12, queue);
    }

    /**
     * Takes the pending value and resets the slot to NO_PENDING under the lock, then calls update
     * outside it. update therefore runs without the lock held, and a value stored meanwhile stays
     * pending instead of being lost.
     */
    private void takeAndPublish() {
        Object pending;
        synchronized (((Observable) this.target).lock) {
            pending = ((Observable) this.target).pendingValue;
            ((Observable) this.target).pendingValue = Observable.NO_PENDING;
        }
        ((Observable) this.target).update(pending);
    }

    /**
     * Runs under the database read lock. It returns without notifying when the tracker is not
     * initialized, no refresh is pending, or a transaction is already open; otherwise the
     * invalidated table ids are read inside a transaction of their own.
     */
    private void runInvalidationCheck() {
        Set<Integer> set;
        ChangeTracker tracker = (ChangeTracker) this.target;
        Lock lock = tracker.database.readWriteLock.readLock();
        lock.lock();
        try {
            if (!((ChangeTracker) this.target).ensureInitialized()) {
                return;
            }
            // compareAndSet consumes the pending request, so when several runs are queued for one
            // request only the first proceeds.
            if (!((ChangeTracker) this.target).pendingRefresh.compareAndSet(true, false)) {
                return;
            }
            if (((ChangeTracker) this.target).database.openHelper().writableDatabase().inTransaction()) {
                return;
            }
            TrackedDatabase db = ((ChangeTracker) this.target).database.openHelper().writableDatabase();
            db.beginTransaction();
            try {
                set = queryInvalidatedTableIds();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (IllegalStateException e) {
            // A closed or failing database is logged and treated as no changes, so observers are
            // not notified.
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
            set = EmptyIdSet.INSTANCE;
        } catch (SQLiteException sqliteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", sqliteException);
            set = EmptyIdSet.INSTANCE;
        } finally {
            // The read lock is released on every path, including the early returns.
            lock.unlock();
            ((ChangeTracker) this.target).getClass();
        }
        // Each registered observer gets the same id set while the observers collection is locked.
        if (!set.isEmpty()) {
            ChangeTracker tracker2 = (ChangeTracker) this.target;
            synchronized (tracker2.observers) {
                Iterator iterator = tracker2.observers.iterator();
                while (iterator.hasNext()) {
                    ((ObserverEntry) ((Map.Entry) iterator.next()).getValue()).notifyTables(set);
                }
            }
        }
    }

    /**
     * Swaps the pending and active lists under the lock. It then flushes every callback in the
     * list now held as pending and clears that list, both without the lock held.
     */
    private void flushPendingObservers() {
        Object callbackTarget = this.target;
        synchronized (((CallbackManager) callbackTarget).lock) {
            CallbackManager manager = (CallbackManager) this.target;
            ArrayList swap = manager.pending;
            manager.pending = manager.active;
            manager.active = swap;
        }
        int size = ((CallbackManager) this.target).pending.size();
        for (int i = 0; i < size; i++) {
            ((PendingCallback) (Callback2) ((CallbackManager) this.target).pending.get(i)).flush();
        }
        ((CallbackManager) this.target).pending.clear();
    }

    /**
     * Collects column 0 of every row marked invalidated = 1 into a set, closes the cursor on both
     * success and failure, and seals the set. A non-empty result also requires a refresh notifier
     * and calls it.
     */
    public final TableIdSet queryInvalidatedTableIds() {
        ChangeTracker tracker = (ChangeTracker) this.target;
        TableIdSet ids = new TableIdSet();
        Cursor cursor = tracker.database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        try {
            while (cursor.moveToNext()) {
                ids.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable failure) {
            // On failure, the original throwable is handed to closeFinally while closing and then
            // rethrown.
            try {
                throw failure;
            } catch (Throwable closeFailure) {
                Closeables.closeFinally(cursor, failure);
                throw closeFailure;
            }
        }
        Closeables.closeFinally(cursor, null);
        SetBuilders.seal(ids);
        // With no invalidated tables the notifier is never touched, so a missing notifier only
        // throws when something changed.
        if (!ids.backing.isEmpty()) {
            if (((ChangeTracker) this.target).refreshNotifier == null) {
                throw new IllegalStateException("Required value was null.".toString());
            } else {
                RefreshNotifier notifier = ((ChangeTracker) this.target).refreshNotifier;
                if (notifier != null) {
                    notifier.notifyRefresh();
                } else {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
            }
        }
        return ids;
    }
}
