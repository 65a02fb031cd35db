/*
 * Shows a large white number over the room and counts it down once a second, and the user cannot
 * cancel it. showCount starts a CountDownTimer that writes each second into the one text view and
 * calls dismiss when it finishes, and dismiss stops and drops that timer.
 */
package effect;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.quavovo.hsing.views.BaseDialog2;

/**
 * A countdown over the room: shows the seconds left, one a second, and closes itself at zero.
 */
public class CountDialog extends BaseDialog2 {

    private final TextView countView;
    private CountDownTimer timer;

    public CountDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        countView = new TextView(activity);
        countView.setGravity(Gravity.CENTER);
        countView.setTextColor(Color.WHITE);
        countView.setTextSize(48);
        setContentView(countView);
        setCancelable(false);
    }

    /** Shows the dialog counting down from sec seconds. */
    public void showCount(int sec) {
        // A second call during a countdown would otherwise leave the old timer writing into the
        // same view and closing the dialog early.
        if (timer != null) timer.cancel();
        countView.setText(String.valueOf(sec));
        show();
        timer = new CountDownTimer(sec * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 2400 ms left shows 3, and 1 ms left shows 1.
                countView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        timer.start();
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }
}
