/*
 * Counts down from COUNT in a non-cancelable dialog fragment whose only view is a large centred
 * number. A ValueAnimator runs from COUNT to 0 over COUNT seconds and rewrites the number on each
 * frame. The listener passed in is attached to that animator and hears its end or its
 * cancellation.
 */
package com.quavovo.hsing.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The 3-2-1 countdown shown before the live starts: the number counts down once a second, and the
 * given listener hears when the countdown ends (or is cancelled with the dialog).
 */
class RcCountDialog : DialogFragment() {

    private var listener: Animator.AnimatorListener? = null
    private var animator: ValueAnimator? = null

    fun setAnimatorListener(listener: Animator.AnimatorListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back and outside taps cannot dismiss the dialog, so the countdown ends only by running
        // out or by the view being destroyed.
        isCancelable = false
        return TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            textSize = 72f
            text = COUNT.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val text = view as TextView
        // The listener is attached only here, so setAnimatorListener must be called before the
        // view is created.
        animator = ValueAnimator.ofInt(COUNT, 0).apply {
            duration = COUNT * 1000L
            // The value falls 3, 2, 1, 0 over 3000 ms. Clamping to 1 means the final 0 is never
            // shown, and the display reads 3, 2, 1.
            addUpdateListener { text.text = maxOf(1, it.animatedValue as Int).toString() }
            listener?.let { addListener(it) }
            start()
        }
    }

    override fun onDestroyView() {
        // Cancelling makes the animator call the listener's onAnimationCancel and then
        // onAnimationEnd, so the listener also hears a countdown cut short.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }

    companion object {
        private const val COUNT = 3
    }
}
