package com.evralix.vtshow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import com.evralix.vtshow.api.WallpaperApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Starts the API server stand-in and idles the main looper while real threads do their work. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() {
        ApiServer.start();
    }

    /** The server answers from its data with these members replaced, or from no data file when null. */
    public static void useData(String members) throws Exception {
        Path file = Files.createTempDirectory("apidata").resolve("data.json");
        if (members != null) {
            JsonParser json = new JsonParser();
            JsonObject data = json.parse(Files.newBufferedReader(Paths.get("stubs/server/data.json"))).getAsJsonObject();
            json.parse(members).getAsJsonObject().entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            Files.write(file, Collections.singleton(data.toString()));
        }
        System.setProperty("apiserver.data", file.toString());
    }

    /** Scrolls the list to its top (dy > 0) or bottom, then a finger moves dy on its pull-to-refresh layout. */
    public static void pull(ViewGroup layout, int dy) {
        layout.getChildAt(0).scrollBy(0, -dy * 1000);
        long t = SystemClock.uptimeMillis();
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 50, a == MotionEvent.ACTION_DOWN ? 200 : 200 + dy, 0));
        }
    }

    /** Waits until every api call has ended and its callback has run. */
    public static void settleCalls() throws Exception {
        OkHttpClient client = ReflectionHelpers.getStaticField(WallpaperApi.class, "client");
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Clicks and idles, so that ButterKnife's click debouncing ends before the next click; a test
     * that ended before that leaves clicks off, so they are switched on first.
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hosts FileDownloader's shared service, whose start Robolectric only records, and lets the
     * download's callbacks (posted 10 ms apart) run until the condition holds.
     */
    public static void runDownloads(Callable<Boolean> done) throws Exception {
        waitFor(() -> {
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (start != null && SharedMainProcessService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(SharedMainProcessService.class, start).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.call();
        });
    }
}
