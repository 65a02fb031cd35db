package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The grab-time bar; its progress is given as a fraction (0 to 1) of the bar.
 */
public final class SyvaviaProgressBar extends ProgressBar {

    public SyvaviaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(double fraction) {
        setProgress((int) Math.round(getMax() * Math.max(0, Math.min(1, fraction))));
    }
}
