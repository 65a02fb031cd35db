/*
 * Stands in for the song-challenge calls of the app's HTTP API server that the challenger pages
 * make: the rivals who sang a song (SongChallenge.getRivals, by "mid"), from the Backend list
 * "challenge_rivals:<mid>" (each {"song_info", "user_info", "rank", "level_info"}). Each call hands
 * the caller the next page of rivals it has not been given yet (counted in the list
 * "challenge_rivals_given:<uid>:<mid>") and tells whether that was the last page.
 */
package hsingserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ChallengerEndpoints implements ApiServer.Endpoints {

    private static final int PAGE_SIZE = 3;

    @Override
    public void register(ApiServer server) {
        Backend backend = server.backend();
        server.route("SongChallenge.getRivals", request -> {
            int mid = request.intParam("mid", 0);
            List<Object> rivals = new ArrayList<>(backend.list("challenge_rivals:" + mid));
            List<Object> given = backend.list("challenge_rivals_given:" + request.intParam("uid", 0) + ":" + mid);
            try {
                JSONArray page = new JSONArray();
                boolean last;
                synchronized (given) {
                    int from = given.size();
                    for (int i = from; i < rivals.size() && i < from + PAGE_SIZE; i++) {
                        page.put(rivals.get(i));
                        given.add(rivals.get(i));
                    }
                    last = given.size() >= rivals.size();
                }
                return ApiServer.Response.json(ApiServer.success(new JSONObject().put("list", page).put("is_last_page", last)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
