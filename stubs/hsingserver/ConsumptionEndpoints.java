/*
 * Stands in for the consumption-task call of the app's HTTP API server: "ConsumptionTask.userTask"
 * answers the signed-in user's tasks ({"taskList": [...]}), each with how much the user has spent
 * towards it; a task is finished (finishStatus 1) once that reaches its standard amount. The tasks
 * are the Backend list "consumption_tasks:<uid>"; spend adds to each of them, the way the server's
 * gift sending would.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class ConsumptionEndpoints implements ApiServer.Endpoints {

    /** Gives the user a task: spend standardAmount towards it. */
    public static void addTask(Backend backend, int uid, int id, String name, int standardAmount) throws JSONException {
        backend.list("consumption_tasks:" + uid).add(new JSONObject().put("id", id).put("taskName", name)
                .put("taskType", 1).put("consumptionAmount", 0).put("standardAmount", standardAmount));
    }

    /** The user spent amount: each of the user's tasks counts it. */
    public static void spend(Backend backend, int uid, int amount) throws JSONException {
        List<Object> tasks = backend.list("consumption_tasks:" + uid);
        synchronized (tasks) {
            for (Object o : tasks) {
                JSONObject task = (JSONObject) o;
                task.put("consumptionAmount", task.optInt("consumptionAmount") + amount);
            }
        }
    }

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("ConsumptionTask.userTask", request -> {
            try {
                Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                JSONArray list = new JSONArray();
                List<Object> tasks = backend.list("consumption_tasks:" + account.uid);
                synchronized (tasks) {
                    for (Object o : tasks) {
                        JSONObject task = new JSONObject(o.toString());
                        task.put("finishStatus", task.optInt("consumptionAmount") >= task.optInt("standardAmount") ? 1 : 0);
                        list.put(task);
                    }
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("taskList", list)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
