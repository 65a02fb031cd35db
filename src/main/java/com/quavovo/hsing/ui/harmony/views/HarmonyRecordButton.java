package com.quavovo.hsing.ui.harmony.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hou.ev.R;

/**
 * The button of a work's player that starts a harmony recording. In harmony mode a tap starts the
 * recording; otherwise it shows the guide of how to sing one.
 */
public class HarmonyRecordButton extends AppCompatTextView {

    /** Hears a tap: the guide, or the start of a recording. */
    public interface RecordListener {
        void onShowGuide();

        void onStartRecord();
    }

    private RecordListener recordListener;
    private boolean harmonyMode;
    private Activity activity;

    public HarmonyRecordButton(Context context) {
        this(context, null);
    }

    public HarmonyRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.harmony_record);
        setOnClickListener(this::onTap);
    }

    public void setRecordListener(RecordListener listener) {
        recordListener = listener;
    }

    public void setHarmonyMode(boolean harmonyMode) {
        this.harmonyMode = harmonyMode;
        setVisibility(View.VISIBLE);
    }

    /** The page the recording is started from; a page that is finishing starts none. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void onTap(View view) {
        if (recordListener == null || (activity != null && activity.isFinishing())) {
            return;
        }
        if (harmonyMode) {
            recordListener.onStartRecord();
        } else {
            recordListener.onShowGuide();
        }
    }
}
