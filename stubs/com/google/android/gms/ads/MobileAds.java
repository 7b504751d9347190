package com.google.android.gms.ads;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the SDK is not served here): the SDK's start-up. There
 * is no ad server to reach, so there is nothing to start.
 */
public class MobileAds {
    /**
     * The stand-in's fill switch, for every ad format: false (the default) answers each load with
     * "no fill"; true fills it with a stand-in ad. Nothing in the app sets it.
     */
    public static boolean fill;

    public static void initialize(Context context) {
    }
}
