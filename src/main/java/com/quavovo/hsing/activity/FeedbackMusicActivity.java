/*
 * Builds a form in code from two text fields and a button, with the song field filled in from the
 * intent, and on each tap posts the trimmed song name and singer with the stored user id and
 * token. The request's callback closes the page only when the server reports success. Every other
 * outcome shows one shared error toast and leaves the form open for another try.
 */
package com.quavovo.hsing.activity;

import android.os.Bundle;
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
 * Asks for a song that the search did not find (extra EXTRA_KEYWORD: what was searched).
 * The song's name (the keyword at first) and its singer go to the server ("Feedback.music").
 */
public class FeedbackMusicActivity extends BasicActivity {
    public static final String EXTRA_KEYWORD = "extra_keyword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ToolbarHelper.setupToolbar(getToolbar(), this, HSingApplication.getResString(R.string.feedback), backClickListener);
        // The form is added into frame_layout of the shared base layout.
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText songName = new EditText(this);
        songName.setHint(R.string.feedback_song_name);
        songName.setText(getIntent().getStringExtra(EXTRA_KEYWORD));
        EditText singer = new EditText(this);
        singer.setHint(R.string.feedback_singer);
        Button send = new Button(this);
        send.setText(R.string.send);
        // Both fields are read when the button is tapped, not when the page opens.
        send.setOnClickListener(v -> send(songName.getText().toString().trim(), singer.getText().toString().trim()));
        form.addView(songName);
        form.addView(singer);
        form.addView(send);
        ((android.view.ViewGroup) findViewById(R.id.frame_layout)).addView(form);
    }

    private void send(String songName, String singer) {
        // A blank name, such as "  " trimmed to "", sends nothing and shows no message, while an
        // empty singer is still sent.
        if (songName.isEmpty()) {
            return;
        }
        HSingApplication app = HSingApplication.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", app.uid);
        params.put("token", app.token);
        params.put("song_name", songName);
        params.put("singer", singer);
        HttpClient.request(ApiConfig.BASE_URL, "Feedback.music", HttpClient.HttpMethod.POST, params, (status, result, requestId, extra) -> {
            try {
                // A page that is already closing drops the reply, so no toast follows it.
                if (isFinishing()) {
                    return;
                }
                // Success needs both HTTP 200 and a body that JsonUtils.isSuccess accepts, so a
                // 200 whose body reports failure still shows the error toast.
                if (status != 200 || !JsonUtils.isSuccess(new JSONObject(result))) {
                    showSendFailed();
                    return;
                }
            } catch (JSONException e) {
                showSendFailed();
                return;
            }
            ToastHelper.show(this, R.string.feedback_music_sent);
            finish();
        }, 0, null);
    }

    private void showSendFailed() {
        ToastHelper.show(this, R.string.deal_error);
    }
}
