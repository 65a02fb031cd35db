package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The K room gift panel's row of mic seats to send a gift to.
 */
public class KMultiRadioSeatGiftView extends LinearLayout {

    public KMultiRadioSeatGiftView(Context context) {
        this(context, null);
    }

    public KMultiRadioSeatGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
