/*
 * Turns a public pack from the API into a stored local pack. downloadPack checks the identifier
 * and each image name with requireFileName, renders missing stickers as 512x512 WebP and the tray
 * icon as 96x96 PNG through writeImageFile, copies them into the pack directory, then reports
 * first downloads and saves the pack. On IOException or ApiException every temp file gathered so
 * far is deleted before the error is rethrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.api.v1.ApiException;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Downloads public packs into my packs, and writes single images from the image pipeline.
 */
public final class StickerPackDownloader {
    public final StickerPackRepository packRepository;
    public final MagicStickerEditor app;
    public final StickerApi api;

    public StickerPackDownloader(MagicStickerEditor magicStickerEditor, StickerApi stickerApi, StickerPackRepository stickerPackRepository) {
        this.packRepository = stickerPackRepository;
        this.api = stickerApi;
        this.app = magicStickerEditor;
    }

    /**
     * Writes the image at uri to a new temp file, which the caller owns. It first copies the
     * encoded bytes from the pipeline's main disk cache. Otherwise it decodes the image and
     * compresses it to fit width by height (FIT_CENTER, quality 70).
     */
    public static File writeImageFile(Context context, Uri uri, int width, int height, Bitmap.CompressFormat compressFormat) throws IOException {
        File file = File.createTempFile("image", null, context.getCacheDir());
        ImageRequest request = null;
        // A null uri yields no request and therefore no cache key, so it goes straight to
        // decoding.
        if (uri != null) {
            request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        }
        // Throws if Fresco was not initialized.
        ImagePipeline pipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        CacheKeyFactory keyFactory = pipeline.getCacheKeyFactory();
        CacheKey cacheKey = (keyFactory == null || request == null) ? null : keyFactory.getEncodedCacheKey(request, null);
        if (cacheKey != null) {
            // The disk cache is built lazily from the main disk config on first use and kept by
            // the pipeline factory.
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            if (resource != null) {
                // copy the cached encoded image; if that fails, decode it again below
                try (InputStream inputStream = new FileInputStream(((FileBinaryResource) resource).getFile());
                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Copies in 1024-byte chunks: e.g. a 2500-byte entry takes reads of 1024, 1024
                    // and 452, then -1 ends the loop.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    return file;
                } catch (IOException ignored) {
                }
            }
        }
        // Reached with no cached entry or after a failed copy; FileOutputStream truncates the
        // file, so any partly copied bytes are overwritten.
        Bitmap bitmap = StickerUtils.loadBitmap(uri);
        try (FileOutputStream out = new FileOutputStream(file)) {
            StickerUtils.compressBitmap(bitmap, out, width, height, ImageView.ScaleType.FIT_CENTER, compressFormat, 70);
        } catch (IOException e) {
            // A failed write removes the temp file before rethrowing, so no half-written file
            // reaches the caller.
            file.delete();
            throw e;
        }
        // The extra compression pass is best effort: any Throwable is ignored and the written file
        // is still returned.
        try {
            StickerUtils.compressImage(Uri.fromFile(file));
        } catch (Throwable ignored) {
        }
        return file;
    }

    /**
     * Accepts only a single plain name: empty, ".", "..", a backslash, or anything File.getName
     * would shorten, such as "a/b" becoming "b", throws IOException. A null name is returned
     * unchanged.
     */
    static String requireFileName(String name) throws IOException {
        if (name != null && (name.isEmpty() || name.equals(".") || name.equals("..")
                || name.indexOf('\\') >= 0 || !new File(name).getName().equals(name))) {
            throw new IOException("Invalid file name: " + name);
        }
        return name;
    }

    /**
     * Downloads pack packId into the temp files first and copies them into the pack directory only
     * after every image is written. It then saves the pack both to the repository and to storage.
     */
    public final StickerPack downloadPack(String packId) throws ApiException, IOException {
        // Pairs of target file name and temp file, kept so copying waits until all images are
        // written and so failures can delete them.
        ArrayList<Pair<String, File>> tempFiles = new ArrayList<>();
        try {
            ApiResponse<PublicStickerPack> result = ApiResponse.of(api.getPack(packId, ThemeResolver.getLanguageCode(app)));
            Object body;
            if (!result.isSuccessful() || (body = result.body) == null) {
                throw new ApiException(result);
            }
            PublicStickerPack publicStickerPack = (PublicStickerPack) body;
            // The identifier is part of every StickerFiles path below, so it is checked before any
            // file is written.
            requireFileName(publicStickerPack.identifier);
            Iterator<Uri> it = publicStickerPack.getAllUris().iterator();
            while (it.hasNext()) {
                Uri uri = it.next();
                String lastPathSegment = requireFileName(uri.getLastPathSegment());
                if (!StickerFiles.getFile(app, publicStickerPack.identifier, lastPathSegment, true).exists()) {
                    tempFiles.add(new Pair<>(lastPathSegment, writeImageFile(app, uri, 512, 512, Bitmap.CompressFormat.WEBP)));
                }
            }
            // The icon has no existence check and is rewritten on every download.
            tempFiles.add(new Pair<>("icon.png", writeImageFile(app, publicStickerPack.getIconUri(), 96, 96, Bitmap.CompressFormat.PNG)));

            // Copying begins only after every image has been written, so a failed image fetch
            // copies nothing into the pack.
            for (Pair<String, File> tempFile : tempFiles) {
                File file = StickerFiles.getFile(app, publicStickerPack.identifier, tempFile.first, true);
                FileHelper.copy(tempFile.second, file);
                // If a later copy fails, the catch deletes the whole list again; File.delete just
                // returns false for files already gone.
                tempFile.second.delete();
            }
            String identifier = publicStickerPack.identifier;
            // Only a pack not yet in the repository reports the download to the API and logs
            // pack_downloaded.
            if (packRepository.dao.findPack(identifier) == null) {
                try {
                    // Errors here are ignored so reporting cannot stop the pack from being saved.
                    api.recordPackDownload(publicStickerPack.identifier).execute();
                } catch (Exception ignored) {
                }
                Bundle bundle = new Bundle();
                bundle.putString("pack_id", publicStickerPack.identifier);
                FirebaseAnalytics.getInstance(app).logEvent("pack_downloaded", bundle);
            }
            StickerPack stickerPack = new StickerPack();
            stickerPack.identifier = publicStickerPack.identifier;
            stickerPack.name = publicStickerPack.name;
            stickerPack.publisher = publicStickerPack.publisher;
            // The tray image is the local icon.png written above; the large tray image keeps the
            // public pack's icon value.
            stickerPack.trayImageFile = "icon.png";
            stickerPack.trayLargeImageFile = publicStickerPack.icon;
            stickerPack.downloaded = true;
            // A fresh list, so later changes to the public pack's list do not reach this one.
            stickerPack.stickers = new ArrayList<>(publicStickerPack.stickers);
            packRepository.save(stickerPack);
            StickerFiles.save(app, stickerPack);
            return stickerPack;
        } catch (IOException | ApiException e) {
            // Only temp files are deleted here; anything already copied into the pack directory
            // remains.
            for (Pair<String, File> tempFile : tempFiles) {
                tempFile.second.delete();
            }
            throw e;
        }
    }
}
