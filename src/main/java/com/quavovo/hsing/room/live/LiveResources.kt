package com.quavovo.hsing.room.live

import com.hou.ev.R
import com.quavovo.hsing.HSingApplication

/** The art of the live screens that ships with the app, as urls ImageLoader takes. */
object LiveResources {
    @JvmStatic
    fun liveEndBackground(): String =
        "android.resource://" + HSingApplication.getInstance().packageName + "/" + R.drawable.bg_live_end
}
