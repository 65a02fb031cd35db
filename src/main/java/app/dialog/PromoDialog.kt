package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.hou.ev.R
import com.quavovo.hsing.activity.RegisterActivity2

/**
 * The main screen's guide prompt for a guide step: step 4 asks a guest to register (its button
 * opens the register screen), other steps only close.
 */
class PromoDialog(context: Context, private val guideType: Int) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 48, 48, 48)
        }
        layout.addView(TextView(context).apply {
            setText(if (guideType == 4) R.string.forward_to_register else R.string.i_know)
        })
        layout.addView(Button(context).apply {
            setText(R.string.ok)
            setOnClickListener {
                if (guideType == 4) {
                    context.startActivity(Intent(context, RegisterActivity2::class.java))
                }
                dismiss()
            }
        })
        setContentView(layout)
    }
}
