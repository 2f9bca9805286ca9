// Stand-in for the crash reporting SDK: the real SDK is not available here; it starts nothing and
// sends no reports.
package unnamed;

import android.content.Context;

public final class CrashReporter {

    private CrashReporter() {
    }

    /** Does nothing: no crash handler is installed and nothing is sent. */
    public static void start(Context context, CrashReportKit kit) {
    }
}
