/*
 * Sets up the process at start. onCreate keeps the application as a static context, sets up
 * FileDownloader and asks AdPolicy for a refresh. Every static helper afterwards depends on that
 * context. The int and boolean helpers read and write one private preferences file named vtshow,
 * and writes use apply so they reach disk in the background.
 */
package com.evralix.vtshow;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.b.a.f;
import com.evralix.vtshow.api.AdPolicy;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application: one preferences file for the app's settings, the video cache proxy, and
 * FileDownloader set up at creation.
 */
public class VTShowApp extends Application {
    /**
     * Null until onCreate runs, so preferences() throws a NullPointerException if it is called
     * before then.
     */
    private static Context context;
    private static f proxyServer;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        FileDownloader.setup(this);
        // 启动时向服务器询问一次广告策略
        AdPolicy.getInstance().refresh();
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences("vtshow", Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean readPreference(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    /**
     * Builds the instance on the first call only; synchronized so two threads cannot both see null
     * and build two instances.
     */
    public static synchronized f getProxyServer() {
        if (proxyServer == null) {
            proxyServer = new f(context);
        }
        return proxyServer;
    }
}
