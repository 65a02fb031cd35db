/*
 * Keeps the lyric clock running by reposting itself to the layout's handler on every run. The loop
 * goes on until this runnable is removed from that handler.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.os.SystemClock;

import app.databinding.SyvaviaSingLyricBinding;

// Advances the play time every 50 ms and redraws the lyric view.
public final class LyricTickRunnable implements Runnable {
    final SyvaviaSingLyricLayout lyricLayout;

    LyricTickRunnable(SyvaviaSingLyricLayout layout) {
        this.lyricLayout = layout;
    }

    @Override
    public void run() {
        long newTime = SystemClock.uptimeMillis() + 50;
        // The play time grows by a fixed 50 on each tick rather than by measured elapsed time, so
        // any delay in the handler is never made up.
        SyvaviaSingLyricLayout.setLastPlayTime(lyricLayout, SyvaviaSingLyricLayout.getLastPlayTime(lyricLayout) + 50L);
        SyvaviaSingLyricLayout.getHandler(lyricLayout).postAtTime(this, newTime);
        SyvaviaSingLyricBinding binding = SyvaviaSingLyricLayout.getBinding(lyricLayout);
        binding.lyricView.invalidate();
    }
}
