package com.quavovo.hsing.ui.community;

import android.app.Activity;
import android.content.Intent;

import com.quavovo.hsing.activity.BasicActivity;

/** The screen that posts a moment, opened from a topic with the topic's title. */
public class UploadMomentActivity extends BasicActivity {
    public static final String EXTRA_TOPIC = "topic";

    public static void start(Activity activity, String topic) {
        activity.startActivity(new Intent(activity, UploadMomentActivity.class).putExtra(EXTRA_TOPIC, topic));
    }
}
