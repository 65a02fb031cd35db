/*
 * Lets the user search songs by keyword and returns the tapped one to the caller. The search key
 * sends the trimmed text to SongSearchApi, with this activity as the callback. onResult then
 * replaces the list with the parsed songs. A tap on a row sets RESULT_OK with that Song under
 * "song" and finishes.
 */
package com.quavovo.hsing.ui.recorded;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.model.Song;

import net.HttpClient;

import java.util.ArrayList;

import app.util.ToolbarHelper;
import tools.SongSearchApi;

/**
 * The song search that the MV upload opens to pick the song it connects to: the songs whose name or
 * singer holds the keyword, and the tapped one handed back under "song".
 */
public class SearchActivity extends BasicActivity implements HttpClient.ApiCallback {
    /**
     * Kept index for index with the adapter's rows, so a tapped position finds its Song here.
     */
    private final ArrayList<Song> songs = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_search);
        EditText searchEdit = ToolbarHelper.setupSearchToolbar(findViewById(R.id.real_tool_bar), this, v -> finish());
        searchEdit.setHint(R.string.search_song_or_singer);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SongSearchApi.searchSongs(0, searchEdit.getText().toString().trim(), this);
            }
            // Returning false does not consume the action, so the editor's default handling still
            // runs.
            return false;
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("song", songs.get(position)));
            finish();
        });
    }

    @Override
    public void onResult(int status, String result, int requestId, Object extra) {
        ArrayList<Song> found = result == null ? null : SongSearchApi.parseSongs(result, false);
        // Both lists are emptied before refilling, so a null result leaves an empty list rather
        // than the old hits; two songs found give exactly two rows, at positions 0 and 1.
        songs.clear();
        adapter.clear();
        if (found != null) {
            for (Song song : found) {
                songs.add(song);
                adapter.add(song.getSongName() + "-" + song.singer);
            }
        }
    }
}
