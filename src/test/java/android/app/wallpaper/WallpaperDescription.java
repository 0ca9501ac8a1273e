package android.app.wallpaper;

/**
 * An SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names but SDK 35 lacks: without
 * it WallpaperManager cannot load under sdk=35. Only its name is needed.
 */
public final class WallpaperDescription {
}
