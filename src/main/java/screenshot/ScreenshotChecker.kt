package screenshot

import android.app.Activity
import android.view.WindowManager

/** Whether the screen may not be captured: its window is marked secure. */
object ScreenshotChecker {

    @JvmStatic
    fun check(activity: Activity): Boolean =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
}
