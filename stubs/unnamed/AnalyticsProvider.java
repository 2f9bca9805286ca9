// Stand-in for the analytics SDK's entry point: the real SDK is not available here; its trackers
// record and send nothing.
package unnamed;

import android.content.Context;

public final class AnalyticsProvider {

    private static AnalyticsProvider instance;

    private AnalyticsProvider() {
    }

    /** One instance per process, as with the real SDK. */
    public static synchronized AnalyticsProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsProvider();
        }
        return instance;
    }

    /** Returns a new tracker; the configuration resource is not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
