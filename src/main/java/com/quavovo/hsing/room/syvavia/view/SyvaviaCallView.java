/*
 * Inflates syvavia_call_view into itself after XML inflation, and show writes a caller line into a
 * TextView of its own and makes the view visible.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.widget.TextView;

import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.GrapsingCallViewBinding;

/**
 * No view model and no click listener. It only inflates syvavia_call_view into itself once XML
 * inflation finishes.
 */
public final class SyvaviaCallView extends ConstraintLayout {
    private GrapsingCallViewBinding binding;
    private TextView callText;

    public SyvaviaCallView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public SyvaviaCallView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final void bindBinding(GrapsingCallViewBinding syvaviaChatViewBinding) {
    }

    /**
     * Shows the call: the user's nick followed by text. A null user shows the text alone.
     */
    public final void show(SyvaviaUser user, String text) {
        // The TextView is created on the first show and reused after that; because it is added
        // after the inflated layout, it is the last child.
        if (callText == null) {
            callText = new TextView(getContext());
            addView(callText);
        }
        // For example, nick X with text hello shows X hello, joined by one space.
        callText.setText(user == null ? text : user.getNick() + " " + text);
        setVisibility(VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot is true, so the layout becomes this view's child.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.syvavia_call_view, this, true);
        this.binding = (GrapsingCallViewBinding)viewDataBinding;
        GrapsingCallViewBinding syvaviaChatViewBinding = this.binding;
        this.bindBinding(syvaviaChatViewBinding);
    }
}
