package com.quavovo.hsing.views;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import org.json.JSONArray;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class HSingWebView extends WebView {
    /** The web views on screen, which notifyJs reaches. */
    private static final Set<HSingWebView> attached = Collections.newSetFromMap(new WeakHashMap<>());

    public HSingWebView(android.content.Context context) {
        super(context);
    }

    public HSingWebView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the page that the extras name ("base_webview_url"). */
    public void load(Activity activity, Bundle bundle) {
        String url = bundle != null ? bundle.getString("base_webview_url") : null;
        if (url != null) {
            loadUrl(url);
        }
    }

    public void loadFromBundle(Activity activity, Bundle bundle) {
        load(activity, bundle);
    }

    /** An inactive page is paused while it is hidden. */
    public void setActive(boolean active) {
        if (active) {
            onResume();
        } else {
            onPause();
        }
    }

    /** Calls the page function named event, with the given arguments, in every web view on screen. */
    public static void notifyJs(String event, Object... args) {
        String script = "javascript:window." + event + " && window." + event + ".apply(null, "
                + new JSONArray(java.util.Arrays.asList(args)) + ")";
        for (HSingWebView view : attached.toArray(new HSingWebView[0])) {
            view.evaluateJavascript(script, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        attached.remove(this);
        super.onDetachedFromWindow();
    }
}
