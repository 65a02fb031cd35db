package com.quavovo.hsing.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.views.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ApiConfig;
import app.util.JsonUtils;
import app.util.ToolbarHelper;
import net.HttpClient;

/**
 * The screen that posts a moment, opened from a topic with the topic's title: the text typed is posted
 * under the topic ("FeedMoment.publish", topics as "#topic#"); an empty one is refused before it is sent.
 */
public class UploadMomentActivity extends BasicActivity {
    public static final String EXTRA_TOPIC = "topic";

    public static void start(Activity activity, String topic) {
        activity.startActivity(new Intent(activity, UploadMomentActivity.class).putExtra(EXTRA_TOPIC, topic));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        String topic = getIntent().getStringExtra(EXTRA_TOPIC);
        ToolbarHelper.setupToolbar(getToolbar(), this, topic == null ? "" : "#" + topic, backClickListener);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText content = new EditText(this);
        content.setHint(R.string.moment_hint);
        Button post = new Button(this);
        post.setText(R.string.send);
        post.setOnClickListener(v -> post(content.getText().toString().trim(), topic));
        form.addView(content);
        form.addView(post);
        this.<ViewGroup>findViewById(R.id.frame_layout).addView(form);
    }

    private void post(String content, String topic) {
        if (content.isEmpty()) {
            ToastHelper.show(this, R.string.moment_empty);
            return;
        }
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("content", content);
        params.put("topics", topic == null ? "" : "#" + topic + "#");
        HttpClient.request(ApiConfig.BASE_URL, "FeedMoment.publish", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            JSONObject answer;
            try {
                answer = new JSONObject(String.valueOf(result));
            } catch (JSONException e) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            if (JsonUtils.isSuccess(answer)) {
                ToastHelper.show(this, R.string.publish_success);
                finish();
            } else {
                ToastHelper.show(this, JsonUtils.getMessage(answer));
            }
        }, 0, null);
    }
}
