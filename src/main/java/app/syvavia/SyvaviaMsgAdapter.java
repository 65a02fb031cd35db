package app.syvavia;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import image.ImageLoader;
import image.ImageOptions;

/**
 * The bubble that leads from a K room to the user's consumption task: the task's icon and text. The
 * result form (isResult) is shown once a task is done, the other one while a task is open. Its
 * record config hears when it closes.
 */
public class SyvaviaMsgAdapter extends PopupWindow {

    /** Hears when the task popup closes. */
    public interface RecordConfig {
        void onTaskPopupClosed();
    }

    private final boolean isResult;
    private final ImageView icon;
    private final TextView text;
    private RecordConfig recordConfig;

    public SyvaviaMsgAdapter(boolean isResult, Context context) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.isResult = isResult;
        LinearLayout layout = (LinearLayout) getContentView();
        icon = new ImageView(context);
        text = new TextView(context);
        layout.addView(icon);
        layout.addView(text);
        setOnDismissListener(() -> {
            if (recordConfig != null) {
                recordConfig.onTaskPopupClosed();
            }
        });
    }

    public void setIcon(String url) {
        ImageLoader.getInstance().display(icon, url, ImageOptions.DEFAULT);
    }

    public void setText(String content) {
        text.setText(content);
    }

    public void setRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }
}
