/*
 * Builds the tips popup entirely in its constructor. It inflates and binds the layout, rounds the
 * text's background through the helper, then sets the content, the size and an animation style
 * from resources. dp2pxFloat returns a float, so the cast truncates the width to whole pixels.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;
import com.quavovo.hsing.views.popwindow.BasePopWindow;

import app.databinding.RankTipsBinding;

import app.util.DimenUtils;
import app.util.ViewBackgroundHelper;

/**
 * Tips popup 144dp wide with rounded text background; its height wraps the content.
 */
public final class QuickSingRankTipsPopWindow extends BasePopWindow {
    private RankTipsBinding binding;

    public QuickSingRankTipsPopWindow(Context context) {
        super(context);
        this.context = context;
        View inflate = View.inflate(context, R.layout.pop_quick_sing_rank_tips, null);
        binding = (RankTipsBinding) DataBindingUtil.bind(inflate);
        ViewBackgroundHelper.Builder helper = ViewBackgroundHelper.Companion;
        helper.with(binding.tipsText).applyCorner(8.0F);
        setContentView(inflate);
        setWidth((int) DimenUtils.dp2pxFloat(144.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimationCharts);
    }
}
