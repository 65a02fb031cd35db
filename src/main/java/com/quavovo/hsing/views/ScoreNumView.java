package com.quavovo.hsing.views;

import android.view.View;

public class ScoreNumView extends View {
    public ScoreNumView(android.content.Context context) {
        super(context);
    }

    public ScoreNumView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
