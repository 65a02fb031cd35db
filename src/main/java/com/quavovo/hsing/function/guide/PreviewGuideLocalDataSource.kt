package com.quavovo.hsing.function.guide

import android.content.Context
import com.quavovo.hsing.HSingApplication

/** The preview guide's data on the device: the session that its calls are made with. */
class PreviewGuideLocalDataSource(private val context: Context) {
    fun uid(): Int = HSingApplication.getInstance().uid

    fun token(): String? = HSingApplication.getInstance().token
}
