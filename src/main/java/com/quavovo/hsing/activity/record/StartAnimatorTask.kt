/*
 * Runnable that passes its time to setAiLayoutState, then starts the activity's AI layout animator
 * when present.
 */
package com.quavovo.hsing.activity.record

class StartAnimatorTask(private val time:Int,private val activity: LyricMarkActivity2): Runnable {
    override fun run() {
        LyricMarkActivity2.setAiLayoutState(this.time)
        activity.getAiLayoutAnimator()?.start()
    }

}
