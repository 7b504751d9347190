/*
 * Exposes the app's sticker packs to other apps: metadata rows for all packs or for one pack, the
 * sticker file list of a pack, and the image files themselves. onCreate checks the authority,
 * injects packDao through the Application's Dagger injector and registers four URI patterns, so
 * queries and file opens depend on it having run. query reads metadata straight from the packs
 * table through the Room database, and it reads sticker lists through packDao.findPack, padding
 * short packs with placeholder names. openAssetFile serves files from the app's stickers directory
 * and replaces missing or oversized ones with bundled default images. Every write method throws
 * UnsupportedOperationException.
 */
package es.garterio.stickereditor.stickers;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;

import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.internal.Preconditions;
import unnamed.StickerFiles;
import unnamed.StickerPackDao;
import unnamed.StickerPackDaoImpl;

public class StickerContentProvider extends ContentProvider {
    /**
     * Dagger sets this in onCreate. query casts it to StickerPackDaoImpl to reach that class's
     * database, so it must be an instance of that class.
     */
    public StickerPackDao packDao;

    public StickerContentProvider() {
    }

    public static final Uri AUTHORITY_URI;
    public static final Uri STICKERS_ASSET_URI;
    /**
     * The matcher is static and holds no patterns until onCreate adds them. Before that, every
     * match returns NO_MATCH and lands in the default branches.
     */
    public static final UriMatcher URI_MATCHER;

    static {
        AUTHORITY_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority("es.garterio.stickereditor.stickercontentprovider").build();
        STICKERS_ASSET_URI = AUTHORITY_URI.buildUpon()
                .appendPath("stickers_asset").build();
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public final boolean onCreate() {
        if (!"es.garterio.stickereditor.stickercontentprovider".startsWith(Objects.requireNonNull(this.getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (es.garterio.stickereditor.stickercontentprovider) for " +
                    "the content provider should start with your package name: " + getContext().getPackageName());
        }

        Application application = (Application) this.getContext().getApplicationContext();
        // The Application must implement HasAndroidInjector; otherwise creation fails with a
        // message naming both classes.
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
        } else {
            AndroidInjector<Object> injector = ((HasAndroidInjector) application).androidInjector();
            Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", application.getClass());
            // query dereferences packDao, so it must be set by the time this returns.
            injector.inject(this);
            // The switches below use these codes: 1 lists all metadata, 2 is one pack's metadata,
            // 3 is one pack's sticker list, and 4 is a file addressed by pack identifier and file
            // name. Each star matches one segment.
            URI_MATCHER.addURI("es.garterio.stickereditor.stickercontentprovider", "metadata", 1);
            URI_MATCHER.addURI("es.garterio.stickereditor.stickercontentprovider", "metadata/*", 2);
            URI_MATCHER.addURI("es.garterio.stickereditor.stickercontentprovider", "stickers/*", 3);
            URI_MATCHER.addURI("es.garterio.stickereditor.stickercontentprovider", "stickers_asset/*/*", 4);
            return true;
        }
    }

    @Nullable
    @Override
    public final AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        String sticker = Objects.requireNonNull(uri.getLastPathSegment());
        // Any URI whose last segment is 9999.webp or 9999.png skips matching and the stickers
        // directory and is served from bundled assets below. The padding rows from query and the
        // fallback in the catch below both arrive this way.
        if (!"9999.webp".equals(sticker) && !"9999.png".equals(sticker)) {
            switch (URI_MATCHER.match(uri)) {
                case 4:
                    // The segment before the file name is the pack identifier; for
                    // stickers_asset/abc/1.webp that is abc.
                    String identifier = uri.getPathSegments().get(uri.getPathSegments().size() - 2);
                    try {
                        File baseDir = StickerFiles.dir(this.getContext(), "stickers");
                        File file = new File(new File(baseDir, identifier), sticker);
                        // The resolved file must lie below the canonical stickers directory.
                        // Otherwise this throws IllegalArgumentException, which neither catch
                        // handles, so the exception reaches the caller.
                        if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                            throw new IllegalArgumentException();
                        }

                        // File.length returns 0 for a missing file, so a missing file passes the
                        // size check and then fails in ParcelFileDescriptor.open with
                        // FileNotFoundException.
                        long size = file.length();
                        // The limit is 50 KiB for names ending in png and 100 KiB for all other
                        // names. A 60 KiB png has 61440 bytes, which is over 51200, so the
                        // placeholder replaces it.
                        if (size > (sticker.endsWith("png") ? 50 : 100) * 1024L) {
                            throw new FileNotFoundException();
                        }

                        return new AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0L, -1L);
                    } catch (FileNotFoundException exception) {
                        // Missing and oversized files both end here. The method calls itself once
                        // with a placeholder name that keeps the png or webp choice, and that call
                        // takes the asset branch.
                        return this.openAssetFile(AUTHORITY_URI.buildUpon().appendPath(sticker.endsWith("png") ? "9999.png" : "9999.webp").build(), mode);
                    } catch (IOException exception) {
                        throw new FileNotFoundException("File not found: " + uri.toString());
                    }
                default:
                    throw new UnsupportedOperationException(uri.toString() + " cannot be open");
            }
        }
        AssetManager assetManager = Objects.requireNonNull(this.getContext()).getAssets();
        try {
            // 9999.webp maps to stickers/default.webp and 9999.png maps to icons/default.png. Any
            // failure to open the asset is reported as FileNotFoundException.
            return assetManager.openFd("9999.webp".equals(sticker) ? "stickers/default.webp" : "icons/default.png");
        } catch (IOException exception) {
            throw new FileNotFoundException("File not found: " + uri.toString());
        }
    }

    @Override
    public final String getType(@NonNull Uri uri) {
        // Codes 1 and 3 give multi-row cursor types and code 2 a single-row type. For code 4 the
        // lowercased ending decides, and any other ending falls through to the default branch and
        // throws.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.es.garterio.stickereditor.stickercontentprovider.metadata";
            case 2:
                return "vnd.android.cursor.item/vnd.es.garterio.stickereditor.stickercontentprovider.metadata";
            case 3:
                return "vnd.android.cursor.dir/vnd.es.garterio.stickereditor.stickercontentprovider.stickers";
            case 4:
                String last = Objects.requireNonNull(uri.getLastPathSegment()).toLowerCase();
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
    public final Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        switch (URI_MATCHER.match(uri)) {
            // Return all metadata
            case 1:
                // The cast reaches the implementation's Room database, so this query runs against
                // the database directly and not through a DAO method.
                StickerPackDaoImpl packDaoImpl = (StickerPackDaoImpl) this.packDao;
                // The AS aliases fix the column names callers read, so a renamed packs column must
                // keep its alias. The icon column reports trayImageFile, not the large image. The
                // second argument equals the statement's placeholder count: 0 here, 1 below.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                        "SELECT identifier AS sticker_pack_identifier,  name AS sticker_pack_name,  publisher AS sticker_pack_publisher,  trayImageFile AS sticker_pack_icon,  playStoreLink AS android_play_store_link,  appStoreLink AS ios_app_download_link,  publisherEmail AS sticker_pack_publisher_email,  publisherWebsite AS sticker_pack_publisher_website,  privacyPolicyWebsite AS sticker_pack_privacy_policy_website,  licenseAgreementWebsite AS sticker_pack_license_agreement_website,  dataVersion AS image_data_version,  avoidCache AS whatsapp_will_not_cache_stickers FROM packs ORDER BY identifier DESC", 0);
                Cursor cursor = packDaoImpl.database.query(statement, null);
                Context context = Objects.requireNonNull(this.getContext());
                // Registering the request URI means a notifyChange on that URI tells observers of
                // this cursor to reload.
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Return metadata for specific pack. If it doesn't exist, just return an empty cursor.
            case 2:
                String identifier = uri.getLastPathSegment();
                packDaoImpl = (StickerPackDaoImpl) this.packDao;
                statement = RoomSQLiteQuery.acquire(
                        "SELECT identifier AS sticker_pack_identifier,  name AS sticker_pack_name,  publisher AS sticker_pack_publisher,  trayImageFile AS sticker_pack_icon,  playStoreLink AS android_play_store_link,  appStoreLink AS ios_app_download_link,  publisherEmail AS sticker_pack_publisher_email,  publisherWebsite AS sticker_pack_publisher_website,  privacyPolicyWebsite AS sticker_pack_privacy_policy_website,  licenseAgreementWebsite AS sticker_pack_license_agreement_website,  dataVersion AS image_data_version,  avoidCache AS whatsapp_will_not_cache_stickers FROM packs WHERE identifier=?", 1);
                // A null identifier is bound as SQL NULL. Because identifier=NULL is never true,
                // the cursor then comes back empty and nothing fails.
                if (identifier == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, identifier);
                }
                cursor = packDaoImpl.database.query(statement, null);
                context = Objects.requireNonNull(this.getContext());
                cursor.setNotificationUri(context.getContentResolver(), uri);
                return cursor;

            // Return all stickers for a specific pack, padded with placeholders to at least 3.
            case 3:
                String lastPathSegment = uri.getLastPathSegment();
                // The pack identifier is the last segment of stickers/<identifier>.
                StickerPack stickerPack = this.packDao.findPack(lastPathSegment);
                // Empty slots are dropped, so only real file names become rows.
                List<String> packedStickers = stickerPack.getPackedStickers();
                String[] columns = new String[]{"sticker_file_name", "sticker_emoji"};
                MatrixCursor stickersCursor = new MatrixCursor(columns);

                for (String sticker : packedStickers) {
                    // The emoji column is always an empty string.
                    Object[] values = new Object[]{sticker, ""};
                    stickersCursor.addRow(values);
                }

                // Pads the cursor to at least three rows with the placeholder name. A pack with
                // one sticker gets two 9999.webp rows, which openAssetFile serves from the bundled
                // default image; a pack with three or more stickers gets no padding.
                while(stickersCursor.getCount() < 3) {
                    Object[] values = new Object[]{"9999.webp", ""};
                    stickersCursor.addRow(values);
                }

                Context mContext = Objects.requireNonNull(this.getContext());
                stickersCursor.setNotificationUri(mContext.getContentResolver(), uri);
                return stickersCursor;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int update(@NonNull Uri uri, ContentValues values, String selection,
                            String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
