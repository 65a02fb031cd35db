/*
 * Runs a bottom-sheet dialog where the host picks a friend to send a PK invite to, or cancels the
 * one in progress. It also shows a summary of invites the host has received. The view models come
 * from a shared store. Every change observed on InviteViewModel leads to refreshUi, which picks
 * the layout from selectedInvite alone. While an invite is pending, refreshUi runs a one-second
 * countdown loop; when the invite clears, the loop redraws once more and stops. Taps reach onClick
 * and turn into LiveRoomJNI calls. initViews asks for the invite list, and the results come back
 * through the observers.
 */
package com.quavovo.hsing.room.live.dialog

import JNI.pack.LiveRoomJNI
import adapter.PkFriendAdapter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.room.live.bean.LivePkInviteInfo
import com.quavovo.hsing.views.ToastHelper
import databinding.LivePkInviteSendBinding
import hh.ViewUtils
import image.ImageLoader
import image.ImageOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier
import app.util.Analytics
import app.util.StringFormatter
import app.util.ViewBackgroundHelper
import viewmodel.InviteViewModel
import live.viewmodel.LiveLinkViewModel
import live.viewmodel.LiveViewModel
import live.viewmodel.TaskViewModel

class LivePkInviteSendDialog : BasicFragment(), View.OnClickListener {

    private lateinit var mBinding: LivePkInviteSendBinding

    /**
     * These view models are taken from AppViewModelStoreSupplier's store rather than this
     * fragment's own, so state such as selectedInvite and sentInvites is not tied to the
     * fragment's lifetime.
     */
    private val linkViewModel: LiveLinkViewModel by ViewModelLazy(
        LiveLinkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    private val pkViewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val inviteListViewModel: TaskViewModel by ViewModelLazy(
        TaskViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    private val inviteViewModel: InviteViewModel by ViewModelLazy(
        InviteViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )
    private val friendViewModel: TaskViewModel by ViewModelLazy(
        TaskViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE
    )

    /**
     * startCountdown cancels this job before launching a new one, so only one loop writes
     * tvCountdown at a time.
     */
    private var countdownJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LivePkInviteSendBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        // Sets the window up as a bottom sheet: full width, 381dp tall, pinned to the bottom and
        // dimmed behind at 0.2. This runs on each start, once the dialog window exists.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.dimAmount = 0.2f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = ViewUtils.dp(381)
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, or the title-less style is
        // not applied.
        setStyle(
            STYLE_NO_TITLE,
            R.style.KRoomModeDialog
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reports switch_type "1" when friend_pk_switch equals 1 and "2" for any other value.
        Analytics.trackEvent(
            "display_pk_invite_list", "switch_type",
            if (LiveRoomJNI.b().propers.friend_pk_switch == 1) "1" else "2"
        )
        // initViews must run first because refreshUi reads the lateinit mAdapter, which initViews
        // assigns.
        initViews()
        observeViewModels()
    }

    private fun observeViewModels() {
        // These observers ignore the emitted value and redraw from the view model's current
        // fields; only removeResult reads its payload.
        inviteViewModel.linkState.observe(viewLifecycleOwner) {
            refreshUi()
        }
        inviteViewModel.inviteState.observe(viewLifecycleOwner) {
            refreshUi()
        }
        inviteViewModel.removeResult.observe(viewLifecycleOwner) {
            if (it != null) {
                val info = it.first
                val message = it.second
                // A removal is acted on only when both the invite info and a non-empty message are
                // present. The friend is dropped from the list, and confirming the dialog reloads
                // the invite list through PkInviteConfirmCallback. In every case, null included,
                // the UI is redrawn.
                if (info != null && !message.isNullOrEmpty()) {
                    inviteViewModel.friends?.remove(info)
                    LiveDialogHelperProvider.getLiveDialogHelper().showConfirm(
                        message,
                        ViewUtils.getString(R.string.confirm),
                        false,
                        null,
                        PkInviteConfirmCallback
                    )
                }
            }
            refreshUi()
        }
        inviteViewModel.friendState.observe(viewLifecycleOwner) {
            refreshUi()
        }
    }

    private fun bindAvatar(view: ImageView, info: LRoomUserInfo?) {
        // A missing user hides the avatar view; otherwise the avatar is loaded circle-cropped with
        // a placeholder and the view is shown.
        if (info == null) {
            ViewUtils.hide(view)
        } else {
            ImageLoader.getInstance().display(
                view,
                ImageOptions.Builder()
                    .url(info.avatar)
                    .placeholder(R.drawable.login_ic_hp_nor)
                    .circleCrop()
                    .build()
            )
            ViewUtils.show(view)
        }
    }

    // Updates the remaining seconds of the pending invite once per second.
    private fun startCountdown() {
        // refreshUi calls this on every redraw while inviting, so cancelling first keeps loops
        // from stacking.
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launch {
            while (isActive) {
                val inviteInfo: LivePkInviteInfo? = inviteViewModel.selectedInvite
                if (inviteInfo != null) {
                    val now = System.currentTimeMillis()
                    // diff is in milliseconds, and integer division drops the fraction: an expiry
                    // 5,400 ms away shows 5 and one 900 ms away shows 0.
                    val diff = inviteInfo.expire - now
                    mBinding.tvCountdown.text =
                        StringFormatter.format(ViewUtils.getString(R.string.second_d), diff / 1000)
                } else {
                    // When the invite has cleared, the loop cancels itself and refreshUi switches
                    // back to the normal layout. The cancel takes effect at the next delay.
                    countdownJob?.cancel()
                    refreshUi()
                }
                delay(1000)
            }
        }
    }

    /**
     * A null selectedInvite shows friend picking plus the received-invite summary; a non-null one
     * shows the inviting layout with its countdown.
     */
    private fun refreshUi() {
        val selected = inviteViewModel.selectedInvite
        val inviteList = inviteViewModel.inviteList
        val friendList = inviteViewModel.friends
        if (selected == null) {
            ViewUtils.show(mBinding.groupNormal)
            ViewUtils.gone(mBinding.groupInviting)
            ViewUtils.gone(mBinding.groupHadReceive)
            if (inviteList.isNullOrEmpty()) {
                bindAvatar(mBinding.ivUser1, null)
                bindAvatar(mBinding.ivUser2, null)
                bindAvatar(mBinding.ivUser3, null)
                ViewUtils.gone(mBinding.tvInviteCount)
                ViewUtils.show(mBinding.tvEmptyReceive)
            } else {
                // Up to three received-invite avatars are shown, and getOrNull hides the slots
                // past the end. The count shows the full size: 5 invites give three avatars and
                // "5".
                bindAvatar(mBinding.ivUser1, ViewUtils.getOrNull(inviteList, 0)?.uinfo)
                bindAvatar(mBinding.ivUser2, ViewUtils.getOrNull(inviteList, 1)?.uinfo)
                bindAvatar(mBinding.ivUser3, ViewUtils.getOrNull(inviteList, 2)?.uinfo)
                mBinding.tvInviteCount.text = StringFormatter.format(
                    ViewUtils.getString(R.string.pk_link_invite_count),
                    inviteList.size
                )
                ViewUtils.show(mBinding.tvInviteCount)
                ViewUtils.gone(mBinding.tvEmptyReceive)
            }
            // The adapter is given the list even when it is null; the empty hint shows for a null
            // or empty list.
            mAdapter.setData(friendList)
            if (friendList.isNullOrEmpty()) {
                ViewUtils.show(mBinding.tvEmptyInvite)
            } else {
                ViewUtils.gone(mBinding.tvEmptyInvite)
            }
            mBinding.tvInvite.text = ViewUtils.getString(R.string.send_invite)
            mBinding.inviteAnim.stopAnimation()
            // Leaving the inviting state stops any running countdown loop.
            countdownJob?.cancel()
        } else {
            ViewUtils.gone(mBinding.groupNormal)
            ViewUtils.show(mBinding.groupInviting)
            mBinding.inviteAnim.startAnimation()
            // The host's own avatar is looked up through LiveRoomJNI.c using pkViewModel.myUid.
            bindAvatar(mBinding.ivMe, LiveRoomJNI.c(pkViewModel.myUid))
            bindAvatar(mBinding.ivOther, selected.uinfo)
            // The badge counts sentInvites and is hidden at zero; opening the notice in onClick
            // clears that list.
            mBinding.tvInviteNum.text = inviteViewModel.sentInvites.size.toString()
            mBinding.tvInviteNum.visibility =
                if (inviteViewModel.sentInvites.size != 0) View.VISIBLE else View.GONE
            startCountdown()
            mBinding.tvInvite.text = ViewUtils.getString(R.string.cancel_invite)
        }
    }

    /**
     * Assigned in initViews; any refreshUi call before that throws.
     */
    private lateinit var mAdapter: PkFriendAdapter

    private fun initViews() {

        // The root gets a left-to-right gradient, with only the top corners rounded by 19dp to
        // suit the bottom-pinned window.
        ViewBackgroundHelper.of(mBinding.root)
            .gradient(
                intArrayOf(
                    Color.parseColor("#2A2257"),
                    Color.parseColor("#321338")
                ), GradientDrawable.Orientation.LEFT_RIGHT, 0, 0f, 0, 0
            )
            .corners(ViewUtils.dpF(19), ViewUtils.dpF(19), 0f, 0f)

        ViewBackgroundHelper.of(mBinding.lyReceive)
            .solid(Color.parseColor("#339A6DAC"), ViewUtils.dpF(24))
        ViewBackgroundHelper.of(mBinding.tvInvite)
            .gradient(
                intArrayOf(
                    ViewUtils.color(R.color.zhuti_jianbian_start),
                    ViewUtils.color(R.color.zhuti_jianbian_end)
                ), GradientDrawable.Orientation.LEFT_RIGHT, 0, ViewUtils.dpF(21), 0, 0
            )

        mAdapter = PkFriendAdapter()
        // Tapping the selected friend again clears the selection.
        mAdapter.setOnSelectListener { _: LRoomUserInfo, position: Int ->
            if (mAdapter.selectedPosition == position) {
                // -1 means nothing is selected; the tvInvite click checks for this value before
                // sending.
                mAdapter.selectedPosition = -1
                Analytics.trackEvent("select_pk_friend", "select_pk_friend", "2")
            } else {
                mAdapter.selectedPosition = position
                Analytics.trackEvent("select_pk_friend", "select_pk_friend", "1")
            }
            // A full rebind redraws both the previously selected row and the newly selected one.
            mAdapter.notifyDataSetChanged()
        }

        // Bound views pass their clicks to onClick through the binding.
        mBinding.setClickListener(this)

        mBinding.recyclerView.adapter = mAdapter

        // The first draw uses whatever state the view models already hold.
        refreshUi()

        // The same request is made again after cancelling an invite and when a removal notice is
        // confirmed.
        LiveRoomJNI.openInvitePKList()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Branches compare the tapped view by identity with the bound views.
        when (v) {
            mBinding.btnManage -> {
                Analytics.trackEvent("click_pk_invite_manage")
                LiveDialogHelperProvider.getLiveDialogHelper().showPkSetting()
            }
            mBinding.noticeView,
            mBinding.lyReceive -> {
                Analytics.trackEvent("click_pk_inviting_notice")
                Analytics.trackEvent("click_pk_invite_notice")
                // Clearing sentInvites zeroes the inviting badge, and setting friendState triggers
                // its observer, which redraws.
                inviteViewModel.sentInvites.clear()
                inviteViewModel.friendState.value = 1
                LiveDialogHelperProvider.getLiveDialogHelper().showPkInviteNotice()
            }
            mBinding.tvInvite -> {
                val selectedInvite = inviteViewModel.selectedInvite
                // tvInvite works two ways: with no pending invite it sends to the selected friend,
                // and otherwise it cancels.
                if (selectedInvite == null) {
                    if (mAdapter.selectedPosition == -1) {
                        ToastHelper.show(requireActivity(), R.string.please_select_friends)
                    } else {
                        Analytics.trackEvent("click_pk_invite")
                        // selectedPosition has to be a valid index into the adapter's current data
                        // for this cast and lookup.
                        LiveRoomJNI.sendPKInvite((mAdapter.getItem(mAdapter.selectedPosition) as LRoomUserInfo).uid)
                        // A null multiLinkEnabled counts as false; only when it is true is the
                        // call list config set to 2.
                        if (ViewUtils.valueOrDefault(linkViewModel.multiLinkEnabled, false)) {
                            LiveRoomJNI.changeCallListConfig(2)
                        }
                    }
                } else {
                    // selectedInvite is cleared locally, so the refreshUi below shows the normal
                    // layout straight away.
                    inviteViewModel.selectedInvite = null
                    LiveRoomJNI.cancelPKInvite()
                    ToastHelper.show(requireActivity(), R.string.pk_invite_cancel)
                    LiveRoomJNI.openInvitePKList()
                    refreshUi()
                }
            }
        }
        // Reports the click to analytics after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
