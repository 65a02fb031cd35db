package tools;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Song;

import net.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.ApiConfig;

/**
 * The song search of the quick-sing search page: a page (from 0) of the accompaniments whose name
 * or singer holds the keyword, 20 a page. The keyword comes back as the answer's extra.
 */
public final class SongSearchApi {

    private SongSearchApi() {
    }

    public static void searchSongs(int page, String keyword, HttpClient.ApiCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().uid);
        params.put("token", HSingApplication.getInstance().token);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("num", 20);
        HttpClient.request(ApiConfig.baseUrl, "Song.searchSong", HttpClient.HttpMethod.GET, params, callback, page, keyword);
    }

    /** The songs of a search answer; with chorusOnly, only those with a chorus to join. Null when it can't be read. */
    public static ArrayList<Song> parseSongs(String result, boolean chorusOnly) {
        try {
            JSONObject json = new JSONObject(result);
            JSONArray list = json.getJSONObject("response_data").getJSONArray("list");
            ArrayList<Song> songs = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                Song song = Song.parseToSong(list.getJSONObject(i));
                if (!chorusOnly || song.mChorusId != 0) {
                    songs.add(song);
                }
            }
            return songs;
        } catch (Exception e) {
            return null;
        }
    }
}
