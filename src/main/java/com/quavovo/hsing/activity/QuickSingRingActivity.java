/*
 * Fetches the signed-in user's song PK ranks once, when the page is created, and shows one row per
 * entry of song_rank. The request carries the user's uid and token; the callback fills the adapter
 * directly and never clears it.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import app.util.ToolbarHelper;
import net.HttpClient;

/**
 * The quick-sing ring: the signed-in user's quick-sing works that joined a song PK, each with its place
 * in its PK ("SongPk.getMyRank", song_rank as SongRank has it: rank, song_name), one row each.
 */
public class QuickSingRingActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.quick_sing_ring), backClickListener);
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        this.<ViewGroup>findViewById(R.id.frame_layout).addView(list);
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        HttpClient.request(ApiConfig.BASE_URL, "SongPk.getMyRank", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            // Nothing is shown when the page is finishing, the status is not 200 or there is no
            // body.
            if (isFinishing() || status != 200 || result == null) {
                return;
            }
            try {
                JSONObject data = new JSONObject(result).optJSONObject("response_data");
                // Without response_data or song_rank the loop does not run and the list stays
                // empty.
                JSONArray ranks = data == null ? null : data.optJSONArray("song_rank");
                for (int i = 0; ranks != null && i < ranks.length(); i++) {
                    JSONObject rank = ranks.optJSONObject(i);
                    // A row reads "#", the rank, two spaces, then the song name: rank 3 of "Moon"
                    // shows "#3  Moon"; a missing rank gives 0 and a missing name an empty string.
                    adapter.add("#" + rank.optInt("rank") + "  " + rank.optString("song_name"));
                }
            } catch (JSONException ignored) {
                // An answer that cannot be read leaves the list empty.
            }
        }, 0, null);
    }
}
