package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveChatInputView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveChatInputView extends FrameLayout {

    public LiveChatInputView(Context context) {
        this(context, null);
    }

    public LiveChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
