/*
 * Stands in for Firebase Performance's SessionManager (firebase-perf, not served): it notes that
 * gauge collection (CPU and memory sampling) was asked for; nothing is sampled here.
 */
package com.google.firebase.perf.session;

public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private boolean gaugeCollectionStarted;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initializeGaugeCollection() {
        gaugeCollectionStarted = true;
    }
}
