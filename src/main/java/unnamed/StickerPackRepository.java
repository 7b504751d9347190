package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public final class StickerPackRepository {
    public final StickerApi fileManager;
    public final StickerPackDao dao;
    public final TaskRunner settings;


    public final MagicStickerEditor editor;

    public StickerPackRepository(MagicStickerEditor editor, StickerApi stickerApi, StickerPackDao stickerPackDao, TaskRunner taskRunner) {
        this.editor = editor;
        fileManager = stickerApi;
        dao = stickerPackDao;
        settings = taskRunner;
    }

    public final void updateDataVersion(StickerPack... packs) {
        String now = Long.toString(new Date().getTime());
        for (StickerPack p : packs) {
            p.dataVersion = now;
        }
        dao.update(packs);
    }

    public final cz1 loadPacks(boolean userSignIn) {
        final cz1 result = new cz1();
        result.l(Resource.loading(null));
        final jr1 source = dao.getPacks(1, userSignIn ? 1 : 0);
        result.m(source, new ResourceObserver(result, 2));
        return result;
    }

    public final cz1 toResultLiveData(final jr1 packObservable) {
        final cz1 result = new cz1();
        result.m(packObservable, new PackObserver(this, 7, result));
        return result;
    }

    public final void setUpdateToken(String update) {
        StickerPackDaoImpl stickerPackDao = ((StickerPackDaoImpl) dao);
        tx2 roomDatabase = stickerPackDao.database;
        roomDatabase.b();
        wi obsoleteSharedSQLiteStatement = stickerPackDao.updateStatement;
        ef3 acquire = obsoleteSharedSQLiteStatement.c();
        acquire.L(1, 1);
        if (update == null) {
            acquire.y(2);
        } else {
            acquire.r(2, update);
        }
        try {
            roomDatabase.c();
            try {
                acquire.u();
                roomDatabase.o();
            } finally {
                roomDatabase.j();
            }
        } finally {
            obsoleteSharedSQLiteStatement.q(acquire);
        }
    }

    public final void deletePack(StickerPack pack) {
        MagicStickerEditor context = editor;

        if (!TextUtils.isEmpty(pack.publicIdentifier) && !TextUtils.isEmpty(pack.updateToken)) {
            PublicPackApi.delete(context, pack.publicIdentifier, pack.updateToken, pack.publisherEmail);
        }
        StickerPackDaoImpl stickerPackDao = ((StickerPackDaoImpl) dao);
        tx2 roomDatabase = stickerPackDao.database;
        roomDatabase.b();
        roomDatabase.c();
        try {
            tz3 deletionAdapter = stickerPackDao.deletionAdapter;
            ef3 statement = deletionAdapter.c();
            try {
                deletionAdapter.A(statement, pack);
                statement.u();
            } finally {
                deletionAdapter.q(statement);
            }
            roomDatabase.o();
        } finally {
            roomDatabase.j();
        }
        // Remove the pack's local folder, if it is still there.
        File packsRoot = dh7.r(context, "stickers");
        File packDirectory = new File(packsRoot, pack.identifier);
        if (packDirectory.isDirectory()) {
            FileHelper.deleteRecursively(packDirectory);
        }
    }

    public static void exportStickerFiles(MagicStickerEditor context, StickerPack pack) {
        ArrayList<Pair<String, File>> rename = new ArrayList<>();
        for (final Uri u : pack.getAllUris()) {
            final String filename = u.getLastPathSegment();
            final File internalFile = StickerFiles.getFile(context, pack.identifier, filename, true);
            if (internalFile.exists()) {
                // Already exported
                continue;
            }
            final File cacheFile = StickerPackDownloader.writeImageFile(context, PublicSticker.getAssetUri(filename), 512, 512, Bitmap.CompressFormat.WEBP);
            rename.add(new Pair<>(filename, cacheFile));
        }
        // tray icon
        final File tmpIcon = StickerPackDownloader.writeImageFile(context, PublicSticker.getAssetUri(pack.trayLargeImageFile), 96, 96, Bitmap.CompressFormat.PNG);
        rename.add(new Pair<>("icon.png", tmpIcon));
        // Copy the generated files into the pack folder and drop the temporary ones.
        for (Pair<String, File> r : rename) {
            String to = r.first;
            final File newFile = StickerFiles.getFile(context, pack.identifier, to, true);
            FileHelper.copy(r.second, newFile);
            r.second.delete();
        }
    }

}
