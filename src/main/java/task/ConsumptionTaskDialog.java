/*
 * Builds the dialog's content in code: a centered column with the task name, then a bar and a
 * count drawn from the same two TaskData amounts; a touch outside closes it.
 */
package task;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavovo.hsing.model.TaskData;
import com.quavovo.hsing.views.BaseDialog2;

/** The progress of a consumption task: its name, and the coins spent against its target. */
public class ConsumptionTaskDialog extends BaseDialog2 {

    public ConsumptionTaskDialog(Context context, TaskData taskData) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView name = new TextView(context);
        name.setText(taskData.getTaskName());
        layout.addView(name);
        // The horizontal style gives a filling bar instead of a spinner.
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The maximum is set before the progress because ProgressBar clamps progress to its
        // current maximum, which starts at 100; 250 spent of 1000 thus shows a quarter-full bar
        // and "250/1000".
        progress.setMax(taskData.getStandardAmount());
        progress.setProgress(taskData.getConsumptionAmount());
        layout.addView(progress);
        TextView amount = new TextView(context);
        amount.setText(taskData.getConsumptionAmount() + "/" + taskData.getStandardAmount());
        layout.addView(amount);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }
}
