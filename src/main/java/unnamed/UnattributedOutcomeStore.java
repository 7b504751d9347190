/*
 * Persists the set of unattributed unique outcome events already sent, reading and writing one
 * string set under a fixed preference file name and key through the injected store.
 */
package unnamed;

import java.util.Set;

public final class UnattributedOutcomeStore implements OutcomeStore {

    private final PreferenceStore preferences;

    public UnattributedOutcomeStore(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public Set<String> getUnattributedUniqueOutcomeEventsSentByChannel() {
        // The store is cast to DefaultPreferenceStore, so any other PreferenceStore implementation
        // throws ClassCastException; null is the default when nothing has been saved.
        return ((DefaultPreferenceStore) preferences).getStringSet("OneSignal",
                "PREFS_OS_UNATTRIBUTED_UNIQUE_OUTCOME_EVENTS_SENT",
                null
        );
    }

    @Override
    public void setUnattributedUniqueOutcomeEventsSentByChannel(Set<String> unattributedUniqueOutcomeEventsSentByChannel) {
        ((DefaultPreferenceStore) preferences).saveStringSet("OneSignal",
                "PREFS_OS_UNATTRIBUTED_UNIQUE_OUTCOME_EVENTS_SENT",
                unattributedUniqueOutcomeEventsSentByChannel
        );
    }
}
