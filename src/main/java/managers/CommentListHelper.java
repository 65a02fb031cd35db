package managers;

import android.os.Bundle;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.FriendsSongCommentTipItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.harmony.model.HarmonyWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;
import util.CommentReplyManager;

/**
 * Positions in a work's comment list and harmony list (a reply's root comment, a comment by id),
 * and sending a comment (SongFriends.comment): the answer reaches the work page as event 10005
 * with the request's Bundle (obj), the comment stored (obj2) and whether it is a reply (arg1).
 */
public final class CommentListHelper {
    public static final int EVENT_COMMENT_SENT = 10005;

    private static final CommentListHelper instance = new CommentListHelper();

    private CommentListHelper() {
    }

    public static CommentListHelper getInstance() {
        return instance;
    }

    /** The position of the comment (not a tip) with this id; -1 when it is not listed. */
    public int indexOfComment(List<FriendsSongCommentItem> items, long commentId) {
        for (int i = 0; i < items.size(); i++) {
            FriendsSongCommentItem item = items.get(i);
            if (!(item instanceof FriendsSongCommentTipItem) && item.mId == commentId) {
                return i;
            }
        }
        return -1;
    }

    /** The comment that the reply at position hangs under (the row itself when it is no reply). */
    public FriendsSongCommentItem getRootComment(List<FriendsSongCommentItem> items, int position) {
        for (int i = Math.min(position, items.size() - 1); i >= 0; i--) {
            if (!items.get(i).mIsReply) {
                return items.get(i);
            }
        }
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The position of the harmony comment with this id; -1 when it is not listed. */
    public int indexOfHarmonyComment(List<HarmonyWrapper> rows, long commentId) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getComment() != null && rows.get(i).getComment().getId() == commentId) {
                return i;
            }
        }
        return -1;
    }

    /** The first comment row of the thread that the row at position belongs to. */
    public HarmonyWrapper getRootHarmonyComment(List<HarmonyWrapper> rows, int position) {
        HarmonyWrapper root = position >= 0 && position < rows.size() ? rows.get(position) : null;
        for (int i = Math.min(position, rows.size() - 1); i >= 0; i--) {
            HarmonyWrapper row = rows.get(i);
            if (row.getComment() == null) {
                break;
            }
            if (!row.getComment().isReply()) {
                return row;
            }
            root = row;
        }
        return root;
    }

    /** The position of the harmony row with this id; -1 when it is not listed. */
    public int indexOfHarmony(List<HarmonyWrapper> rows, int harmonyId) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getHarmony() != null && rows.get(i).getHarmony().getId() == harmonyId) {
                return i;
            }
        }
        return -1;
    }

    public void sendComment(String content, int answerUid, long answerId, String answer, String answerNick,
                            int emojiId, SongFriendsCircleItem item, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("song_id", item.mSong.getSongId());
        params.put("content", content);
        params.put("answer_uid", answerUid);
        params.put("answer_id", answerId);
        params.put("emoji_id", emojiId);
        bundle.putInt("extra_emoji_id", emojiId);
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.comment", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(EVENT_COMMENT_SENT);
            message.obj = bundle;
            message.arg1 = answerId != 0;
            if (status == 0) {
                message.noNetwork = true;
            } else if (result != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("response_data");
                    if (data != null) {
                        message.success = true;
                        message.obj2 = CommentReplyManager.parseComment(data);
                    } else {
                        JSONObject state = json.optJSONObject("response_status");
                        message.message = state != null ? state.optString("message") : null;
                    }
                } catch (JSONException ignored) {
                }
            }
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
