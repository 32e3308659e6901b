/*
 * Stand-in for the analytics SDK's dispatcher (no registry serves the SDK, and no collection
 * server exists here): queues hits and dispatches them to the log, on request or periodically.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class q {
    public static final String TAG = "Analytics";
    private static final q instance = new q();

    private final List<Map<String, String>> queue = new ArrayList<>();
    private Timer timer;

    public static q a() {
        return instance;
    }

    synchronized void a(Map<String, String> hit) {
        queue.add(hit);
    }

    /** Dispatches every queued hit. */
    public synchronized void c() {
        for (Map<String, String> hit : queue) {
            Log.i(TAG, hit.toString());
        }
        queue.clear();
    }

    /** Dispatches every periodSeconds from now on; 0 or less stops that. */
    public synchronized void a(int periodSeconds) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (periodSeconds > 0) {
            timer = new Timer("dispatch", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    c();
                }
            }, periodSeconds * 1000L, periodSeconds * 1000L);
        }
    }
}
