package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK (not served here). Initialising it only records that it
 * was done; no ad is ever requested.
 */
public final class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
