package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Runs one of many small jobs picked by taskType, with target as that job's argument. target must
 * have the runtime type its case casts to, or the cast throws ClassCastException. Values with no
 * case of their own (3, 14, 29 and up) reach default, which casts target to ImageSourceLoader.
 */
public final class DispatchRunnable implements Runnable {
    public final int taskType;

    public final Object target;

    public DispatchRunnable(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                MenuActivity menuActivity = (MenuActivity) target;
                menuActivity.invalidateOptionsMenu();
                return;
            case 1:
                RunnableSlot runnableSlot = (RunnableSlot) target;
                // The slot is cleared only after the runnable returns, so an exception from run
                // leaves it set.
                Runnable runnable = runnableSlot.pending;
                if (runnable != null) {
                    runnable.run();
                    runnableSlot.pending = null;
                }
                return;
            case 2:
                DeferredCall.invoke((DeferredCall) target);
                return;
            case 4:
                Context context = (Context) target;
                // The locale sync runs only on API 33 and up, but frameworkSyncChecked below is
                // set on every level, so each call marks the check done.
                if (Build.VERSION.SDK_INT >= 33) {
                    SerialExecutor storageExecutor = LocaleDelegate.storageExecutor;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled state of this component (1 is COMPONENT_ENABLED_STATE_ENABLED)
                    // marks that the sync already ran, so the copy happens at most once per
                    // install.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        AppLocaleList appLocales;
                        if (SdkCompat.isAtLeastTiramisu()) {
                            Object systemService = null;
                            // Weak references whose delegate was collected are skipped. The first
                            // live delegate with a non-null context supplies the locale service.
                            for (WeakReference reference : (Iterable<WeakReference>) LocaleDelegate.delegates) {
                                LocaleDelegate delegate = (LocaleDelegate) reference.get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((LocaleDelegateImpl) delegate).context;
                                if (delegateContext != null) {
                                    systemService = delegateContext.getSystemService("locale");
                                    break;
                                }
                            }
                            if (systemService != null) {
                                LocaleList localeList = LocaleManagerCalls.getApplicationLocales(systemService);
                                appLocales = new AppLocaleList(new PlatformLocales(localeList));
                            } else {
                                appLocales = AppLocaleList.EMPTY;
                            }
                        } else {
                            appLocales = LocaleDelegate.requestedLocales;
                            if (appLocales == null) {
                                appLocales = AppLocaleList.EMPTY;
                            }
                        }
                        // Stored locales are copied into the platform only when it reports none,
                        // so a list the platform already holds is left as it is.
                        if (appLocales.locales.isEmpty()) {
                            String language = SdkCompat.readStoredLocales(context);
                            Object systemService2 = context.getSystemService("locale");
                            if (systemService2 != null) {
                                LocaleManagerCalls.setApplicationLocales(systemService2, LocaleListCalls.forLanguageTags(language));
                            }
                        }
                        // The component is enabled even when nothing was copied, so later runs
                        // skip the sync. The last argument, DONT_KILL_APP, keeps the process
                        // alive.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                LocaleDelegate.frameworkSyncChecked = true;
                return;
            case 5:
                Activity activity = (Activity) target;
                int activityFlags = ActivityHelper.flags;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class activityThreadClass = RecreateReflection.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class activityThreadClass = RecreateReflection.activityThreadClass;
                    boolean usesRelaunch = true;
                    // usesRelaunch is true only on API 26 and 27, the only levels that take the
                    // reflective relaunch call.
                    if (sdkInt != 26 && sdkInt != 27) {
                        usesRelaunch = false;
                    }
                    Method method = RecreateReflection.relaunchMethod;
                    // The reflective path needs the relaunch method on 26/27 and at least one stop
                    // method on any level. Without them it drops to the plain recreate at the end.
                    if ((!usesRelaunch || method != null)
                            && (RecreateReflection.stopMethod != null || RecreateReflection.stopMethodLegacy != null)) {
                        try {
                            Object token = RecreateReflection.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = RecreateReflection.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                    // Callbacks are registered before the recreate and a follow-up
                                    // is posted in finally, so that post happens even if the
                                    // relaunch call throws.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = RecreateReflection.mainHandler;
                                    handler.post(new PairRunnable(callbacks, token, 1));
                                    try {
                                        if (sdkInt != 26 && sdkInt != 27) {
                                            activity.recreate();
                                        } else {
                                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        }
                                    } finally {
                                        handler.post(new PairRunnable(application, callbacks, 2));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable unused) {
                            // any reflection failure falls back to a plain recreate below
                        }
                    }
                    activity.recreate();
                    return;
                }
                return;
            case 6:
                ArrayList arrayList = (ArrayList) target;
                NullChecks.checkParameterNotNull(arrayList, "$transitioningViews");
                // 4 is View.INVISIBLE.
                ViewListUtils.setVisibility(arrayList, 4);
                return;
            case 7:
                StatefulFragment fragment = (StatefulFragment) target;
                ViewOwner viewOwner = fragment.viewOwner;
                Bundle bundle = fragment.savedViewState;
                viewOwner.savedStateController.restore(bundle);
                fragment.savedViewState = null;
                return;
            case 8:
                stopTracking();
                return;
            case 9:
                CoroutineWorker.a((CoroutineWorker) target);
                return;
            case 10:
                delegateWork();
                return;
            case 11:
                CancellableJob job = (CancellableJob) target;
                NullChecks.checkParameterNotNull(job, "$job");
                job.cancel(null);
                return;
            case 12:
                QueuedWorkOwner owner = (QueuedWorkOwner) target;
                // getClass() throws NullPointerException on a null owner before anything is
                // queued.
                owner.getClass();
                IndexedRunnable indexedRunnable = new IndexedRunnable(8, owner);
                ((SerialTaskQueue) owner.executor).enqueue(indexedRunnable);
                return;
            case 13:
                ((CarouselLayoutManager) target).j0();
                return;
            case 15:
                SettleRunnable settleRunnable = (SettleRunnable) target;
                // posted is reset before the settle step runs, so the flag never stays true past
                // this run.
                settleRunnable.posted = false;
                DragHelper dragHelper = ((SideSheetBehavior) settleRunnable.behavior).i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.continueSettlingToState(settleRunnable.targetState);
                    return;
                }
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleRunnable.behavior;
                // Once the drag helper stops settling, the target state is applied only when field
                // h is 2.
                if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(settleRunnable.targetState);
                    return;
                }
                return;
            case 16:
                ((Refreshable) target).refresh(true);
                return;
            case 17:
                DropdownController dropdownController = (DropdownController) target;
                boolean isPopupShowing = dropdownController.autoCompleteView.isPopupShowing();
                dropdownController.updateEndIcon(isPopupShowing);
                // The field is written after updateEndIcon, so during that call it still holds the
                // previous popup state.
                dropdownController.popupShowing = isPopupShowing;
                return;
            case 18:
                ((TextInputLayout) target).y.requestLayout();
                return;
            case 19:
                RefreshScheduler refreshScheduler = (RefreshScheduler) target;
                Object lock = RefreshScheduler.LOCK;
                refreshScheduler.refresh(false);
                return;
            case 20:
                PersistedQueue persistedQueue = (PersistedQueue) target;
                // The deque is its own lock. Holding it during iteration keeps concurrent changes
                // from breaking the loop. Every item, the last included, is followed by the
                // separator, so items "a","b" with "," store "a,b,". commit writes synchronously.
                synchronized ((ArrayDeque) persistedQueue.items) {
                    SharedPreferences.Editor editor = ((SharedPreferences) persistedQueue.preferences).edit();
                    String key = persistedQueue.key;
                    StringBuilder builder = new StringBuilder();
                    for (String item : (ArrayDeque<String>) persistedQueue.items) {
                        builder.append(item);
                        builder.append(persistedQueue.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 21:
                IntentTask intentTask = (IntentTask) target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentTask.intent.getAction() + " finishing.");
                // The pending task completes with a null result even though processing did not
                // finish, so its waiters are released.
                intentTask.completion.setResult(null);
                return;
            case 22:
                TaskDispatch.run((QueuedTask) target);
                return;
            case 23:
                ScheduledJob.execute((ScheduledJob) target);
                return;
            case 24:
                MutableLiveValue liveValue = (MutableLiveValue) target;
                liveValue.setValue(Boolean.TRUE);
                return;
            case 25:
                ResultCallback resultCallback = (ResultCallback) target;
                String tag = LogTag.TAG;
                resultCallback.onResult(null);
                return;
            case 26:
                ((Button) target).setVisibility(8);
                return;
            case 27:
                InputFragment inputFragment = (InputFragment) target;
                // The binding is null once the view is gone, and the keyboard toggle is then
                // skipped.
                if (inputFragment.bindingHolder.binding != null) {
                    Context fragmentContext = inputFragment.requireContext();
                    View inputView = ((InputBinding) inputFragment.bindingHolder.binding).inputView;
                    ((InputMethodManager) fragmentContext.getSystemService("input_method")).toggleSoftInputFromWindow(inputView.getWindowToken(), 1, 1);
                    return;
                }
                return;
            case 28:
                LiveObserverHost observerHost = (LiveObserverHost) target;
                ((LiveValue) observerHost.liveValue).observe(observerHost.getOwner(), new ObserverAdapter(observerHost, 2));
                return;
            default:
                ImageSourceLoader imageSourceLoader = (ImageSourceLoader) target;
                PackageManager packageManager = imageSourceLoader.context.getPackageManager();
                ArrayList arrayList2 = new ArrayList();
                Bundle bundle2 = new Bundle();
                arrayList2.addAll(ImageSourceLoader.queryIntents(packageManager, new Intent("android.media.action.IMAGE_CAPTURE"), bundle2));
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                arrayList2.addAll(ImageSourceLoader.queryIntents(packageManager, intent, null));
                imageSourceLoader.sources.postValue(arrayList2);
                return;
        }
    }

    /**
     * All steps run under session.lock, with running cleared before the tracker stops. A failure
     * from close leaves run() as the original throwable, not wrapped.
     */
    private final void stopTracking() {
        try {
            TrackingSession session = (TrackingSession) target;
            synchronized (session.lock) {
                session.running = false;
                session.tracker.stop();
                Closeable closeable = session.closeable;
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Outcomes are as follows. If the future is already cancelled, nothing is done. A missing
     * class name, a null delegate or a missing work spec each set failure. Met constraints start
     * the delegate. Unmet constraints set retry.
     */
    private final void delegateWork() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
        NullChecks.checkParameterNotNull(constraintTrackingWorker, "this$0");
        if (constraintTrackingWorker.y.value instanceof CancelledMarker) {
            return;
        }
        String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        WorkLogger logger = WorkLogger.get();
        NullChecks.checkExpressionNotNull(logger, "get()");
        if (className == null || className.length() == 0) {
            logger.log(WorkerTag.TAG, "No worker to delegate to.");
            SettableResult future = constraintTrackingWorker.y;
            NullChecks.checkExpressionNotNull(future, "future");
            future.set(new FailureResult());
            return;
        }
        DelegateWorker delegate = constraintTrackingWorker.getWorkerFactory().b(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.v);
        constraintTrackingWorker.z = delegate;
        if (delegate != null) {
            WorkManagerCore workManager = WorkManagerCore.getInstance(constraintTrackingWorker.getApplicationContext());
            NullChecks.checkExpressionNotNull(workManager, "getInstance(applicationContext)");
            WorkSpecStore workSpecStore = workManager.database.workSpecs();
            String uuid = constraintTrackingWorker.getId().toString();
            NullChecks.checkExpressionNotNull(uuid, "id.toString()");
            WorkSpecRecord workSpec = workSpecStore.getWorkSpec(uuid);
            if (workSpec == null) {
                SettableResult future = constraintTrackingWorker.y;
                NullChecks.checkExpressionNotNull(future, "future");
                String tag = WorkerTag.TAG;
                future.set(new FailureResult());
                return;
            }
            ConstraintTrackers trackers = workManager.trackers;
            NullChecks.checkExpressionNotNull(trackers, "workManagerImpl.trackers");
            ConstraintsTracker constraintsTracker = new ConstraintsTracker(trackers);
            DispatcherHandle dispatcher = ((TaskExecutorImpl) workManager.workTaskExecutor).taskCoroutineDispatcher;
            NullChecks.checkExpressionNotNull(dispatcher, "workManagerImpl.workTask…r.taskCoroutineDispatcher");
            ListeningJob listeningJob = ConstraintListener.listen(constraintsTracker, workSpec, dispatcher, constraintTrackingWorker);
            // When the future completes, the constraint listener job is cancelled (case 11),
            // inline on the completing thread.
            constraintTrackingWorker.y.addListener(new DispatchRunnable(11, listeningJob), new InlineExecutor(1));
            if (constraintsTracker.constraintsMet(workSpec)) {
                String tag = WorkerTag.TAG;
                try {
                    DelegateWorker startedDelegate = constraintTrackingWorker.z;
                    NullChecks.checkNotNull(startedDelegate);
                    PendingResult startWork = startedDelegate.startWork();
                    NullChecks.checkExpressionNotNull(startWork, "delegate!!.startWork()");
                    // The delegate's result is handed on from the background executor.
                    startWork.addListener(new CompletionRunnable(constraintTrackingWorker, 11, startWork), constraintTrackingWorker.getBackgroundExecutor());
                    return;
                } catch (Throwable unused) {
                    String failureTag = WorkerTag.TAG;
                    // If startWork throws, the result is retry when field x is true and failure
                    // otherwise, read under lock w.
                    synchronized (constraintTrackingWorker.w) {
                        if (constraintTrackingWorker.x) {
                            SettableResult future = constraintTrackingWorker.y;
                            NullChecks.checkExpressionNotNull(future, "future");
                            future.set(new RetryResult());
                            return;
                        }
                        SettableResult future = constraintTrackingWorker.y;
                        NullChecks.checkExpressionNotNull(future, "future");
                        future.set(new FailureResult());
                        return;
                    }
                }
            }
            String tag = WorkerTag.TAG;
            SettableResult future = constraintTrackingWorker.y;
            NullChecks.checkExpressionNotNull(future, "future");
            future.set(new RetryResult());
            return;
        }
        String tag = WorkerTag.TAG;
        SettableResult future = constraintTrackingWorker.y;
        NullChecks.checkExpressionNotNull(future, "future");
        future.set(new FailureResult());
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
