package common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/** Small view animations shared by the pages. */
public final class AnimUtils {

    private AnimUtils() {
    }

    /** A bubble that bobs up and down without end, until the view is detached. */
    public static void startBubbleAnim(View view) {
        if (view == null) {
            return;
        }
        float dy = view.getResources().getDisplayMetrics().density * 4;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -dy, 0f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!animator.isStarted()) {
                    animator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
            }
        });
        animator.start();
    }
}
