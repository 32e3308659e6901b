package com.mivorio.dev518376.app526585;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

/** The system's wallpaper picker, offered when no app takes the photo from the chooser. */
final class WallpaperFallback {
    private WallpaperFallback() {
    }

    private static Intent pickerIntent() {
        return new Intent(Intent.ACTION_SET_WALLPAPER);
    }

    /** Whether the platform has wallpapers to pick at all. */
    static boolean isSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || WallpaperManager.getInstance(MivorioApplication.getInstance()).isWallpaperSupported();
    }

    /** Whether some app on the device answers the picker intent. */
    static boolean canHandle() {
        return isSupported() && pickerIntent().resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    static void handle(Activity activity) {
        activity.startActivity(pickerIntent());
    }
}
