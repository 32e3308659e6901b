/*
 * Stand-in for the analytics SDK's easy tracker (no registry serves the SDK): the app's one
 * tracker, with the activity and session state that PreferenceHelper keeps in its fields.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class l extends ak {
    private static l instance;

    /** Whether activity starts are sent as screen views. */
    public boolean a = true;
    /** Started activities. */
    public int b;
    /** Session timeout in ms. */
    public long c = 30 * 60 * 1000L;
    /** When the last activity stopped. */
    public long d;
    /** Screen names by activity class name. */
    public final Map<String, String> e = new HashMap<>();
    public final Names f;
    public Clock g = new Clock();
    public Timer h;
    public a_2 i;
    /** Whether the app is in the foreground. */
    public boolean j;
    /** Whether the next hit starts a new session. */
    public boolean k;

    private l(Context context) {
        super(u.a(context));
        f = new Names(context.getApplicationContext());
    }

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l(context);
        }
        return instance;
    }

    /** Cancels the timer that marks the app as gone to the background. */
    public synchronized void a() {
        if (h != null) {
            h.cancel();
            h = null;
        }
    }

    @Override
    public void a(Map<String, String> hit) {
        if (k) {
            hit = new HashMap<>(hit);
            hit.put("&sc", "start");
            k = false;
        }
        super.a(hit);
    }

    /** Marks the app as no longer in the foreground. */
    public class a_2 extends TimerTask {
        public a_2(byte unused) {
        }

        @Override
        public void run() {
            j = false;
        }
    }

    /** The screen name a string resource named after the activity class gives, or null. */
    public static class Names {
        private final Context context;

        Names(Context context) {
            this.context = context;
        }

        public String a(String className) {
            int id = context.getResources().getIdentifier(className, "string", context.getPackageName());
            return id == 0 ? null : context.getString(id);
        }
    }

    public static class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
