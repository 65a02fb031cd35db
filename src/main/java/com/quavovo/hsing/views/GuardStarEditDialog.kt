package com.quavovo.hsing.views

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication

/** Asks for the number of months to guard the star for and hands it to the callback. */
class GuardStarEditDialog : DialogFragment() {

    /** Hears the value entered. */
    fun interface Callback<T> {
        fun onResult(value: T)
    }

    private var callback: Callback<Int>? = null

    fun setCallback(callback: Callback<Int>) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        root.addView(input)
        root.addView(Button(context).apply {
            text = HSingApplication.getStringById(R.string.confirm)
            // An empty or zero entry is not taken.
            setOnClickListener {
                val months = input.text.toString().toIntOrNull() ?: 0
                if (months > 0) {
                    callback?.onResult(months)
                    dismissAllowingStateLoss()
                }
            }
        })
        return root
    }
}
