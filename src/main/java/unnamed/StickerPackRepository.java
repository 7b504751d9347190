/*
 * Reads and writes sticker packs through StickerPackDao, and keeps the application context for
 * file and cleanup work. The load methods return LiveData that fill in later. save and loadPack
 * run their database work on the file executor. markReported, deletePack and updateDataVersion
 * work on the calling thread, and Room's assertNotMainThread in the first two requires that to be
 * a background thread. deletePack removes the remote copy when possible, then the row, then the
 * local folder. exportStickerFiles renders missing sticker images and the tray icon into the pack
 * folder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class StickerPackRepository {
    public final StickerApi api;
    public final StickerPackDao dao;
    public final TaskRunner executors;


    public final MagicStickerEditor application;

    public StickerPackRepository(MagicStickerEditor application, StickerApi stickerApi, StickerPackDao stickerPackDao, TaskRunner taskRunner) {
        this.application = application;
        api = stickerApi;
        dao = stickerPackDao;
        executors = taskRunner;
    }

    public final void updateDataVersion(StickerPack... packs) {
        // Every pack in one call gets the same string, the current time in milliseconds since the
        // epoch.
        String now = Long.toString(new Date().getTime());
        for (StickerPack p : packs) {
            p.dataVersion = now;
        }
        // The update runs on the calling thread, unlike save.
        dao.update(packs);
    }

    public final MediatorLiveData<Resource<List<StickerPack>>> loadPacks(boolean userSignIn) {
        final MediatorLiveData<Resource<List<StickerPack>>> result = new MediatorLiveData<>();
        // Observers see a loading state with null data right away, before the DAO query delivers
        // anything.
        result.setValue(Resource.loading(null));
        // Passes 1, then 1 or 0 depending on userSignIn.
        final LiveData<List<StickerPack>> source = dao.getPacks(1, userSignIn ? 1 : 0);
        result.addSource(source, new ResourceObserver(result, 2));
        return result;
    }

    public final MediatorLiveData toResultLiveData(final LiveData packObservable) {
        final MediatorLiveData result = new MediatorLiveData();
        // The observer gets this repository, the code 7 and the mediator it writes to.
        result.addSource(packObservable, new PackObserver(this, 7, result));
        return result;
    }

    /**
     * Stores the pack in the database on the file executor, so it may be called from the main
     * thread.
     */
    public final void save(StickerPack pack) {
        // Returns before the row is written; the lambda captures pack.
        executors.fileExecutor.execute(() -> dao.save(pack));
    }

    /**
     * Runs StickerPackDaoImpl.reportStatement: marks the pack whose identifier is given as
     * reported.
     */
    public final void markReported(String identifier) {
        StickerPackDaoImpl stickerPackDao = ((StickerPackDaoImpl) dao);
        RoomDatabase roomDatabase = stickerPackDao.database;
        // Room throws here if called on the main thread, so callers must already be on a
        // background thread.
        roomDatabase.assertNotMainThread();
        SharedSQLiteStatement reportStatement = stickerPackDao.reportStatement;
        SupportSQLiteStatement statement = reportStatement.acquire();
        // Parameter 1 is bound to 1, and parameter 2 is bound to the identifier, or to SQL NULL
        // when it is null.
        statement.bindLong(1, 1);
        if (identifier == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, identifier);
        }
        // The outer finally returns the statement to the shared pool even if the update throws.
        // Ending the transaction without setTransactionSuccessful rolls the update back.
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            reportStatement.release(statement);
        }
    }

    public final void deletePack(StickerPack pack) {
        MagicStickerEditor context = application;

        // Remote cleanup runs only when both publicIdentifier and updateToken are non-empty, and
        // it is started before the local row is deleted.
        if (!TextUtils.isEmpty(pack.publicIdentifier) && !TextUtils.isEmpty(pack.updateToken)) {
            PackCleanup.run(context, pack.publicIdentifier, pack.updateToken, pack.publisherEmail);
        }
        StickerPackDaoImpl stickerPackDao = ((StickerPackDaoImpl) dao);
        RoomDatabase roomDatabase = stickerPackDao.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // Room's deletion adapter deletes the row that matches the entity's primary key.
            stickerPackDao.deletionAdapter.handle(pack);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        // Remove the pack's local folder, if it is still there.
        File packsRoot = StickerFiles.dir(context, "stickers");
        // The pack's folder is named by its identifier inside the "stickers" directory.
        File packDirectory = new File(packsRoot, pack.identifier);
        if (packDirectory.isDirectory()) {
            FileHelper.deleteRecursively(packDirectory);
        }
    }

    public static void exportStickerFiles(Context context, StickerPack pack) throws IOException {
        ArrayList<Pair<String, File>> tempFiles = new ArrayList<>();
        // Skips any sticker whose file already exists in the pack folder. Each missing one is
        // rendered from its asset URI into a 512 by 512 WEBP cache file.
        for (final Uri uri : pack.getAllUris()) {
            final String filename = uri.getLastPathSegment();
            final File internalFile = StickerFiles.getFile(context, pack.identifier, filename, true);
            if (internalFile.exists()) {
                // Already exported
                continue;
            }
            final File cacheFile = StickerPackDownloader.writeImageFile(context, PublicSticker.getAssetUri(filename), 512, 512, Bitmap.CompressFormat.WEBP);
            tempFiles.add(new Pair<>(filename, cacheFile));
        }
        // tray icon
        final File tmpIcon = StickerPackDownloader.writeImageFile(context, PublicSticker.getAssetUri(pack.trayLargeImageFile), 96, 96, Bitmap.CompressFormat.PNG);
        tempFiles.add(new Pair<>("icon.png", tmpIcon));
        // Copy the generated files into the pack folder and drop the temporary ones.
        for (Pair<String, File> tempFile : tempFiles) {
            String to = tempFile.first;
            final File newFile = StickerFiles.getFile(context, pack.identifier, to, true);
            FileHelper.copy(tempFile.second, newFile);
            tempFile.second.delete();
        }
    }


    /** The stored pack with this identifier (null when there is none), read on the file executor. */
    public final LiveData<StickerPack> loadPack(String identifier) {
        // postValue is used because the value is set from the file executor. Observers see nothing
        // until it arrives, and then they see either the pack or null.
        androidx.lifecycle.MutableLiveData<StickerPack> result = new androidx.lifecycle.MutableLiveData<>();
        executors.fileExecutor.execute(() -> result.postValue(dao.findPack(identifier)));
        return result;
    }
}
