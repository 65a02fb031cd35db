package popup

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DimenUtils
import app.util.StringFormatter
import com.hou.ev.R
import com.quavovo.hsing.views.ScoreNumView

/**
 * The score of a new recording, shown over the edit screen: the number (in the caller's
 * ScoreNumView), the grade, and, when offered, a box to keep the score off the work (hideScore).
 * Closing it takes the ScoreNumView out of the dialog, for the caller to place, and calls the
 * caller's dismiss listener. show(-1, ...) opens it again with the last
 * score.
 */
class ScoreDialog(
    private val activity: Activity,
    private val scoreView: ScoreNumView?,
    private val musicId: Int,
    private val onDismiss: DialogInterface.OnDismissListener?
) {
    private var dialog: Dialog? = null
    private var score = -1

    /** The user chose to keep the score off the work. */
    var hideScore = false
        private set

    val isClosed: Boolean get() = hideScore

    fun show(score: Int, ring: Boolean, extra: Any?, animate: Boolean, canHide: Boolean) {
        if (score != -1) this.score = score
        if (this.score == -1 || activity.isFinishing) return
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val pad = DimenUtils.dp2px(24f)
        layout.setPadding(pad, pad, pad, pad)
        layout.setBackgroundColor(activity.getColor(R.color.black_222222))
        scoreView?.let {
            it.setScore(this.score, DimenUtils.dp2px(40f), DimenUtils.dp2px(2f))
            (it.parent as? ViewGroup)?.removeView(it)
            layout.addView(it)
        }
        val level = TextView(activity)
        level.text = StringFormatter.getScoreLevel(this.score)
        level.gravity = Gravity.CENTER
        level.setTextColor(Color.WHITE)
        layout.addView(level)
        if (canHide) {
            val box = CheckBox(activity)
            box.setText(R.string.hide_score)
            box.setTextColor(Color.WHITE)
            box.isChecked = hideScore
            box.setOnCheckedChangeListener { _, checked -> hideScore = checked }
            layout.addView(box)
        }
        dialog?.dismiss()
        dialog = Dialog(activity).apply {
            setContentView(layout)
            setOnDismissListener { d -> layout.removeView(scoreView); onDismiss?.onDismiss(d) }
            show()
        }
    }

    fun showScore(score: Int, ring: Boolean, extra: Any?, animate: Boolean, canHide: Boolean) =
        show(score, ring, extra, animate, canHide)

    fun dismiss() {
        dialog?.dismiss()
    }
}
