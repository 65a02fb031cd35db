/*
 * Switches the UI to a new singer. It resets the state view, then shows the lyric views if the
 * singer is the current user; otherwise it dismisses the sound-effect dialog and shows the great
 * view. Finally it highlights the singer's seat, shows the timer and repositions the great-mic
 * animation.
 */
package com.quavovo.hsing.room.syvavia.gragment

import app.syvavia.SyvaviaController
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser
import hh.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

class SyvaviaUserCollector(
    private val fragment: SyvaviaFragment
) : FlowCollector<SyvaviaUser> {
    override suspend fun emit(user: SyvaviaUser) {
        fragment.binding.syvaviaStateView.reset()
        if (user.uid == ViewUtils.getCurrentUserId()) {
            ViewUtils.show(fragment.binding.rlSingLyric)
            ViewUtils.show(fragment.binding.syvaviaSingLyricLayout)
            ViewUtils.hide(fragment.binding.syvaviaGreatView)
        } else {
            SyvaviaController.companion.getInstance().dialogHelper.dismissSoundEffectDialog()
            ViewUtils.hide(fragment.binding.rlSingLyric)
            ViewUtils.show(fragment.binding.syvaviaGreatView)
        }
        val index = fragment.viewModel.indexOfUser(user.uid)
        fragment.binding.userListView.setSingingSeat(index)
        ViewUtils.show(fragment.binding.syvaviaTimeView)
        val hpv = fragment.binding.syvaviaStateView.micView.hpv
        // The listener waits for the portrait's next layout so that its screen position is known,
        // then removes itself.
        hpv.viewTreeObserver.addOnGlobalLayoutListener(MarginLayoutListener(hpv, fragment))
    }
}
