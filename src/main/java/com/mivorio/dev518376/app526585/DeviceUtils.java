package com.mivorio.dev518376.app526585;

import android.app.WallpaperManager;
import android.os.Build;

final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True where the device has no wallpaper, or a policy keeps apps from setting it. */
    static boolean isWallpaperRestricted() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !wallpaperManager.isSetWallpaperAllowed()) {
            return true;
        }
        return !WallpaperFallback.isSupported();
    }
}
