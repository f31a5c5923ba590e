/*
 * Base activity that keeps one adaptive banner ad in a static field shared by all activities that
 * extend it. onCreate builds and requests the banner once, but only if a banner ad unit id is
 * saved in preferences. showBanner then sizes this activity's container and moves the shared
 * banner into it from wherever it was attached. The lifecycle methods pass pause and resume on to
 * the banner, and onDestroy frees it only if this activity holds it. The layout must hold a
 * FrameLayout with id fl_adaptive_banner_container whose parent is a RelativeLayout, because its
 * layout params are cast to RelativeLayout.LayoutParams.
 */
package com.drarivex.placesstreetview.gpsnavigationdrive.admob;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drarivex.placesstreetview.gpsnavigationdrive.PrefsManager;
import com.drarivex.placesstreetview.gpsnavigationdrive.R;

public class BannerAdActivity extends AppCompatActivity {
    /**
     * Static, so one banner is shared by every activity; it is built when there is none, and later
     * activities move it into their own container.
     */
    public static AdView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id is saved by InterstitialAdManager after a remote config fetch. Until then it is
        // empty, so no banner is built, and showBanner only sizes and empties the container.
        String bannerAdUnitId = PrefsManager.with(this).getString(AdsConfig.KEY_AD_UNIT_BANNER_ID, "");
        if (bannerAdUnitId.isEmpty())
            return;

        if (banner == null) {
            // The application context, not this activity, lets the banner outlive the activity
            // that built it and be moved into later ones.
            banner = new AdView(getApplicationContext());
            banner.setAdUnitId(bannerAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();

            // The container must already be in the view hierarchy when this runs, or the calls
            // that follow fail on a null view.
            FrameLayout adContainerView = findViewById(R.id.fl_adaptive_banner_container);

            // The view is usually not laid out yet during onCreate, so its width is 0 and
            // getAdSize falls back to the full screen width.
            AdSize adSize = getAdSize(adContainerView);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adContainerView.getLayoutParams();

            DisplayMetrics displayMetrics = new DisplayMetrics();

            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;

            // Ad sizes are in dp and layout params are in pixels. For example, a 50 dp height at
            // density 2.75 gives 137.5, which is truncated to 137 px.
            params.height = (int) (adSize.getHeight() * density);
            params.width = (int) (adSize.getWidth() * density);

            adContainerView.setLayoutParams(params);

            banner.setAdSize(adSize);
            banner.loadAd(adRequest);
            Log.d("BannerAdActivity", "Banner Ad Requested");
        }
    }


    public void showBanner() {
        FrameLayout adContainerView = findViewById(R.id.fl_adaptive_banner_container);

        AdSize adSize = getAdSize(adContainerView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adContainerView.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;

        params.height = (int) (adSize.getHeight() * density);
        params.width = (int) (adSize.getWidth() * density);

        adContainerView.setLayoutParams(params);
        // The container is emptied even when there is no banner, so a stale view never stays
        // behind.
        adContainerView.removeAllViews();

        if (banner == null)
            return;

        // A view may have only one parent, and addView throws if the banner is still attached to
        // another activity's container. It must therefore be detached first.
        ViewGroup viewGroup = (ViewGroup) banner.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(banner);
        }
        adContainerView.addView(banner);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    @SuppressWarnings("SuspiciousNameCombination")
    private AdSize getAdSize(FrameLayout view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;

        float viewWidth = view.getWidth();
        // Both widths are in pixels and are converted to dp. For example, widthPixels 1080 at
        // density 3.0 gives an ad width of 360.
        int adWidth = (int) ((viewWidth == 0 ? displayMetrics.widthPixels : viewWidth) / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getApplicationContext(), adWidth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the activity that shows the shared banner destroys it; the next activity builds anew.
        if (banner != null && banner.getParent() == findViewById(R.id.fl_adaptive_banner_container)) {
            banner.destroy();
            banner = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every activity in this hierarchy pauses and resumes the shared banner, whichever
        // container currently holds it.
        if (banner != null)
            banner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null)
            banner.resume();
    }
}
