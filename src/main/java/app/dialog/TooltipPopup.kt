/*
 * Shows a text tooltip as a PopupWindow, driven by a TipConfig, with an optional arrow,
 * auto-dismissal and a bobbing animation. The constructor styles the text, sizes the popup and
 * wires a main-thread handler that dismisses it on any message. showAsDropDown then picks and
 * places the arrow, schedules dismissal, positions the popup and starts the animator. The dismiss
 * listener cancels the animator and clears pending handler messages, so nothing moves or
 * re-dismisses the popup after it closes.
 */
package app.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import app.databinding.PopupTooltipBinding
import app.util.DimenUtils
import com.hou.ev.R
import app.util.DimenUtils as ViewUtils

class TooltipPopup(private val mContext: Context, private val config: TipConfig) :
    PopupWindow(mContext) {
    private val binding = PopupTooltipBinding.inflate(LayoutInflater.from(mContext))
    private lateinit var handler: Handler
    private var animator: ValueAnimator? = null

    init {
        contentView = binding.root
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize.toFloat())
        binding.text.setTextColor(config.textColor)
        binding.text.text = config.text
        binding.text.setBackgroundResource(config.bgId)
        // The width estimate is the measured text width plus left and right padding. For example,
        // 100px of text with 12px padding on each side gives 124px; top and bottom padding do not
        // count.
        var tw = binding.text.paint.measureText(config.text)
        config.padding?.let {
            tw += (it.left + it.right).toFloat()
            binding.text.setPadding(it.left, it.top, it.right, it.bottom)
        }
        // WRAP_CONTENT means the popup is as wide as the measured text
        val pw = if (config.maxWidth == WindowManager.LayoutParams.WRAP_CONTENT)
            tw.toInt() else config.maxWidth
        width = pw
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // A transparent background drawable, together with outside touchability, lets a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(ColorDrawable(0))
        // With clipping disabled the popup may extend past the screen edges instead of being
        // pushed inside them.
        isClippingEnabled = false
        isOutsideTouchable = true
        // Any message on this handler dismisses the popup; showAsDropDown sends one after
        // dismissTime milliseconds.
        handler = Handler(Looper.getMainLooper()) {
            dismiss()
            true
        }
        setOnDismissListener {
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        // Focusable is set on each show, so the popup takes focus and the back key can close it.
        isFocusable = true
        // A dismissTime of zero or less keeps the popup open until it is dismissed some other way.
        if (config.dismissTime > 0) {
            handler.sendEmptyMessageDelayed(0, config.dismissTime)
        }
        val arrowView: ImageView?
        if (config.arrowState == PopupAnchor.TOP) {
            binding.arrowTop.visibility = View.VISIBLE
            binding.arrowBottom.visibility = View.GONE
            arrowView = binding.arrowTop
            if (!config.isArrowRed) {
                arrowView.setImageResource(R.drawable.ic_ill_arrow_top_white)
            }
        } else if (config.arrowState == PopupAnchor.BOTTOM) {
            binding.arrowTop.visibility = View.GONE
            binding.arrowBottom.visibility = View.VISIBLE
            arrowView = binding.arrowBottom
            if (!config.isArrowRed) {
                arrowView.setImageResource(R.drawable.ic_ill_arrow_bottom_white)
            }
        } else {
            binding.arrowTop.visibility = View.GONE
            binding.arrowBottom.visibility = View.GONE
            arrowView = null
        }

        arrowView?.let {
            val args = it.layoutParams as RelativeLayout.LayoutParams
            if (config.isArrowCenter) {
                args.addRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                // A non-negative arrowOffset is a margin from the start edge. A negative one, such
                // as -20, aligns the arrow to the end with a 20px end margin.
                if (config.arrowOffset >= 0) {
                    args.marginStart = config.arrowOffset
                } else {
                    // A negative offset is measured from the end edge
                    args.addRule(RelativeLayout.ALIGN_PARENT_END)
                    args.marginEnd = -config.arrowOffset
                }
            }
            it.layoutParams = args
        }
        // Pending binding changes are applied before showing, so the popup is measured with them.
        binding.executePendingBindings()
        var x = xoff
        // Centre gravity ignores xoff and centres the popup across the screen: a 1080px screen
        // with a 400px popup gives x = 340.
        if (gravity == Gravity.CENTER) {
            x = (DimenUtils.screenWidth() - width) / 2
        }
        super.showAsDropDown(anchor, x, yoff, gravity)
        if (config.isShowAni) {
            // For a top arrow the popup moves 10dp down and back; otherwise it moves 10dp up and
            // back. Each cycle takes one second, starts after a 300ms delay, and repeats until
            // dismiss cancels it.
            animator = ValueAnimator.ofInt(
                0,
                if (config.arrowState == PopupAnchor.TOP) ViewUtils.dp(10) else -ViewUtils.dp(10),
                0
            ).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
                startDelay = 300
                interpolator = LinearInterpolator()
                addUpdateListener {
                    updateOffset(anchor, x, yoff, it)
                }
                start()
            }
        }
    }

    /**
     * The position is recomputed each frame from the original yoff plus the current animated
     * value, so offsets never accumulate. x keeps the value chosen in showAsDropDown, including
     * the centred one.
     */
    private fun updateOffset(view: View, x: Int, raw: Int, anim: ValueAnimator) {
        val anim = anim.animatedValue as Int
        update(view, x, raw + anim, width, height)
    }
}
