package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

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
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.gift_list), backClickListener);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        ((android.view.ViewGroup) findViewById(R.id.frame_layout)).addView(list);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("song_id", getIntent().getIntExtra("song_id", 0));
        HttpClient.request(ApiConfig.baseUrl, "Gift.getSongGifts", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            try {
                JSONArray senders = JsonUtils.getDataArray(new JSONObject(result));
                for (int i = 0; i < senders.length(); i++) {
                    adapter.add(senders.getJSONObject(i).optString("nick") + "  " + senders.getJSONObject(i).optInt("consume"));
                }
            } catch (Exception ignored) {
            }
        }, 0, null);
    }
}
