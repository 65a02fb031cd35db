package com.quavovo.hsing.activity;

import android.app.Activity;
import android.content.Intent;

import com.hou.ev.R;

import app.util.ApiConfig;
import app.util.ResourceProvider;

/**
 * Reports a user, opened from the user's card: the report page, as a user's space opens it.
 */
public final class ReportActivity {
    private ReportActivity() {
    }

    public static void start(Activity activity, int uid) {
        activity.startActivity(new Intent(activity, BaseWebViewActivity.class)
                .putExtra("actionbar_title", ResourceProvider.getInstance().getString(R.string.report_complain))
                .putExtra("base_webview_url", ApiConfig.REPORT_URL)
                .putExtra("extra_uid", uid));
    }
}
