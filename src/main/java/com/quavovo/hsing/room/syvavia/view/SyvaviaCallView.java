package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

import databinding.GrapsingChatViewBinding;

/**
 * No view model and no click listener. It only inflates syvavia_call_view into itself once XML
 * inflation finishes.
 */
public final class SyvaviaCallView extends ConstraintLayout {
    private GrapsingChatViewBinding binding;

    public SyvaviaCallView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    public SyvaviaCallView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Empty hook. It receives the binding after inflation.
     */
    private final void bindBinding(GrapsingChatViewBinding syvaviaChatViewBinding) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attached to this view itself, so binding stays null until onFinishInflate.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.syvavia_call_view, this, true);
        this.binding = (GrapsingChatViewBinding)viewDataBinding;
        GrapsingChatViewBinding syvaviaChatViewBinding = this.binding;
        this.bindBinding(syvaviaChatViewBinding);
    }
}
