/*
 * Stands in for the new-user guide calls of the app's HTTP API server: the business-lead settings
 * (which lead types to load for which page), the song and chorus leads made from the works that
 * other users have published, and the new-user gift widget with its tasks. The settings and the
 * works are the Backend's lists "lead_config" and "works"; a user's finished tasks are the list
 * "new_user_tasks_done:<uid>". The preview guide's rooms are the live rooms of LiveRooms.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GuideEndpoints implements ApiServer.Endpoints {
    /** The new-user tasks: play a work, enter a K room, the doll catcher. */
    static final int[] TASK_TYPES = {1, 2, 3};

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("NewUserGuide.getConfig", request -> {
            try {
                JSONArray list = new JSONArray();
                for (Object entry : snapshot(backend.list("lead_config"))) {
                    list.put(entry);
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("NewUserGuide.getSongGuideInfo", request -> workLead(backend, request.intParam("uid", 0), false));
        server.route("NewUserGuide.getChorusGuideInfo", request -> workLead(backend, request.intParam("uid", 0), true));
        server.route("NewUserGuide.getPreviewRoom", request -> previewRooms(request.intParam("type", 0)));
        server.route("NewUserTask.getNewUserWidget", request -> {
            int uid = request.intParam("uid", 0);
            List<Object> done = snapshot(backend.list("new_user_tasks_done:" + uid));
            try {
                JSONArray tasks = new JSONArray();
                for (int type : TASK_TYPES) {
                    JSONArray awards = new JSONArray();
                    awards.put(new JSONObject().put("icon", "gift_" + type + ".png").put("name", "gift " + type));
                    tasks.put(new JSONObject().put("type", type).put("isActive", !done.contains(type)).put("awards", awards));
                }
                JSONObject data = new JSONObject().put("icon", "widget.png").put("leftTime", 0).put("awardTasks", tasks);
                return ApiServer.Response.json(ApiServer.success(data));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * The rooms that the preview guide shows: for type 1 (the live page) the rooms that are live
     * now, newest first; other types have no preview and get an empty list.
     */
    private static ApiServer.Response previewRooms(int type) {
        try {
            JSONArray list = new JSONArray();
            if (type == 1) {
                for (LiveRooms.Room room : LiveRooms.get().liveRooms()) {
                    list.put(new JSONObject().put("rid", room.anchorUid).put("rname", room.title)
                            .put("pic_url", room.cover).put("tag", room.tag).put("users", room.viewers));
                }
            }
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The newest published work (a chorus when chorus is set) of another user than the caller, as
     * a lead: its singer's nick and the song. Without one, the call is refused.
     */
    private static ApiServer.Response workLead(Backend backend, int uid, boolean chorus) {
        try {
            List<Object> works = snapshot(backend.list("works"));
            for (int i = works.size() - 1; i >= 0; i--) {
                JSONObject work = (JSONObject) works.get(i);
                if (work.optInt("uid") == uid || work.optBoolean("chorus") != chorus) {
                    continue;
                }
                Backend.Account singer = backend.findByUid(work.optInt("uid"));
                JSONObject lead = new JSONObject()
                        .put("headImg", work.optString("headImg"))
                        .put("nick", singer != null ? singer.nickname : "")
                        .put("sid", work.optInt("sid"))
                        .put("song_name", work.optString("song_name"))
                        .put("song_cover", work.optString("song_cover"));
                return ApiServer.Response.json(ApiServer.success(lead));
            }
            return ApiServer.Response.json(ApiServer.failure(404, "no work to lead to"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
