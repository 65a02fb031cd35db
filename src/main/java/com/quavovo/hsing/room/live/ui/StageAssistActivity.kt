/*
 * Shows the three stage assistant messages (welcome, follow thanks and gift thanks) as rows, each
 * with its title and the current message beneath it. The messages come from StageAssistViewModel,
 * which is asked for them once on create, and the rows are redrawn whenever its stageAssistInfo
 * changes. Tapping a row opens AutoResponseActivity for that type, and a saved result writes the
 * returned message straight into the row.
 */
package com.quavovo.hsing.room.live.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BasicActivity
import live.viewmodel.StageAssistViewModel

/**
 * The live room's stage assistant: its welcome, follow thanks and gift thanks messages. A tap on
 * one opens AutoResponseActivity to change it; "from" says where the screen was opened (0: from
 * the server's settings, else inside the room) and goes on as KEY_SOURCE_TYPE.
 */
class StageAssistActivity : BasicActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(StageAssistViewModel::class.java) }
    private val rows = arrayOfNulls<TextView>(3)
    private val titles = intArrayOf(R.string.custom_welcome_msg, R.string.custom_focus_thx, R.string.custom_gift_thx)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getIntExtra("from", 0)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        // The row index is the message type, and it is used for the title, the custom type extra
        // and the request code alike.
        for (type in rows.indices) {
            val row = TextView(this)
            row.text = HSingApplication.getStringById(titles[type])
            row.setOnClickListener {
                startActivityForResult(
                    Intent(this, AutoResponseActivity::class.java)
                        .putExtra(AutoResponseActivity.KEY_CUSTOM_TYPE, type)
                        .putExtra(KEY_SOURCE_TYPE, source),
                    REQUEST_CODE + type
                )
            }
            rows[type] = row
            list.addView(row)
        }
        setContentView(list)
        // A null info resets all three rows to their titles alone.
        viewModel.stageAssistInfo.observe(this) { info ->
            showMessage(AutoResponseActivity.TYPE_WELCOME, info?.welcome_join)
            showMessage(AutoResponseActivity.TYPE_FOLLOW, info?.follow_thanks)
            showMessage(AutoResponseActivity.TYPE_GIFT, info?.gift_thanks)
        }
        viewModel.requestStageAssistInfo()
    }

    /**
     * The type indexes titles and rows directly, so the TYPE constants must match the order of
     * titles.
     */
    private fun showMessage(type: Int, message: String?) {
        val title = HSingApplication.getStringById(titles[type])
        // A null or empty message shows the title alone; otherwise the message goes on a second
        // line.
        rows[type]?.text = if (message.isNullOrEmpty()) title else "$title\n$message"
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A request code is REQUEST_CODE plus the type, so 102 maps back to type 2, the gift
        // thanks row. Codes outside 100 to 102 are ignored.
        val type = requestCode - REQUEST_CODE
        if (resultCode == Activity.RESULT_OK && type in rows.indices) {
            showMessage(type, data?.getStringExtra(AutoResponseActivity.KEY_CUSTOM_MSG))
        }
    }

    companion object {
        const val KEY_SOURCE_TYPE = "key_source_type"
        private const val REQUEST_CODE = 100
    }
}
