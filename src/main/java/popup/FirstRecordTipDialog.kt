package popup

import android.app.Activity
import android.app.AlertDialog
import com.hou.ev.R
import com.quavovo.hsing.model.Song
import app.util.ResourceProvider

/**
 * Asked when the user leaves the edit screen of a first recording: 0 leaves without saving, 1
 * publishes the work, 2 keeps the user on the screen (the caller then points at the save
 * button). Dismissing the dialog counts as 2.
 */
class FirstRecordTipDialog(private val activity: Activity, private val onChoice: (Int) -> Unit) {

    fun show(song: Song, title: String?, message: String?) {
        if (activity.isFinishing) return
        val res = ResourceProvider.getInstance()
        var chosen = 2
        AlertDialog.Builder(activity)
            .setTitle(title ?: song.songName)
            .setMessage(message ?: res.getString(R.string.play_back_exit_tip))
            .setNegativeButton(res.getString(R.string.exit_without_saving)) { _, _ -> chosen = 0 }
            .setPositiveButton(res.getString(R.string.party_call_publish)) { _, _ -> chosen = 1 }
            .setOnDismissListener { onChoice(chosen) }
            .show()
    }
}
