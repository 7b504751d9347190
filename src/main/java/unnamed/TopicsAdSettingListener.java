/*
 * Reads "is_topics_ad_personalization_allowed" from the map and passes the parsed boolean on.
 * Nothing happens when the xl4.d.c.a(yn4.O8) flag is off, the map is empty, or the value is
 * missing or empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class TopicsAdSettingListener implements nb5 {
    @Override
    public final void a(HashMap map) {
        boolean allowed;
        if (!((Boolean) xl4.d.c.a(yn4.O8)).booleanValue() || map.isEmpty()) {
            return;
        }
        String value = (String) map.get("is_topics_ad_personalization_allowed");
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Boolean.parseBoolean accepts only "true", in any letter case; for example, "yes" gives
        // false.
        if (!Boolean.parseBoolean(value)) {
            allowed = false;
        } else {
            allowed = true;
        }
        wl7.A.g.c().i(allowed);
    }
}
