package es.garterio.stickereditor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import es.garterio.stickereditor.MagicStickerEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The banner (AdViewRequest), through its own lifecycle calls: no screen of the app hosts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * A bare owner whose state the test sets directly, so each transition happens exactly when the
     * test asks.
     */
    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * MobileAds.fill is static and shared across tests, so it is reset after each one.
     */
    @After
    public void noFill() {
        MobileAds.fill = false;
    }

    @Test
    public void theBannerLoadsOnResumeAndIsDestroyedWithItsLifecycle() {
        MobileAds.fill = true;
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        AdViewRequest request = new AdViewRequest(owner, (MagicStickerEditor) RuntimeEnvironment.getApplication(), "banner-main");
        // Idling runs any queued main-looper work, so a null here means nothing loaded while only
        // CREATED.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(request.getValue());

        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        shadowOf(Looper.getMainLooper()).idle();
        AdView banner = request.getValue();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // LifecycleRegistry dispatches synchronously, so these checks need no idle.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(banner.isDestroyed());
        assertNull(request.getValue());
        assertEquals(0, owner.registry.getObserverCount());
    }
}
