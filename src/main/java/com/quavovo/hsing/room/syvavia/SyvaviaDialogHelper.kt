/*
 * Opens and tracks the popups of a Syvavia room screen: confirm dialogs, a sound-effect dialog, a
 * gift popup window, rank and rule fragments, and a mini profile. attachToFragment must run first,
 * because most show methods read the lateinit fragment to get their activity or fragment manager.
 * Popups that need bulk closing go into a shared list or into nullable fields. dismissAllDialogs
 * empties both when the fragment is destroyed, when it is attached again, or when the dialog view
 * model reports visible as true. Profile edits made in the mini profile go on to the room view
 * model.
 */
package com.quavovo.hsing.room.syvavia

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import app.dialog.SoundEffectDialog
import com.hou.ev.R
import com.quavovo.hsing.activity.BaseWebViewActivity
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.room.syvavia.bean.SyvaviaRank
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser
import com.quavovo.hsing.room.syvavia.gragment.SyvaviaRankFragment
import com.quavovo.hsing.room.syvavia.gragment.SyvaviaRuleFragment
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaDialogViewModel
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel
import com.quavovo.hsing.room.shared.miniprofile.SyvaviaProfileDialogSetting
import com.quavovo.hsing.room.shared.miniprofile.MiniProfileDialog
import com.quavovo.hsing.room.shared.miniprofile.MiniProfileDialogSetting
import com.quavovo.hsing.ui.gift.GiftPopWindow
import com.quavovo.hsing.views.ConfirmDialog
import com.quavovo.hsing.views.MVEditSoundEffectView
import callback.VolumeCallback
import hh.ViewUtils
import app.coroutines.ActivityStoreSupplier
import app.coroutines.ViewModelFactorySupplier
import settings.SettingsManager
import app.util.ApiConfig
import app.util.ResourceProvider
import vm.MiniProfileListener
import xn.GiftPanelListener

class SyvaviaDialogHelper : LifecycleEventObserver {
    /**
     * Holds Dialog, PopupWindow or DialogFragment instances added through registerDialog. Each one
     * removes itself through its dismiss listener, so the list only keeps popups that are still
     * open.
     */
    private val dialogs = mutableListOf<Any>()
    /**
     * Set to true once attachToFragment has started observing, and back to false on the fragment's
     * ON_DESTROY.
     */
    private var observing = false

    private var giftWindow: GiftPopWindow<*>? = null
    private var soundEffectDialog: SoundEffectDialog? = null
    private var rankFragment: SyvaviaRankFragment? = null
    private var alertDialog: ConfirmDialog? = null
    lateinit var fragment: Fragment
    /**
     * Both view models are created by ViewModelLazy on first access, for example on the first
     * observeDialogState or profile callback, not when the helper is built.
     */
    private val dialogViewModel by ViewModelLazy(SyvaviaDialogViewModel::class, ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE)
    private val viewModel by ViewModelLazy(SyvaviaViewModel::class, ActivityStoreSupplier.INSTANCE, ViewModelFactorySupplier.INSTANCE)

    fun dismissAlertDialog() {
        alertDialog?.dismiss()
    }

    fun dismissRankFragment() {
        rankFragment?.dismiss()
        rankFragment = null
    }

    fun dismissSoundEffectDialog() {
        soundEffectDialog?.dismiss()
    }

    fun dismissGiftWindow() {
        giftWindow?.dismiss()
    }

    /**
     * Dismisses anything left from an earlier attachment before observing the new fragment. The
     * state check passes for every state except DESTROYED, which is the only state ranked below
     * INITIALIZED. A destroyed fragment is stored but gets no observers.
     */
    fun attachToFragment(fragment: Fragment) {
        this.fragment = fragment
        dismissAllDialogs()
        val lifecycle = fragment.lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            observing = true
            observeDialogState()
            // Registers an anonymous observer rather than this helper, so this override's own
            // onStateChanged does not run from here.
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        observing = false
                        dismissAllDialogs()
                    }
                }
            })
        }
    }

    /**
     * When this helper is registered as a lifecycle observer, ON_DESTROY closes every popup, as
     * the anonymous observer in attachToFragment does.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismissAllDialogs()
        }
    }

    /**
     * The dialog is built once and reused, so shapeKit and listener only take effect on the first
     * call until dismissAllDialogs clears the field. The playing state is pushed only when the
     * dialog is about to be shown, not while it is already visible.
     */
    fun showSoundEffect(act: Activity, shapeKit: VolumeCallback?, listener: MVEditSoundEffectView.SoundEffectChangeListener?, enabled: Boolean) {
        if (soundEffectDialog == null) {
            createSoundEffectDialog(act, shapeKit, listener)
        }
        soundEffectDialog?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.setPlayingState(enabled)
                dialog.show()
            }
        }
    }

    fun applySoundEffect(effectId: Int) {
        // Does nothing until showSoundEffect has created the dialog, or after dismissAllDialogs
        // has cleared it.
        soundEffectDialog?.setEffectLevel(effectId)
    }

    fun showReconnectDialog(onExit: () -> Unit, onReConnect: () -> Unit) {
        val activity = fragment.activity ?: return
        if(activity.isFinishing) return
        // Only one reconnect dialog is kept. An earlier one is closed before it is replaced, and
        // the stored reference lets dismissAllDialogs and dismissAlertDialog reach it.
        alertDialog?.dismiss()
        alertDialog = ConfirmDialog(activity).also {
            it.setContentGravity(Gravity.CENTER)
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.setMessage(ViewUtils.getString(R.string.syvavia_dis_connected))
            // The reconnect handler does not cancel the dialog here, while the exit handler below
            // does.
            it.setPositiveButton(ResourceProvider.getInstance().getString(R.string.kroom_reconnect)) { dialog, which ->
                onReConnect()
            }
            it.setNegativeButton(ResourceProvider.getInstance().getString(R.string.kroom_exit)) { dialog, which ->
                onExit()
                dialog.cancel()
            }
            it.show()
        }
    }


    fun showChangeRoomDialog(onConfirm: () -> Unit, onChangeRoom: () -> Unit) {
        val activity = fragment.activity ?: return
        if(activity.isFinishing) return
        // This dialog is held neither in a field nor in the dialogs list, so dismissAllDialogs
        // does not close it. The same holds for the exit-singing, stop-singing and VIP dialogs.
        val dialog = ConfirmDialog(activity).also {
            it.setContentGravity(Gravity.CENTER)
            it.hideTitle()
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.setMessage(ViewUtils.getString(R.string.syvavia_exit_room_tips_other))
            it.setPositiveButton(ResourceProvider.getInstance().getString(R.string.ok)) { dialog, which ->
                onConfirm()
                dialog.cancel()
            }
            it.setNegativeButton(ResourceProvider.getInstance().getString(R.string.syvavia_change_room)) { dialog, which ->
                onChangeRoom()
                dialog.cancel()
            }
        }
        dialog.show()
    }

    fun showRankList(ranks: List<SyvaviaRank>) {
        // A new fragment is assigned before the activity checks, so the field is replaced even
        // when the method returns early without showing it.
        rankFragment = SyvaviaRankFragment()
        val manager = fragment.activity?.supportFragmentManager ?: return
        if (fragment.activity?.isFinishing == true) return
        rankFragment?.showRanks(ranks, manager)
    }

    fun showRuleDialog() {
        val manager = fragment.activity?.supportFragmentManager ?: return
        if (fragment.activity?.isFinishing == true) return
        SyvaviaRuleFragment().showRule(manager)
    }

    fun showGiftWindow(activity: Activity, onSendGift: (FriendsSongMenuGiftItem, Int) -> Unit, info: UserInfo? = null) {
        // The window is built only with the first activity passed in. Later calls reuse it, ignore
        // their activity argument, and only refresh the user info and reset the selection before
        // showing.
        if (giftWindow == null) {
            giftWindow = GiftPopWindow(activity, GiftPanelListener(activity, onSendGift)).also {
                registerDialog(it)
            }
        }
        giftWindow?.setUserInfo(info)
        giftWindow?.resetSelection()
        giftWindow?.show()
    }

    fun showExitSingingDialog(onConfirm: () -> Unit) {
        val activity = fragment.activity ?: return
        if(activity.isFinishing) return
        val dialog = ConfirmDialog(activity).apply {
            setContentGravity(Gravity.CENTER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setMessage(ViewUtils.getString(R.string.syvavia_exit_room_tips_singing))
            setPositiveButton(ResourceProvider.getInstance().getString(R.string.ok)) { dialog, _ ->
                onConfirm()
                dialog.cancel()
            }
            setNegativeButton(ResourceProvider.getInstance().getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
        }
        dialog.show()
    }

    fun showStopSingDialog(onStop: () -> Unit) {
        val activity = fragment.activity ?: return
        if(activity.isFinishing) return
        val dialog = ConfirmDialog(activity).apply {
            setContentGravity(Gravity.CENTER)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setMessage(ViewUtils.getString(R.string.syvavia_end_sing_tips))
            // The positive button only closes the prompt; stopping happens only through the
            // negative button.
            setPositiveButton(ResourceProvider.getInstance().getString(R.string.syvavia_sing_continue)) { dialog, _ -> dialog.cancel() }
            setNegativeButton(ResourceProvider.getInstance().getString(R.string.stop)) { dialog, _ ->
                onStop()
                dialog.cancel()
            }
        }
        dialog.show()
    }

    fun showMiniProfile(user: SyvaviaUser) {
        val miniProfile = MiniProfileDialog()
        // Registered before the fragment manager check, so if the method returns early the dialog
        // stays in the list without having been shown.
        registerDialog(miniProfile)
        val args = Bundle()
        val profileSetting: MiniProfileDialogSetting = SyvaviaProfileDialogSetting()
        // isSelf is true only when the profile's uid is the viewer's own uid.
        profileSetting.isSelf = user.uid == ViewUtils.getMyUid()
        // The argument keys "uid" and "miniProfileDialogSetting" must match what the dialog reads
        // from its arguments.
        args.putInt("uid", user.uid)
        args.putParcelable("miniProfileDialogSetting", profileSetting)
        miniProfile.arguments = args
        miniProfile.setProfileListener(object : MiniProfileListener {
            override fun onReportClicked(userInfo: UserInfo) {}
            override fun onProfileClosed(userInfo: UserInfo) {}
            override fun onTargetInfoChanged(info: UserInfo) {
                // Target changes run the listener's default behaviour first and then reach the
                // room view model. Self changes go only to the view model.
                super.onTargetInfoChanged(info)
                viewModel.notifyTargetInfo(info)
            }

            override fun onSelfInfoChanged(info: UserInfo) {
                viewModel.notifySelfInfo(info)
            }
        })
        val manager = fragment.activity?.supportFragmentManager ?: return
        if (fragment.activity?.isFinishing == true) return
        miniProfile.show(manager, "MiniProfileDialog")
    }

    fun showVipEffectDialog(effectId: Int) {
        val activity = fragment.activity ?: return
        if(activity.isFinishing) return
        val dialog = ConfirmDialog(activity).apply {
            setCancelable(false)
            setMessage(ResourceProvider.getInstance().getString(R.string.vip_effect_tip))
            // Both buttons apply the chosen effect and close the dialog, so the effect is set
            // whether or not the user opens the VIP page.
            setPositiveButton(ResourceProvider.getInstance().getString(R.string.open_vip)) { _, _ ->
                val intent = Intent(SettingsManager.getInstance().getAppContext(), BaseWebViewActivity::class.java)
                intent.putExtra("base_webview_url", ApiConfig.VIP_PAGE_URL)
                activity.startActivity(intent)
                applySoundEffect(effectId)
                dismiss()
            }
            setNegativeButton(ResourceProvider.getInstance().getString(R.string.open_vip_lastly)) { _, _ ->
                applySoundEffect(effectId)
                dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Each dismiss listener is removed before dismissing, so the removal callbacks from
     * attachDismissListener cannot change the list during forEach. A fragment is dismissed only
     * when it is added, using state-loss dismissal so it also works after state is saved. Any
     * other element type throws.
     */
    private fun dismissAllDialogs() {
        dialogs.forEach { dialog ->
            when (dialog) {
                is Dialog -> {
                    dialog.setOnDismissListener(null)
                    dialog.dismiss()
                }

                is PopupWindow -> {
                    dialog.setOnDismissListener(null)
                    dialog.dismiss()
                }

                is DialogFragment -> {
                    (dialog as? BasicFragment)?.setOnDismissListener(null)
                    if (dialog.isAdded) dialog.dismissAllowingStateLoss()
                }

                else -> throw IllegalStateException("please add this type")
            }
        }
        // After the tracked list is cleared, the popups held in single fields are closed and their
        // references dropped. The next show call therefore builds fresh instances.
        dialogs.clear()
        giftWindow?.dismiss()
        soundEffectDialog?.dismiss()
        alertDialog?.dismiss()
        clearDialogRefs()
    }

    /**
     * The rank fragment is only forgotten here, not dismissed.
     */
    private fun clearDialogRefs() {
        giftWindow = null
        soundEffectDialog = null
        rankFragment = null
        alertDialog = null
    }

    // Closes every tracked dialog when the view model asks for it
    private fun observeDialogState() {
        // Uses the fragment as the LiveData owner, so updates stop once its lifecycle is
        // destroyed.
        dialogViewModel.getDialogVisible().observe(fragment) { visible ->
            if (visible) dismissAllDialogs()
        }
    }

    private fun createSoundEffectDialog(
        activity: Activity
        , shapeKit: VolumeCallback?
        , listener: MVEditSoundEffectView.SoundEffectChangeListener?
    ) {
        // The field is set before applyShape runs, so showSoundEffect sees the new dialog right
        // after this returns.
        SoundEffectDialog(activity,  listener).also {
            soundEffectDialog = it
            it.applyShape(shapeKit)
        }
    }

    // Tracks the dialog so it is dismissed together with the others
    private fun registerDialog(dialog: Any) {
        dialogs.add(dialog)
        // The listener set here replaces any dismiss listener the popup already had.
        attachDismissListener(dialog)
    }

    private fun attachDismissListener(dialog: Any) {
        when (dialog) {
            is Dialog -> dialog.setOnDismissListener { dialogs.remove(dialog) }
            is PopupWindow -> dialog.setOnDismissListener { dialogs.remove(dialog) }
            is BasicFragment -> dialog.setOnDismissListener { dialogs.remove(dialog) }
        }
    }
}
