package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The GiftPollView of the app's layouts. It holds only what inflating a layout needs.
 */
public class GiftPollView extends FrameLayout {

    public GiftPollView(Context context) {
        this(context, null);
    }

    public GiftPollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
