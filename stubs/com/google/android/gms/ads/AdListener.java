// Stand-in for the ad SDK's ad listener: the real SDK (play-services-ads) is not run here; the
// stand-in ads never call it.
package com.google.android.gms.ads;

/**
 * Callbacks from an ad. Subclasses override the ones they need; the rest do nothing.
 */
public abstract class AdListener {

    /** Called when a full-screen ad has been closed by the user. */
    public void onAdClosed() {
    }
}
