/*
 * Gson target for wallpaper list pages, where the entries sit inside a data object; toString
 * prints null when data is missing.
 */
package com.evralix.vtshow.api.response;

import com.evralix.vtshow.api.model.Wallpaper;

import java.util.List;

public class WallpaperListResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public List<Wallpaper> list;
    }

    @Override
    public String toString() {
        return "WallpaperListResponse{code=" + code + ", list=" + (data == null ? null : data.list) + "}";
    }
}
