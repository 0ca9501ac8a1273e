package com.evralix.vtshow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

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
}
