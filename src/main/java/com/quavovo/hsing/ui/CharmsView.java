/*
 * Shows one text value. Each constructor inflates CharmsViewBinding into this frame once, and
 * setCharmValue writes into that layout's text field.
 */
package com.quavovo.hsing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.CharmsViewBinding;

/** The charm value of a user on a live-room seat, shown as text. */
public class CharmsView extends FrameLayout {
    private final CharmsViewBinding binding;

    public CharmsView(Context context) {
        this(context, null);
    }

    public CharmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this frame as its child, so no addView call
        // is needed.
        binding = CharmsViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setCharmValue(String value) {
        binding.text.setText(value);
    }
}
