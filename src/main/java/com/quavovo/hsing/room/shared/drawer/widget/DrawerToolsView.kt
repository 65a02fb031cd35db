package com.quavovo.hsing.room.shared.drawer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The tools part of a room drawer: its tools, and a mark when there are new messages. */
class DrawerToolsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The tools shown and whether the messages tool is marked new. */
    class ToolsState(val tools: List<String> = emptyList(), val hasNewMessage: Boolean = false)

    /** A tool that changed (by name) and whether it is marked. */
    class ToolsEvent(val tool: String, val marked: Boolean)

    init {
        orientation = VERTICAL
    }

    fun applyToolsState(state: ToolsState) {
        removeAllViews()
        for (tool in state.tools) {
            addView(TextView(context).apply {
                text = tool
                isSelected = state.hasNewMessage
            })
        }
    }

    fun onToolsEvent(event: ToolsEvent) {
        for (i in 0 until childCount) {
            val child = getChildAt(i) as TextView
            if (child.text == event.tool) child.isSelected = event.marked
        }
    }
}
