package kk;

import android.content.Context;

/** What the world boss keeps on the device. */
public class WorldBossLocalDataSource {
    private final Context context;

    public WorldBossLocalDataSource(Context context) {
        this.context = context;
    }
}
