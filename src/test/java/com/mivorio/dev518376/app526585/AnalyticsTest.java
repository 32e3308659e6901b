/*
 * Checks the analytics hits for these cases: the index's screen view, the two wallpaper events, no
 * hits once analytics is off, the app tracker's hit format, and when a session starts. Hits are
 * read through Screens.dispatchedHits, which dispatches the queue and returns the logged text, so
 * tests drain earlier hits first.
 */
package com.mivorio.dev518376.app526585;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.preference.PreferenceManager;

import com.google.analytics.tracking.android.l;
import com.google.analytics.tracking.android.u;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Screen field that each hit from the index begins with, the launcher screen's full class
     * name.
     */
    private static final String INDEX_VIEW = "&cd=com.mivorio.dev518376.app526585.Gallery72232";

    private l tracker;

    @Before
    public void startWithNoScreenAndNoQueuedHit() {
        // The shared instance is reset and two of its fields overwritten before each test, so
        // values left by an earlier test do not carry over.
        tracker = l.a(RuntimeEnvironment.getApplication());
        tracker.a();
        tracker.b = 0;
        tracker.j = false;
        Screens.dispatchedHits();
    }

    @Test
    public void startingAndStoppingTheIndexRecordsItsScreenView() {
        Screens.launch().pause().stop();

        List<String> hits = Screens.dispatchedHits();
        assertTrue(hits.toString(), hits.stream().anyMatch(hit -> hit.startsWith("{" + INDEX_VIEW) && hit.endsWith("&t=appview}")));
        assertEquals(0, tracker.b);
    }

    @Test
    public void settingTheWallpaperRecordsThePhotoEventsWithItsPath() {
        Gallery72232 index = Screens.launch().get();
        // Drains the hits from launching, so the list holds only the wallpaper events.
        Screens.dispatchedHits();
        Screens.setAsWallpaper(index, 0);

        List<String> hits = Screens.dispatchedHits();
        // The first event carries the asset path as its label, with position 0 being photo_1.jpg.
        // The second event has no label.
        assertEquals("{" + INDEX_VIEW + ", &ea=Set picture as, &ec=Photo, &el=Gallery72232/gallery_0/photo_1.jpg, &t=event}", hits.get(0));
        assertEquals("{" + INDEX_VIEW + ", &ea=Set picture as, &ec=Photo, &t=event}", hits.get(1));
    }

    @Test
    public void turningAnalyticsOffStopsTheHits() {
        // commit writes at once, before the screen is launched.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("enable_analytics", false).commit();
        Screens.launch().stop();

        assertEquals(List.of(), Screens.dispatchedHits());
    }

    @Test
    public void theAppTrackerSendsScreensAndEvents() {
        AnalyticsTracker appTracker = AnalyticsTracker.getInstance();
        appTracker.tracker = u.a(RuntimeEnvironment.getApplication()).a("", "");
        appTracker.trackScreen("Index");
        appTracker.trackEvent("Photo", "Shared", null, null);

        // The event sent with a null label ends up carrying the package name as its label.
        assertEquals(List.of("{&cd=Index, &t=appview}", "{&cd=Index, &ea=Shared, &ec=Photo, &el=com.mivorio.dev518376.app526585, &t=event}"), Screens.dispatchedHits());
    }

    @Test
    public void aNewSessionStartsOnlyAfterTheTimeoutWhileNoScreenIsActive() throws Exception {
        tracker.c = 200;
        ActivityController<Gallery72232> index = Screens.launch();
        assertTrue(sessionStarted());

        index.pause().stop().restart();
        index.pause().stop();
        tracker.i.run();
        index.restart();
        index.pause().stop();
        tracker.i.run();
        // Neither restart before the wait is expected to start a session.
        assertFalse(sessionStarted());

        // The 300 ms sleep outlasts the 200 written into the tracker above, after which a restart
        // should start a session.
        Thread.sleep(300);
        index.restart();
        assertTrue(sessionStarted());
    }

    private static boolean sessionStarted() {
        return String.join("", Screens.dispatchedHits()).contains("&sc=start");
    }
}
