package com.quavovo.hsing.activity;

import android.os.Bundle;

import app.util.ApiConfig;

/**
 * The web page of a server event or a card, in the app's web screen. Opened with its address
 * ("base_webview_url"), or with the event's id ("activity_id"), whose page is asked for by id.
 */
public class ActivityWebActivity extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int activityId = getIntent().getIntExtra("activity_id", 0);
        if (getIntent().getStringExtra("base_webview_url") == null && activityId != 0) {
            getIntent().putExtra("base_webview_url", ApiConfig.SERVER_ROOT + "h5/activity?id=" + activityId);
        }
        super.onCreate(savedInstanceState);
    }
}
