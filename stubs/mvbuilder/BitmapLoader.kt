/*
 * Stands in for the MV builder's image loader (mvbuilder.BitmapLoader): decodes a drawable of
 * the app for the renderer, null when it is not a bitmap.
 */
package mvbuilder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.quavovo.hsing.HSingApplication

object BitmapLoader {
    @JvmStatic
    fun decode(resId: Int): Bitmap? = BitmapFactory.decodeResource(HSingApplication.getInstance().resources, resId)
}
