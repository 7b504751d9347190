/*
 * Publishes the local sticker pack named by the identifier input to the server, either creating it
 * there or updating an earlier upload. doWork loads the pack, checks that the server accepts new
 * or updated packs, and fetches the remote copy for updates. It then calls uploadStickerImages for
 * missing image files and uploadPack for the metadata, and saves the returned public identifier
 * and update token locally. Between network steps it looks the pack up again, so a local deletion
 * stops the sync.
 */
package es.garterio.stickereditor.sync;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.api.v1.ApiException;
import es.garterio.stickereditor.model.ApiStickerPack;
import es.garterio.stickereditor.model.CheckStatusResponse;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.StickerPack;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ApiResponse;
import unnamed.DispatchFunction;
import unnamed.IdGenerator;
import unnamed.PackCleanup;
import unnamed.StickerApi;
import unnamed.StickerFiles;
import unnamed.StickerPackDao;
import unnamed.ThemeResolver;

public class SyncWorker extends Worker {
  public final StickerApi api;
  public final StickerPackDao packDao;
  public final MagicStickerEditor application;
  public final String identifier;

  @AssistedInject
  public SyncWorker(@Assisted Context context, @Assisted WorkerParameters workerParams,
      MagicStickerEditor application, StickerApi api, StickerPackDao packDao) {
    super(context, workerParams);
    this.api = api;
    this.packDao = packDao;
    this.application = application;
    identifier = getInputData().getString("identifier");
  }

  /**
   * Collects each distinct file name from the pack's URIs, so a file used by several stickers is
   * uploaded once. It skips files missing on disk and names that checkMedia reports as already
   * present; the first failed upload throws ApiException and leaves the remaining files unsent.
   */
  public final void uploadStickerImages(StickerPack pack) throws ApiException, IOException {
    Set<String> uris = new HashSet<>();
    for (Uri uri : pack.getAllUris()) {
      uris.add(uri.getLastPathSegment());
    }

    for (String uriPath : uris) {
      File sticker = StickerFiles.getStickerFile(application, pack.identifier, uriPath, false);
      if (!sticker.exists()) {
        continue;
      }

      if (ApiResponse.of(api.checkMedia(uriPath)).isSuccessful()) {
        continue;
      }

      final ApiResponse<Void> response;
      {
        MediaType mimeType;
        try {
          // MediaType.get throws IllegalArgumentException on a malformed type; the fallback sends
          // the body with a null content type.
          mimeType = MediaType.get("image/webp");
        } catch (IllegalArgumentException e) {
          mimeType = null;
        }
        response = ApiResponse.of(api.uploadMedia(uriPath, RequestBody.create(sticker, mimeType)));
      }

      if (!response.isSuccessful()) {
        throw new ApiException(response);
      }
    }
  }

  public final void uploadPack(StickerPack pack, boolean isCreation) throws ApiException {
    ApiStickerPack apack = new ApiStickerPack();
    apack.name = pack.name;
    apack.publisher = pack.publisher;
    apack.publisherEmail = pack.publisherEmail;
    apack.icon = pack.trayLargeImageFile;
    apack.stickers = ThemeResolver.filter(pack.stickers, new DispatchFunction(10)).toArray(new String[0]);
    apack.searchable = pack.searchable;

    final ApiResponse<ApiStickerPack> response;
    if (isCreation) {
      response = ApiResponse.of(api.createPack(pack.callUUID, apack, ThemeResolver.getLanguageCode(application)));
    } else {
      response = ApiResponse.of(api.updatePack(pack.publicIdentifier, pack.updateToken, apack,
          ThemeResolver.getLanguageCode(application)));
    }

    // A 404 on update is sent again as a creation; the recursion ends there, because a failed
    // creation always throws.
    if (!response.isSuccessful()) {
      if (isCreation || response.code != 404) {
        throw new ApiException(response);
      }

      // Try again as a creation
      uploadPack(pack, true);
      return;
    }

    // Only a creation returns new identifiers; they are copied onto the in-memory pack, and the
    // caller's save persists them.
    if (isCreation && response.body != null) {
      ApiStickerPack created = response.body;
      pack.publicIdentifier = created.id;
      pack.updateToken = created.updateToken;
    }

    {
      Bundle bundle = new Bundle();
      bundle.putString("pack_id", pack.publicIdentifier);
      bundle.putString("pack_name", pack.name);
      bundle.putString("pack_publisher_email", pack.publisherEmail);
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(application);
      // The pack_created event is also logged after updates, and only once after a 404 fallback,
      // because the outer call returns before reaching here.
      analytics.logEvent("pack_created", bundle);
    }
  }

  @Override
  public final Result doWork() {
    if (getRunAttemptCount() > 8) {
      return Result.failure();
    }
    {
      StickerPack pack = packDao.findPack(identifier);
      if (pack == null) {
        return Result.success();
      }
      // A missing pack or one with fewer than 3 stickers is not uploaded; returning success ends
      // the work without a retry.
      if (pack.getStickerCount() < 3) {
        return Result.success();
      }

      final boolean isCreation;
      // If either the public identifier or the update token is missing, the server copy cannot be
      // updated, so the pack is created anew.
      if (TextUtils.isEmpty(pack.publicIdentifier) || TextUtils.isEmpty(pack.updateToken)) {
        isCreation = true;
      } else {
        isCreation = false;
      }

      {
        final CheckStatusResponse status;
        {
          ApiResponse<CheckStatusResponse> response = ApiResponse.of(api.checkStatus());
          if (!response.isSuccessful()) {
            return Result.failure();
          }
          status = response.body;
        }

        // The server can close new packs and updates separately; a refusal is retried later,
        // unlike a failed status check.
        if ((isCreation && !status.acceptNewPacks) || (!isCreation && !status.acceptUpdatedPacks)) {
          return Result.retry();
        }
      }

      final PublicStickerPack apack;
      if (isCreation) {
        apack = null;
      } else {
        ApiResponse<PublicStickerPack> response = ApiResponse.of(api.getPack(pack.publicIdentifier,
            ThemeResolver.getLanguageCode(application)));
        if (!response.isSuccessful()) {
          // A 404 leaves apack null, the same as for a creation; any other error ends the work.
          if (response.code == 404) {
            apack = null;
          } else {
            return Result.failure();
          }
        } else {
          apack = response.body;
        }
      }

      try {
        final Collection<Uri> oldUris;
        if (apack == null) {
          oldUris = Collections.emptyList();
        } else {
          oldUris = apack.getAllUris();
        }
        // An IOException from reading files is retried; an ApiException from a rejected upload
        // fails the work.
        uploadStickerImages(pack);
      } catch (IOException e) {
        return Result.retry();
      } catch (ApiException e) {
        return Result.failure();
      }

      // If a pack was deleted while we were uploading sticker files...
      if (packDao.findPack(identifier) == null) {
        return Result.success();
      }

      if (TextUtils.isEmpty(pack.callUUID)) {
        Random random = IdGenerator.random;
        // The 32-character UUID without dashes is saved before uploadPack, so a retried run sends
        // the same callUUID to createPack.
        pack.callUUID = UUID.randomUUID().toString().replaceAll("-", "");

        packDao.save(pack);
      }

      try {
        uploadPack(pack, isCreation);
        // If a pack was deleted while we were running the update...
        if (packDao.findPack(identifier) == null) {
          // If the pack was deleted during the upload, PackCleanup gets the new server identifiers
          // and the pack is not saved back.
          PackCleanup.run(application, pack.publicIdentifier, pack.updateToken, pack.publisherEmail);
          return Result.success();
        }

        packDao.save(pack);
      } catch (ApiException e) {
        // Client errors from 400 to 499 are final; any other code is retried.
        if (400 <= e.code && e.code <= 499) {
          return Result.failure();
        } else {
          return Result.retry();
        }
      }

      return Result.success();
    }
  }
}
