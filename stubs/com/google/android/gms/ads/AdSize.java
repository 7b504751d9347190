package com.google.android.gms.ads;

/**
 * Part of the Google Mobile Ads stand-in: a banner's size in dp, and whether it adapts to the
 * screen's width.
 */
public class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
