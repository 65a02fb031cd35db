/*
 * A main-thread handler drives a runnable that advances one page and reposts itself while the
 * autoScroll flag is set and the adapter has at least two pages. startAutoScroll and
 * stopAutoScroll set the flag and the interval. Touch handling pauses the loop on press and
 * restarts a full interval on release, and reattaching to a window restarts it. A gesture detector
 * sees every touch and reports single taps with the current page index.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns to the next page (wrapping to the first) every interval while auto
 * scroll runs, pauses while touched, and tells its listener of a tap on a page.
 */
public class AutoScrollViewPager extends ViewPager {

    public interface OnPageClickListener {
        void onPageClick(AutoScrollViewPager view, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector tapDetector;
    private OnPageClickListener pageClickListener;
    private long interval;
    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Returning without reposting ends the chain; only startAutoScroll, a touch release or
            // a reattach starts it again, and each of those needs the flag still set.
            if (!autoScroll || adapter == null || adapter.getCount() < 2) return;
            // With 4 pages, item 3 moves to 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (pageClickListener != null && getAdapter() != null && getAdapter().getCount() > 0) {
                    pageClickListener.onPageClick(AutoScrollViewPager.this, getCurrentItem());
                }
                // Returning false leaves the tap unconsumed; dispatchTouchEvent ignores this
                // result anyway and always passes the event on.
                return false;
            }
        });
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void startAutoScroll(int intervalMs) {
        interval = intervalMs;
        autoScroll = true;
        // Clearing before posting keeps exactly one pending turn, so a second start does not
        // double the pace.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public boolean isAutoScrolling() {
        return autoScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector, so taps are reported whether or not auto scroll runs.
        tapDetector.onTouchEvent(ev);
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Restarting the full interval on release keeps the page from turning right after
                // the finger lifts.
                handler.removeCallbacks(next);
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending turn while the flag stayed set, so the loop resumes here.
        if (autoScroll) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
