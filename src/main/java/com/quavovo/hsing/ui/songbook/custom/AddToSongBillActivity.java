/*
 * Lists the current user's song bills by name in a plain ListView and acts on the one tapped. load
 * fills bills and the adapter side by side, so a row's position indexes both. choose then either
 * returns the bill through setResult or posts the work from the "song" extra to the server and
 * closes on success. Both requests carry the uid and token built by params.
 */
package com.quavovo.hsing.ui.songbook.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.model.CustomSongsListItem;
import com.quavovo.hsing.model.SongFriendsCircleItem;
import com.quavovo.hsing.views.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ApiConfig;
import app.util.ToolbarHelper;
import net.HttpClient;

/**
 * The user's song bills ("SongBill.getMyList"). With "needResultData" the bill tapped goes back to
 * the caller as "extra_selected_song"; with a "song" (a work) the work is added to the bill tapped
 * ("SongBill.addSong").
 */
public class AddToSongBillActivity extends BasicActivity {
    /**
     * Kept in the same order as the adapter's names, because the click listener looks bills up by
     * row position.
     */
    private final List<CustomSongsListItem> bills = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(bills.get(position)));
        setContentView(R.layout.activity_base);
        ((ViewGroup) findViewById(R.id.frame_layout)).addView(list);
        ToolbarHelper.setToolbarTitle(getToolbar(), this, R.string.add_to_song_bill, backClickListener);
        load();
    }

    private void choose(CustomSongsListItem bill) {
        // Pick mode takes precedence: a caller wanting a result gets the bill back even if a
        // "song" extra was also passed.
        if (getIntent().getBooleanExtra("needResultData", false)) {
            Intent data = new Intent();
            data.putExtra("extra_selected_song", bill);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        SongFriendsCircleItem work = (SongFriendsCircleItem) getIntent().getSerializableExtra("song");
        // With neither mode set, a tap does nothing.
        if (work == null) {
            return;
        }
        Map<String, Object> params = params();
        params.put("kid", bill.getKid());
        params.put("song_id", work.id);
        HttpClient.request(ApiConfig.BASE_URL, "SongBill.addSong", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            // The answer may arrive after the page began closing; then it is ignored.
            if (isFinishing()) {
                return;
            }
            // Any other status stays silent and keeps the page open, so the user can tap again.
            if (status == 200) {
                ToastHelper.show(this, R.string.already_add);
                finish();
            }
        }, 0, null);
    }

    private Map<String, Object> params() {
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        return params;
    }

    private void load() {
        HttpClient.request(ApiConfig.BASE_URL, "SongBill.getMyList", HttpClient.HttpMethod.GET, params(), (status, result, requestId, extra) -> {
            // Failures and empty answers leave whatever was shown before.
            if (isFinishing() || status != 200 || result == null) {
                return;
            }
            try {
                JSONObject data = new JSONObject(result).optJSONObject("response_data");
                JSONArray array = data == null ? null : data.optJSONArray("list");
                Gson gson = new Gson();
                // Both lists are emptied just before refilling, so a reload replaces rather than
                // appends.
                bills.clear();
                adapter.clear();
                // A missing response_data or list yields an empty page; three entries give rows 0
                // to 2, each name at the same index as its bill.
                for (int i = 0; array != null && i < array.length(); i++) {
                    CustomSongsListItem bill = gson.fromJson(array.getJSONObject(i).toString(), CustomSongsListItem.class);
                    bills.add(bill);
                    adapter.add(bill.getName());
                }
            } catch (Exception e) {
                // an answer that cannot be read leaves the list as it was
            }
        }, 0, null);
    }
}
