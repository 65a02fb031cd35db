/*
 * Holds two separate mutable LiveData slots of room user info, first and second, which callers set
 * and observe directly; both start empty and nothing here links one to the other.
 */
package live.viewmodel;

import androidx.lifecycle.MutableLiveData;

import hl.BaseViewModel;

import com.quavovo.hsing.model.LRoomUserInfo;

public final class RoomUserInfoViewModel extends BaseViewModel {

    private final MutableLiveData<LRoomUserInfo> secondUserInfo = new MutableLiveData();

    public final MutableLiveData<LRoomUserInfo> getSecondUserInfo() {
        return this.secondUserInfo;
    }

    private final MutableLiveData<LRoomUserInfo> firstUserInfo = new MutableLiveData();

    public final MutableLiveData<LRoomUserInfo> getFirstUserInfo() {
        return this.firstUserInfo;
    }
}
