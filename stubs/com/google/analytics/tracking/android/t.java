/*
 * Stand-in for the analytics SDK's usage record (no registry serves the SDK): which features the
 * app used, not counting those used while recording is turned off.
 */
package com.google.analytics.tracking.android;

import java.util.EnumSet;
import java.util.Set;

public class t {
    private static final t instance = new t();

    final Set<a_2> used = EnumSet.noneOf(a_2.class);
    private boolean disabled;

    public enum a_2 {
        EASY_TRACKER_ACTIVITY_START,
        EASY_TRACKER_ACTIVITY_STOP
    }

    public static t a() {
        return instance;
    }

    public synchronized void a(a_2 feature) {
        if (!disabled) {
            used.add(feature);
        }
    }

    public synchronized void a(boolean disabled) {
        this.disabled = disabled;
    }
}
