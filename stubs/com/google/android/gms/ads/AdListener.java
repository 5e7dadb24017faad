// Stand-in for the Google Mobile Ads SDK, which can't be had here: what an interstitial tells of
// its load and its close.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
