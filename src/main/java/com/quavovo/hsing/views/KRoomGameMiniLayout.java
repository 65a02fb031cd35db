package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The small window of a game played in the K room.
 */
public class KRoomGameMiniLayout extends FrameLayout {

    public KRoomGameMiniLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the game's window when the room closes. */
    public void release() {
        removeAllViews();
        setVisibility(GONE);
    }
}
