/*
 * Keeps a cached settings object current by reloading it whenever a shared preference changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsHolder2 cacheHolder;
    public final Context context;
    public final String prefsName;

    public SettingsChangeListener(SettingsHolder2 cacheHolder, Context context, String prefsName) {
        this.cacheHolder = cacheHolder;
        this.context = context;
        this.prefsName = prefsName;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The changed key is ignored: every change reloads the full settings from context and
        // prefsName and replaces cacheHolder.current.
        this.cacheHolder.current.set(ImageBinder.loadSettings(this.context, this.prefsName));
    }
}
