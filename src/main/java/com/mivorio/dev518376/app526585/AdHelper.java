/*
 * Adds one ad banner to a screen's ad layout and passes the banner's loaded, failed and clicked
 * callbacks to PreferenceHelper. Nothing is kept here between calls.
 */
package com.mivorio.dev518376.app526585;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/** Puts the ad banner into a screen's ad layout and reports what becomes of it. */
final class AdHelper {
    private AdHelper() {
    }

    static void loadAd(Activity activity, LinearLayout adLayout) {
        // A screen with no ad layout gets no banner.
        if (adLayout == null) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                PreferenceHelper.onAdReceived();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                PreferenceHelper.onAdFailed();
            }

            @Override
            public void onAdClicked() {
                PreferenceHelper.onAdClicked();
            }
        });
        // Clearing the layout first means a repeated call replaces the banner instead of stacking
        // a second one.
        adLayout.removeAllViews();
        adLayout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adView.loadAd();
    }
}
