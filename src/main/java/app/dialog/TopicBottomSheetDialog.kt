package app.dialog

import android.content.Context
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet of a fixed height (px) that opens fully expanded, as the topic search shows it. */
class TopicBottomSheetDialog(context: Context, theme: Int, private val height: Int) : BottomSheetDialog(context, theme) {

    override fun onStart() {
        super.onStart()
        val sheet = findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = this@TopicBottomSheetDialog.height }
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.peekHeight = height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
