/*
 * Tests the recommend page of HomeActivity. The ringtone card opens CailingActivity. The
 * transparent card asks for the camera, and only after a grant offers CameraLiveWallpaper in the
 * system's live wallpaper chooser. The lucky bag card opens IADActivity on its URL, and the two
 * banner ads appear unless ads are disabled in preferences. Ads that finish loading after the
 * activity is destroyed must be handled without an exception.
 */
package com.evralix.vtshow.home;

import static com.evralix.vtshow.TestSupport.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.*;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evralix.vtshow.*;
import com.evralix.vtshow.wallpaper.*;
import com.qq.e.ads.nativ.*;
import com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private ShadowActivity shadow;

    /**
     * Also called inside a test to relaunch the activity after a preference change; the splash it
     * starts is drained each time.
     */
    @Before
    public void launchHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadow = shadowOf(home);
        shadow.getNextStartedActivity(); // the splash
    }

    private Intent clickForNext(int id) {
        click(home.findViewById(id));
        return shadow.getNextStartedActivity();
    }

    @Test
    public void ringtoneCardOpensRingtonePage() {
        assertEquals(CailingActivity.class.getName(), clickForNext(R.id.rec_cailing).getComponent().getClassName());
    }

    @Test
    public void transparentCardAsksForCameraThenOffersCameraWallpaper() {
        clickForNext(R.id.rec_trans_wp); // the system's permission dialog
        // The card asks for the camera with request code 256.
        assertEquals(256, shadow.getLastRequestedPermission().requestCode);
        // Recreation discards the activity that asked, so the result goes to the new one, which
        // must still act on it.
        controller.recreate(); // say the phone turns meanwhile
        home = controller.get();
        shadow = shadowOf(home);
        // A denial (-1) and an empty result, as from an interrupted request, must both start
        // nothing.
        home.onRequestPermissionsResult(256, CAMERA, new int[]{-1});
        home.onRequestPermissionsResult(256, new String[0], new int[0]);
        assertNull(shadow.getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // 0 is PERMISSION_GRANTED, and the permission is also granted on the application so
        // permission checks agree with it.
        home.onRequestPermissionsResult(256, CAMERA, new int[]{0});
        assertOffersCameraWallpaper(shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedActivity()); // once, though two tabs and three pages hear it
        // Once the permission is granted, tapping the card offers the chooser directly.
        assertOffersCameraWallpaper(clickForNext(R.id.rec_trans_wp));
    }

    @Test
    public void luckyBagCardOpensAdPageOnItsUrl() {
        Intent intent = clickForNext(R.id.rec_lm);
        IADActivity page = Robolectric.buildActivity(IADActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("EXTRA_URL"), shadowOf((WebView) page.findViewById(R.id.iad_webview)).getLastLoadedUrl());
    }

    @Test
    public void bannerAdsShowUnlessDisabled() throws Exception {
        // One banner on the recommend page and one on the profile page.
        assertEquals(2, adCount());
        // every api call settled, lest the server's policy (ads on) undo the switch
        TestSupport.settleCalls();
        // After this, the relaunched activity's pages read the preference and add no banners.
        VTShowApp.putBoolean("key_ad_disabled", true);
        launchHome();
        assertEquals(0, adCount());
    }

    @Test
    public void adsLoadedAfterTheScreenClosesAreDropped() {
        // The recommend page is the second child fragment of tab0. It and the profile tab are the
        // NativeExpressAD listeners.
        Fragment recommend = home.getSupportFragmentManager().findFragmentByTag("tab0").getChildFragmentManager().getFragments().get(1);
        Fragment profile = home.getSupportFragmentManager().findFragmentByTag("tab1");
        controller.pause().stop().destroy();
        for (Fragment page : new Fragment[]{recommend, profile}) {
            // Ads loaded against the destroyed activity call back into the old fragments. The test
            // passes if idling runs those callbacks without throwing.
            new NativeExpressAD(home, new ADSize(-1, -2), "", "", (NativeExpressADListener) page).loadAD(1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int adCount() {
        return ((ViewGroup) home.findViewById(R.id.rec_banner_ad)).getChildCount()
                + ((ViewGroup) home.findViewById(R.id.profile_banner_ad)).getChildCount();
    }

    /**
     * Checks that the intent opens the system's live wallpaper chooser preset to
     * CameraLiveWallpaper.
     */
    private static void assertOffersCameraWallpaper(Intent intent) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName wallpaper = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(CameraLiveWallpaper.class.getName(), wallpaper.getClassName());
    }
}
