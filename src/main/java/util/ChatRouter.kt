package util

import android.content.Context
import android.content.Intent
import app.util.ActivityLauncher
import com.quavovo.hsing.activity.NewMsgActivity

/** Opens the message list (the developer's button of a notice chat). */
object ChatRouter {
    @JvmStatic
    fun open(context: Context) {
        ActivityLauncher.start(context, Intent(context, NewMsgActivity::class.java))
    }
}
