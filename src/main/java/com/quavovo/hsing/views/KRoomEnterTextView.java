package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The K room's line that tells who entered the room. */
public class KRoomEnterTextView extends AppCompatTextView {

    public KRoomEnterTextView(Context context) {
        this(context, null);
    }

    public KRoomEnterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
