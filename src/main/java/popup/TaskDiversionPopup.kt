package popup

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import image.ImageLoader

/**
 * The bubble that leads from a room to the user's consumption task: the task's icon and text.
 * The live form (isLive) is shown in live rooms, the other one after a performance.
 */
class TaskDiversionPopup(val isLive: Boolean, activity: Activity) : PopupWindow(
    LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val icon = ImageView(activity)
    private val text = TextView(activity)
    private var onDiversionClick: (() -> Unit)? = null

    init {
        val layout = contentView as LinearLayout
        layout.addView(icon)
        layout.addView(text)
        layout.setOnClickListener {
            onDiversionClick?.invoke()
            dismiss()
        }
    }

    fun setTaskIcon(url: String?) {
        ImageLoader.getInstance().display(icon, url, null)
    }

    fun setTaskText(content: String?) {
        text.text = content
    }

    fun setOnDiversionClickListener(listener: () -> Unit) {
        onDiversionClick = listener
    }
}
