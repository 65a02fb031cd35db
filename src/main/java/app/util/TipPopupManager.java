/*
 * Builds guide popups and shows them on an activity's window. Each showTip and show overload fills
 * in defaults (style 0, no listener, maxWidth 0, or text looked up from a string resource) and
 * ends in showGuide, which does the checking and placing. createTipPopup only builds a popup and
 * leaves showing it to the caller. The single shared instance holds no state, so the calls may
 * come in any order.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quavovo.hsing.HSingApplication;

import app.dialog.GuidePopupWindow;

/**
 * Shows the guide tips: a GuidePopupWindow with the text, placed by gravity and x/y offsets over
 * the anchor view (the activity's window when the anchor is null), its arrow on the side that
 * arrowPosition names. The popup is returned so the caller can dismiss it; null when the activity
 * is finishing and nothing was shown.
 */
public class TipPopupManager {
    private static final TipPopupManager INSTANCE = new TipPopupManager();

    public static TipPopupManager getInstance() {
        return INSTANCE;
    }

    public GuidePopupWindow createTipPopup(Context context, int style, int arrowPosition, String text, boolean animated) {
        return new GuidePopupWindow(context, style, arrowPosition, text, animated);
    }

    public GuidePopupWindow showGuide(Activity activity, View anchor, int style, int gravity, int x, int y,
                                      int arrowPosition, String text, String imageUrl,
                                      View.OnClickListener listener, int maxWidth) {
        // Checked first, so no popup is built for a screen that is going away. Callers must handle
        // the null return.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        GuidePopupWindow popup = new GuidePopupWindow(activity, style, arrowPosition, text, true, 0, maxWidth);
        if (listener != null) {
            popup.setGuideClickListener(listener);
        }
        // showAtLocation takes only the window token from this view, so gravity and x/y are
        // measured against the whole window, not against the anchor's bounds. The decor view gives
        // the same window when no anchor is passed.
        View parent = anchor != null ? anchor : activity.getWindow().getDecorView();
        popup.showAtLocation(parent, gravity, x, y);
        return popup;
    }

    public GuidePopupWindow showTip(Activity activity, View anchor, int style, int gravity, int x, int y,
                                    int arrowPosition, String text, String imageUrl, View.OnClickListener listener) {
        return showGuide(activity, anchor, style, gravity, x, y, arrowPosition, text, imageUrl, listener, 0);
    }

    public GuidePopupWindow showTip(Activity activity, View anchor, int style, int gravity, int x, int y,
                                    int arrowPosition, String text, View.OnClickListener listener) {
        return showGuide(activity, anchor, style, gravity, x, y, arrowPosition, text, null, listener, 0);
    }

    public GuidePopupWindow showTip(Activity activity, View anchor, int gravity, int x, int y,
                                    int arrowPosition, String text, View.OnClickListener listener) {
        return showGuide(activity, anchor, 0, gravity, x, y, arrowPosition, text, null, listener, 0);
    }

    public GuidePopupWindow showTip(Activity activity, int gravity, int x, int y, int arrowPosition, String text) {
        // A null anchor makes showGuide fall back to the decor view, and no click listener is set.
        return showGuide(activity, null, 0, gravity, x, y, arrowPosition, text, null, null, 0);
    }

    public GuidePopupWindow show(Activity activity, View anchor, int gravity, int x, int y,
                                 int arrowPosition, String text, View.OnClickListener listener) {
        return showTip(activity, anchor, gravity, x, y, arrowPosition, text, listener);
    }

    public GuidePopupWindow show(Activity activity, int gravity, int x, int y, int arrowPosition, int textRes) {
        // The text is looked up from the resource id through the application before the popup is
        // built.
        return showTip(activity, gravity, x, y, arrowPosition, HSingApplication.getResString(textRes));
    }
}
