/*
 * Runs a fresh engine once for each value of the volume preference, against the file the engine
 * takes from the wallpaper directory. Each pass checks the player's source, playing and looping
 * state and both channel volumes after the surface is created, then that hiding the engine pauses
 * it. Each engine is destroyed before the next one is made.
 */
package com.evralix.vtshow.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;

import com.evralix.vtshow.VTShowApp;
import com.evralix.vtshow.util.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The live wallpaper's engine plays cwp.mp4 looping, with sound only when key_wp_volume is on. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveWallpaperTest {

    @Test
    public void enginePlaysCwpLoopingWithVolumeByPreference() {
        VideoLiveWallpaper service = Robolectric.setupService(VideoLiveWallpaper.class);
        String cwp = new File(CacheUtil.getWallpaperDir(service), "cwp.mp4").getAbsolutePath();
        // Tells the shadow player that this source exists and lasts 1000 ms with no preparation
        // delay, so it can prepare and play the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cwp), new ShadowMediaPlayer.MediaInfo(1000, 0));
        for (boolean sound : new boolean[]{true, false}) {
            // Written before the engine is created and its surface made, so the engine finds the
            // value for this pass.
            VTShowApp.putBoolean("key_wp_volume", sound);
            WallpaperService.Engine engine = service.onCreateEngine();
            engine.onSurfaceCreated(new ShadowSurfaceView.FakeSurfaceHolder());
            MediaPlayer player = ReflectionHelpers.getField(engine, "player");
            ShadowMediaPlayer shadow = shadowOf(player);
            assertEquals(DataSource.toDataSource(cwp), shadow.getDataSource());
            assertTrue(player.isPlaying());
            assertTrue(player.isLooping());
            // Full volume (1) with sound and zero without, on both channels; a delta of 0 asks for
            // exact values.
            assertEquals(sound ? 1f : 0f, shadow.getLeftVolume(), 0f);
            assertEquals(sound ? 1f : 0f, shadow.getRightVolume(), 0f);
            engine.onVisibilityChanged(false);
            assertFalse(player.isPlaying());
            engine.onDestroy();
        }
    }
}
