package taskpopup;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The consumption-task pop-up of a work page: a task's icon and text (award when its reward is
 * waiting, which only says which kind the page chose). A tap on it is the user acting on the task, which goes to the action listener.
 */
public class ConsumptionTaskPopup extends PopupWindow {
    private final ImageView iconView;
    private final TextView contentView;
    private Runnable onActionListener;

    public ConsumptionTaskPopup(boolean award, Activity activity) {
        super(new LinearLayout(activity), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout root = (LinearLayout) getContentView();
        iconView = new ImageView(activity);
        contentView = new TextView(activity);
        root.addView(iconView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(contentView);
        root.setOnClickListener(v -> {
            if (onActionListener != null) {
                onActionListener.run();
            }
            dismiss();
        });
    }

    public void setIcon(String url) {
        Glide.with(iconView).load(url).into(iconView);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setOnActionListener(Runnable listener) {
        onActionListener = listener;
    }
}
