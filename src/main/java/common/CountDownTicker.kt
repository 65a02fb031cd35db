package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down from total seconds in the scope: onTick gets total, total-1, ... 1, one a second,
 * then onFinish runs. Cancelling the job (or the scope) stops both.
 */
fun countDown(total: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onStart: (() -> Unit)?, onFinish: () -> Unit): Job =
    scope.launch {
        onStart?.invoke()
        for (left in total downTo 1) {
            onTick(left)
            delay(1000L)
        }
        onFinish()
    }
