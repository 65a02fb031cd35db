/*
 * Runnable that passes its time to setAiLayoutState, then cancels and reverses the activity's AI
 * layout animator if one exists.
 */
package com.quavovo.hsing.activity.record

class ReverseAnimatorTask(private val time :Int, private val activity: LyricMarkActivity2): Runnable {
    override fun run() {
        LyricMarkActivity2.setAiLayoutState(time)
        if (activity.getAiLayoutAnimator() != null) {
            activity.getAiLayoutAnimator()?.cancel()
            activity.getAiLayoutAnimator()?.reverse()
        }
    }

}
