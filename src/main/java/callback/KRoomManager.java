package callback;

import com.quavovo.hsing.model.SongFriendsCircleItem;

/** What the main screen hears from its room, friends and circle pages. */
public interface KRoomManager {
    void onFriendsAction();

    void onFriendsRefresh();

    void onRoomLayoutChanged(int left, int top, int right, int bottom);

    void onGuideShow(Object item);

    void onCircleItemClick(SongFriendsCircleItem item);

    void onCircleItemUpdate(SongFriendsCircleItem item);

    void onCircleItemSelected(SongFriendsCircleItem item);

    void onNetworkToggle(boolean isConnected);

    void onSubTabChanged(int index);
}
