/*
 * A time banner that inflates syvavia_time_view, styles it with a gradient behind the time text
 * and a rounded translucent container, then shows a countdown in whole seconds with a name. Every
 * method checks for a null binding, so calls made before inflation are ignored. When this view or
 * an ancestor becomes GONE, both texts are cleared, so stale values never flash when the view is
 * shown again.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;

import app.databinding.SyvaviaTimeBinding;

import hh.ViewUtils;

import app.util.StringFormatter;
import app.util.ViewBackgroundHelper;

public final class SyvaviaTimeView extends ConstraintLayout{

    private SyvaviaTimeBinding binding;

    public SyvaviaTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaviaTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.syvavia_time_view, this, true);
        if (binding != null) {
            applyStyles(binding);
        }
    }

    /**
     * Both backgrounds are drawn in code through the shared ViewBackgroundHelper builder rather
     * than in XML.
     */
    private void applyStyles(SyvaviaTimeBinding binding){
        if(binding!=null){
            ViewBackgroundHelper.Builder builder = ViewBackgroundHelper.builder;
            int[] tvArr = new int[]{ViewUtils.getColor(R.color.color_382678),
                    ViewUtils.getColor(R.color.color_473587)};
            builder.from(binding.tvTime)
                    .setGradient(tvArr, GradientDrawable.Orientation.LEFT_RIGHT, 0, ViewUtils.dp(360), 0, 0);
            builder.from(binding.clTime)
                    .setSolidColor(ViewUtils.getColor(R.color.black_30), ViewUtils.dp(45));
        }
    }

    /**
     * A null duration leaves the texts unchanged. A negative duration is clamped to zero.
     * Milliseconds are converted by integer division, so 2500 shows as 2 and 999 shows as 0.
     */
    public void showTime(Long duration, String name){
        if(duration!=null){
            if (duration < 0) {
                duration = 0L;
            }
            if(binding!=null){
                binding.tvTime.setText(StringFormatter.format(ViewUtils.getString(R.string.second_d), duration / 1000));
                binding.tvName.setText(name);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The texts are cleared only for GONE. An INVISIBLE view keeps its last time and name.
        if(visibility==GONE){
            if(binding!=null){
                binding.tvTime.setText("");
                binding.tvName.setText("");
            }
        }
    }
}
