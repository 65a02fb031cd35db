package app.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.KRoomInfo;
import com.quavovo.hsing.model.KRoomUserInfo;

import JNI.pack.KRoomDataHelper;

import app.event.EventBus;
import net.HttpClient;

/**
 * The user's room-side lists: the users they blocked, the users they follow, and which lists must
 * be loaded again before they are shown (refresh marks one, by its kind). reset forgets everything,
 * e.g. on a new login, and then loads the users that the signed-in user follows ("User.getFocusList").
 * Following and unfollowing go to the server ("User.focus", "User.cancelFocus"); the answer is
 * posted on the event bus under the caller's event id, with the user as obj, obj2, result2 and
 * target, whether it worked as success and the user's follower count (or the refusal's text) as
 * result.
 * The answer also tells whether the user follows the signed-in user back.
 */
public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();

    private final Set<Integer> blocked = new HashSet<>();
    private final Set<Integer> stale = new HashSet<>();
    private final Set<Integer> following = new HashSet<>();
    private final Set<Integer> followers = new HashSet<>();

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isBlocked(int uid) {
        return blocked.contains(uid);
    }

    /**
     * True while the user sits in a K room: its gift bar sits lower, so a gift's swoop starts from
     * below the middle of the screen rather than the middle of its container.
     */
    public boolean needsSwoopOffset() {
        return gm.RoomManager.getInstance().isInRoom();
    }

    /** Whether this client is in the K room with this id. */
    public boolean isInRoom(int roomId) {
        KRoomInfo info = KRoomDataHelper.getRoomInfo();
        return info != null && info.getRoomId() == roomId;
    }

    /** Whether the user sits on a mic of the K room this client is in. */
    public boolean isOnMic(int uid) {
        java.util.List<com.quavovo.hsing.model.KMicItem> mics = JNI.pack.KMicJNI.getMicList();
        if (mics != null) {
            for (com.quavovo.hsing.model.KMicItem mic : mics) {
                if (mic != null && mic.userInfo != null && mic.userInfo.getUid() == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the signed-in user owns the K room with this id or manages it (role 400 or 500). */
    public boolean isAdmin(int roomId) {
        if (!isInRoom(roomId)) {
            return false;
        }
        int me = KRoomDataHelper.getMyUid();
        KRoomUserInfo user = KRoomDataHelper.getUserInfo(me);
        return KRoomDataHelper.getRoomInfo().getOwner() == me
                || (user != null && (user.getRole() == 400 || user.getRole() == 500));
    }

    public synchronized void refresh(int kind) {
        stale.add(kind);
    }

    public synchronized void reset() {
        blocked.clear();
        stale.clear();
        following.clear();
        followers.clear();
        loadFollowing();
    }

    /** Loads the users that the signed-in user follows ("User.getFocusList") into following. */
    private void loadFollowing() {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        HttpClient.request(ApiConfig.BASE_URL, "User.getFocusList", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            try {
                org.json.JSONArray list = new JSONObject(result).getJSONObject("response_data").getJSONArray("list");
                synchronized (this) {
                    for (int i = 0; i < list.length(); i++) {
                        following.add(list.getJSONObject(i).optInt("uid"));
                    }
                }
            } catch (Exception e) {
                // an answer that cannot be read leaves the list as it was
            }
        }, 0, null);
    }

    public synchronized boolean isFollowing(int uid) {
        return following.contains(uid);
    }

    /** Whether the user follows the signed-in user back, as the last follow answer said. */
    public synchronized boolean isFollowedBy(int uid) {
        return followers.contains(uid);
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

    /** Blacklists the user ("User.addBlack"); when it worked, event 3301 is posted with the user as obj. */
    public void addBlack(int uid) {
        changeBlack("User.addBlack", uid, 3301, true);
    }

    /** Takes the user off the blacklist ("User.removeBlack"); when it worked, event 3302 is posted. */
    public void removeBlack(int uid) {
        changeBlack("User.removeBlack", uid, 3302, false);
    }

    private void changeBlack(String action, int uid, int eventId, boolean black) {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("tid", uid);
        HttpClient.request(ApiConfig.BASE_URL, action, HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            boolean success;
            try {
                success = status == 200 && new JSONObject(result).has("response_data");
            } catch (Exception e) {
                success = false;
            }
            if (!success) {
                return;
            }
            synchronized (this) {
                if (black) {
                    blocked.add(uid);
                    following.remove(uid);
                } else {
                    blocked.remove(uid);
                }
            }
            EventBus.EventMessage message = new EventBus.EventMessage(eventId);
            message.obj = uid;
            message.success = true;
            EventBus.getInstance().post(message);
        }, 0, null);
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
            message.result2 = uid;
            message.target = uid;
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
                        if (data.optBoolean("each_focus")) {
                            followers.add(uid);
                        } else {
                            followers.remove(uid);
                        }
                    }
                } else {
                    // A refusal's text, as the listeners show it.
                    JSONObject refusal = json.optJSONObject("response_status");
                    message.result = refusal == null ? "" : refusal.optString("message");
                }
            } catch (Exception e) {
                message.success = false;
            }
            EventBus.getInstance().post(message);
        }, 0, null);
    }
}
