/*
 * Stands in for the app HTTP API server's room gift announcements and campaign cards: a room's
 * announcement settings (Room.getNoticeConfig), announcing a run of gift sends that reaches the
 * threshold (Room.announceSendGift, kept in the "announcements" list), the campaign cards the
 * main screen may show (Ad.popups, from the "campaign_cards" list) and the gift panel's list
 * (GetNewGiftList: the "gifts" list as the paid gifts, no free ones), and the gift effects the main screen
 * downloads ahead: the lucky-gift effects (Gift.getLuckyGiftEffects, the "lucky_gift_effects" list,
 * each {"effect_id", "effect_url"}) and the world-trip effects (Rotrip.getResources, the
 * "world_trip_effects" list, each {"effect", "resourceUrl"}), and the caller's pack of gifts
 * (knapsack.getKnapsackGift: the "knapsack:<uid>" list, each a gift with its "bid" and "num"; the
 * used-up ones left out, the gift fragments only when "display_fragment" is 1), a fragment of that
 * pack (Backpack.getFragment: the item's "fragment", each {"id", "amount", "compose_amount",
 * "compose_per", ..., "item"}), composing it (Backpack.composeFragment: "num" times, refused when
 * the pack holds fewer than num * compose_amount; each time succeeds with the chance compose_per
 * and puts the fragment's "item" {"itemId", "itemName", "itemImg", ...} into the pack; none
 * succeeding answers itemId -1) and throwing it away (Backpack.deleteFragment), and the special
 * gift offer a live room may pop to the caller (Gift.specialOffer: the first of the "special_offers:<uid>"
 * list, each {"special_id"}; none, no special_id), the hot gifts (HotGiftList: the "gifts" list)
 * and a gift sent to a work (SendGift: a pack gift, "bid" above 0, taken from the sender's pack,
 * any other paid at the gift's price from the sender's balance, refused with 10022 when it is
 * short; the work's singer gets it (WorkListEndpoints.record, the charm) and the work in "works"
 * counts the send in gift_count and its coins in coins_count), and free flowers sent to a work
 * (SendFlower: recorded for the singer as gift 0, counted in the work's gift_count, nothing paid).
 * Answers come from that state.
 */
package hsingserver;

import static hsingserver.ApiServer.ok;
import static hsingserver.ApiServer.refused;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class GiftEndpoints implements ApiServer.Endpoints {

    /** The price from which a run of sends is announced. */
    public static final int ANNOUNCE_THRESHOLD = 1000;

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Room.getNoticeConfig", request -> ok(new JSONObject().put("send_gift",
                new JSONObject().put("enable", true).put("burst_enable", true).put("threshold", ANNOUNCE_THRESHOLD))));
        server.route("Room.announceSendGift", request -> {
            int uid = request.intParam("uid", 0);
            if (backend.session(uid, request.param("token")) == null) {
                return refused(401, "not logged in");
            }
            int price = request.intParam("price", 0);
            if (price < ANNOUNCE_THRESHOLD) {
                return refused(400, "below the announcement threshold");
            }
            backend.list("announcements").add(new JSONObject()
                    .put("type", request.intParam("type", 0))
                    .put("room_id", request.intParam("room_id", 0))
                    .put("from_uid", request.intParam("from_uid", 0))
                    .put("to_uid", request.intParam("to_uid", 0))
                    .put("price", price)
                    .put("gift_id", request.intParam("gift_id", 0))
                    .put("count", request.intParam("count", 0)));
            return ok(true);
        });
        server.route("GetNewGiftList", request -> {
            List<Object> gifts;
            synchronized (backend.list("gifts")) {
                gifts = new ArrayList<>(backend.list("gifts"));
            }
            return ok(new JSONObject().put("free", new JSONArray()).put("pay", new JSONArray(gifts)));
        });
        server.route("Gift.getLuckyGiftEffects", request -> ok(snapshot(backend.list("lucky_gift_effects"))));
        server.route("Rotrip.getResources", request -> ok(snapshot(backend.list("world_trip_effects"))));
        server.route("knapsack.getKnapsackGift", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return refused(401, "not logged in");
            }
            boolean fragments = request.intParam("display_fragment", 0) == 1;
            JSONArray pack = new JSONArray();
            List<Object> items;
            synchronized (backend.list("knapsack:" + user.uid)) {
                items = new ArrayList<>(backend.list("knapsack:" + user.uid));
            }
            for (Object o : items) {
                JSONObject item = (JSONObject) o;
                if (item.optInt("num") > 0 && (fragments || !item.has("fragment"))) {
                    pack.put(item);
                }
            }
            return ok(pack);
        });
        server.route("HotGiftList", request -> ok(snapshot(backend.list("gifts"))));
        server.route("SendGift", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return refused(401, "not logged in");
            }
            int gid = request.intParam("gid", 0);
            int qty = request.intParam("qty", 0);
            int bid = request.intParam("bid", 0);
            JSONObject work = find(backend.list("works"), "sid", request.intParam("sid", 0));
            Backend.Account singer = work == null ? null : backend.findByUid(work.optInt("uid"));
            if (singer == null || qty <= 0) {
                return refused(400, "no such work");
            }
            int price;
            if (bid > 0) {
                List<Object> pack = backend.list("knapsack:" + user.uid);
                synchronized (pack) {
                    JSONObject item = find(pack, "bid", bid);
                    if (item == null || item.optInt("id") != gid || item.optInt("num") < qty) {
                        return refused(400, "not so many of the gift in the pack");
                    }
                    item.put("num", item.optInt("num") - qty);
                    price = item.optInt("price");
                }
            } else {
                JSONObject gift = find(backend.list("gifts"), "id", gid);
                if (gift == null) {
                    return refused(400, "no such gift");
                }
                int discount = gift.optInt("discount_price");
                price = discount > 0 && discount < gift.optInt("price") ? discount : gift.optInt("price");
                synchronized (user) {
                    if (user.balance < (long) price * qty) {
                        return refused(KRooms.NO_BALANCE, "balance not enough");
                    }
                    user.balance -= price * qty;
                    user.wealth += (long) price * qty;
                }
            }
            singer.charm += (long) price * qty;
            WorkListEndpoints.record(backend, user.uid, singer.uid, gid, qty, WorkListEndpoints.id(work), price * qty);
            synchronized (backend.list("works")) {
                work.put("gift_count", work.optInt("gift_count") + 1).put("coins_count", work.optInt("coins_count") + price * qty);
            }
            return ok(new JSONObject().put("walletBalance", user.balance).put("coin", user.coin));
        });
        server.route("SendFlower", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return refused(401, "not logged in");
            }
            int qty = request.intParam("qty", 0);
            JSONObject work = find(backend.list("works"), "sid", request.intParam("sid", 0));
            Backend.Account singer = work == null ? null : backend.findByUid(work.optInt("uid"));
            if (singer == null || qty <= 0) {
                return refused(400, "no such work");
            }
            WorkListEndpoints.record(backend, user.uid, singer.uid, 0, qty);
            synchronized (backend.list("works")) {
                work.put("gift_count", work.optInt("gift_count") + 1);
            }
            return ok(new JSONObject().put("walletBalance", user.balance).put("coin", user.coin));
        });
        server.route("Backpack.getFragment", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return refused(401, "not logged in");
            }
            JSONObject item = fragmentItem(backend, user, request.intParam("id", 0));
            return item == null ? refused(404, "no such fragment") : ok(item.getJSONObject("fragment"));
        });
        server.route("Backpack.composeFragment", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return refused(401, "not logged in");
            }
            List<Object> pack = backend.list("knapsack:" + user.uid);
            synchronized (pack) {
                JSONObject item = fragmentItem(backend, user, request.intParam("id", 0));
                if (item == null) {
                    return refused(404, "no such fragment");
                }
                JSONObject fragment = item.getJSONObject("fragment");
                int times = Math.max(1, request.intParam("num", 1));
                int needed = times * fragment.optInt("compose_amount");
                if (fragment.optInt("amount") < needed) {
                    return refused(10023, "not enough fragments");
                }
                fragment.put("amount", fragment.optInt("amount") - needed);
                item.put("num", fragment.getInt("amount"));
                int made = 0;
                for (int i = 0; i < times; i++) {
                    if (java.util.concurrent.ThreadLocalRandom.current().nextDouble() < fragment.optDouble("compose_per", 1)) {
                        made++;
                    }
                }
                JSONObject composed = fragment.optJSONObject("item");
                if (made == 0 || composed == null) {
                    return ok(new JSONObject().put("itemId", -1));
                }
                fragment.put("compose_success_times", fragment.optInt("compose_success_times") + made);
                JSONObject gift = null;
                int bid = 0;
                for (Object o : pack) {
                    JSONObject entry = (JSONObject) o;
                    bid = Math.max(bid, entry.optInt("bid"));
                    if (entry.optInt("id") == composed.optInt("itemId") && !entry.has("fragment")) {
                        gift = entry;
                    }
                }
                if (gift == null) {
                    gift = new JSONObject().put("id", composed.optInt("itemId")).put("name", composed.optString("itemName"))
                            .put("image", composed.optString("itemImg")).put("bid", bid + 1).put("num", 0);
                    pack.add(gift);
                }
                gift.put("num", gift.optInt("num") + made);
                return ok(composed);
            }
        });
        server.route("Backpack.deleteFragment", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return refused(401, "not logged in");
            }
            JSONObject item = fragmentItem(backend, user, request.intParam("id", 0));
            if (item == null) {
                return refused(404, "no such fragment");
            }
            backend.list("knapsack:" + user.uid).remove(item);
            return ok(true);
        });
        server.route("Gift.specialOffer", request -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return refused(401, "not logged in");
            }
            List<Object> offers = backend.list("special_offers:" + user.uid);
            synchronized (offers) {
                return ok(offers.isEmpty() ? new JSONObject() : offers.get(0));
            }
        });
        server.route("Ad.popups", request -> {
            List<Object> cards;
            synchronized (backend.list("campaign_cards")) {
                cards = new ArrayList<>(backend.list("campaign_cards"));
            }
            return ok(new JSONObject().put("list", new JSONArray(cards)));
        });
    }

    /** Takes count of the gift (id) from the user's pack item bid; false, taking nothing, when the pack holds fewer. */
    static boolean takeFromPack(Backend backend, int uid, int bid, int id, int count) {
        List<Object> pack = backend.list("knapsack:" + uid);
        synchronized (pack) {
            JSONObject item = find(pack, "bid", bid);
            if (item == null || item.optInt("id") != id || item.optInt("num") < count) {
                return false;
            }
            try {
                item.put("num", item.optInt("num") - count);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }
    }

    /** The first item of the list whose key (for "sid": sid or id) is value, or null. */
    static JSONObject find(List<Object> list, String key, int value) {
        synchronized (list) {
            for (Object o : list) {
                JSONObject item = (JSONObject) o;
                if (("sid".equals(key) ? item.optInt("sid", item.optInt("id")) : item.optInt(key)) == value) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The item of the user's pack that is the fragment with this id, or null. */
    private static JSONObject fragmentItem(Backend backend, Backend.Account user, int id) {
        List<Object> pack = backend.list("knapsack:" + user.uid);
        List<Object> items;
        synchronized (pack) {
            items = new ArrayList<>(pack);
        }
        for (Object o : items) {
            JSONObject fragment = ((JSONObject) o).optJSONObject("fragment");
            if (fragment != null && fragment.optInt("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray snapshot(List<Object> list) {
        synchronized (list) {
            return new JSONArray(new ArrayList<>(list));
        }
    }
}
