/*
 * Drives the splash screen under Robolectric through its permission check, its splash ad and its
 * ads-off path. launch grants the given permissions to the application before building the
 * activity, so the request made at start lists only what is still missing. idle moves the paused
 * main looper's clock forward so posted countdowns and delays run. Request code 1024 is used both
 * for the screen's own request and for the results fed back to it.
 */
package com.evralix.vtshow.home;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evralix.vtshow.R;
import com.evralix.vtshow.TestSupport;
import com.evralix.vtshow.VTShowApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The three permissions the screen checks; with all of them granted it shows the ad at once,
     * as the second test does.
     */
    private static final String[] ALL = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION};

    /**
     * Grants come before setup(), which runs the lifecycle that makes the permission check, so the
     * check already sees them.
     */
    private static SplashActivity launch(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Runs every task that falls due within ms on the paused main looper.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void asksOnlyMissingPermissionsAndOnDenialOpensAppSettings() {
        SplashActivity splash = launch(READ_PHONE_STATE);
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // 0 grants the first permission and -1 denies the second; one denial is enough for the
        // toast, the app settings screen and finishing.
        splash.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{0, -1});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.evralix.vtshow", settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedShowsAdCountingDownUntilDismissedOrSkipped() {
        SplashActivity splash = launch(ALL);
        TextView skip = splash.findViewById(R.id.skip_view);
        // The splash ad stub puts exactly one view of its own into the container.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The stub's first tick reports 5000 ms, shown here as 5; after 1000 ms the next tick
        // reports 4000, shown as 4.
        assertEquals("点击跳过5", skip.getText().toString());
        idle(1000);
        assertEquals("点击跳过4", skip.getText().toString());
        assertFalse(splash.isFinishing());
        // At 6000 ms in all, the stub's count has reached zero and it dismisses, which finishes
        // the screen.
        idle(5000);
        assertTrue(splash.isFinishing());

        SplashActivity skipped = launch(ALL);
        skipped.findViewById(R.id.skip_view).performClick();
        // The stub wires the skip view to dismiss at once, with no wait for the countdown.
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void withAdsDisabledIgnoresBackAndFinishesAfterTwoSeconds() throws Exception {
        TestSupport.settleCalls(); // lest the server's policy (ads on) undo the switch
        VTShowApp.putBoolean("key_ad_disabled", true);
        // Taken before launch. Example: with start at T, the first idle brings the clock to
        // T+1999, one ms short of two seconds, and the second to T+2099.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        // new int[3] holds three zeros, that is three grants, matching the permissions granted
        // just above.
        splash.onRequestPermissionsResult(1024, ALL, new int[3]);
        // With ads off the container stays empty.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // Back is tried both as onBackPressed and as a key press and release; isFinishing below
        // shows all of them were ignored.
        splash.onBackPressed();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(start + 1999 - SystemClock.uptimeMillis());
        assertFalse(splash.isFinishing());
        idle(100);
        assertTrue(splash.isFinishing());
    }
}
