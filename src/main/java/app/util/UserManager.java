package app.util;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.UserInfo;

import net.HttpClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The logged-in user's profile and a cache of other users' profiles, loaded from the server
 * ("User.getUserInfo"); listeners hear of each new profile of the logged-in user.
 */
public class UserManager {

    /** Hears of a loaded profile, or of its failure. */
    public interface Callback {
        void onUserInfo(UserInfo info);

        default void onFailure() {
        }
    }

    /** Hears whether a profile was loaded, the profile, and the caller's extra. */
    public interface OnGetUserInfoCallback {
        void onGetUserInfoCallback(boolean success, UserInfo info, Object extra);
    }

    private static final UserManager sInstance = new UserManager();

    /** The server lets the live-room guide open by itself. */
    public boolean liveGuideEnabled = true;

    private volatile UserInfo userInfo;
    private boolean newRegister;
    private final Map<Integer, UserInfo> users = new ConcurrentHashMap<>();
    private final List<Callback> listeners = new ArrayList<>();
    private volatile Callback listener;

    public static UserManager getInstance() {
        return sInstance;
    }

    public static UserManager instance() {
        return sInstance;
    }

    /** The logged-in user's profile; an empty one before it is loaded. */
    public UserInfo getUserInfo() {
        UserInfo info = userInfo;
        if (info == null) {
            info = new UserInfo();
            info.uid = HSingApplication.getInstance() != null ? HSingApplication.getInstance().uid : 0;
        }
        return info;
    }

    /** The logged-in user's uid. */
    public int getUserId() {
        return getUserInfo().uid;
    }

    public UserInfo getUser() {
        return getUserInfo();
    }

    public UserInfo getSelf() {
        return getUserInfo();
    }

    public UserInfo getMyInfo() {
        return getUserInfo();
    }

    public UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public UserInfo userInfo() {
        return getUserInfo();
    }

    /** Whether the logged-in user is new (as the server marks the profile); false before login. */
    public boolean isNewUser() {
        UserInfo info = getUserInfo();
        return info != null && info.newuser;
    }

    /** Sets the logged-in user's profile and tells the listeners. */
    public void setUserInfo(UserInfo info) {
        userInfo = info;
        if (info != null) {
            users.put(info.uid, info);
            List<Callback> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (Callback listener : copy) {
                listener.onUserInfo(info);
            }
            Callback single = listener;
            if (single != null) {
                single.onUserInfo(info);
            }
        }
    }

    /** Sets the one listener that, beside those added, hears of each new profile (null: none). */
    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void addUserInfoListener(Callback listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeUserInfoListener(Callback listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Forgets the logged-in user and the cached profiles (on logout). */
    public void clear() {
        userInfo = null;
        newRegister = false;
        users.clear();
    }

    public boolean isNewRegister() {
        return newRegister;
    }

    public void setNewRegister(boolean newRegister) {
        this.newRegister = newRegister;
    }

    /** Caches the profiles that came with another answer. */
    public void saveUsers(List<UserInfo> list) {
        if (list == null) {
            return;
        }
        for (UserInfo info : list) {
            if (info != null) {
                users.put(info.uid, info);
            }
        }
    }

    /** The cached profile of a user, or null. */
    public UserInfo getUserInfo(int uid) {
        UserInfo self = userInfo;
        if (self != null && self.uid == uid) {
            return self;
        }
        return users.get(uid);
    }

    /** Returns the cached profile (or null) and loads it again; the callback hears the result. */
    public UserInfo getUserInfo(int uid, OnGetUserInfoCallback callback, Object extra) {
        return getUserInfo(uid, callback, extra, false, true, true);
    }

    public UserInfo getUserInfo(int uid, OnGetUserInfoCallback callback, Object extra, boolean useCache,
                                boolean notify) {
        return getUserInfo(uid, callback, extra, useCache, notify, true);
    }

    /** Returns the cached profile (or null) and loads it again unless a cached one is enough. */
    public UserInfo getUserInfo(int uid, OnGetUserInfoCallback callback, Object extra, boolean useCache,
                                boolean notify, boolean refresh) {
        UserInfo cached = getUserInfo(uid);
        if (cached != null && useCache && !refresh) {
            return cached;
        }
        load(uid, info -> {
            if (callback != null && (notify || info != null)) {
                // A failure hands on a blank profile: the user space's callback takes no null.
                callback.onGetUserInfoCallback(info != null, info != null ? info : new UserInfo(), extra);
            }
        });
        return cached;
    }

    /** Loads the user's profile afresh; the callback hears it (or the failure). */
    public void fetchUserInfo(UserInfo user, Callback callback) {
        load(user.uid, info -> {
            if (info != null) {
                callback.onUserInfo(info);
            } else {
                callback.onFailure();
            }
        });
    }

    /** Loads the logged-in user's profile again; the callback may be null. */
    public void refreshMyInfo(Callback callback) {
        requestInfo(callback);
    }

    /** Loads the logged-in user's profile and sets it. */
    public void requestInfo(Callback callback) {
        int uid = HSingApplication.getInstance().uid;
        load(uid, info -> {
            if (info != null) {
                setUserInfo(info);
                if (callback != null) {
                    callback.onUserInfo(info);
                }
            } else if (callback != null) {
                callback.onFailure();
            }
        });
    }

    /** Records in the cached profile of the logged-in user whether they follow the user. */
    public void updateFocusState(int uid, boolean focused) {
        UserInfo self = userInfo;
        if (self != null && self.uid != uid) {
            self.focusNum = Math.max(0, self.focusNum + (focused ? 1 : -1));
        }
    }

    private interface Loaded {
        void onLoaded(UserInfo info);
    }

    private void load(int uid, Loaded loaded) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.request(ApiConfig.BASE_URL, "User.getUserInfo", HttpClient.HttpMethod.GET, params,
                (status, result, requestId, extra) -> {
                    UserInfo info = null;
                    if (status == 200 && result != null) {
                        try {
                            JSONObject data = new JSONObject(result).optJSONObject("response_data");
                            if (data != null) {
                                info = UserInfo.parseFromJson(data);
                                users.put(info.uid, info);
                            }
                        } catch (Exception e) {
                            info = null;
                        }
                    }
                    loaded.onLoaded(info);
                }, 0, null);
    }
}
