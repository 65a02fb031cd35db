package com.quavovo.hsing.views;

import android.view.View;

public class LyricDrawer extends View {
    public LyricDrawer(android.content.Context context) {
        super(context);
    }

    public LyricDrawer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
