package com.quavovo.hsing.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hou.ev.R;
import com.quavovo.hsing.activity.BasicActivity;
import com.quavovo.hsing.activity.FeedbackIdeaActivity;

import java.util.HashMap;
import java.util.Map;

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
        String topic = getIntent().getStringExtra(EXTRA_TOPIC);
        Map<String, Object> params = new HashMap<>();
        params.put("topics", topic == null ? "" : "#" + topic + "#");
        FeedbackIdeaActivity.showForm(this, topic == null ? "" : "#" + topic, R.string.moment_hint, R.string.moment_empty,
                "FeedMoment.publish", params, R.string.publish_success);
    }
}
