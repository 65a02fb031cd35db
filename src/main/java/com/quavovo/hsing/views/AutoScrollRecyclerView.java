/*
 * Turns pages on a timer through a self-reposting runnable: setAutoScroll starts or stops the
 * loop, and each turn moves one row down, wraps at the end, and reports the new index to the
 * registered ViewPager2 page callbacks. The current index is shared state, so scrollToPosition
 * also sets it and the next turn continues from there.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one-line pages that turns to the next page on its own every few seconds, telling its
 * page callbacks which page is shown (the AI state line of the playback screen).
 */
public class AutoScrollRecyclerView extends RecyclerView {
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private int interval;
    private int current;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            Adapter<?> adapter = getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                // Wraps to the first page: with 3 items and current 2, (2 + 1) % 3 gives 0.
                current = (current + 1) % adapter.getItemCount();
                smoothScrollToPosition(current);
                // Iterates a copy, so a callback that registers another one during onPageSelected
                // does not break the loop.
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageSelected(current);
                }
            }
            // Reposts even while the adapter is empty, so turning starts by itself once items
            // arrive.
            postDelayed(this, interval);
        }
    };

    public AutoScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void addOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    /** Turns a page every intervalMs (0 stops turning). */
    public void setAutoScroll(int intervalMs) {
        interval = intervalMs;
        // Clears a pending turn first, so repeated calls never leave two loops running at double
        // speed.
        removeCallbacks(turnPage);
        if (intervalMs > 0) {
            postDelayed(turnPage, intervalMs);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        current = position;
        super.scrollToPosition(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Turning is not resumed on reattach; setAutoScroll has to be called again.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
