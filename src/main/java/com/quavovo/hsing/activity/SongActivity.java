/*
 * Builds a name label and a sing button, then asks findSong for the song named by the extra. Until
 * a match arrives, the label is empty and the button has no click handler, so a song that is never
 * found leaves the page inert. findSong is static and takes a callback, so it needs no instance of
 * this page.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.Song;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.util.ApiConfig;
import app.util.NavUIHelper;
import app.util.ToolbarHelper;
import net.HttpClient;

/**
 * A song's page, opened with its id (extra "accompany_id") from the song lists: its name and
 * singer, and a button that sings it (the record screen).
 */
public class SongActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.song), backClickListener);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        TextView sing = new TextView(this);
        sing.setText(R.string.go_to_sing);
        panel.addView(name);
        panel.addView(sing);
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(panel);
        // A missing extra gives id 0, which is then looked up like any other id.
        findSong(getIntent().getIntExtra("accompany_id", 0), song -> {
            name.setText(song.SongName + " - " + song.singer);
            // The song is handed to the record screen with 0 as the first argument.
            sing.setOnClickListener(v -> NavUIHelper.openKMusicWithSong(0, song));
        });
    }

    /** Hands on the song with this id of the accompaniments (Song.getHotAccompany), if there is one. */
    public static void findSong(int id, Consumer<Song> found) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "Song.getHotAccompany");
        // The whole hot-accompaniment list is fetched on every call and filtered here by id.
        HttpClient.request(ApiConfig.API_HOST, "Song.getHotAccompany", HttpClient.HttpMethod.GET, params, (code, response, requestId, extra) -> {
            try {
                // response_data is turned back into text and parsed by Gson into Song[].
                for (Song song : new Gson().fromJson(new JSONObject(response).getJSONArray("response_data").toString(), Song[].class)) {
                    // Every song whose id matches is handed on, so a duplicated id calls the
                    // consumer more than once, and no match never calls it.
                    if (song.SongId == id) {
                        found.accept(song);
                    }
                }
            } catch (Exception e) {
                // A null response, bad JSON or an exception thrown by the consumer ends up here;
                // the consumer is not called again.
                Log.e("SongActivity", "Could not load song " + id, e);
            }
        }, 0, null);
    }
}
