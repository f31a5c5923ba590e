/*
 * The launcher screen: creating it shows the shared banner and starts loading an interstitial, and
 * Back shows that interstitial rather than closing, so the listener given to the manager finishes
 * the activity.
 */
package com.drarivex.placesstreetview.gpsnavigationdrive;

import android.os.Bundle;

import com.drarivex.placesstreetview.gpsnavigationdrive.admob.BannerAdActivity;
import com.drarivex.placesstreetview.gpsnavigationdrive.admob.InterstitialAdManager;

public class MainActivity extends BannerAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BannerAdActivity.onCreate looks the banner container up, so the layout comes first.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        showBanner();

        InterstitialAdManager.Instance().setCallbackListener(this::finish);
        InterstitialAdManager.Instance().loadInterstitial(this);
    }

    @Override
    public void onBackPressed() {
        // There is no super.onBackPressed() call, so the only route to finish() in this class is
        // the listener set in onCreate.
        InterstitialAdManager.Instance().showInterstitial(this);
    }
}
