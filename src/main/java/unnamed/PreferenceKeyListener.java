/*
 * Watches SharedPreferences on behalf of one registered key. On any change it scans the registry's
 * filters while holding the registry's lock, and marks the current preference store unsynced if a
 * filter lists the changed key under this listener's key.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Set;

public final class PreferenceKeyListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceListenerRegistry holder;
    public final String key;

    public PreferenceKeyListener(PreferenceListenerRegistry holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
        synchronized (holder) {
            for (PreferenceFilter filter : (ArrayList<PreferenceFilter>) holder.filters) {
                // If several filters match, each sets the flag to false again, with the same
                // result.
                if ((filter.keysByName.containsKey(key)) && (((Set) filter.keysByName.get(key)).contains(changedKey))) {
                    ServiceHub.instance.preferenceStore.current().setSynced(false);
                }
            }
        }
    }
}
