package handler;

import app.util.Analytics;

/** Runs once the main screen has stayed open a while: reports that the user stayed. */
public class ReturnTask implements Runnable {
    @Override
    public void run() {
        Analytics.logEvent("main_stay");
    }
}
