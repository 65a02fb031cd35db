/*
 * Stands in for the MV builder that turns a template and the picked photos into the renderer's
 * clips, layers, effect and title (mvbuilder.MvBuilder). The photos share the work's length
 * (a photo's own duration, when given, is kept; the rest is split evenly), with the cover when
 * there is no photo; the layers and effect span the whole work.
 */
package mvbuilder

import android.graphics.Bitmap
import com.quavovo.hsing.model.LyricObject
import com.quavovo.hsing.ui.ve.model.MvTemplate
import media.Clip
import media.Effect
import media.Layer
import media.TitleLayer

object MvBuilder {
    @JvmStatic
    fun buildClips(template: MvTemplate, photos: List<Pair<CharSequence, Long>>, cover: Bitmap, duration: Long): List<Clip> {
        if (photos.isEmpty()) return listOf(Clip(null, cover, 0, duration))
        val fixed = photos.sumOf { it.second.coerceAtLeast(0) }
        val free = photos.count { it.second <= 0 }
        val share = if (free > 0) ((duration - fixed).coerceAtLeast(0)) / free else 0
        var start = 0L
        return photos.map { (src, d) ->
            val length = if (d > 0) d else share
            Clip(src, null, start, length).also { start += length }
        }
    }

    @JvmStatic
    fun buildLyricLayer(template: MvTemplate, duration: Long): Layer = Layer("lyric", duration)

    @JvmStatic
    fun buildFrameLayer(template: MvTemplate, duration: Long): Layer = Layer("frame", duration)

    @JvmStatic
    fun buildScoreEffect(template: MvTemplate, duration: Long): Effect =
        Effect("score", template.score?.scoreFileLocalPath, duration)

    @JvmStatic
    fun buildTitle(template: MvTemplate, duration: Long, lyrics: List<LyricObject>, songName: String?, singer: String?, startMs: Long): TitleLayer =
        TitleLayer(songName ?: "", singer ?: "", minOf(duration, 3000L))
}
