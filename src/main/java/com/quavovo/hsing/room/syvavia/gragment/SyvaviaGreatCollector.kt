/*
 * Reacts to a great-call event for a user: it shows the call banner for that user, plays the
 * great-mic SVGA animation once and marks the user's seat in the list.
 */
package com.quavovo.hsing.room.syvavia.gragment

import com.hou.ev.R
import com.quavovo.hsing.room.syvavia.bean.SyvaviaGreat
import hh.ViewUtils
import kotlinx.coroutines.flow.FlowCollector

class SyvaviaGreatCollector(
    private val fragment: SyvaviaFragment
) : FlowCollector<SyvaviaGreat> {
    override suspend fun emit(value: SyvaviaGreat) {
        fragment.binding.greatCallView.show(
            fragment.viewModel.findUserInList(value.uid), ViewUtils.getString(
                R.string.syvavia_great_call
            )
        )
        fragment.binding.svgaGreatMic.setLoops(1)
        // The callback clears the animation view after the single loop finishes.
        fragment.binding.svgaGreatMic.setCallback(SvgaCallback(fragment))
        fragment.binding.svgaGreatMic.playAsset("svga/syvavia/syvavia_great_mic.svga")
        val index = fragment.viewModel.indexOfUser(value.uid)
        fragment.binding.userListView.markGreat(index)
    }
}
