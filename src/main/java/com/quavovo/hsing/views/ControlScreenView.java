package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;

/** The room's screen-wide gift banner. The gift lists name the gift that it shows to the whole app. */
public class ControlScreenView extends FrameLayout {

    /** The global gift of the last gift list loaded. */
    public static FriendsSongMenuGiftItem sGlobalGift;

    public ControlScreenView(Context context) {
        super(context);
    }

    public ControlScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
