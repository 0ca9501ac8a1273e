/*
 * Checks that choosing the second tab of HomeActivity hides the home pager, shows the profile and
 * recomputes its cache size. The 50000 bytes written to the cache directory just before the switch
 * must change the size text.
 */
package com.evralix.vtshow.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evralix.vtshow.R;
import com.evralix.vtshow.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void profileTabShowsProfileWithFreshCacheSize() throws Exception {
        TestSupport.startServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        TextView cacheSize = home.findViewById(R.id.profile_cache_size);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(home.findViewById(R.id.home_frag_vp).isShown());
        assertFalse(cacheSize.isShown());

        String before = cacheSize.getText().toString();
        // The file is written after the activity has started, so only a recomputation when the
        // profile is shown can reflect it.
        try (FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "grow"))) {
            out.write(new byte[50000]);
        }
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cacheSize.isShown());
        assertFalse(home.findViewById(R.id.home_frag_vp).isShown());
        assertNotEquals(before, cacheSize.getText().toString());
    }
}
