package com.quavovo.hsing.room.syvavia.view;

import android.os.SystemClock;

import app.databinding.SyvaviaMatchingBinding;

import java.util.TimeZone;

import app.util.DateUtils;

// Advances the matching clock by one second per tick and shows it.
public final class MatchingTickRunnable implements Runnable {
    final SyvaviaMatchingView matchingView;

    MatchingTickRunnable(SyvaviaMatchingView view) {
        this.matchingView = view;
    }

    @Override
    public void run() {
        // The next run is scheduled from this tick's start, one second ahead.
        long newTime = SystemClock.uptimeMillis() + 1000;
        // On the first tick, compensate for the default time zone's raw offset
        if (SyvaviaMatchingView.getStartTime(matchingView) == 0) {
            // In a zone with a raw offset of 3,600,000, a zero start becomes -3,600,000, then
            // -3,599,000 after this tick.
            SyvaviaMatchingView.setStartTime(matchingView, SyvaviaMatchingView.getStartTime(matchingView) - TimeZone.getDefault().getRawOffset());
        }
        SyvaviaMatchingView.setStartTime(matchingView, SyvaviaMatchingView.getStartTime(matchingView) + 1000L);
        // Reposts itself indefinitely; ticking stops only when this runnable is removed from the
        // handler.
        SyvaviaMatchingView.getMainHandler(matchingView).postAtTime(this, newTime);
        SyvaviaMatchingBinding binding = SyvaviaMatchingView.getBinding(matchingView);
        binding.tvTime.setText(DateUtils.formatDuration(SyvaviaMatchingView.getStartTime(matchingView)));
    }
}
