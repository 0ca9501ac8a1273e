/*
 * Opens the wallpaper preview screen with a wallpaper whose cover and video come from the local
 * test server, with storage permission granted or not, and drives its buttons through TestSupport
 * clicks. Setting a wallpaper needs a chance, kept as key_wp_chances and earned by watching the
 * reward video, unless key_reward_free is on. With a chance, the setup dialog's mute or normal
 * choice writes key_wp_volume, saves the video as cwp.mp4 and opens the system live wallpaper
 * chooser. TestSupport.runDownloads runs the downloads until a condition holds, and
 * WallpaperShadow.cleared records whether the wallpaper was cleared.
 */
package com.evralix.vtshow.wallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.evralix.vtshow.R;
import com.evralix.vtshow.TestSupport;
import com.evralix.vtshow.VTShowApp;
import com.evralix.vtshow.api.model.Wallpaper;
import com.evralix.vtshow.home.ProfileTest.WallpaperShadow;
import com.evralix.vtshow.util.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The preview screen's jobs: preview, share, set as live wallpaper behind the reward gate, download. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class WallpaperPlayTest {
    /**
     * Base URL of the test server's media; open builds the cover and video URLs from it.
     */
    private static final String MEDIA = "http://127.0.0.1:8765/media/";
    /**
     * Set by open(); each test opens its own screen.
     */
    private WallpaperPlayActivity activity;

    @Before
    public void setUp() {
        // A test's end drops pending posts, Glide's load results among them.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        // The flag is static, so each test starts it at false and only a clear made in that test
        // sets it.
        WallpaperShadow.cleared = false;
        // The server must be up before open, since the screen loads the cover and video from it.
        TestSupport.startServer();
    }

    /**
     * The grant must come before the build so the screen sees it from the start.
     */
    private void open(String video, boolean permitted) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        }
        Wallpaper wp = new Wallpaper();
        wp.title = "风景 1";
        wp.coverUrl = MEDIA + "w1.png";
        wp.videoUrl = MEDIA + video;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperPlayActivity.class).putExtra("EXTRA_WP", wp);
        activity = Robolectric.buildActivity(WallpaperPlayActivity.class, intent).setup().get();
    }

    /**
     * Gives the latest dialog made so far, which is an older one if this click shows none.
     */
    private Dialog click(int id) {
        TestSupport.click(activity.findViewById(id));
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        TestSupport.click(dialog.findViewById(id));
    }

    @Test
    public void previewShowsTitleCoverAndProxyUrlAndRestartsOnCompletion() throws Exception {
        open("v1.mp4", false);
        assertEquals("风景 1", ((TextView) activity.findViewById(R.id.navi_title)).getText().toString());
        WallpaperPlayer player = activity.findViewById(R.id.wallpaper_player);
        // The player is handed the wallpaper's own URL, unchanged.
        assertEquals(MEDIA + "v1.mp4", player.jzDataSource.getCurrentUrl());
        // The cover arrives from the server, so the test waits for the thumbnail to get a
        // drawable.
        TestSupport.waitFor(() -> player.thumbImageView.getDrawable() != null);
        // Completion restarts playback, so the player goes back to preparing.
        player.onAutoCompletion();
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, player.currentState);
    }

    @Test
    public void shareOpensChooserWithSendText() {
        open("v1.mp4", false);
        click(R.id.wp_play_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("海量动态壁纸"));
    }

    @Test
    public void rewardThenMuteSetupDownloadsAndOpensLiveWallpaperChooser() throws Exception {
        // Sound starts on, so the mute choice below is what turns it off.
        VTShowApp.putBoolean("key_wp_volume", true);
        open("v1.mp4", true);
        Dialog reward = click(R.id.wp_play_setup);
        assertTrue(reward instanceof RewardVideoDialog);
        click(reward, R.id.reward_video_watch);
        // Watching the reward video earns exactly one chance.
        assertEquals(1, VTShowApp.getInt("key_wp_chances", 0));

        // With a chance in hand, the same button now opens the setup dialog in place of the reward
        // dialog.
        Dialog setup = click(R.id.wp_play_setup);
        assertTrue(setup instanceof SetupWallpaperDialog);
        click(setup, R.id.setup_wp_mute);
        // Runs the downloads until the live wallpaper chooser has been started.
        TestSupport.runDownloads(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.getAction());
        assertEquals(new ComponentName(activity, VideoLiveWallpaper.class),
                live.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        File cwp = new File(CacheUtil.getWallpaperDir(activity), "cwp.mp4");
        // The saved cwp.mp4 has the same length as the served file, which is read from
        // stubs/server/media relative to the working directory.
        assertEquals(new File("stubs/server/media/v1.mp4").length(), cwp.length());
        // Setting used up the one chance.
        assertEquals(0, VTShowApp.getInt("key_wp_chances", 0));
        assertFalse(VTShowApp.readPreference("key_wp_volume", true));
        assertTrue(WallpaperShadow.cleared);
    }

    @Test
    public void rewardFreePolicyOpensSetupWithoutChance() throws Exception {
        open("v2.mp4", true);
        // Waits until the server's policy has been stored, so a later answer does not overwrite
        // the true set next.
        TestSupport.waitFor(() -> activity.getSharedPreferences("vtshow", 0).contains("key_reward_free"));
        VTShowApp.putBoolean("key_reward_free", true);
        Dialog setup = click(R.id.wp_play_setup);
        assertTrue(setup instanceof SetupWallpaperDialog);
        click(setup, R.id.setup_wp_normal);
        // The normal choice turns sound on, the opposite of mute.
        assertTrue(VTShowApp.readPreference("key_wp_volume", false));
        TestSupport.runDownloads(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    @Test
    public void withoutPermissionAsksWithItsCodeDenialToastsGrantKeepsGate() {
        open("v1.mp4", false);
        click(R.id.wp_play_setup);
        // 240 is the request code for setting and 241 for downloading; each denial below gets its
        // own toast.
        assertEquals(240, shadowOf(activity).getLastRequestedPermission().requestCode);
        deny(240);
        assertEquals("人家被拒绝了，无法给您设置壁纸了哦。", ShadowToast.getTextOfLatestToast());
        click(R.id.wp_play_download);
        assertEquals(241, shadowOf(activity).getLastRequestedPermission().requestCode);
        deny(241);
        assertEquals("人家被拒绝了，无法给您下载壁纸了哦。", ShadowToast.getTextOfLatestToast());
        // A grant for setting runs the set button's checks again: no chance, so the reward dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(240, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardVideoDialog);
    }

    /**
     * Feeds the screen a denied result for the given request code.
     */
    private void deny(int code) {
        activity.onRequestPermissionsResult(code, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void downloadSavesFileScansItAndToasts() throws Exception {
        open("v2.mp4", true);
        click(R.id.wp_play_download);
        // The download is done once the saved toast shows.
        TestSupport.runDownloads(() -> "壁纸已保存到相册。".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file lands in the download directory, the same length as the served v2.mp4.
        File[] saved = new File(CacheUtil.getDownloadDir(activity)).listFiles();
        assertEquals(1, saved.length);
        assertEquals(new File("stubs/server/media/v2.mp4").length(), saved[0].length());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + saved[0].getAbsolutePath(), scan.getDataString());
    }

    @Test
    public void failedDownloadsToastTakeLoadingAwayAndKeepWallpaper() throws Exception {
        // missing.mp4 is not served, so both the download and the setting fail.
        open("missing.mp4", false);
        click(R.id.wp_play_download);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The grant answers the download request, 241, so the download starts without another
        // click.
        activity.onRequestPermissionsResult(241, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.runDownloads(() -> "出错了，请重试。".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the second wait needs a new error toast and cannot pass on the first.
        ShadowToast.reset();
        // One chance skips the reward gate, so the set button opens the setup dialog at once.
        VTShowApp.putInt("key_wp_chances", 1);
        click(click(R.id.wp_play_setup), R.id.setup_wp_mute);
        TestSupport.runDownloads(() -> "出错了，请重试。".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, the loading one shown for the download, is no longer showing after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed download leaves the current wallpaper as it was.
        assertFalse(WallpaperShadow.cleared);
    }
}
