package com.quavovo.hsing.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quavovo.hsing.HSingApplication;

/**
 * The small window of a k room the user left running: one for the app. It shows either on the
 * attached activity's content or, with the overlay permission, floating over other apps.
 */
public class MiniKroomView extends FrameLayout {
    private static MiniKroomView instance;

    private ViewGroup host;
    private boolean floating;
    private boolean showing;

    private MiniKroomView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public static MiniKroomView getInstance() {
        if (instance == null) {
            instance = new MiniKroomView(HSingApplication.getInstance());
        }
        return instance;
    }

    /** The activity whose content shows the window in the app. */
    public void attach(Activity activity) {
        host = activity.findViewById(android.R.id.content);
    }

    public void detach() {
        if (!floating) {
            removeFromParent();
        }
        host = null;
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        showing = false;
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the window on the attached activity. */
    public void showInApp() {
        if (host == null) {
            return;
        }
        removeFromParent();
        floating = false;
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        show();
    }

    /** Shows the window over other apps (the caller checked the overlay permission). */
    public void showFloat() {
        removeFromParent();
        floating = true;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager().addView(this, params);
        show();
    }

    /** Takes the window off the screen. */
    public void dismiss() {
        removeFromParent();
        hide();
    }

    private WindowManager windowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    private void removeFromParent() {
        if (floating && isAttachedToWindow() && getParent() != null && !(getParent() instanceof ViewGroup)) {
            windowManager().removeView(this);
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
