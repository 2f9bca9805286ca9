package unnamed;

import android.util.Log;

/**
 * Logger implementation that logs to the Android log
 *
 */
public class AndroidLogger implements Logger {

    /**
     * Only log messages at or above this level
     */
    private int minLevel;

    /**
     * Initializes the logger
     */
    public AndroidLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    /**
     * Initializes the logger with the default minimum level of INFO.
     */
    public AndroidLogger() {
        this.minLevel = Log.INFO;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // Log levels rise from VERBOSE (2) through DEBUG, INFO and WARN to ERROR (6). A message
        // passes when its level is at least minLevel, and the tag is ignored. With the default
        // INFO, debug and verbose are dropped.
        return minLevel <= level;
    }

    @Override
    public void debug(String tag, String msg, Throwable exception) {
        if (!isLoggable(tag, Log.DEBUG)) {
            return;
        }
        // Each method checks its own level before calling Log, so a filtered message costs only
        // one comparison.
        Log.d(tag, msg, exception);
    }

    public void verbose(String tag, String msg, Throwable exception) {
        if (!isLoggable(tag, Log.VERBOSE)) {
            return;
        }
        Log.v(tag, msg, exception);
    }

    public void info(String tag, String msg, Throwable exception) {
        if (!isLoggable(tag, Log.INFO)) {
            return;
        }
        Log.i(tag, msg, exception);
    }

    @Override
    public void warn(String tag, String msg, Throwable exception) {
        if (!isLoggable(tag, Log.WARN)) {
            return;
        }
        Log.w(tag, msg, exception);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        if (!isLoggable(tag, Log.ERROR)) {
            return;
        }
        Log.e(tag, msg, throwable);
    }

    @Override
    public void debug(String tag, String msg) {
        // The two-argument forms pass a null throwable, which Log accepts and prints without a
        // stack trace.
        debug(tag, msg, null);
    }

    @Override
    public void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    @Override
    public void info(String tag, String msg) {
        info(tag, msg, null);
    }

    @Override
    public void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    @Override
    public void error(String tag, String msg) {
        error(tag, msg, null);
    }

    @Override
    public void log(int level, String tag, String msg) {
        // Never forced, so it goes through the same minimum-level check as the other methods.
        logOrForce(level, tag, msg, false);
    }

    /**
     * Logs the message even if {@code level} is below the logger's minimum log level, controlled
     * by the {@code force} param.
     *
     * @param level the log level (see {@link Log})
     * @param tag the message tag, usually the context class name
     * @param msg the message itself
     * @param force whether to log regardless of the minimum log level
     */
    public void logOrForce(int level, String tag, String msg, boolean force) {
        if (force || isLoggable(tag, level)) {
            // Writes msg as given, with no throwable.
            Log.println(level, tag, msg);
        }
    }
}
