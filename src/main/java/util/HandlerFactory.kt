package util

import android.os.Handler
import android.os.Looper

/** Makes the handlers of views and screens. */
object HandlerFactory {
    @JvmStatic
    fun create(looper: Looper): Handler = Handler(looper)
}
