/*
 * Each request sends the current user's uid to the server and parses the answer inside the HTTP
 * callback. It then calls every registered listener of that kind, passing either the parsed data
 * or empty defaults when parsing fails. loadedTypes remembers which rank types have had an answer,
 * which decides whether listeners get onRankLoaded or onRankUpdated.
 */
package util;

import com.quavovo.hsing.model.RichItem;
import com.quavovo.hsing.model.WealthInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ApiConfig;
import app.util.UserManager;
import net.HttpClient;

/**
 * Loads the current user's wealth level and the wealth ranks from the server and hands them to
 * the registered listeners. The first load of a rank type reports onRankLoaded, later ones
 * onRankUpdated.
 */
public final class RichLevelManager {

    public interface Listener {
        void onWealthInfo(WealthInfo info);
    }

    public interface RankListener {
        void onRankUpdated(boolean requestSuccess, ArrayList<RichItem> richItems, int rankType, String rankValue, String richLevel);

        void onRankLoaded(boolean requestSuccess, ArrayList<RichItem> richItems, int rankType, String rankValue, String richLevel);
    }

    private static final RichLevelManager INSTANCE = new RichLevelManager();

    private final List<Listener> wealthListeners = new ArrayList<>();
    private final List<RankListener> rankListeners = new ArrayList<>();
    /**
     * Holds rank types that have had at least one answer, whether or not that answer parsed; it is
     * never cleared.
     */
    private final Map<Integer, Boolean> loadedTypes = new HashMap<>();

    public static RichLevelManager getInstance() {
        return INSTANCE;
    }

    public void addWealthListener(Listener listener) {
        wealthListeners.add(listener);
    }

    public void removeWealthListener(Listener listener) {
        wealthListeners.remove(listener);
    }

    public void addRankListener(RankListener listener) {
        rankListeners.add(listener);
    }

    public void removeRankListener(RankListener listener) {
        rankListeners.remove(listener);
    }

    public void requestWealthInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserInfo().uid);
        HttpClient.request(ApiConfig.baseUrl, "Rich.wealthInfo", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            // Stays null when the body or its "data" object cannot be read, and listeners then
            // receive null.
            WealthInfo info = null;
            try {
                info = WealthInfo.parse(new JSONObject(result).getJSONObject("data"));
            } catch (Exception ignored) {
            }
            // Iterating over a copy lets a listener add or remove listeners from inside its own
            // callback.
            for (Listener listener : new ArrayList<>(wealthListeners)) {
                listener.onWealthInfo(info);
            }
        }, 0, null);
    }

    /** Loads the wealth rank of one period (0 daily, 1 weekly, 2 monthly, 3 overall). */
    public void requestRank(int rankType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", rankType);
        params.put("uid", UserManager.getInstance().getUserInfo().uid);
        HttpClient.request(ApiConfig.baseUrl, "Rich.rank", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            ArrayList<RichItem> items = new ArrayList<>();
            // These defaults are what listeners get on a failed answer: an empty list, empty
            // strings and success false.
            String rankValue = "";
            String richLevel = "";
            boolean success = false;
            try {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    // An exception partway through keeps the items parsed so far, which are then
                    // reported with success false.
                    items.add(RichItem.parse(list.getJSONObject(i)));
                }
                // rankValue takes "my_rank" and richLevel takes "my_value"; optString gives ""
                // when a key is missing.
                rankValue = data.optString("my_rank");
                richLevel = data.optString("my_value");
                success = true;
            } catch (Exception ignored) {
            }
            // put returns the previous value, which is null on a type's first answer, so that
            // answer reports onRankLoaded and every later one, even a failed one, reports
            // onRankUpdated. For example, requestRank(1) called twice gives onRankLoaded and then
            // onRankUpdated.
            boolean loaded = Boolean.TRUE.equals(loadedTypes.put(rankType, true));
            for (RankListener listener : new ArrayList<>(rankListeners)) {
                if (loaded) {
                    listener.onRankUpdated(success, items, rankType, rankValue, richLevel);
                } else {
                    listener.onRankLoaded(success, items, rankType, rankValue, richLevel);
                }
            }
        }, 0, null);
    }
}
