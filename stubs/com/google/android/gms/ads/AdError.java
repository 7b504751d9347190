package com.google.android.gms.ads;

/**
 * Part of the Google Mobile Ads stand-in: why an ad could not be shown.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
