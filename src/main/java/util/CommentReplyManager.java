/*
 * Requests pages of a work's top comments and turns the server's JSON into comment items. reply
 * sends the id of the last comment already held, and its callback posts the parsed page on the
 * EventBus. parseComments and parseComment are static, so CommentManager reuses them for loaded
 * replies.
 */
package util;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.FriendsSongCommentItem;
import com.quavovo.hsing.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.event.EventBus;
import app.util.ApiConfig;
import net.HttpClient;

/**
 * Loads a work's comments a page at a time (SongFriends.getComments): the page after a comment,
 * or the first page. The page reaches the work page as event 10002: the comments (obj), the
 * comment it follows (obj2) and whether more are left (obj3).
 */
public final class CommentReplyManager {
    public static final int EVENT_COMMENTS = 10002;
    /**
     * A page that comes back with this many comments or more is taken to mean more may follow.
     */
    private static final int PAGE_SIZE = 20;

    private static final CommentReplyManager instance = new CommentReplyManager();

    private CommentReplyManager() {
    }

    public static CommentReplyManager getInstance() {
        return instance;
    }

    public void reply(int songId, FriendsSongCommentItem after) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("song_id", songId);
        // A null after asks for the first page, sent as last_id 0.
        params.put("last_id", after != null ? after.mId : 0);
        params.put("size", PAGE_SIZE);
        HttpClient.request(ApiConfig.baseUrl, "SongFriends.getComments", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(EVENT_COMMENTS);
            message.obj2 = after;
            // Status 0 marks no network and leaves success false; any other status goes to the
            // parser.
            if (status == 0) {
                message.noNetwork = true;
            } else {
                ArrayList<FriendsSongCommentItem> comments = parseComments(result);
                message.success = comments != null;
                message.obj = comments;
                // Example: 20 comments give obj3 true, 19 give false, and a failed parse gives
                // false.
                message.obj3 = comments != null && comments.size() >= PAGE_SIZE;
            }
            EventBus.getInstance().post(message);
        }, songId, null);
    }

    /** The comments of an answer's response_data array; null when the answer could not be read. */
    public static ArrayList<FriendsSongCommentItem> parseComments(String body) {
        if (body == null) {
            return null;
        }
        try {
            // A body that is not a JSON object throws and yields null, as does one without
            // response_data; an empty array gives an empty list, which still counts as success.
            JSONArray array = new JSONObject(body).optJSONArray("response_data");
            if (array == null) {
                return null;
            }
            ArrayList<FriendsSongCommentItem> comments = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                // Entries that are not objects are dropped, so the list can be shorter than the
                // array.
                if (json != null) {
                    comments.add(parseComment(json));
                }
            }
            return comments;
        } catch (JSONException e) {
            return null;
        }
    }

    public static FriendsSongCommentItem parseComment(JSONObject json) {
        FriendsSongCommentItem item = new FriendsSongCommentItem();
        // Missing fields fall back to 0 for the numbers and to empty text for the strings, and a
        // flag is true only when its field is exactly 1.
        item.mId = json.optInt("id");
        item.mSender = UserInfo.parseFromJson(json.optJSONObject("sender"));
        JSONObject receiver = json.optJSONObject("receiver");
        // mReceiver stays null when the comment names no receiver.
        item.mReceiver = receiver != null ? UserInfo.parseFromJson(receiver) : null;
        item.mContent = json.optString("content");
        item.mCreateAt = json.optLong("create_at");
        item.mIsReply = json.optInt("is_reply") == 1;
        item.mIsOwner = json.optInt("is_owner") == 1;
        item.mReplyCount = json.optInt("reply_count");
        int emojiId = json.optInt("emoji_id");
        // An emoji is attached only for a positive emoji_id; otherwise mEmoji is not set here.
        if (emojiId > 0) {
            item.mEmoji = new FriendsSongCommentItem.Emoji();
            item.mEmoji.id = emojiId;
            item.mEmoji.url = json.optString("emoji_url");
        }
        return item;
    }
}
