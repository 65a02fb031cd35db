package ext

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** The bobbing of a guide bubble: it floats up and down until the view's animation is cleared. */
object GuideAnimator {
    @JvmStatic
    fun start(view: View) {
        val animation = TranslateAnimation(0f, 0f, 0f, -10f * view.resources.displayMetrics.density)
        animation.duration = 600
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }
}
