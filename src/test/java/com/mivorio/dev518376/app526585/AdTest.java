/*
 * Checks the banner on the launcher screen through the analytics hits it produces. After the ad
 * delay there is one banner that reports receipt and clicks, and a failure event appears when
 * there is no active network.
 */
package com.mivorio.dev518376.app526585;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Before
    public void startWithNoQueuedHit() {
        // Dispatching and discarding queued hits first keeps hits from earlier tests out of the
        // counts.
        Screens.dispatchedHits();
    }

    @Test
    public void theIndexShowsOneBannerThatReportsItsReceiptAndClicks() {
        Gallery72232 index = Screens.launch().get();
        // Three seconds of idle time covers the base activity's two-second delayed callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LinearLayout adLayout = index.findViewById(R.id.contentAdLayout);
        assertEquals(1, adLayout.getChildCount());
        assertEquals("Ad", ((TextView) adLayout.getChildAt(0)).getText().toString());
        adLayout.getChildAt(0).performClick();

        List<String> hits = Screens.dispatchedHits();
        assertEquals(2, count(hits, "&ea=Received, &ec=AdMob, &t=event}"));
        assertEquals(1, count(hits, "&ea=Clicked, &ec=AdMob, &t=event}"));
    }

    @Test
    public void withoutANetworkTheBannerReportsFailure() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad request fails, which should produce the failure event.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.launch();

        assertTrue(String.join("", Screens.dispatchedHits()).contains("&ea=Failed (Nothing Received), &ec=AdMob"));
    }

    /**
     * Matches by suffix, so the screen field at the start of each hit does not affect the count.
     */
    private static int count(List<String> hits, String end) {
        int count = 0;
        for (String hit : hits) {
            if (hit.endsWith(end)) {
                count++;
            }
        }
        return count;
    }
}
