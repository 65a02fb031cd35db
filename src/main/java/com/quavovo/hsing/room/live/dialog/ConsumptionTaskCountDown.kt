package com.quavovo.hsing.room.live.dialog

import android.os.CountDownTimer
import android.view.View
import app.util.DateUtils
import task.ConsumptionTaskManager

/**
 * Counts down to the end of the gift panel's consumption task, showing the time left each second;
 * at the end the task is loaded again.
 */
class ConsumptionTaskCountDown(millisInFuture: Long, private val dialog: LiveSendGiftDialog) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val countdown = dialog.consumptionTaskBinding.tvCountdown
        countdown.text = DateUtils.formatCountdown(millisUntilFinished / 1000)
        countdown.visibility = View.VISIBLE
    }

    override fun onFinish() {
        ConsumptionTaskManager.getInstance().refreshTask(true)
    }
}
