package widget;

import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.model.UserInfo;

import java.util.ArrayList;

/** What a page of works hears from its list and its input as the user moves through it. */
public interface ScrollChangeListener {
    void onItemClicked(SongFriendsCircleItem item);

    void onItemPlayRequested(SongFriendsCircleItem item);

    void onPageVisible();

    void onSongListLoaded(ArrayList<SongFriendsCircleItem> items, boolean isNeedPrepare);

    void replyToUser(UserInfo replyTargetUser, String keyword);

    /** The comment input was hidden; true when the page handled it. */
    boolean onInputHide();
}
