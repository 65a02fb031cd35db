package ek;

import android.content.Context;

/** The app's local cache on the device. */
public class AppLocalCache {
    private final Context context;

    public AppLocalCache(Context context) {
        this.context = context;
    }
}
