/*
 * Serializable wallpaper entry from list responses, carrying a title plus cover and video URLs,
 * all printed by toString.
 */
package com.evralix.vtshow.api.model;

import java.io.Serializable;

public class Wallpaper implements Serializable {
    public String title;
    public String coverUrl;
    public String videoUrl;

    @Override
    public String toString() {
        return "Wallpaper{title=" + title + ", coverUrl=" + coverUrl + ", videoUrl=" + videoUrl + "}";
    }
}
