package com.quavovo.hsing.activity.record

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.hou.ev.R
import com.quavovo.hsing.activity.BasicActivity

/**
 * The recording screen's frame that its helpers work on: its modes (FriendsSongActivity hands
 * Mode.SINGLE's ordinal to the record screen as "extra_only_mode"), and the AI hint layout, which
 * slides in through its animator, slides back, and hides. Nothing starts it.
 */
class LyricMarkActivity2 : BasicActivity() {
    enum class Mode { SINGLE }

    private var aiLayout: View? = null
    private var aiLayoutAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        val hint = TextView(this)
        aiLayout = hint
        findViewById<android.view.ViewGroup>(R.id.frame_layout).addView(hint)
        aiLayoutAnimator = ObjectAnimator.ofFloat(hint, View.TRANSLATION_Y, -200f, 0f)
    }

    fun getAiLayoutAnimator(): ObjectAnimator? = aiLayoutAnimator

    fun hideAILayout() {
        aiLayout?.visibility = View.GONE
    }

    companion object {
        /** The time mark of the AI layout's last move (in, or back). */
        private var aiLayoutState: Int = 0

        @JvmStatic
        fun setAiLayoutState(time: Int) {
            aiLayoutState = time
        }
    }
}
