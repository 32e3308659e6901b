/*
 * Stand-in for the analytics SDK's instance (no registry serves the SDK): keeps the app's opt-out
 * and makes trackers that send through it.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class u {
    private static u instance;

    final Context context;
    private volatile boolean optOut;

    private u(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized u a(Context context) {
        if (instance == null) {
            instance = new u(context);
        }
        return instance;
    }

    /** Sets the app's opt-out; while it is set, trackers drop every hit. */
    public void a(boolean optOut) {
        this.optOut = optOut;
    }

    /** The app's opt-out. */
    public boolean c() {
        return optOut;
    }

    /** A new tracker with its own parameters; name and tracking id are not needed here. */
    public ak a(String name, String trackingId) {
        return new ak(this);
    }
}
