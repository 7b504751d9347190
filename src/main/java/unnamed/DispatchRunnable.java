/*
 * Wraps a job code and its argument in a Runnable, so one class can be handed to an executor or a
 * view's post queue for many unrelated deferred tasks. The constructor fixes both fields, and each
 * call to run switches on the code, casts the argument and performs that one job, so running the
 * same instance twice repeats the job.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * Runs one of many small jobs picked by taskType, with target as that job's argument. target must
 * have the runtime type its case casts to, or the cast throws ClassCastException. Values with no
 * case of their own reach default, which casts target to ImageSourceLoader.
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
            case 24:
                // setValue must be called on the main thread, so a runnable built with code 24 has
                // to run there; the other cases do not share this limit.
                MutableLiveData flag = (MutableLiveData) target;
                flag.setValue(Boolean.TRUE);
                return;
            case 25:
                ResultCallback resultCallback = (ResultCallback) target;
                // The callback always gets null as its result.
                resultCallback.onResult(null);
                return;
            case 26:
                ((View) target).setVisibility(View.GONE);
                return;
            case 27:
                InputFragment inputFragment = (InputFragment) target;
                // With no binding held there is no input view to take a window token from, so the
                // job does nothing.
                if (inputFragment.bindingHolder.value != null) {
                    Context fragmentContext = inputFragment.requireContext();
                    View inputView = ((EditorFragmentToolTextBinding) inputFragment.bindingHolder.value).inputView;
                    ((InputMethodManager) fragmentContext.getSystemService("input_method")).toggleSoftInputFromWindow(inputView.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    return;
                }
                return;
            case 28:
                ResponseProcessor processor = (ResponseProcessor) target;
                // Each run calls loadFromCache again and registers what it returns as a further
                // source, with every emission going to onStored.
                processor.liveValue.addSource(processor.loadFromCache(), processor::onStored);
                return;
            default:
                ImageSourceLoader imageSourceLoader = (ImageSourceLoader) target;
                PackageManager packageManager = imageSourceLoader.context.getPackageManager();
                ArrayList sources = new ArrayList();
                Bundle extras = new Bundle();
                sources.addAll(ImageSourceLoader.queryIntents(packageManager, new Intent("android.media.action.IMAGE_CAPTURE"), extras));
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                // Camera handlers are queried with an extras bundle and GET_CONTENT handlers with
                // none, and the list keeps camera results first.
                sources.addAll(ImageSourceLoader.queryIntents(packageManager, intent, null));
                // postValue hands the list to the main thread, so this branch may run on a
                // background thread.
                imageSourceLoader.sources.postValue(sources);
                return;
        }
    }
}
