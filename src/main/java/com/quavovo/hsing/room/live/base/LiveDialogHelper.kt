/*
 * Opens, tracks and closes the live room's dialogs, popups and web dialogs for one attached
 * fragment. attach stores the fragment, closes anything left open, and when the fragment is not
 * yet destroyed it sets ready, starts the view-model observers in collect and registers a destroy
 * observer; most show methods return silently while ready is false. Every shown dialog goes
 * through addDialog into dialogs, and its dismiss listener takes it back out, so resetDialogs can
 * close everything at once. Web dialogs also have a FIFO queue that shows one at a time:
 * enqueueWebDialog appends, showNextWebDialog shows the head, and onDismiss pops it and shows the
 * next. Several panels are kept in fields and reused across calls until resetDialogs drops them.
 */
package com.quavovo.hsing.room.live.base

import JNI.pack.AudioJNI
import JNI.pack.LiveRoomJNI

import audio.AudioEngine

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import effect.CountDialog
import app.dialog.SoundEffectDialog

import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.dialog.SendHongbaoDialog
import com.quavovo.hsing.fragment.AnchorTacitNotPickDialogFragment
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.fragment.TacitGiftReturnDialogFragment
import com.quavovo.hsing.fragment.TacitGiftSelectDialogFragment
import com.quavovo.hsing.fragment.UpgradeGiftPreviewFragment
import com.quavovo.hsing.function.worldboss.ui.KillBossDialogFragment
import com.quavovo.hsing.model.H5Config
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.RareGiftUnlockMsgBody
import com.quavovo.hsing.model.SendHongbao
import com.quavovo.hsing.model.StampData
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.model.WorldBossHeroRewardMsgBean
import com.quavovo.hsing.model.WrapTacitGiftInfo
import com.quavovo.hsing.mvvm.viewmodels.H5DialogViewModel
import com.quavovo.hsing.room.live.dialog.LiveMoreFuncDialog
import com.quavovo.hsing.room.kroom.bean.UpgradeGiftUnlockBean
import com.quavovo.hsing.room.live.bean.LiveMsgItem
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket
import com.quavovo.hsing.room.live.dialog.CreateWishBillDialog
import com.quavovo.hsing.room.live.dialog.EditGiftWishDialog
import com.quavovo.hsing.room.live.dialog.GuardStarDialog
import com.quavovo.hsing.room.live.dialog.LiveAnchorOrderDialog
import com.quavovo.hsing.room.live.dialog.LiveAnchorRedRacketConfigDialog
import com.quavovo.hsing.room.live.dialog.LiveCherishBuyDialog
import com.quavovo.hsing.room.live.dialog.LiveCherishDialog
import com.quavovo.hsing.room.live.dialog.LiveChooseSongDialog
import com.quavovo.hsing.room.live.dialog.LiveInviteDialog
import com.quavovo.hsing.room.live.dialog.LiveOfficialOrderDialog
import com.quavovo.hsing.room.live.dialog.LiveOnlineAwardTipDialog
import com.quavovo.hsing.room.live.dialog.LivePkInviteNoticeDialog
import com.quavovo.hsing.room.live.dialog.LivePkInviteReceiveDialog
import com.quavovo.hsing.room.live.dialog.LivePkInviteSendDialog
import com.quavovo.hsing.room.live.dialog.LivePkSettingDialog
import com.quavovo.hsing.room.live.dialog.LiveRankDialog
import com.quavovo.hsing.room.live.dialog.LiveRedPacketOpenDialog
import com.quavovo.hsing.room.live.dialog.LiveRedPacketRecordDialog
import com.quavovo.hsing.room.live.dialog.LiveSendGiftDialog
import com.quavovo.hsing.room.live.dialog.LiveShareWrapDialog
import com.quavovo.hsing.room.live.dialog.PkPunishDialog
import com.quavovo.hsing.room.live.dialog.StampDialog
import com.quavovo.hsing.room.live.dialog.WishBillRulesDialog
import com.quavovo.hsing.room.live.dialog.WishGiftChooseDialog
import com.quavovo.hsing.room.live.ui.LiveRoomCADialog
import com.quavovo.hsing.room.live.ui.LiveRoomUsersDialog
import com.quavovo.hsing.room.live.views.LiveLinkApplyListDialog
import com.quavovo.hsing.room.live.views.LiveLinkStateDialog
import com.quavovo.hsing.room.live.views.LiveRoomShareDialog
import com.quavovo.hsing.room.shared.drawer.LiveDrawerDialog
import com.quavovo.hsing.room.shared.miniprofile.MiniProfileDialog
import com.quavovo.hsing.room.shared.miniprofile.MiniProfileDialogSetting
import com.quavovo.hsing.room.shared.newuser.LiveNewUserDialog
import com.quavovo.hsing.room.shared.newuser.NewUserDialogConfig
import com.quavovo.hsing.room.shared.roomtask.LiveRoomTaskDialog
import com.quavovo.hsing.ui.treasure.BeTreasureCandidateDialog
import com.quavovo.hsing.utils.FeedbackManager
import com.quavovo.hsing.utils.LiveRoomShareHandler
import com.quavovo.hsing.views.GuardStarEditDialog
import com.quavovo.hsing.views.BaseDialog2
import com.quavovo.hsing.views.CommonDialog
import com.quavovo.hsing.views.MenuDialogs as ItemDialogs
import com.quavovo.hsing.views.LoadingDialog
import com.quavovo.hsing.views.MenuDialogs as MoreMenuDialog
import com.quavovo.hsing.views.ToastHelper
import com.quavovo.hsing.views.popwindow.WebDialog

import web.BundleBuilder
import handler.HandlerManager
import helper.PermissionRequester
import hh.ViewUtils

import java.util.LinkedList

import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier

import kotlinx.coroutines.launch

import live.entry.LiveRoomService

import effect.EffectViewModel
import live.viewmodel.LiveLinkViewModel
import live.viewmodel.LiveRoomStateViewModel
import live.viewmodel.LiveViewModel
import live.viewmodel.StampViewModel
import live.viewmodel.TaskViewModel
import viewmodels.UserViewModel

import app.util.ActivityLauncher
import app.util.ApiConfig
import app.util.EventTracker
import app.util.GiftTrackingHelper
import app.util.KeyboardUtils
import common.LinkConfig
import app.util.Logger
import app.util.NavUIHelper
import app.util.PreferenceHelper as PrefsManager
import app.util.ResourceProvider as TextProvider
import app.util.UserManager
import common.WorldBossHelper

import raregift.RareGiftUnlockQueue

import soundeffect.SoundEffectListener
import profile.MiniProfileCallback

/**
 * Implements WebDialog.OnDismissListener because enqueueWebDialog registers this helper on each
 * queued web dialog, and its onDismiss moves the queue on.
 */
class LiveDialogHelper : WebDialog.OnDismissListener {

    /**
     * Set to true only inside attach and back to false on ON_DESTROY. Show methods that check it
     * do nothing while it is false, so no dialog is opened for a fragment that is destroyed or not
     * yet attached.
     */
    private var ready = false

    /**
     * Must be set through attach before any method that reads it runs, or Kotlin throws
     * UninitializedPropertyAccessException. Dialog fragments are shown in its
     * childFragmentManager, and observers and activity lookups use it.
     */
    lateinit var fragment: Fragment
    /**
     * Holds Dialog, PopupWindow and DialogFragment objects of many classes. resetDialogs throws
     * IllegalStateException for any other type, so only those kinds may be added. addDialog does
     * not check for duplicates.
     */
    private val dialogs = mutableListOf<Any>()

    /**
     * These panels are cached and reused. Each one is created on its first show and is dropped
     * only by clearDialogRefs during resetDialogs. sendGiftDialog is also replaced whenever
     * showSendGift gets a real roomId.
     */
    private var loadingDialog: LoadingDialog? = null
    private var sendGiftDialog: LiveSendGiftDialog? = null
    private var chooseSongDialog: LiveChooseSongDialog? = null
    private var caDialog: LiveRoomCADialog? = null
    private var usersDialog: LiveRoomUsersDialog? = null
    private var effectDialog: SoundEffectDialog? = null
    private var cherishDialog: LiveCherishDialog? = null
    private var rankDialog: LiveRankDialog? = null

    /**
     * All seven view models are resolved lazily on first access through ViewModelLazy with the
     * same store and factory suppliers. They therefore come from whatever store
     * AppViewModelStoreSupplier gives, not from the fragment.
     */
    private val taskViewModel by ViewModelLazy(
        TaskViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val effectViewModel by ViewModelLazy(
        EffectViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val liveViewModel by ViewModelLazy(
        LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val linkViewModel by ViewModelLazy(
        LiveLinkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val userViewModel by ViewModelLazy(
        UserViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val roomStateViewModel by ViewModelLazy(
        LiveRoomStateViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val stampViewModel by ViewModelLazy(
        StampViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    /**
     * Set by showShareWrap, and replaced on each call, so onActivityResult can forward results to
     * the handler of the latest share dialog.
     */
    private var shareHandler: LiveRoomShareHandler? = null
    /**
     * Web dialogs opened by showWebDialog. They bypass webDialogQueue and may overlap.
     * dismissWebDialogs closes every added one and empties the list.
     */
    private var webDialogList = ArrayList<WebDialog>()

    /**
     * Every tracked dialog goes through here so its dismiss listener removes it from dialogs
     * again. A type that setDismissListener does not match stays listed until resetDialogs or an
     * explicit remove.
     */
    private fun addDialog(dialog: Any) {
        dialogs.add(dialog)
        setDismissListener(dialog)
    }

    /**
     * The dialog goes into the one-at-a-time queue rather than webDialogList, so it waits behind
     * any web dialog already queued. A null result from openWebDialog queues nothing.
     */
    private fun openWebTitleDialog(url: String, ratio: Float, title: String?) {
        val b = BundleBuilder().setFixed(true).setTitle(title).build()
        val dialog = NavUIHelper.openWebDialog(url, b,
            isFixLayout = true, ratio = ratio)
        dialog?.let { enqueueWebDialog(it) }
    }

    /**
     * Replaces any dismiss listener the dialog already had. resetDialogs sets these listeners to
     * null before dismissing, so its own bulk close does not trigger these removals.
     */
    private fun setDismissListener(dialog: Any) {
        when (dialog) {
            is Dialog -> dialog.setOnDismissListener { dialogs.remove(dialog) }
            is PopupWindow -> dialog.setOnDismissListener { dialogs.remove(dialog) }
            is BasicFragment -> dialog.setOnDismissListener { dialogs.remove(dialog) }
        }
    }

    private fun removeExisting(fragment: DialogFragment,
                               tag: String?) {
        // true when the child fragment manager already has a fragment under the tag. A null tag
        // counts as not found.
        val has = tag?.let{this.fragment.childFragmentManager.findFragmentByTag(it)} != null
        if (fragment.isAdded || has)
            this.fragment.childFragmentManager.beginTransaction().remove(fragment).commit()
    }

    /**
     * Decides whether the mini profile offers management actions for this user.
     */
    private fun canManageUser(info: LRoomUserInfo): Boolean {
        val adminRole = info.role == 500 || info.role == 400
        val me = info.uid == userViewModel.getMyUid()
        // If the room LiveRoomJNI reports matches the application's live room id, management is
        // allowed for anyone, and the role checks below are skipped.
        if (LiveRoomJNI.getLRoomInfo().roomId == HSingApplication.getInstance().getLiveRoomId()) return true
        // Otherwise only a viewer whose own role is 400 may manage, and never themselves or a user
        // of role 500 or 400. Example: viewer 400 and target 300 gives true; viewer 400 and target
        // 500 gives false; viewer 300 gives false.
        return LiveRoomJNI.getLRoomUserInfo(LiveRoomJNI.getMyUid()).role == 400 && !me && !adminRole
    }

    /**
     * Called once per attach. Every observer uses the fragment as its LifecycleOwner, so observers
     * stop on destroy. The effect observers require getEffectEnabled to hold a value, because of
     * the !! on its value.
     */
    private fun collect() {
        fragment.lifecycleScope.launch {
            launch { }
        }
        // When the task view model asks to show its panel, every other dialog tracked here is
        // closed first.
        taskViewModel.getShowPanel().observe(fragment) { if (it) resetDialogs() }
        // A level change only refreshes the play-state toggle of an open effect dialog from the
        // enabled flag. The audio effect itself is applied in showEffectDialog's callback.
        effectViewModel.getEffectLevel().observe(fragment) {
            effectDialog?.apply {
                val isPlaying = effectViewModel.getEffectEnabled().value!!
                setPlayingState(isPlaying)
            }
        }
        // Runs for every change of the enabled flag, including the one onEffectSwitched in the
        // effect dialog makes, and applies the matching audio effect.
        effectViewModel.getEffectEnabled().observe(fragment) { open ->
            effectDialog?.let {
                val isPlaying = effectViewModel.getEffectEnabled().value!!
                it.setPlayingState(isPlaying)
            }
            // When the flag is on, the saved level under "key_live_effect" (default 4) goes
            // through AudioJNI.getEffectMode. When it is off, a fixed level 6 goes through it.
            // Example: saved level 2 and flag on gives setEffect(getEffectMode(2)).
            if (open) {
                AudioEngine.getInstance().setEffect(AudioJNI.getEffectMode(PrefsManager.getInstance().getInt("key_live_effect", 4)))
            } else {
                AudioEngine.getInstance().setEffect(AudioJNI.getEffectMode(6))
            }
        }
    }

    /**
     * Builds the seat menu with item ids 0 (video toggle), 1 (end link) and 2 (cancel). Every
     * click first dismisses the menu held in the parent's tag.
     */
    private fun createVideoMenu(context: Context,
                                roomId: Int, uid: Int, after: () -> Unit): BaseDialog2? {
        val data = ArrayList<ItemDialogs.Item>()
        // Only uid 1 gets the open-video label; every other value gets the close-video label.
        val open = if (uid == 1) TextProvider.getInstance().getString(R.string.kroom_open_video)
        else TextProvider.getInstance().getString(R.string.kroom_close_video)
        data.add(ItemDialogs.Item(open, false, 0, 0))
        data.add(ItemDialogs.Item(TextProvider.getInstance().getString(R.string.live_close_link), false, 0, 1))
        data.add(ItemDialogs.Item(TextProvider.getInstance().getString(R.string.cancel), false, -1, 2))
        val menu = ItemDialogs.create(context, data
        ) { parent, _, _, id ->
            (parent.tag as? Dialog)?.dismiss()
            when (id.toInt()) {
                0 -> {
                    //check permission first
                    val activity = ActivityLauncher.getCurrentActivity()
                    if (activity != null) {
                        // The current activity is cast to FragmentActivity for the permission
                        // request, so a different activity type would throw ClassCastException.
                        PermissionRequester.of(activity as FragmentActivity, Manifest.permission.CAMERA)
                            .request { allGranted, _, deniedList ->
                                if (allGranted) {
                                    LiveRoomJNI.changeCallPeerInfo(roomId, uid)
                                    // uid 0 closes video, and any other uid keeps it open. after()
                                    // runs only when video stays open. Example: uid 1 gives
                                    // setVideoClosed(false) and then after().
                                    val cameraEnable = uid == 0
                                    Logger.i("videoImpl", "是否關閉視頻：$cameraEnable")
                                    AudioEngine.getInstance().setVideoClosed(cameraEnable)
                                    if (!cameraEnable) { after() }
                                } else if (deniedList.contains(Manifest.permission.CAMERA)) {
                                    GiftTrackingHelper.report(liveViewModel.livingUid, "摄像头权限无法获取")
                                }
                            }
                    }
                }
                // A confirm dialog with a cancel button; the call ends only when the positive
                // button sends true.
                1 -> showConfirm(ViewUtils.getString(R.string.caller_hangup_link_confirm), ViewUtils.getString(R.string.confirm), true, null) { if (it) LiveRoomJNI.closeCall(roomId) }
            }
        }
        ItemDialogs.setCancelable(menu, true)
        return menu
    }

    // roles: 500 owner, 400 manager, 300 vip, 2000 muted, 3000 locked, 10 normal
    private fun createUserMenu(context: Context, roomId: Int, menuType: Int): BaseDialog2? {
        // When getLRoomUserInfo has nothing for the key, no menu is built and showLinkUserMenu
        // shows nothing. showMiniProfile's onMore passes a user's uid here.
        val info = LiveRoomJNI.getLRoomUserInfo(roomId) ?: return null
        val data = ArrayList<MoreMenuDialog.Item>()
        // menuType is a bit set: 0x2 adds the mute toggle (id 0) and 0x1 adds the lock toggle (id
        // 1). Example: 3 adds both, 2 adds only mute and 0 adds neither.
        if ((menuType and 0x2) == 0x2) {
            if (info.role == 2000) {
                data.add(MoreMenuDialog.Item(TextProvider.getInstance().getString(R.string.cancel_ban_to_post), false, 0, 0))
            } else {
                data.add(MoreMenuDialog.Item(TextProvider.getInstance().getString(R.string.ban_to_post), false, 0, 0))

            }
        }
        if ((menuType and 0x1) == 0x1) {
            if (info.role == 3000) {
                data.add(MoreMenuDialog.Item(TextProvider.getInstance().getString(R.string.cancel_lock), false, 0, 1))
            } else {
                data.add(MoreMenuDialog.Item(TextProvider.getInstance().getString(R.string.lock), false, 0, 1))
            }
        }
        // Only a viewer whose own role is 500 also gets the manager toggle (id 2).
        if (LiveRoomJNI.getLRoomUserInfo(LiveRoomJNI.getMyUid()).role == 500) {
            if (info.role == 400) {
                data.add(MoreMenuDialog.Item(HSingApplication.getStringById(R.string.live_manager_cancel), false, 0, 2))
            } else {
                data.add(MoreMenuDialog.Item(HSingApplication.getStringById(R.string.live_manager_setting), false, 0, 2))
            }
        }
        // The cancel entry, id 3, is always added last, so the menu is never empty.
        data.add(MoreMenuDialog.Item(TextProvider.getInstance().getString(R.string.cancel), false, -1, 3))
        val helper = MoreMenuDialog.create(context,
            data) { parent, _, _, id ->
            when (id.toInt()) {
                // Unmute sets role 10. Managers, VIPs and locked users are refused with a toast.
                // Anyone else is muted with role 2000.
                0 -> {
                    when {
                        info.role == 2000 -> LiveRoomJNI.setRole(info.uid, 10)
                        info.role == 400 -> ToastHelper.show(HSingApplication.getInstance(), TextProvider.getInstance().getString(R.string.cant_mute_manager))
                        info.role == 300 -> ToastHelper.show(HSingApplication.getInstance(), TextProvider.getInstance().getString(R.string.cant_mute_vip))
                        info.role == 3000 -> ToastHelper.show(HSingApplication.getInstance(), TextProvider.getInstance().getString(R.string.user_has_locked_cant_to_muted))
                        else -> {
                            LiveRoomJNI.setRole(info.uid, 2000)
                        }
                    }
                    (parent.tag as? Dialog)?.dismiss()
                }
                1 -> {
                    // Locked users get an unlock confirmation. Roles 500, 400, 300 and 2000 get a
                    // refusal message with no cancel button. Everyone else gets a lock
                    // confirmation, and only its positive button sets role 3000.
                    if (info.role == 3000) {
                        showConfirm(HSingApplication.getStringById(R.string.kroom_set_who_to_unlock_tip),
                            HSingApplication.getStringById(R.string.confirm), true, null) {
                            if (it) LiveRoomJNI.setRole(info.uid, 10)
                        }
                    } else if (info.role != 500 && info.role != 400 &&
                        info.role != 300 && info.role != 2000) {
                        val tip = HSingApplication.getStringById(R.string.lock_guest_sure)
                        showConfirm(tip, HSingApplication.getStringById(R.string.confirm), true, null) {
                            if (it) LiveRoomJNI.setRole(info.uid, 3000)
                        }
                    } else {
                        val message = when (info.role) {
                            500 ->
                                HSingApplication.getStringById(R.string.manager_cant_lock_owner)
                            400 ->
                                HSingApplication.getStringById(R.string.manager_cant_lock_manager)
                            300 ->
                                HSingApplication.getStringById(R.string.manager_cant_lock_vip)
                            2000 ->
                                HSingApplication.getStringById(R.string.user_has_muted_cant_to_locked)
                            else -> ""
                        }
                        showConfirm(message, HSingApplication.getStringById(R.string.confirm), false, null, null)
                    }
                    (parent.tag as? Dialog)?.dismiss()
                }
                // Toggles between role 400 and 10 depending on the role captured in info.
                2 -> {
                    if (info.role == 400) {
                        LiveRoomJNI.setRole(roomId, 10)
                    } else {
                        LiveRoomJNI.setRole(roomId, 400)
                    }
                    (parent.tag as? Dialog)?.dismiss()
                }
                3 -> {
                    (parent.tag as? Dialog)?.dismiss()
                }
            }
        }!!
        return helper
    }

    /**
     * Closes everything tracked here. It runs on the task panel signal, on each attach and on
     * ON_DESTROY.
     */
    private fun resetDialogs() {
        dialogs.forEach {
            when (it) {
                is Dialog -> {
                    // Listeners are cleared first so the dismiss callbacks no longer edit dialogs,
                    // which is emptied in one step below.
                    it.setOnDismissListener(null)
                    it.dismiss()
                }
                is PopupWindow -> {
                    it.setOnDismissListener(null)
                    it.dismiss()
                }
                is DialogFragment -> {
                    // Only BasicFragment exposes setOnDismissListener. dismissAllowingStateLoss is
                    // used because this can run after the fragment state is saved, and dialogs
                    // that are not added are skipped.
                    if(it is BasicFragment)
                        it.setOnDismissListener(null)
                    if (it.isAdded)
                        it.dismissAllowingStateLoss()
                }
                else -> throw IllegalStateException("please add this type")
            }
        }
        // Marks the room's gift panel as not showing, if the service has one, since the gift
        // dialog was closed above.
        LiveRoomService.instance.getGiftPanel()?.let {
            it.setShowing(false)
        }
        // The steps after the loop drop the cached panels, the pending rare-gift unlocks and all
        // web dialogs, queued ones included.
        dialogs.clear()
        clearDialogRefs()
        RareGiftUnlockQueue.clear()
        dismissWebDialogs()
    }

    /**
     * The cached panels were just dismissed, so the next show call builds fresh instances rather
     * than reusing closed ones.
     */
    private fun clearDialogRefs() {
        loadingDialog = null
        sendGiftDialog = null
        chooseSongDialog = null
        caDialog = null
        usersDialog = null
        effectDialog = null
        cherishDialog = null
        rankDialog = null
    }

    /**
     * Shown from the effect dialog's callback when an effect is chosen while disabled. It cannot
     * be cancelled, and the positive button opens the VIP page only while the fragment still has
     * an activity.
     */
    private fun showVipEffectTip() {
        if (!ready) return
        if (fragment.activity != null) {
            val vipDialog = CommonDialog(fragment.requireActivity()).apply {
                setCancelable(false)
                setContent(TextProvider.getInstance().getString(R.string.vip_effect_tip))
                setPositiveButton(TextProvider.getInstance().getString(R.string.open_vip)) { dialog, _ ->
                    if (fragment.activity != null) {
                        NavUIHelper.openWebDialog(ApiConfig.URL_BE_VIP, activityClass = BaseWebViewActivity::class.java)
                        dialog.dismiss()
                    }
                }
                setNegativeButton(TextProvider.getInstance().getString(R.string.open_vip_lastly)) { _, _ ->
                    dismiss()
                }
            }
            addDialog(vipDialog)
            vipDialog.show()
        }
    }

    /**
     * Follows the common pattern for fragment dialogs: track, remove any registration under the
     * tag, then show in the child fragment manager under that tag.
     */
    fun showGuardStarMonth(callback: GuardStarEditDialog.Callback<Int>) {
        if (!ready) return
        val dialog = GuardStarEditDialog()
        dialog.setCallback(callback)
        addDialog(dialog)
        removeExisting(dialog, "guardStarMonthDialog")
        dialog.show(fragment.childFragmentManager, "guardStarMonthDialog")
    }

    /**
     * Synchronized on this helper, like enqueueWebDialog and removeWebDialog, so the queue and its
     * head are read and changed one call at a time.
     */
    @Synchronized
    fun showNextWebDialog() {
        // The head stays in the queue while it shows and is popped only in removeWebDialog, so a
        // head that is already showing blocks the rest.
        if (webDialogQueue.isEmpty()) return
        val dialog = webDialogQueue[0] as WebDialog
        if (dialog.isShowing) return
        // If some view has focus, the keyboard is hidden and the show waits 200 ms. isAdded is
        // checked again inside the delayed block because the dialog may have been shown meanwhile.
        val focusView: View? = fragment.activity?.currentFocus
        focusView?.let {
            KeyboardUtils.hideKeyboard(it)
            HandlerManager.getInstance().getHandler().postDelayed({
                if (!dialog.isAdded)
                    dialog.show(fragment.childFragmentManager, "showDialog")
            }, 200L)
        } ?: run {
            if (!dialog.isAdded)
                dialog.show(fragment.childFragmentManager, "showDialog")
        }
        // Tracking happens at once, even when the show itself is delayed.
        addDialog(dialog)
    }

    /**
     * FIFO of web dialogs. The head is the one showing or about to show; the rest wait for its
     * dismissal.
     */
    private val webDialogQueue = LinkedList<WebDialog>()

    /**
     * The positive button closes this tip and opens the invite dialog through showInvite, which
     * checks ready again.
     */
    fun showInviteTip(content: String) {
        if (!ready) return
        val activity = fragment.activity
        if (activity != null) {
            val dialog = CommonDialog(activity).apply {
                setContentGravity(Gravity.CENTER); this.setTitle(HSingApplication.getStringById(R.string.tip))
                setPositiveButton(TextProvider.getInstance().getString(R.string.invite)) { dialog, _ ->
                    dialog.cancel()
                    showInvite()
                }
                setNegativeButton(TextProvider.getInstance().getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
                addDialog(this)
                setContent(content)
            }
            dialog.show()
        }
    }

    /**
     * Same as showWebDialog with isTitle false: extras only affect the dialog when ratio is
     * non-zero.
     */
    fun openWebUrl(targetUrl: String,
                   ratio: Float,
                   extras: Bundle?) {
        showWebDialog(targetUrl, ratio, extras)
    }

    /**
     * A fixed layout is used when a ratio is given or a title is wanted; keys in extras are copied over
     * the base bundle and override it. With ratio 0 and no title the dialog is only kept in
     * webDialogList, not in dialogs, yet dismissWebDialogs still closes it.
     */
    fun showWebDialog(targetUrl: String, ratio: Float, extras: Bundle? = null, isTitle: Boolean = false) {
        if (!ready) return
        // Example: ratio 0.6 gives setFixed(true). Ratio 0 with isTitle true gives
        // setFixed(false), yet openWebDialog still gets isFixLayout true with ratio 0.
        if (ratio != 0f || isTitle) {
            val base = BundleBuilder().setFixed(ratio != 0f).build()
            extras?.let { base.putAll(it) }
            val dialog = NavUIHelper.openWebDialog(targetUrl, base,
                isFixLayout = true, ratio = ratio)
            dialog?.let {
                addDialog(it)
                webDialogList.add(it)
            }
        } else {
            // With ratio 0 and no title, extras are passed as given, and can be null.
            val dialog = NavUIHelper.openWebDialog(targetUrl, extras)
            dialog?.let { webDialogList.add(it) }
        }
    }

    /**
     * Only the "live_enter" event passes a callback. It creates and tracks the gift dialog if
     * needed and hands it the H5 config without showing it. Other events pass null.
     */
    fun openH5Event(eventName: String) {
        if (!ready) return
        val model = H5DialogViewModel
        model.show(
            fragment, fragment.activity as? AppCompatActivity,
            eventName, H5DialogViewModel.RoomType.LROOM, null,
            if ("live_enter" == eventName) ({ config: H5Config, _: Boolean ->
                if (sendGiftDialog == null) {
                    sendGiftDialog = LiveSendGiftDialog()
                    addDialog(sendGiftDialog!!)
                }
                sendGiftDialog!!.setH5Config(config)
            }) else null
        )

    }

    /**
     * The 1 passed to newInstance also goes to WorldBossHelper.setKillBossShown once the dialog
     * has been handed to the fragment manager.
     */
    fun showKillBoss(bean: WorldBossHeroRewardMsgBean) {
        if (!ready) return
        val dialog = KillBossDialogFragment.newInstance(bean, 1)
        addDialog(dialog)
        removeExisting(dialog, "KillBossDialog")
        dialog.show(fragment.childFragmentManager, "KillBossDialog")
        WorldBossHelper.setKillBossShown(1)

    }

    /**
     * Uses the same tag, "linkStatusDialog", as showLinkState, so each one's removeExisting check
     * also sees the other's dialog.
     */
    fun showLinkApplyList() {
        if (!ready) return
        val dialog = LiveLinkApplyListDialog()
        addDialog(dialog)
        removeExisting(dialog, "linkStatusDialog")
        dialog.show(fragment.childFragmentManager, "linkStatusDialog")
    }

    fun showCreateWishBill() {
        if (!ready) return
        val dialog = CreateWishBillDialog()
        addDialog(dialog)
        removeExisting(dialog, "WishBillCreateDialog")
        dialog.show(fragment.childFragmentManager, "WishBillCreateDialog")
    }

    /**
     * Needs a live activity as context. Nothing is shown when the fragment has none or the menu
     * cannot be built.
     */
    fun showVideoMenu(roomId: Int, uid: Int, after: () -> Unit) {
        if (!ready) return
        fragment.activity?.let {
            val helper = createVideoMenu(it, roomId, uid, after)
            helper?.let { dialog ->
                addDialog(dialog)
                dialog.show()
            }
        }
    }

    /**
     * Shares the tag "WishBillCreateDialog" with showCreateWishBill.
     */
    fun showWishGiftChoose() {
        if (!ready) return
        val dialog = WishGiftChooseDialog()
        addDialog(dialog)
        removeExisting(dialog, "WishBillCreateDialog")
        dialog.show(fragment.childFragmentManager, "WishBillCreateDialog")
    }

    fun showLinkState() {
        if (!ready) return
        val dialog = LiveLinkStateDialog()
        addDialog(dialog)
        removeExisting(dialog, "linkStatusDialog")
        dialog.show(fragment.childFragmentManager, "linkStatusDialog")
    }

    fun showWishRules() {
        if (!ready) return
        val dialog = WishBillRulesDialog()
        addDialog(dialog)
        removeExisting(dialog, "wishBillRulesDialog")
        dialog.show(fragment.childFragmentManager, "wishBillRulesDialog")
    }

    fun showInvite() {
        if (!ready) return
        val dialog = LiveInviteDialog()
        addDialog(dialog)
        removeExisting(dialog, "LiveInviteDialog")
        dialog.show(fragment.childFragmentManager, "LiveInviteDialog")
    }

    /** A short tip of the room, shown as a toast. */
    fun showTip(msg: String?) {
        // Null or empty messages are ignored, so no blank toast appears.
        if (!msg.isNullOrEmpty()) showToast(msg)
    }

    /**
     * Uses the application context and does not check ready, so it works while no fragment is
     * attached.
     */
    fun showToast(msg: String) {
        ToastHelper.show(HSingApplication.getInstance(), msg)
    }

    /**
     * This helper becomes the dialog's web dismiss listener so its closing moves the queue on. A
     * dialog added behind a showing head waits, because showNextWebDialog shows only the head.
     */
    @Synchronized
    fun enqueueWebDialog(webDialog: WebDialog) {
        webDialog.setWebDismissListener(this)
        webDialogQueue.add(webDialog)
        showNextWebDialog()
    }

    fun showPkInviteNotice() {
        if (!ready) return
        val dialog = LivePkInviteNoticeDialog()
        addDialog(dialog)
        removeExisting(dialog, "mPkInviteNoticeDialog")
        dialog.show(fragment.childFragmentManager, "mPkInviteNoticeDialog")
    }

    /**
     * Only dismisses the dialog; the cached instance is kept, so the next showSendGift reuses it.
     */
    fun dismissSendGift() {
        sendGiftDialog?.dismissAllowingStateLoss()
    }

    /**
     * Toasts through the application context even when not ready, then closes the cached gift
     * dialog if there is one.
     */
    fun showToastAndDismissGift(msg: String) {
        ToastHelper.show(HSingApplication.getInstance(), msg)
        sendGiftDialog?.let { it.dismissAllowingStateLoss() }


    }

    fun showPkInviteReceive() {
        if (!ready) return
        val dialog = LivePkInviteReceiveDialog()
        addDialog(dialog)
        removeExisting(dialog, "mPkInviteReceiveDialog")
        dialog.show(fragment.childFragmentManager, "mPkInviteReceiveDialog")
    }

    /**
     * Acts on the first tracked record dialog only while it is showing and added, and closes it
     * through its own closeRecord rather than dismiss.
     */
    fun dismissRedPacketRecord() {
        if (!ready) return
        val dialog = dialogs.firstOrNull { it is LiveRedPacketRecordDialog } as? LiveRedPacketRecordDialog
        if (dialog?.isShowing == true && dialog.isAdded)
            dialog.closeRecord()

    }

    fun showPkInviteSend() {
        if (!ready) return
        val dialog = LivePkInviteSendDialog()
        addDialog(dialog)
        removeExisting(dialog, "mPkInviteSendDialog")
        dialog.show(fragment.childFragmentManager, "mPkInviteSendDialog")
    }

    /**
     * Pushes the new config into the first tracked config dialog only while it is showing and
     * added; otherwise the update is dropped.
     */
    fun updateRedRacketConfig(sendHongbao: SendHongbao) {
        if (!ready) return
        val dialog = dialogs.firstOrNull { it is LiveAnchorRedRacketConfigDialog } as? LiveAnchorRedRacketConfigDialog
        if (dialog?.isShowing == true && dialog.isAdded)
            dialog.updateConfig(sendHongbao)
    }

    fun showPkSetting() {
        if (!ready) return
        val dialog = LivePkSettingDialog()
        addDialog(dialog)
        removeExisting(dialog, "mPkSettingDialog")
        dialog.show(fragment.childFragmentManager, "mPkSettingDialog")
    }

    /**
     * One loading dialog is reused. Example: the first call creates and tracks it, so the check
     * below skips it. After a dismiss its listener removes it from dialogs, and the next call
     * tracks it again before show.
     */
    fun showLoading() {
        if (!ready) return
        if(loadingDialog == null && fragment.activity != null) {
            loadingDialog = LoadingDialog(fragment.requireActivity())
                .apply {
                    setCancelable(false); addDialog(this)
                }
        }
        loadingDialog?.let {
            if (it !in dialogs) addDialog(it)
            it.show()
        }
    }

    /**
     * Keeps a single drawer: any tracked one is untracked and dismissed before a new one is built
     * with the isAnchor argument from the live view model.
     */
    fun showDrawer() {
        val drawer = dialogs.firstOrNull { it is LiveDrawerDialog } as? LiveDrawerDialog
        drawer?.let { dialogs.remove(it) }
        drawer?.dismiss()
        val dialog = LiveDrawerDialog()
        addDialog(dialog)
        val bundle = Bundle()
        bundle.putBoolean("isAnchor", liveViewModel.isAnchor())
        dialog.arguments = bundle
        removeExisting(dialog, "LiveDrawerDialog")
        dialog.show(fragment.childFragmentManager, "LiveDrawerDialog")
    }

    /**
     * The room id and uid go into the config together with the fixed value 2.
     */
    fun showNewUserDialog(uid: Int) {
        if (!ready) return
        val dialog = LiveNewUserDialog.newInstance(NewUserDialogConfig.create(liveViewModel.roomId, 2, uid))
        addDialog(dialog)
        removeExisting(dialog, "LiveNewUserDialog")
        dialog.show(fragment.childFragmentManager, "LiveNewUserDialog")
    }

    fun showAnchorOrder() {
        if (!ready) return
        val dialog = LiveAnchorOrderDialog()
        addDialog(dialog)
        removeExisting(dialog, "mOfficialAnchorDialog")
        dialog.show(fragment.childFragmentManager, "mOfficialAnchorDialog")
    }

    fun showOfficialOrder() {
        if (!ready) return
        val dialog = LiveOfficialOrderDialog()
        addDialog(dialog)
        removeExisting(dialog, "mOfficialAudienceDialog")
        dialog.show(fragment.childFragmentManager, "mOfficialAudienceDialog")
    }

    /** The timeout of the online award's current box, as the room last gave it. */
    var boxTimeout = 0

    fun showOnlineAwardTip() {
        if (!ready) return
        val dialog = LiveOnlineAwardTipDialog()
        addDialog(dialog)
        removeExisting(dialog, "mLiveOnlineAwardTipDialog")
        dialog.show(fragment.childFragmentManager, "mLiveOnlineAwardTipDialog")
    }

    /**
     * CountDialog displays itself through showCount with the given number of seconds.
     */
    fun showCountDialog(sec: Int) {
        if (!ready) return
        fragment.activity?.let {
            val dialog = CountDialog(it)
            addDialog(dialog)
            dialog.showCount(sec)
        }
    }

    /**
     * Keeps at most one open dialog: the previous tracked instance is untracked and dismissed
     * before a new one gets the packet.
     */
    fun showRedPacketOpen(data: LiveRoomRedPacket, isTest: Boolean = false) {
        if (!ready) return
        val oldDialog = dialogs.firstOrNull { it is LiveRedPacketOpenDialog } as? LiveRedPacketOpenDialog
        oldDialog?.let { dialogs.remove(it) }
        oldDialog?.dismiss()
        val dialog = LiveRedPacketOpenDialog()
        addDialog(dialog)
        removeExisting(dialog, "LiveRedPacketOpenDialog")
        dialog.setRedPacket(data, isTest)
        dialog.show(fragment.childFragmentManager, "LiveRedPacketOpenDialog")
        // The tracked red_envelop_type value differs between upgrade-gift packets and regular
        // ones.
        if (data.isUpgrade()) {
            EventTracker.track("red_envelop_window_open", "red_envelop_scene", "直播", "red_envelop_type", "升级礼物红包")
        } else {
            EventTracker.track("red_envelop_window_open", "red_envelop_scene", "直播", "red_envelop_type", "常规礼物红包")
        }
    }

    /**
     * Closes queued web dialogs, listed web dialogs and the drawer.
     */
    fun dismissWebDialogs() {
        // The queue is copied and emptied before any dismiss. That way onDismiss, on reaching
        // removeWebDialog, finds an empty queue and shows nothing further.
        val queued = webDialogQueue.toList()
        webDialogQueue.clear()
        queued.forEach { if (it.isAdded) it.dismiss() }
        // Dialogs that are not added are simply dropped from the list without a dismiss call.
        webDialogList.forEach { if (it.isAdded) it.dismiss() }
        webDialogList.clear()
        val drawer = dialogs.firstOrNull { it is LiveDrawerDialog } as? LiveDrawerDialog
        drawer?.let { dialogs.remove(it) }
        drawer?.dismiss()
    }

    /**
     * The rank dialog is reused across calls, and display_pk is tracked on every call.
     */
    fun showPkRank() {
        if (!ready) return
        if (rankDialog == null) {
            rankDialog = LiveRankDialog()
            addDialog(rankDialog!!)
        }
        rankDialog?.let {
            EventTracker.track("display_pk")
            removeExisting(it, "mLiveRankDialog")
            it.show(fragment.childFragmentManager, "mLiveRankDialog")
        }
    }

    fun showPkPunish() {
        if (!ready) return
        val dialog = PkPunishDialog()
        addDialog(dialog)
        removeExisting(dialog, "PkPunishDialog")
        dialog.show(fragment.childFragmentManager, "PkPunishDialog")
    }

    /**
     * Unlocks are handed to the queue of the child fragment manager. resetDialogs clears that
     * queue.
     */
    fun showRareGiftUnlock(body: RareGiftUnlockMsgBody) {
        if (!ready) return
        if (fragment.activity != null) {
            val queue = RareGiftUnlockQueue.of(fragment.childFragmentManager)
            queue.show(body)
        }
    }

    /**
     * The url is ignored; only the queue is moved on.
     */
    override fun onDismiss(webDialog: WebDialog?, url: String?) {
        removeWebDialog(webDialog)
    }

    fun showRedPacketRecord(isUpgrade: Boolean) {
        if (!ready) return
        val dialog = LiveRedPacketRecordDialog()
        addDialog(dialog)
        dialog.setUpgrade(isUpgrade)
        removeExisting(dialog, "LiveRedPacketRecordDialog")
        dialog.show(fragment.childFragmentManager, "LiveRedPacketRecordDialog")
    }

    /**
     * Shown without removeExisting, with the live view model's roomId under the argument key
     * "rid".
     */
    fun showRoomTask() {
        if (!ready) return
        val dialog = LiveRoomTaskDialog()
        addDialog(dialog)
        dialog.arguments = bundleOf("rid" to liveViewModel.roomId)
        dialog.show(fragment.childFragmentManager, "LiveRoomTaskDialog")

    }

    /**
     * The cached dialog is shown again without a removeExisting call.
     */
    fun showRoomUsers() {
        if (!ready) return
        if (usersDialog == null) {
            usersDialog = LiveRoomUsersDialog()
            addDialog(usersDialog!!)
        }
        usersDialog?.show(fragment.childFragmentManager, "LiveRoomUsersDialog")

    }

    fun showSendGift(toUser: LRoomUserInfo?,
                     fromBackpack: Boolean = false, roomId: Int = Int.MIN_VALUE, GAME_TYPE: Int = 0) {
        if (!ready) return
        // Int.MIN_VALUE means no room was given. In that case an existing gift dialog is reused;
        // any other roomId dismisses, untracks and replaces it. Example: showSendGift(user) reuses
        // the dialog, while showSendGift(user, true, 42) builds a new one.
        if (sendGiftDialog == null) {
            sendGiftDialog = LiveSendGiftDialog()
            addDialog(sendGiftDialog!!)
        } else if (roomId != Int.MIN_VALUE) {
            sendGiftDialog!!.dismiss()
            dialogs.remove(sendGiftDialog!!)
            sendGiftDialog = LiveSendGiftDialog()
            addDialog(sendGiftDialog!!)
        }
        sendGiftDialog?.let {
            removeExisting(it, "LiveSendGiftDialog")
            it.updateUser(toUser, fromBackpack, roomId, GAME_TYPE)
            it.show(fragment.childFragmentManager, "LiveSendGiftDialog")
            EventTracker.track("click_live_gift")
            EventTracker.track("display_live_gift_panel")
        }
    }

    /** A gift panel closed: the room's gift panel is no longer showing. */
    fun onPanelDismissed(panel: String) {
        // The panel name is ignored; only the room's showing flag is reset.
        LiveRoomService.instance.getGiftPanel().setShowing(false)
    }

    /** Opens the gift panel on the list of this gift type. */
    fun showGiftPage(giftType: Int) {
        // roomId keeps its default, so an existing gift dialog is reused with the new type.
        showSendGift(null, false, GAME_TYPE = giftType)
    }

    /** Opens the gift panel for the user; a positive selectGiftId is the gift picked in it. */
    fun showGiftPanel(toUser: LRoomUserInfo?, fromBackpack: Boolean = false, selectGiftId: Int = 0) {
        // A zero or negative id leaves any pending gift id as it was.
        if (selectGiftId > 0) {
            com.quavovo.hsing.utils.GiftManager.getInstance().setPendingGiftId(selectGiftId)
        }
        showSendGift(toUser, fromBackpack)
    }

    /** Opens the gift panel with this gift picked (a gift of the room the user taps). */
    fun showGiftDialog(gift: com.quavovo.hsing.model.LGiftInfo) {
        // The gift's id becomes the pending selection before the panel opens.
        showGiftPanel(null, false, gift.id)
    }

    /** Opens the gift panel for the user on the list of this type. */
    fun showLiveDialog(toUser: LRoomUserInfo?, fromBackpack: Boolean, type: Int) {
        // Like showGiftPage but for a target user; the gift dialog is reused because no roomId is
        // passed.
        showSendGift(toUser, fromBackpack, GAME_TYPE = type)
    }

    /** A notice of the room (the world boss's) in a dialog with one button. */
    fun showNotice(notice: String) {
        // No cancel button and no listener, so the dialog only closes through its positive button.
        showConfirm(notice, HSingApplication.getStringById(R.string.ok))
    }

    /** The web dialog the room's server set for this event, if any. */
    fun showActivityDialog(event: String) {
        // No callback is passed, unlike openH5Event's "live_enter" case.
        if (!ready) return
        H5DialogViewModel.show(fragment, fragment.activity as? AppCompatActivity, event,
            H5DialogViewModel.RoomType.LROOM, null, null)
    }

    /** The user's own link seat: video on or off; onDone runs once it is asked. */
    fun inviteUser(uid: Int, enableVideo: Boolean, onDone: () -> Unit) {
        if (!ready) return
        // Video on passes 1 and off passes 0. onDone runs right after the native call returns, not
        // on any later result.
        LiveRoomJNI.changeCallPeerInfo(uid, if (enableVideo) 1 else 0)
        onDone()
    }

    fun showMoreDialog() {
        if (!ready) return
        val dialog = LiveMoreFuncDialog()
        addDialog(dialog)
        removeExisting(dialog, "LiveMoreFuncDialog")
        dialog.show(fragment.childFragmentManager, "LiveMoreFuncDialog")
    }

    fun openActivityScreen(activityId: Int) {
        if (!ready) return
        if (fragment.activity != null)
            ActivityLauncher.openActivity(activityId)
    }

    /**
     * setType is applied after removeExisting and before show.
     */
    fun showSendHongbao(type: Int) {
        if (!ready) return
        SendHongbaoDialog().apply {
            addDialog(this)
            removeExisting(this, "SendHongbaoDialog")
            this.setType(type)
            show(fragment.childFragmentManager, "SendHongbaoDialog")
        }
    }

    /**
     * Closes the first tracked dialog of each PK invite type. The rank dialog is only dismissed
     * and stays cached, so showPkRank can reuse it.
     */
    fun dismissPkDialogs() {
        (dialogs.firstOrNull { it is LivePkInviteNoticeDialog } as? LivePkInviteNoticeDialog)?.let {
            dialogs.remove(it); it.dismiss() }
        (dialogs.firstOrNull { it is LivePkInviteSendDialog } as? LivePkInviteSendDialog)?.let {
            dialogs.remove(it); it.dismiss() }
        (dialogs.firstOrNull { it is LivePkInviteReceiveDialog } as? LivePkInviteReceiveDialog)?.let {
            dialogs.remove(it); it.dismiss() }
        rankDialog?.dismiss()
    }

    fun showShareWrap() {
        if (!ready) return
        // Nothing is shown when the fragment has no activity.
        fragment.activity?.let { activity ->
            val room = LiveRoomJNI.getLRoomInfo() ?: return
            // Returns silently if either the room info or the host info is null. Otherwise the
            // handler is kept in shareHandler for onActivityResult.
            val me = LiveRoomJNI.getLRoomHostInfo() ?: return
            val c = LiveRoomShareHandler(activity, room, me)
            shareHandler = c
            val dialog = LiveShareWrapDialog(c)
            addDialog(dialog)
            removeExisting(dialog, "LiveShareWrapDialog")
            dialog.show(fragment.childFragmentManager, "LiveShareWrapDialog")
        }
    }

    /**
     * Closes only the first tracked notice dialog; other PK dialogs stay open.
     */
    fun dismissPkNotice() {
        (dialogs.firstOrNull { it is LivePkInviteNoticeDialog } as? LivePkInviteNoticeDialog)?.let {
            dialogs.remove(it); it.dismiss() }
    }

    fun showShareRoom() {
        if (!ready) return
        val dialog = LiveRoomShareDialog()
        addDialog(dialog)
        removeExisting(dialog, "mShareLiveRoomDialog")
        dialog.show(fragment.childFragmentManager, "mShareLiveRoomDialog")
    }

    /**
     * The instance is kept; its dismiss listener untracks it, and showLoading tracks it again.
     */
    fun dismissLoading() {
        loadingDialog?.let { it.dismiss() }
    }

    /**
     * Builds the effect dialog once and reuses it until resetDialogs.
     */
    fun showEffectDialog() {
        if (!ready) return
        if (effectDialog == null && fragment.activity != null) {
            // The callback applies a chosen level only while effects are enabled: it saves the
            // level, sets it on the audio engine and updates the dialog. When effects are disabled
            // it shows the VIP tip instead.
            effectDialog = SoundEffectDialog(fragment.requireActivity()) { level, enabled ->
                if (!enabled) {
                    showVipEffectTip()
                } else {
                    PrefsManager.getInstance().putInt("key_live_effect", level)
                    AudioEngine.getInstance().setEffect(AudioJNI.getEffectMode(level))
                    effectDialog?.setEffectLevel(level)
                }
            }.apply {
                setListener(object : SoundEffectListener {
                    override fun onReplay() {
                        // Restarts the current song only if one is set: reset, play again and mark
                        // it as playing.
                        if (effectViewModel.getCurrentSong().value != null) {
                            val song = effectViewModel.getCurrentSong().value!!
                            effectViewModel.apply {
                                resetSong()
                                playSong(song, true)
                                setPlaying(true)
                            }
                        }
                    }

                    override fun onTrackChanged(i: Int) {
                        AudioEngine.getInstance().setTrack(i)
                    }

                    override fun onVoiceLevelChanged(p: Float) {
                        // The slider fraction is scaled to 0–200. Example: 0.5 gives 100, the same
                        // value onReset uses.
                        val percent = (p * 200).toInt()
                        AudioEngine.getInstance().setVoiceLevel(percent)
                    }

                    override fun onSwitchTrack() {
                        effectViewModel.switchTrack()
                    }

                    override fun onMusicVolumeChanged(p: Float) {
                        // The slider fraction is scaled to 0–100. Example: 0.5 gives 50, matching
                        // onReset.
                        val percent = (p * 100).toInt()
                        AudioEngine.getInstance().setMusicVolume(percent)
                    }

                    override fun onPlayModeChanged(z: Boolean) {
                        if (effectViewModel.getCurrentSong().value != null) {
                            val isOpen = effectViewModel.getEffectEnabled().value!!
                            // The song is replayed only when the new mode differs from the enabled
                            // flag. Example: enabled true and z false gives a replay; both true
                            // gives none.
                            if (isOpen && !z || !isOpen && z) {
                                effectViewModel.playSong(effectViewModel.getCurrentSong().value!!, true)
                            }
                        }
                    }

                    // Writing the flag triggers the getEffectEnabled observer from collect, which
                    // applies the audio effect.
                    override fun onEffectSwitched(z: Boolean) {
                        effectViewModel.setEffectEnabled(z)
                    }

                    override fun onReset() {
                        AudioEngine.apply {
                            getInstance().setVoiceLevel(100)
                            getInstance().setMusicVolume(50)
                            getInstance().setTrack(0)
                        }
                    }
                })
                addDialog(this)
                // The enabled flag must already hold a value here. The saved level defaults to 4
                // when none was stored.
                val enable = effectViewModel.getEffectEnabled().value!!
                setPlayingState(enable)
                val effect = PrefsManager.getInstance().getInt("key_live_effect", 4)
                setEffectLevel(effect)
            }
        }
        // Shows the cached dialog. If it could not be built because the fragment had no activity,
        // nothing happens.
        effectDialog?.show()
    }

    /**
     * Closes the first tracked anchor-order dialog and the first tracked official-order dialog,
     * each only if present.
     */
    fun dismissOrderDialogs() {
        (dialogs.firstOrNull { it is LiveAnchorOrderDialog } as? LiveAnchorOrderDialog)?.let {
            dialogs.remove(it); it.dismiss() }
        (dialogs.firstOrNull { it is LiveOfficialOrderDialog } as? LiveOfficialOrderDialog)?.let {
            dialogs.remove(it); it.dismiss() }
    }

    fun dismissPunish() {
        (dialogs.firstOrNull { it is PkPunishDialog } as? PkPunishDialog)?.let {
            dialogs.remove(it); it.dismiss() }
    }

    /**
     * Requires liveViewModel.userInfo to be set; the poke dialog gets it converted to an
     * LRoomUserInfo.
     */
    fun showPokeDialog() {
        stampViewModel.showDialog(fragment.requireContext(), liveViewModel.livingUid, LRoomUserInfo.convertUserInfo(LRoomUserInfo(), liveViewModel.userInfo!!))
        val map = HashMap<String, Any>()
        map["anchorUid"] = liveViewModel.userInfo!!.uid
        // A user counts as new up to and including day 7: newuserdays 7 gives true, 8 gives false.
        map["is7DaysNewUser"] =
            UserManager.getInstance().getUserInfo().newuserdays <= 7
        EventTracker.trackMap("ScreenGoPoke_click", map)
    }

    /**
     * Binds the helper to a fragment. Call it before any show method and again whenever the
     * fragment changes.
     */
    fun attach(fragment: Fragment) {
        this.fragment = fragment
        // Dialogs of the previous fragment are closed before the new one is used.
        resetDialogs()
        // Only DESTROYED ranks below INITIALIZED. A destroyed fragment is stored, but it gets no
        // observers and ready is not set here.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            ready = true
            collect()
            // On ON_DESTROY, showing is turned off and everything still tracked is closed.
            fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ready = false
                    resetDialogs()
                }
            })
        }
    }

    /**
     * Shown under "StampDialog" without removeExisting.
     */
    fun showStampDialog(anchor: LRoomUserInfo, data: StampData, fromMikeAudience: Boolean) {
        if (!ready) return
        val dialog = StampDialog.newInstance(anchor, data, fromMikeAudience)
        addDialog(dialog)
        dialog.show(fragment.childFragmentManager, "StampDialog")
    }

    /**
     * Results reach only the handler of the latest share dialog; before any share dialog they are
     * dropped.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        shareHandler?.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * display tracking for the tacit gift selection is sent after the show call.
     */
    fun showTacitSelect(giftInfo: WrapTacitGiftInfo) {
        if (!ready) return
        val dialog = TacitGiftSelectDialogFragment.newInstance(giftInfo)
        addDialog(dialog)
        removeExisting(dialog, "TacitGiftSelectDialog")
        dialog.show(fragment.childFragmentManager, "TacitGiftSelectDialog")
        EventTracker.track("match_gift_select_display")
    }

    /**
     * canReturn is passed through to the dialog unchanged.
     */
    fun showTacitReturn(canReturn: Int) {
        if (!ready) return
        val dialog = TacitGiftReturnDialogFragment.newInstance(canReturn)
        addDialog(dialog)
        removeExisting(dialog, "TacitGiftReturnDialog")
        dialog.show(fragment.childFragmentManager, "TacitGiftReturnDialog")
    }
    /**
     * Pops the head only if it is the dialog that closed. Example: queue [A, B] and A closes gives
     * [B], and B is shown. If B closes while A is the head, the queue stays as it is.
     */
    @Synchronized
    fun removeWebDialog(webDialog: WebDialog?) {
        if (webDialogQueue.isEmpty()) return
        val dialog = webDialogQueue[0]
        if (dialog == webDialog) {
            webDialogQueue.removeFirst()
        }
        // Runs even when nothing was popped; it returns early if the head is already showing.
        showNextWebDialog()
    }

    /**
     * Always centers the content, with the default title.
     */
    fun showConfirm(content: String, positive: String, cancel: Boolean = false,
                    cancelString: String? = null, listener: ((Boolean)-> Unit)? = null) {
        showConfirmFull(content, positive, cancel, cancelString, listener, Gravity.CENTER)
    }

    /**
     * Builds a confirm dialog that the back key or an outside touch cannot close. s replaces the
     * default title. The listener gets true from the positive button and false from the negative
     * one.
     */
    fun showConfirmFull(content: String, positive: String, cancel: Boolean = false,
                        cancelString: String? = null, listener: ((Boolean) -> Unit)?, gravity: Int = Gravity.CENTER, s: String? = null) {
        if (!ready) return
        // requireActivity throws if the fragment has no activity at this point.
        val dialog = CommonDialog(fragment.requireActivity()).apply {
            addDialog(this)
            setContentGravity(gravity)
            setTitle(s ?: HSingApplication.getStringById(R.string.tip))
            setCancelable(false); setCanceledOnTouchOutside(false)
            setContent(content)
            setPositiveButton(positive) { dialog, _ ->
                dialog.cancel()
                listener?.invoke(true)
            }
            // The negative button is shown when cancel is true or cancelString is non-empty.
            // Example: cancel false with "No" shows a "No" button; cancel false with null hides
            // it.
            if (!cancel && cancelString.isNullOrEmpty()) {
                this.hideNegativeButton()
            } else {
                showNegativeButton()
                setNegativeButton(cancelString ?: HSingApplication.getStringById(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                    listener?.invoke(false)
                }
            }
        }
        dialog.show()
    }

    fun showTacitNotPick(giftInfo: WrapTacitGiftInfo) {
        if (!ready) return
        val dialog = AnchorTacitNotPickDialogFragment.newInstance(giftInfo)
        addDialog(dialog)
        removeExisting(dialog, "AnchorTacitNotPickDialog")
        dialog.show(fragment.childFragmentManager, "AnchorTacitNotPickDialog")
        // The gift's total coin is tracked with the missed-gift event.
        EventTracker.track("match_gift_missed_display", "match_gift_coin_returned", giftInfo.getTotalCoin())
    }

    fun showRedRacketConfig() {
        if (!ready) return
        val dialog = LiveAnchorRedRacketConfigDialog()
        addDialog(dialog)
        removeExisting(dialog, "LiveAnchorRedRacketConfigDialog")
        dialog.show(fragment.childFragmentManager, "LiveAnchorRedRacketConfigDialog")
    }

    /**
     * Keeps at most one profile dialog: any tracked instance is untracked and dismissed before the
     * new one is set up.
     */
    fun showMiniProfile(user: LRoomUserInfo?) {
        if (!ready) return
        if(user == null) return
        val dialog = dialogs.firstOrNull { it is MiniProfileDialog } as? MiniProfileDialog
        dialog?.let { dialogs.remove(it) }
        dialog?.dismiss()
        val newDialog = MiniProfileDialog()
        addDialog(newDialog)

        val info = UserInfo()
        LRoomUserInfo.convertLiveUserInfo(info, user)
        // Management is never offered for the viewer's own profile.
        val canManage = if (info.uid != ViewUtils.getMyUid()) canManageUser(user) else false
        // The mic status is false when link is closed in LinkConfig or the profile is the viewer's
        // own.
        val micStatus = if (!LinkConfig.isOpen() || info.uid == ViewUtils.getMyUid()) false
        else when (liveViewModel.interactionType) {
            // With interaction type 0 it is true only for the living anchor and only when
            // peerCount exceeds 2. Example: peerCount 3 and the target is the anchor gives true.
            0 -> (linkViewModel.peerCount.value ?: 0) > 2 && info.uid == liveViewModel.livingUid
            // With type 1 it is true for the anchor or any uid the link view model contains. Other
            // types give false.
            1 -> info.uid == liveViewModel.livingUid || linkViewModel.containsUid(info.uid)
            else -> false
        }
        // Translation is offered only for other users who cannot be managed; sending messages is
        // offered for anyone but the viewer.
        val showTranslation =  info.uid != ViewUtils.getMyUid() && !canManage
        val showSendMsg =  info.uid != ViewUtils.getMyUid()
        val setting = MiniProfileDialogSetting(
            true, canManage, showTranslation, micStatus, false, false, showSendMsg, true, true, false,
            scene = 2, clickEvents = intArrayOf(3111, 3103),
            showEvents = intArrayOf(3112, 3203), extras = null
        )
        val bundle = Bundle()
        bundle.putSerializable("userInfo", info)
        bundle.putParcelable("miniProfileDialogSetting", setting)
        newDialog.arguments = bundle
        // The callback goes back to the room through LiveDialogHelperProvider.get() rather than
        // this instance.
        newDialog.setCallback(object : MiniProfileCallback {
            override fun onUserInfoChanged(userInfo: UserInfo) {
                super.onUserInfoChanged(userInfo)
                // Only changes to the living anchor's info update livingAnchor.
                if (userInfo.uid == liveViewModel.livingUid) liveViewModel.livingAnchor.value = LRoomUserInfo.convertUserInfo(LRoomUserInfo(), userInfo)
            }

            override fun onSendGift(userInfo: UserInfo) {
                super.onSendGift(userInfo)
                // Opens the gift dialog for the user with fromBackpack true. roomId is
                // Int.MIN_VALUE, so an existing gift dialog is reused.
                LiveDialogHelperProvider.get().showSendGift(LiveRoomJNI.getLRoomUserInfo(userInfo.uid), true, Int.MIN_VALUE)
            }

            // Stores the original user given to showMiniProfile, not the userInfo passed to the
            // callback.
            override fun onSelectUser(userInfo: UserInfo) { roomStateViewModel.setUserInfo(user) }

            override fun onMore(userInfo: UserInfo) {
                // Opens the user menu with the uid and menuType 3, so both the mute and lock
                // entries appear.
                LiveDialogHelperProvider.get().showLinkUserMenu(userInfo.uid, 3)
            }

            override fun onReport(userInfo: UserInfo) {
                NavUIHelper.openWebDialog(ApiConfig.URL_REPORT_WORK, BundleBuilder().setName(ViewUtils.getString(R.string.report_complain)).setUid(userInfo.uid).setType("1").build())
            }
        })
        newDialog.show(fragment.childFragmentManager, "MiniProfileDialog")
    }

    /**
     * The cherish dialog is cached and reused across calls.
     */
    fun showCherish() {
        if (!ready) return
        if (cherishDialog == null) {
            cherishDialog = LiveCherishDialog()
            addDialog(cherishDialog!!)
        }
        cherishDialog?.let {
            removeExisting(it, "LiveCherishDialog")
            it.show(fragment.childFragmentManager, "LiveCherishDialog")
        }
    }

    /**
     * The message item goes to the dialog as a serializable argument.
     */
    fun showBeTreasure(mLiveMsgItem: LiveMsgItem) {
        if (!ready) return
        val beTreasureDialog = BeTreasureCandidateDialog()
        val bundle = Bundle()
        bundle.putSerializable("mLiveMsgItem", mLiveMsgItem)
        beTreasureDialog.arguments = bundle
        addDialog(beTreasureDialog)
        removeExisting(beTreasureDialog, "BeTreasureCandidateDialog")
        beTreasureDialog.show(fragment.childFragmentManager,
            "BeTreasureCandidateDialog")
    }

    /**
     * The bag id, price and canBuy flag go in as "bag_id", "price" and "done".
     */
    fun showCherishBuy(cherishBagId: Int, price: Int,  canBuy: Boolean) {
        if (!ready) return
        val cherishBagDialog = LiveCherishBuyDialog()
        addDialog(cherishBagDialog)
        val bundle = Bundle()
        bundle.putInt("bag_id", cherishBagId)
        bundle.putInt("price", price)
        bundle.putBoolean("done", canBuy)
        cherishBagDialog.arguments = bundle
        addDialog(cherishBagDialog)
        removeExisting(cherishBagDialog, "cherishGroupGiftBagDialog")
        cherishBagDialog.show(fragment.childFragmentManager, "cherishGroupGiftBagDialog")
    }

    /**
     * The unlock bean is handed to the preview fragment through newInstance.
     */
    fun showUpgradeGift(upgradeGiftUnlockBean: UpgradeGiftUnlockBean) {
        if (!ready) return
        val dialog = UpgradeGiftPreviewFragment.newInstance(upgradeGiftUnlockBean)
        addDialog(dialog)
        removeExisting(dialog, "mUpgradeGiftUnlockDialog")
        dialog.show(fragment.childFragmentManager, "mUpgradeGiftUnlockDialog")
    }

    /**
     * The song dialog is cached. Its tag, "LiveChoseSongDialog", is used both for removeExisting
     * and for show.
     */
    fun showChooseSong() {
        if (!ready) return
        if (chooseSongDialog == null) {
            chooseSongDialog = LiveChooseSongDialog()
            addDialog(chooseSongDialog!!)
        }
        chooseSongDialog?.let {
            removeExisting(it, "LiveChoseSongDialog")
            it.show(fragment.childFragmentManager, "LiveChoseSongDialog")
        }
    }

    /**
     * The roomId and menuType go straight to createUserMenu; see there for how they choose the
     * entries.
     */
    fun showLinkUserMenu(roomId: Int, menuType: Int) {
        if (!ready) return
        fragment.activity?.let {
            val helper = createUserMenu(it, roomId, menuType)
            helper?.let { dialog ->
                addDialog(dialog)
                dialog.show()
            }
        }
    }

    /**
     * Follows the same track, removeExisting and show pattern under "editGiftWishDialog".
     */
    fun showEditGiftWish() {
        if (!ready) return
        val dialog = EditGiftWishDialog()
        addDialog(dialog)
        removeExisting(dialog, "editGiftWishDialog")
        dialog.show(fragment.childFragmentManager, "editGiftWishDialog")
    }

    /**
     * The activity is cast to AppCompatActivity, so any other activity type would throw.
     */
    fun showFeedback() {
        if (!ready) return
        fragment.activity?.let {
            FeedbackManager.getInstance().show(it as AppCompatActivity)
        }
    }

    /**
     * Follows the same pattern under "guardStarDialog".
     */
    fun showGuardStar() {
        if (!ready) return
        val dialog = GuardStarDialog()
        addDialog(dialog)
        removeExisting(dialog, "guardStarDialog")
        dialog.show(fragment.childFragmentManager, "guardStarDialog")
    }
}
