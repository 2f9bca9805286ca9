package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ralnonix.easyeyes.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of analytics trackers. initialize must run exactly once before
 * getInstance, and each tracker is created once per target and then cached.
 */
public final class AnalyticsTrackers {

    /**
     * Property identifier, passed to getTracker to tell which tracker is wanted
     */
    public static enum Target {
        APP,
        // Add more trackers here if you need, and update the code in #getTracker(Target)
    }

    // ======== Singleton ===========

    private static AnalyticsTrackers instance;
    /**
     * A second call throws, so an existing instance and its cached trackers are never replaced.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    // ======== Implementation ===========

    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();
    private final Context context;

    private AnalyticsTrackers(Context context) {
        // The application context is kept so the singleton does not hold on to the activity or
        // service that created it.
        this.context = context.getApplicationContext();
    }

    public synchronized Tracker getTracker(Target trackerId) {
        // The tracker is built on the first request and cached. Synchronized, so two threads
        // cannot both create one.
        if (!trackers.containsKey(trackerId)) {

            Tracker tracker;
            switch (trackerId) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.analytics_tracker);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + trackerId);
            }

            trackers.put(trackerId, tracker);
        }

        return trackers.get(trackerId);
    }
}
