package guide;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.quavovo.hsing.views.guide.GuidePopView;

/** Shows a guide bubble over an anchor view for a while, and hides it. */
public class GuidePopHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow popupWindow;

    /** Shows the guide above the anchor; it hides itself after durationMs. */
    public void show(Window window, View anchor, GuidePopView guide, long durationMs) {
        if (anchor == null || window.getDecorView().getWindowToken() == null) {
            return;
        }
        popupWindow = new PopupWindow(guide, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        guide.measure(0, 0);
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - guide.getMeasuredHeight());
        handler.postDelayed(() -> hideGuide(guide, 0L), durationMs);
    }

    /** Hides the guide after delayMs. */
    public void hideGuide(GuidePopView guide, long delayMs) {
        handler.postDelayed(() -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }, delayMs);
    }
}
