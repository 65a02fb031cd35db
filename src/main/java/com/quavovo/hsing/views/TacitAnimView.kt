/*
 * Shows one TacitAnimInfo step as text in a centred label and hands the shown step to onClick when
 * tapped. show() replaces the step, and null hides the view.
 */
package com.quavovo.hsing.views

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows the tacit-gift animation step it is given; a tap hands the step shown to onClick.
 */
class TacitAnimView(context: Context) : FrameLayout(context) {

    var onClick: ((TacitAnimInfo) -> Unit)? = null
    private var current: TacitAnimInfo? = null
    private val text = TextView(context)

    init {
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A tap is ignored when no step is shown or no onClick is set.
        setOnClickListener { current?.let { onClick?.invoke(it) } }
    }

    fun show(info: TacitAnimInfo?) {
        current = info
        text.text = when (info) {
            is TacitAnimInfo.Normal -> "x" + info.giftNum
            is TacitAnimInfo.Anchor -> info.liveNick
            is TacitAnimInfo.Gift -> null
            null -> null
        }
        visibility = if (info == null) GONE else VISIBLE
    }
}
