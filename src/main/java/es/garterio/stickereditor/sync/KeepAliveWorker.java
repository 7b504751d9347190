/*
 * Sends a keep-alive request to the server for each locally created pack that has a public
 * identifier, then logs a keep_alive analytics event. doWork reads the packs straight from the
 * Room database through the generated DAO implementation and maps each cursor row into a
 * StickerPack by hand. It makes the network calls only after the cursor is closed. The worker
 * returns success whatever the individual requests return.
 */
package es.garterio.stickereditor.sync;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.db.Converters;
import es.garterio.stickereditor.model.StickerPack;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.StickerApi;
import unnamed.StickerPackDao;
import unnamed.StickerPackDaoImpl;

public class KeepAliveWorker extends Worker {
  public final StickerApi api;
  public final StickerPackDao packDao;
  public final MagicStickerEditor application;

  @AssistedInject
  public KeepAliveWorker(@Assisted Context context,
      @Assisted WorkerParameters workerParams,
      MagicStickerEditor application, StickerApi api,
      StickerPackDao packDao) {
    super(context, workerParams);
    this.api = api;
    this.packDao = packDao;
    this.application = application;
  }

  @Override
  public final Result doWork() {
    // Load the locally created (not downloaded) packs
    StickerPackDaoImpl packDatabase = (StickerPackDaoImpl) packDao;
    // The cast relies on the injected DAO being StickerPackDaoImpl, whose database field the raw
    // query needs; any other implementation throws ClassCastException here. The query binds no
    // arguments, hence the count of 0, and downloaded=0 keeps only packs made on this device.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
        "SELECT * FROM packs WHERE downloaded=0 ORDER BY identifier DESC", 0);
    RoomDatabase db = packDatabase.database;
    // Room throws if this runs on the main thread; Worker.doWork runs on a background executor, so
    // the check passes.
    db.assertNotMainThread();
    // The false argument asks for the live cursor rather than a copied one, and null means no
    // cancellation signal, so the cursor must be closed in the finally block below.
    Cursor cursor = DBUtil.query(db, query, false, null);
    ArrayList<StickerPack> packs;
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int publisherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
      int publisherEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherEmail");
      int publisherWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherWebsite");
      int privacyPolicyWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyWebsite");
      int licenseAgreementWebsiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "licenseAgreementWebsite");
      int trayImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trayImageFile");
      int trayLargeImageFileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trayLargeImageFile");
      int stickersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickers");
      int dataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataVersion");
      int avoidCacheIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avoidCache");
      int playStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playStoreLink");
      int appStoreLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appStoreLink");
      int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
      int searchableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchable");
      int updateTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateToken");
      int publicIdentifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicIdentifier");
      int callUUIDIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callUUID");
      int reportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reported");
      // getCount presizes the list to the number of matching rows, so no matching rows gives an
      // empty list and no requests.
      packs = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        StickerPack pack = new StickerPack();
        pack.identifier = cursor.isNull(identifierIndex) ? null : cursor.getString(identifierIndex);
        pack.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
        pack.publisher = cursor.isNull(publisherIndex) ? null : cursor.getString(publisherIndex);
        pack.publisherEmail = cursor.isNull(publisherEmailIndex) ? null : cursor.getString(publisherEmailIndex);
        pack.publisherWebsite = cursor.isNull(publisherWebsiteIndex) ? null
            : cursor.getString(publisherWebsiteIndex);
        pack.privacyPolicyWebsite = cursor.isNull(privacyPolicyWebsiteIndex) ? null
            : cursor.getString(privacyPolicyWebsiteIndex);
        pack.licenseAgreementWebsite = cursor.isNull(licenseAgreementWebsiteIndex) ? null
            : cursor.getString(licenseAgreementWebsiteIndex);
        pack.trayImageFile = cursor.isNull(trayImageFileIndex) ? null : cursor.getString(trayImageFileIndex);
        pack.trayLargeImageFile = cursor.isNull(trayLargeImageFileIndex) ? null
            : cursor.getString(trayLargeImageFileIndex);
        // The stickers live in one text column, and Converters.toStickers turns that text back
        // into the sticker list; it receives null when the column is null.
        String stickers = cursor.isNull(stickersIndex) ? null : cursor.getString(stickersIndex);
        pack.stickers = Converters.toStickers(stickers);
        pack.dataVersion = cursor.isNull(dataVersionIndex) ? null : cursor.getString(dataVersionIndex);
        // Boolean columns are stored as integers, so any non-zero value maps to true.
        pack.avoidCache = cursor.getInt(avoidCacheIndex) != 0;
        pack.playStoreLink = cursor.isNull(playStoreLinkIndex) ? null : cursor.getString(playStoreLinkIndex);
        pack.appStoreLink = cursor.isNull(appStoreLinkIndex) ? null : cursor.getString(appStoreLinkIndex);
        pack.downloaded = cursor.getInt(downloadedIndex) != 0;
        pack.searchable = cursor.getInt(searchableIndex) != 0;
        pack.updateToken = cursor.isNull(updateTokenIndex) ? null : cursor.getString(updateTokenIndex);
        pack.publicIdentifier = cursor.isNull(publicIdentifierIndex) ? null
            : cursor.getString(publicIdentifierIndex);
        pack.callUUID = cursor.isNull(callUUIDIndex) ? null : cursor.getString(callUUIDIndex);
        pack.reported = cursor.getInt(reportedIndex) != 0;
        packs.add(pack);
      }
    } finally {
      // The cursor is closed and the query released back to Room's pool even if a row fails to
      // map.
      cursor.close();
      query.release();
    }

    for (StickerPack pack : packs) {
      // Packs that were never published have no public identifier and are skipped, because the
      // request is addressed by that identifier.
      if (!TextUtils.isEmpty(pack.publicIdentifier)) {
        // The wrapped response is not inspected, so one failed request neither stops the loop nor
        // changes the result.
        ApiResponse.of(api.keepPackAlive(pack.publicIdentifier));
      }
    }

    {
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(application);
      analytics.logEvent("keep_alive", null);
    }

    return Result.success();
  }
}
