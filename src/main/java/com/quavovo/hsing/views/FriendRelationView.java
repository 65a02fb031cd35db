package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The FriendRelationView of the app's layouts. It holds only what inflating a layout needs.
 */
public class FriendRelationView extends FrameLayout {

    public FriendRelationView(Context context) {
        this(context, null);
    }

    public FriendRelationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
