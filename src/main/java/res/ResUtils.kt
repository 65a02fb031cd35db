package res

import androidx.core.content.ContextCompat
import com.quavovo.hsing.HSingApplication

/** The app's resources, read through the application. */
object ResUtils {
    @JvmStatic
    fun getString(resId: Int): String = HSingApplication.getInstance().getString(resId)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(HSingApplication.getInstance(), resId)
}
