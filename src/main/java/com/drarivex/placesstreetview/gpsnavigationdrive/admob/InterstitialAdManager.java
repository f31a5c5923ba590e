/*
 * Lazily created singleton that loads and shows one interstitial ad at a time. loadInterstitial
 * runs only when no ad is held. It fetches Firebase Remote Config, saves the interstitial and
 * banner unit ids to preferences, and then requests an ad with the saved id. showInterstitial
 * shows a loaded ad when SHOW_AD is true and otherwise reports a close at once. The single
 * registered AdCallback hears onAdClosed after a dismissal, a failure to show, or no show at all,
 * so it must be set before showInterstitial is called.
 */
package com.drarivex.placesstreetview.gpsnavigationdrive.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.drarivex.placesstreetview.gpsnavigationdrive.PrefsManager;
import com.mapbox.mapboxsdk.Mapbox;

public class InterstitialAdManager {

    private static InterstitialAdManager _instance = null;
    private static final String TAG = InterstitialAdManager.class.getName();
    private final Context context;
    /**
     * Null means no ad is loaded or the last ad was already shown. loadInterstitial checks this to
     * decide whether to fetch again.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Only one listener is kept, and each call to setCallbackListener replaces the previous one.
     * It is called without a null check in both the show path and the content callbacks.
     */
    private AdCallback adCallback;

    /**
     * Created on the first call with Mapbox's application context, which is then stored in the
     * unused context field.
     */
    public static InterstitialAdManager Instance() {
        if (_instance == null) {
            _instance = new InterstitialAdManager(Mapbox.getApplicationContext());
        }
        return _instance;
    }

    public interface AdCallback {
        void onAdClosed();
    }

    public void setCallbackListener(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    private InterstitialAdManager(Context context) {
        this.context = context;
    }

    private void initInterstitial(Context context) {
        // Reads the id that getRemoteConfigAds has just saved. An empty id clears any held ad and
        // skips the request.
        String interstitialAdUnitId = PrefsManager.with(context).getString(AdsConfig.KEY_AD_UNIT_INTERSTITIAL_ID, "");
        if (interstitialAdUnitId.isEmpty()) {
            mInterstitialAd = null;
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, interstitialAdUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // Both dismissal and a failure to show report a close, so callers continue
                        // the same way whether or not the ad appeared.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                adCallback.onAdClosed();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                adCallback.onAdClosed();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                        Log.d(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.e(TAG, loadAdError.getMessage());
                        // Leaving the ad null lets the next loadInterstitial call start a new
                        // fetch and request.
                        mInterstitialAd = null;
                    }
                });
    }

    private void getRemoteConfigAds(Activity context) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The listener is registered with the activity, so it is scoped to that activity's
        // lifecycle.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(context, task -> {
                    if (task.isSuccessful()) {
                        // True only if newly fetched values were activated. It is used for logging
                        // only.
                        boolean updated = task.getResult();
                        PrefsManager.with(context).save(AdsConfig.KEY_AD_UNIT_INTERSTITIAL_ID, mFirebaseRemoteConfig.getString(AdsConfig.KEY_AD_UNIT_INTERSTITIAL_ID));
                        PrefsManager.with(context).save(AdsConfig.KEY_AD_UNIT_BANNER_ID, mFirebaseRemoteConfig.getString(AdsConfig.KEY_AD_UNIT_BANNER_ID));
                        // The ad is requested only after a successful fetch. On failure nothing is
                        // loaded and mInterstitialAd stays null.
                        initInterstitial(context);
                        Log.d(TAG, "Config params updated: " + updated);
                    } else {
                        Log.d(TAG, "Fetch failed ");
                    }
                });
    }

    public void loadInterstitial(Activity context) {
        // mInterstitialAd stays null until onAdLoaded runs, so repeated calls while a load is
        // pending each start another fetch.
        if (mInterstitialAd == null) {
            getRemoteConfigAds(context);
            Log.d(TAG, "adRequest");
        }
    }

    public void showInterstitial(Activity context) {
        // For example, with an ad loaded but SHOW_AD false, the ad is kept for later and the
        // callback fires at once.
        if (mInterstitialAd != null && AdsConfig.SHOW_AD)
            mInterstitialAd.show(context);
        else
            adCallback.onAdClosed();
    }
}
