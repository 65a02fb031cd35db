package com.quavovo.hsing.room.shared.drawer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The room modes part of a room drawer: each mode, the one on marked. */
class DrawerModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class State(val modes: List<String> = emptyList(), val selected: Int = -1)

    fun update(state: State) {
        removeAllViews()
        state.modes.forEachIndexed { index, mode ->
            addView(TextView(context).apply {
                text = mode
                isSelected = index == state.selected
            })
        }
    }
}
