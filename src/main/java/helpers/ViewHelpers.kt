package helpers

import android.view.View

/**
 * Fades the view out (its alpha to 0 over 300 ms), then hides it.
 */
fun View.fadeOut() {
    animate().alpha(0f).setDuration(300L).withEndAction { visibility = View.GONE }.start()
}

/**
 * Runs the action on each tap of the view.
 */
fun View.setTapAction(action: () -> Unit) {
    setOnClickListener { action() }
}
