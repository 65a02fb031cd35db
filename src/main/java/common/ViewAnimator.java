package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Slides a view in from the given distance (pixels) to its place, calling onStart when the slide
 * begins and onFinish when it ends; either may be null.
 */
public final class ViewAnimator {
    private static final long DURATION_MS = 300L;

    private ViewAnimator() {
    }

    public static void start(View view, int distance, Function0<Unit> onStart, Function0<Unit> onFinish) {
        view.animate().cancel();
        view.setTranslationX(distance);
        view.animate().translationX(0f).setDuration(DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (onStart != null) {
                    onStart.invoke();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                if (onFinish != null) {
                    onFinish.invoke();
                }
            }
        }).start();
    }
}
