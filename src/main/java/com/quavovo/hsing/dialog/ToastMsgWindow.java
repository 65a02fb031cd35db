package com.quavovo.hsing.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

/** A message that the server pushes to the main screen (event 5004), shown as a toast. */
public class ToastMsgWindow {
    /** The pushed message's text. */
    public static final String KEY_MSG = "msg";

    private final Activity activity;

    public ToastMsgWindow(Activity activity) {
        this.activity = activity;
    }

    public void show(Bundle data) {
        String msg = data == null ? null : data.getString(KEY_MSG);
        if (TextUtils.isEmpty(msg) || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
