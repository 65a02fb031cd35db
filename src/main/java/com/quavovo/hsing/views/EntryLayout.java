package com.quavovo.hsing.views;

import android.widget.FrameLayout;

public class EntryLayout extends FrameLayout {
    public EntryLayout(android.content.Context context) {
        super(context);
    }

    public EntryLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
