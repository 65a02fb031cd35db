package com.quavovo.hsing.views;

import android.webkit.WebView;

public class HSingWebView extends WebView {
    public HSingWebView(android.content.Context context) {
        super(context);
    }

    public HSingWebView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
