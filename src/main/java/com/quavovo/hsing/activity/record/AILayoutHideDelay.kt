/*
 * Suspends the calling coroutine five seconds, then calls hideAILayout.
 */
package com.quavovo.hsing.activity.record

import kotlinx.coroutines.delay

suspend fun LyricMarkActivity2.AILayoutHideDelay() {

    delay(5000)
    hideAILayout()

}
