package com.quavovo.hsing.room.shared.drawer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The games part of a room drawer: one line for each game. */
class DrawerGameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The games to show; forceShow keeps the part shown with none. */
    class State(val items: List<String> = emptyList(), val forceShow: Boolean = false)

    init {
        orientation = VERTICAL
    }

    fun update(state: State) {
        removeAllViews()
        for (item in state.items) {
            addView(TextView(context).apply { text = item })
        }
    }
}
