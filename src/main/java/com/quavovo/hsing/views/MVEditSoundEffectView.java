package com.quavovo.hsing.views;

import android.widget.LinearLayout;

public class MVEditSoundEffectView extends LinearLayout {
    public MVEditSoundEffectView(android.content.Context context) {
        super(context);
    }

    public MVEditSoundEffectView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
