/*
 * Keeps one room user and one RoomUserListener, both set through setters and possibly null, and
 * turns user-info events into room-user events. A loaded UserInfo is copied into the held room
 * user. Mic-off, mic-on and info-changed events are forwarded only when the event's uid equals the
 * room user's uid: mic-off as onRoomUserMuted, the other two as onRoomUserUpdated. The remaining
 * three callbacks go to UserInfoListenerDefaults.
 */
package roomuser;

import com.quavovo.hsing.model.KRoomUserInfo;
import com.quavovo.hsing.model.UserInfo;

import userinfo.UserInfoListener;
import userinfo.UserInfoListenerDefaults;

public final class RoomUserWatcher implements UserInfoListener {

    /**
     * Receiver of forwarded events; when null, matching events are dropped after the uid check.
     */
    private RoomUserListener listener;

    private KRoomUserInfo roomUser;


    @Override
    public void onUserInfoLoaded(UserInfo info) {
        // Read the field once so the null check and the copy use the same object even if
        // setRoomUser runs between them.
        KRoomUserInfo roomUser = this.roomUser;
        if (roomUser != null) {
            // copy the fresh user data into the room user
            KRoomUserInfo.convertKroomFromUserInfo(roomUser, info);
        }
    }

    @Override
    public void onUserMicOff(UserInfo info) {
        KRoomUserInfo kRoomUserInfo = this.roomUser;
        // Once a room user is set, a null info throws here, because its uid is read before
        // anything else is checked.
        if (kRoomUserInfo != null && kRoomUserInfo.getUid() == info.uid) {
            RoomUserListener listener = this.listener;
            if (listener != null) {
                listener.onRoomUserMuted(kRoomUserInfo);
            }
        }

    }

    @Override
    public void onUserMicOn(UserInfo info) {
        KRoomUserInfo roomUser = this.roomUser;
        if (roomUser != null && roomUser.getUid() == info.uid) {
            RoomUserListener listener = this.listener;
            if (listener != null) {
                listener.onRoomUserUpdated(roomUser);
            }
        }
    }

    @Override
    public void onUserInfoChanged(UserInfo info) {
        KRoomUserInfo roomUser = this.roomUser;
        if (roomUser != null && roomUser.getUid() == info.uid) {
            RoomUserListener listener = this.listener;
            if (listener != null) {
                listener.onRoomUserUpdated(roomUser);
            }
        }
    }

    @Override
    public void onUserActionResult(boolean success, String message, UserInfo info) {
        UserInfoListenerDefaults.onUserActionResult(this, success, message, info);
    }

    @Override
    public void onUserRequestResult(boolean success, String message, UserInfo info) {
        UserInfoListenerDefaults.onUserRequestResult(this, success, message, info);
    }

    @Override
    public void onUserInfoReceived(UserInfo info) {
        UserInfoListenerDefaults.onUserInfoReceived(this, info);
    }

    public final void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    public final void setRoomUser(KRoomUserInfo roomUser) {
        this.roomUser = roomUser;
    }


}
