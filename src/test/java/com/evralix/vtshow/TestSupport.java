package com.evralix.vtshow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Starts the API server stand-in and idles the main looper while real threads do their work. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() {
        ApiServer.start();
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
