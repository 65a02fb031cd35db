/*
 * Stands in for the coupon calls of the app's HTTP API server: a user's coupons are kept in the
 * Backend list "coupons:<uid>" (each {"id", "gold_coins" or "discount", "expire_time" in seconds,
 * "type", "progress", "target"}). Coupon.getList answers the caller's coupons not yet expired;
 * Coupon.getExpiring the one of them that expires first, when it expires within a day, with how
 * many expire within that day ("expiry_count"), else an empty object. Both check the session.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class CouponEndpoints implements ApiServer.Endpoints {
    /** A coupon that expires within this many seconds is about to expire. */
    private static final long EXPIRING_SECONDS = 24 * 3600;

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Coupon.getList", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.failure(401, "not logged in");
            }
            JSONArray list = new JSONArray();
            for (JSONObject coupon : valid(backend, user.uid)) {
                list.put(coupon);
            }
            return ApiServer.success(new JSONObject().put("list", list));
        }));
        server.route("Coupon.getExpiring", request -> ApiServer.answer(() -> {
            Backend.Account user = backend.session(request.intParam("uid", 0), request.param("token"));
            if (user == null) {
                return ApiServer.failure(401, "not logged in");
            }
            long until = System.currentTimeMillis() / 1000 + EXPIRING_SECONDS;
            JSONObject first = null;
            int count = 0;
            for (JSONObject coupon : valid(backend, user.uid)) {
                if (coupon.optLong("expire_time") <= until) {
                    count++;
                    if (first == null || coupon.optLong("expire_time") < first.optLong("expire_time")) {
                        first = coupon;
                    }
                }
            }
            return ApiServer.success(first == null ? new JSONObject() : new JSONObject(first.toString()).put("expiry_count", count));
        }));
    }

    /** The user's coupons that have not expired yet. */
    private static List<JSONObject> valid(Backend backend, int uid) {
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> valid = new ArrayList<>();
        for (Object o : new ArrayList<>(backend.list("coupons:" + uid))) {
            if (((JSONObject) o).optLong("expire_time") > now) {
                valid.add((JSONObject) o);
            }
        }
        return valid;
    }
}
