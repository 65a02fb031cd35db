package com.quavovo.hsing.ui.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The CommunityFloatViewLayout of the app's layouts. It holds only what inflating a layout needs.
 */
public class CommunityFloatViewLayout extends FrameLayout {

    public CommunityFloatViewLayout(Context context) {
        this(context, null);
    }

    public CommunityFloatViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
