package com.google.android.gms.ads;

import android.content.Context;

/**
 * Part of the Google Mobile Ads stand-in (the SDK is not served here): the SDK's start-up. There
 * is no ad server to reach, so there is nothing to start.
 */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
