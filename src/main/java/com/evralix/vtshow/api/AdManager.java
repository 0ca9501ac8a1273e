/*
 * Single shared AdManager whose createAdNative builds a new TTAdNative for the given context on
 * every call.
 */
package com.evralix.vtshow.api;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Hands out the reward-video ad loader.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager get() {
        return instance;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
