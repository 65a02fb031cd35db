package ek;

import android.content.Context;

/** The app's local cache on the device. */
public class AppLocalCache {
    private final Context context;

    public AppLocalCache(Context context) {
        this.context = context;
    }

    /** When the user last opened the backpack (ms). */
    public void setPacketClickedTime(long time) {
        context.getSharedPreferences("app_local_cache", Context.MODE_PRIVATE).edit().putLong("packet_clicked_time", time).apply();
    }
}
