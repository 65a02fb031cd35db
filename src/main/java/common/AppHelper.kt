package common

import com.quavovo.hsing.HSingApplication

/** The app's current user and its texts, for views. */
object AppHelper {
    @JvmStatic
    fun currentUserId(): Int = HSingApplication.getInstance().getUid()

    @JvmStatic
    fun getText(resId: Int): String = HSingApplication.getStringById(resId)
}
