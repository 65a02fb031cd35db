/*
 * Makes a span of text clickable, so that a tap starts BaseWebViewActivity from the given activity
 * with the stored url.
 */
package com.quavovo.hsing.views;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quavovo.hsing.activity.BaseWebViewActivity;

/** A work's activity tag in its description: a tap opens the activity's page. */
public class TagLinkSpan extends ClickableSpan {
    private final String url;
    private final Activity activity;

    public TagLinkSpan(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("base_webview_url", url);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The link keeps the colour the base span gives it, but its underline is turned off.
        ds.setUnderlineText(false);
    }
}
