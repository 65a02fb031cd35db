package ui

import android.view.View
import android.view.ViewGroup

/**
 * Shows the label at the given distance (px) from the top of its parent.
 */
fun applyStyle(view: View, topMargin: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = topMargin
        view.layoutParams = it
    }
    view.visibility = View.VISIBLE
}
