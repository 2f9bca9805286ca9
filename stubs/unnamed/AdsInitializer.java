// Stand-in for the ad SDK's start-up call: the real SDK is not available here; it does nothing.
package unnamed;

import android.content.Context;

public final class AdsInitializer {

    private AdsInitializer() {
    }

    /** Does nothing: there is no ad service to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
