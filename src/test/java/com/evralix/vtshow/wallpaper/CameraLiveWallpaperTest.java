/*
 * Checks that the camera wallpaper's engine opens the camera and previews onto its own surface
 * holder when it becomes visible, releases it when hidden, opens a new camera on the next show and
 * releases that one on destroy. The engine's private camera field is read by reflection, so
 * renaming that field breaks this test.
 */
package com.evralix.vtshow.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraLiveWallpaperTest {

    @Test
    public void previewsCameraWhileVisibleAndReleasesItOtherwise() {
        WallpaperService.Engine engine = Robolectric.setupService(CameraLiveWallpaper.class).onCreateEngine();
        engine.onVisibilityChanged(true);
        Camera camera = ReflectionHelpers.getField(engine, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(engine.getSurfaceHolder(), shadowOf(camera).getPreviewDisplay());

        engine.onVisibilityChanged(false);
        assertTrue(shadowOf(camera).isReleased());

        engine.onVisibilityChanged(true);
        Camera again = ReflectionHelpers.getField(engine, "camera");
        assertNotSame(camera, again);
        engine.onDestroy();
        assertTrue(shadowOf(again).isReleased());
    }
}
