package es.garterio.stickereditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import unnamed.AppComponent;
import unnamed.ComponentProvider;

/**
 * Lets the app's background executors and the main looper run until both are quiet.
 */
public final class TestSupport {
    public static void settle() {
        AppComponent component = ((ComponentProvider) ApplicationProvider.getApplicationContext()).getComponent();
        for (int i = 0; i < 20; i++) {
            try {
                java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(2);
                component.taskRunner.fileExecutor.execute(latch::countDown);
                component.taskRunner.networkExecutor.execute(latch::countDown);
                latch.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
