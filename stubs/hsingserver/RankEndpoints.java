/*
 * Stands in for the rank, wealth and zone calls of the app's HTTP API server: the wealth and charm
 * ranks, the rewards of past rank periods, the current user's wealth level, and the zones a profile
 * can pick. Ranks are computed from the Backend's accounts (their wealth and charm), best first;
 * the past periods' winners are the Backend lists "rank_rewards:<type>:<index>".
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToLongFunction;

public final class RankEndpoints implements ApiServer.Endpoints {
    /** Wealth needed for each level; the top level is 51. */
    static final int LEVEL_STEP = 1000;
    static final int TOP_LEVEL = 51;
    static final String[] HOME_ZONES = {"Taipei", "Taichung", "Kaohsiung"};
    static final String[] OTHER_ZONES = {"Hong Kong", "Singapore", "Kuala Lumpur", "Other"};

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Rank.list", request -> ApiServer.Response.json(rank(backend, request.intParam("type", 0) % 2 == 0 ? a -> a.wealth : a -> a.charm)));
        server.route("Rank.charm", request -> ApiServer.Response.json(rank(backend, a -> a.charm)));
        server.route("Rank.rewardHistory", request -> ApiServer.answer(() -> {
            // The winners of past periods, kept in "rank_rewards:<type>:<index>" ({"uid", "value"}), best first.
            List<Object> rewarded = WorkListEndpoints.snapshot(backend.list("rank_rewards:" + request.intParam("type", 0) + ":" + request.intParam("index", 0)));
            rewarded.sort(Comparator.comparingLong(o -> -((JSONObject) o).optLong("value")));
            JSONArray list = new JSONArray();
            for (Object o : rewarded) {
                Backend.Account winner = backend.findByUid(((JSONObject) o).optInt("uid"));
                list.put(new JSONObject().put("uid", ((JSONObject) o).optInt("uid")).put("value", ((JSONObject) o).optLong("value"))
                        .put("nickname", winner == null ? "" : winner.nickname));
            }
            return status(200, "ok").put("list", list);
        }));
        server.route("Rich.rank", request -> {
            JSONObject answer = rank(backend, a -> a.wealth);
            try {
                JSONArray list = answer.getJSONArray("list");
                int uid = request.intParam("uid", 0);
                JSONObject data = new JSONObject();
                data.put("list", list);
                data.put("my_rank", "-");
                Backend.Account me = backend.findByUid(uid);
                data.put("my_value", me != null ? String.valueOf(me.wealth) : "0");
                for (int i = 0; i < list.length(); i++) {
                    if (list.getJSONObject(i).getInt("uid") == uid) {
                        data.put("my_rank", String.valueOf(i + 1));
                    }
                }
                answer.put("data", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return ApiServer.Response.json(answer);
        });
        server.route("Rich.wealthInfo", request -> {
            Backend.Account me = backend.findByUid(request.intParam("uid", 0));
            if (me == null) {
                return ApiServer.Response.json(status(404, "no such user"));
            }
            try {
                int level = (int) Math.min(TOP_LEVEL, me.wealth / LEVEL_STEP);
                JSONObject data = new JSONObject();
                data.put("rich_lv", level);
                data.put("level_name", "Lv." + level);
                data.put("wealth_value", me.wealth);
                data.put("low_exp", level * LEVEL_STEP);
                data.put("high_exp", (level + 1) * LEVEL_STEP);
                data.put("need_exp", (level + 1) * LEVEL_STEP - me.wealth);
                return ApiServer.Response.json(status(200, "ok").put("data", data));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("Zone.list", request -> {
            String[] names = "other".equals(request.param("group")) ? OTHER_ZONES : HOME_ZONES;
            int firstId = "other".equals(request.param("group")) ? 100 : 1;
            try {
                JSONArray list = new JSONArray();
                for (int i = 0; i < names.length; i++) {
                    list.put(new JSONObject().put("id", firstId + i).put("name", names[i]));
                }
                return ApiServer.Response.json(status(200, "ok").put("list", list));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The accounts with a score, best first. */
    static JSONObject rank(Backend backend, ToLongFunction<Backend.Account> score) {
        List<Backend.Account> accounts = new ArrayList<>(backend.accounts());
        accounts.removeIf(a -> score.applyAsLong(a) <= 0);
        accounts.sort(Comparator.comparingLong(score).reversed());
        try {
            JSONArray list = new JSONArray();
            for (Backend.Account a : accounts) {
                list.put(new JSONObject().put("uid", a.uid).put("nickname", a.nickname).put("value", score.applyAsLong(a)));
            }
            return status(200, "ok").put("list", list);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject status(int rescode, String message) {
        try {
            return new JSONObject().put("rescode", rescode).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
