package com.quavovo.hsing.ui.recorded

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import hl.RecordAdapter
import adapter.RecordHolder
import com.hou.ev.R
import com.quavovo.hsing.activity.BasicUmengReportActivity
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.MenuDialogs
import com.quavovo.hsing.views.ScoreNumView
import com.quavovo.hsing.views.ToastHelper
import databinding.ItemAiStateBinding
import app.databinding.PlaybackBinding
import editor.TimelineEditor
import app.event.EventBus
import helper.PagerUtils
import hh.ViewUtils
import java.util.ArrayList
import media.PlaybackListener
import media.RecordingStateListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.HttpClient
import popup.CommonDialog
import app.util.ApiConfig
import app.util.DimenUtils
import app.util.StatusBarUtils
import app.util.ResourceProvider
import app.util.ViewBackgroundHelper

/**
 * Screen that plays back a recording, shows its score and hosts the adjust and template tabs. It
 * listens to player, seek bar, network, animation and event bus callbacks itself.
 */
class PlaybackActivity : BasicUmengReportActivity(), View.OnClickListener, RecordingStateListener,
    SeekBar.OnSeekBarChangeListener, PlaybackListener, HttpClient.ApiCallback, Animation.AnimationListener,
    EventBus.EventListener {

    private var confirmDialog: ConfirmDialog? = null
    private var tipsDialog: ConfirmDialog? = null
    private var dialog: Dialog? = null
    private var isPlaying = false
    private var isPrepared = false
    private var isSeeking = false
    private var isPaused = false
    private var scoreView: ScoreNumView? = null
    private var player: TimelineEditor? = null
    private var coverBitmap: Bitmap? = null
    private lateinit var binding: PlaybackBinding
    private var commonDialog: CommonDialog? = null
    private var isSaved = false
    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    private var isScoreShown = false
    private var isExiting = false
    private var autoUseAi = false
    private var exitConfirmDialog: ConfirmDialog? = null
    private val maxProgress: Int
    private val updateInterval: Long
    private val viewModelDelegate: Lazy<*>
    private val dataDelegate: Lazy<*>

    companion object {

        // Moves the score view from just below a centred 221dp box up to 62dp from the top,
        // sliding sideways and fading out over 400ms, then fades in the grade and score labels. It
        // returns early if the activity is finishing or there is no score view, so a late dialog
        // callback does nothing.
        private fun animateScoreIn(activity: PlaybackActivity, di: DialogInterface) {
            if (activity.isFinishing || activity.scoreView == null) {
                return
            }
            val host: FrameLayout = activity.binding.scoreContainer
            val lp = FrameLayout.LayoutParams(
                activity.scoreView!!.getWH()[0],
                activity.scoreView!!.getWH()[1]
            )
            lp.gravity = Gravity.CENTER
            host.addView(activity.scoreView, lp)

            // For example, with a 2000px screen, 221dp = 663px at density 3 and a 150px view:
            // (2000 - 663) / 2 + 150 = 818px.
            val startY =
                (DimenUtils.getScreenHeight() - DimenUtils.dpToPx(221f)) / 2 + activity.scoreView!!.getWH()[1]
            val endY = DimenUtils.dpToPx(62f)
            // Domestic builds start 14dp inside the box's left edge. Other builds start where the
            // view's right side meets the box's right edge.
            val startX =
                if (ApiConfig.isDomestic())
                    (DimenUtils.getScreenWidth() - DimenUtils.dpToPx(221f)) / 2 + ViewUtils.dp(14)
                else
                    (DimenUtils.getScreenWidth() + DimenUtils.dpToPx(221f)) / 2 - activity.scoreView!!.getWH()[0]
            val endX =
                if (ApiConfig.isDomestic())
                    ViewUtils.dp(14)
                else
                    (DimenUtils.getScreenWidth() - activity.scoreView!!.getWH()[0] * 1.5).toInt()
            val anim = ValueAnimator.ofInt(startY, endY) //为ValueAnimator指定range
            anim.setDuration(400) //设置动画时间
            anim.setInterpolator(LinearInterpolator()) //设置插值器
            anim.addUpdateListener { ani ->
                updateScoreAnimation(startY, endY, activity, startX, endX, ani)
            }
            anim.addListener(ScoreAnimatorListener(activity))
            anim.start()
            activity.binding.tvGrade.setVisibility(View.VISIBLE)
            activity.binding.tvScore.setVisibility(View.VISIBLE)
            // One animation object drives both labels. With a 300ms offset and 200ms duration,
            // they are fully shown at 500ms, which is 100ms after the move ends.
            val animation: Animation = AlphaAnimation(0f, 1f)
            animation.setDuration(200)
            animation.setStartOffset(300)
            activity.binding.tvGrade.startAnimation(animation)
            activity.binding.tvScore.startAnimation(animation)
            // With auto AI on, an "e" grade gets a toast saying AI is not available for it.
            if (activity.autoUseAi && activity.quickSingViewModel().selectedScore() != -1) {
                val grade = activity.quickSingViewModel().getGradeName(
                    activity.quickSingViewModel().selectedScore()
                )
                if ("e".equals(grade, ignoreCase = true)) {
                    ToastHelper.showToast(activity, ViewUtils.getText(R.string.no_ai_for_e))
                }
            }
        }

        private fun updateScoreAnimation(
            startY: Int,
            endY: Int,
            activity: PlaybackActivity,
            startX: Int,
            endX: Int,
            animation: ValueAnimator
        ) {
            val curTime = animation.animatedValue as Int
            // scale is 0 at startY and 1 at endY. For example, startY 818, endY 186 and a value of
            // 502 give 0.5. It drives X linearly and alpha down to 0. startY must differ from
            // endY, or the division gives no finite value.
            val scale = (startY - curTime) * 1f / (startY - endY)
            activity.scoreView!!.setX(startX + (endX - startX) * scale)
            activity.scoreView!!.setY(curTime.toFloat())
            activity.scoreView!!.setAlpha(1 - scale)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        (binding.titleLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin += StatusBarUtils.getHeight(
            this
        )
        (binding.statusBarView.layoutParams as ViewGroup.MarginLayoutParams).height += StatusBarUtils

        .getHeight(this)
        (binding.toolbarLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin += StatusBarUtils

        .getHeight(this)
        val bg = ViewBackgroundHelper
        bg.attach(binding.topMask)
            .gradient(
                intArrayOf(
                    ViewUtils.getColor(R.color.black_50),
                    ViewUtils.getColor(R.color.black_0)
                ),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0,
                0f,
                0,
                0
            )
        bg.attach(binding.tvSelectMaterial).solid(Color.parseColor("#6641445A"), ViewUtils.dpF(4))
        bg.attach(binding.tvReplaceRecord).solid(Color.parseColor("#6641445A"), ViewUtils.dpF(4))
        bg.attach(binding.tvPublish).gradient(
            intArrayOf(
                ViewUtils.getColor(R.color.zhuti_jianbian_start),
                ViewUtils.getColor(R.color.zhuti_jianbian_end)
            ),
            GradientDrawable.Orientation.LEFT_RIGHT,
            0,
            ViewUtils.dpF(19),
            0,
            0
        )
        binding.tvTitle.text =
            if (quickSingViewModel().currentSong() != null) quickSingViewModel().currentSong()!!
                .getSongName() else ViewUtils.getString(
                R.string.edit
            )
        binding.btnReRecord.isEnabled = !isPaused
        binding.tvStartTimeLabel.text = ViewUtils.getString(R.string.re_start_time)
        binding.tvStartTime.text = ViewUtils.getString(R.string.re_start_time)
        binding.seekBar.setOnSeekBarChangeListener(this)
        val elements = arrayOf<BasicFragment>(
            SongAdjustFragment.create(0, 1).also {
                // The music id goes into the adjust page's arguments only for songs flagged for AI
                // repair. If the fragment has no arguments bundle, nothing is stored.
                if (quickSingViewModel().currentSong()!!.ai_repair_flag == 1) it
                    .arguments?.putInt(
                        "mid",
                        quickSingViewModel().currentSong()!!.getMusicId()
                    )
            }, TemplateFragment.create(0, quickSingViewModel().templateId())
        )
        val fragments = arrayListOf(
            *elements
        )
        val tabTitles = arrayListOf(
            ViewUtils.getString(R.string.tab_playback_adjust),
            ViewUtils.getString(R.string.tab_template)
        )
        val mNavigator = CommonNavigator(this)
        mNavigator.setAdjustMode(true)
        // Keeps both pages alive so switching tabs does not recreate them.
        binding.viewpager.offscreenPageLimit = fragments.size
        mNavigator.adapter = TabTitleAdapter(tabTitles, this)
        binding.indicator.navigator = mNavigator
        // The adapter hands out the prebuilt instances from the list rather than creating new
        // ones.
        binding.viewpager.adapter = object : FragmentStateAdapter(this@PlaybackActivity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments.get(position)
            }
        }
        PagerUtils.bind(binding.indicator, binding.viewpager)
        // Swiping is off, so pages change only through code or the tab indicator.
        binding.viewpager.isUserInputEnabled = false
        // Opens on the template tab, at index 1.
        binding.viewpager.setCurrentItem(1)
        // -1 means there is no score; in that case no grade, score text or score dialog is set up.
        if (quickSingViewModel().selectedScore() != -1) {
            val grade = quickSingViewModel().getGradeName(quickSingViewModel().selectedScore())
            binding.tvGrade.text = grade
            binding.tvScore.text = quickSingViewModel().selectedScore()
                .toString() + ViewUtils.getString(R.string.score)
            // AI modes 1 and 2 skip both the score dialog and the grade-based dimming of the
            // publish button.
            if (quickSingViewModel().aiMode() != 2 && quickSingViewModel().aiMode() != 1) {
                if ("e".equals(grade, ignoreCase = true)) binding.tvPublish.alpha = 0.5f
                else binding.tvPublish.alpha = 1f
                scoreView = ScoreNumView(this, null)
                commonDialog = CommonDialog(
                    this,
                    scoreView,
                    quickSingViewModel().currentSong()!!.getMusicId(),
                    {
                        // animateScoreIn runs from the dialog callback and places scoreView into
                        // the score container.
                        animateScoreIn(this, it)
                    })
                commonDialog!!.show(
                    quickSingViewModel().selectedScore(),
                    false,
                    null,
                    quickSingViewModel().currentSong()!!.ai_repair_flag == 1 && quickSingViewModel()
                        .selectedScore() > 0,
                    false
                )
            }
        }
        binding.clickHandler = this
        player = TimelineEditor(binding.surfaceView)
        // Replace-record is hidden in record mode 1 and for one specific song id.
        if ((quickSingViewModel().recordMode() == 1)) {
            findViewById<View>(R.id.tvReplaceRecord).visibility = View.GONE
        } else if (quickSingViewModel().currentSong() != null && quickSingViewModel().currentSong()!!.SongId == 52794) {
            findViewById<View>(R.id.tvReplaceRecord).visibility = View.GONE
        }
        bg.attach(binding.plRecordedTimeLayout)
            .gradient(
                intArrayOf(ViewUtils.getColor(R.color.black_0), ViewUtils.getColor(R.color.black_40)),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0,
                0f,
                0,
                0
            )
        binding.aiStateList.setAdapter(object : RecordAdapter<String>(R.layout.item_ai_state) {

            override fun onBindItem(item: String, holder: RecordHolder) {
                val binding = holder.binding as ItemAiStateBinding
                binding.tvState.text = item
                binding.tvState.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                binding.root.setOnClickListener { v: View? ->
                    quickSingViewModel().showAiRepairDialog(
                        supportFragmentManager,
                        quickSingViewModel().currentSong()!!.getMusicId()
                    )
                }
                binding.executePendingBindings()
            }
        })
        binding.aiStateList.addOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Reaching the last page jumps back to the first, so auto scroll loops.
                if (position == binding.aiStateList.adapter!!
                        .itemCount - 1
                ) {
                    binding.aiStateList.scrollToPosition(0)
                }
            }
        })
        binding.aiStateList.setAutoScroll(5000)
        binding.aiStateList.setHasFixedSize(true)
        binding.btnBack.setOnClickListener(this)

    }

    private fun showExitDialog2() {
        // Reported on every call, including when the cached dialog is reused.
        reportEditPageBack()
        // The menu is built once and then reused, so its items stay as they were at first
        // creation.
        if (dialog == null) {
            val items: MutableList<MenuDialogs.Item> = ArrayList()
            // The items are re-record, exit without saving, exit with saving and cancel. The
            // fourth value runs from 0 to 3 in list order.
            items.add(
                MenuDialogs.Item(
                    ResourceProvider.instance().getString(R.string.re_recorded2), false,
                    0, 0
                )
            )
            items.add(
                MenuDialogs.Item(
                    ResourceProvider.instance().getString(R.string.exit_without_saving),
                    false,
                    1,
                    1
                )
            )
            items.add(
                MenuDialogs.Item(
                    ResourceProvider.instance().getString(R.string.exit_with_saving),
                    false,
                    0,
                    2
                )
            )
            items.add(
                MenuDialogs.Item(
                    ResourceProvider.instance().getString(R.string.cancel), false,
                    -1, 3
                )
            )
            dialog = MenuDialogs.create(
                this, items
            ) { parent, view, position, id ->
                onEditMenuItemClick(this, parent, view, position, id)
            }
        }
        dialog?.show()
    }
}
