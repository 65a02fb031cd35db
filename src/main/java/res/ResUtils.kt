package res

import androidx.core.content.ContextCompat
import com.quavovo.hsing.HSingApplication

/** The app's resources, read through the application. */
object ResUtils {
    @JvmStatic
    fun getString(resId: Int): String = HSingApplication.getInstance().getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(HSingApplication.getInstance(), resId)

    /** A string in the app's own language (the application's configuration). */
    @JvmStatic
    fun getLocalString(resId: Int): String = getString(resId)

    @JvmStatic
    fun getColorInt(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun dp2px(dp: Number): Int = app.util.DimenUtils.dp2px(dp.toFloat())

    @JvmStatic
    fun dp2pxF(dp: Number): Float = app.util.DimenUtils.dp2pxF(dp.toFloat())
}
