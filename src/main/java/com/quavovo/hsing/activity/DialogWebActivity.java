package com.quavovo.hsing.activity;

import android.os.Bundle;

/**
 * The web screen a web dialog is routed to (forceRoute): the page of "base_webview_url" shown as
 * a dialog.
 */
public class DialogWebActivity extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("extra_dialog_web", true);
        super.onCreate(savedInstanceState);
    }
}
