/*
 * A horizontal row of fixed phrases that stays hidden until showGuide. Tapping one passes that
 * phrase to the callback, if one is set, and hides the row again, so each showing allows one send.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * The quick-comment guide under a work: a few ready phrases; a tap sends one (to the callback) and
 * the guide goes.
 */
public class GuideCommentLayout extends LinearLayout {
    private static final String[] PHRASES = {"\uD83D\uDC4D", "\u2764\uFE0F", "\uD83C\uDF89"};

    private Consumer<CharSequence> callback;

    public GuideCommentLayout(Context context) {
        this(context, null);
    }

    public GuideCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
        // Each phrase becomes one tappable view, in array order.
        for (String phrase : PHRASES) {
            TextView view = new TextView(context);
            view.setText(phrase);
            view.setOnClickListener(v -> {
                if (callback != null) {
                    callback.accept(phrase);
                }
                // Hides even without a callback, so such a tap drops the phrase.
                setVisibility(GONE);
            });
            addView(view);
        }
    }

    public void setCallback(Consumer<CharSequence> callback) {
        this.callback = callback;
    }

    public void showGuide() {
        setVisibility(VISIBLE);
    }
}
