package com.evralix.vtshow.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;
import java.io.IOException;

/**
 * The app's folders: the cache folders that the profile page sizes and cleans, the public folder
 * that downloads go to (so the gallery lists them), and the folder of the live wallpaper's video.
 */
public class CacheUtil {

    public static String getDownloadDir(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VTShow").getAbsolutePath();
    }

    public static String getWallpaperDir(Context context) {
        return new File(context.getExternalFilesDir(null), "wallpaper").getAbsolutePath();
    }

    public static void ensureDirs(Context context) {
        new File(getDownloadDir(context)).mkdirs();
        new File(getWallpaperDir(context)).mkdirs();
    }

    public static String getCacheSize(Context context) {
        return Formatter.formatFileSize(context, sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) throws IOException {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds and keeps the folder. */
    private static void clear(File dir) throws IOException {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clear(child);
            if (!child.delete()) {
                throw new IOException("cannot delete " + child);
            }
        }
    }
}
