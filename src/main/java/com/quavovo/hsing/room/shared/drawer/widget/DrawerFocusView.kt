package com.quavovo.hsing.room.shared.drawer.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

/** The follow part of a room drawer: whether the user follows the room, and how many do. */
class DrawerFocusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class State(val focused: Boolean = false, val count: Int = 0)

    private val text = TextView(context)
    private var owner: LifecycleOwner? = null

    init {
        addView(text)
    }

    fun bindState(owner: LifecycleOwner, state: State) {
        this.owner = owner
        text.text = state.count.toString()
        isSelected = state.focused
    }

    /** Whether some of it shows on the screen now. */
    fun isShownOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())
}
