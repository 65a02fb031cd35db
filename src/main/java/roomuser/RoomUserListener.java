/*
 * Receives room-user events: updated info, mic mute and removal, each carrying the affected
 * KRoomUserInfo.
 */
package roomuser;

import com.quavovo.hsing.model.KRoomUserInfo;

public interface RoomUserListener {

    /**
     * 用户信息改变
     */
    void onRoomUserUpdated(KRoomUserInfo userInfo);

    /**
     * 用户禁麦
     */
    void onRoomUserMuted(KRoomUserInfo userInfo);

    /**
     * 房间用户被移除
     */
    void onRoomUserRemoved(KRoomUserInfo userInfo);
}
