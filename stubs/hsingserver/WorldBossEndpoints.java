/*
 * Stands in for the world boss call of the app's HTTP API server: the boss of a room. A room's
 * boss is the last entry of the Backend's list "worldboss:<room_id>" (an object with the keys of
 * WorldBossInfoBean's fields); a room with none has no boss appearing.
 */
package hsingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class WorldBossEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("WorldBoss.getBossBaseInfo", request -> {
            int roomId = request.intParam("room_id", 0);
            List<Object> bosses = backend.list("worldboss:" + roomId);
            try {
                JSONObject boss;
                synchronized (bosses) {
                    boss = bosses.isEmpty() ? null : (JSONObject) bosses.get(bosses.size() - 1);
                }
                if (boss == null) {
                    boss = new JSONObject().put("isBossAppear", false).put("bloodLost", 0)
                            .put("bloodTotal", 0).put("hitCardTotal", 0);
                }
                return ApiServer.Response.json(ApiServer.success(boss));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
