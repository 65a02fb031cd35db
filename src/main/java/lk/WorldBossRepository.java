package lk;

import androidx.lifecycle.MutableLiveData;

import com.quavovo.hsing.model.WorldBossInfoBean;

import kk.WorldBossLocalDataSource;
import mk.WorldBossApi;

/** The world boss's data: what it keeps on the device and its calls of the app's API. */
public class WorldBossRepository {
    private final WorldBossApi api;
    private final WorldBossLocalDataSource localDataSource;
    private final MutableLiveData<WorldBossInfoBean> bossInfo = new MutableLiveData<>();
    private static WorldBossRepository instance;

    public WorldBossRepository(WorldBossApi api, WorldBossLocalDataSource localDataSource) {
        this.api = api;
        this.localDataSource = localDataSource;
        instance = this;
    }

    /** The app's one repository (the component's singleton), once it is made. */
    public static WorldBossRepository getInstance() {
        return instance;
    }

    /** The boss now; null until it is loaded. */
    public MutableLiveData<WorldBossInfoBean> getBossInfo() {
        return bossInfo;
    }
}
