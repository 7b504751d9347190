package es.garterio.stickereditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import es.garterio.stickereditor.server.StubApiServer;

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

    /** Starts the server stand-in on a free port and points the app's base-URL setting at it. */
    public static StubApiServer startServer() throws java.io.IOException {
        StubApiServer server = new StubApiServer();
        server.start(0);
        System.setProperty("stickereditor.api.base_url", server.url());
        return server;
    }

    public static void stopServer(StubApiServer server) {
        System.clearProperty("stickereditor.api.base_url");
        server.stop();
    }
}
