/*
 * Checks restoring packs by e-mail through the app's screens. The helper publish uploads images
 * and creates a pack with the app's own StickerApi on a background thread. The helper askForCode
 * walks from the packs screen through the e-mail page to the code page, handing each activity
 * result back with receiveResult. The helper enterCode submits a code. The tests fetch the real
 * code with server.restoreCode. They then check either the packs that reach the local store or the
 * counts dialog shown when some packs could not be fetched.
 */
package es.garterio.stickereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;

import es.garterio.stickereditor.model.ApiStickerPack;
import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.server.StubApiServer;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageDialogFragment;
import unnamed.StickerApi;
import unnamed.StickerFiles;

/**
 * An account's packs restored by e-mail from the packs screen: the server stand-in mails a code
 * (its log; the test reads it with restoreCode) and the packs published under the e-mail come back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestoreAccountTest {
    static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer(server);
    }

    /**
     * Publishes a pack of three stickers and its tray icon under the e-mail, as the app does;
     * the images named in missing are not put on the file host. Gives the pack's id.
     */
    static String publish(String name, String email, String... missing) throws Exception {
        // The app's own StickerApi, so uploads go to the same server and in the same form the app
        // uses.
        StickerApi api = ((MagicStickerEditor) RuntimeEnvironment.getApplication()).component.stickerApiProvider.get();
        ApiStickerPack pack = new ApiStickerPack();
        pack.name = name;
        pack.publisher = "Me";
        pack.publisherEmail = email;
        // Names follow the pack name: for Cats the stickers are Cats-1.webp, Cats-2.webp and
        // Cats-3.webp, and the icon is Cats-icon.png.
        pack.icon = name + "-icon.png";
        pack.stickers = new String[]{name + "-1.webp", name + "-2.webp", name + "-3.webp"};
        return StickerContentProviderTest.onBackground(() -> {
            // Each sticker adds 40 to the color before it is drawn, which raises the blue byte:
            // Color.RED 0xFFFF0000 gives 0xFFFF0028, then 0xFFFF0050 and 0xFFFF0078.
            int color = Color.RED;
            for (String image : pack.stickers) {
                // A skipped image is not uploaded but is still listed in the pack, so the server
                // holds a pack whose files are incomplete.
                if (!Arrays.asList(missing).contains(image)) {
                    api.uploadMedia(image, RequestBody.create(PublicPackTest.image(color += 40, 512, 512, Bitmap.CompressFormat.WEBP), MediaType.get("image/webp"))).execute();
                }
            }
            // The icon is always uploaded as a 96 by 96 PNG; the first test checks that width and
            // that PNG type after the restore.
            api.uploadMedia(pack.icon, RequestBody.create(PublicPackTest.image(Color.BLUE, 96, 96, Bitmap.CompressFormat.PNG), MediaType.get("image/webp"))).execute();
            // The returned server id is what the tests later look up with MyPacksTest.stored, so a
            // restored pack keeps that id locally.
            return api.createPack(UUID.randomUUID().toString(), pack, "en").execute().body().id;
        });
    }

    /**
     * Taps "Restore my packs" on the packs screen and gives the e-mail; the packs screen has the
     * server mail a code and opens the page that asks for it, which this gives.
     */
    static RestoreAccountActivity askForCode(MainActivity activity, String email) {
        // The secondary button on the packs screen starts the e-mail page for a result.
        MyPacksTest.home(activity).secondaryButton.performClick();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ask, shadowOf(activity).getNextStartedActivity()); // listed there as well
        RestoreAccountActivity emailPage = Robolectric.buildActivity(RestoreAccountActivity.class, ask).setup().get();
        ((EditText) emailPage.findViewById(R.id.restore_input)).setText(email);
        emailPage.findViewById(R.id.restore_button).performClick();
        // The button finishes the e-mail page; its result code and intent are passed to
        // MainActivity by hand, which then asks for the code mail.
        assertTrue(emailPage.isFinishing());
        shadowOf(activity).receiveResult(ask, shadowOf(emailPage).getResultCode(), shadowOf(emailPage).getResultIntent());
        // Waits until MainActivity has started the next page, since the mail request completes
        // later.
        MyPacksTest.settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(activity.getString(R.string.restore_email_sent), ShadowToast.getTextOfLatestToast());
        Intent codePage = shadowOf(activity).getNextStartedActivity();
        // The code page is started with the e-mail as EXTRA_EMAIL.
        assertEquals(email, codePage.getStringExtra(Intent.EXTRA_EMAIL));
        return Robolectric.buildActivity(RestoreAccountActivity.class, codePage).setup().get();
    }

    static void enterCode(RestoreAccountActivity page, String code) {
        ((EditText) page.findViewById(R.id.restore_input)).setText(code);
        page.findViewById(R.id.restore_button).performClick();
    }

    @Test
    public void restoresThePacksPublishedUnderMyEmail() throws Exception {
        String id = publish("Cats", "me@example.com");
        publish("Dogs", "someone@example.com");
        MainActivity activity = AppStartTest.launch().get();
        // No packs are listed at first, so any pack listed after the restore came from the server.
        assertTrue(MyPacksTest.listed(activity).isEmpty());

        RestoreAccountActivity page = askForCode(activity, "me@example.com");
        enterCode(page, "not the code");
        // Waits for two toasts: the first is restore_email_sent from askForCode, and the second is
        // the error for the wrong code, while the page stays open.
        MyPacksTest.settleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(activity.getString(R.string.general_error_title), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        enterCode(page, server.restoreCode("me@example.com"));
        MyPacksTest.settleUntil(page::isFinishing);

        assertEquals(activity.getString(R.string.packs_restored), ShadowToast.getTextOfLatestToast());
        // The finishing code page starts MainActivity, and a fresh instance is built from that
        // intent.
        Intent packs = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), packs.getComponent().getClassName());
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, packs).setup().get();
        TestSupport.settle();
        // Only one pack is listed, because the Dogs pack was published under another e-mail and is
        // not restored.
        MyPacksTest.settleUntil(() -> MyPacksTest.listed(restored).size() == 1);
        StickerPack pack = MyPacksTest.stored(id);
        assertEquals("Cats", pack.name);
        assertEquals(List.of("Cats-1.webp", "Cats-2.webp", "Cats-3.webp"), pack.stickers);
        for (String sticker : pack.stickers) {
            // Bounds are decoded through the pack's URIs, so the check reads the restored files as
            // the app serves them.
            BitmapFactory.Options bounds = MyPacksTest.bounds(pack.getStickerUri(sticker));
            assertEquals(512, bounds.outWidth);
            assertEquals("image/webp", bounds.outMimeType);
        }
        BitmapFactory.Options tray = MyPacksTest.bounds(pack.getTrayIconUri());
        assertEquals(96, tray.outWidth);
        assertEquals("image/png", tray.outMimeType);
    }

    /** A pack whose images the server lacks is counted as failed; packs I have are not fetched again. */
    @Test
    public void countsThePacksThatCouldNotBeRestored() throws Exception {
        String birds = publish("Birds", "you@example.com");
        // Fish is published without its second sticker on the server, so its restore must fail.
        String fish = publish("Fish", "you@example.com", "Fish-2.webp");
        MainActivity activity = AppStartTest.launch().get();

        RestoreAccountActivity page = askForCode(activity, "you@example.com");
        enterCode(page, server.restoreCode("you@example.com"));
        MyPacksTest.settleUntil(page::isFinishing);

        MessageDialogFragment dialog = (MessageDialogFragment) page.getSupportFragmentManager().findFragmentByTag("message-dialog");
        assertEquals(page.getString(R.string.restore_failed_title), dialog.requireArguments().getString("title"));
        // restore_counts takes the restored count and then the failed count: here 1 and 1, for
        // Birds and Fish.
        assertEquals(page.getString(R.string.restore_counts, 1, 1), dialog.requireArguments().getString("message"));
        assertEquals(3, MyPacksTest.stored(birds).getStickerCount());
        // A failed pack leaves nothing behind, not even Fish-1.webp, which the server did have.
        assertNull(MyPacksTest.stored(fish));
        assertFalse(StickerFiles.getStickerFile(activity, fish, "Fish-1.webp", false).exists());
        // MainActivity is started even when some packs failed.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A second restore from the same packs screen.
        page = askForCode(activity, "you@example.com");
        enterCode(page, server.restoreCode("you@example.com"));
        MyPacksTest.settleUntil(page::isFinishing);
        dialog = (MessageDialogFragment) page.getSupportFragmentManager().findFragmentByTag("message-dialog");
        // Now 0 and 1, because Birds is already stored and is not fetched again, while Fish fails
        // again.
        assertEquals(page.getString(R.string.restore_counts, 0, 1), dialog.requireArguments().getString("message"));
    }
}
