/*
 * Robolectric tests of MainActivity's ads against the stubs: the shared banner, which appears only
 * after an earlier launch's remote config fetch has cached its id, and the interstitial shown on
 * Back. Remote config is read from the properties file named by the remote.config.file system
 * property, and a shown interstitial is dismissed at once. Static ad state outlives each test, so
 * it is reset before every test, and the manager's private fields are read and cleared by
 * reflection.
 */
package com.drarivex.placesstreetview.gpsnavigationdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.drarivex.placesstreetview.gpsnavigationdrive.admob.AdsConfig;
import com.drarivex.placesstreetview.gpsnavigationdrive.admob.BannerAdActivity;
import com.drarivex.placesstreetview.gpsnavigationdrive.admob.InterstitialAdManager;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The ids the tests expect the default remote config file to publish.
     */
    private static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    @Before
    public void forgetSharedAds() throws ReflectiveOperationException {
        // The shared banner and interstitial manager are static, so they outlive each test's app.
        BannerAdActivity.banner = null;
        // A static field, so the null target is ignored; no manager or loaded interstitial from
        // the previous test carries over.
        managerField("_instance").set(null, null);
        // Sends the stub back to its default properties file, since one test points it elsewhere.
        System.clearProperty("remote.config.file");
    }

    @Test
    public void startsTheAppWithTheBannerContainer() {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof App);
        assertNotNull(container(activity));
    }

    /**
     * w320dp-xhdpi fixes the screen at 320 dp wide with density 2, and the pixel sizes checked
     * below depend on both.
     */
    @Test
    @Config(qualifiers = "w320dp-xhdpi")
    public void showsTheBannerOnceRemoteConfigGaveItsId() {
        // No banner id is stored yet: no banner, and an empty container.
        FrameLayout first = container(launch());
        assertNull(BannerAdActivity.banner);
        assertEquals(0, first.getChildCount());

        // That launch's fetch cached the banner id: 320 dp at density 2 gives 640 x 100 px.
        ActivityController<MainActivity> secondLaunch = Robolectric.buildActivity(MainActivity.class).setup();
        FrameLayout second = container(secondLaunch.get());
        assertEquals(BANNER_ID, BannerAdActivity.banner.getAdUnitId());
        assertEquals(640, second.getLayoutParams().width);
        // The height comes from the AdSize stub: max(50, 320 / 8) = 50 dp, doubled to 100 px.
        assertEquals(100, second.getLayoutParams().height);
        assertSame(BannerAdActivity.banner, second.getChildAt(0));

        ActivityController<MainActivity> thirdLaunch = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(BannerAdActivity.banner, container(thirdLaunch.get()).getChildAt(0));
        // A third activity takes over the one shared AdView, which leaves the second activity's
        // container empty.
        assertEquals(0, second.getChildCount());

        // Destroying an activity that no longer shows the banner leaves it shown; destroying the
        // one that shows it lets the next activity build a new one.
        AdView shared = BannerAdActivity.banner;
        secondLaunch.destroy();
        // The AdView stub hides itself only in destroy(), so VISIBLE means tearing down the second
        // activity did not destroy the banner.
        assertEquals(View.VISIBLE, shared.getVisibility());
        thirdLaunch.destroy();
        launch();
        assertNotSame(shared, BannerAdActivity.banner);
    }

    @Test
    public void backShowsTheLoadedInterstitialAndItsDismissalFinishes() throws ReflectiveOperationException {
        MainActivity activity = launch();
        // The fetch made during launch is expected to have stored the interstitial id under this
        // key.
        assertEquals(INTERSTITIAL_ID, PrefsManager.with(activity).getString(AdsConfig.KEY_AD_UNIT_INTERSTITIAL_ID, ""));
        assertNotNull(loadedInterstitial());

        // The stub's show() reports shown and then dismissed in one call, so the ad is already
        // used up and the listener has finished the activity before the next line runs.
        activity.onBackPressed();
        assertNull(loadedInterstitial());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesAtOnceWhileAdsAreOff() throws ReflectiveOperationException {
        MainActivity activity = launch();
        // Ads are switched off only after launch, so an interstitial is still loaded, and Back
        // must close the activity without showing it and leave it in place.
        AdsConfig.SHOW_AD = false;

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNotNull(loadedInterstitial());
    }

    @Test
    public void loadsNothingWhenTheFetchFailsOrTheIdIsEmpty() throws ReflectiveOperationException {
        // A failed fetch loads nothing, not even with an id already cached; back then closes at once.
        PrefsManager.with(RuntimeEnvironment.getApplication()).save(AdsConfig.KEY_AD_UNIT_INTERSTITIAL_ID, INTERSTITIAL_ID);
        // No file exists at this path, so the stub's fetch fails with an IOException.
        System.setProperty("remote.config.file", "no-such-file.properties");
        MainActivity activity = launch();
        assertNull(loadedInterstitial());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // /dev/null reads as an empty properties file: the fetch succeeds but the key is absent,
        // and the stub's getString gives the empty string.
        System.setProperty("remote.config.file", "/dev/null");
        launch();
        // The empty value has replaced the id saved at the start of this test.
        assertEquals("", PrefsManager.with(activity).getString(AdsConfig.KEY_AD_UNIT_INTERSTITIAL_ID, null));
        assertNull(loadedInterstitial());
    }

    /**
     * setup() drives create, start, postCreate, resume and visible, so onCreate and its ad calls
     * have run by the time this returns.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static FrameLayout container(MainActivity activity) {
        return activity.findViewById(R.id.fl_adaptive_banner_container);
    }

    /**
     * A null result means the manager holds no interstitial.
     */
    private static Object loadedInterstitial() throws ReflectiveOperationException {
        return managerField("mInterstitialAd").get(InterstitialAdManager.Instance());
    }

    /**
     * setAccessible lets the tests read and reset private fields of InterstitialAdManager.
     */
    private static Field managerField(String name) throws NoSuchFieldException {
        Field field = InterstitialAdManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
