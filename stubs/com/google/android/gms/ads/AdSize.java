// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The given width; the stand-in's own height rule: an eighth of the width, at least 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, width / 8));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
