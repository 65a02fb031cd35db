/*
 * A full-screen dialog that shows a message picked by notifyType with the nickname filled in, plus
 * a checkbox whose state is saved per user id. onCreate builds the view, gets an activity-scoped
 * PushAwardViewModel, subscribes to its awardEvent flow and its getAwardResult LiveData, then
 * calls queryPushAward. Flow events fill in or hide the award row and reveal the content. A result
 * shows the award and closes the dialog. Every close path ends in dismiss, which stops both
 * subscriptions and marks the dialog as shown.
 */
package com.quavovo.hsing.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.DialogOpenNotifyBinding
import app.event.EventBus
import tracking.Tracker
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.model.PushAwardResult
import com.quavovo.hsing.views.BaseLifeCycleAlertDialog
import image.ImageLoader
import hh.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.DimenUtils
import app.util.EventTracker
import app.util.PreferenceStore
import app.util.PushAwardViewModel
import app.util.SideDialogHelper

class OpenNotifyDialog(
    context: Context,
    private val notifyType: Int,
    private val nickname: String?
) : BaseLifeCycleAlertDialog(context, R.style.DialogFullScreen), View.OnClickListener {
    /**
     * Null until onCreate binds the layout, so every access uses safe calls and does nothing
     * before then.
     */
    private var binding: DialogOpenNotifyBinding? = null

    /**
     * Created lazily by either the settings button or an ON_RESUME event, whichever comes first,
     * and then shared by both.
     */
    private var awardHelper: SideDialogHelper? = null
    private var viewModel: PushAwardViewModel? = null
    private var awardJob: Job? = null
    private var awardObserver: Observer<PushAwardResult?>? = null

    private val tracker = Tracker()

    private fun animateDismiss() {
        // The content moves upward by half the screen height less ViewUtils.dp(100) while
        // shrinking to 10%. It dismisses only after the 400 ms animation ends.
        val contentView = binding?.dialogContent ?: return
        contentView.animate()
            .scaleX(0.1f)
            .scaleY(0.1f)
            .translationY(
                -DimenUtils.getScreenHeight() / 2f + ViewUtils.dp(100)
            )
            .setDuration(400)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { onDismissAnimationEnd() }
            .start()
    }

    private fun onDismissAnimationEnd() {
        // Dismissed (and marked shown) first: the event's listeners, told on the spot, then ask no more.
        dismiss()
        val msg = EventBus.EventMessage(10772)
        EventBus.getDefault().post(msg)
    }

    private fun setNotifyChecked(isChecked: Boolean) {
        // The key carries the user id, so each account keeps its own checkbox state.
        val key = "key_msg_open_notifactions_checked" + ViewUtils.getUid()
        PreferenceStore.getInstance().putBoolean(key, isChecked)
        // The tag mirrors the saved value so the click handler can read it back without reading
        // preferences.
        binding?.checkbox?.tag = isChecked
        binding?.checkbox?.setBackgroundResource(if (isChecked) R.drawable.share_checked else R.drawable.circle_unchecked)
    }

    @SensorsDataInstrumented
    private fun onCheckboxClick(v: View) {
        // The cast depends on onCreate having called setNotifyChecked(false) first, which gives
        // the tag a Boolean before the area can be clicked.
        val isChecked = binding?.checkbox?.tag as Boolean
        setNotifyChecked(!isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun adjustTextGravity() {
        // lineCount is only known after layout, which is why this runs from a post in onCreate.
        // One line stays centered, and two or more lines align to the start.
        val lineCount = binding?.messageText?.lineCount ?: 0
        val gravity = if (lineCount >= 2) (Gravity.START or Gravity.CENTER_VERTICAL) else Gravity.CENTER
        binding?.messageText?.gravity = gravity
    }

    private fun onAwardResult(result: PushAwardResult?) {
        // Dismisses even when the result or its award is null, so any posted result closes the
        // dialog.
        result?.award?.let {
            SideDialogHelper.showAward(it)
        }
        dismiss()
    }

    override fun dismiss() {
        // Every close path ends here, including the animation end and the award result. The
        // cleanup runs after the window is gone: it cancels the flow job, detaches the LiveData
        // observer and marks the dialog as shown.
        super.dismiss()
        awardJob?.cancel()
        awardObserver?.let { viewModel?.getAwardResult()?.removeObserver(it) }
        viewModel?.markDialogShown()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v === binding?.confirmButton) {
            tracker.logAction(1, notifyType)
            val key = "key_msg_open_notifactions_checked" + ViewUtils.getUid()
            // The extra click event is logged only when the checkbox is saved as checked.
            if (PreferenceStore.getInstance().getBoolean(key, false)) {
                EventTracker.logChoose7Click()
            }
            // Types 9 and 11 shrink the dialog away with an animation before dismissing
            if (notifyType == 9 || notifyType == 11) {
                animateDismiss()
            } else {
                dismiss()
            }
        } else if (v === binding?.settingsButton) {
            if (awardHelper == null) {
                awardHelper = SideDialogHelper(context)
            }
            awardHelper?.show()
            tracker.logSettings(1, notifyType)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window ?: return
        val root = View.inflate(context, R.layout.dialog_open_notify, null)
        binding = DataBindingUtil.bind(root)
        binding?.click = this
        setContentView(root)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.dimAmount = 0.4f
        window.attributes = lp
        setCanceledOnTouchOutside(false)
        // The ViewModel is obtained only for an AppCompatActivity host. With any other host it
        // stays null, and every viewModel call below does nothing.
        val activity = activity
        if (activity is AppCompatActivity) {
            if (viewModel == null) {
                viewModel = ViewModelProvider(activity).get(PushAwardViewModel::class.java)
            }
        }
        setNotifyChecked(false)
        binding?.checkboxArea?.setOnClickListener { v -> onCheckboxClick(v) }
        // type 处理
        val type = notifyType
        // Each format takes one argument, the nickname. Types with no case, such as 10, use the
        // default string.
        val format = when (type) {
            9 ->
                ViewUtils.getString(R.string.keep_track_of_recent_visitors)
            11 ->
                ViewUtils.getString(R.string.view_recent_listeners_in_real_time)
            12, 13 ->
                ViewUtils.getString(R.string.dont_miss_each_wonderful_moments)
            14, 15 ->
                ViewUtils.getString(R.string.dont_miss_other_wonderful_reply)
            16 ->
                ViewUtils.getString(R.string.get_push_from_friends_in_time)
            17 ->
                ViewUtils.getString(R.string.never_miss_important_family_news)
            18, 19 -> {
                ViewUtils.getString(R.string.dont_miss_other_comments_likes_and_other)
            }
            else ->  // 默认处理
                ViewUtils.getString(R.string.dont_miss_the_wonderful_moments)
        }

        if (nickname.isNullOrEmpty()) {
            // A null or empty nickname is replaced by R.string.her.
            binding?.messageText?.text = String.format(format, ViewUtils.getString(R.string.her))
        } else if (nickname.length > 5) {
            // 处理昵称过长的情况（超过5个字符截取+...）
            binding?.messageText?.text = String.format(format, nickname.substring(0, 5) + "...")
        } else {
            // 正常显示昵称
            binding?.messageText?.text = String.format(format, nickname)
        }

        binding?.messageText?.post { adjustTextGravity() }

        if (activity is AppCompatActivity) {
            // This runs in the activity's lifecycleScope and would outlive the dialog, so the job
            // is kept and cancelled in dismiss.
            awardJob = activity.lifecycleScope.launch {
                viewModel?.awardEvent?.collect { result ->
                    if (result?.ret == true) {
                        // When ret is true, the reward sentence is appended to the text already
                        // shown, and the icon and name are filled from result.award.
                        val originalText = binding?.messageText?.text.toString()
                        val additionalText = ViewUtils.getString(R.string.you_can_get_additional_rewards_2)
                        binding?.messageText?.text = originalText + additionalText
                        binding?.awardContainer?.let { ViewUtils.show(it) }
                        ImageLoader.getInstance().load(binding?.awardIcon, result?.award?.icon)
                        binding?.awardName?.text = result?.award?.name
                    } else {
                        binding?.awardContainer?.let { ViewUtils.hide(it) }
                    }
                    // The content view is shown after every event, whether or not an award was
                    // found.
                    binding?.dialogContent?.let { ViewUtils.show(it) }
                }
            }

            val observer = Observer<PushAwardResult?> { result ->
                onAwardResult(result)
            }
            awardObserver = observer
            // The activity is the lifecycle owner, so the observer would stay attached after the
            // dialog closes without the removeObserver in dismiss.
            viewModel?.getAwardResult()?.observe(activity, observer)
        }
        // The query is made only after both subscriptions are registered.
        viewModel?.queryPushAward()
        tracker.logShow(1, notifyType)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (awardHelper == null) {
                    awardHelper = SideDialogHelper(context)
                }
                // On each resume, the award is requested only when the helper's canShow returns
                // true.
                if (awardHelper?.canShow() == true) {
                    viewModel?.requestAward()
                    tracker.logResume(1)
                }
            }
            else -> {}
        }
    }

    companion object
}
