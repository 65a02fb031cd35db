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
 * The gifts of a user (extras "request_gifts_uid", "sourcePage", "indexPage"), opened from a user's space:
 * each gift received, with how many came, as the server has them.
 */
public class MyGiftActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.my_gift), backClickListener);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        ((android.view.ViewGroup) findViewById(R.id.frame_layout)).addView(list);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        params.put("request_uid", getIntent().getIntExtra("request_gifts_uid", 0));
        HttpClient.request(ApiConfig.baseUrl, "Gift.getUserGifts", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            try {
                JSONArray gifts = JsonUtils.getDataArray(new JSONObject(result));
                for (int i = 0; i < gifts.length(); i++) {
                    adapter.add(gifts.getJSONObject(i).optString("name") + " x" + gifts.getJSONObject(i).optInt("amount"));
                }
            } catch (Exception ignored) {
            }
        }, 0, null);
    }
}
