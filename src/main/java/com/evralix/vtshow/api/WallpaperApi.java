/*
 * Wraps the wallpaper server's HTTP endpoints on one OkHttpClient. Each public method builds a GET
 * path or a form POST, and call enqueues it. Gson then parses the whole body into the requested
 * response class, and the result or the error is posted to the main thread. An HTTP error status
 * still reaches onSuccess when its body parses, so callers check response.isSuccessful() and code
 * themselves.
 */
package com.evralix.vtshow.api;

import android.os.Handler;
import android.os.Looper;

import com.evralix.vtshow.api.response.BaseResponse;
import com.evralix.vtshow.api.response.CategoryListResponse;
import com.evralix.vtshow.api.response.PolicyResponse;
import com.evralix.vtshow.api.response.WallpaperListResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The wallpaper server's api. Lists come 12 to a page, page 0 first.
 */
public class WallpaperApi {
    // 壁纸服务器地址
    public static final String BASE_URL = "http://127.0.0.1:8765/";

    /**
     * Shared so every call reuses one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadCategoryList(ResponseCallback<CategoryListResponse> cb) {
        get("category/list", CategoryListResponse.class, cb);
    }

    /**
     * id and page are ints, so they enter the query as plain digits; for example, id 3 and page 1
     * request wallpaper/category?id=3&page=1.
     */
    public static void getByCategory(int id, int page, ResponseCallback<WallpaperListResponse> cb) {
        get("wallpaper/category?id=" + id + "&page=" + page, WallpaperListResponse.class, cb);
    }

    public static void getLatest(int page, ResponseCallback<WallpaperListResponse> cb) {
        get("wallpaper/latest?page=" + page, WallpaperListResponse.class, cb);
    }

    public static void getPolicy(ResponseCallback<PolicyResponse> cb) {
        get("policy", PolicyResponse.class, cb);
    }

    /**
     * The content travels form-encoded in a POST body under the field name content, so any
     * characters pass through.
     */
    public static void sendFeedback(String content, ResponseCallback<BaseResponse> cb) {
        call(new Request.Builder().url(BASE_URL + "feedback")
                .post(new FormBody.Builder().add("content", content).build()).build(), BaseResponse.class, cb);
    }

    /**
     * No method is set, so OkHttp sends a GET.
     */
    private static <T> void get(String path, Class<T> type, ResponseCallback<T> cb) {
        call(new Request.Builder().url(BASE_URL + path).build(), type, cb);
    }

    private static <T> void call(Request request, final Class<T> type, final ResponseCallback<T> cb) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, cb);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final T result;
                try {
                    // string() reads the whole body on OkHttp's background thread; Gson returns
                    // null for an empty body, and that case is turned into a failure.
                    result = gson.fromJson(response.body().string(), type);
                    if (result == null) {
                        throw new IOException("empty body");
                    }
                } catch (Exception e) {
                    fail(call, e, cb);
                    return;
                }
                // Posted to the main looper so callbacks may touch views.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onSuccess(response, result);
                    }
                });
            }
        });
    }

    private static void fail(final Call call, final Exception e, final ResponseCallback<?> cb) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onFailure(call, e);
            }
        });
    }
}
