/*
 * Reposts itself to the ready view's handler on each run, raising the view's offset by 50 and
 * invalidating progressView. It repeats until it is removed from that handler.
 */
package com.quavovo.hsing.room.syvavia.view;

import android.os.SystemClock;

import app.databinding.SyvaviaReadyBinding;

// Advances the offset every 50 ms and redraws the ready view.
public final class ReadyTickRunnable implements Runnable {
    final SyvaviaReadyView readyView;

    ReadyTickRunnable(SyvaviaReadyView view) {
        this.readyView = view;
    }

    @Override
    public void run() {
        // The next run time is read before the offset update, so the next run is due 50 ms of
        // uptime after this one started.
        long newTime = SystemClock.uptimeMillis() + 50;
        SyvaviaReadyView.setOffset(readyView, SyvaviaReadyView.getOffset(readyView) + 50L);
        SyvaviaReadyView.getHandler(readyView).postAtTime(this, newTime);
        SyvaviaReadyBinding binding = SyvaviaReadyView.getBinding(readyView);
        binding.progressView.invalidate();
    }
}
