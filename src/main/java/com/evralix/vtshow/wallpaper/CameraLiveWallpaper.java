/*
 * Wallpaper service whose engine holds at most one camera. When the wallpaper is shown, the engine
 * opens the camera and starts the preview on the wallpaper surface. It stops and releases the
 * camera when hidden, when opening fails or when destroyed.
 */
package com.evralix.vtshow.wallpaper;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import java.io.IOException;

/**
 * 透明壁纸：可见时把相机预览画在壁纸的 Surface 上，隐藏或销毁时释放相机。
 */
public class CameraLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new CameraEngine();
    }

    class CameraEngine extends Engine {
        private Camera camera;

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The null check keeps a repeated visible event from opening the camera a second time.
            if (visible && camera == null) {
                try {
                    camera = Camera.open();
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(getSurfaceHolder());
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    Log.e("CameraLiveWallpaper", "cannot open camera: " + e.getMessage());
                    release();
                }
            } else if (!visible) {
                release();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            release();
        }

        private void release() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }
}
