package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.quavovo.hsing.views.chatinput.ChatInputLayout;

import java.util.ArrayList;
import java.util.List;

/** A layout whose watcher may take the back key before the rest of the screen. */
public class InterceptFrameLayout extends FrameLayout {

    /** Returns true when it handled the back key. */
    public interface InterceptWatcher {
        boolean interceptBack();
    }

    private InterceptWatcher watcher;
    private ChatInputLayout chatInput;
    private boolean intercept;
    private final List<View> interceptViews = new ArrayList<>();
    private TextureView rtmpView;

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A touch outside the chat input closes its keyboard. */
    public void bindChatInput(ChatInputLayout chatInput) {
        this.chatInput = chatInput;
    }

    /** As bindChatInput: a touch outside the chat input closes its keyboard. */
    public void setWatchView(ChatInputLayout chatInput) {
        bindChatInput(chatInput);
    }

    public void setWatcher(InterceptWatcher watcher) {
        this.watcher = watcher;
    }

    /** While true the layout takes every touch, so the views under it get none. */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    /** A touch outside these views, while one of them shows, goes to the watcher first. */
    public void addInterceptView(View view) {
        if (!interceptViews.contains(view)) {
            interceptViews.add(view);
        }
    }

    /**
     * Puts the view that plays the room's rtmp stream under the layout's children; a first call
     * (create) makes it, a later one keeps the one there.
     */
    public void setUpRtmpView(boolean create) {
        if (rtmpView == null || (create && rtmpView.getParent() == null)) {
            rtmpView = new TextureView(getContext());
            addView(rtmpView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (chatInput != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            chatInput.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                chatInput.hideInput();
            }
        }
        if (intercept) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && watcher != null) {
            Rect rect = new Rect();
            for (View view : interceptViews) {
                if (view.getVisibility() == VISIBLE && view.getGlobalVisibleRect(rect)
                        && !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    return watcher.interceptBack();
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return intercept || super.onTouchEvent(event);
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
