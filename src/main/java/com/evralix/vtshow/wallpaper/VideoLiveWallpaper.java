/*
 * One MediaPlayer per surface: onSurfaceCreated builds it on the new surface from the file in the
 * wallpaper folder, visibility changes pause and resume it, and losing the surface or the engine
 * releases it.
 */
package com.evralix.vtshow.wallpaper;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.evralix.vtshow.VTShowApp;
import com.evralix.vtshow.util.CacheUtil;

import java.io.File;
import java.io.IOException;

/**
 * 视频动态壁纸：在壁纸的 Surface 上循环播放 cwp.mp4，按 key_wp_volume 决定是否有声音。
 */
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            try {
                player.setDataSource(new File(CacheUtil.getWallpaperDir(VideoLiveWallpaper.this), "cwp.mp4").getAbsolutePath());
                player.setLooping(true);
                // Read only here, so a changed setting applies the next time the surface is
                // created; the default false means muted.
                float volume = VTShowApp.readPreference("key_wp_volume", false) ? 1f : 0f;
                player.setVolume(volume, volume);
                // prepare blocks until the local file is ready to play.
                player.prepare();
                player.start();
            } catch (IOException e) {
                Log.e("VideoLiveWallpaper", "cannot play wallpaper: " + e.getMessage());
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else if (player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            release();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            release();
        }

        private void release() {
            if (player != null) {
                player.release();
                // Clearing the field makes the second release, from onSurfaceDestroyed and then
                // onDestroy, do nothing.
                player = null;
            }
        }
    }
}
