package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.function.Function;

import app.util.ApiConfig;
import app.util.JsonUtils;
import app.util.ToolbarHelper;
import net.HttpClient;

/**
 * The gift list of a song (extras "song_id", "total_charm_value", "total_flower_value"): who sent
 * the work gifts, with the coins each spent on it, as the server has them.
 */
public class GiftListActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(this, R.string.gift_list, "Gift.getSongGifts", "song_id", getIntent().getIntExtra("song_id", 0),
                sender -> sender.optString("nick") + "  " + sender.optInt("consume"));
    }

    /** Shows the list that the server answers to the action (for the id under the key), one row a JSON entry. */
    static void showList(BasicActivity activity, int title, String action, String key, int id,
                         Function<JSONObject, String> row) {
        activity.setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(activity.getToolbar(), activity, HSingApplication.getResString(title), activity.backClickListener);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        ((android.view.ViewGroup) activity.findViewById(R.id.frame_layout)).addView(list);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put(key, id);
        HttpClient.request(ApiConfig.baseUrl, action, HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            try {
                JSONArray rows = JsonUtils.getDataArray(new JSONObject(result));
                for (int i = 0; i < rows.length(); i++) {
                    adapter.add(row.apply(rows.getJSONObject(i)));
                }
            } catch (Exception ignored) {
            }
        }, 0, null);
    }
}
