package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a side panel (the slot machine page of a room) in from the right edge or out to it, over
 * 300 ms; the listener hears the animation's start and end.
 */
public final class SlideAnimUtils {

    private static final long DURATION = 300L;

    private SlideAnimUtils() {
    }

    public static void slideIn(View view, Animation.AnimationListener listener) {
        view.setVisibility(View.VISIBLE);
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), listener);
    }

    public static void slideOut(View view, Animation.AnimationListener listener) {
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), listener);
    }

    private static void start(View view, Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
