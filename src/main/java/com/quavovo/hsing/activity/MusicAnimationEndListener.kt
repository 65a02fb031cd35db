package com.quavovo.hsing.activity

import android.animation.Animator

/**
 * Animation end listener for music edit activity
 */
class MusicAnimationEndListener(
    /** Activity reference */
    private val activity: QuickSingMusicEditActivity
) : Animator.AnimatorListener {

    /**
     * Empty; only required by the listener interface.
     */
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Animator also calls this after onAnimationCancel, so a cancelled animation still sets the
     * flag.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Set first display flag to true after animation ends
        QuickSingMusicEditActivity.setFirstDisplayFlag(activity, true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
