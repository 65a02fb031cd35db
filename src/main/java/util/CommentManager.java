/*
 * Builds and acts on the reply threads of a work's comment list. buildTipItems walks the list in
 * order: each non-reply opens a thread, and the replies after it are that thread's shown replies.
 * onTipItemClick and deleteComment send requests whose callbacks post the outcome on the shared
 * EventBus instead of returning it, so callers learn the result only by listening for the two
 * event codes. A tip carries the thread head's id and the last shown reply's id, which
 * onTipItemClick sends back as comment_id and last_id.
 */
package util;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongCommentTipItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import app.util.JsonUtils;
import net.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The replies under a work's comments: the "more replies" rows a list gets, loading the replies a
 * tip stands for (event 10006: the replies in obj, the tip in obj2), and deleting a comment (event
 * 10001, the comment in obj), which the work page's delete menu asks for through deleteComment.
 */
public final class CommentManager {
    public static final int EVENT_DELETE = 10001;
    public static final int EVENT_REPLIES = 10006;

    private static final CommentManager instance = new CommentManager();

    private CommentManager() {
    }

    public static CommentManager getInstance() {
        return instance;
    }

    /**
     * A tip for each comment whose replies are not all listed: it follows the last reply shown and
     * says how many are left.
     */
    public List<FriendsSongCommentTipItem> buildTipItems(List<FriendsSongCommentItem> items) {
        ArrayList<FriendsSongCommentTipItem> tips = new ArrayList<>();
        FriendsSongCommentItem root = null;
        FriendsSongCommentItem last = null;
        int shown = 0;
        // The loop runs one step past the end with a null item, so the last thread in the list
        // also gets its tip check.
        for (int i = 0; i <= items.size(); i++) {
            FriendsSongCommentItem item = i < items.size() ? items.get(i) : null;
            // Tips already in the list are skipped, so they neither close a thread nor count as
            // shown replies, and a list can be passed again after tips were added.
            if (item instanceof FriendsSongCommentTipItem) {
                continue;
            }
            // A non-reply, or the end, closes the open thread. Example: C1 with mReplyCount 5,
            // then two replies, then C2 gives a tip with remain 3, reply-to C1's id and comment id
            // of the second reply.
            if (item == null || !item.mIsReply) {
                if (root != null) {
                    int total = root.mReplyCount;
                    // A tip is made only when the server's count is above the replies shown;
                    // replies with no head before them are counted, but root is still null, so no
                    // tip comes of them.
                    if (total > shown) {
                        FriendsSongCommentTipItem tip = new FriendsSongCommentTipItem();
                        tip.mIsReply = true;
                        tip.setReplyToId(root.mId);
                        tip.setCommentId(last.mId);
                        tip.setRemainNum(total - shown);
                        tip.setRemainTip(HSingApplication.getResString(com.hou.ev.R.string.show_more_replies_more));
                        tips.add(tip);
                    }
                }
                root = item;
                // last starts at the head, so a thread with no replies shown pages on from the
                // head itself.
                last = item;
                shown = 0;
            } else {
                last = item;
                shown++;
            }
        }
        return tips;
    }

    /** Loads the replies after the tip's last one, for the work songId. */
    public void onTipItemClick(int songId, FriendsSongCommentTipItem tip) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("song_id", songId);
        params.put("comment_id", tip.getReplyToId());
        params.put("last_id", tip.getCommentId());
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.getReplies", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(EVENT_REPLIES);
            message.obj2 = tip;
            // Status 0 is taken as no network; any other status is parsed, and success means
            // parseComments gave a list.
            if (status == 0) {
                message.noNetwork = true;
            } else {
                ArrayList<FriendsSongCommentItem> replies = CommentReplyManager.parseComments(result);
                if (replies != null) {
                    // Each loaded reply is marked as a reply whatever the server sent, so
                    // buildTipItems counts it inside the tip's thread.
                    for (FriendsSongCommentItem reply : replies) {
                        reply.mIsReply = true;
                    }
                }
                message.success = replies != null;
                message.obj = replies;
            }
            EventBus.getInstance().post(message);
        }, songId, null);
    }

    public void deleteComment(FriendsSongCommentItem item, int songId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("song_id", songId);
        params.put("comment_id", item.mId);
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.deleteComment", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(EVENT_DELETE);
            message.obj = item;
            // noNetwork and success are set apart: status 0 gives noNetwork true with success
            // false.
            message.noNetwork = status == 0;
            try {
                // Success needs HTTP 200 and JsonUtils.isSuccess on the parsed body; a body that
                // is not JSON counts as a failure.
                message.success = status == 200 && JsonUtils.isSuccess(new JSONObject(result));
            } catch (JSONException e) {
                message.success = false;
            }
            EventBus.getInstance().post(message);
        }, songId, null);
    }
}
