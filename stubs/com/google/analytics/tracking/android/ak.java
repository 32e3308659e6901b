/*
 * Stand-in for the analytics SDK's tracker (no registry serves the SDK): holds parameters that go
 * with every hit and queues hits with the dispatcher unless the app has opted out.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ak {
    private final u analytics;
    private final Map<String, String> params = new HashMap<>();

    ak(u analytics) {
        this.analytics = analytics;
    }

    /** Sets a parameter sent with every later hit. */
    public void a(String key, String value) {
        params.put(key, value);
    }

    /** Sends a hit: the tracker's parameters, overridden by the hit's own. */
    public void a(Map<String, String> hit) {
        if (analytics.c()) {
            return;
        }
        Map<String, String> merged = new TreeMap<>(params);
        merged.putAll(hit);
        q.a().a(merged);
    }
}
