/*
 * Builds a vertical column of two seek bars and a track button. A user's drag is passed to the
 * SoundEffectListener as a fraction from 0 to 1, a click as onSwitchTrack, and reset as onReset.
 * Each callback is dropped while no listener has been set.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.viewmodel.TemplateViewModel;
import soundeffect.SoundEffectListener;

/**
 * The live room's mixing page: the voice level and the music volume (halfway by default) and a
 * switch between the song's tracks.
 */
public class LiveRoomSoundEffectKeyView extends LinearLayout {

    /**
     * Both bars run from 0 to STEPS, and the listener receives progress divided by STEPS.
     */
    private static final int STEPS = 100;

    private final SeekBar voiceBar;
    private final SeekBar musicBar;
    private TemplateViewModel effectListener;
    private SoundEffectListener soundListener;

    public LiveRoomSoundEffectKeyView(Context context) {
        this(context, null);
    }

    public LiveRoomSoundEffectKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The voice bar is added first, so it sits above the music bar. The bar's change handler
        // compares against these fields; they are not yet assigned during addBar's own
        // setProgress, but that change is not from the user and is ignored.
        voiceBar = addBar(context);
        musicBar = addBar(context);
        Button trackButton = new Button(context);
        trackButton.setText("Track");
        // The lambda reads soundListener at click time, so a listener set after construction still
        // receives clicks.
        trackButton.setOnClickListener(v -> {
            if (soundListener != null) soundListener.onSwitchTrack();
        });
        addView(trackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private SeekBar addBar(Context context) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(STEPS);
        bar.setProgress(STEPS / 2);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made by setProgress, here and in reset, arrive with fromUser false and
                // are not forwarded.
                if (!fromUser || soundListener == null) return;
                // Example: progress 75 gives 0.75.
                float p = progress / (float) STEPS;
                // Both bars share this handler, and the bar's identity picks the callback: any bar
                // other than voiceBar reports a music volume.
                if (seekBar == voiceBar) {
                    soundListener.onVoiceLevelChanged(p);
                } else {
                    soundListener.onMusicVolumeChanged(p);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public void setOnLiveRoomEffectListener(TemplateViewModel listener) {
        this.effectListener = listener;
    }

    public void setSoundEffectListener(SoundEffectListener listener) {
        this.soundListener = listener;
    }

    /** Puts both levels back halfway and tells the listener. */
    public void reset() {
        // These programmatic changes send no level callbacks, so onReset is the only notice the
        // listener gets.
        voiceBar.setProgress(STEPS / 2);
        musicBar.setProgress(STEPS / 2);
        if (soundListener != null) soundListener.onReset();
    }
}
