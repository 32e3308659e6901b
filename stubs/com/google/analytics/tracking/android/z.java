/*
 * Stand-in for the analytics SDK's hit builder (no registry serves the SDK): the parameters of
 * one screen view or event.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class z {
    private final Map<String, String> hit = new HashMap<>();

    private z(String type) {
        hit.put("&t", type);
    }

    /** A screen view. */
    public static z b() {
        return new z("appview");
    }

    /** An event; a null label or value is left out. */
    public static z a(String category, String action, String label, Long value) {
        z builder = new z("event");
        builder.hit.put("&ec", category);
        builder.hit.put("&ea", action);
        if (label != null) {
            builder.hit.put("&el", label);
        }
        if (value != null) {
            builder.hit.put("&ev", value.toString());
        }
        return builder;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
