/*
 * Static wrappers that pass a tag and message to android.util.Log at a fixed priority; several
 * names share one priority: d and debug go to debug, v to verbose, w and warn to warn, e and error
 * to error, and i, info, log, event, record and report all go to info.
 */
package app.util;

import android.util.Log;

/** The app's log, over android.util.Log; event, record and report are the tracked-flow lines. */
public class Logger {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log is always given a
        // non-null message.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void event(String tag, String msg) {
        // Tracked-flow lines are logged at the same info priority as i, so nothing but their tag
        // and message sets them apart.
        Log.i(tag, String.valueOf(msg));
    }

    public static void record(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void report(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
