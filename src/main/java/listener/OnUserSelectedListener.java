package listener;

import com.quavovo.hsing.model.KRoomUserInfo;

/** Hears the user picked from a list, with their place in it. */
public interface OnUserSelectedListener {
    void onUserSelected(int pos, KRoomUserInfo info);
}
