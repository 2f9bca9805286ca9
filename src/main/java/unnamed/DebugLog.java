package unnamed;

import android.util.Log;

/**
 * Debug-level messages for the Android log, under one tag for the whole app.
 */
public final class DebugLog {

    /**
     * One shared tag, so a logcat filter on it shows every message.
     */
    public static final String TAG = "EasyEyes";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
