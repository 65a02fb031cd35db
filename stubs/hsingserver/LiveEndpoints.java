/*
 * Stands in for the live-room calls of the app's HTTP API server: the anchor's live status and
 * cover, a room's play status (rtc channel or rtmp stream), the live tags, preparing a live, an
 * anchor's card, the rooms of a tab of the live list (every tab: the rooms live now, newest
 * first, each telling whether the caller follows its anchor), searching anchors, a room's role lists and setting a role, turning a followed
 * anchor's live notice on or off (Backend list "liveTips:<uid>"), hiding one's nobility
 * ("nobility_hidden"), a room's activity entries ("live_activities"), and whether an anchor takes fast PK matches. Answers are
 * computed from the live rooms' state (LiveRooms) and the accounts (Backend).
 */
package hsingserver;

import static hsingserver.ApiServer.ok;
import static hsingserver.ApiServer.refused;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

public final class LiveEndpoints implements ApiServer.Endpoints {

    /** The text tags an anchor can give a live. */
    private static final String[] TAGS = {"Singing", "Chatting", "Music", "Dance"};

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        LiveRooms rooms = LiveRooms.get();
        server.route("Live.getBaseInfo", request -> {
            Backend.Account account = backend.findByUid(request.intParam("uid", 0));
            // 1: the user may start a live.
            return ok(new JSONObject().put("status", account != null ? 1 : 0));
        });
        server.route("Live.getRoomStatus", request -> {
            int rid = request.intParam("rid", 0);
            // The anchor asks for its own room before its live starts: the room is made for it.
            LiveRooms.Room room = rid != 0 && rid == request.intParam("uid", 0) ? rooms.anchorRoom(rid) : rooms.room(rid);
            synchronized (rooms) {
                // 200008: the live is over (or never was); the app shows the end page.
                if (room == null || !room.live && room.anchorUid != request.intParam("uid", 0)) {
                    return refused(200008, "live ended");
                }
                // The room plays through its rtc channel, named after the room.
                return ok(new JSONObject().put("is_office", false).put("conn_uid", room.anchorUid)
                        .put("token", "").put("channelName", "live_" + room.rid)
                        .put("media_channel", "rtc").put("media_channel_enable", false)
                        .put("media_channel_url", "").put("media_sdk", 0).put("is_video", room.type == 1));
            }
        });
        server.route("Live.getCoverInfo", request -> {
            int uid = request.intParam("uid", 0);
            if (backend.findByUid(uid) == null) {
                return refused(401, "not logged in");
            }
            LiveRooms.Room room = rooms.anchorRoom(uid);
            synchronized (rooms) {
                return ok(new JSONObject().put("cover", room.cover == null ? "" : room.cover)
                        .put("cover_audit", room.coverAudit == null ? "" : room.coverAudit)
                        .put("reject_notice", room.rejectNotice));
            }
        });
        server.route("Live.uploadCover", request -> {
            int uid = request.intParam("uid", 0);
            String cover = request.param("cover");
            if (backend.findByUid(uid) == null) {
                return refused(401, "not logged in");
            }
            if (cover == null || cover.isEmpty()) {
                return refused(400, "no cover");
            }
            LiveRooms.Room room = rooms.anchorRoom(uid);
            synchronized (rooms) {
                room.coverAudit = cover;
                room.rejectNotice = 0;
            }
            // true: the cover waits for review.
            return ok(true);
        });
        server.route("Live.prepare2start", request -> {
            if (backend.findByUid(request.intParam("uid", 0)) == null) {
                return refused(401, "not logged in");
            }
            String title = request.param("title");
            if (title == null || title.trim().isEmpty()) {
                return refused(400, "a title is required");
            }
            return ok(new JSONObject());
        });
        server.route("LiveUtil.getLiveTextTagsCfg", request -> {
            JSONArray tags = new JSONArray();
            for (int i = 0; i < TAGS.length; i++) {
                tags.put(new JSONObject().put("id", i + 1).put("text", TAGS[i]));
            }
            return ok(tags);
        });
        server.route("Live.getLiveResolution", request -> {
            LiveRooms.Room room = rooms.anchorRoom(request.intParam("uid", 0));
            return ok(new JSONObject().put("live_resolution", room.resolution));
        });
        server.route("Live.setLiveResolution", request -> {
            int type = request.intParam("live_resolution", -1);
            if (type < 0 || type > 3) {
                return refused(400, "no such resolution");
            }
            rooms.anchorRoom(request.intParam("uid", 0)).resolution = type;
            return ok(new JSONObject());
        });
        server.route("Live.getUserInfo", request -> {
            int uid = request.intParam("uid", 0);
            Backend.Account account = backend.findByUid(uid);
            if (account == null) {
                return refused(404, "no such user");
            }
            return ok(new JSONObject().put("uinfo", anchorJson(account, rooms.room(uid))));
        });
        server.route("Live.getTabRooms", request -> {
            JSONArray list = new JSONArray();
            // is_focus: the caller (uid) follows the anchor (FollowEndpoints' "follows:<uid>").
            java.util.List<Object> follows = backend.list("follows:" + request.intParam("uid", 0));
            for (LiveRooms.Room room : rooms.liveRooms()) {
                JSONObject anchor = anchorJson(backend.findByUid(room.anchorUid), room);
                anchor.getJSONObject("anchor_info").put("is_focus", follows.contains(room.anchorUid));
                list.put(anchor);
            }
            return ok(list);
        });
        server.route("Live.searchAnchor", request -> {
            String keyword = request.param("keyword");
            if (keyword == null || keyword.trim().isEmpty()) {
                return refused(400, "a keyword is required");
            }
            String key = keyword.trim().toLowerCase(Locale.US);
            // A page of ten matches from "offset".
            int skip = Math.max(0, request.intParam("offset", 0));
            JSONArray list = new JSONArray();
            for (LiveRooms.Room room : rooms.liveRooms()) {
                Backend.Account account = backend.findByUid(room.anchorUid);
                String nick = account != null ? account.nickname : "user" + room.anchorUid;
                if ((String.valueOf(room.anchorUid).equals(key) || nick.toLowerCase(Locale.US).contains(key)
                        || (room.title != null && room.title.toLowerCase(Locale.US).contains(key))) && skip-- <= 0
                        && list.length() < 10) {
                    list.put(anchorJson(account, room));
                }
            }
            return ok(new JSONObject().put("list", list));
        });
        server.route("Live.getRoleList", request -> {
            int rid = request.intParam("rid", 0);
            if (rooms.room(rid) == null) {
                return refused(404, "no such room");
            }
            JSONArray list = new JSONArray();
            for (LiveRooms.User user : rooms.withRole(rid, request.intParam("role", LiveRooms.ROLE_ADMIN))) {
                list.put(new JSONObject().put("uid", user.uid).put("nick", user.nick).put("head_img", user.avatar));
            }
            return ok(new JSONObject().put("ulist", list));
        });
        server.route("Live.setRole", request -> {
            int operator = request.intParam("uid", 0);
            int target = request.intParam("to_uid", 0);
            int role = request.intParam("to_role", 0);
            // The operator sets roles in its own room.
            int code = rooms.setRole(operator, operator, target, role);
            if (code != LiveRooms.OK) {
                return refused(code, code == LiveRooms.NO_RIGHT ? "no right to set the role" : "the role can't be set");
            }
            return ok(new JSONObject().put("uid", operator).put("to_uid", target).put("to_role", role));
        });
        server.route("Live.setTipsStatus", request -> {
            // status 1: the signed-in user is told when anchor tid goes live; 0: no longer.
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return refused(401, "not logged in");
            }
            int tid = request.intParam("tid", 0);
            int status = request.intParam("status", -1);
            if (backend.findByUid(tid) == null || status != 0 && status != 1) {
                return refused(400, "no such anchor or status");
            }
            java.util.List<Object> tips = backend.list("liveTips:" + account.uid);
            synchronized (tips) {
                tips.remove((Object) tid);
                if (status == 1) {
                    tips.add(tid);
                }
            }
            return ok(new JSONObject().put("tid", tid).put("tips_status", status));
        });
        server.route("nobility.changeMyNobilityAuth", request -> {
            // hide: 1 hides the user's nobility in the rooms, 0 shows it.
            int hide = request.intParam("hide", -1);
            Backend.Account account = server.backend().session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return refused(401, "not signed in");
            }
            if (hide != 0 && hide != 1) {
                return refused(400, "hide must be 0 or 1");
            }
            // The users who hide their nobility: the Backend list "nobility_hidden" (uids).
            List<Object> hidden = server.backend().list("nobility_hidden");
            synchronized (hidden) {
                hidden.remove((Object) account.uid);
                if (hide == 1) {
                    hidden.add(account.uid);
                }
                return ok(new JSONObject().put("hide", hidden.contains(account.uid) ? 1 : 0));
            }
        });
        server.route("LivePk.getAnchorFastPKInfo", request -> {
            LiveRooms.Room room = rooms.room(request.intParam("anchor", 0));
            if (room == null) {
                return refused(404, "no such room");
            }
            // Whether the anchor takes fast PK matches; no match game runs, so there is no game info.
            synchronized (rooms) {
                return ok(new JSONObject().put("opened", room.fastPk).put("unit", ""));
            }
        });
        server.route("guide.getEntryList", request -> {
            // The activities that run in the rooms: the Backend list "live_activities", each in its
            // "place" ("widget", "entry", or else the list).
            if (rooms.room(request.intParam("rid", 0)) == null) {
                return refused(404, "no such room");
            }
            JSONObject config = new JSONObject().put("list", new JSONArray());
            for (Object o : WorkListEndpoints.snapshot(server.backend().list("live_activities"))) {
                String place = ((JSONObject) o).optString("place");
                if (place.equals("widget") || place.equals("entry")) {
                    config.put(place, o);
                } else {
                    config.getJSONArray("list").put(o);
                }
            }
            return ok(config);
        });
    }

    /** A user with its room, as the live lists and cards carry it. */
    private static JSONObject anchorJson(Backend.Account account, LiveRooms.Room room) throws JSONException {
        JSONObject json = new JSONObject();
        int uid = account != null ? account.uid : room.anchorUid;
        json.put("uid", uid);
        json.put("nick", account != null ? account.nickname : "user" + uid);
        JSONObject anchor = new JSONObject().put("uid", uid).put("rid", room != null ? room.rid : 0);
        if (room != null) {
            synchronized (LiveRooms.get()) {
                anchor.put("cover", room.cover == null ? "" : room.cover)
                        .put("live_title", room.title == null ? "" : room.title)
                        .put("live_onlines", room.users.size())
                        .put("is_live", room.live ? 1 : 0)
                        .put("tag_title", room.tag == null ? "" : room.tag)
                        .put("show_pk_tag", room.pkWith != 0 ? 1 : 0);
            }
        }
        json.put("anchor_info", anchor);
        return json;
    }
}
