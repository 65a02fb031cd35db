/*
 * Dialog that announces a chorus being prepared or cancelled, and closes itself after a
 * five-second countdown or when its button is tapped. showPrepare shows the dialog, fills the
 * title and restarts the countdown. The Handler then fires once a second, decrementing mCountdown
 * and updating the button until the count reaches zero. Any dismissal removes pending messages, so
 * no tick runs after the dialog closes.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.BaseDialog;

import java.util.Locale;

import app.util.DimenUtils;

public class PrepareChorusDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    private View conentView;
    private TextView tvCountdown;
    private Handler handler;
    /**
     * Seconds left in the countdown; each call to showPrepare resets it to 5.
     */
    private int mCountdown = 5;

    public PrepareChorusDialog(Context context) {
        super(context, R.style.dialog);
        setOnDismissListener(this);
        conentView = LayoutInflater.from(context).inflate(R.layout.dialog_prepare_chorus, null);
        tvCountdown = conentView.findViewById(R.id.dialog_prepare_chorus_bt);
        tvCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The no-argument Handler binds to the constructing thread's Looper, so the dialog must be
        // created on a thread that has one, normally the main thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Tracing from 5: ticks show 4, 3, 2 and 1, and the fifth tick reaches 0 and
                // dismisses, about five seconds after showPrepare.
                mCountdown--;
                if (mCountdown > 0)
                {
                    tvCountdown.setText(String.format(Locale.US, HSingApplication.getResString(R.string.know_d), mCountdown));
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
                else
                {
                    dismiss();
                }
            }

        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        mWindow.setContentView(conentView);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = DimenUtils.dp2px(245);// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        mWindow.setAttributes(lp);
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.removeCallbacksAndMessages(null);
    }

    public void showPrepare(String name, boolean prepare) {
        super.show();

        TextView tvTitle = conentView.findViewById(R.id.dialog_prepare_chorus_tv);
        tvTitle.setText(String.format(Locale.US, HSingApplication.getResString(prepare ? R.string.prepare_chorus_title_s : R.string.cancle_chorus_title_s), name));
        mCountdown = 5;
        tvCountdown.setText(String.format(Locale.US, HSingApplication.getResString(R.string.know_d), mCountdown));
        // Clearing pending ticks first stops a repeated call from running two countdowns at once.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 1000);
    }
}
