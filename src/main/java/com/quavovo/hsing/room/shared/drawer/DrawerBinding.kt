package com.quavovo.hsing.room.shared.drawer

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView

/** The views of a room drawer: its scrolling column, and the follow icon of its header. */
class DrawerBinding(context: Context) {
    val scrollView = NestedScrollView(context)
    val content = LinearLayout(context)
    val focusIcon = ImageView(context)

    init {
        content.orientation = LinearLayout.VERTICAL
        content.addView(focusIcon)
        scrollView.addView(content)
    }
}
