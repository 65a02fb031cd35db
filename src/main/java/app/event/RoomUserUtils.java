/*
 * Holds one static method whose empty body leaves both arguments untouched.
 */
package app.event;

import com.quavovo.hsing.model.KRoomUserInfo;

public final class RoomUserUtils {

    public static void applyUserInfo(final KRoomListener listener, final KRoomUserInfo roomUserInfo) {
    }
}
