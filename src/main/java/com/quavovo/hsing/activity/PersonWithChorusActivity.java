/*
 * Lists the nicknames of the singers who joined one song's chorus and opens the tapped singer's
 * work. load fetches the list from the server and refills two parallel collections: ids holds each
 * work's id and the adapter its row text, so a row position indexes both. The list is loaded once
 * on create and again whenever the chorus-changed broadcast arrives, until the page is destroyed.
 */
package com.quavovo.hsing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.ui.songfriends.FriendsSongActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import app.util.ToolbarHelper;
import net.HttpClient;

/**
 * The chorus of a song and who joined it (extras "extra_song_id" or "chorus_list_sign", "extra_from_type"). Its list reloads when ACTION_CHORUS_CHANGED is broadcast.
 * The singers who joined are listed from "Chorus.getJoined"; a tap opens the work they sang.
 */
public class PersonWithChorusActivity extends BasicActivity {
    public static final String ACTION_CHORUS_CHANGED = "com.quavovo.hsing.action.CHORUS_CHANGED";

    /**
     * Work ids in row order, kept in step with the adapter by load.
     */
    private final ArrayList<Integer> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int songId;
    private final BroadcastReceiver changed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.chorus), backClickListener);
        SongFriendsCircleItem chorus = (SongFriendsCircleItem) getIntent().getSerializableExtra("chorus_list_sign");
        // A passed chorus item wins over the plain song id; with neither, the id is 0.
        songId = chorus != null ? chorus.id : getIntent().getIntExtra("extra_song_id", 0);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        TextView empty = new TextView(this);
        empty.setText(R.string.attract_more_chorus);
        list.setEmptyView(empty);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, FriendsSongActivity.class);
            // A copy is sent, so a reload while the next page opens does not change the list it
            // got; position picks the tapped work in it.
            intent.putExtra("extra_ids", new ArrayList<>(ids));
            intent.putExtra("extra_position", position);
            startActivity(intent);
        });
        ViewGroup frame = findViewById(R.id.frame_layout);
        frame.addView(list);
        // The empty view is added to the frame too, because ListView only toggles its visibility,
        // showing it while the adapter has no rows.
        frame.addView(empty);
        // Not exported, so other apps cannot deliver this action to it; it is unregistered in
        // onDestroy.
        ContextCompat.registerReceiver(this, changed, new IntentFilter(ACTION_CHORUS_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        load();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(changed);
        super.onDestroy();
    }

    private void load() {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("song_id", songId);
        HttpClient.request(ApiConfig.BASE_URL, "Chorus.getJoined", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            // A failed or unreadable answer returns before clearing, so the rows already shown
            // stay.
            if (isFinishing() || status != 200 || result == null) {
                return;
            }
            JSONObject data;
            try {
                data = new JSONObject(result).optJSONObject("response_data");
            } catch (org.json.JSONException e) {
                return;
            }
            // An answer without response_data or list still clears the rows, leaving the empty
            // view.
            JSONArray array = data == null ? null : data.optJSONArray("list");
            ids.clear();
            adapter.clear();
            for (int i = 0; array != null && i < array.length(); i++) {
                SongFriendsCircleItem work = SongFriendsCircleItem.parseSongFriendsItemFromJson(array.optJSONObject(i), true);
                ids.add(work.id);
                // A work without user info gets an empty row, so ids and rows keep the same count.
                adapter.add(work.mUserInfo == null ? "" : work.mUserInfo.nick);
            }
        }, 0, null);
    }
}
