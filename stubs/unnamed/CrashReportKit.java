// Stand-in for the crash reporting SDK's kit object: the real SDK is not available here; it holds
// nothing.
package unnamed;

public class CrashReportKit {

    public CrashReportKit() {
    }
}
