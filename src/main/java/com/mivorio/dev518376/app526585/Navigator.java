/*
 * Starts the given intent from the given activity, adding nothing to it.
 */
package com.mivorio.dev518376.app526585;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's screens. */
final class Navigator {
    private Navigator() {
    }

    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
