package unnamed;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import es.garterio.stickereditor.sync.SyncWorker;

/**
 * The server's index of public packs. add publishes a local pack there: SyncWorker uploads the
 * pack named by its "identifier" input once the device is online.
 */
public final class PackIndex {
    public static void add(Context context, String identifier) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncWorker.class)
                .setInputData(new Data.Builder().putString("identifier", identifier).build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }
}
