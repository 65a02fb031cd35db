/*
 * Stands in for the personal-page calls of the app's HTTP API server: a user's rank record. The
 * record is computed from the Backend: the account (nick), its published works (list "works") and
 * its honors (list "honors:<uid>", each {"title", "name", "color", "new", "kind"}), grouped by title
 * and counted by kind ("works", "anchor", else other); it is an anchor while its live room is open.
 * The personal asset page's calls read the signed-in user's Backend lists (a user space's, those of
 * the user it shows, target_uid): "visits:<uid>",
 * "identifications:<uid>", "covers:<uid>" (User.addCover adds an album picture to the signed-in user's), "pack:<uid>", "store_new:<uid>", "fans_new:<uid>",
 * "signins:<uid>" (days, yyyyMMdd), "tasks:<uid>" ({"done", "award_taken"}), "gift_packs:<uid>",
 * "follows:<uid>", and the shared "personal_banners", "adv_text_links", "party_rooms" and
 * "recommend_games" (each {"game_id", "name", "cover", "jump_type", "jump_url", ...}), with the
 * rooms that are live now (LiveRooms); the timed award comes every hour on the hour.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PersonalEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        registerAssetCalls(server);
        server.route("Rank.getRankRecord", request -> {
            Backend.Account account = backend.findByUid(request.intParam("target_uid", 0));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(404, "no such user"));
                }
                int works = 0;
                for (Object work : snapshot(backend.list("works"))) {
                    if (((JSONObject) work).optInt("uid") == account.uid) {
                        works++;
                    }
                }
                List<Object> honors = snapshot(backend.list("honors:" + account.uid));
                Map<String, JSONObject> groups = new LinkedHashMap<>();
                int newHonors = 0;
                Map<String, int[]> kinds = new LinkedHashMap<>();
                for (String kind : new String[]{"works", "anchor", "other"}) {
                    kinds.put(kind, new int[2]);
                }
                for (Object entry : honors) {
                    JSONObject honor = (JSONObject) entry;
                    int[] count = kinds.getOrDefault(honor.optString("kind"), kinds.get("other"));
                    count[0]++;
                    count[1] += honor.optBoolean("new") ? 1 : 0;
                    JSONObject group = groups.get(honor.optString("title"));
                    if (group == null) {
                        group = new JSONObject().put("title", honor.optString("title")).put("color", honor.optInt("color")).put("list", new JSONArray());
                        groups.put(honor.optString("title"), group);
                    }
                    group.getJSONArray("list").put(honor.optString("name"));
                    if (honor.optBoolean("new")) {
                        newHonors++;
                    }
                }
                JSONObject record = new JSONObject()
                        .put("all_list", new JSONArray(groups.values()))
                        .put("honor_list_num", honors.size())
                        .put("honor", new JSONObject().put("num", honors.size()).put("new", newHonors))
                        .put("works", new JSONObject().put("num", works).put("new", kinds.get("works")[1]))
                        .put("anchor", new JSONObject().put("num", kinds.get("anchor")[0]).put("new", kinds.get("anchor")[1]))
                        .put("other", new JSONObject().put("num", kinds.get("other")[0]).put("new", kinds.get("other")[1]))
                        .put("live_achor", LiveRooms.get().room(account.uid) != null)
                        .put("user_info", new JSONObject().put("uid", account.uid).put("nick", account.nickname).put("avatar", ""));
                return ApiServer.Response.json(ApiServer.success(record));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private interface Answer {
        Object compute(Backend.Account account) throws JSONException;
    }

    /** Routes a call of the signed-in user: the answer is computed from their account, or from the user it names (target_uid). */
    private static void caller(ApiServer server, String action, Answer answer) {
        Backend backend = server.backend();
        server.route(action, request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                Backend.Account about = backend.findByUid(request.intParam("target_uid", account.uid));
                return ApiServer.Response.json(ApiServer.success(answer.compute(about == null ? account : about)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void registerAssetCalls(ApiServer server) {
        Backend backend = server.backend();
        caller(server, "UserVisit.getUnread", account -> new JSONObject()
                .put("ret", snapshot(backend.list("visits:" + account.uid)).size()).put("unReadInfo", new JSONObject()));
        caller(server, "User.getIdentifications", account -> new JSONArray(snapshot(backend.list("identifications:" + account.uid))));
        caller(server, "User.getCoverList", account -> new JSONObject()
                .put("coverList", new JSONArray(snapshot(backend.list("covers:" + account.uid)))));
        // A picture of the album ("cover", its path) becomes one of the signed-in user's covers ({"id", "cover"}).
        server.route("User.addCover", request -> ApiServer.answer(() -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return ApiServer.failure(401, "not logged in");
            }
            List<Object> covers = backend.list("covers:" + account.uid);
            JSONObject cover = new JSONObject().put("id", covers.size() + 1).put("cover", request.param("cover"));
            covers.add(cover);
            return ApiServer.success(cover);
        }));
        caller(server, "Pack.getItemNum", account -> new JSONObject().put("num", snapshot(backend.list("pack:" + account.uid)).size()));
        caller(server, "Store.hasNewItem", account -> new JSONObject()
                .put("has_new_item", snapshot(backend.list("store_new:" + account.uid)).isEmpty() ? 0 : 1));
        caller(server, "User.traceFocus", account -> !snapshot(backend.list("fans_new:" + account.uid)).isEmpty());
        caller(server, "Task.getSignInData", account -> new JSONObject().put("hasSignIned",
                snapshot(backend.list("signins:" + account.uid)).contains(new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date())) ? 1 : 0));
        caller(server, "Task.getTimeAward", account -> {
            long now = System.currentTimeMillis() / 1000;
            long next = (now / 3600 + 1) * 3600;
            return new JSONObject().put("interval", next - now).put("next_time", next);
        });
        caller(server, "Task.getAssetState", account -> {
            boolean finished = true;
            int waiting = 1;
            for (Object task : snapshot(backend.list("tasks:" + account.uid))) {
                JSONObject t = (JSONObject) task;
                finished &= t.optBoolean("done");
                if (t.optBoolean("done") && !t.optBoolean("award_taken")) {
                    waiting = 0;
                }
            }
            int packs = snapshot(backend.list("gift_packs:" + account.uid)).size();
            return new JSONObject().put("finished", finished).put("status", waiting).put("hasGift", packs > 0).put("giftCount", packs);
        });
        caller(server, "Adv.getPersonalBanner", account -> new JSONArray(snapshot(backend.list("personal_banners"))));
        caller(server, "Game.getRecommendGames", account -> new JSONArray(snapshot(backend.list("recommend_games"))));
        caller(server, "Adv.getTextLinks", account -> new JSONArray(snapshot(backend.list("adv_text_links"))));
        // The followed users who are in a live room (type 0) or a party room (type 1) now.
        caller(server, "User.getCarouselUsers", account -> {
            List<Object> follows = snapshot(backend.list("follows:" + account.uid));
            JSONArray users = new JSONArray();
            for (LiveRooms.Room room : LiveRooms.get().liveRooms()) {
                if (follows.contains(room.anchorUid)) {
                    users.put(carouselUser(backend, room.anchorUid, room.rid, 0, room.cover == null ? "" : room.cover));
                }
            }
            for (Object entry : snapshot(backend.list("party_rooms"))) {
                JSONObject room = (JSONObject) entry;
                JSONArray watchers = room.optJSONArray("watch_users");
                for (int i = 0; watchers != null && i < watchers.length(); i++) {
                    int uid = watchers.optJSONObject(i) != null ? watchers.optJSONObject(i).optInt("uid") : watchers.optInt(i);
                    if (follows.contains(uid)) {
                        users.put(carouselUser(backend, uid, room.optInt("rid"), 1, room.optString("pic_url")));
                    }
                }
            }
            return new JSONObject().put("num", users.length()).put("type", users.length() > 0 ? users.getJSONObject(0).getInt("roomType") : 0).put("list", users);
        });
    }

    private static JSONObject carouselUser(Backend backend, int uid, int rid, int roomType, String picUrl) throws JSONException {
        Backend.Account user = backend.findByUid(uid);
        return new JSONObject().put("uid", uid).put("nick", user == null ? "" : user.nickname).put("headImg", "")
                .put("rid", rid).put("roomType", roomType).put("pic_url", picUrl);
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
