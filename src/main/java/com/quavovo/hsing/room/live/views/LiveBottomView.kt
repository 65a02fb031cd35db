/*
 * Builds the bottom control strip of a live room: a horizontal RecyclerView of icon buttons plus
 * separate gift, quick-gift, PK and activity-icon views. Each list button's state lives in
 * buttonMap. Observers on shared view models and EventBus messages change the isShow and
 * unreadCount flags, then call refreshButtonList. That method copies the shown entries into the
 * adapter and posts a width check that may swap the chat button for its BTN_CHAT_END copy. Taps on
 * list buttons come back through onResult and taps on the fixed views through onClick, and both
 * route to dialog helpers, the chat-input model or native PK calls. The guide popups are anchored
 * to the more button.
 */
package com.quavovo.hsing.room.live.views

import JNI.pack.LiveRoomJNI
import adapter.LiveBottomAdapter
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.QuickGiveGiftConfigResp
import com.quavovo.hsing.room.live.bean.LiveActivityBean
import com.quavovo.hsing.room.live.bean.LiveBottomBtnBean
import databinding.LiveBottomViewBinding
import app.dialog.GuidePopupWindow
import live.entry.LiveRoomService
import app.event.EventBus
import ext.dp
import ext.findActivity
import ext.getValueNotNull
import ext.hide
import ext.show
import app.viewmodel.GiftSource
import image.ImageLoader
import kotlinx.coroutines.MainScope
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.ResultCallback
import app.coroutines.SharedViewModelFactorySupplier
import app.coroutines.ViewUtils
import app.util.Analytics
import app.util.ApiConfig
import common.CountDownHelper
import app.util.DateUtils
import app.util.DimenUtils
import app.util.GiftPanelHolder
import util.HandlerFactory
import app.util.PreferenceHelper
import app.util.PreferenceStore
import app.util.StringFormatter
import app.util.TipPopupManager
import app.util.ViewBackgroundHelper
import live.viewmodel.LiveBottomViewModel
import live.viewmodel.LiveDynamicConfigViewModel
import live.viewmodel.LiveLinkViewModel
import live.viewmodel.LiveOnlineAward as LiveOnlineAwardViewModel
import viewmodel.LivePkViewModel
import viewmodel.LivePlayViewModel
import live.viewmodel.LiveRoomStateViewModel
import live.viewmodel.LiveViewModel
import live.viewmodel.TaskViewModel

/**
 * Serves as the adapter's ResultCallback, because setupViews passes this to LiveBottomAdapter. It
 * also listens for clicks on the PK, gift and activity views, and receives the EventBus codes
 * registered in onAttachedToWindow.
 */
class LiveBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ResultCallback<LiveBottomBtnBean>, View.OnClickListener, EventBus.EventListener {

    // region companion ID counters
    companion object {
        // Button ids and message ids are handed out sequentially in declaration order.
        private var nextButtonId = 0
        /**
         * The two counters are separate, so button ids and message ids overlap: BTN_MORE and
         * MSG_MIC_CHAT_MODE are both 0. Button ids are only compared in buttonMap and onResult,
         * and message ids only in handleButtonMessage.
         */
        private var nextMessageId = 0

        private fun newMessageId() = nextMessageId++
        private fun newButtonId() = nextButtonId++

        private val BTN_MORE = newButtonId()
        private val BTN_BEAUTY = newButtonId()
        val BTN_CHAT = newButtonId()
        /**
         * BTN_EMOJI has no buttonMap entry, so refreshButtonList never submits it; it only has a
         * branch in onResult.
         */
        val BTN_EMOJI = newButtonId()
        private val BTN_CHAT_END = newButtonId()
        private val BTN_MIC = newButtonId()
        private val BTN_CHOOSE_SONG = newButtonId()
        private val BTN_EXIT_CLEAR_MODE = newButtonId()
        /**
         * Message ids run MIC_CHAT_MODE 0 through EXIT_CLEAR_MODE 4. They arrive through
         * liveBottomViewModel.events, or from handleButtonMessage and the observers calling it
         * directly.
         */
        val MSG_MIC_CHAT_MODE = newMessageId()
        val MSG_NORMAL_MODE = newMessageId()
        private val MSG_SET_BUTTON_VISIBLE = newMessageId()
        val MSG_ENTER_CLEAR_MODE = newMessageId()
        val MSG_EXIT_CLEAR_MODE = newMessageId()
    }
    // endregion

    private var drawerGuideDialog: GuidePopupWindow? = null
    private var taskGuideDialog: GuidePopupWindow? = null
    /**
     * Set only in refreshButtonsIfWide and never cleared here. Once true, MSG_NORMAL_MODE shows
     * the BTN_CHAT_END entry instead of BTN_CHAT.
     */
    private var isChatButtonAdded = false
    /**
     * Guards observeViewModels so that detaching and reattaching the view does not register every
     * observer a second time.
     */
    private var observersAdded = false
    /**
     * The drawer guide wins on first use, because its flag defaults to true and showDrawerGuide
     * clears it. Otherwise the task guide appears only when pkFlag is false and the stored guide
     * time is not today, so it appears at most once per day. sec is the remaining time in seconds.
     */
    fun checkGuides(pkFlag: Boolean, sec: Int) {
        if (PreferenceStore.preferences().getBoolean("key_live_drawer_guide_flag", true)) {
            showDrawerGuide()
        } else if (!pkFlag && !DateUtils.isToday(PreferenceStore.preferences().getLong("key_live_bean_task_guide_time", 0L))) {
            showTaskGuide(sec)
        }
    }

    /**
     * Dismissed and nulled whenever the PK area is hidden, clear mode starts, the PK area is
     * tapped or the flag observer receives false.
     */
    private var popupWindow: PopupWindow? = null
    private lateinit var binding: LiveBottomViewBinding
    private lateinit var adapter: LiveBottomAdapter

    /**
     * The returned Boolean is passed unchanged to showSendGift in onClick.
     */
    var onGiftButtonClick: () -> Boolean = { false }
    private var liveActivityBean: LiveActivityBean? = null

    private val screenWidth = DimenUtils.screenWidth()
    /**
     * The row-width limit for refreshButtonsIfWide is 60% of the screen width: on a 1080 px screen
     * it is 648 px.
     */
    private val compactWidthThreshold = (screenWidth * 0.6).toInt()
    /**
     * Every view model comes from the same app-level store supplier, so other components using
     * that supplier share the same instances. Each is created lazily on first access.
     */
    private val liveBottomViewModel: LiveBottomViewModel by ViewModelLazy(LiveBottomViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val liveDialogViewModel: TaskViewModel by ViewModelLazy(TaskViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val liveChatInputViewModel: LiveRoomStateViewModel by ViewModelLazy(LiveRoomStateViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val liveDynamicConfigViewModel: LiveDynamicConfigViewModel by ViewModelLazy(LiveDynamicConfigViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val liveViewModel: LiveViewModel by ViewModelLazy(LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val linkViewModel: LiveLinkViewModel by ViewModelLazy(LiveLinkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val pkViewModel: LivePkViewModel by ViewModelLazy(LivePkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val livePlayViewModel: LivePlayViewModel by ViewModelLazy(LivePlayViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val liveOnlineAwardViewModel: LiveOnlineAwardViewModel by ViewModelLazy(LiveOnlineAwardViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)

    /**
     * Main-looper handler used only to post layoutRunnable.
     */
    private val handler = HandlerFactory.create(Looper.getMainLooper())

    // Intentionally empty.
    private fun updatePkButtonVisibility() {
    }

    /**
     * Insertion order in the LinkedHashMap fixes the order of buttons in the row: CHAT, MORE,
     * BEAUTY, CHAT_END, MIC, CHOOSE_SONG, EXIT_CLEAR_MODE.
     */
    private val buttonMap = LinkedHashMap<Int, LiveBottomBtnBean>().apply {
        this[BTN_CHAT] = LiveBottomBtnBean(BTN_CHAT, R.drawable.live_bottom_chat, true)
        this[BTN_MORE] = LiveBottomBtnBean(BTN_MORE, R.drawable.kroom_chat_bottom_btn_more, true)
        this[BTN_BEAUTY] = LiveBottomBtnBean(BTN_BEAUTY, R.drawable.live_bottom_beauty, false)
        this[BTN_CHAT_END] = LiveBottomBtnBean(BTN_CHAT_END, R.drawable.live_bottom_chat, false)
        this[BTN_MIC] = LiveBottomBtnBean(BTN_MIC, R.drawable.live_bottom_mic, false)
        this[BTN_CHOOSE_SONG] = LiveBottomBtnBean(BTN_CHOOSE_SONG, R.drawable.live_bottom_chose_song, false)
        this[BTN_EXIT_CLEAR_MODE] = LiveBottomBtnBean(BTN_EXIT_CLEAR_MODE, R.drawable.live_bottom_exit_clear_mode, false)
    }

    /**
     * Clears the flag before showing, so the guide appears once even if showing fails later. The
     * horizontal anchor is the centre of the more icon: a position of (300, 60) gives 330.
     */
    private fun showDrawerGuide() {
        val activity = findActivity() ?: return
        PreferenceStore.preferences().putBoolean("key_live_drawer_guide_flag", false)
        val pos = getButtonScreenPosition(BTN_MORE)
        drawerGuideDialog = TipPopupManager.getInstance().showGuide(
            activity, null, 0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            pos.first + pos.second / 2,
            DimenUtils.dpToPx(48), 3,
            HSingApplication.getResString(R.string.ktv_drawer_guide),
            null, null, DimenUtils.dpToPx(173)
        )
        // Closes the guide after 5 seconds; onDetachedFromWindow closes it sooner if the view
        // leaves the window.
        postDelayed({ dismissDrawerGuideDialog() }, 5000L)
    }

    private fun dismissDrawerGuideDialog() { drawerGuideDialog?.dismiss(); drawerGuideDialog = null }

    /**
     * Does nothing when there is no quickGiftHandler or it has no activity. Otherwise it anchors
     * the panel to the quick-gift button, using the offset from getQuickButtonViewCenter.
     */
    private fun showQuickGiftPanel() {
        LiveRoomService.instance.quickGiftHandler?.let {
            val act = it.getActivity() ?: return
            LiveRoomService.instance.quickGiftHandler?.show(act, binding.quickGiftButton, getQuickButtonViewCenter(), DimenUtils.dpToPx(50), GiftSource.GiftSourceType.LROOM)
        }
    }

    /**
     * The text joins the first two parts of DateUtils.splitTime with a colon. Storing the current
     * time makes checkGuides skip this guide for the rest of the day. The countdown rewrites the
     * text, and the tip closes after 6 seconds.
     */
    private fun showTaskGuide(leaveTimeSec: Int) {
        val activity = findActivity() ?: return
        val timeStr = DateUtils.splitTime(leaveTimeSec)
        val formattedTime = timeStr[0] + ":" + timeStr[1]
        val pos = getButtonScreenPosition(BTN_MORE)
        taskGuideDialog = TipPopupManager.getInstance().showTip(activity, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, pos.first + pos.second / 2, DimenUtils.dpToPx(48), 3,
            StringFormatter.format(HSingApplication.getResString(R.string.get_treasure_after_time_from_sign), formattedTime))
        startTreasureCountdown(leaveTimeSec)
        PreferenceStore.preferences().putLong("key_live_bean_task_guide_time", System.currentTimeMillis())
        postDelayed({ dismissTaskGuide() }, 6000L)
    }

    // When the button row is wider than the threshold, the chat button moves to the end of the row.
    private fun refreshButtonsIfWide() {
        // Runs from layoutRunnable after a submit, so measuredWidth reflects a completed layout
        // pass. Example: with the threshold at 648, a 700 px row is rebuilt and a 600 px row is
        // left as is.
        val list = binding.buttonList ?: return
        val navW = list.measuredWidth
        if (navW > compactWidthThreshold) {
            val visible = ArrayList<LiveBottomBtnBean>()
            for ((_, btn) in buttonMap) {
                if (btn.id == BTN_CHAT && btn.isShow) {
                    isChatButtonAdded = true
                    // The copy takes BTN_CHAT's place in the iteration, so the submitted list
                    // keeps buttonMap order. The map's own BTN_CHAT_END entry is left unchanged;
                    // only later mode messages show it, at its fourth slot in the map.
                    val duplicate = LiveBottomBtnBean(BTN_CHAT_END, R.drawable.live_bottom_chat, true)
                    visible.add(duplicate)
                } else if (btn.isShow) visible.add(btn)
            }
            // Submits directly instead of calling refreshButtonList, so this check does not post
            // itself again.
            adapter.submit(visible)
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks in scheduleLayoutRefresh can cancel a pending
     * run.
     */
    private val layoutRunnable = Runnable { refreshButtonsIfWide() }

    /**
     * The PK area is hidden whenever a join is pending, clear mode is open or a user is linked.
     * Otherwise pkState picks the view: 1 shows the PK icon, 2, 5 and 6 show the cancel text, and
     * any other value, including the default 0, hides it. onClick uses the same state numbers.
     */
    private fun updatePkView() {
        if (liveViewModel.joinPending || liveViewModel.isModelOpen || linkViewModel.hasLinkedUser()) {
            binding.lyPk.hide(); popupWindow?.dismiss(); popupWindow = null
            return
        }
        when (pkViewModel.pkState.getValueNotNull(0)) {
            1 -> { binding.lyPk.show(); binding.ivPk.show(); binding.tvCancelPk.hide(); updatePkButtonVisibility() }
            2, 5, 6 -> { binding.lyPk.show(); binding.ivPk.hide(); binding.tvCancelPk.show() }
            else -> { binding.lyPk.hide(); popupWindow?.dismiss(); popupWindow = null }
        }
    }

    /**
     * Called once, from onAttachedToWindow. Each observer is bound to the lifecycle owner found
     * for this view, changes buttonMap flags and then refreshes the list or the PK area.
     */
    private fun observeViewModels() {
        updateMoreButtonBadge()
        val lo = ViewUtils.findLifecycleOwner(this)

        liveBottomViewModel.events.observe(lo) { handleButtonMessage(it) }
        liveBottomViewModel.flag.observe(ViewUtils.findLifecycleOwner(this)) {
            if (it) updatePkButtonVisibility() else dismissPopupWindow()
        }
        // A null bean is ignored. A bean without user_label is always shown. A bean with a label
        // is shown only when both the must and exclude checks pass; otherwise the icon is hidden
        // and liveActivityBean keeps its previous value.
        liveDynamicConfigViewModel.entryData.observe(ViewUtils.findLifecycleOwner(this)) { bean: LiveActivityBean? ->
            bean ?: return@observe
            if (bean.user_label == null) {
                binding.dynamicConfigIcon.visibility = VISIBLE
                ImageLoader.getInstance().load(binding.dynamicConfigIcon, bean.icon)
                liveActivityBean = bean
            } else if (PreferenceHelper.getInstance().matchesMust(bean.user_label!!.must) && PreferenceHelper.getInstance().matchesExclude(bean.user_label!!.exclude)) {
                binding.dynamicConfigIcon.visibility = VISIBLE
                ImageLoader.getInstance().load(binding.dynamicConfigIcon, bean.icon)
                liveActivityBean = bean
            } else binding.dynamicConfigIcon.visibility = GONE
        }
        // A notifyCount of 0 leaves only the exit-clear-mode button, 1 restores the current mode,
        // and 2 hides every list button. Other values change nothing.
        liveViewModel.notifyCount.observe(ViewUtils.findLifecycleOwner(this)) {
            when (it) {
                0 -> {
                    for ((id, btn) in buttonMap) { if (id == BTN_EXIT_CLEAR_MODE) btn.isShow = true else btn.isShow = false }
                    binding.dynamicConfigIcon.hide(); binding.lyPk.hide(); popupWindow?.dismiss(); popupWindow = null; refreshButtonList()
                }
                1 -> {
                    // isMicChat is set in setupViews during onFinishInflate, before these
                    // observers exist, so the non-null assertion relies on that order.
                    if (binding.isMicChat!!) handleButtonMessage(Pair(MSG_MIC_CHAT_MODE, emptyList())) else handleButtonMessage(Pair(MSG_NORMAL_MODE, emptyList()))
                    if (binding.dynamicConfigIcon.drawable != null) binding.dynamicConfigIcon.show()
                }
                2 -> {
                    for ((_, btn) in buttonMap) btn.isShow = false
                    binding.dynamicConfigIcon.hide(); binding.lyPk.hide(); popupWindow?.dismiss(); popupWindow = null; refreshButtonList()
                }
            }
        }
        // Tapping BTN_EXIT_CLEAR_MODE sets this LiveData to false, which lands here as
        // MSG_EXIT_CLEAR_MODE.
        liveViewModel.clearModelOpen.observe(ViewUtils.findLifecycleOwner(this)) { isOpened ->
            if (isOpened) handleButtonMessage(Pair(MSG_ENTER_CLEAR_MODE, emptyList())) else handleButtonMessage(Pair(MSG_EXIT_CLEAR_MODE, emptyList()))
        }
        linkViewModel.turnCallList.observe(ViewUtils.findLifecycleOwner(this)) {
            if (binding.isMicChat!!) handleButtonMessage(Pair(MSG_MIC_CHAT_MODE, emptyList())) else handleButtonMessage(Pair(MSG_NORMAL_MODE, emptyList()))
        }
        // Applies only in mic-chat mode. The mic badge is 0 when this user is linked, users is
        // null or the applicant list is showing; otherwise it is the unlinked-user count. For
        // example, 3 unlinked users with the list hidden give a badge of 3.
        linkViewModel.linkUsers.observe(ViewUtils.findLifecycleOwner(this)) { users: List<LRoomUserInfo>? ->
            if (binding.isMicChat!!) {
                for ((id, btn) in buttonMap) {
                    if (id == BTN_MIC) {
                        btn.unreadCount = if (linkViewModel.isSelfLinked()) 0 else if (users != null) { if (!linkViewModel.applicantListShow.getValueNotNull(false)) linkViewModel.countUnlinkedUsers() else 0 } else 0
                    }
                }
                refreshButtonList()
            }
        }

        // Showing the applicant list clears the mic badge. Hiding it does not bring the count back
        // until linkUsers emits again.
        linkViewModel.applicantListShow.observe(ViewUtils.findLifecycleOwner(this)) { shown: Boolean ->
            if (binding.isMicChat!!) {
                for ((id, btn) in buttonMap) { if (id == BTN_MIC && shown) btn.unreadCount = 0 }
                refreshButtonList()
            }
        }
        linkViewModel.userLeft.observe(ViewUtils.findLifecycleOwner(this)) {
            if (!binding.isMicChat!!) { for ((id, btn) in buttonMap) { if (id == BTN_BEAUTY) btn.isShow = false }; refreshButtonList() }
            // Setting a MutableLiveData's value notifies its observers even when the value is
            // equal, so this reruns the pkState observer below with the current state.
            if (pkViewModel.pkState.value != null) pkViewModel.pkState.value = pkViewModel.pkState.value
            if (liveViewModel.isAnchor()) { updatePkView(); updatePkButtonVisibility() }
        }
        linkViewModel.userJoined.observe(ViewUtils.findLifecycleOwner(this)) {
            if (liveViewModel.isAnchor()) { updatePkView(); updatePkButtonVisibility() }
        }
        // Anchors get the mic-chat layout, which also refreshes the PK area; everyone else gets
        // the normal layout.
        pkViewModel.pkState.observe(ViewUtils.findLifecycleOwner(this)) {
            if (liveViewModel.isAnchor()) handleButtonMessage(Pair(MSG_MIC_CHAT_MODE, emptyList())) else handleButtonMessage(Pair(MSG_NORMAL_MODE, emptyList()))
        }
        livePlayViewModel.playState.observe(ViewUtils.findLifecycleOwner(this)) { _: Boolean? ->
            updateMoreButtonBadge(); adapter.notifyDataSetChanged()
        }
        liveOnlineAwardViewModel.awardEnabled.observe(ViewUtils.findLifecycleOwner(this)) { _ -> updateMoreButtonBadge(); adapter.notifyDataSetChanged() }
        // Enables the award flag when the first value is positive and the second is zero or less.
        // For example, (1, 0) enables it and (1, 30) leaves it alone. The more badge picks this up
        // on the next updateMoreButtonBadge call.
        liveOnlineAwardViewModel.boxState.observe(ViewUtils.findLifecycleOwner(this)) { state: Pair<Int, Long> -> if (state.first > 0 && state.second <= 0L) liveOnlineAwardViewModel.isAwardEnabled = true }
    }

    /**
     * Ticks min(6, leaveTimeSec) times, matching the 6-second auto-dismiss in showTaskGuide. Each
     * tick lowers remaining by one, for example 125, 124 and so on, and rewrites the tip only
     * while it exists. The last callback passed dismisses the tip.
     */
    fun startTreasureCountdown(leaveTimeSec: Int) {
        var remaining = leaveTimeSec
        val endTime = Math.min(6, leaveTimeSec)
        CountDownHelper.start(endTime, MainScope(), { _: Int ->
            if (taskGuideDialog != null) {
                remaining--
                val timeStr = DateUtils.splitTime(remaining)
                val formattedTime = timeStr[0] + ":" + timeStr[1]
                taskGuideDialog!!.setText2(StringFormatter.format(HSingApplication.getResString(R.string.get_treasure_after_time_from_sign), formattedTime))
            }
        }, {}, { dismissTaskGuide() })
    }

    /**
     * Returns the icon's x position within this view and its width, or (0, 0) when the button is
     * not shown or its child view does not exist yet.
     */
    fun getButtonScreenPosition(btnId: Int): Pair<Int, Int> {
        var index = -1
        // The index is the entry's position among the shown buttonMap entries, and is used
        // directly as the child index of buttonList.
        for ((i, btn) in buttonMap.values.filter { it.isShow }.withIndex()) {
            if (btn.id == btnId) index = i
        }
        if (index < 0) return Pair(0, 0)
        val itemView = binding.buttonList.getChildAt(index) ?: return Pair(0, 0)
        val iv = itemView.findViewById<View>(R.id.img)
        val ivWidth = iv?.width ?: 0
        val ivLeft = iv?.left ?: 0
        val ivRight = iv?.right ?: 0
        return if (ApiConfig.isRtl()) {
            val offset = width - (binding.buttonList.right + (binding.buttonList.width - itemView.right - ivRight))
            Pair(offset, ivWidth)
        } else Pair(binding.buttonList.left + itemView.left + itemView.paddingStart + ivLeft, ivWidth)
    }

    private fun dismissTaskGuide() { taskGuideDialog?.dismiss(); taskGuideDialog = null }
    private fun dismissPopupWindow() { popupWindow?.dismiss(); popupWindow = null }

    /**
     * Takes a snapshot of the shown entries in map order. The bean objects themselves are shared,
     * not copied. It then schedules the width check.
     */
    fun refreshButtonList() {
        val listCopy = ArrayList<LiveBottomBtnBean>()
        for ((_, btn) in buttonMap) { if (btn.isShow) listCopy.add(btn) }
        adapter.submit(listCopy)
        scheduleLayoutRefresh()
    }

    /**
     * Called by the adapter with the tapped button. In mic-chat mode the mic button opens link
     * state when multi-link is on, the apply list when a user is linked, and link state otherwise;
     * outside mic-chat mode it always opens the apply list. CHAT and CHAT_END act the same.
     */
    override fun onResult(item: LiveBottomBtnBean) {
        when (item.id) {
            BTN_MIC -> {
                if (binding.isMicChat!!) {
                    if (linkViewModel.multiLinkEnabled.getValueNotNull(false)) LiveDialogHelperProvider.getLiveDialogHelper().showLinkState()
                    else if (linkViewModel.hasLinkedUser()) LiveDialogHelperProvider.getLiveDialogHelper().showLinkApplyList()
                    else LiveDialogHelperProvider.getLiveDialogHelper().showLinkState()
                } else LiveDialogHelperProvider.getLiveDialogHelper().showLinkApplyList()
                Analytics.track("click_live_mic_chat")
            }
            BTN_MORE -> {
                updateMoreButtonBadge(); adapter.notifyDataSetChanged(); LiveDialogHelperProvider.getLiveDialogHelper().showMoreDialog(); Analytics.track("click_live_more")
            }
            BTN_BEAUTY -> LiveDialogHelperProvider.getLiveDialogHelper().showEffectDialog()
            BTN_EMOJI -> { liveChatInputViewModel.markPending(); Analytics.track("live_emoji_click") }
            BTN_CHAT -> { liveChatInputViewModel.show(); Analytics.track("click_live_chat") }
            BTN_CHAT_END -> { liveChatInputViewModel.show(); Analytics.track("click_live_chat") }
            BTN_CHOOSE_SONG -> LiveDialogHelperProvider.getLiveDialogHelper().showChooseSong()
            BTN_EXIT_CLEAR_MODE -> { liveViewModel.clearModelOpen.value = false }
            else -> {}
        }
    }

    /**
     * In right-to-left layouts it returns the button's left edge in window coordinates. Otherwise
     * it returns the distance from the right screen edge to the button centre, less 18dp. Example:
     * screen 1080, left 900, width 80, 18dp as 54 px gives 1080 − 900 − 40 − 54 = 86.
     */
    private fun getQuickButtonViewCenter(): Int {
        if (binding.quickGiftButton == null) return 0
        val loc = IntArray(2); binding.quickGiftButton.getLocationInWindow(loc)
        val anchorX = loc[0]
        if (ApiConfig.isRtl()) return anchorX
        return DimenUtils.screenWidth() - loc[0] - binding.quickGiftButton.width / 2 - DimenUtils.dpToPx(18)
    }

    /**
     * Only clears the flag; the more badge changes on the next updateMoreButtonBadge call.
     */
    fun cancelOnlineAward() { liveOnlineAwardViewModel.isAwardEnabled = false }
    /**
     * Fed by EventBus code 10657. It stores the count, then refreshes the more badge and redraws
     * the list.
     */
    private fun onChatUnreadChanged(count: Int) { liveChatInputViewModel.setCount(count); updateMoreButtonBadge(); adapter.notifyDataSetChanged() }

    private fun updateQuickGiftButton(enabled: Boolean, config: QuickGiveGiftConfigResp?) {
        // A null config or a disabled flag hides the button; otherwise only the first conf_list
        // entry is used, and any exception from it, such as from an empty list, hides the button.
        if (config == null || !enabled) { binding.quickGiftButton.visibility = GONE }
        else { binding.quickGiftButton.visibility = VISIBLE; try { binding.quickGiftButton.setUpGiftData(config.conf_list?.get(0)) } catch (e: Exception) { binding.quickGiftButton.visibility = GONE } }
    }

    /**
     * Removing the pending run before posting means several refreshes in one main-thread pass
     * collapse into a single width check.
     */
    private fun scheduleLayoutRefresh() { handler.removeCallbacks(layoutRunnable); handler.postDelayed(layoutRunnable, 0L) }

    /**
     * The more badge is -1 when there is unread chat, playback is on or the award flag is set, and
     * 0 otherwise. Callers must call adapter.notifyDataSetChanged or refreshButtonList afterwards
     * for the change to show.
     */
    private fun updateMoreButtonBadge() {
        if (liveChatInputViewModel.hasCount()) {
            buttonMap[BTN_MORE]?.unreadCount = -1
        } else if (livePlayViewModel.isPlaying()) {
            buttonMap[BTN_MORE]?.unreadCount = -1
        } else if (liveOnlineAwardViewModel.isAwardEnabled) {
            buttonMap[BTN_MORE]?.unreadCount = -1
        } else {
            buttonMap[BTN_MORE]?.unreadCount = 0
        }
    }

    // region handleButtonMessage core dispatch
    private fun handleButtonMessage(event: Pair<Int, List<Any?>>) {
        when (event.first) {
            MSG_MIC_CHAT_MODE -> {
                // Applies only when notifyCount is 1 or unset. In any other state the message is
                // dropped and isMicChat keeps its old value.
                if (liveViewModel.notifyCount.getValueNotNull(1) == 1) {
                    binding.root.visibility = VISIBLE
                    binding.isMicChat = true
                    for ((id, btn) in buttonMap) {
                        when (id) {
                            BTN_MORE -> btn.isShow = !liveViewModel.isModelOpen
                            BTN_CHAT -> btn.isShow = false
                            BTN_CHAT_END -> btn.isShow = !liveViewModel.isModelOpen
                            BTN_CHOOSE_SONG -> btn.isShow = !liveViewModel.isModelOpen
                            BTN_EXIT_CLEAR_MODE -> btn.isShow = liveViewModel.isModelOpen
                            // The mic shows only when the mic is not forbidden, no PK is running
                            // and clear mode is off. BEAUTY and EMOJI fall into the else branch
                            // and stay hidden.
                            BTN_MIC -> btn.isShow = (!liveViewModel.isMicForbidden()) && (!pkViewModel.isPkRunning()) && (!liveViewModel.isModelOpen)
                            else -> btn.isShow = false
                        }
                    }
                    refreshButtonList(); updatePkView(); updatePkButtonVisibility()
                }
            }
            MSG_NORMAL_MODE -> {
                binding.root.visibility = VISIBLE; binding.isMicChat = false
                for ((id, btn) in buttonMap) {
                    when (id) {
                        BTN_MORE -> btn.isShow = !liveViewModel.isModelOpen
                        // Exactly one of CHAT and CHAT_END is shown, chosen by isChatButtonAdded.
                        // BEAUTY and CHOOSE_SONG are hidden in this mode.
                        BTN_CHAT -> { if (isChatButtonAdded) btn.isShow = false else btn.isShow = !liveViewModel.isModelOpen }
                        BTN_CHAT_END -> btn.isShow = isChatButtonAdded
                        BTN_EXIT_CLEAR_MODE -> btn.isShow = liveViewModel.isModelOpen
                        // An unset turnCallList counts as true, so the mic shows by default.
                        BTN_MIC -> btn.isShow = (!liveViewModel.isMicForbidden()) && (linkViewModel.turnCallList.getValueNotNull(true)) && (!liveViewModel.isModelOpen)
                        else -> btn.isShow = false
                    }
                }
                refreshButtonList()
            }
            MSG_SET_BUTTON_VISIBLE -> { buttonMap[event.second[0] as Int]?.isShow = event.second[1] as Boolean; refreshButtonList() }
            MSG_ENTER_CLEAR_MODE -> {
                // Only the exit button stays, and the activity icon and PK area are hidden along
                // with it.
                for ((id, btn) in buttonMap) { when (id) { BTN_EXIT_CLEAR_MODE -> btn.isShow = true else -> btn.isShow = false } }
                binding.dynamicConfigIcon.hide(); binding.lyPk.hide(); popupWindow?.dismiss(); popupWindow = null; refreshButtonList()
            }
            MSG_EXIT_CLEAR_MODE -> {
                // Replays whichever mode was last set. The activity icon returns only if an image
                // was loaded into it.
                if (binding.isMicChat!!) handleButtonMessage(Pair(MSG_MIC_CHAT_MODE, emptyList())) else handleButtonMessage(Pair(MSG_NORMAL_MODE, emptyList()))
                if (binding.dynamicConfigIcon.drawable != null) binding.dynamicConfigIcon.show()
            }
        }
    }
    // endregion

    private fun setupViews() {
        // The starting mode follows the anchor role. The root stays GONE until a mode message
        // makes it visible.
        binding.isMicChat = liveViewModel.isAnchor()
        adapter = LiveBottomAdapter(this)
        binding.buttonList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.buttonList.adapter = adapter
        binding.buttonList.setHasFixedSize(true)
        binding.lyPk.setOnClickListener(this)
        binding.sendGift.setOnClickListener(this)
        binding.dynamicConfigIcon.setOnClickListener(this)
        binding.root.visibility = GONE
        ViewBackgroundHelper.of(binding.lyPk).solid(-1, dp(43))
    }

    /**
     * Registers for the quick-gift config (10646), quick-gift open (10645) and chat unread (10657)
     * codes, then wires the observers on the first attach only.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getInstance().register(this, 10646, 10645, 10657)
        if (!observersAdded) { observersAdded = true; observeViewModels() }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lyPk -> {
                // Any tap clears the first-PK preference and the popup. State 1 opens settings
                // when there is no current PK and an invite otherwise. State 2 cancels matching
                // and reports giftLevel + 1 as the mode. States 5 and 6 close the PK.
                PreferenceStore.preferences().putBoolean("KEY_LIVE_FIRST_PK", false); popupWindow?.dismiss(); popupWindow = null
                when (pkViewModel.pkState.getValueNotNull(0)) {
                    1 -> {
                        if (pkViewModel.getCurrentPk() == null) { Analytics.track("click_pk"); LiveDialogHelperProvider.getLiveDialogHelper().showPkSetting() }
                        else LiveDialogHelperProvider.getLiveDialogHelper().showPkInviteSend()
                    }
                    2 -> { Analytics.track("cancel_pk_match", "pk_mode", (liveViewModel.giftLevel + 1).toString(), "pk_status", "1"); LiveRoomJNI.cancelPk(liveViewModel.giftLevel) }
                    5, 6 -> LiveRoomJNI.closePk(liveViewModel.giftLevel)
                }
            }
            R.id.send_gift -> {
                val handled = onGiftButtonClick.invoke()
                // The panel opens on the backpack only when onGiftButtonClick returns true.
                LiveDialogHelperProvider.getLiveDialogHelper().showSendGift(liveViewModel.livingUserInfo, handled)
            }
            R.id.dynamic_config_icon -> {
                // Acts only after entryData has stored a bean. The tap reports the bean id, or 0,
                // and opens the web dialog only for a non-empty target_url.
                liveActivityBean?.let { bean ->
                    Analytics.trackWithProperties("Outlay_AdvertisingSpace_click", HashMap<String, Any>(2).apply {
                        put("activity_id", liveActivityBean?.id ?: 0)
                        put("AdvertisingSpace_title", 1)
                    })
                    if (!bean.target_url.isNullOrEmpty()) LiveDialogHelperProvider.getLiveDialogHelper().showWebDialog(bean.target_url ?: "", bean.ratio)
                }
            }
        }
    }

    /**
     * Unregisters from the EventBus and closes both guides. Observers stay tied to the lifecycle
     * owner, and observersAdded prevents adding them again on reattach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow(); EventBus.getInstance().unregister(this)
        dismissDrawerGuideDialog(); dismissTaskGuide()
    }

    /**
     * Exceptions in every branch are swallowed, so a non-Int payload for 10657 or a failing
     * quick-gift update is silently ignored. isShown also requires every ancestor to be visible.
     */
    override fun onEvent(msg: EventBus.EventMessage?) {
        when (msg?.what) {
            10646 -> {
                if (GiftPanelHolder.matches(msg)) {
                    try { updateQuickGiftButton(GiftPanelHolder.isEnabled(msg), GiftPanelHolder.getConfig(msg)) } catch (e: Exception) {}
                }
            }
            10645 -> {
                if (GiftPanelHolder.matches(msg)) {
                    try { if (binding.quickGiftButton.isShown) showQuickGiftPanel() } catch (e: Exception) {}
                }
            }
            10657 -> {
                try { onChatUnreadChanged(msg!!.data as Int) } catch (e: Exception) {}
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only when this view is inflated from XML. It must set binding and,
        // through setupViews, the adapter before onAttachedToWindow wires observers that use both.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_live_bottom_view, this, true)
        setupViews()
    }
}
