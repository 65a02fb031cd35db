package com.quavovo.hsing.views;

import android.widget.LinearLayout;

public class TopicView extends LinearLayout {
    public TopicView(android.content.Context context) {
        super(context);
    }

    public TopicView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
