// Stand-in for the ad SDK's full-screen (interstitial) ad: the real SDK (play-services-ads) is
// not run here; it never loads an ad, so isLoaded() is always false and show() never shows
// anything.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Ignored: no ad is ever requested. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Ignored: no ad is ever shown or closed, so the listener would never be called. */
    public void setAdListener(AdListener listener) {
    }

    /** Does nothing: no ad is requested. */
    public void loadAd(AdRequest request) {
    }

    /** Always false: no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: there is never an ad to show. */
    public void show() {
    }
}
