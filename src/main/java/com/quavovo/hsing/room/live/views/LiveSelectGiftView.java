package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The LiveSelectGiftView of the app's layouts. It holds only what inflating a layout needs.
 */
public class LiveSelectGiftView extends FrameLayout {

    public LiveSelectGiftView(Context context) {
        this(context, null);
    }

    public LiveSelectGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
