// Stand-in for the Mapbox map SDK (a map renderer, not served here): it only keeps the
// application context.
package com.mapbox.mapboxsdk;

import android.content.Context;

public class Mapbox {
    private static final Mapbox INSTANCE = new Mapbox();
    private static Context applicationContext;

    public static Mapbox getInstance(Context context, String accessToken) {
        applicationContext = context.getApplicationContext();
        return INSTANCE;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
