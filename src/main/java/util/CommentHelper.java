package util;

import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongCommentTipItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;

import java.util.List;

/** Lookups over a work's comment list (whose rows may include "more replies" tips), and its gift count. */
public final class CommentHelper {
    private static final CommentHelper instance = new CommentHelper();

    private CommentHelper() {
    }

    public static CommentHelper getInstance() {
        return instance;
    }

    /** The position of the comment with this id, -1 when it is not listed. */
    public int indexOf(List<FriendsSongCommentItem> items, int commentId) {
        for (int i = 0; i < items.size(); i++) {
            FriendsSongCommentItem item = items.get(i);
            if (!(item instanceof FriendsSongCommentTipItem) && item.mId == commentId) {
                return i;
            }
        }
        return -1;
    }

    /** The number of comments and replies listed, tips left out. */
    public int countComments(List<FriendsSongCommentItem> items) {
        int count = 0;
        for (FriendsSongCommentItem item : items) {
            if (!(item instanceof FriendsSongCommentTipItem)) {
                count++;
            }
        }
        return count;
    }

    /** The comment at or before position, skipping tips; null when there is none. */
    public FriendsSongCommentItem findComment(List<FriendsSongCommentItem> items, int position) {
        for (int i = Math.min(position, items.size() - 1); i >= 0; i--) {
            if (!(items.get(i) instanceof FriendsSongCommentTipItem)) {
                return items.get(i);
            }
        }
        return null;
    }

    public void updateGiftCount(int songId, int count) {
        SongFriendsCircleItem item = SongFriendsCache.getInstance().get(songId);
        if (item != null) {
            item.mGiftCount = count;
        }
    }
}
