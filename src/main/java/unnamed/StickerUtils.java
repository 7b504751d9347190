package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.WhatsAppUtil;
import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.stickers.StickerContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's shared helpers for sticker packs and the messenger.
 */
public final class StickerUtils {
    /** Packages that handle the enable-sticker-pack action; filled by loadWhitelistedPackages. */
    public static String[] whatsAppPackages = new String[0];

    /** Tints the icon of every item of the menu with the colour. */
    public static void tintMenuIcons(int color, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                icon = DrawableCompat.wrap(icon).mutate();
                DrawableCompat.setTint(icon, color);
                menu.getItem(i).setIcon(icon);
            }
        }
    }

    /**
     * The messenger's answer to the add-pack request addPackRequest: a pack it refuses comes back
     * cancelled with a "validation_error", which is logged and shown.
     */
    public static void onActivityResult(Fragment fragment, int addPackRequest, int requestCode, int resultCode, Intent data) {
        if (requestCode == addPackRequest && resultCode == Activity.RESULT_CANCELED && data != null) {
            String validationError = data.getStringExtra("validation_error");
            if (validationError != null) {
                Log.e("StickerUtils", "Validation failed: " + validationError);
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.general_error_title)
                        .setMessage(validationError)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * The messenger's answer to the add-pack request addPackRequest. A refused pack comes back
     * cancelled with a "validation_error", which is logged and shown; a cancelled answer with no
     * data comes from a messenger too old to take the pack.
     */
    public static void checkValidationResult(int addPackRequest, int requestCode, int resultCode, Context context, Intent data)
            throws WhatsAppUtil.WrongXAppVersionException {
        if (requestCode == addPackRequest && resultCode == Activity.RESULT_CANCELED) {
            if (data == null) {
                throw new WhatsAppUtil.WrongXAppVersionException();
            }
            String validationError = data.getStringExtra("validation_error");
            if (validationError != null) {
                Log.e("StickerUtils", "Validation failed: " + validationError);
                new AlertDialog.Builder(context)
                        .setTitle(R.string.general_error_title)
                        .setMessage(validationError)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * Asks the messenger to add the pack: the enable-sticker-pack action with the pack's
     * identifier, this app's provider authority and the pack's name, sent to the whitelisted
     * package (or, with several, to the one the user picks). The answer comes to the fragment's
     * onActivityResult with the request code.
     */
    public static void enableStickerPack(Fragment fragment, int requestCode, StickerPack pack) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY_URI.getAuthority());
        intent.putExtra("sticker_pack_name", pack.name);
        if (whatsAppPackages.length == 1) {
            intent.setPackage(whatsAppPackages[0]);
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.requireContext(), R.string.messenger_not_installed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Whether the pack is added to every installed messenger app that takes sticker packs, asked
     * through each app's whitelist-check provider. False when there is no such app.
     */
    public static boolean isWhitelisted(Context context, String identifier) {
        boolean found = false;
        for (String packageName : whatsAppPackages) {
            String authority = packageName + ".provider.sticker_whitelist_check";
            if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
                continue;
            }
            found = true;
            Uri uri = new Uri.Builder().scheme("content").authority(authority).appendPath("is_whitelisted")
                    .appendQueryParameter("authority", StickerContentProvider.AUTHORITY_URI.getAuthority())
                    .appendQueryParameter("identifier", identifier).build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow("result")) != 1) {
                    return false;
                }
            }
        }
        return found;
    }

    /** Decodes the image at the uri through the image pipeline and waits for it. The copy is the caller's. */
    public static Bitmap loadBitmap(Uri uri) throws IOException {
        DataSource<CloseableReference<CloseableImage>> dataSource =
                ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
        try {
            CloseableReference<CloseableImage> reference = DataSources.waitForFinalResult(dataSource);
            if (reference == null) {
                throw new IOException("No image at " + uri);
            }
            try {
                return ((CloseableBitmap) reference.get()).getUnderlyingBitmap().copy(Bitmap.Config.ARGB_8888, false);
            } finally {
                CloseableReference.closeSafely(reference);
            }
        } catch (IOException e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException("Could not decode " + uri, t);
        } finally {
            dataSource.close();
        }
    }

    /**
     * Draws the bitmap into a width by height image placed as the scale type says (FIT_CENTER
     * keeps its shape and leaves transparent margins) and compresses that to out.
     */
    public static void compressBitmap(Bitmap bitmap, OutputStream out, int width, int height, ImageView.ScaleType scaleType,
                                      Bitmap.CompressFormat format, int quality) throws IOException {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        Matrix.ScaleToFit fit = scaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL
                : scaleType == ImageView.ScaleType.FIT_START ? Matrix.ScaleToFit.START
                : scaleType == ImageView.ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER;
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, width, height), fit);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        boolean written = result.compress(format, quality, out);
        result.recycle();
        if (!written) {
            throw new IOException("Could not encode the image");
        }
    }

    /**
     * Brings an image file over the messenger's 100 KB sticker limit under it, re-encoding it as
     * WEBP at falling quality, from below the 70 that compressBitmap uses.
     */
    public static void compressImage(Uri uri) throws IOException {
        File file = new File(uri.getPath());
        if (file.length() <= 100 * 1024) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        for (int quality = 60; quality > 0 && file.length() > 100 * 1024; quality -= 10) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out);
            }
        }
        bitmap.recycle();
    }
}
