package com.quavovo.hsing.utils

import android.view.View
import com.quavovo.hsing.model.GiftResInfo
import com.quavovo.hsing.views.HsingVapView
import com.quavovo.hsing.views.WrapSVGAImageView
import java.io.File

/**
 * Plays an effect (an entrance or a gift) on the views it is given: a downloaded resource
 * (GiftResInfo: its folder and file name) or an animation at an address (AnimRes).
 */
class GiftAnimPlayer {
    /** An animation at an address. */
    class AnimRes(val url: String?)

    private var svgaView: WrapSVGAImageView? = null
    private var vapView: HsingVapView? = null

    fun setSvgaView(view: WrapSVGAImageView?) {
        svgaView = view
    }

    fun setVapView(view: HsingVapView?) {
        vapView = view
    }

    /** Plays the resource; autoPlay false only loads it. Anything else is ignored. */
    fun play(res: Any?, autoPlay: Boolean) {
        val view = svgaView ?: return
        val url = when (res) {
            is GiftResInfo -> File(res.path, res.fileName + ".svga").toURI().toString()
            is AnimRes -> res.url
            else -> return
        }
        vapView?.visibility = View.GONE
        view.visibility = View.VISIBLE
        view.setAutoPlay(autoPlay)
        view.loadUrl(url, 0)
    }

    fun stop() {
        svgaView?.stopAnimation()
    }

    /** Lets go of the views. */
    fun release() {
        svgaView = null
        vapView = null
    }
}
