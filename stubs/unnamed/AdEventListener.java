// Stand-in for the ad SDK's ad listener: the real SDK is not available here; the stand-in ads never
// call it.
package unnamed;

/**
 * Callbacks from an ad. Subclasses override the ones they need; the rest do nothing.
 */
public abstract class AdEventListener {

    /** Called when a full-screen ad has been closed by the user. */
    public void onAdClosed() {
    }
}
