package com.quavovo.hsing.room.shared.drawer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A list part of a room drawer (its activities, its banners): a line for each item. */
class DrawerListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The items of the part, and whether they are still loading. */
    class State<T>(val loading: Boolean = false, val items: List<T> = emptyList())

    init {
        orientation = VERTICAL
    }

    fun bind(state: State<*>) {
        removeAllViews()
        for (item in state.items) {
            addView(TextView(context).apply { text = item.toString() })
        }
    }
}
