package task;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.BaseDialog2;

/** Tells the user that the consumption task (taskId) is done and its reward is theirs. */
public class TaskRewardDialog extends BaseDialog2 {

    public TaskRewardDialog(Activity activity, int taskId) {
        super(activity);
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText(HSingApplication.getStringById(R.string.congratulations_getting_this_super_reward));
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
