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
 * The medal wall of a user (extra "extra_uid"), opened from a user's space: the user's medals
 * (Medal.getUserMedals), one row each.
 */
public class MedalWallActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.medal_wall), backClickListener);
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        this.<ViewGroup>findViewById(R.id.frame_layout).addView(list);
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("target_uid", getIntent().getIntExtra("extra_uid", app.uid));
        HttpClient.request(ApiConfig.BASE_URL, "Medal.getUserMedals", HttpClient.HttpMethod.GET, params, (status, result, requestId, extra) -> {
            if (isFinishing() || status != 200 || result == null) {
                return;
            }
            try {
                JSONArray medals = new JSONObject(result).optJSONArray("response_data");
                for (int i = 0; medals != null && i < medals.length(); i++) {
                    adapter.add(medals.optJSONObject(i).optString("name"));
                }
            } catch (JSONException ignored) {
                // An answer that cannot be read leaves the wall empty.
            }
        }, 0, null);
    }
}
