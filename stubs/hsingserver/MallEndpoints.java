/*
 * Stands in for the mall calls of the app's HTTP API server: the store's props by type (each with
 * its prices, and the resource that the store fetches for it when the Backend holds one in
 * "mall.resource.<store item id>"), the props a user owns, a room's themes, one prop, and buying a prop for oneself or
 * for a friend, paid from the buyer's Backend balance. The store's catalogue is made when the
 * server starts; what each user owns is kept in the Backend ("mall.owned.<uid>").
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class MallEndpoints implements ApiServer.Endpoints {
    /** Prop types of the store: 1-4 personal props, 5 room themes, 6 clan props, 10-11 others. */
    private static final int[] TYPES = {1, 2, 3, 4, 5, 6, 10, 11};
    /** The answer's code when the balance doesn't cover the price. */
    static final int NOT_ENOUGH_BALANCE = 10022;

    private static final class Item {
        final int storeItemId;
        final int itemId;
        final int type;
        final boolean recommended;
        final int[][] prices; // {price id, days, price}

        Item(int storeItemId, int itemId, int type, boolean recommended, int[][] prices) {
            this.storeItemId = storeItemId;
            this.itemId = itemId;
            this.type = type;
            this.recommended = recommended;
            this.prices = prices;
        }

        JSONObject json() throws JSONException {
            JSONArray list = new JSONArray();
            for (int[] p : prices) {
                list.put(new JSONObject().put("id", p[0]).put("days", p[1]).put("price", p[2]).put("currency", 1));
            }
            return new JSONObject().put("id", itemId).put("item_id", itemId).put("store_item_id", storeItemId)
                    .put("resource_url", "").put("animation_url", "").put("cp", 0).put("has_cp", 0)
                    .put("price_list", list);
        }
    }

    private final List<Item> catalogue = new ArrayList<>();

    public MallEndpoints() {
        int priceId = 1;
        for (int type : TYPES) {
            for (int i = 0; i < 3; i++) {
                int base = 10 * type + 20 * i + 10;
                catalogue.add(new Item(type * 100 + i + 1, type * 1000 + i + 1, type, i == 0,
                        new int[][]{{priceId++, 7, base}, {priceId++, 30, base * 3}}));
            }
        }
    }

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("store.items", request -> answer(() -> {
            int type = request.intParam("item_type", 0);
            JSONArray items = new JSONArray();
            JSONArray recommended = new JSONArray();
            for (Item item : catalogue) {
                if (item.type == type) {
                    List<Object> resource = backend.list("mall.resource." + item.storeItemId);
                    items.put(resource.isEmpty() ? item.json() : item.json().put("resource_url", resource.get(0)));
                    if (item.recommended) {
                        recommended.put(item.json());
                    }
                }
            }
            return ApiServer.success(new JSONObject().put("item_list", items).put("recommend_item_list", recommended)
                    .put("is_first_half_price", false));
        }));
        server.route("store.myItems", request -> answer(() -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                return ApiServer.failure(401, "not signed in");
            }
            int type = request.intParam("item_type", 0);
            JSONArray items = new JSONArray();
            for (Object owned : owned(backend, account.uid).toArray()) {
                Item item = (Item) owned;
                if (item.type == type) {
                    items.put(item.json());
                }
            }
            return ApiServer.success(new JSONObject().put("item_list", items).put("selected_item_type", type));
        }));
        server.route("store.roomThemes", request -> answer(() -> {
            JSONArray themes = new JSONArray();
            for (Item item : catalogue) {
                if (item.type == 5) {
                    themes.put(item.json());
                }
            }
            return ApiServer.success(new JSONObject().put("room_themes", themes));
        }));
        server.route("store.item", request -> answer(() -> {
            Item item = find(request.intParam("store_item_id", 0));
            return item == null ? ApiServer.failure(404, "no such item") : ApiServer.success(item.json());
        }));
        server.route("store.buy", request -> answer(() -> buy(backend, request, request.intParam("uid", 0))));
        server.route("store.send", request -> answer(() -> buy(backend, request, request.intParam("to_uid", 0))));
    }

    /** Pays the price of the item from the caller's balance and gives the item to ownerUid. */
    private JSONObject buy(Backend backend, ApiServer.Request request, int ownerUid) throws JSONException {
        Backend.Account buyer = backend.session(request.intParam("uid", 0), request.param("token"));
        if (buyer == null) {
            return ApiServer.failure(401, "not signed in");
        }
        Backend.Account owner = backend.findByUid(ownerUid);
        Item item = find(request.intParam("store_item_id", 0));
        int[] price = null;
        if (item != null) {
            for (int[] p : item.prices) {
                if (p[0] == request.intParam("price_id", 0)) {
                    price = p;
                }
            }
        }
        if (owner == null || price == null) {
            return ApiServer.failure(400, "no such item, price or user");
        }
        synchronized (buyer) {
            if (buyer.balance < price[2]) {
                return ApiServer.failure(NOT_ENOUGH_BALANCE, "balance not enough");
            }
            buyer.balance -= price[2];
        }
        List<Object> owned = owned(backend, owner.uid);
        if (!owned.contains(item)) {
            owned.add(item);
        }
        return ApiServer.success(buyer.balance);
    }

    private Item find(int storeItemId) {
        for (Item item : catalogue) {
            if (item.storeItemId == storeItemId) {
                return item;
            }
        }
        return null;
    }

    private static List<Object> owned(Backend backend, int uid) {
        return backend.list("mall.owned." + uid);
    }

    private interface Answer {
        JSONObject get() throws JSONException;
    }

    private static ApiServer.Response answer(Answer answer) {
        try {
            return ApiServer.Response.json(answer.get());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
