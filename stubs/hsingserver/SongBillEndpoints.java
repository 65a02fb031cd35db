/*
 * Stands in for the song-bill calls of the app's HTTP API server: a user's song bills (custom
 * song lists) are the Backend list "song_bills:<uid>" ({"kid", "name", "songs": [work ids]}).
 * "SongBill.getMyList" lists the signed-in user's bills; "SongBill.addSong" adds a work (song_id)
 * to one of them (kid), refusing a bill that isn't the user's and a work that is already on it (HTTP 409).
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class SongBillEndpoints implements ApiServer.Endpoints {

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("SongBill.getMyList", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                List<Object> bills = backend.list("song_bills:" + account.uid);
                JSONArray list = new JSONArray();
                synchronized (bills) {
                    for (Object o : bills) {
                        JSONObject bill = (JSONObject) o;
                        JSONArray songs = bill.optJSONArray("songs");
                        list.put(new JSONObject().put("kid", bill.optInt("kid")).put("name", bill.optString("name"))
                                .put("song_num", songs == null ? 0 : songs.length()));
                    }
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", list)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        server.route("SongBill.addSong", request -> {
            Backend.Account account = backend.session(request.intParam("uid", 0), request.param("token"));
            int kid = request.intParam("kid", 0);
            int songId = request.intParam("song_id", 0);
            try {
                if (account == null) {
                    return ApiServer.Response.json(ApiServer.failure(401, "not logged in"));
                }
                List<Object> bills = backend.list("song_bills:" + account.uid);
                synchronized (bills) {
                    for (Object o : bills) {
                        JSONObject bill = (JSONObject) o;
                        if (bill.optInt("kid") != kid) {
                            continue;
                        }
                        JSONArray songs = bill.optJSONArray("songs");
                        if (songs == null) {
                            songs = new JSONArray();
                            bill.put("songs", songs);
                        }
                        for (int i = 0; i < songs.length(); i++) {
                            if (songs.optInt(i) == songId) {
                                return new ApiServer.Response(409, String.valueOf(ApiServer.failure(409, "already in the bill")));
                            }
                        }
                        songs.put(songId);
                        return ApiServer.Response.json(ApiServer.success(new JSONObject().put("song_num", songs.length())));
                    }
                }
                return ApiServer.Response.json(ApiServer.failure(404, "no such bill"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
