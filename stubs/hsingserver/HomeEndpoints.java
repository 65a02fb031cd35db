/*
 * Stands in for the home screens' calls of the app's HTTP API server: the home page's modules
 * (Recom.getModuleList and Recom.getModuleData alike: the modules with a page of songs,
 * {"list": [{id, name, pagenum, list: [song], rooms: [room with "pos"]}]}; the page is "page"
 * (from 1, default 1) of 20 songs (a module without songs has one page), and "module_id" asks for
 * that module alone),
 * the karaoke tab's game center (Game.center: {"list": [game]}) and a page's entries
 * (Entry.getPageEntry: {"list": [entry]}). The Backend's lists hold them: "recom_modules",
 * "recom_songs:<id>", "recom_rooms:<id>", "game_center" and "page_entry:<page>".
 */
package hsingserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeEndpoints implements ApiServer.Endpoints {

    private static final int PAGE_SIZE = 20;

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        ApiServer.Handler modules = request -> answer(() -> {
            int only = request.intParam("module_id", -1);
            int from = (Math.max(1, request.intParam("page", 1)) - 1) * PAGE_SIZE;
            JSONArray list = new JSONArray();
            for (Object o : snapshot(backend.list("recom_modules"))) {
                JSONObject module = (JSONObject) o;
                int id = module.optInt("id");
                if (only != -1 && id != only) {
                    continue;
                }
                List<Object> songs = snapshot(backend.list("recom_songs:" + id));
                JSONArray page = new JSONArray();
                for (int i = from; i < songs.size() && i < from + PAGE_SIZE; i++) {
                    page.put(songs.get(i));
                }
                list.put(new JSONObject().put("id", id).put("name", module.optString("name"))
                        .put("pagenum", Math.max(1, (songs.size() + PAGE_SIZE - 1) / PAGE_SIZE))
                        .put("list", page)
                        .put("rooms", new JSONArray(snapshot(backend.list("recom_rooms:" + id)))));
            }
            return list;
        });
        // The page binds each module's page from the list as from the data, so both carry the songs.
        server.route("Recom.getModuleList", modules);
        server.route("Recom.getModuleData", modules);
        server.route("Game.center", request -> answer(() -> new JSONArray(snapshot(backend.list("game_center")))));
        server.route("Entry.getPageEntry", request -> answer(
                () -> new JSONArray(snapshot(backend.list("page_entry:" + request.intParam("page", 0))))));
    }

    private interface Rows {
        JSONArray rows() throws JSONException;
    }

    private static ApiServer.Response answer(Rows rows) {
        try {
            return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", rows.rows())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> snapshot(List<Object> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
