package com.quavovo.hsing.room.live.views;

import android.content.Context;
import android.util.AttributeSet;

/** The link seats of a room with three guests: the host and seats 1 to 3, two by two. */
public class LiveLink3View extends LiveLinkSeatsView {

    public LiveLink3View(Context context, AttributeSet attrs) {
        super(context, attrs, 4, 2);
    }
}
