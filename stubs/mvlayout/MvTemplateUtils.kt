/*
 * Stands in for the MV layout helper (mvlayout.MvTemplateUtils): the lyric text size and paint
 * that a template gives for a frame of this width.
 */
package mvlayout

import android.graphics.Paint
import com.quavovo.hsing.ui.ve.model.MvTemplate

object MvTemplateUtils {
    @JvmStatic
    fun getLyricTextSize(template: MvTemplate, width: Int): Float = width * template.lyric.textSize

    @JvmStatic
    fun getLyricStyle(template: MvTemplate): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = template.lyric.color }
}
