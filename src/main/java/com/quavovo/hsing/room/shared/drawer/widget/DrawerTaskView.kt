package com.quavovo.hsing.room.shared.drawer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The task part of a room drawer: the online treasure's countdown (or its text) and whether it
 * can be taken, and the task events the room sends.
 */
class DrawerTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** finished: no treasure left today; enable: it can be taken now; country: the countdown or text. */
    data class TaskState(val finished: Boolean, val enable: Boolean, val country: String)

    /** A task of the room that changed, by its id, with its progress. */
    class TaskEvent(val taskId: Int, val progress: Int)

    private val text = TextView(context)
    private var state: TaskState? = null

    init {
        addView(text)
    }

    fun applyState(state: TaskState) {
        this.state = state
        text.text = state.country
        isEnabled = state.enable
    }

    fun onTaskEvent(event: TaskEvent) {
        text.text = event.progress.toString()
    }
}
