/*
 * Supplies shared settings, Android context, HTTP client, logger and analytics tracker.
 */
package unnamed;

import android.content.Context;

public interface AppDependencies {
    SettingsStore getSettings();
    Context getContext();
    HttpClientHolder getHttpClient();
    AppLogger getLogger();
    AnalyticsTracker getAnalytics();

}
