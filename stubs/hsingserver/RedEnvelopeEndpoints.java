/*
 * Stands in for the red-envelope record calls of the app's HTTP API server: the envelopes a user
 * sent in one kind of room (0 K rooms, 1 live rooms), a page at a time, or all envelopes of one
 * room, with the count and the coins (currency 0) and beans (other currencies) they cost. The
 * envelopes are the Backend's "red_envelopes" list (JSON objects with the record's fields and
 * "rid" and "room_type").
 *
 * Also the K room's gift money: a signed-in user grabs a share of one (GiftMoney.Grab, by "gmid",
 * once each; the shares split what is left evenly over the shares left, and the amount is added to
 * the user's balance), and who received it (GiftMoney.Detail). The gift money is the Backend's
 * "gift_money" list (JSON objects with "gmid", "num" shares, "money" in all and "btime" in
 * seconds); each grab is added to its "grabs" array.
 *
 * And the K room's red envelopes of the "red_envelopes" list (with "num" shares, "items",
 * "authtoken", "btime" and "etime"), opened a share each by signed-in users (GiftPacket.*); each
 * open is added to the envelope's "opens" array; a share of coins or beans is added to the opener's
 * balance or coins. A live room's red packets (room_type 1) are opened the same way.
 *
 * And the kinds of red packet an anchor may send in its live room (AnchorGiftPacket.GetGiftPacketList,
 * to a signed-in user): the Backend's "anchor_gift_packets" list (JSON objects with "id", "name",
 * "cost", "currency" (1 beans, else coins) and "num" shares), each answered with what it holds as
 * its "text"; the live-room service stand-in (JNI.pack.LiveRoomJNI.sendAnchorGiftPacket) sends them.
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
        List<Object> giftMoney = server.backend().list("gift_money");
        server.route("GiftMoney.Grab", json(request -> grab(server.backend(), giftMoney, request)));
        server.route("GiftMoney.Detail", json(request -> detail(giftMoney, request)));
        server.route("GiftPacket.CheckFinish", json(request -> checkFinish(server.backend(), envelopes, request)));
        server.route("GiftPacket.Open", json(request -> open(server.backend(), envelopes, request)));
        server.route("GiftPacket.GetOpenDetail", json(request -> openDetail(server.backend(), envelopes, request)));
        server.route("AnchorGiftPacket.GetGiftPacketList", json(request -> giftPacketList(server.backend(), request)));
    }

    /** The kinds of the anchor's red packets, with what each holds ("num" shares of its cost). */
    static ApiServer.Response giftPacketList(Backend backend, ApiServer.Request request) throws JSONException {
        if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
            return ApiServer.Response.json(ApiServer.failure(401, "not signed in"));
        }
        JSONArray list = new JSONArray();
        for (Object o : new ArrayList<>(backend.list("anchor_gift_packets"))) {
            JSONObject kind = (JSONObject) o;
            String unit = kind.optInt("currency") == 1 ? " beans" : " coins";
            list.put(new JSONObject().put("id", kind.optInt("id")).put("name", kind.optString("name"))
                    .put("cost", kind.optInt("cost")).put("currency", kind.optInt("currency"))
                    .put("text", new JSONArray().put(kind.optInt("num") + " shares of " + kind.optInt("cost") + unit))
                    .put("glist", new JSONArray()));
        }
        return ApiServer.Response.json(ApiServer.success(new JSONObject().put("gplist", list).put("gpinfo", new JSONObject())));
    }

    interface JsonHandler {
        ApiServer.Response handle(ApiServer.Request request) throws JSONException;
    }

    private static ApiServer.Handler json(JsonHandler handler) {
        return request -> {
            try {
                return handler.handle(request);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    /**
     * Whether the K room envelope "id" is still to open later: true before its "btime" (seconds).
     * The "authtoken" must be the envelope's.
     */
    static ApiServer.Response checkFinish(Backend backend, List<Object> envelopes, ApiServer.Request request) throws JSONException {
        JSONObject envelope = packet(backend, envelopes, request, true);
        if (envelope == null) {
            return refused(backend, request);
        }
        boolean later = System.currentTimeMillis() / 1000 < envelope.optLong("btime");
        return ApiServer.Response.json(ApiServer.success(later));
    }

    /**
     * Opens the K room envelope "id" for the signed-in user: the next of its "items" (one a share,
     * JSON objects with the item's fields) goes to them, once each (a second open is refused with
     * 40010). After "etime" (seconds, 0 for none) it is expired (status 2); with no share left it
     * is empty (status 1, an item of type 0).
     */
    static ApiServer.Response open(Backend backend, List<Object> envelopes, ApiServer.Request request) throws JSONException {
        JSONObject envelope = packet(backend, envelopes, request, true);
        if (envelope == null) {
            return refused(backend, request);
        }
        Backend.Account account = backend.findByUid(request.intParam("uid", 0));
        synchronized (envelope) {
            JSONArray opens = array(envelope, "opens");
            if (opened(opens, account.uid) != null) {
                return ApiServer.Response.json(ApiServer.failure(40010, "already opened"));
            }
            JSONObject item = new JSONObject().put("item_type", 0);
            int status = status(envelope);
            if (status == 0) {
                item = array(envelope, "items").getJSONObject(opens.length());
                opens.put(new JSONObject().put("uid", account.uid).put("nick", account.nickname).put("item", item)
                        .put("time", System.currentTimeMillis() / 1000));
                // A share of coins (item_type 9) or beans (10) goes to the opener's balance or coins.
                if (item.optInt("item_type") == 9) {
                    account.balance += item.optInt("item_num");
                } else if (item.optInt("item_type") == 10) {
                    account.coin += item.optInt("item_num");
                }
                status = status(envelope);
            }
            JSONObject data = detailData(envelope, account.uid, status).put("opened", 0).put("item", status == 2 ? JSONObject.NULL : item);
            return ApiServer.Response.json(ApiServer.success(data));
        }
    }

    /** Who opened the K room envelope "id", and what the signed-in user got from it. */
    static ApiServer.Response openDetail(Backend backend, List<Object> envelopes, ApiServer.Request request) throws JSONException {
        JSONObject envelope = packet(backend, envelopes, request, false);
        if (envelope == null) {
            return refused(backend, request);
        }
        int uid = request.intParam("uid", 0);
        synchronized (envelope) {
            JSONObject mine = opened(array(envelope, "opens"), uid);
            JSONObject data = detailData(envelope, uid, status(envelope)).put("opened", mine != null ? 1 : 0)
                    .put("item", mine != null ? mine.getJSONObject("item") : JSONObject.NULL);
            return ApiServer.Response.json(ApiServer.success(data));
        }
    }

    private static JSONObject packet(Backend backend, List<Object> envelopes, ApiServer.Request request, boolean checkToken) {
        if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
            return null;
        }
        for (Object o : new ArrayList<>(envelopes)) {
            JSONObject e = (JSONObject) o;
            if (e.optString("id").equals(request.param("id"))) {
                return !checkToken || e.optString("authtoken").equals(request.param("authtoken")) ? e : null;
            }
        }
        return null;
    }

    private static ApiServer.Response refused(Backend backend, ApiServer.Request request) throws JSONException {
        if (backend.session(request.intParam("uid", 0), request.param("token")) == null) {
            return ApiServer.Response.json(ApiServer.failure(401, "not signed in"));
        }
        return ApiServer.Response.json(ApiServer.failure(404, "no such red envelope"));
    }

    /** 0 shares left to open, 1 all opened, 2 expired. */
    private static int status(JSONObject envelope) {
        long etime = envelope.optLong("etime");
        if (etime > 0 && System.currentTimeMillis() / 1000 > etime) {
            return 2;
        }
        return array(envelope, "opens").length() < envelope.optInt("num") ? 0 : 1;
    }

    private static JSONObject detailData(JSONObject envelope, int uid, int status) throws JSONException {
        JSONArray opens = array(envelope, "opens");
        long last = opens.length() == 0 ? envelope.optLong("btime") : opens.getJSONObject(opens.length() - 1).optLong("time");
        JSONObject info = new JSONObject().put("id", envelope.optString("id")).put("uid", envelope.optInt("uid"))
                .put("num", envelope.optInt("num")).put("type", envelope.optInt("type")).put("ftype", envelope.optInt("ftype"))
                .put("btime", envelope.optLong("btime")).put("etime", envelope.optLong("etime")).put("status", status)
                .put("timecost", last - envelope.optLong("btime"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < opens.length(); i++) {
            JSONObject open = opens.getJSONObject(i);
            list.put(new JSONObject().put("uid", open.optInt("uid")).put("nick", open.optString("nick")));
        }
        return new JSONObject().put("remain", envelope.optInt("num") - opens.length()).put("gpinfo", info).put("list", list);
    }

    private static JSONObject opened(JSONArray opens, int uid) throws JSONException {
        for (int i = 0; i < opens.length(); i++) {
            if (opens.getJSONObject(i).optInt("uid") == uid) {
                return opens.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray array(JSONObject object, String name) {
        JSONArray array = object.optJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            try {
                object.put(name, array);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return array;
    }

    static ApiServer.Response grab(Backend backend, List<Object> giftMoney, ApiServer.Request request) throws JSONException {
        Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
        if (account == null) {
            return ApiServer.Response.json(ApiServer.failure(401, "not signed in"));
        }
        synchronized (giftMoney) {
            JSONObject money = find(giftMoney, request.param("gmid"));
            if (money == null) {
                return ApiServer.Response.json(ApiServer.failure(404, "no such gift money"));
            }
            JSONArray grabs = grabs(money);
            for (int i = 0; i < grabs.length(); i++) {
                if (grabs.getJSONObject(i).optInt("uid") == account.uid) {
                    return ApiServer.Response.json(ApiServer.failure(40010, "already received"));
                }
            }
            int left = money.optInt("num") - grabs.length();
            if (left <= 0) {
                return ApiServer.Response.json(ApiServer.failure(40011, "all received"));
            }
            int given = 0;
            for (int i = 0; i < grabs.length(); i++) {
                given += grabs.getJSONObject(i).optInt("money");
            }
            int share = (money.optInt("money") - given) / left;
            grabs.put(new JSONObject().put("uid", account.uid).put("nick", account.nickname).put("money", share)
                    .put("time", System.currentTimeMillis() / 1000));
            account.balance += share;
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("money", share)));
        }
    }

    static ApiServer.Response detail(List<Object> giftMoney, ApiServer.Request request) throws JSONException {
        synchronized (giftMoney) {
            JSONObject money = find(giftMoney, request.param("gmid"));
            if (money == null) {
                return ApiServer.Response.json(ApiServer.failure(404, "no such gift money"));
            }
            JSONArray grabs = grabs(money);
            int remain = money.optInt("num") - grabs.length();
            long last = grabs.length() == 0 ? money.optLong("btime") : grabs.getJSONObject(grabs.length() - 1).optLong("time");
            JSONObject data = new JSONObject().put("num", money.optInt("num")).put("remain", remain)
                    .put("usetime", remain == 0 ? last - money.optLong("btime") : 0).put("list", grabs);
            return ApiServer.Response.json(ApiServer.success(data));
        }
    }

    private static JSONObject find(List<Object> giftMoney, String gmid) {
        for (Object o : giftMoney) {
            if (((JSONObject) o).optString("gmid").equals(gmid)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray grabs(JSONObject money) {
        return array(money, "grabs");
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
