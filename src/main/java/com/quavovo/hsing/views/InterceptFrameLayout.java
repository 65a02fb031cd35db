package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/** A layout whose watcher may take the back key before the rest of the screen. */
public class InterceptFrameLayout extends FrameLayout {

    /** Returns true when it handled the back key. */
    public interface InterceptWatcher {
        boolean interceptBack();
    }

    private InterceptWatcher watcher;

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWatcher(InterceptWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && watcher != null && watcher.interceptBack()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
