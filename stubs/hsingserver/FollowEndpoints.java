/*
 * Stands in for the follow calls of the app's HTTP API server: "User.focus" and "User.cancelFocus"
 * make the signed-in user follow or stop following user tid. Who follows whom is the Backend list
 * "follows:<uid>" (the uids that uid follows); the answer carries the followed user's follower
 * count ("fans_num"), counted over those lists, and whether that user follows the signed-in user
 * back ("each_focus"). "Community.findFriends" suggests users to follow:
 * the others that the signed-in user does not follow yet, by uid, a page at a time (page from 1,
 * size per page). "User.getFocusList" lists the users that the signed-in user follows, "User.getFansList"
 * those that follow the signed-in user (its fans), "User.getFriendList" those followed who follow back.
 * "Community.getFocusFeeds" pages the works and moments of the users followed.
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class FollowEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("User.focus", request -> change(backend, request, true));
        server.route("User.cancelFocus", request -> change(backend, request, false));
        server.route("User.getFocusList", request -> {
            try {
                return following(backend, request);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("User.getFansList", request -> ApiServer.answer(() -> fans(backend, request, false)));
        server.route("User.getFriendList", request -> ApiServer.answer(() -> fans(backend, request, true)));
        server.route("Community.getFocusFeeds", request -> {
            try {
                return feeds(backend, request);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Community.findFriends", request -> {
            try {
                return suggest(backend, request);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static ApiServer.Response following(Backend backend, ApiServer.Request request) throws JSONException {
        Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
        if (account == null) {
            return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
        }
        List<Object> follows = backend.list("follows:" + account.uid);
        org.json.JSONArray list = new org.json.JSONArray();
        synchronized (follows) {
            for (Object uid : follows) {
                Backend.Account other = backend.findByUid((Integer) uid);
                if (other != null) {
                    list.put(new JSONObject().put("uid", other.uid).put("nick", other.nickname));
                }
            }
        }
        return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
    }

    /** The users that follow the signed-in user (its fans); friendsOnly: only those it follows back. */
    private static JSONObject fans(Backend backend, ApiServer.Request request, boolean friendsOnly) throws JSONException {
        Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
        if (account == null) {
            return ApiServer.failure(401, "not logged in");
        }
        org.json.JSONArray list = new org.json.JSONArray();
        for (Backend.Account other : backend.accounts()) {
            if (backend.list("follows:" + other.uid).contains(account.uid)
                    && (!friendsOnly || backend.list("follows:" + account.uid).contains(other.uid))) {
                list.put(new JSONObject().put("uid", other.uid).put("nick", other.nickname));
            }
        }
        return ApiServer.success(new JSONObject().put("list", list));
    }

    /** The works and moments of the users that the signed-in user follows (is_friend 1: who follow back too), a page at a time. */
    private static ApiServer.Response feeds(Backend backend, ApiServer.Request request) throws JSONException {
        Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
        if (account == null) {
            return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
        }
        boolean friendsOnly = request.intParam("is_friend", 0) == 1;
        List<Object> follows = backend.list("follows:" + account.uid);
        java.util.List<Object> feed = new java.util.ArrayList<>();
        for (String kind : new String[]{"works", "moments"}) {
            List<Object> all = backend.list(kind);
            synchronized (all) {
                for (Object o : all) {
                    int uid = ((JSONObject) o).optInt("uid");
                    if (follows.contains(uid) && (!friendsOnly || backend.list("follows:" + uid).contains(account.uid))) {
                        feed.add(o);
                    }
                }
            }
        }
        int size = Math.max(1, request.intParam("size", 10));
        int from = Math.max(0, request.intParam("page", 1) - 1) * size;
        org.json.JSONArray list = new org.json.JSONArray();
        for (int i = from; i < Math.min(feed.size(), from + size); i++) {
            list.put(feed.get(i));
        }
        return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
    }

    private static ApiServer.Response suggest(Backend backend, ApiServer.Request request) throws JSONException {
        Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
        if (account == null) {
            return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
        }
        List<Object> follows = backend.list("follows:" + account.uid);
        java.util.List<Backend.Account> others = new java.util.ArrayList<>();
        synchronized (follows) {
            for (Backend.Account other : backend.accounts()) {
                if (other.uid != account.uid && !follows.contains(other.uid)) {
                    others.add(other);
                }
            }
        }
        others.sort(java.util.Comparator.comparingInt(a -> a.uid));
        int size = Math.max(1, request.intParam("size", 8));
        int from = Math.max(0, request.intParam("page", 1) - 1) * size;
        org.json.JSONArray list = new org.json.JSONArray();
        for (int i = from; i < Math.min(others.size(), from + size); i++) {
            list.put(new JSONObject().put("uid", others.get(i).uid).put("nickname", others.get(i).nickname));
        }
        return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
    }

    private static ApiServer.Response change(Backend backend, ApiServer.Request request, boolean follow) {
        Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
        int target = request.intParam("tid", 0);
        try {
            if (account == null) {
                return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
            }
            if (backend.findByUid(target) == null || target == account.uid) {
                return ApiServer.Response.json(ApiServer.failure(400, "no such user"));
            }
            List<Object> follows = backend.list("follows:" + account.uid);
            synchronized (follows) {
                follows.remove((Object) target);
                if (follow) {
                    follows.add(target);
                }
            }
            int fans = 0;
            for (Backend.Account other : backend.accounts()) {
                List<Object> theirs = backend.list("follows:" + other.uid);
                synchronized (theirs) {
                    if (theirs.contains(target)) {
                        fans++;
                    }
                }
            }
            List<Object> targets = backend.list("follows:" + target);
            boolean each;
            synchronized (targets) {
                each = targets.contains(account.uid);
            }
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("fans_num", fans)
                    .put("each_focus", each)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
