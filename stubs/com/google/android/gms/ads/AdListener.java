/*
 * Stand-in for the ad SDK's listener (an ad service is not rebuilt here): the callbacks AdHelper
 * passes on.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
