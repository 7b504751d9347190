/*
 * As activity lifecycle callbacks, it injects each activity when created, then hooks that
 * activity's support fragment manager so fragments are injected just before they attach; both
 * paths go through inject.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Fills each activity, and each fragment of it, from the app's component as it is created. A
 * class the component has no injector for is left alone.
 */
public final class InjectingLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The application object must implement HasAndroidInjector or this cast throws; maybeInject
     * only acts when an injector is bound for the target's class.
     */
    static void inject(Context context, Object target) {
        HasAndroidInjector application = (HasAndroidInjector) context.getApplicationContext();
        ((DispatchingAndroidInjector<Object>) application.androidInjector()).maybeInject(target);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        inject(activity, activity);
        // Only support-library activities get the fragment hook; the true flag makes it recursive,
        // so child fragments are injected too.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentPreAttached(FragmentManager fm, Fragment fragment, Context context) {
                    // Pre-attach runs before the fragment's onAttach and onCreate, so
                    // InputFragment's viewModelFactory is set when its onCreate reads it.
                    inject(context, fragment);
                }
            }, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
