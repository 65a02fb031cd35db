package com.quavovo.hsing.room.kroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The KtvLyricView of the K room's main page (audience_lyric_view), which the room layout moves
 * under or over the cover. It holds only what inflating a layout needs.
 */
public class KtvLyricView extends FrameLayout {

    public KtvLyricView(Context context) {
        this(context, null);
    }

    public KtvLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
