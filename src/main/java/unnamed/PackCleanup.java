package unnamed;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import es.garterio.stickereditor.sync.DeleteWorker;

/**
 * Deletes the published copy of a pack: enqueues a DeleteWorker with the pack's public identifier,
 * update token and publisher e-mail.
 */
public final class PackCleanup {

    public static void run(Context context, String identifier, String token, String publisherEmail) {
        Data input = new Data.Builder()
                .putString("identifier", identifier)
                .putString("token", token)
                .putString("publisher_email", publisherEmail)
                .build();
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(DeleteWorker.class)
                .setInputData(input)
                .build());
    }
}
