// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): an ad loads for any
// unit id of the form ca-app-pub-..., and showing it stands for a person who sees it and closes it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // In this stub the callback runs at once on the caller's thread; the SDK loads over the
        // network and calls back later.
        if (adUnitId.startsWith("ca-app-pub-"))
            loadCallback.onAdLoaded(new InterstitialAd());
        else
            loadCallback.onAdFailedToLoad(new LoadAdError("No ad for unit id " + adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        fullScreenContentCallback.onAdShowedFullScreenContent();
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
