package com.mivorio.dev518376.app526585;

import android.content.Context;

final class ThemeHelper {
    private ThemeHelper() {
    }

    /** The app holds one photo category, whose assets lie under gallery_0. */
    static int getCategoryId(Context context) {
        return 0;
    }
}
