package display

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quavovo.hsing.model.FragmentBean

/**
 * Shows a gift fragment the user got as a short notice over a screen: its name and amount, for
 * three seconds. With no other rooms to swipe to (alone) it sits in the middle, else at the top.
 */
object Factory {
    @JvmStatic
    fun show(root: View, bean: FragmentBean, alone: Boolean) {
        val group = root as? ViewGroup ?: return
        val notice = TextView(root.context)
        notice.text = bean.name + " x" + bean.amount
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            if (alone) Gravity.CENTER else Gravity.TOP or Gravity.CENTER_HORIZONTAL
        )
        group.addView(notice, params)
        Handler(Looper.getMainLooper()).postDelayed({ group.removeView(notice) }, 3000L)
    }
}
