package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layout that tells its watcher of each touch that goes down outside the watched view (or of
 * every touch, with no watched view), before its children get it.
 */
public class InterceptRelativeLayout extends RelativeLayout {

    /** Told of a touch outside the watched view. */
    public interface OnInterceptListener {
        void onIntercept();
    }

    public interface TouchListener extends OnInterceptListener {
    }

    private OnInterceptListener watcher;
    private View watchView;
    private final Rect rect = new Rect();

    public InterceptRelativeLayout(Context context) {
        super(context);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWatcher(OnInterceptListener watcher) {
        this.watcher = watcher;
    }

    public void setWatchView(View watchView) {
        this.watchView = watchView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && watcher != null) {
            boolean inside = false;
            if (watchView != null && watchView.getVisibility() == VISIBLE) {
                watchView.getGlobalVisibleRect(rect);
                inside = rect.contains((int) ev.getRawX(), (int) ev.getRawY());
            }
            if (!inside) watcher.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
