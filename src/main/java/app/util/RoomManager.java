package app.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.quavovo.hsing.HSingApplication;

import app.event.EventBus;
import net.HttpClient;

/**
 * The user's room-side lists: the users they blocked, the users they follow, and which lists must
 * be loaded again before they are shown (refresh marks one, by its kind). reset forgets everything,
 * e.g. on a new login. Following and unfollowing go to the server ("User.focus",
 * "User.cancelFocus"); the answer is posted on the event bus under the caller's event id, with the
 * user as obj and obj2, whether it worked as success and the user's follower count as result.
 */
public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();

    private final Set<Integer> blocked = new HashSet<>();
    private final Set<Integer> stale = new HashSet<>();
    private final Set<Integer> following = new HashSet<>();

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isBlocked(int uid) {
        return blocked.contains(uid);
    }

    public synchronized void refresh(int kind) {
        stale.add(kind);
    }

    public synchronized void reset() {
        blocked.clear();
        stale.clear();
        following.clear();
    }

    public synchronized boolean isFollowing(int uid) {
        return following.contains(uid);
    }

    public void follow(int uid, int eventId) {
        follow(uid, eventId, 0);
    }

    /** Follows the user; from says where the user did it. */
    public void follow(int uid, int eventId, int from) {
        changeFollow("User.focus", uid, eventId, from, true);
    }

    public void unfollow(int uid, int eventId) {
        changeFollow("User.cancelFocus", uid, eventId, 0, false);
    }

    private void changeFollow(String action, int uid, int eventId, int from, boolean follow) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("tid", uid);
        params.put("from", from);
        HttpClient.request(ApiConfig.BASE_URL, action, HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            EventBus.EventMessage message = new EventBus.EventMessage(eventId);
            message.obj = uid;
            message.obj2 = uid;
            try {
                JSONObject json = new JSONObject(result);
                JSONObject data = json.optJSONObject("response_data");
                message.success = status == 200 && data != null;
                if (message.success) {
                    message.result = data.optInt("fans_num");
                    synchronized (this) {
                        if (follow) {
                            following.add(uid);
                        } else {
                            following.remove(uid);
                        }
                    }
                }
            } catch (Exception e) {
                message.success = false;
            }
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
