package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The StickerLayout of the app's layouts. It holds only what inflating a layout needs.
 */
public class StickerLayout extends RelativeLayout {

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
