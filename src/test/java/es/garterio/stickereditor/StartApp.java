/*
 * A manual entry point run as a Robolectric test. It starts StubApiServer on the port of the
 * configured base URL and opens MainActivity, or another page chosen by system properties. It then
 * renders the window's decor view into a PNG and prints the visible texts. The base URL properties
 * are set before any activity is built. The finally block stops the server and idles the main
 * looper even when opening or rendering fails.
 */
package es.garterio.stickereditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import es.garterio.stickereditor.server.StubApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ExploreFragment;
import unnamed.SearchFragment;

/**
 * The README's start command: opens MainActivity as a user would, with the server stand-in on
 * localhost, saves the screen to target/screen.png and prints the texts on it. Not part of the
 * test suite (run it with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String baseUrl = System.getProperty("stickereditor.api.base_url", "http://127.0.0.1:8765/");
        System.setProperty("stickereditor.api.base_url", baseUrl);
        System.setProperty("stickereditor.house_ads.base_url", System.getProperty("stickereditor.house_ads.base_url", baseUrl));
        StubApiServer server = new StubApiServer();
        // Only the port is taken from the URL, so the server runs on the local machine whatever
        // host the URL names.
        server.start(URI.create(baseUrl).getPort());
        try {
            Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
            // The launcher category is added only for ACTION_MAIN, so any other start.action is
            // sent as given.
            if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            }
            if (System.getProperty("start.data") != null) {
                intent.setData(Uri.parse(System.getProperty("start.data")));
            }
            if (System.getProperty("start.text") != null) {
                // start.text makes a plain-text share, with the text in EXTRA_TEXT.
                intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, System.getProperty("start.text"));
            }
            // The explicit class sends the intent to MainActivity whatever its action or data.
            intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity.class);
            Activity activity = open(intent);
            TestSupport.settle();

            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size and is filled white first, so
            // transparent areas come out white in the PNG.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            screen.eraseColor(Color.WHITE);
            root.draw(new Canvas(screen));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png.getAbsolutePath());
            System.out.println("Texts on the screen:");
            printTexts(root);
        } finally {
            server.stop();
            // Runs any tasks still queued on the main looper before the test ends.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView text, which includes
     * subclasses such as buttons. A view that is not VISIBLE is skipped along with its whole
     * subtree.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Opens what the start options name: a legal page (-Dstart.legal.url and -Dstart.legal.title,
     * as LegalActivity's extras), or else MainActivity with the intent and, after its first page, the
     * explore or search page, or the cutout or download manager (-Dstart.page=explore, search,
     * cutouts or downloads). No menu item or button of the app opens these pages.
     */
    static Activity open(Intent intent) {
        // A legal URL takes precedence: MainActivity is not opened, and start.page is ignored.
        if (System.getProperty("start.legal.url") != null) {
            Intent legal = new Intent(ApplicationProvider.getApplicationContext(), LegalActivity.class)
                    .putExtra("legal-title", System.getProperty("start.legal.title", ""))
                    .putExtra("legal-url", System.getProperty("start.legal.url"));
            return Robolectric.buildActivity(LegalActivity.class, legal).setup().get();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        String page = System.getProperty("start.page", "");
        // Settles before switching so that MainActivity's first page is in place. Any other
        // start.page value, including the empty default, leaves that first page showing.
        if (page.equals("explore") || page.equals("search")) {
            TestSupport.settle();
            activity.switchFragment(page.equals("search") ? SearchFragment.class : ExploreFragment.class, true);
        } else if ("cutouts".equals(page)) {
            TestSupport.settle();
            activity.addFragment(new unnamed.CutoutManagerFragment());
        } else if ("downloads".equals(page)) {
            TestSupport.settle();
            activity.addFragment(new unnamed.DownloadManagerFragment());
        }
        return activity;
    }
}
