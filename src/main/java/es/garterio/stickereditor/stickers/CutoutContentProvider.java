/*
 * Serves image files from the app's cutouts directory through read-only content URIs of the form
 * cutouts_asset/<name> under its own authority. onCreate checks the authority against the package
 * name and registers the single path pattern, so the static URI_MATCHER matches nothing until
 * onCreate has run. openAssetFile resolves the name inside the directory, and getType takes the
 * MIME type from the name's ending. query, insert, update and delete all throw
 * UnsupportedOperationException.
 */
package es.garterio.stickereditor.stickers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

import unnamed.StickerFiles;

public class CutoutContentProvider extends ContentProvider {
    public static final Uri CUTOUTS_URI = new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority("es.garterio.stickereditor.cutoutcontentprovider")
            .build().buildUpon()
            .appendPath("cutouts_asset").build();

    public static final UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public final boolean onCreate() {
        // The authority must begin with the package name. For package es.garterio.stickereditor
        // the check passes; for any other package the provider fails to start.
        if (!"es.garterio.stickereditor.cutoutcontentprovider".startsWith(Objects.requireNonNull(getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (es.garterio.stickereditor.cutoutcontentprovider) for " +
                    "the content provider should start with your package name: " + getContext().getPackageName());
        }
        // The star matches exactly one path segment, so a deeper path matches nothing and reaches
        // the default branch.
        URI_MATCHER.addURI("es.garterio.stickereditor.cutoutcontentprovider", "cutouts_asset/*", 1);
        return true;
    }

    @Nullable
    @Override
    public final AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        String sticker = uri.getLastPathSegment();
        switch (URI_MATCHER.match(uri)) {
            case 1:
                try {
                    File baseDir = StickerFiles.dir(getContext(), "cutouts");
                    File file = new File(baseDir, sticker);
                    // The canonical path must lie below the canonical cutouts directory, or the
                    // file is reported as missing. A file that does not exist makes
                    // ParcelFileDescriptor.open throw FileNotFoundException, which the first catch
                    // passes on unchanged. Any other IOException becomes a FileNotFoundException.
                    if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                        throw new FileNotFoundException("File not found: " + uri.toString());
                    }
                    // A length of -1 means the descriptor covers the file from offset 0 to its
                    // end.
                    return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0L, -1L);
                } catch (FileNotFoundException exception) {
                    throw exception;
                } catch (IOException exception) {
                    throw new FileNotFoundException("File not found: " + uri.toString());
                }
            default:
                throw new UnsupportedOperationException(uri.toString() + " cannot be open");
        }
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case 1:
                final String last = Objects.requireNonNull(uri.getLastPathSegment()).toLowerCase();
                // The ending is compared after lowercasing. A matched name ending in neither png
                // nor webp falls through to the default branch and throws.
                if (last.endsWith("png")) {
                    return "image/png";
                } else if (last.endsWith("webp")) {
                    return "image/webp";
                }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public final Cursor query(
            @NonNull Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder
    ) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int update(
            @NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs
    ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
