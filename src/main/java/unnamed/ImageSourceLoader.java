package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the other apps that give an image for a sticker (camera apps, then image pickers) as
 * intents to start, for the source chooser: DispatchRunnable's default case posts them to sources.
 */
public final class ImageSourceLoader {
    public final Context context;
    public final MutableLiveData<List<Intent>> sources = new MutableLiveData<>();

    public ImageSourceLoader(Context context) {
        this.context = context;
    }

    /** One intent per activity that answers the intent, aimed at it, with the extras if any. */
    public static List<Intent> queryIntents(PackageManager packageManager, Intent intent, Bundle extras) {
        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            Intent target = new Intent(intent);
            target.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            if (extras != null) {
                target.putExtras(extras);
            }
            intents.add(target);
        }
        return intents;
    }
}
