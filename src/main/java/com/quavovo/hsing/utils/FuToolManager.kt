package com.quavovo.hsing.utils

import android.view.View
import com.quavovo.hsing.room.live.bean.FuToolInfo
import com.quavovo.hsing.utils.cache.CachedResource

/**
 * The PK overlay of a live room: the PK gift shown over the fight, and the PK tools used (drawn
 * over the gift playing, or on their own). clear takes all of it away.
 */
class FuToolManager private constructor() {

    var currentGift: CachedResource? = null
        private set
    var currentTool: FuToolInfo? = null
        private set
    private var toolView: View? = null

    fun showSvga(gift: CachedResource?) {
        currentGift = gift
    }

    /** Draws the tool over the view that plays now. */
    fun showFuTool(tool: FuToolInfo, over: View?) {
        currentTool = tool
        toolView = over
        over?.visibility = View.VISIBLE
    }

    fun showTool(tool: FuToolInfo) {
        currentTool = tool
        toolView = null
    }

    fun clear() {
        currentGift = null
        currentTool = null
        toolView = null
    }

    companion object {
        private val instance = FuToolManager()

        @JvmStatic
        fun getInstance(): FuToolManager = instance
    }
}
