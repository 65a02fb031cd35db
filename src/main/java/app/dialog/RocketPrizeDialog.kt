/*
 * Shows a prize dialog: parseItems reads prize entries from a JSON object, sorts them and passes
 * them to layoutPrizes. layoutPrizes adjusts the flexbox and the nearby margins by prize count,
 * then adds one PrizeItemView cell per prize. All views are inflated in the constructor, so
 * parseItems can fill them before the dialog is shown. onCreate then sets the inflated root as the
 * window content and sizes the window. The close and confirm images share one click handler that
 * dismisses the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DimenUtils
import app.util.GiftEffects
import app.util.StringFormatter
import app.util.ViewBackgroundHelper
import image.ImageLoader
import com.google.android.flexbox.FlexboxLayout
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.utils.PrizeUtils.PrizeItem
import com.quavovo.hsing.views.BaseDialog2
import org.json.JSONObject

class RocketPrizeDialog(context: Context) : BaseDialog2(context, R.style.dialog), View.OnClickListener {
    private val rootView = layoutInflater.inflate(R.layout.dialog_rocket_prize, null)
    private val confirmIv = rootView.findViewById<ImageView>(R.id.confirm_iv)
    private val tipIv = rootView.findViewById<ImageView>(R.id.tip_iv)
    private val flexbox = rootView.findViewById<FlexboxLayout>(R.id.flexbox)

    init {
        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        confirmIv.setOnClickListener(this)
    }

    /**
     * Returns null without touching any view when the object is null or has no items array;
     * otherwise it returns this so calls can be chained.
     */
    fun parseItems(`object`: JSONObject?): RocketPrizeDialog? {
        val `array` = `object`?.optJSONArray("items") ?: return null
        val items = ArrayList<PrizeItem>()
        for (i in 0 until `array`.length()) {
            // Each element must be a JSONObject or the cast throws. Missing fields fall back to
            // org.json defaults: an empty string for name and url, and 0 for amount and type.
            val it = `array`.get(i) as JSONObject
            val name = it.optString("item_name")
            val amount = it.optInt("item_amount")
            val url = it.optString("item_url")
            val type = it.optInt("item_type")
            items.add(PrizeItem(name, amount, url, type))
        }
        // The list is sorted by PrizeItem's own ordering, so cells appear in that order rather
        // than in JSON order.
        items.sort()
        layoutPrizes(items)
        return this
    }

    private fun layoutPrizes(items: ArrayList<PrizeItem>) {
        // Count rules: 3 or 5 prizes narrow the flexbox to 250dp, and more than 3 move the tip,
        // flexbox and confirm margins. Fewer than 3 give 250dp, a 24dp top margin and larger
        // cells. With 5 prizes the first two blocks both apply; with 4 only the margin block does.
        if (items.size == 3 || items.size == 5) {
            flexbox.layoutParams.width = DimenUtils.dp(250f)
        }
        if (items.size > 3) {
            val tipMlp = tipIv.layoutParams as ConstraintLayout.LayoutParams
            tipMlp.topMargin = DimenUtils.dp(139f)

            val flexMlp = flexbox.layoutParams as ConstraintLayout.LayoutParams
            flexMlp.topMargin = DimenUtils.dp(3f)

            val confMlp = confirmIv.layoutParams as ConstraintLayout.LayoutParams
            confMlp.bottomMargin = DimenUtils.dp(51f)
        }

        // With fewer than three prizes each cell is drawn larger
        var wrapping = false
        if (items.size < 3) {
            wrapping = true
            val flexMlp = flexbox.layoutParams as ConstraintLayout.LayoutParams
            flexMlp.width = DimenUtils.dp(250f)
            flexMlp.topMargin = DimenUtils.dp(24f)
        }
        for (item in items) {
            val view = PrizeItemView(flexbox, item, wrapping)
            flexbox.addView(view.getView())
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val window = window
        // The window is 332dp wide, as tall as its content, centred, with the background dimmed at
        // 0.6. The attributes are written back before FLAG_ALT_FOCUSABLE_IM is cleared.
        window?.setContentView(rootView)
        val attributes = window?.attributes
        attributes?.width = DimenUtils.dp(332f)
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.CENTER
        attributes?.dimAmount = 0.6f
        attributes?.windowAnimations = R.style.popWindow_animation
        window?.attributes = attributes
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Only the close and confirm images dismiss the dialog, but every click is reported to the
        // Sensors tracker.
        if (v.id == R.id.close_iv || v.id == R.id.confirm_iv) {
            dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Builds one prize cell. fullFill selects the larger cell used when fewer than three prizes
     * are shown.
     */
    class PrizeItemView(parent: ViewGroup, prize: PrizeItem, fullFill: Boolean) {
        /**
         * Inflating with the parent but without attaching gives the root layout params generated
         * by the flexbox, which the fullFill branch casts.
         */
        private val rootView =
            LayoutInflater.from(HSingApplication.getInstance()).inflate(R.layout.layout_rt_prize, parent, false)
        private val bgView = rootView.findViewById<View>(R.id.bg_view)
        private val coverIv = rootView.findViewById<ImageView>(R.id.cover_iv)
        private val tagIv = rootView.findViewById<ImageView>(R.id.tag_iv)
        private val nameTv = rootView.findViewById<TextView>(R.id.name_tv)

        init {
            // Large cells are 86dp wide, with a 10dp margin on every side of the cover image.
            if (fullFill) {
                val flex = rootView.layoutParams as FlexboxLayout.LayoutParams
                flex.width = DimenUtils.dp(86f)
                val insets = coverIv.layoutParams as ConstraintLayout.LayoutParams
                insets.topMargin = DimenUtils.dp(10f)
                insets.bottomMargin = DimenUtils.dp(10f)
                insets.marginStart = DimenUtils.dp(10f)
                insets.marginEnd = DimenUtils.dp(10f)
            }

            // The cell background is a white 1dp stroke with a 5dp corner radius.
            ViewBackgroundHelper.shape
                .background(bgView)
                .stroke(0, DimenUtils.dpRadius(5f), DimenUtils.dp(1f), HSingApplication.getResColor(R.color.pure_white))
            ImageLoader.getInstance().load(coverIv, prize.url)
            GiftEffects.INSTANCE.setRankPrizeBackground(tagIv, prize.type)
            // The label is the name passed through truncate with a limit of 8, then x and the
            // amount. An amount of 3 ends the label in x3, and a missing amount shows x0.
            nameTv.text = StringFormatter.truncate(prize.name, 8) + "x" + prize.amount
        }

        fun getView() = rootView
    }
}
