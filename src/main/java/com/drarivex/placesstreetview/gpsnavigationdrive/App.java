/*
 * Runs once per process before any activity: hands the application context to Mapbox without a
 * token, then turns ads on through AdsConfig.SHOW_AD.
 */
package com.drarivex.placesstreetview.gpsnavigationdrive;

import android.app.Application;

import com.drarivex.placesstreetview.gpsnavigationdrive.admob.AdsConfig;
import com.mapbox.mapboxsdk.Mapbox;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // InterstitialAdManager.Instance() reads the application context back from Mapbox; the app
        // has no map token.
        Mapbox.getInstance(this, null);
        AdsConfig.SHOW_AD = true;
    }
}
