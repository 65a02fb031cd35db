/*
 * Stands in for Firebase Performance's ConfigResolver (firebase-perf, not served): it keeps the
 * application context that the SDK reads its settings with.
 */
package com.google.firebase.perf.config;

import android.content.Context;

public class ConfigResolver {

    private static final ConfigResolver INSTANCE = new ConfigResolver();

    private Context context;

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }

    public void setApplicationContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
