/*
 * Deletes one published sticker pack on the server using the identifier and token passed as
 * WorkManager input data, then logs a pack_deleted analytics event with that identifier and the
 * publisher email. An unsuccessful response with code 500 or above asks WorkManager to retry; any
 * other unsuccessful response fails the work.
 */
package es.garterio.stickereditor.sync;

import android.content.Context;
import android.os.Bundle;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.inject.assisted.Assisted;
import com.squareup.inject.assisted.AssistedInject;

import es.garterio.stickereditor.MagicStickerEditor;

import unnamed.ApiResponse;
import unnamed.StickerApi;

public class DeleteWorker extends Worker {
  public final StickerApi api;
  public final MagicStickerEditor application;
  public final String identifier;
  public final String token;
  public final String publisherEmail;

  @AssistedInject
  public DeleteWorker(@Assisted Context context, @Assisted WorkerParameters workerParams,
      MagicStickerEditor application, StickerApi api) {
    super(context, workerParams);
    this.api = api;
    this.application = application;
    identifier = getInputData().getString("identifier");
    token = getInputData().getString("token");
    publisherEmail = getInputData().getString("publisher_email");
  }

  @Override
  public final Result doWork() {
    // WorkManager counts earlier attempts from zero, so this gives up on the tenth run without
    // calling the server.
    if (getRunAttemptCount() > 8) {
      return Result.failure();
    }
    final String packId = identifier;
    final ApiResponse<Void> response = ApiResponse.of(api.deletePack(identifier, token));
    if (!response.isSuccessful()) {
      // Codes of 500 and up are treated as temporary; other failures, such as a 4xx reply, are
      // final.
      if (response.code >= 500) {
        return Result.retry();
      }

      return Result.failure();
    }

    {
      Bundle bundle = new Bundle();
      bundle.putString("pack_id", packId);
      bundle.putString("pack_publisher_email", publisherEmail);
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(application);
      analytics.logEvent("pack_deleted", bundle);
    }

    return Result.success();
  }
}
