package mk;

import retrofit2.Retrofit;

/** Builds the WorldBossApi over the app's Retrofit client. */
public final class WorldBossApiModule {
    private WorldBossApiModule() {
    }

    public static WorldBossApi create(Retrofit retrofit) {
        return retrofit.create(WorldBossApi.class);
    }
}
