package helper;

import app.util.Analytics;

/** Reports that the main screen opened. */
public class ReportHelper {
    public void report() {
        Analytics.logEvent("main_open");
    }
}
