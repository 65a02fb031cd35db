package roomcallback;

import com.quavovo.hsing.model.SongFriendsCircleItem;

import callback.KRoomManager;

/**
 * The default handling of KRoomManager's page events, which a listener defers to for the events it
 * has no use of its own for: each is ignored.
 */
public final class RoomCallbacks {
    private RoomCallbacks() {
    }

    public static void onFriendsAction(KRoomManager manager) {
    }

    public static void onFriendsRefresh(KRoomManager manager) {
    }

    public static void onRoomLayoutChanged(KRoomManager manager, int left, int top, int right, int bottom) {
    }

    public static void onCircleItemClick(KRoomManager manager, SongFriendsCircleItem item) {
    }

    public static void onCircleItemUpdate(KRoomManager manager, SongFriendsCircleItem item) {
    }

    public static void onCircleItemSelected(KRoomManager manager, SongFriendsCircleItem item) {
    }

    public static void onNetworkToggle(KRoomManager manager, boolean isConnected) {
    }

    public static void onSubTabChanged(KRoomManager manager, int index) {
    }
}
