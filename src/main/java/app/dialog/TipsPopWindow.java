/*
 * Popup built from a view-binding layout, 245 dp wide with a wrapping height (-2 is WRAP_CONTENT).
 * The window background is transparent and outside touches are enabled, so with a background set a
 * tap outside closes the popup. The inner layout gets a solid fill with 8 dp corners from the
 * helper instead.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.databinding.ColorTipsBinding;

import app.util.ViewBackgroundHelper;
import hh.ViewUtils;

public final class TipsPopWindow extends PopupWindow {
    private final ColorTipsBinding binding;
    private final Context context;

    public TipsPopWindow(Context mContext) {
        super(mContext);
        context = mContext;
        binding = ColorTipsBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());
        setWidth(ViewUtils.dpToPx(245));
        setHeight(-2);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setClippingEnabled(false);
        setOutsideTouchable(true);
        ViewBackgroundHelper.Builder helper = ViewBackgroundHelper.Companion;
        LinearLayout linearLayout = binding.layout;
        helper.with(linearLayout).applySolid(Color.parseColor("#FDFCFF"), ViewUtils.dpToPxFloat(8));
    }
}
