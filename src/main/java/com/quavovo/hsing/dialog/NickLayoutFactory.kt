/*
 * Creates NickLayout views with wrap-content width and height, so their size follows the nick and
 * level content.
 */
package com.quavovo.hsing.dialog

import android.content.Context
import android.view.ViewGroup
import com.quavovo.hsing.views.NickLayout

private val NickLayoutFactory: (Context) -> NickLayout = { ctx ->
    NickLayout(ctx).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
