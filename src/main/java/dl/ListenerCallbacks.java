package dl;

import com.quavovo.hsing.model.ListenerItem;

import java.util.ArrayList;

/**
 * What the listener lists tell their screen: a tapped row (the view's id and the row), the pages
 * loaded (success true) or failed, and the statistics hooks of the loads.
 */
public interface ListenerCallbacks {
    void onItemClick(int id, int position);

    void onMyListenersLoaded(int todayListens, int totalListens, boolean success, long cursor, ArrayList<ListenerItem> list);

    void onMyListenersError(boolean isLoadMore, int songId, int errorCode, ArrayList<ListenerItem> list);

    void onSongListenersLoaded(int songId, int todayListens, int totalListens, boolean success, long cursor, ArrayList<ListenerItem> list);

    void onListenersError(boolean isLoadMore, int songId, int errorCode);

    /** A first page loaded (srcIsSong: a work's listeners; stat: whether it had any). */
    void onListenersRefreshed(boolean srcIsSong, boolean stat, int dstSongId, int dstMyPage);

    /** A later page loaded. */
    void onListenersUpdated(boolean srcIsSong, boolean stat, int dstSongId, int dstMyPage);
}
