/*
 * Lists a clan's members by nickname in a plain ListView. onCreate sets up the adapter and the
 * empty view, then asks Clan.getMembers for the clan id from the intent. The answer goes to
 * showMembers, which appends rows and shows the empty view only when no rows result.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.NoDataView2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import app.util.ToolbarHelper;
import net.HttpClient;

/**
 * A clan's space (extras "extra_clan_id", "extra_default_tab_index"), opened from a clan notice or
 * a clan link: the clan's members ("Clan.getMembers"), the first to join (its head) first.
 */
public class ClanSpaceActivity extends BasicActivity {
    /**
     * Holds one nickname per row, in the order the server lists them.
     */
    private ArrayAdapter<String> members;
    private NoDataView2 emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.session_clan);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.clan), backClickListener);
        members = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.ptr_recyclerview)).setAdapter(members);
        emptyView = findViewById(R.id.empty);
        Map<String, Object> params = new HashMap<>();
        // With no clan id in the intent, 0 is sent.
        params.put("clan_id", getIntent().getIntExtra("extra_clan_id", 0));
        HttpClient.request(ApiConfig.baseUrl, "Clan.getMembers", HttpClient.HttpMethod.GET, params,
                (status, result, requestId, extra) -> showMembers(result), 0, null);
    }

    /**
     * Any failure path, such as no body, unreadable JSON, missing response_data or missing list,
     * adds no rows and falls through to the empty-view check.
     */
    private void showMembers(String result) {
        // A screen already closing is left alone.
        if (isFinishing()) {
            return;
        }
        JSONObject answer = null;
        try {
            answer = result != null ? new JSONObject(result) : null;
        } catch (Exception ignored) {
        }
        JSONArray list = answer != null && answer.optJSONObject("response_data") != null
                ? answer.optJSONObject("response_data").optJSONArray("list") : null;
        for (int i = 0; list != null && i < list.length(); i++) {
            members.add(list.optJSONObject(i).optString("nick"));
        }
        // Hides the empty view with INVISIBLE, not GONE, so it keeps its space in the layout.
        emptyView.setVisibility(members.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }
}
