package com.google.android.gms.ads;

/**
 * Part of the Google Mobile Ads stand-in: why an ad was not loaded.
 */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
