package android.app.wallpaper;

/**
 * Test-only shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its
 * fields and methods, and android-all for SDK 35 lacks it, so WallpaperManager cannot load there
 * without it. The app never uses it.
 */
public final class WallpaperDescription {
}
