package com.quavovo.hsing.room.syvavia.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.hou.ev.R;

import app.databinding.SyvaviaSingLyricBinding;

/**
 * The singer's lyric area. While started, a tick every 50 ms advances the play time and redraws
 * the lyric view; setProgress puts the play time where the song is.
 */
public final class SyvaviaSingLyricLayout extends FrameLayout {

    private SyvaviaSingLyricBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LyricTickRunnable tick = new LyricTickRunnable(this);
    private long lastPlayTime;

    public SyvaviaSingLyricLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.syvavia_sing_lyric_layout, this, true);
    }

    static long getLastPlayTime(SyvaviaSingLyricLayout layout) {
        return layout.lastPlayTime;
    }

    static void setLastPlayTime(SyvaviaSingLyricLayout layout, long time) {
        layout.lastPlayTime = time;
    }

    static Handler getHandler(SyvaviaSingLyricLayout layout) {
        return layout.handler;
    }

    static SyvaviaSingLyricBinding getBinding(SyvaviaSingLyricLayout layout) {
        return layout.binding;
    }

    /** Back to the start of the song, not ticking. */
    public void reset() {
        handler.removeCallbacks(tick);
        lastPlayTime = 0;
        binding.lyricView.invalidate();
    }

    /** Ready to sing from the start. */
    public void prepare() {
        reset();
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    /** The song ended: the ticking stops where it is. */
    public void finish() {
        handler.removeCallbacks(tick);
    }

    public void setProgress(long playTime) {
        lastPlayTime = playTime;
        binding.lyricView.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
