/*
 * Shows a small centred dialog with one icon and one line of text, both given as resource ids. The
 * constructor inflates the layout, fills it and passes it to showContent. onCreate later sets the
 * same view as window content, sizes the window to 135 by 96 dp, and lets a back press or an
 * outside touch cancel it.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import app.util.DimenUtils
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.views.BaseDialog2
import com.quavovo.hsing.views.HSingTextXView

class ToastDialog(mActivity: Activity, iconRes: Int, textRes: Int)
    : BaseDialog2(mActivity, R.style.dialog) {
    companion object {
        const val DEFAULT_DURATION = 8
    }

    private val view = (mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.dialog_toast, null)

    init {
        // The icon is set as the image's background rather than its source, so it stretches to the
        // view's bounds.
        view.findViewById<ImageView>(R.id.dialog_toast_iv)
            .setBackgroundResource(iconRes)
        // The text is resolved through the application instance rather than the activity.
        view.findViewById<HSingTextXView>(R.id.dialog_toast_tv)
            .setText(HSingApplication.getInstance().getText(textRes))
        showContent(3, view)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val window = window
        window?.setContentView(view)
        val attributes = window?.attributes
        attributes?.width = DimenUtils.dp(135f)
        attributes?.height = DimenUtils.dp(96f)
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
