/*
 * Turns the task view model's box state, a pair of numbers, into a drawer task state and pushes it
 * to the dialog's view model while the view's lifecycle is active. The first value picks between
 * the pending and finished states, and the second value picks between a countdown and a claimable
 * reward.
 */
package com.quavovo.hsing.room.shared.drawer

import com.hou.ev.R
import com.quavovo.hsing.room.shared.drawer.widget.DrawerTaskView
import hh.ViewUtils
import app.util.DateUtils

/**
 * @Description Task Data Observer
 */
suspend fun LiveDrawerDialog.taskDataObserverCoroutine() = getTaskViewModel().boxState.observe(viewLifecycleOwner) {
    if (it.first > 0) {
        // A positive second value means waiting: the task stays disabled and shows the first two
        // parts of the split duration.
        if (it.second > 0) {
            val splits = DateUtils.splitDuration(it.second)
            getViewModel().updateState(
                DrawerTaskView.TaskState(
                    false,
                    enable = false,
                    country = "${splits[0]}:${splits[1]}"
                )
            )
        } else {
            getViewModel().updateState(
                DrawerTaskView.TaskState(
                    false,
                    enable = true,
                    country = ViewUtils.getString(R.string.get_online_treasure)
                )
            )
        }
    } else {
        // A first value of zero or below gives the finished state.
        getViewModel().updateState(
            DrawerTaskView.TaskState(
                true,
                enable = false,
                country = ViewUtils.getString(R.string.come_tomorrow)
            )
        )
    }
}
