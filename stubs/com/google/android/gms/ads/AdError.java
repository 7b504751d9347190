package com.google.android.gms.ads;

/**
 * Part of the Google Mobile Ads stand-in: why an ad could not be shown.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
