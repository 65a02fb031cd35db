/*
 * Stands in for the room drawer's task call of the app's HTTP API server: "Room.getDrawerTasks"
 * answers the tasks of room "rid" as a list of {task_id, name, progress, total, received}. The
 * tasks are the Backend list "drawer_tasks:<rid>"; addTask gives a room a task.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class DrawerEndpoints implements ApiServer.Endpoints {

    /** Gives the room a task: reach total. */
    public static void addTask(Backend backend, int rid, int id, String name, int total) throws JSONException {
        backend.list("drawer_tasks:" + rid).add(new JSONObject().put("task_id", id).put("name", name)
                .put("progress", 0).put("total", total).put("received", false));
    }

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Room.getDrawerTasks", request -> {
            try {
                int rid = request.intParam("rid", 0);
                if (rid <= 0) {
                    return ApiServer.Response.json(ApiServer.failure(400, "no such room"));
                }
                JSONArray list = new JSONArray();
                List<Object> tasks = backend.list("drawer_tasks:" + rid);
                synchronized (tasks) {
                    for (Object o : tasks) {
                        list.put(new JSONObject(o.toString()));
                    }
                }
                return ApiServer.Response.json(ApiServer.success(list));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
