/*
 * Builds a dialog anchored to the bottom of the screen, with a number field and a confirm button
 * styled from the InputStyleConfig it is given. The confirm click trims the field's text. Only
 * text that parses as an Int is passed to onInput, and only then is the dialog dismissed. Any
 * other text leaves the dialog open.
 */
package inputdialog

import android.app.Activity
import android.app.Dialog
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.dialog.InputStyleConfig
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication

/**
 * Asks for a number at the bottom of the screen, styled by config; a confirmed non-empty number
 * goes to onInput and closes the dialog.
 */
class NumberInputDialog(activity: Activity, config: InputStyleConfig, private val onInput: (String) -> Unit) :
    Dialog(activity) {

    init {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.HORIZONTAL
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.txtSizeDp)
        input.setTextColor(config.txtColor)
        input.hint = config.hint
        input.setHintTextColor(config.hintColor)
        // A width of 0 with a weight of 1 lets the field take all the width the button leaves.
        layout.addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        layout.addView(Button(activity).apply {
            text = HSingApplication.getStringById(R.string.confirm)
            setOnClickListener {
                val number = input.text.toString().trim()
                // toIntOrNull rejects digits past the Int range, such as 99999999999, so that
                // input keeps the dialog open.
                if (number.isNotEmpty() && number.toIntOrNull() != null) {
                    onInput(number)
                    dismiss()
                }
            }
        })
        setContentView(layout)
        // The window calls follow setContentView. Full width with bottom gravity makes a strip
        // along the bottom, and the visible soft-input state asks for the keyboard when the dialog
        // shows.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
