/*
 * Stands in for an overlay layer of the MV renderer (media.Layer): lyrics or a frame drawn over
 * the clips for durationMs.
 */
package media

import timeline.Track

open class Layer(val name: String, val durationMs: Long) : Track {
    override fun release() {}
}
