/*
 * Shows a bottom-anchored dialog listing room modes as pill-shaped chips in a wrapping row, and
 * reports the chosen entry when Done is tapped. The constructor inflates the content view and
 * wires the list and the Done button, and onCreate later attaches that view to the window and
 * sizes it. The adapter reads and writes the shared selection pair, so a chip tap moves the
 * highlight from one position to another and rebinds the list. Done hands selection.second to the
 * listener and closes. Each chip keeps its running AnimatorSet in its view tag, so a rebind can
 * cancel it before starting another.
 */
package app.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.views.BaseDialog

import app.util.DimenUtils as ViewUtils

import app.util.ViewBackgroundHelper

class KroomModeFilterDialog(context: Context, private var mode: Int) : BaseDialog(context, R.style.loading_dialog) {

    var listener: OnModeSelectedListener? = null

    /**
     * Array order fixes adapter positions, and position differs from the value field (position 1
     * holds MODE_GIFT_CHALLENGE, value 4); the adapter and the Done handler read only text and
     * positions.
     */
    val items = arrayOf(
        ItemData(HSingApplication.getStringById(R.string.kroom_mode_freedom_mic), MODE_FREEDOM_MIC),
        ItemData(HSingApplication.getStringById(R.string.gift_challenge), MODE_GIFT_CHALLENGE),
        ItemData(HSingApplication.getStringById(R.string.kroom_mode_1v1_pk), MODE_1V1_PK),
        ItemData(HSingApplication.getStringById(R.string.hsing_good_voice), MODE_GOOD_VOICE),
        ItemData(HSingApplication.getStringById(R.string.kroom_mode_arena_pk), MODE_ARENA_PK),
        ItemData(HSingApplication.getStringById(R.string.kroom_mode_talk_world), MODE_TALK_WORLD),
        ItemData(HSingApplication.getStringById(R.string.kroom_mode_multi_ktv), MODE_MULTI_KTV),
        ItemData(HSingApplication.getStringById(R.string.kroom_mode_melee), MODE_MELEE),
        ItemData(HSingApplication.getStringById(R.string.all_room), MODE_ALL)

    )

    /**
     * First is the position losing the highlight, second the one gaining it; -1 as first matches
     * no row, so on the first bind only the constructor's mode, compared as a position, is
     * highlighted.
     */
    var selection: Pair<Int, Int> = -1 to mode
    /**
     * Declared above init because Kotlin runs initializers in declaration order; moving init above
     * this line would let initRecyclerView read contentView before it is assigned.
     */
    private val contentView: View = View.inflate(context, R.layout.dialog_kroom_mode_filter, null)
    init {
        //设置属性
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = ModeAdapter()
        val layoutManager = FlexboxLayoutManager(context)
        // Flexbox constants: row direction, wrapping onto new lines, items centred on the cross
        // axis and packed from the start.
        layoutManager.flexDirection = 0
        layoutManager.flexWrap = 1
        layoutManager.alignItems = 2
        layoutManager.justifyContent = 0
        recyclerView.layoutManager = layoutManager

        contentView.findViewById<TextView>(R.id.tvDone).setOnClickListener {
            // Passes the adapter position last tapped, or the constructor's mode if no chip was
            // tapped.
            listener?.onSelected(selection.second)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window!!
        window.setContentView(contentView)
        val wlp = window.attributes
        // Full width and content height, pinned to the bottom with a 30% dim behind it.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.BOTTOM
        wlp.dimAmount = 0.3f
        wlp.windowAnimations = R.style.popWindow_animation
        window.attributes = wlp
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label = itemView.findViewById<TextView>(R.id.tvOptions)
    }

    inner class ModeAdapter : RecyclerView.Adapter<OptionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_kroom_mode_filter, parent, false))
        }

        override fun getItemCount(): Int = items.size
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.label.text = items[position].text
            // There are three cases per row. The previous selection fades from the highlight
            // colour back to a grey chip with black text, and the new one fades the opposite way.
            // Any other row drops a stale animation and is painted grey at once. Example:
            // selection (2, 5) animates row 2 out and row 5 in.
            if(selection.first == position) {
                animateColors(holder.label,
                    HSingApplication.getColorById(R.color.color_live_choose),
                    Color.parseColor("#F5F6F6"),
                    HSingApplication.getColorById(R.color.pure_white),
                    HSingApplication.getColorById(R.color.font_black)
                )
            } else if(selection.second == position) {
                animateColors(holder.label,
                    Color.parseColor("#F5F6F6"),
                    HSingApplication.getColorById(R.color.color_live_choose),
                    HSingApplication.getColorById(R.color.font_black),
                    HSingApplication.getColorById(R.color.pure_white)
                )
            } else {
                (holder.label.tag as? AnimatorSet)?.cancel()
                // The recycled view's old AnimatorSet is cancelled first; otherwise it would keep
                // repainting this chip in highlight colours.
                ViewBackgroundHelper.of(holder.label).solid(Color.parseColor("#F5F6F6"), ViewUtils.dp(32))
                holder.label.setTextColor(HSingApplication.getColorById(R.color.font_black))
            }
            holder.itemView.setOnClickListener {
                // Tapping the current selection does nothing. Otherwise the old second becomes
                // first, so (-1, 0) tapped at 3 becomes (0, 3), and a full rebind lets both
                // changed rows animate.
                if(selection.second != position) {
                    selection = selection.second to position
                    notifyDataSetChanged()

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        /**
         * Background and text colour run as one 200 ms set, and the set is stored in the view's
         * tag so later binds of the same view can cancel it.
         */
        fun animateColors(view: TextView, bgFrom: Int, bgTo: Int, fromColor: Int, targetColor: Int) {
            (view.tag as? AnimatorSet)?.cancel()
            val animator = ValueAnimator.ofArgb(bgFrom, bgTo).apply {
                addUpdateListener {
                    val mColor = it.animatedValue as Int
                    // The rounded background is rebuilt on each frame with the interpolated ARGB
                    // colour and a 32dp radius.
                    ViewBackgroundHelper.of(view).solid(mColor, ViewUtils.dp(32))
                }
            }
            // Animates through TextView.setTextColor by way of the textColor property name.
            val anim = ObjectAnimator.ofArgb(view, "textColor", fromColor, targetColor)

            AnimatorSet().apply {
                playTogether(animator, anim)
                duration = 200
                start()
                view.tag = this
            }
        }
    }


    data class ItemData(val text: String, val value: Int)

    companion object {
        /**
         * Mode codes used as ItemData values; MODE_MAX is public and equals the largest code here,
         * while MODE_ALL is reachable from outside only through getAllMode.
         */
        private val MODE_FREEDOM_MIC = 0 //自由麦
        private val MODE_1V1_PK = 1 //1v1 PK
        private val MODE_ARENA_PK = 3 // 擂台PK
        private val MODE_GIFT_CHALLENGE = 4 // 礼物挑战
        private val MODE_TALK_WORLD = 5 // 谈心世界
        private val MODE_MULTI_KTV = 6 // 多人KTV
        private val MODE_MELEE = 7 //大乱斗
        private val MODE_GOOD_VOICE = 8 //好声音
        const val MODE_MAX = 8 //最大值
        private val MODE_ALL = -1

        fun getAllMode():Int{
            return MODE_ALL
        }
    }

    /**
     * Receives selection.second when Done is tapped.
     */
    interface OnModeSelectedListener {
        fun onSelected(mode: Int)
    }
}
