/*
 * Starts the main activity under Robolectric the way the launcher would. It checks what a fresh
 * start leaves behind: the packs list shown and empty, one queued background job, launch counters
 * in shared preferences, and a current page and back stack that survive recreation. The static
 * launch helper is also used by the other test classes, which build their flows on the activity it
 * returns.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.HomeFragment;
import unnamed.PackListFragment;
import unnamed.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Builds the activity with a MAIN/LAUNCHER intent and runs setup, taking it through create,
     * start and resume. TestSupport.settle is called before returning, so every caller's checks
     * come after it.
     */
    static ActivityController<MainActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TestSupport.settle();
        return controller;
    }

    @Test
    public void startsToTheEmptyPacksScreen() throws Exception {
        MainActivity activity = launch().get();

        assertEquals(PackListFragment.TAG, activity.currentFragmentTag);
        Fragment packs = activity.getSupportFragmentManager().findFragmentByTag(PackListFragment.TAG);
        assertTrue(packs.isResumed());
        // At start only the packs page is added, so looking up the home page's tag must find
        // nothing.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG));
        RecyclerView list = packs.requireView().findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());

        // Exactly one job of this unique work name must be queued. get() blocks on the returned
        // future until the list is ready.
        List<WorkInfo> keepAlive = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("keepalive_work").get();
        assertEquals(1, keepAlive.size());
        assertEquals(WorkInfo.State.ENQUEUED, keepAlive.get(0).getState());
    }

    @Test
    public void launchesAreCountedForTheReviewAndTheNotificationPermission() {
        MagicStickerEditor app = ApplicationProvider.getApplicationContext();
        android.content.SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        unnamed.PushNotifications push = ((unnamed.PushSdk) unnamed.SdkProvider.sdk.get()).getNotifications();
        // Five launches in the same application, so the preference counters add up across them.
        for (int launch = 1; launch <= 5; launch++) {
            launch();
        }
        // The fourth launch asked for the review: the review counter was reset, then counted again.
        assertEquals(2, prefs.getInt("review_counter", -1));
        // After five launches the session counter stands one behind the launch count, at 4, and no
        // notification permission request has been made yet.
        assertEquals(4, prefs.getInt("session_counter", -1));
        assertEquals(0, push.permissionRequests);

        // The sixth launch moves the session counter to 5 and makes the first permission request.
        launch();
        assertEquals(5, prefs.getInt("session_counter", -1));
        assertEquals(1, push.permissionRequests);
    }

    @Test
    public void recreationKeepsTheCurrentPageAndTheBackStack() {
        ActivityController<MainActivity> controller = launch();
        // Moving to settings with true leaves one entry on the back stack, which the checks after
        // recreation expect.
        controller.get().switchFragment(SettingsFragment.class, true);
        TestSupport.settle();

        // Recreation destroys the activity and builds a new instance. get() therefore returns a
        // different object, whose tag and back stack must have been restored.
        controller.recreate();
        TestSupport.settle();
        MainActivity recreated = controller.get();
        assertEquals(SettingsFragment.TAG, recreated.currentFragmentTag);
        assertEquals(1, recreated.backStack.size());
        assertTrue(recreated.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG).isResumed());

        // Popping the restored back stack returns to the packs page, whose view must exist again.
        recreated.popFragment();
        TestSupport.settle();
        assertEquals(PackListFragment.TAG, recreated.currentFragmentTag);
        assertNotNull(recreated.getSupportFragmentManager().findFragmentByTag(PackListFragment.TAG).getView());
    }
}
