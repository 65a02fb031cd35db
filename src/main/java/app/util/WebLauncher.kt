package app.util

import android.content.Intent
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BaseWebViewActivity

/** Opens a web address in the app's web page. */
object WebLauncher {
    @JvmStatic
    fun open(url: String) {
        val context = HSingApplication.getInstance()
        val intent = Intent(context, BaseWebViewActivity::class.java).putExtra("base_webview_url", url)
        ActivityLauncher.start(context, intent)
    }
}
