/*
 * Stands in for the listener calls of the app's HTTP API server: who listened to the signed-in
 * user's works ("Listen.getMyListeners") and who listened to one work ("Listen.getSongListeners",
 * song_id). The listens are the Backend lists "listens:<uid>" and "song_listens:<songId>", each
 * {"uid", "nick", "avatar", "time" (ms)}. A page is 20 listens, newest first, older than the
 * cursor (a time; 0 for the first page); the answer also counts the listens of today and in all,
 * and gives the cursor of the next page.
 */
package hsingserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListenerEndpoints implements ApiServer.Endpoints {

    private static final int PAGE = 20;

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("Listen.getMyListeners", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            if (account == null) {
                try {
                    return json(ApiServer.failure(401, "not logged in"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return page(backend.list("listens:" + account.uid), request);
        });
        server.route("Listen.getSongListeners", request ->
                page(backend.list("song_listens:" + request.intParam("song_id", 0)), request));
    }

    private static ApiServer.Response page(List<Object> listens, ApiServer.Request request) {
        long cursor = parseLong(request.param("cursor"));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        List<JSONObject> all = new ArrayList<>();
        synchronized (listens) {
            for (Object o : listens) {
                all.add((JSONObject) o);
            }
        }
        all.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
        int todayCount = 0;
        JSONArray list = new JSONArray();
        long next = cursor;
        for (JSONObject listen : all) {
            long time = listen.optLong("time");
            if (time >= today.getTimeInMillis()) {
                todayCount++;
            }
            if ((cursor == 0 || time < cursor) && list.length() < PAGE) {
                list.put(listen);
                next = time;
            }
        }
        try {
            return json(ApiServer.success(new JSONObject().put("today", todayCount).put("total", all.size())
                    .put("cursor", next).put("list", list)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long parseLong(String number) {
        try {
            return number == null ? 0 : Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static ApiServer.Response json(Object json) {
        return ApiServer.Response.json(json);
    }
}
