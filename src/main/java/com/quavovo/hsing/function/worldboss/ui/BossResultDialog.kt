package com.quavovo.hsing.function.worldboss.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.json.JSONObject

/** The world boss result laid over a room's root view; a tap on it closes it. */
object BossResultDialog {
    fun show(root: ViewGroup, data: JSONObject, cancelable: Boolean) {
        val view = TextView(root.context)
        view.text = data.optString("title", data.toString())
        view.gravity = Gravity.CENTER
        if (cancelable) {
            view.setOnClickListener { root.removeView(view) }
        }
        root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
