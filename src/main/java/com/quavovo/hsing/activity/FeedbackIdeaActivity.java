package com.quavovo.hsing.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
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
 * The feedback form: the user's idea or problem, sent to the service ("Feedback.submit"); an empty one is
 * refused before it is sent.
 */
public class FeedbackIdeaActivity extends BasicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.feedback), backClickListener);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText content = new EditText(this);
        content.setHint(R.string.feedback_hint);
        Button send = new Button(this);
        send.setText(R.string.send);
        send.setOnClickListener(v -> send(content.getText().toString().trim()));
        form.addView(content);
        form.addView(send);
        this.<ViewGroup>findViewById(R.id.frame_layout).addView(form);
    }

    private void send(String content) {
        if (content.isEmpty()) {
            ToastHelper.show(this, R.string.feedback_empty);
            return;
        }
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("content", content);
        HttpClient.request(ApiConfig.BASE_URL, "Feedback.submit", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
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
                ToastHelper.show(this, R.string.feedback_sent);
                finish();
            } else {
                ToastHelper.show(this, JsonUtils.getMessage(answer));
            }
        }, 0, null);
    }
}
