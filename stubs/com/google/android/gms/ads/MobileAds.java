// Stand-in for the ad SDK's start-up call: the real SDK (play-services-ads) is not run here; it
// does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /** Does nothing: there is no ad service to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
