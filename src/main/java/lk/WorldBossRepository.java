package lk;

import androidx.lifecycle.MutableLiveData;

import com.quavovo.hsing.haloapplication.MidaVanBean;
import com.quavovo.hsing.model.HitCardUpdateMsgBean;
import com.quavovo.hsing.model.WorldBossInfoBean;
import com.quavovo.hsing.model.WorldBossUpdateMsgBean;

import kk.WorldBossLocalDataSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import mk.WorldBossApi;
import mk.WorldBossApiKt;
import nk.ApiResult;

/** The world boss's data: what it keeps on the device and its calls of the app's API. */
public class WorldBossRepository {
    private final WorldBossApi api;
    private final WorldBossLocalDataSource localDataSource;
    private final MutableLiveData<WorldBossInfoBean> bossInfo = new MutableLiveData<>();
    private final MutableStateFlow<WorldBossInfoBean> bossInfoState = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<Boolean> bossFlag = StateFlowKt.MutableStateFlow(false);
    private final MutableStateFlow<Integer> state = StateFlowKt.MutableStateFlow(0);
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
    /** The boss's info, as getBossInfo. */
    public MutableLiveData<WorldBossInfoBean> getInfo() {
        return getBossInfo();
    }

    public MutableLiveData<WorldBossInfoBean> getBossInfo() {
        return bossInfo;
    }

    /** The boss now, as it changes; null until it is loaded. */
    public StateFlow<WorldBossInfoBean> bossInfoFlow() {
        return bossInfoState;
    }

    /** Whether the boss appears now, as it changes. */
    public StateFlow<Boolean> bossFlagFlow() {
        return bossFlag;
    }

    /** The state the room last announced (1 started, 2 fighting, other ended); 0 before any. */
    public StateFlow<Integer> stateFlow() {
        return state;
    }

    /** Fetches the room's boss (suspends); a boss that came becomes the boss now. */
    public Object fetchBossBaseInfo(int roomId, int type, int showPenetrate,
            Continuation<? super ApiResult<MidaVanBean<WorldBossInfoBean>>> continuation) {
        return WorldBossApiKt.fetchBossBaseInfo(api, roomId, type, showPenetrate, info -> {
            setBossInfo(info);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The room announced the boss's state and blood: a started or fighting boss appears. */
    public synchronized void updateBossInfo(WorldBossUpdateMsgBean msg) {
        WorldBossInfoBean info = copyOfBossInfo();
        info.bloodLost = msg.getBloodLost();
        info.bloodTotal = msg.getBloodTotal();
        info.isBossAppear = msg.getState() == 1 || msg.getState() == 2;
        setBossInfo(info);
        state.setValue(msg.getState());
    }

    /** The user got count hit cards more. */
    public synchronized void addHitCard(int count) {
        WorldBossInfoBean info = copyOfBossInfo();
        info.hitCardTotal += count;
        setBossInfo(info);
    }

    /** The room announced the user's hit cards now. */
    public synchronized void updateHitCard(HitCardUpdateMsgBean msg) {
        WorldBossInfoBean info = copyOfBossInfo();
        info.hitCardTotal = msg.getHitCardTotal();
        setBossInfo(info);
    }

    /** A new bean with the boss now (an empty one before any), so each change reaches the flows. */
    private WorldBossInfoBean copyOfBossInfo() {
        WorldBossInfoBean now = bossInfoState.getValue();
        WorldBossInfoBean info = new WorldBossInfoBean();
        if (now != null) {
            info.bloodLost = now.bloodLost;
            info.bloodTotal = now.bloodTotal;
            info.hitCardTotal = now.hitCardTotal;
            info.isBossAppear = now.isBossAppear;
            info.menuGiftItem = now.menuGiftItem;
            info.defaultResourceUrl = now.defaultResourceUrl;
        }
        return info;
    }

    private synchronized void setBossInfo(WorldBossInfoBean info) {
        bossInfoState.setValue(info);
        bossFlag.setValue(info.isBossAppear);
        bossInfo.postValue(info);
    }
}
