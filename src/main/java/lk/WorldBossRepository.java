package lk;

import kk.WorldBossLocalDataSource;
import mk.WorldBossApi;

/** The world boss's data: what it keeps on the device and its calls of the app's API. */
public class WorldBossRepository {
    private final WorldBossApi api;
    private final WorldBossLocalDataSource localDataSource;

    public WorldBossRepository(WorldBossApi api, WorldBossLocalDataSource localDataSource) {
        this.api = api;
        this.localDataSource = localDataSource;
    }
}
