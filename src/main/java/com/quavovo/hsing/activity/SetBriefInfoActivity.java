/*
 * Builds a nickname field and a confirm button in code under an untitled toolbar. submit trims the
 * nickname and posts it together with the session's uid and token. It moves on only when the
 * reply's rescode is 200; otherwise it shows the server's message and the page stays open.
 */
package com.quavovo.hsing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.ToastHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.util.ActivityLauncher;
import app.util.ApiConfig;
import app.util.ToolbarHelper;
import net.HttpClient;

/**
 * The step after registering: the new user sets a nickname ("User.setBriefInfo"), then the main
 * screen opens as after a login.
 */
public class SetBriefInfoActivity extends BasicActivity {
    private EditText nickEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, "", backClickListener);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        nickEdit = new EditText(this);
        content.addView(nickEdit);
        Button done = new Button(this);
        done.setText(R.string.confirm);
        done.setOnClickListener(v -> submit());
        content.addView(done);
        ((android.view.ViewGroup) findViewById(R.id.frame_layout)).addView(content);
    }

    private void submit() {
        String nick = nickEdit.getText().toString().trim();
        // An empty or whitespace-only nickname sends nothing and shows no message.
        if (TextUtils.isEmpty(nick)) {
            return;
        }
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.getUid());
        params.put("token", app.getToken());
        params.put("nick", nick);
        HttpClient.request(ApiConfig.baseUrl, "User.setBriefInfo", HttpClient.HttpMethod.POST, params, (statusCode, result, requestId, extra) -> {
            // The reply can arrive after the page has started closing; it is then ignored.
            if (isFinishing()) {
                return;
            }
            // A null or unparseable reply leaves answer null, which counts as a failure and shows
            // an empty toast.
            JSONObject answer = null;
            try {
                answer = result != null ? new JSONObject(result) : null;
            } catch (Exception ignored) {
            }
            // optInt gives 0 when rescode is missing, so a reply without it also fails.
            if (answer == null || answer.optInt("rescode") != 200) {
                ToastHelper.show(this, answer != null ? answer.optString("message") : "");
                return;
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("extra_is_show_ad", true);
            ActivityLauncher.start(this, intent);
            // The flag is set after MainActivity is started and before this page finishes.
            HSingApplication.loginStateChanged = true;
            finish();
        }, 0, null);
    }
}
