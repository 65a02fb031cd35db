/*
 * Compound view for a batch-send option: the constructor inflates the item layout straight into
 * this ConstraintLayout. setNum shows a count as centered white 14dp text, and setIconVisible
 * shows or removes the icon.
 */
package com.quavovo.hsing.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

import app.databinding.BatchSendItemBinding;

/**
 * @ Description 批量赠送
 */
public final class BatchSendView extends ConstraintLayout {

    private final BatchSendItemBinding binding;

    private void initViews() {
    }

    public final void setIconVisible(boolean visible) {
        // GONE, not INVISIBLE, so a hidden icon also gives up its space in the layout.
        binding.ivIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public BatchSendView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true makes the inflated item a direct child of this view, so no addView
        // call is needed.
        binding = BatchSendItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final void setNum(int num) {
        // Style is reapplied on every call. For example, setNum(10) shows "10" centered in white
        // at 14dp.
        binding.text.setText(String.valueOf(num));
        binding.text.setGravity(Gravity.CENTER);
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        binding.text.setTextColor(HSingApplication.getResColor(R.color.pure_white));
    }
}
