package app.chat;

import com.quavovo.hsing.model.KRoomUserInfo;

/**
 * Hears the K room's chat list: a tap on a user, and the heart (like) button's state and
 * visibility, which a listener may leave alone.
 */
public interface SyvaviaListener {

    void onUserClick(KRoomUserInfo item);

    default void onHeartChanged(boolean isHeart) {
    }

    default void onHeartVisibilityChanged(boolean isHeart) {
    }
}
