/*
 * Callback pair: one receives a boolean, the other an int count.
 */
package unnamed;

public interface SettingsListener {

    void onEnabledChanged(boolean enabled);

    void onCountChanged(int count);

}
