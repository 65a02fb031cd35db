package com.quavovo.hsing.views;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HSingSwipeRefreshLayout extends SwipeRefreshLayout {
    public HSingSwipeRefreshLayout(android.content.Context context) {
        super(context);
    }

    public HSingSwipeRefreshLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the refresh spinner is on (a pull started it, or the page did). */
    public boolean isPullRefreshing() {
        return isRefreshing();
    }
}
