package com.quavovo.hsing.views;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.hou.ev.R;

public class MVEditSoundEffectView extends LinearLayout {

    /** Hears the effect level picked; enabled is false when the level needs a VIP the user lacks. */
    public interface SoundEffectChangeListener {
        void onEffectValueChanged(int value, boolean enabled);
    }

    /** The name of each effect level, as a string resource: level 0 is none. */
    public static final int[] effectStrs = {
            R.string.sound_effect_level_0, R.string.sound_effect_level_1, R.string.sound_effect_level_2,
            R.string.sound_effect_level_3, R.string.sound_effect_level_4, R.string.sound_effect_level_5,
            R.string.sound_effect_level_6, R.string.sound_effect_level_7, R.string.sound_effect_level_8,
            R.string.sound_effect_level_9};

    /** The effect levels offered, 0 (none) to MAX_LEVEL. */
    private static final int MAX_LEVEL = 9;

    private SeekBar levelBar;
    private boolean vip;
    private SoundEffectChangeListener listener;

    public MVEditSoundEffectView(android.content.Context context) {
        super(context);
    }

    public MVEditSoundEffectView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the levels with level picked. A level the user picks reaches the listener, enabled
     * only for a VIP; without it the bar goes back to the level it had.
     */
    public void initEffect(boolean vip, int level, SoundEffectChangeListener listener) {
        this.vip = vip;
        this.listener = listener;
        if (levelBar == null) {
            levelBar = new SeekBar(getContext());
            levelBar.setMax(MAX_LEVEL);
            addView(levelBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                private int before;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    before = seekBar.getProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int picked = seekBar.getProgress();
                    if (!MVEditSoundEffectView.this.vip) {
                        seekBar.setProgress(before);
                    }
                    if (MVEditSoundEffectView.this.listener != null) {
                        MVEditSoundEffectView.this.listener.onEffectValueChanged(picked, MVEditSoundEffectView.this.vip);
                    }
                }
            });
        }
        setLevel(level);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setLevel(int level) {
        if (levelBar != null) {
            levelBar.setProgress(level);
        }
    }
}
