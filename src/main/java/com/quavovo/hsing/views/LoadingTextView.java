package com.quavovo.hsing.views;

import android.widget.LinearLayout;

public class LoadingTextView extends LinearLayout {
    public LoadingTextView(android.content.Context context) {
        super(context);
    }

    public LoadingTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
