/*
 * An SVGA playback callback that clears the great-mic animation view when playback finishes and
 * ignores all other events.
 */
package com.quavovo.hsing.room.syvavia.gragment

import com.opensource.svgaplayer.SVGACallback

class SvgaCallback(private val fragment: SyvaviaFragment) : SVGACallback {

    override fun onPause() {}

    override fun onFinished() {
        fragment.binding.svgaGreatMic.clear()
    }

    override fun onRepeat() {}

    override fun onStep(i: Int, v: Double) {}
}
