/*
 * Drives the singing screen from an integer play state. Each emission first refreshes the match
 * views. States 1, 2, 3, 7 and 8 call prepare, start, pause, stop and finish on the lyric view in
 * that order. Most states show the lyric, score and time views. Only state 2 hides the countdown
 * frame and runs the countdown. Unlisted values such as 5 get nothing beyond the match-view
 * refresh.
 */
package com.quavovo.hsing.room.syvavia.gragment

import hh.ViewUtils
import kotlinx.coroutines.flow.FlowCollector
import app.syvavia.SyvaviaController

class PlayStateCollector(private val fragment: SyvaviaFragment) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Runs for every value, before the when, including values that have no branch.
        fragment.showMatchViews()
        when (value) {
            1 -> {
                fragment.binding.apply {
                    lyricView.prepare()
                    ViewUtils.show(rlSingLyric)
                    // States 1, 2, 3, 6 and 7 all close the rank page; state 8 keeps the one that
                    // the round's end opens. State 4 only shows the countdown frame.
                    SyvaviaController.companion.getInstance().dialogHelper.dismissRankFragment()
                    ViewUtils.show(syvaviaGreatView)
                    ViewUtils.show(syvaviaTimeView)
                    ViewUtils.show(flCountDownGrap)
                }
            }
            // The countdown frame is hidden in state 2 only. Every other listed state shows it
            // again.
            2 -> {
                fragment.binding.apply {
                    lyricView.start()
                    ViewUtils.show(rlSingLyric)
                    SyvaviaController.companion.getInstance().dialogHelper.dismissRankFragment()
                    ViewUtils.show(syvaviaGreatView)
                    ViewUtils.show(syvaviaTimeView)

                    ViewUtils.hide(flCountDownGrap)
                    // Without server time, the countdown starts at 0.0 and its lambda also sets
                    // 0.0, so no remaining share is shown.
                    if (fragment.viewModel.hasServerTime()) {
                        // Inside the countdown window, the grap percent is set from the lambda
                        // handed to startCountDown. Outside it, the percent is set at once.
                        if (fragment.viewModel.isInCountDown()) {
                            fragment.binding.countDownView.startCountDown(
                                {
                                    fragment.setCountDown(fragment.viewModel.getGrapLeftPercent())
                                }, fragment.viewModel.getCountDownLeftPercent()
                            )
                        } else {
                            fragment.setCountDown(fragment.viewModel.getGrapLeftPercent())
                        }
                    } else {
                        fragment.binding.countDownView.startCountDown({
                            fragment.setCountDown(0.0)
                        }, 0.0)
                    }
                }
            }
            3 -> {
                fragment.binding.apply {
                    ViewUtils.show(flCountDownGrap)
                    lyricView.pause()
                    ViewUtils.show(rlSingLyric)
                    SyvaviaController.companion.getInstance().dialogHelper.dismissRankFragment()
                    ViewUtils.show(syvaviaGreatView)
                    ViewUtils.show(syvaviaTimeView)
                }
            }
            // State 4 leaves the lyric view and the rank page as they are.
            4 -> {
                fragment.binding.apply {
                    ViewUtils.show(flCountDownGrap)
                }
            }
            6 -> {
                fragment.binding.apply {
                    ViewUtils.show(flCountDownGrap)
                    ViewUtils.show(rlSingLyric)
                    SyvaviaController.companion.getInstance().dialogHelper.dismissRankFragment()
                    ViewUtils.show(syvaviaGreatView)
                    ViewUtils.show(syvaviaTimeView)

                    // State 6 is the only state that resets the seats, and it makes no lyric view
                    // call.
                    userListView.resetSeats()
                }
            }
            7 -> {
                fragment.binding.apply {
                    ViewUtils.show(flCountDownGrap)
                    lyricView.stop()
                    ViewUtils.show(rlSingLyric)
                    SyvaviaController.companion.getInstance().dialogHelper.dismissRankFragment()
                    ViewUtils.show(syvaviaGreatView)
                    ViewUtils.show(syvaviaTimeView)
                }
            }
            // Unlike states 1 to 3, 6 and 7, this branch makes no dismissRankFragment call.
            8 -> {
                fragment.binding.apply {
                    ViewUtils.show(flCountDownGrap)
                    lyricView.finish()
                    ViewUtils.show(rlSingLyric)
                    ViewUtils.show(syvaviaGreatView)
                    ViewUtils.show(syvaviaTimeView)
                }
            }
        }
    }

}
