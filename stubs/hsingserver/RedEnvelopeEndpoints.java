/*
 * Stands in for the red-envelope record calls of the app's HTTP API server: the envelopes a user
 * sent in one kind of room (0 K rooms, 1 live rooms), a page at a time, or all envelopes of one
 * room, with the count and the coins (currency 0) and beans (other currencies) they cost. The
 * envelopes are the Backend's "red_envelopes" list (JSON objects with the record's fields and
 * "rid" and "room_type").
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class RedEnvelopeEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        List<Object> envelopes = server.backend().list("red_envelopes");
        server.route("RedEnvelope.userRecords", request -> {
            int uid = request.intParam("uid", 0);
            int type = request.intParam("type", 0);
            return ApiServer.Response.json(records(envelopes, e -> e.optInt("uid") == uid && e.optInt("room_type") == type,
                    request.intParam("offset", 0), request.intParam("count", 20)));
        });
        server.route("RedEnvelope.roomRecords", request -> {
            int rid = request.intParam("rid", 0);
            return ApiServer.Response.json(records(envelopes, e -> e.optInt("rid") == rid, 0, Integer.MAX_VALUE));
        });
    }

    static JSONObject records(List<Object> envelopes, Predicate<JSONObject> filter, int offset, int count) {
        List<JSONObject> matched = new ArrayList<>();
        for (Object o : new ArrayList<>(envelopes)) {
            if (filter.test((JSONObject) o)) {
                matched.add((JSONObject) o);
            }
        }
        long coins = 0;
        long beans = 0;
        JSONArray list = new JSONArray();
        for (int i = 0; i < matched.size(); i++) {
            JSONObject e = matched.get(i);
            if (e.optInt("currency") == 0) {
                coins += e.optLong("cost");
            } else {
                beans += e.optLong("cost");
            }
            if (i >= offset && i - offset < count) {
                list.put(e);
            }
        }
        try {
            JSONObject data = new JSONObject().put("total", matched.size()).put("send_coin_total", coins)
                    .put("send_bean_total", beans).put("list", list);
            return new JSONObject().put("response_data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
