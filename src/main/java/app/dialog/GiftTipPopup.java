/*
 * A small popup window that shows one line of white 12sp text on a translucent black, rounded
 * background. The constructor builds and styles the text view, and setTip changes its words. The
 * window sizes itself to the text, so a longer tip makes a wider popup, and the caller is left to
 * position and show it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DimenUtils;
import app.util.ViewBackgroundHelper;

/**
 * Small tip shown under the repeat-send gift button: how many more sends reach the gift
 * announcement.
 */
public final class GiftTipPopup extends PopupWindow {

    private final TextView tipText;

    public GiftTipPopup(Context context) {
        super(context);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(12);
        int padding = DimenUtils.dpToPx(8);
        // Vertical padding is half the side padding. For example, at a density of 3, 8dp becomes
        // 24px on the sides and 12px on the top and bottom; an odd pixel count rounds down.
        tipText.setPadding(padding, padding / 2, padding, padding / 2);
        ViewBackgroundHelper.of(tipText).solid(Color.parseColor("#CC000000"), DimenUtils.dpToPx(6));
        setContentView(tipText);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent window background, so only the text view's own rounded background is
        // seen.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setTip(String tip) {
        tipText.setText(tip);
    }
}
