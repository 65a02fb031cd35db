/*
 * Creates head-portrait views sized 75dp square, converting dp to pixels once and using it for
 * both width and height.
 */
package com.quavovo.hsing.dialog

import android.content.Context
import android.view.ViewGroup
import com.quavovo.hsing.views.HeadPortraitView
import app.util.DimenUtils

private val HeadPortraitFactory: (Context) -> HeadPortraitView = { ctx ->
    HeadPortraitView(ctx).apply {
        val s = DimenUtils.dp(75)
        layoutParams = ViewGroup.LayoutParams(s, s)
    }
}
