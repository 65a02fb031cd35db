/*
 * A card that shows a tip's title and content. It inflates syvavia_tips_view into itself in
 * onFinishInflate, which runs when the banner adapter inflates the item layout containing this
 * view. bindTip writes straight to the binding, so it must be called only after that inflation.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;
import com.quavovo.hsing.room.syvavia.bean.SyvaviaTips;

import app.databinding.SyvaviaTipsBinding;

public final class SyvaviaTipsView extends ConstraintLayout {

    private SyvaviaTipsBinding binding;

    public SyvaviaTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.syvavia_tips_view, this,
                true);
        setupBinding(binding);
    }

    private void setupBinding(SyvaviaTipsBinding binding){

    }

    public void bindTip(SyvaviaTips syvaviaTips){
        // A null tip argument throws a NullPointerException here; the adapter filters out null
        // items before calling.
        binding.tvTitle.setText(syvaviaTips.getTitle());
        binding.tvContent.setText(syvaviaTips.getContent());
    }
}
