/*
 * Bottom panel for choosing one of three lyric sizes, 0 to 2, with a seek bar or three labels.
 * Each size maps to progress size*100. The seek bar listener reports a size to LrcSizeListener
 * only when progress lands exactly on a step, and releasing the thumb between steps snaps it to
 * the nearest step so a report follows. Label taps set the progress directly and reach the
 * listener the same way.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.BaseDialog;

import app.listener.LrcSizeListener;

import app.util.ViewBackgroundHelper;
import app.util.DimenUtils;

public class LrcSizeDialog extends BaseDialog implements View.OnClickListener {
    private View rootView;

    private TextView sizeSmallView;

    private TextView sizeMediumView;

    private TextView sizeLargeView;

    private SeekBar seekBar;

    private LrcSizeListener listener;

    /**
     * lrcSize is expected in 0..2, matching the three labels and the progress values 0, 100 and
     * 200 used below.
     */
    public LrcSizeDialog(Context context, int lrcSize, LrcSizeListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_set_lrc_size, null);
        // Gives the root a dark solid background with 15 dp radii on two corners and 0 on the
        // other two.
        ViewBackgroundHelper.of(rootView).solid(Color.parseColor("#18163D"), 0f).radii(DimenUtils.dp2px(15), DimenUtils.dp2px(15), 0, 0);

        sizeSmallView = (TextView) rootView.findViewById(R.id.size0);
        sizeMediumView = (TextView) rootView.findViewById(R.id.size1);
        sizeLargeView = (TextView) rootView.findViewById(R.id.size2);

        sizeSmallView.setText(HSingApplication.getResString(R.string.set_lrc_size0));
        sizeMediumView.setText(HSingApplication.getResString(R.string.set_lrc_size1));
        sizeLargeView.setText(HSingApplication.getResString(R.string.set_lrc_size2));

        sizeSmallView.setOnClickListener(this);
        sizeMediumView.setOnClickListener(this);
        sizeLargeView.setOnClickListener(this);

        // Each size step is 100 units of progress
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        // Set before the listener is attached, so the starting size is not reported back.
        seekBar.setProgress(lrcSize * 100);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Intermediate positions are ignored. For example, progress 100 reports size 1,
                // while 130 reports nothing until release snaps it.
                if (progress % 100 == 0) {
                    LrcSizeDialog.this.listener.onSizeChanged(progress / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snap to the nearest size step
                if (seekBar.getProgress() % 100 != 0) {
                    int deltaProgress = seekBar.getProgress();
                    // The midpoints decide the snap: 151..199 go to 200, 51..150 to 100, and 1..50
                    // to 0. So 130 becomes 100, and that setProgress reports size 1 through
                    // onProgressChanged.
                    if (deltaProgress > 150) {
                        seekBar.setProgress(200);
                    } else if (deltaProgress > 50) {
                        seekBar.setProgress(100);
                    } else {
                        seekBar.setProgress(0);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each label moves the bar to its step. If the bar is already there, SeekBar sees no
        // change and nothing is reported.
        if (v == sizeSmallView) {
            seekBar.setProgress(0);
        } else if (v == sizeMediumView) {
            seekBar.setProgress(100);
        } else if (v == sizeLargeView) {
            seekBar.setProgress(200);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(rootView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, 96 dp tall, pinned to the bottom with no dimming behind it.
        params.height = DimenUtils.dp2px(96);
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

}
