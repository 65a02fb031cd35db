/*
 * Stands in for the private chat calls of the app's HTTP API server: a message sent by one user
 * to another is kept in the Backend's "chat" list, and either side reads the messages between the
 * two, oldest first.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ChatEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        List<Object> chat = backend.list("chat");
        server.route("Chat.send", request -> {
            int from = request.intParam("uid", 0);
            int to = request.intParam("tid", 0);
            String text = request.param("text");
            if (from <= 0 || to <= 0 || text == null || text.trim().isEmpty()) {
                return ApiServer.Response.json(RankEndpoints.status(400, "sender, receiver and text are required"));
            }
            try {
                JSONObject message = new JSONObject().put("from", from).put("to", to).put("text", text)
                        .put("time", System.currentTimeMillis());
                chat.add(message);
                return ApiServer.Response.json(RankEndpoints.status(200, "ok").put("data", message));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Chat.history", request -> {
            int uid = request.intParam("uid", 0);
            int tid = request.intParam("tid", 0);
            try {
                JSONArray list = new JSONArray();
                for (Object o : new ArrayList<>(chat)) {
                    JSONObject m = (JSONObject) o;
                    int from = m.getInt("from");
                    int to = m.getInt("to");
                    if ((from == uid && to == tid) || (from == tid && to == uid)) {
                        list.put(m);
                    }
                }
                return ApiServer.Response.json(RankEndpoints.status(200, "ok").put("list", list));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
