/*
 * Tests the profile tab of HomeActivity. Cleaning deletes the cache and reports the old and new
 * sizes, and the volume switch shows and saves its preference. The reset dialog clears the system
 * wallpaper only on confirm, feedback is sent only when text has been entered, and the about page
 * shows the version. WallpaperManager.clear is shadowed so the reset test can see whether it was
 * called.
 */
package com.evralix.vtshow.home;

import static com.evralix.vtshow.TestSupport.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.support.design.widget.TabLayout;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.*;

import com.evralix.vtshow.*;

import okhttp3.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileTest.WallpaperShadow.class)
public class ProfileTest {
    /** Robolectric's own one fails on sdk 35 (it names an sdk 36 class). */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so the test can read it. It outlives each shadow instance, so the test sets it to
         * false first.
         */
        public static boolean cleared;

        @Implementation
        protected void clear() {
            cleared = true;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    /**
     * Builds a fresh HomeActivity and clicks its second tab, where the profile is. click also
     * re-enables ButterKnife's debounced clicks.
     */
    private void openProfile() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the splash
        click(((ViewGroup) ((TabLayout) home.findViewById(R.id.home_tabs)).getChildAt(0)).getChildAt(1));
    }

    private Intent clickForNext(int id) {
        click(home.findViewById(id));
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Takes Object so that findViewById results can be passed in without a cast.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void cleanEmptiesCacheAndTellsOldAndNewSize() throws Exception {
        File junk = new File(app.getCacheDir(), "junk");
        // setLength makes a 5,000,000-byte file without writing data, so the cache has a known
        // size when the profile opens.
        try (RandomAccessFile f = new RandomAccessFile(junk, "rw")) {
            f.setLength(5000000);
        }
        openProfile();
        click(home.findViewById(R.id.profile_clean));
        assertFalse(junk.exists());
        String said = text(ShadowDialog.getLatestDialog().findViewById(R.id.clean_result_size));
        // The dialog's text ends with the pre-clean size, formatted as Formatter formats 5000000
        // bytes. The profile then shows the formatted zero.
        assertTrue(said, said.endsWith(Formatter.formatFileSize(app, 5000000)));
        assertEquals(Formatter.formatFileSize(app, 0), text(home.findViewById(R.id.profile_cache_size)));
    }

    @Test
    public void volumeSwitchShowsAndSavesTheSetting() {
        VTShowApp.putBoolean("key_wp_volume", true);
        openProfile();
        Switch volume = home.findViewById(R.id.profile_volume_switch);
        assertTrue(volume.isChecked());
        click(volume);
        // The default true means a missing key would also fail, so only a stored false passes.
        assertFalse(VTShowApp.readPreference("key_wp_volume", true));
    }

    @Test
    public void resetConfirmClearsWallpaperAndCancelDoesNot() {
        WallpaperShadow.cleared = false;
        openProfile();
        click(home.findViewById(R.id.profile_reset));
        // Cancel must dismiss the dialog without a toast and without calling clear.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reset_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(WallpaperShadow.cleared);

        click(home.findViewById(R.id.profile_reset));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reset_confirm));
        assertEquals("已为您恢复系统壁纸。", ShadowToast.getTextOfLatestToast());
        assertTrue(WallpaperShadow.cleared);
    }

    @Test
    public void feedbackReachesServerOnlyWithText() throws Exception {
        TestSupport.startServer();
        openProfile();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, clickForNext(R.id.profile_feedback)).setup().get();
        // With empty content the activity shows a toast and stays open.
        click(feedback.findViewById(R.id.feedback_send));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // nanoTime makes the text unique, so a match in the stored feedback can only come from
        // this run.
        String sent = "more cats " + System.nanoTime();
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText(sent);
        click(feedback.findViewById(R.id.feedback_send));
        TestSupport.waitFor(feedback::isFinishing);
        // Reads back what the local server stored, from its feedback endpoint.
        String kept = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:8765/feedback").build()).execute().body().string();
        assertTrue(kept, kept.contains(sent));
    }

    @Test
    public void aboutShowsVersion() {
        openProfile();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, clickForNext(R.id.profile_about)).setup().get();
        // Only the suffix is checked, so the label in front of the version may be anything.
        assertTrue(text(about.findViewById(R.id.about_version)).endsWith("1.0"));
    }
}
