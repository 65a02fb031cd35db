package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The badge over a work page's chorus button; refresh shows it again after its text changed. */
public class ChorusTipView extends AppCompatTextView {

    public ChorusTipView(Context context) {
        this(context, null);
    }

    public ChorusTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        setVisibility(getText() == null || getText().length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }
}
