package com.quavovo.hsing.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quavovo.hsing.utils.GiftAnimPlayer

/** The entrance effect of the normal level (the bay window and car), played over a user's space. */
class NormalEnterBayAndCarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val svgaView = WrapSVGAImageView(context)
    private val player = GiftAnimPlayer()

    init {
        addView(svgaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player.setSvgaView(svgaView)
    }

    /** Plays the effect's resource (a GiftResInfo or a GiftAnimPlayer.AnimRes). */
    fun show(res: Any?) {
        visibility = VISIBLE
        player.play(res, true)
    }

    fun release() {
        player.stop()
        player.release()
    }
}
