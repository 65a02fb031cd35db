/*
 * Stands in for a video clip of the MV renderer (media.Clip): one picture shown from startMs for
 * durationMs.
 */
package media

import android.graphics.Bitmap
import timeline.Track

class Clip(val source: CharSequence?, val bitmap: Bitmap?, val startMs: Long, val durationMs: Long) : Track {
    override fun release() {}
}
