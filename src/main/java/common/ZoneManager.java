/*
 * Keeps the two zone groups in separate lists that each load replaces, and answers every listener
 * with a fresh combined list. loadTwZones and loadOtherZones share one request path and differ
 * only in the group sent and the list filled. The loads are independent, so the combined list
 * holds whatever the other group last loaded, or none of it yet.
 */
package common;

import com.quavovo.hsing.model.Zone;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * Loads the zones a profile can pick from the server ("Zone.list"): first the home zones, then the
 * other zones, which are listed after them. Listeners get the whole list with both counts and the
 * request code they asked with.
 */
public final class ZoneManager {

    public interface ZoneListener {
        void onTwZonesLoaded(boolean success, ArrayList<Zone> zones, int twCount, int otherCount, int errorCode);

        void onOtherZonesLoaded(boolean success, ArrayList<Zone> zones, int twCount, int otherCount, int errorCode);
    }

    private static final ZoneManager INSTANCE = new ZoneManager();

    /**
     * Adding the same listener twice makes it called twice per reply.
     */
    private final List<ZoneListener> listeners = new ArrayList<>();
    private final ArrayList<Zone> twZones = new ArrayList<>();
    private final ArrayList<Zone> otherZones = new ArrayList<>();

    public static ZoneManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ZoneListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ZoneListener listener) {
        listeners.remove(listener);
    }

    public void loadTwZones(int requestCode) {
        load("tw", requestCode, twZones);
    }

    public void loadOtherZones(int requestCode) {
        load("other", requestCode, otherZones);
    }

    private void load(String group, int requestCode, ArrayList<Zone> into) {
        Map<String, Object> params = new HashMap<>();
        params.put("group", group);
        HttpClient.request(ApiConfig.baseUrl, "Zone.list", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            boolean success = false;
            try {
                JSONArray list = new JSONObject(result).getJSONArray("list");
                // Cleared only after "list" is found, so a bad reply keeps the last good zones; a
                // parse failure partway leaves just the zones read so far.
                into.clear();
                for (int i = 0; i < list.length(); i++) {
                    into.add(Zone.parse(list.getJSONObject(i)));
                }
                success = true;
            } catch (Exception ignored) {
            }
            // A new list for each reply, so listeners never hold the stored lists themselves; 3
            // home and 5 other zones give 8 zones, home ones at indexes 0 to 2, with counts 3 and
            // 5.
            ArrayList<Zone> zones = new ArrayList<>(twZones);
            zones.addAll(otherZones);
            for (ZoneListener listener : new ArrayList<>(listeners)) {
                // Comparing by identity tells which of the two loads this reply belongs to.
                if (into == twZones) {
                    listener.onTwZonesLoaded(success, zones, twZones.size(), otherZones.size(), requestCode);
                } else {
                    // The errorCode argument carries the caller's requestCode, not a code from the
                    // server.
                    listener.onOtherZonesLoaded(success, zones, twZones.size(), otherZones.size(), requestCode);
                }
            }
        }, 0, null);
    }
}
