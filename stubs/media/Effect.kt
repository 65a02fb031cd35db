/*
 * Stands in for an effect of the MV renderer (media.Effect): the score effect, which reads the
 * recording's score file.
 */
package media

import timeline.Track

class Effect(val name: String, val scoreFile: String?, val durationMs: Long) : Track {
    override fun release() {}
}
