/*
 * A seat cell that inflates syvavia_item_seat_view into itself once its XML children have been
 * inflated. It then starts in the empty-seat state: it sets the empty-seat image and hides the
 * seat label, nickname, ivGraped, the small lamp and the SVGA animation.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;

import app.databinding.SyvaviaSeatBinding;

import hh.ViewUtils;

public final class SyvaviaSeatView extends ConstraintLayout {

    private SyvaviaSeatBinding binding;

    public SyvaviaSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The binding stays null until onFinishInflate runs, which happens only when this view is
        // built from XML.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.syvavia_item_seat_view, this, true);
        showEmptySeat(binding);
    }

    private void showEmptySeat(SyvaviaSeatBinding binding){
        binding.ivSeat.setImageResource(R.drawable.ic_syvavia_empty_seat);
        ViewUtils.hide(binding.tvSeat);
        ViewUtils.hide(binding.tvNick);
        ViewUtils.hide(binding.ivGraped);
        ViewUtils.hide(binding.ivLampSmall);
        ViewUtils.hide(binding.svgaGreatSeat);
    }
}
