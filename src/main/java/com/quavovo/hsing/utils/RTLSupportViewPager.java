package com.quavovo.hsing.utils;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * The RTLSupportViewPager of the app's layouts. It holds only what inflating a layout needs.
 */
public class RTLSupportViewPager extends ViewPager {

    public RTLSupportViewPager(Context context) {
        this(context, null);
    }

    public RTLSupportViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
