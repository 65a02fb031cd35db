/*
 * Turns integer action codes into fragment UI work: hiding the countdown, opening the gift or
 * sound-effect dialogs, sharing an invite, or scrolling the content layout. Each value is checked
 * in order against codes read from SyvaviaViewModel, and a value that matches none of them is
 * ignored.
 */
package com.quavovo.hsing.room.syvavia.gragment

import app.syvavia.SyvaviaController
import com.hou.ev.R
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.ShareUi
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel
import hh.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val fragment: SyvaviaFragment) : FlowCollector<Int> {

    /**
     * Forwards a vote toggle from the sound-effect dialog to the audio view model.
     */
    private fun notifyVote(fragment: SyvaviaFragment, position: Int, enable: Boolean) {
        fragment.audioViewModel.vote(position, enable)
    }

    override suspend fun emit(value: Int) {
        if (value == SyvaviaViewModel.getActionHideCountDown()) {
            ViewUtils.hide(fragment.binding.flCountDownGrap)
        } else if (value == SyvaviaViewModel.getActionGift()) {
            val activity = fragment.activity
            // With no attached activity, the gift window is skipped; a chosen item and its count
            // go to sendGift.
            if (activity != null) {
                SyvaviaController.companion.getInstance().dialogHelper
                    .showGiftWindow(activity, { item: FriendsSongMenuGiftItem, goodCount: Int ->
                        fragment.viewModel.sendGift(item, goodCount)
                    })
            }
        } else if (value == SyvaviaViewModel.getActionShare()) {
            // The invite link carries the room id from getRoomId2 as its rid query parameter.
            val info = ShareUi(
                0, ViewUtils.getString(
                    R.string.syvavia_invite_title
                ), ViewUtils.getString(R.string.syvavia_invite_content), "",
                "app://syvaviaRoom?rid=" + fragment.viewModel.getRoomId2(),
                ViewUtils.getString(R.string.syvavia_invite), "grap_sing_share_thumb", "", ""
            )
            // If inputHelper is null, nothing is shared.
            fragment.inputHelper?.shareToFriends(null, info)
        } else if (value == SyvaviaViewModel.getActionEdit()) {
            fragment.binding.contentLayout.scrollUp(true)
        } else if (value == SyvaviaViewModel.getActionEmoji()) {
            fragment.binding.contentLayout.scrollDown(true)
        } else if (value == SyvaviaViewModel.getActionSound()) {
            // requireActivity throws if the fragment has no activity; volume changes go to
            // VolumeListener and vote toggles go to notifyVote.
            SyvaviaController.companion.getInstance().dialogHelper.showSoundEffect(fragment.requireActivity(),
                VolumeListener(fragment), { code, enable ->
                    notifyVote(fragment, code, enable)
                }, false
            )
        }
    }
}
