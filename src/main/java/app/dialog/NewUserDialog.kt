/*
 * A dialog whose view is built in onCreate: a centred welcome text and a button that only
 * dismisses it. There is no state and no callback, so the caller learns nothing about how it was
 * closed.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hou.ev.R

/** Welcomes a user who has just made an account; the button closes it. */
class NewUserDialog(context: Context) : Dialog(context) {

    /**
     * Dialog runs onCreate once, before it is first shown, so the layout is built lazily and only
     * once per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // These are raw pixels, not dp, so the space looks smaller on denser screens.
            setPadding(48, 48, 48, 48)
        }
        layout.addView(TextView(context).apply { setText(R.string.custom_welcome_msg) })
        layout.addView(Button(context).apply {
            setText(R.string.got_it)
            setOnClickListener { dismiss() }
        })
        setContentView(layout)
    }
}
