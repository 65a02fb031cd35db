/*
 * A one-shot global-layout listener that places the great-mic animation view vertically over a
 * head portrait once that portrait has been laid out.
 */
package com.quavovo.hsing.room.syvavia.gragment

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DimenUtils
import com.quavovo.hsing.views.HeadPortraitView

class MarginLayoutListener(
    private val view: HeadPortraitView,
    private val fragment: SyvaviaFragment
): ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Removed first so that later layout passes do not move the animation again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val l = IntArray(2)
        // l[1] is the portrait's top on screen; for example, a top of 400, a height of 100 and an
        // animation size of 200 give a topMargin of 350.
        view.getLocationOnScreen(l)
        val params = fragment.binding.svgaGreatMic.layoutParams as ConstraintLayout.LayoutParams
        // Center the animation vertically on the head portrait
        params.topMargin = l[1] + view.height / 2 - DimenUtils.animationSize() / 2
        params.height = DimenUtils.animationSize()
        fragment.binding.svgaGreatMic.layoutParams = params
    }
}
