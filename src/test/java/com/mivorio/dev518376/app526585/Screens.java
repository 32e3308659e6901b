package com.mivorio.dev518376.app526585;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app's screens as the launcher does, for the tests and the start example. */
final class Screens {
    private Screens() {
    }

    /** Opens the screen the manifest names as launcher, visible, and lets its thumbnails load. */
    static ActivityController<Gallery72232> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<Gallery72232> controller = Robolectric.buildActivity(Gallery72232.class, intent).setup();
        awaitImages(controller.get().recyclerView);
        return controller;
    }

    /** Runs the main looper until every shown thumbnail has its image, for five seconds at most. */
    static int awaitImages(RecyclerView grid) {
        long end = System.currentTimeMillis() + 5000;
        int loaded;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            loaded = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
                if (thumbnail.getDrawable() != null) {
                    loaded++;
                }
            }
        } while (loaded < grid.getChildCount() && System.currentTimeMillis() < end && sleep());
        return loaded;
    }

    private static boolean sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }
}
