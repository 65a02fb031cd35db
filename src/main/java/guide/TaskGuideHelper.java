package guide;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.guide.GuidePopView;

/**
 * The guides of the consumption task in a gift panel: a bubble under the task's reward icon that
 * a tap closes.
 */
public class TaskGuideHelper {

    /** Points at the task's progress. */
    public void showTaskGuide(Window window, View anchor, GuidePopView guideView) {
        show(window, anchor, guideView, HSingApplication.getStringById(R.string.consumption_task_guide));
    }

    /** Points at the reward of a finished task. */
    public void showRewardGuide(Window window, View anchor, GuidePopView guideView) {
        show(window, anchor, guideView, HSingApplication.getStringById(R.string.congratulations_getting_this_super_reward));
    }

    private void show(Window window, View anchor, GuidePopView guideView, String text) {
        if (window == null || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        guideView.setText(text);
        guideView.showTopArrow();
        PopupWindow popup = new PopupWindow(guideView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        guideView.setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(anchor);
    }
}
