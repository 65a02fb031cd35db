/*
 * Makes a span of text open a user's space through NavUIHelper when it is tapped. updateDrawState
 * does not call the ClickableSpan default, so the span is neither link-coloured nor underlined and
 * keeps the surrounding text style.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.NavUIHelper;

/** A user's name in a text: a tap opens that user's space. */
public class ProfileClickableSpan extends ClickableSpan {
    private final int uid;
    private final Context context;

    public ProfileClickableSpan(int uid, Context context) {
        this.uid = uid;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        NavUIHelper.openUserSpaceWithSource(uid);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
