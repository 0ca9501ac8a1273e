package com.evralix.vtshow.home;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evralix.vtshow.R;
import com.evralix.vtshow.TestSupport;
import com.evralix.vtshow.wallpaper.CameraLiveWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static HomeActivity launch() {
        TestSupport.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the splash
        return home;
    }

    @Test
    public void profileTabShowsProfileWithFreshCacheSize() throws Exception {
        HomeActivity home = launch();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        TextView cacheSize = home.findViewById(R.id.profile_cache_size);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(home.findViewById(R.id.home_frag_vp).isShown());
        assertFalse(cacheSize.isShown());

        String before = cacheSize.getText().toString();
        try (FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "grow"))) {
            out.write(new byte[50000]);
        }
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cacheSize.isShown());
        assertFalse(home.findViewById(R.id.home_frag_vp).isShown());
        assertNotEquals(before, cacheSize.getText().toString());
    }

    @Test
    public void cameraGrantReachesRecommendPageWhichOpensCameraWallpaperOnce() {
        HomeActivity home = launch();
        TestSupport.click(home.findViewById(R.id.rec_trans_wp));
        PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(256, request.requestCode);
        assertEquals(CAMERA, request.requestedPermissions[0]);
        shadowOf(home).getNextStartedActivity(); // the system's permission dialog

        home.onRequestPermissionsResult(256, new String[]{CAMERA}, new int[]{-1});
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(home.getApplication()).grantPermissions(CAMERA);
        home.onRequestPermissionsResult(256, new String[]{CAMERA}, new int[]{0});
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName wallpaper = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(CameraLiveWallpaper.class.getName(), wallpaper.getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
