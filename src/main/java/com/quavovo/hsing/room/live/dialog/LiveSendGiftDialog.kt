/*
 * Shows the live-room gift panel as a full-screen, bottom-anchored dialog. It fills a gift grid
 * from SendGiftViewModel LiveData, keeps the selected gift and send count, and sends through
 * LiveRoomJNI. A tap in LiveSelectGiftView reaches onSelectGift, which stores selectedGift, resets
 * the count and opens at most one side panel (web view, treasure, rare guide, spoof text or neon
 * input). A send tap goes through onClick, then validateSend (seat mode only), then sendGift.
 * sendGift picks recipients from the user header, the seat selector or toUser, works out the
 * repeat session, checks canSendGift and then closes the panel. updateUser and setListener must
 * run before the view is created, because onViewCreated reads arguments and initGiftBinding uses
 * the pending listener once.
 */
package com.quavovo.hsing.room.live.dialog

import JNI.pack.LiveRoomJNI
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import com.gyf.immersionbar.ImmersionBar
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.activity.MyPackActivity
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.Banner
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.GiftCategoryMenuSortItem
import com.quavovo.hsing.model.H5Config
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.LuckyBoxGiftItem
import com.quavovo.hsing.model.PackGiftItem
import com.quavovo.hsing.model.RareGiftItem
import com.quavovo.hsing.model.TagDesc
import com.quavovo.hsing.model.TaskBean
import com.quavovo.hsing.model.TaskData
import com.quavovo.hsing.room.kroom.GiftPollView
import com.quavovo.hsing.room.kroom.bean.RoomNoticeConfig
import com.quavovo.hsing.room.live.bean.GiftRepeatData
import com.quavovo.hsing.room.live.bean.LiveRoomRadioSeatInfo
import com.quavovo.hsing.room.live.views.LiveSelectGiftView
import com.quavovo.hsing.ui.gift.BatchSendDialog
import com.quavovo.hsing.utils.GiftManager
import com.quavovo.hsing.views.HSingWebView
import com.quavovo.hsing.views.ToastHelper
import com.quavovo.hsing.views.guide.GuidePopView
import com.quavovo.hsing.views.popwindow.WebDialog
import task.ConsumptionTaskDialog
import task.ConsumptionTaskManager
import task.GiftPanelListener
import task.TaskRewardDialog
import app.databinding.DialogLiveSendGiftBinding
import app.databinding.GiftConsumptionTaskBaseBinding
import app.databinding.LayoutGiftInputBottomBinding
import app.databinding.LayoutGiftUserBinding
import app.event.EventBus
import ext.dp
import ext.gone
import ext.isEmptyOrNull
import ext.stringRes
import ext.toJson
import ext.visible
import app.gift.GiftViewModel
import app.gift.BaseGiftPanel
import guide.TaskGuideHelper as GuidePopHelper
import app.adapter.GlobalTaskHolder
import image.ImageLoader
import image.ImageOptions
import app.dialog.InputStyleConfig
import inputdialog.NumberInputDialog
import live.viewmodel.LiveViewModel
import live.viewmodel.SendGiftViewModel
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier.INSTANCE as LiveViewModelFactoryProducer
import app.coroutines.AppViewModelStoreSupplier.INSTANCE as LiveViewModelStoreProducer
import resources.DrawableLoader
import panels.GiftSendCallback
import web.BundleBuilder
import textcheck.TextChecker
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.AppConfig
import app.util.DimenUtils
import app.util.GiftTrackingHelper
import app.util.Logger
import app.util.NavUIHelper
import app.util.PreferenceStore2
import app.util.ResourceProvider
import app.util.StringFormatter
import app.util.ViewBackgroundHelper

/**
 * One instance can be shown many times. onCreateView reuses the cached rootView, show and
 * onDismiss reset per-show flags, and onViewCreated rereads the arguments each time a view is
 * created.
 */
class LiveSendGiftDialog : BasicFragment(), View.OnClickListener, LiveSelectGiftView.Callback,
    EventBus.EventListener, GiftPollView.Callback, GiftPanelListener {
    companion object

    /**
     * Set in onCreateView, either by inflating the layout or by binding again to the cached
     * rootView.
     */
    private lateinit var binding: DialogLiveSendGiftBinding

    /**
     * Resolved through the supplied store and factory rather than this fragment's own store, so
     * its state lives in that store. It serves the balance, the gift lists, the tag description
     * and the canSendGift check.
     */
    private val poolViewModel: SendGiftViewModel by ViewModelLazy(
        SendGiftViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )

    /**
     * Supplies the notice config read by sendGift and the repeat-data LiveData that a single-count
     * repeatable send writes to.
     */
    private val giftViewModel: GiftViewModel by ViewModelLazy(
        GiftViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )

    /**
     * Supplies allowMultiGift, the seat list, the living user and its uid, and the fast-PK state
     * that becomes seatSendMode.
     */
    private val giftListViewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class, LiveViewModelStoreProducer, LiveViewModelFactoryProducer
    )

    //送礼模式 单多人切换使用
    private var seatSendMode = 0

    /**
     * A pending send callback stored by setListener. initGiftBinding hands it to the gift view
     * with listenerKey and then clears both, so it is registered once.
     */
    private var listener: GiftSendCallback? = null

    /**
     * Set and cleared together with listener. Registration happens only when both are non-null.
     */
    private var listenerKey: String? = null

    /**
     * Reassigned from giftWebFrame by each web-panel method. Reading it before one of them runs
     * throws, because it is lateinit.
     */
    private lateinit var webLayout: HSingWebView

    /**
     * Both bindings come from layouts included in the main binding and are assigned in
     * onViewCreated, before any setup method that touches them.
     */
    private lateinit var bottomBinding: LayoutGiftInputBottomBinding
    private lateinit var topBinding: LayoutGiftUserBinding
    private val guideViewHelper = GuidePopHelper()

    /**
     * Kept so that a second tap on the reward icon does nothing while the same kind of dialog is
     * still showing.
     */
    private var consumptionTaskDialog: ConsumptionTaskDialog? = null
    private var taskRewardDialog: TaskRewardDialog? = null
    /**
     * Cancelled before each new countdown in onTaskUpdate and again in onDestroy, so no more than
     * one timer runs at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Its bounds are set to 15dp square in onViewCreated. setCompoundDrawablesRelative draws a
     * drawable at the bounds it already has.
     */
    private var batchGiftIcon: Drawable? = null

    /**
     * Set on every send tap: true only in seat mode (feature enabled and seatSendMode 1).
     * sendToAllMics then mirrors hasMultipleSelection.
     */
    private var multiRadioSend = false
    private var sendToAllMics = false

    //送礼发给谁 方式
    private var receiveUserId: Int = 0
    /**
     * Reset to empty at the start of each send. It is filled from toUser's uid in user-header mode
     * or from the seat selector in seat mode. In seat mode with one seat it is parsed with toInt,
     * so it must then hold a single number.
     */
    private var sendUids: String = ""

    /**
     * Bound in onViewCreated and filled by onTaskUpdate with the consumption task strip.
     */
    internal lateinit var consumptionTaskBinding: GiftConsumptionTaskBaseBinding

    /**
     * While true, the sort-gift observer drops the value it receives (LiveData hands a new
     * observer its last value). Later values reach the view. onDismiss sets it back to true.
     */
    private var canShowGiftList = true

    /**
     * Session id sent in extra["session"]. Repeatable gifts reuse it when sends come within 5000
     * ms of each other. Other gifts always use "1".
     */
    private var repeatSession = "1"
    /**
     * Time of the last repeatable send in milliseconds. It is compared against the 5000 ms repeat
     * window.
     */
    private var lastSendTime: Long = 0
    /**
     * Set after a single-count repeatable send and cleared when the panel closes through the count
     * or pack paths. Only while it is true can the next send join the previous session.
     */
    private var repeatPressed = false

    /**
     * Null when nothing is selected. sendGift dereferences it with !!, and the main send button is
     * enabled only while a gift is selected.
     */
    private var selectedGift: FriendsSongMenuGiftItem? = null
    /**
     * Read from arguments. When true, the header shows toUser, the seat selector is hidden and the
     * send goes out with uids.
     */
    private var showUserLayout = false

    //定位至某用户
    private var toUser: LRoomUserInfo? = null

    /**
     * Created lazily on first use and kept. Its dismiss listener turns the batch indicator off
     * again.
     */
    private var batchSendPopup: BatchSendDialog? = null
    /**
     * Cached across view creations so the same view tree and binding are reused. It is hidden
     * while the number input dialog is open.
     */
    private var rootView: View? = null

    /**
     * Both are written by showTreasureGift and passed to the treasure view.
     */
    private var selectedGiftName: String? = null
    private var selectedGiftId: Int = 0

    /**
     * Holds only configs that are not marked removed. Event 10640 clears it when both id and
     * fromType match.
     */
    private var h5Config: H5Config? = null

    private var isDismissedFlag = false

    /**
     * Resets the task manager, registers this fragment for onTaskUpdate and enables it. onDestroy
     * removes the listener.
     */
    private fun initGiftEventBus() {
        ConsumptionTaskManager.getInstance().reset()
        ConsumptionTaskManager.getInstance().addListener(this)
        ConsumptionTaskManager.getInstance().setEnabled(true)
    }

    /**
     * The gift_id branch wins over a pending listener and over gift_type. Both keys are
     * overwritten with Integer.MIN_VALUE afterwards, so a later view creation does not apply them
     * again. Example: updateUser(user, giftId = 12) preselects gift 12 once; the next creation
     * reads MIN_VALUE and takes the else branch.
     */
    private fun initGiftBinding() {
        binding.liveSelectGiftView.setCallback(this)
        binding.liveSelectGiftView.setOnPackClick {
            startActivity(Intent(requireContext(), MyPackActivity::class.java).apply {
                putExtra("离开本页面的时候刷新背包", 1)
            })
        }

        // getInt returns 0 for a missing key. MIN_VALUE is used only when there is no arguments
        // bundle at all.
        val giftType = arguments?.getInt("gift_type") ?: Integer.MIN_VALUE
        val giftId = arguments?.getInt("gift_id") ?: 0
        if (giftId > 0) {
            binding.liveSelectGiftView.loadGifts()
            binding.liveSelectGiftView.setSelectGiftId(giftId)
            arguments?.apply {
                putInt("gift_id", Integer.MIN_VALUE)
            }
        } else {
            // Copied into locals so the null checks and the registration see the same values.
            val key = listenerKey
            val sendListener = listener
            if (key != null && sendListener != null) {
                binding.liveSelectGiftView.registerListener(key, sendListener)
                listenerKey = null
                listener = null
            } else {
                binding.liveSelectGiftView.setGiftType(giftType)
            }
            binding.liveSelectGiftView.loadGifts()
        }
        arguments?.apply {
            putInt("gift_type", Integer.MIN_VALUE)
        }
    }

    /**
     * Does nothing unless the feature flag is on. The seat mode therefore stays at whatever
     * refreshSelectView found, and the selector stays hidden.
     */
    private fun observeLiveRoomState() {
        if (AppConfig.isFeatureEnabled()) {
            // Any change in seat selection resets the count to the last batch amount (fallback 1)
            // without the batch icon.
            binding.multiRadioSelectView.setCallback { _, _ ->
                setAmountText(resolveAmount(batchSendIndex(), 1), false)
            }
            // The emitted value is only logged. What matters is the mode read from getFastPkState,
            // or the forced single mode when the user header is shown.
            giftListViewModel.allowMultiGift.observe(viewLifecycleOwner) { allow ->
                Logger.debug("LiveSendGiftDialog", allow?.toJson())
                if (showUserLayout) {
                    binding.multiRadioSelectView.gone()
                    seatSendMode = 0
                    updateTopDivider()
                    return@observe
                }
                seatSendMode = giftListViewModel.getFastPkState()
                refreshSelectView()
            }
            // Starts the load that feeds the observer above. It runs after registration so the
            // first result is not missed.
            giftListViewModel.initAllowMultiGift()
        }
    }

    /**
     * Gives the neon input a white rounded background with an 8dp radius. The hint is a format
     * string filled with the number 30.
     */
    private fun setupNeonInput() {
        ViewBackgroundHelper.of(binding.clGiftNeonInput)
            .solid(HSingApplication.getColorById(R.color.white), DimenUtils.dp2pxFloat(8f))
        binding.ivGiftNeonSend.setOnClickListener(this)
        binding.neonInput.setHint(
            StringFormatter.format(
                HSingApplication.getStringById(R.string.cherish_gift_neon_input),
                30
            )
        )
    }

    private fun emptyHook() {

    }

    private fun setupCloseListener() {
        binding.clSendGiftRoot.setOnClickListener(this)
    }

    /**
     * Runs before readArguments so a reused instance starts with no target user and no selected
     * gift.
     */
    private fun resetSelection() {
        toUser = null
        selectedGift = null
    }

    /**
     * Colours the spoof description box and sets giftNamedView's scene to 4 and from to 3, with
     * this fragment as its callback.
     */
    private fun setupSpoofDescription() {
        ViewBackgroundHelper.of(binding.spoofDes)
            .solid(Color.parseColor("#DB141026"), 14.dp())
        binding.giftNamedView.setGiftPanelScene(4)
        binding.giftNamedView.setFrom(3)
        binding.giftNamedView.setCallback(this)
    }

    /**
     * Draws the header from the toUser and showUserLayout just read from arguments. Tapping it
     * opens the mini profile in onClick.
     */
    private fun setupUserLayout() {
        topBinding.giftUserLayoutInfo.setOnClickListener(this)
        refreshUserLayout(toUser, showUserLayout)
    }

    /**
     * True only for cherish, support, guard, travel or tacit-box gifts when the selector does not
     * have the living user as its only choice. A null gift gives false. Example: a guard gift with
     * two seats selected gives true, and validateSend blocks it.
     */
    private fun isRestrictedGift(item: FriendsSongMenuGiftItem?): Boolean {
        return item?.takeIf {
            it.isCherishGift() || it.isSupport() || it.isGuard() || it.isTravel() || it.isTacitBoxGift()
        }?.let { !binding.multiRadioSelectView.isOnlySelected(giftListViewModel.livingUid) } == true
    }

    /**
     * The living user goes first with index -1. Then come seats whose uid is above 0, keeping
     * their seat index. Example: seats [uid 0, uid 5] give [host at -1, uid 5 at 1].
     */
    private fun refreshRadioSeats() {
        val infos = giftListViewModel.seatList
        Logger.debug("LiveSendGiftDialog", infos?.toJson())
        val result: MutableList<LiveRoomRadioSeatInfo> = ArrayList()
        addSeatInfo(-1, result, giftListViewModel.livingUserInfo)
        infos?.forEachIndexed { index, user ->
            if (user.uid > 0) {
                result.add(
                    LiveRoomRadioSeatInfo.transformUserInfo(
                        index,
                        user
                    )
                )
            }
        }

        binding.multiRadioSelectView.updateSeats(result)
    }

    /**
     * Recipient fields, repeat state and tracking are all worked out here before one JNI call. The
     * panel then closes through dismiss.
     */
    private fun sendGift() {
        // Set only where this method closes the panel in the final when. It decides whether the
        // dialog helper is told about the dismissal.
        var closed = false
        // Cleared on every send so values from an earlier mode cannot leak into this one.
        receiveUserId = 0
        sendUids = ""
        // User-header mode sends uids for toUser. Seat mode sends the selector's uids and looks up
        // the single user unless several seats are chosen. Otherwise the gift goes to toUser
        // through receiveUserId, which is 0 when there is no toUser.
        val toUser = when {
            showUserLayout -> {
                this.toUser.also {
                    sendUids = it?.uid.toString()
                }
            }

            multiRadioSend -> {
                sendUids = binding.multiRadioSelectView.getSendUids()
                if (sendToAllMics) null else LiveRoomJNI.getUserInfo(sendUids.toInt())
            }

            else -> {
                this.toUser.also {
                    receiveUserId = it?.uid ?: 0
                }
            }
        }
        // The count text is always written by setAmountText from an Int, so it parses as a number.
        val giftCount = bottomBinding.bottomLayoutGiftCountDct.text.toString().toInt()

        val noticeConfig = giftViewModel.getNoticeConfig().value as RoomNoticeConfig?

        //"enable": 1, //礼物动画代码配置（0关闭1开启）
        //"burst_enable":1 //有爆炸特效时的礼物动画代码配置（0关闭1开启
        val flag1: Boolean = noticeConfig?.send_gift?.enable == true
        // Burst mode counts only when the base animation flag is also on.
        val flag2: Boolean = flag1 && noticeConfig?.send_gift?.burst_enable == true

        var multiSend: Boolean
        var session: String
        val now = System.currentTimeMillis()

        // Example: the first repeatable send at now = 10,000,000 ms opens session "10000". A
        // repeat press 3,000 ms later reuses "10000" with multiSend true. One 6,000 ms after that
        // opens "10006". Non-repeatable gifts get "1" and leave lastSendTime unchanged.
        if (selectedGift!!.type == 2 || flag2) {
            if (repeatPressed) {
                if (now - lastSendTime <= 5000) {
                    session = repeatSession
                    multiSend = true
                    lastSendTime = now
                } else {
                    session = (now / 1000).toString()
                    multiSend = false
                    lastSendTime = now
                }
            } else {
                session = (now / 1000).toString()
                multiSend = false
                lastSendTime = now
            }
        } else {
            multiSend = false
            session = "1"
        }
        // Stored before the permission check, so a refused send still moves the session forward.
        repeatSession = session
        Logger.debug("LiveSendGift", "repeatSession=${repeatSession}")

        // This call passes the repeat decision as repeatSend, false for the great-send and
        // repeat-function flags, and the seat-mode flag as multiSend. A false result ends the send
        // with the panel left open.
        if (!checkSendPermission(
                toUser,
                multiSend,
                false,
                false,
                multiRadioSend
            )
        ) {
            return
        }

        // Multi-target and header sends report the uid string. Single sends report receiveUserId.
        if (multiRadioSend || showUserLayout) {
            GiftTrackingHelper.reportSendGift(
                sendUids,
                selectedGift?.mId.toString(),
                "3"
            )
        } else {
            GiftTrackingHelper.reportSendGift(
                receiveUserId.toString(),
                selectedGift?.mId.toString(),
                "3"
            )
        }
        // Lucky boxes go through SendLuckyBox, which takes no count. The method then returns
        // early, skipping analytics, repeat data and the dismissal notice. For multi or header
        // sends the parsed sendUids is the target; validateSend refuses lucky boxes to several
        // seats.
        if (selectedGift is LuckyBoxGiftItem) {
            val luckyBoxGift = selectedGift as LuckyBoxGiftItem
            if (!multiRadioSend && !showUserLayout) {
                LiveRoomJNI.SendLuckyBox(
                    receiveUserId, luckyBoxGift.mLuckyBoxType,
                    HSingApplication.getInstance().getUid().toString(), HSingApplication
                        .getInstance().getToken()
                )
                dismiss()
                return
            }

            LiveRoomJNI.SendLuckyBox(
                sendUids.toInt(),
                luckyBoxGift.mLuckyBoxType,
                HSingApplication.getInstance().getUid().toString(), HSingApplication
                    .getInstance().getToken()
            )
            dismiss()
            return
        }

        // bid carries the pack entry id for pack gifts and "0" for all others. uids is added only
        // when recipients are given as a uid string.
        val param = HashMap<String, String>()
        param["token"] = HSingApplication.getInstance().getToken()
        param["bid"] = if (selectedGift is PackGiftItem) ((selectedGift as PackGiftItem).mBid).toString() else "0"
        if (multiRadioSend || showUserLayout) {
            param["uids"] = sendUids
        }
        // extra carries the session and the gift's resource fields. Neon gifts also carry the
        // typed text.
        val extra = HashMap<String, String>()
        extra["session"] = repeatSession
        extra["type"] = "${selectedGift!!.type}"
        extra["resource_url"] = selectedGift!!.resource_url
        extra["resource_new"] = selectedGift!!.resource_new
        extra["resource_idx"] = "${selectedGift!!.resource_idx}"
        extra["flag"] = "${selectedGift!!.flag}"
        if (selectedGift?.isNeon()!!) {
            extra["extra_text"] = "${binding.neonInput.text}"
        }
        // The view model records the send time and the gift before the JNI call.
        poolViewModel.setSendTimestamp(System.currentTimeMillis())
        poolViewModel.setSelectedGift(selectedGift)

        // In multi or header mode receiveUserId stays 0 and the recipients travel in
        // param["uids"]. toUser fields are null when sending to several seats.
        LiveRoomJNI.sendGift(
            giftCount,
            "${selectedGift?.mDiscount}",
            "${selectedGift?.mDiscountPrice}",
            receiveUserId,
            toUser?.nick,
            toUser?.avatar,
            toUser?.role ?: 0,
            selectedGift?.mId ?: 0,
            selectedGift?.mPrice ?: 0,
            selectedGift?.mImage,
            selectedGift?.mName,
            param,
            extra
        )

        // Both events are recorded here, right after the JNI call returns.
        Analytics.track("click_live_gift_panel_send", "gift_id", selectedGift!!.mId)
        Analytics.track("send_live_gift_succeeded", "gift_id", selectedGift!!.mId)
        // The counter stops at 15, so each milestone is tracked at most once. Example: a stored 14
        // becomes 15 and tracks send_gift_15; later sends read 15 and skip the block.
        val lastSendGift3Count = PreferenceStore2.getInstance().getInt("send_gift_3", 0)
        if (lastSendGift3Count < 15) {
            val sendGift3Count = lastSendGift3Count + 1
            PreferenceStore2.getInstance().putInt("send_gift_3", sendGift3Count)
            when (sendGift3Count) {
                3 -> Analytics.trackRes(R.string.send_gift_3, null)
                7 -> Analytics.trackRes(R.string.send_gift_7, null)
                15 -> Analytics.trackRes(R.string.send_gift_15, null)
                else -> {}
            }
        }
        // The event data is the count, with 0 turned into 1.
        if (selectedGift is RareGiftItem) {
            EventBus.getInstance().post(EventBus.EventMessage(6169).apply {
                this.extra = selectedGift as RareGiftItem
                data = if (giftCount == 0) 1 else giftCount
            })
        }
        when {
            // Non-repeatable sends and sends to all mics mark the panel closed. A single-count
            // repeatable send publishes repeat data for the room's repeat button. For a pack gift
            // the count is decremented, and the panel is marked closed once the last one is used.
            // Any larger count marks it closed.
            selectedGift?.type != 2 && !flag2 || sendToAllMics -> {
                dismiss()
                closed = true
            }

            giftCount == 1 -> {
                markRepeatPending()
                giftViewModel.getRepeatData().value = GiftRepeatData().apply {
                    this.setSelectGift(selectedGift)
                    this.setLastRepeatTime(lastSendTime)
                    this.setToUserInfo(toUser)
                    this.setRepeatSession(this@LiveSendGiftDialog.repeatSession)
                    this.setReceiveUserId(this@LiveSendGiftDialog.receiveUserId)
                    this.setUids(sendUids)
                }
                if (selectedGift is PackGiftItem) {
                    val packGift = selectedGift as PackGiftItem
                    val value = --packGift.mNum
                    if (value > 0) {
                        binding.liveSelectGiftView.refreshSelected()
                    } else {
                        clearRepeatPending()
                        dismiss()
                        closed = true
                    }
                }
            }

            else -> {
                clearRepeatPending()
                dismiss()
                closed = true
            }
        }
        // Clears the neon text after the call so the next neon send starts empty.
        if (selectedGift?.isNeon()!!) {
            binding.neonInput.setText("")
        }
        // The panel closes after every send; a repeat run goes on from the room's repeat button.
        dismiss()
        // Only the paths that set closed in the when above notify the dialog helper.
        if (closed) {
            LiveDialogHelperProvider.getLiveDialogHelper().onPanelDismissed("live_gift")
        }
    }

    /**
     * The tapped view must carry an Int under ids_selection_num and a Boolean under ids_show_icon;
     * the casts throw otherwise. fallback is used when the index falls outside the amount
     * lists.
     */
    private fun onAmountInputChanged(view: View, fallback: Int) {
        // The batch popup closes before the new amount is shown.
        batchSendPopup?.dismiss()

        val index = view.getTag(R.id.ids_selection_num) as Int
        val isNowRepeat = view.getTag(R.id.ids_show_icon) as Boolean
        setAmountText(resolveAmount(index, fallback), isNowRepeat)
    }

    /**
     * A config marked removed is ignored and the old value is kept. null clears the field.
     */
    fun setH5Config(h5Config: H5Config?) {
        if (h5Config != null && h5Config.isRemove == true) return
        this.h5Config = h5Config
    }

    /**
     * Neon gifts show the text input. First gifts show the newcomer view. Every other gift gets
     * the standard preview, with isSelected taken from the caller's fourth argument (onSelectGift
     * passes its pack-gift flag).
     */
    private fun showGiftPreview(
        item: FriendsSongMenuGiftItem?,
        z: Boolean,
        view: View?,
        isSelectGift: Boolean,
    ) {
        binding.giftNamedView.resetPreview()
        when {
            (item?.isNeon() == true) -> {
                binding.giftNamedView.hideGiftDesc()
                binding.clGiftNeonInput.visibility = View.VISIBLE
                BaseGiftPanel.reportEvent(4)
            }

            // 1. 新人礼物显示并且隐藏预览
            item?.let { it.isFirstGift() == true } ?: false -> {
                binding.giftNamedView.apply {
                    hideGiftDesc()
                    showFirstGift(item)
                }

                BaseGiftPanel.reportEvent(4)
            }

            // 3. 普通礼物
            else -> {
                binding.giftNamedView.apply {
                    showGiftPreview(item, view = view, isSelected = isSelectGift)
                }
            }
        }
    }

    /**
     * The web frame height is 10.7% of the screen height. Example: 2400 px gives 256 px.
     */
    private fun showGuardWebView() {
        binding.giftNamedView.hideGiftDesc()//隐藏掉礼物说明
        val bundle = Bundle()
        bundle.putString("base_webview_url", ApiConfig.WEB_GUARD_GIFT)
        bundle.putBoolean("extra_world_boss", true)
        webLayout = binding.giftWebFrame as HSingWebView
        webLayout.apply {
            layoutParams = layoutParams.apply {
                height = (DimenUtils.getScreenHeight() * 0.107f).toInt()
            }
            load(this@LiveSendGiftDialog.activity, bundle)
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows the rare gift guide with the fixed arguments 1 and 3. The id must not be null, because
     * of the !! assertion.
     */
    private fun showRareGiftGuide(giftId: Int?) {
        binding.rateGiftGuideView.show(giftId!!, 1, 3)
    }

    /**
     * Opens the link with no extra bundle, so app routes and web dialogs are handled as in
     * openUrlWithBundle.
     */
    override fun openUrl(targetUrl: String, showInPublicWebview: Boolean, ratio: Float) {
        openUrlWithBundle(targetUrl, showInPublicWebview, ratio, null)
    }

    /**
     * App routes are opened in place. Anything else goes to a web dialog, whose flag is the
     * inverse of showInPublicWebview.
     */
    fun openUrlWithBundle(targetUrl: String, showInPublicWebview: Boolean, ratio: Float, bundle: Bundle?) {
        if (Banner.goToAppUrl(targetUrl, true)) return

        NavUIHelper.openWebDialog(targetUrl, bundle, !showInPublicWebview, ratio)
    }

    /**
     * Lets the next repeatable send within 5000 ms join the current session.
     */
    private fun markRepeatPending() {
        repeatPressed = true
    }

    /**
     * Inserts at position 0, so the user added here comes before any seats appended later.
     */
    private fun addSeatInfo(
        index: Int,
        result: MutableList<LiveRoomRadioSeatInfo>,
        user: LRoomUserInfo?
    ) {
        val transform = LiveRoomRadioSeatInfo.transformUserInfo(index, user)
        result.add(0, transform)
    }

    /**
     * With no selection or no batch configs, the default number table is used. Otherwise the
     * configs are used, flagged by noSpecialEffects. The custom-number button is hidden for gift
     * ids 0 and -3 and shown in every other case.
     */
    private fun showBatchSendPopup() {
        if (batchSendPopup == null) {
            batchSendPopup = BatchSendDialog(context, this)
                .apply {
                    setOnDismissListener {
                        bottomBinding.setIsShowBatch(false)
                    }
                }
        }
        when (selectedGift) {
            null -> batchSendPopup?.resetNumbers(GiftManager.levelWeights10)
            else -> {
                if (GiftManager.batchSendConfs.isEmpty()) batchSendPopup?.resetNumbers(
                    GiftManager.levelWeights10
                ) else batchSendPopup?.setBatchItems(
                    GiftManager.batchSendConfs, selectedGift?.noSpecialEffects() == true
                )
            }
        }
        batchSendPopup?.showWithCustomButton(selectedGift?.mId != 0 && selectedGift?.mId != -3)
        bottomBinding.setIsShowBatch(true)
    }

    private fun setGiftTag(giftTag: TagDesc?) {
        binding.giftNamedView.setTagDesc(giftTag)
    }

    /**
     * Replaces the gift description with the spoof text box and focuses its content.
     */
    private fun showSpoofDescription() {
        binding.giftNamedView.hideGiftDesc()
        binding.spoofDes.visible()
        binding.spoofDesContent.requestFocus()
    }

    /**
     * Reads the neon text and the current count and delegates the whole decision to the view
     * model. A false result means the send must not go ahead.
     */
    private fun checkSendPermission(
        toUser: LRoomUserInfo?,
        repeatSend: Boolean,
        greatSend: Boolean,
        hasRepeatFunc: Boolean,
        multiSend: Boolean
    ): Boolean {
        val content = binding.neonInput.text.toString()
        val count = bottomBinding.bottomLayoutGiftCountDct.text.toString().toInt()
        val context = requireContext()
        return poolViewModel.canSendGift(
            context, toUser, count, selectedGift,
            content, repeatSend, greatSend, hasRepeatFunc, multiSend
        )
    }

    /**
     * Loads the notice config read by sendGift, the balance observed in setupBottomBar and the
     * room's gift lists.
     */
    private fun initData() {
        giftViewModel.loadNoticeConfig()
        poolViewModel.observeBalance()
        poolViewModel.requestRoomGift()
    }

    /**
     * Used only in seat mode. The checks run in order: a gift must be selected, a seat must be
     * selected, a lucky box must not go to several seats, and restricted gifts may go only to the
     * host. Each failure shows its own toast.
     */
    private fun validateSend(): Boolean {
        if (selectedGift == null) {
            ToastHelper.showShort(context, ResourceProvider.getInstance().getString(R.string.please_select_gift))
            return false
        }
        if (binding.multiRadioSelectView.hasNoSelection()) {
            ToastHelper.makeText(HSingApplication.getInstance(), R.string.send_gift_to_user, 0).show()
            return false
        }
        return when {
            (selectedGift is LuckyBoxGiftItem && sendToAllMics) -> {
                ToastHelper.showShort(
                    HSingApplication.getInstance(),
                    ResourceProvider.getInstance().getString(R.string.lucky_box_all_mic_send_tip)
                )
                false
            }

            isRestrictedGift(selectedGift) -> {
                ToastHelper.showShort(
                    HSingApplication.getInstance(),
                    ResourceProvider.getInstance().getString(R.string.gift_only_be_given_to_anchor)
                )
                false
            }

            else -> true
        }
    }

    /**
     * A null item clears the tag. Otherwise the item's own tag description is shown.
     */
    private fun setGiftTagFromItem(item: FriendsSongMenuGiftItem?) {
        if (item == null) {
            setGiftTag(null)
        } else {
            setGiftTag(item.getTagDesc())
        }
    }

    /**
     * Refuses with no selection (with a toast), for lucky boxes, and, when the feature is on,
     * while several seats are selected.
     */
    private fun canOpenBatchSend(): Boolean {
        if (selectedGift == null) {
            ToastHelper.showShort(context, ResourceProvider.getInstance().getString(R.string.please_select_gift))
            return false
        }
        if (selectedGift is LuckyBoxGiftItem) return false
        if (AppConfig.isFeatureEnabled()) {
            if (binding.multiRadioSelectView.hasMultipleSelection()) return false
        }
        return true
    }


    /**
     * The web frame is 125dp high. The anchor uid is added only when toUser is known. Tapping the
     * frame closes the panel and opens the travel detail page with the same uid.
     */
    private fun showTravelWebView() {
        binding.giftNamedView.hideGiftDesc()//隐藏掉礼物说明
        val bundle = Bundle()
        bundle.putString("base_webview_url", ApiConfig.WEB_TRAVEL_GIFT)

        toUser?.uid?.let { uid ->
            bundle.putInt("extra_anchor_uid", uid)
        }
        bundle.putBoolean("extra_handle_touch", true)
        webLayout = binding.giftWebFrame as HSingWebView
        webLayout.apply {
            layoutParams = layoutParams.apply {
                height = DimenUtils.dp2px(125)
            }
            load(this@LiveSendGiftDialog.activity, bundle)
            visibility = View.VISIBLE
            setOnClickListener { view ->
                dismiss()

                val startBundle = Bundle()
                toUser?.uid?.let { uid ->
                    startBundle.putInt("extra_anchor_uid", uid)
                }
                LiveDialogHelperProvider.getLiveDialogHelper().showWebDialog(
                    ApiConfig.WEB_TRAVEL_GIFT_DETAIL, 0F, startBundle, true
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }


    /**
     * The selected gift's tag is preferred, with the view model's tag as the fallback. A
     * display_scale of 0 opens the link in the public web view; otherwise the scale is used as the
     * ratio.
     */
    private fun openTagLink() {
        val giftTag: TagDesc? = selectedGift?.getTagDesc() ?: poolViewModel.getTagDesc()
        if (giftTag == null) return
        val link = giftTag.link
        val displayScale = giftTag.display_scale
        openUrl(link, displayScale == 0f, displayScale)
    }

    private fun clearRepeatPending() {
        repeatPressed = false
    }

    /**
     * Stores the id (0 when nothing is selected) and the name for the treasure view. hideGiftPanel
     * resets that view with -1.
     */
    private fun showTreasureGift(showGuide: Boolean) {
        binding.giftNamedView.hideGiftDesc()
        selectedGiftId = selectedGift?.mId ?: 0
        selectedGiftName = selectedGift?.mName
        binding.giftTreasureView.setTreasureGift(selectedGiftId, selectedGiftName)
    }

    /**
     * Gives the last index of the batch configs, or of the default table when there are no
     * configs. Example: 5 configs give 4.
     */
    private fun batchSendIndex(): Int {
        val batchSends = GiftManager.batchSendConfs
        val length = if (batchSends.isEmptyOrNull()) GiftManager.levelWeights10.size else batchSends.size
        return length - 1
    }

    /**
     * The web frame height is not set here, so it keeps the last height another panel gave it.
     * Tapping closes the panel and opens the upgrade detail dialog. extra_gid is added only if
     * newInstance already set arguments.
     */
    private fun showUpgradeWebView(giftId: Int) {
        Analytics.track("gift_upgrade_process_click")
        binding.giftNamedView.hideGiftDesc() //隐藏掉礼物说明
        val bundle = Bundle()
        bundle.putString("base_webview_url", ApiConfig.WEB_UPGRADE_GIFT)
        bundle.putInt("extra_gid", giftId)
        bundle.putBoolean("extra_handle_touch", true)

        webLayout = binding.giftWebFrame as HSingWebView
        webLayout.apply {
            load(this@LiveSendGiftDialog.activity, bundle)
            visibility = View.VISIBLE
            setOnClickListener { view ->
                dismiss()

                WebDialog.newInstance(ApiConfig.WEB_UPGRADE_GIFT_DETAIL, 0F, false)
                    .apply {
                        arguments = arguments?.also { arguments ->
                            arguments.putInt("extra_gid", giftId)
                        }
                    }
                    .show(
                        (this@LiveSendGiftDialog.activity as FragmentActivity).getSupportFragmentManager(),
                        "UpgradeGiftWebDialog"
                    )

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Maps a batch index to a count. An index past the default table, or past a non-empty batch
     * list, returns the fallback. Example: with a table of size 6, index 6 gives the fallback; with
     * an empty batch list, index 2 gives table[2].
     */
    private fun resolveAmount(index: Int, fallback: Int): Int {
        val batchConfs = GiftManager.batchSendConfs
        return when {
            index >= GiftManager.levelWeights10.size -> fallback
            batchConfs.isEmptyOrNull() -> GiftManager.levelWeights10[index]
            index >= batchConfs.size -> fallback
            else -> batchConfs[index].num
        }
    }

    /**
     * The batch icon and a 3dp padding are shown only when isBatch is true. Otherwise both are
     * removed.
     */
    private fun setAmountText(count: Int, isBatch: Boolean) {
        bottomBinding.bottomLayoutGiftCountDct.text = count.toString()
        if (isBatch) {
            bottomBinding.bottomLayoutGiftCountDct.setCompoundDrawablesRelative(null, null, batchGiftIcon, null)
            bottomBinding.bottomLayoutGiftCountDct.compoundDrawablePadding = DimenUtils.dp2px(3)
        } else {
            bottomBinding.bottomLayoutGiftCountDct.setCompoundDrawablesRelative(null, null, null, null)
            bottomBinding.bottomLayoutGiftCountDct.compoundDrawablePadding = 0
        }
    }

    /**
     * Seat mode 1 rebuilds the seat list before showing the selector. Any other value hides it. In
     * both cases the divider is updated.
     */
    private fun refreshSelectView() {
        if (seatSendMode == 1) {
            refreshRadioSeats()
            binding.multiRadioSelectView.visible()
            updateTopDivider()
            return
        }
        binding.multiRadioSelectView.gone()
        updateTopDivider()
    }

    /**
     * The divider shows while the user header or the seat selector is visible.
     */
    private fun updateTopDivider() {
        val isUserVisible = topBinding.root.visibility == View.VISIBLE
        val isSeatVisible = binding.multiRadioSelectView.visibility == View.VISIBLE
        binding.topDivider.visibility = if (isUserVisible || isSeatVisible) View.VISIBLE
        else View.GONE
    }

    /**
     * True only when z is set and the last batch config has a resource URL. An empty config list
     * gives false.
     */
    private fun hasResourceForBatch(z: Boolean): Boolean {
        if (z) {
            val batchConfs = GiftManager.batchSendConfs
            if (batchConfs.isNotEmpty()) {
                val lastConf = batchConfs.last()
                return !lastConf.resourceUrl.isNullOrEmpty()
            }
        }
        return false
    }

    /**
     * Clears the preview and the grid selection. Event 10667, posted on dismiss, also calls this.
     */
    private fun resetGiftView() {
        binding.giftNamedView.resetPreview()
        binding.liveSelectGiftView.clearSelection()
    }

    /**
     * Writes to arguments only, creating the bundle if needed. The values take effect when
     * onViewCreated and initGiftBinding next run.
     */
    fun updateUser(
        info: LRoomUserInfo?,
        isShowUserLayout: Boolean = false,
        giftType: Int = Integer.MIN_VALUE,
        giftId: Int = 0
    ) {
        val args = arguments
        arguments = args ?: Bundle()
        requireArguments().putSerializable("to_user", info)
        requireArguments().putBoolean("is_show_user_layout", isShowUserLayout)
        requireArguments().putInt("gift_type", giftType)
        requireArguments().putInt("gift_id", giftId)
    }

    /**
     * Hides every side panel a gift selection may have opened, so the next selection starts with
     * none showing.
     */
    private fun hideGiftPanel() {
        binding.giftWebFrame.visibility = View.GONE
        binding.giftTreasureView.setTreasureGift(-1, null)
        binding.giftNamedView.hideExtra()
        binding.clGiftNeonInput.visibility = View.GONE
        binding.rateGiftGuideView.hide()
        binding.spoofDes.gone()
        binding.giftNamedView.clearState()
        resetGiftView()
    }

    /**
     * The header is shown only when there is a user and showLayout is true; it then hides the seat
     * selector. Otherwise the avatar is cleared so no stale image stays.
     */
    private fun refreshUserLayout(info: LRoomUserInfo?, showLayout: Boolean) {
        if (info != null && showLayout) {
            binding.multiRadioSelectView.gone()
            topBinding.root.visibility = View.VISIBLE
            topBinding.tvNick.text = info.nick
            val avatarView = topBinding.ivAvatar
            avatarView.setBorder(1.0F, Color.parseColor("#FF4B4B"))
            ImageLoader.getInstance().loadImage(avatarView, info.smallHeadImg, ImageOptions.AVATAR)
        } else {
            topBinding.root.visibility = View.GONE
            topBinding.ivAvatar.setImageDrawable(null)
        }
        updateTopDivider()
    }

    /**
     * The callback is held until initGiftBinding registers it, which happens only when no gift_id
     * was preset.
     */
    fun setListener(key: String, listener: GiftSendCallback) {
        this.listener = listener
        this.listenerKey = key
    }

    /**
     * A deselect sets selectedGift to null and disables send. A selection sets the tag, opens the
     * first matching side panel, shows the preview and tracks the click. The count always falls
     * back to the default batch amount.
     */
    override fun onSelectGift(
        item: FriendsSongMenuGiftItem?,
        category: GiftCategoryMenuSortItem?,
        isSelectGift: Boolean,
        view: View?,
        isSelectPackGift: Boolean
    ) {
        hideGiftPanel()
        // The count starts at the last batch amount, or 1 when the tables give no value.
        val sendCount = resolveAmount(batchSendIndex(), 1)
        val newGift = if (!isSelectGift) {
            setAmountText(sendCount, false)
            null
        } else {
            setAmountText(sendCount, hasResourceForBatch(item?.noSpecialEffects() == true))
            item
        }
        // Set before the branches below, because they read selectedGift rather than item.
        selectedGift = newGift
        Logger.info("onSelectGift", "${isSelectGift}")
        if (isSelectGift) {
            setGiftTagFromItem(item)

            when {
                // The first true check wins. A tacit-box gift opens its web entrance and closes
                // the panel.
                selectedGift?.isTacitBoxGift() == true -> {
                    val bundle = BundleBuilder().setAnchorUid(toUser?.uid ?: 0).build()
                    LiveDialogHelperProvider.getLiveDialogHelper().showWebDialog(
                        ApiConfig.WEB_TACIT_ENTRANCE, 0F, bundle, true
                    )
                    dismiss()
                    Analytics.track("gift_panel_match_gift_click")
                }
                // 显示升级中文案
                selectedGift?.isUpgrade() == true -> item?.let { showUpgradeWebView(it.mId) }
                //显示旅游WebView
                selectedGift?.isTravel() == true -> showTravelWebView()
                //显示守护WebView
                selectedGift?.isGuard() == true -> showGuardWebView()
                // 显示宝物赠送
                selectedGift?.isTreasureGift() == true -> showTreasureGift(category?.isShow_title() ?: true)
                // 显示稀有礼物
                selectedGift?.isRareGift() == true -> showRareGiftGuide(item?.mId)
                // 显示假粉说明
                selectedGift?.isSpoof() == true -> showSpoofDescription()

                else -> when {
                    selectedGift?.isCPGift() == true -> {}
                    selectedGift?.isNeon() == true -> binding.giftNamedView.hideGiftDesc()
                    else -> {}
                }
            }
            showGiftPreview(item, category?.isShow_title() ?: true, view, isSelectPackGift)
            Analytics.track("click_live_gift_panel", "gift_id", selectedGift?.mId)
        } else {
            setGiftTagFromItem(null)
            // The animation is stopped only while the dialog is showing.
            if (isShowing()) binding.giftNamedView.stop()
        }
        // Enables the main send button only for a selection.
        bottomBinding.bottomLayoutSendGiftTv.isEnabled = isSelectGift

        when {
            (item?.first_discount ?: 1) == 1 || (item?.isFirstGift() == true) -> {
                bottomBinding.countArrow.gone()
                bottomBinding.bottomLayoutGiftCountDct.gone()
            }

            else -> {
                bottomBinding.countArrow.visible()
                bottomBinding.bottomLayoutGiftCountDct.visible()
            }
        }
    }

    /**
     * The given description is ignored. openTagLink picks the tag again, preferring the selected
     * gift's own.
     */
    override fun onTagChanged(desc: TagDesc?) {
        openTagLink()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // A tap on the root area closes the panel.
            R.id.cl_send_gift_root -> dismiss()
            R.id.gift_user_layout_info -> {
                val helper = LiveDialogHelperProvider.getLiveDialogHelper()
                val user = toUser
                // With no target user the tap is only tracked.
                if (user == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                helper.showMiniProfile(user)
                dismiss()
            }

            // Any of the three balance views launches the recharge target with these fixed
            // arguments and closes the panel.
            R.id.gift_input_head_balance_tv, R.id.gift_input_head_coin_tv, R.id.gift_input_head_next_iv -> {
                ActivityLauncher.launch(1011, "live_panel", 0)
                dismiss()
                Analytics.track("click_live_gift_panel_coin")
            }

            R.id.send_container -> {
                if (canOpenBatchSend()) showBatchSendPopup()
            }

            // The neon button follows the same rules as the main send button: seat mode is checked
            // by validateSend, any other mode goes straight to sendGift.
            R.id.iv_gift_neon_send -> {
                if (AppConfig.isFeatureEnabled() && seatSendMode == 1) {
                    multiRadioSend = true
                    sendToAllMics = binding.multiRadioSelectView.hasMultipleSelection()
                    if (validateSend()) sendGift()
                } else {
                    multiRadioSend = false
                    sendToAllMics = false
                    sendGift()
                }
            }

            R.id.bottom_layout_send_gift_tv -> {
                if (AppConfig.isFeatureEnabled() && seatSendMode == 1) {
                    multiRadioSend = true
                    sendToAllMics = binding.multiRadioSelectView.hasMultipleSelection()
                    if (validateSend()) sendGift()
                } else {
                    multiRadioSend = false
                    sendToAllMics = false
                    sendGift()
                }
            }

            // Views with ids 0 to 4 set the amount from their index tag, with 1 as the fallback.
            0, 1, 2, 3, 4 -> {
                onAmountInputChanged(view!!, 1)
            }

            // Id 5 opens a number input. The typed value becomes the fallback amount for that
            // index. The root view is hidden while the input is open and shown again when it
            // closes.
            5 -> {
                batchSendPopup?.dismiss()

                val inputDialog = NumberInputDialog(
                    requireActivity(), InputStyleConfig(
                        14F,
                        HSingApplication.getColorById(R.color.pure_black),
                        HSingApplication.getStringById(R.string.input_num_gift_hint),
                        HSingApplication.getColorById(R.color.color_999999)
                    )
                ) {
                    onAmountInputChanged(view!!, it.toInt())
                }
                inputDialog.setOnDismissListener {
                    rootView?.visibility = View.VISIBLE
                }
                inputDialog.show()
                rootView?.visibility = View.GONE
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The dialog style without a title is applied here, before any view is created.
        setStyle(STYLE_NO_TITLE, R.style.SendGiftModeStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Keyboard handling is turned off for the immersion bar on each view creation.
        ImmersionBar.with(this).keyboardEnable(false).init()
        // The cached view is taken off its previous parent so it can be returned again, and the
        // binding is bound to it again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.layout_dialog_live_send_gift, viewGroup, false
            )
            rootView = binding.root
        } else {
            (rootView?.parent as ViewGroup).removeView(rootView)
            binding = DataBindingUtil.bind(this.rootView!!)!!
        }
        return rootView!!
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isDismissedFlag = false
        super.show(manager, tag)
    }

    /**
     * Clears side panels and seat data, stops the animation and posts event 10667, which this
     * fragment also handles while registered. It re-arms the sort-list flag for the next show.
     */
    override fun onDismiss(dialog: DialogInterface) {
        hideGiftPanel()
        binding.multiRadioSelectView.setDatas(null)
        binding.giftNamedView.stop()
        EventBus.getInstance().post(EventBus.EventMessage(10667))
        isDismissedFlag = true
        canShowGiftList = true
        super.onDismiss(dialog)
    }

    /**
     * Unregisters from the event bus and the task manager, releases the task holder and cancels
     * any countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getInstance().unregister(this)
        ConsumptionTaskManager.getInstance().removeListener(this)
        GlobalTaskHolder.getInstance().release()
        countDownTimer?.cancel()
    }

    override fun onEvent(event: EventBus.EventMessage?) {
        when (event?.what) {
            10667 -> resetGiftView()

            // Refreshes the selected gift only when the event's tab is the first tab. The event's
            // obj must be an Int or null.
            10666 ->
                if (BaseGiftPanel.isFirstTab(event.obj as Int?)) {
                    binding.liveSelectGiftView.refreshSelectedGift(
                        selectedGift,
                        binding.liveSelectGiftView.mSelectedGiftView
                    )
                }

            6168 -> binding.liveSelectGiftView.handleEvent(event)

            // Opens gift page 1 through the dialog helper and closes this panel.
            6505 -> {
                LiveDialogHelperProvider.getLiveDialogHelper().showGiftPage(1)
                dismiss()
            }

            // The event data must be an H5Config. The stored config is cleared only when both id
            // and fromType match.
            10640 -> {
                if (null != h5Config && h5Config!!.id == (event.data as H5Config).id &&
                    h5Config!!.fromType == (event.data as H5Config).fromType
                ) {
                    setH5Config(null)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog or window the defaults are kept.
        val dialog: Dialog? = getDialog()
        if (dialog == null) return

        val window = dialog.window ?: return
        val attr = window.attributes
        // A 0.2 dim, full screen, match-parent size and bottom gravity make the panel cover the
        // screen and sit at the bottom.
        attr.dimAmount = .2f
        attr.flags = (attr.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND) or
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
        attr.gravity = Gravity.BOTTOM
        window.attributes = attr
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Arguments are read before setupUserLayout draws the header. The included bindings are
        // assigned before any setup method uses them.
        resetSelection()
        readArguments()
        topBinding = binding.giftUserLayout
        consumptionTaskBinding = binding.giftConsumptionTaskLayout
        bottomBinding = binding.giftInputBottom

        batchGiftIcon =
            DrawableLoader.getDrawable(requireContext(), R.drawable.iv_batch_send)


        batchGiftIcon?.setBounds(
            0,
            0,
            DimenUtils.dp2px(15F),
            DimenUtils.dp2px(15F)
        )

        setupCloseListener()
        setupNeonInput()
        setupSpoofDescription()
        setupUserLayout()
        // Runs before observeLiveRoomState, so the selector shows the current seatSendMode until
        // allowMultiGift reports.
        refreshSelectView()
        observeLiveRoomState()
        initGiftEventBus()
        // The gift list observers are registered here, before initGiftBinding asks the gift view
        // to load.
        setupBottomBar()
        initGiftBinding()
        emptyHook()
        initData()
        // Subscribes only to the event ids handled in onEvent.
        EventBus.getInstance().register(this, 6505, 6168, 10640, 10666, 10667)
        setGiftTagFromItem(null)
        binding.giftNamedView.start()
    }

    /**
     * A missing bundle gives no user and a hidden header.
     */
    private fun readArguments() {
        toUser = arguments?.getSerializable("to_user") as LRoomUserInfo?
        showUserLayout = arguments?.getBoolean("is_show_user_layout") ?: false
    }

    /**
     * Turns the batch indicator off and shows the default amount before any gift is chosen.
     */
    private fun setupBottomBar() {
        bottomBinding.setIsShowBatch(false)
        setAmountText(resolveAmount(batchSendIndex(), 1), false)

        bottomBinding.giftInputHeadCoinTv.setOnClickListener(this)
        bottomBinding.giftInputHeadBalanceTv.setOnClickListener(this)
        bottomBinding.giftInputHeadNextIv.setOnClickListener(this)
        bottomBinding.sendContainer.setOnClickListener(this)
        bottomBinding.bottomLayoutSendGiftTv.setOnClickListener(this)

        // The first value of the pair goes to the balance view and the second to the coin view.
        poolViewModel.getBalanceLiveData().observe(viewLifecycleOwner) {
            bottomBinding.giftInputHeadBalanceTv.setText(it.first.toString())
            bottomBinding.giftInputHeadCoinTv.setText(it.second.toString())
        }

        // Each list goes to the gift view under its own tab id: 1, 5, 2, 7, 9, 3, 6 and 8.
        poolViewModel.getNormalGifts().observe(viewLifecycleOwner) {
            binding.liveSelectGiftView.setGiftList(1, it)
        }
        poolViewModel.getNobleGifts().observe(viewLifecycleOwner) {
            binding.liveSelectGiftView.setGiftList(5, it)
        }
        poolViewModel.getLuxuryGifts().observe(viewLifecycleOwner) {
            binding.liveSelectGiftView.setGiftList(2, it)
        }
        poolViewModel.getRareGiftsLiveData().observe(viewLifecycleOwner) {
            binding.liveSelectGiftView.setGiftList(7, it)
        }
        poolViewModel.getLuckyGifts().observe(viewLifecycleOwner) {
            binding.liveSelectGiftView.setGiftList(9, it)
        }
        poolViewModel.getRareGifts().observe(viewLifecycleOwner) {
            binding.liveSelectGiftView.setGiftList(3, it)
        }
        poolViewModel.getPackGifts().observe(viewLifecycleOwner) {
            binding.liveSelectGiftView.setGiftList(6, it)
        }
        poolViewModel.getSeasonGifts().observe(viewLifecycleOwner) {
            binding.liveSelectGiftView.setGiftList(8, it)
        }
        poolViewModel.getSortGifts().observe(viewLifecycleOwner) {
            if (!canShowGiftList) {
                binding.liveSelectGiftView.setSortGifts(it)
            }
            canShowGiftList = false
        }
    }

    /**
     * Only the first task is shown. An empty list leaves the strip as it was.
     */
    override fun onTaskUpdate(taskBean: TaskBean, isShowFloat: Boolean) {
        if (!taskBean.taskList.isEmpty()) {
            val taskData = taskBean.taskList[0] as TaskData
            Analytics.track(
                "charge_task_process_display",
                "charge_task_type",
                taskData.taskType
            )
            consumptionTaskBinding.giftConsumptionTaskLayout.visibility = View.VISIBLE
            when {
                // The task guide is preferred. The reward guide shows only for a finished type-1
                // task whose finish guide has not been shown.
                isShowing() && ConsumptionTaskManager.getInstance().shouldShowGuide() -> {
                    guideViewHelper.showTaskGuide(
                        dialog?.window,
                        consumptionTaskBinding.ivTaskReward,
                        GuidePopView(context)
                    )
                }

                taskData.finishStatus == 1 && taskData.taskType == 1 && isShowing() &&
                        !ConsumptionTaskManager.getInstance().hasShownFinishGuide() -> {
                    guideViewHelper.showRewardGuide(
                        dialog?.window,
                        consumptionTaskBinding.ivTaskReward,
                        GuidePopView(context)
                    )
                }
            }
            consumptionTaskBinding.floatTip.visibility = if (isShowFloat) View.VISIBLE else View.GONE
            when (taskData.taskType) {
                1 -> {
                    consumptionTaskBinding.ivTaskReward.visibility = View.VISIBLE
                    consumptionTaskBinding.tvTaskLink.visibility = View.GONE
                    consumptionTaskBinding.ivTaskReward.setOnClickListener { view ->
                        Analytics.track("charge_task_reward_click")
                        ConsumptionTaskManager.getInstance().markGuideClicked()
                        consumptionTaskBinding.floatTip.visibility =
                            View.GONE
                        // Status 0 opens the progress dialog. Status 1 opens the reward dialog and
                        // closes the panel. Either one is skipped while the same kind is still
                        // showing.
                        when (taskData.finishStatus) {
                            0 -> {
                                if (null != consumptionTaskDialog && consumptionTaskDialog!!.isShowing()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                    return@setOnClickListener
                                }
                                consumptionTaskDialog = ConsumptionTaskDialog(
                                    context,
                                    taskData
                                )
                                consumptionTaskDialog?.show()
                            }

                            1 -> {
                                if (null != taskRewardDialog && taskRewardDialog!!.isShowing()) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                    return@setOnClickListener
                                }
                                // With no activity no dialog is made, but the panel still closes.
                                taskRewardDialog =
                                    activity?.let { TaskRewardDialog(it, taskData.id) }
                                taskRewardDialog?.show()
                                dismiss()
                            }

                            else -> {
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }

                2 -> {
                    consumptionTaskBinding.ivTaskReward.visibility = View.GONE
                    consumptionTaskBinding.tvTaskLink.visibility = View.VISIBLE
                    consumptionTaskBinding.floatTip.visibility = View.GONE
                    consumptionTaskBinding.tvTaskLink.setOnClickListener { view ->
                        if (!TextChecker.isEmptyText(taskData.rewardUrl)) {
                            Analytics.track("charge_task_link_click")
                            ConsumptionTaskManager.getInstance().markGuideClicked()
                            val intent =
                                Intent(
                                    activity,
                                    BaseWebViewActivity::class.java
                                )
                            intent.putExtra(
                                "base_webview_url",
                                taskData.rewardUrl
                            )
                            this@LiveSendGiftDialog.activity?.startActivity(
                                intent
                            )
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
            consumptionTaskBinding.progressTask.setProgress(taskData.consumptionAmount)
            consumptionTaskBinding.progressTask.setMax(taskData.standardAmount)
            val calRemainingAmount = "${taskData.calRemainingAmount()}"
            val spannableStringBuilder = SpannableStringBuilder()
            // The coloured span runs from the prefix length to the prefix length plus the amount
            // length. Example: a 4-character prefix and the amount "120" colour characters 4 to 7.
            val length: Int =
                R.string.prefix_consumption_task_remaining_tips.stringRes().length
            val length2: Int = calRemainingAmount.length + length
            spannableStringBuilder.append(R.string.prefix_consumption_task_remaining_tips.stringRes())
            spannableStringBuilder.append(calRemainingAmount)
            spannableStringBuilder.append(R.string.suffix_consumption_task_remaining_tips_new.stringRes())
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    HSingApplication.getColorById(
                        R.color.color_FFDF5E
                    )
                ), length, length2, 34
            )
            when (taskData.finishStatus) {
                0 -> consumptionTaskBinding.tvTaskTips.setText(
                    spannableStringBuilder
                )

                1 -> {
                    Analytics.track("charge_task_finished")
                    consumptionTaskBinding.tvTaskTips.setText(
                        HSingApplication.getStringById(R.string.congratulations_getting_this_super_reward)
                    )
                }

                // Status 2 sets the achieved drawable as both the background and the image of the
                // reward icon.
                2 -> {
                    consumptionTaskBinding.tvTaskTips.setText(
                        HSingApplication.getStringById(R.string.congratulations_getting_this_super_reward)
                    )
                    consumptionTaskBinding.ivTaskReward.setBackground(
                        DrawableLoader.getDrawable(
                            requireContext(),
                            R.drawable.ic_consumption_task_achieve
                        )
                    )
                    consumptionTaskBinding.tvTaskTips.setText(
                        HSingApplication.getStringById(R.string.congratulations_getting_this_super_reward)
                    )
                    consumptionTaskBinding.ivTaskReward.setImageResource(R.drawable.ic_consumption_task_achieve)
                }
            }
            consumptionTaskBinding.tvTaskName.text = taskData.taskName
            countDownTimer?.cancel()
            // endTime is in seconds and is turned into milliseconds remaining. The countdown
            // starts only when 0 ≤ remaining < 129600000 ms; otherwise it is hidden. Example:
            // 3,600,000 ms left starts a timer of that length.
            val endTime = taskData.endTime * 1000 - System.currentTimeMillis()
            if (0L <= endTime && endTime < 129600000) {
                countDownTimer = ConsumptionTaskCountDown(
                    endTime,
                    this
                )
                countDownTimer?.start()
            } else {
                consumptionTaskBinding.tvCountdown.visibility = View.GONE
            }
        }
    }
}
