/*
 * Shows a text form and posts what is typed to the Feedback.submit action. showForm builds the
 * layout and checks for empty input, and send adds the user's credentials and the text to the
 * params and handles the reply. showForm is static and takes the action, params and message ids,
 * so other screens can reuse it with their own action. A sent form closes the screen. A refused
 * one toasts the server's message.
 */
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
        // Passes a fresh, empty params map, since send writes its fields into the map it receives.
        showForm(this, HSingApplication.getResString(R.string.feedback), R.string.feedback_hint, R.string.feedback_empty,
                "Feedback.submit", new HashMap<>(), R.string.feedback_sent);
    }

    /**
     * A text form under the title: the text typed is sent to the action with the params given; an empty one
     * is refused before it is sent, and a sent one closes the screen.
     */
    public static void showForm(BasicActivity activity, String title, int hint, int empty, String action,
                                Map<String, Object> params, int sent) {
        // Sets the content view itself, so callers should not set one first, or theirs is
        // replaced.
        activity.setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(activity.getToolbar(), activity, title, activity.backClickListener);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText content = new EditText(activity);
        content.setHint(hint);
        Button send = new Button(activity);
        send.setText(R.string.send);
        send.setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // Text of only spaces counts as empty after trimming, so it shows the empty message
            // and sends nothing.
            if (text.isEmpty()) {
                ToastHelper.show(activity, empty);
            } else {
                send(activity, action, params, text, sent);
            }
        });
        form.addView(content);
        form.addView(send);
        activity.<ViewGroup>findViewById(R.id.frame_layout).addView(form);
    }

    /**
     * Writes uid, token and content into the caller's map. A second send on the same form
     * overwrites those keys rather than adding new ones.
     */
    private static void send(BasicActivity activity, String action, Map<String, Object> params, String content, int sent) {
        HSingApplication app = HSingApplication.getInstance();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("content", content);
        HttpClient.request(ApiConfig.BASE_URL, action, HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            JSONObject answer;
            try {
                // A missing body becomes the text "null", which fails to parse, so it lands in the
                // network-failure branch like any unreadable reply.
                answer = new JSONObject(String.valueOf(result));
            } catch (JSONException e) {
                if (!activity.isFinishing()) {
                    ToastHelper.show(activity, R.string.hsing_net_fail);
                }
                return;
            }
            // A reply that arrives after the screen began closing shows nothing.
            if (activity.isFinishing()) {
                return;
            }
            // On success the confirmation toast shows, then the screen closes. Otherwise the
            // screen stays open with the server's message, so the user can edit and resend.
            if (JsonUtils.isSuccess(answer)) {
                ToastHelper.show(activity, sent);
                activity.finish();
            } else {
                ToastHelper.show(activity, JsonUtils.getMessage(answer));
            }
        }, 0, null);
    }
}
