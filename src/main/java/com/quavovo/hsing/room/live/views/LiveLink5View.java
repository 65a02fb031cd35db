package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;

/** The link seats of a room with five guests: the host and seats 1 to 5, three by three. */
public class LiveLink5View extends LiveLinkSeatsView {

    public LiveLink5View(Context context, AttributeSet attrs) {
        super(context, attrs, 6, 3);
    }
}
