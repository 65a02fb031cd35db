/*
 * Updates the fragment from an integer entry code. Code 0 resets the lyric view, shows the
 * controls and refreshes the top and match views. Codes -3 to -1 show the action view. Codes
 * 9000024 and 9000028 toast a message, hide the action view and exit the room. Any other code
 * toasts the retry message and only hides the action view.
 */
package com.quavovo.hsing.room.syvavia.gragment

import com.hou.ev.R
import com.quavovo.hsing.views.ToastHelper
import hh.ViewUtils
import kotlinx.coroutines.flow.FlowCollector
import app.util.Logger
import ext.hide
import ext.show

class EnterCodeCollector(private val fragment: SyvaviaFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        Logger.info("syvavia-log", "syvaviaEnterCodeFlow:${fragment.viewModel.getCountState()}")
        Logger.debug("syvavia-log", "syvaviaEnterCodeFlow $value")
        // Code 0 is handled only here and never reaches the when below, so it leaves the action
        // view untouched.
        if (value == 0) {
            val binding = fragment.binding
            binding.lyricView.reset()
            binding.controlView.show()
            fragment.updateTopViews()
            fragment.showMatchViews()
        } else {
            // -2 is the only nonzero code that refreshes the match views instead of the overlay
            // views. It still falls through to the when below and shows the action view.
            if (value == -2) {
                fragment.showMatchViews()
            } else {
                fragment.updateOverlayViews()
            }
            when (value) {
                -3 -> {
                    fragment.binding.actionView.show()
                }
                -2 -> {
                    fragment.binding.actionView.show()
                }
                -1 -> {
                    fragment.binding.actionView.show()
                }
                9000024 -> {
                    ToastHelper.show(
                        fragment.context,
                        ViewUtils.getString(R.string.syvavia_dismiss)
                    )
                    fragment.binding.actionView.hide()
                    // The action view is hidden before the exit so it does not stay visible after
                    // leaving.
                    fragment.viewModel.exitRoom()
                }
                9000028 -> {
                    ToastHelper.show(
                        fragment.context,
                        ViewUtils.getString(R.string.syvavia_full)
                    )
                    fragment.binding.actionView.hide()
                    fragment.viewModel.exitRoom()
                }
                else -> {
                    ToastHelper.show(
                        fragment.context,
                        ViewUtils.getString(R.string.syvavia_retry)
                    )
                    fragment.binding.actionView.hide()
                }
            }
        }
    }

}
