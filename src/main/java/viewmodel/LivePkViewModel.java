package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.model.LRoomInfo;
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo;
import com.quavovo.hsing.utils.cache.CachedResource;

import org.json.JSONObject;

import JNI.pack.LiveRoomJNI;
import app.event.LiveRoomListener;

/**
 * The PK of the live room. pkState: 0 no PK entry, 1 the anchor may start a match, 2 matching,
 * 5 a PK running, 6 its punishment time. The room's PK updates (onPkUpdated) carry the state.
 */
public class LivePkViewModel extends ViewModel implements LiveRoomListener {
    public static final int STATE_NONE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_MATCHING = 2;
    public static final int STATE_RUNNING = 5;
    public static final int STATE_PUNISH = 6;

    private final MutableLiveData<Integer> pkState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>();
    private final MutableLiveData<CachedResource> pkGiftLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> pkCountLiveData = new MutableLiveData<>();
    private LivePkUpdateInfo currentPk;

    public MutableLiveData<Integer> getPkState() {
        return pkState;
    }

    public MutableLiveData<Boolean> getRefresh() {
        return refresh;
    }

    public MutableLiveData<CachedResource> getPkGiftLiveData() {
        return pkGiftLiveData;
    }

    public MutableLiveData<Integer> getPkCountLiveData() {
        return pkCountLiveData;
    }

    public int getMyUid() {
        return LiveRoomJNI.getMyUid();
    }

    private int state() {
        Integer value = pkState.getValue();
        return value == null ? STATE_NONE : value;
    }

    public boolean isInPk() {
        return state() == STATE_RUNNING || state() == STATE_PUNISH;
    }

    public boolean isPkMode() {
        return isInPk();
    }

    /** The fight itself, without the punishment time after it. */
    public boolean isPkRunning() {
        return state() == STATE_RUNNING;
    }

    public LivePkUpdateInfo getCurrentPk() {
        return currentPk;
    }

    /** Reads the PK state from the room: a PK room is running one, else its anchor may start one. */
    public void loadPkInfo() {
        LRoomInfo info = LiveRoomJNI.getRoomInfo();
        if (info != null && info.propers.room_mode == LRoomInfo.MODE_PK) {
            pkState.setValue(STATE_RUNNING);
        } else if (info != null && info.roomId == LiveRoomJNI.getMyUid()) {
            pkState.setValue(STATE_READY);
        } else {
            pkState.setValue(STATE_NONE);
        }
    }

    public void reset() {
        currentPk = null;
        pkState.setValue(STATE_NONE);
    }

    @Override
    public void onPkUpdated(LivePkUpdateInfo pkUpdateInfo, JSONObject jsonObject) {
        currentPk = pkUpdateInfo;
        pkState.postValue(pkUpdateInfo.getStatus());
    }
}
