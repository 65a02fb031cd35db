/*
 * Shows an entry badge that inflates its layout into itself. It draws the root background through
 * ViewBackgroundHelper from a transparent colour, 18 dp, 1 px and white, and sets the SVGA view to
 * play the bundled live asset automatically once loaded.
 */
package com.quavovo.hsing.function.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.EnterViewBinding;
import hh.ViewUtils;
import app.util.ViewBackgroundHelper;

import com.hou.ev.R;

public final class EnterView extends ConstraintLayout {

    private final EnterViewBinding binding;

    public EnterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaching on inflate makes the binding's root a child of this view.
        binding = EnterViewBinding.inflate(LayoutInflater.from(context), this, true);
        ViewBackgroundHelper.of(binding.lyRoot).solid(
                ViewUtils.getColor(R.color.transparent), ViewUtils.dp(18), ViewUtils.px(1), ViewUtils.getColor(R.color.pure_white));

        binding.svgaLive.setAutoPlay(true);
        binding.svgaLive.setLoops(-1);
        binding.svgaLive.loadAsset("svga/live/live_white.svga");
    }

}
