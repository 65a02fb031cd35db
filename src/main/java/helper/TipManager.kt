package helper

import android.app.Activity
import android.app.AlertDialog

/** The tips the server pushes to the main screen; each arrives as an event and shows in a dialog. */
class TipManager private constructor() {
    var started = false
        private set

    fun start() {
        started = true
    }

    class TipInfo(val title: String?, val content: String?)

    class TipDialog(private val activity: Activity, private val tipInfo: TipInfo) {
        fun show() {
            if (activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setTitle(tipInfo.title)
                .setMessage(tipInfo.content)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    companion object {
        private val instance = TipManager()

        fun getInstance(): TipManager = instance
    }
}
