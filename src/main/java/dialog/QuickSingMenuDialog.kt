package dialog

import android.app.Activity
import android.widget.AdapterView
import com.hou.ev.R
import com.quavovo.hsing.views.BaseDialog2
import com.quavovo.hsing.views.MenuDialogs
import app.util.ResourceProvider

/**
 * The record screen's "more" menu. Each item reports its action: 1 feedback, 2 lyric font size,
 * 3 score help; the flags choose which items are offered. Cancel only closes the menu.
 */
class QuickSingMenuDialog(
    private val activity: Activity,
    private val showFeedback: Boolean,
    private val showFontSize: Boolean,
    private val showScoreHelp: Boolean,
    private val onAction: (Int) -> Unit
) {
    private var dialog: BaseDialog2? = null

    fun show() {
        if (dialog == null) {
            val items = ArrayList<MenuDialogs.Item>()
            val res = ResourceProvider.getInstance()
            if (showFeedback) items.add(MenuDialogs.Item(res.getString(R.string.feedback), false, 0, 1))
            if (showFontSize) items.add(MenuDialogs.Item(res.getString(R.string.lyric_font_size), false, 0, 2))
            if (showScoreHelp) items.add(MenuDialogs.Item(res.getString(R.string.question), false, 0, 3))
            items.add(MenuDialogs.Item(res.getString(R.string.cancel), false, -1, -1))
            dialog = MenuDialogs.create(activity, items, AdapterView.OnItemClickListener { _, _, position, _ ->
                dialog?.dismiss()
                val action = items[position].action
                if (action > 0) onAction(action)
            })
        }
        dialog?.show()
    }
}
