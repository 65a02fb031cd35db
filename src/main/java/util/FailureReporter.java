package util;

import app.util.Logger;

/**
 * Records a failed request in the log, naming what failed.
 */
public final class FailureReporter {
    private FailureReporter() {
    }

    public static void report(Object source) {
        Logger.e("FailureReporter", "request failed: " + source);
    }
}
