/*
 * Keyframes for a 500 ms float pulse that rises from 0 and falls back.
 */
package com.quavovo.hsing.function.gift.ui

import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig

private object PulseKeyframesBuilder : (KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(keyframes: KeyframesSpecConfig<Float>) {
        with(keyframes) {
            durationMillis = 500
            // Rises quickly to 1 at 120 ms, then drops slowly to 0 by 500 ms.
            0f at 0
            1f at 120
            0f at 500
        }
    }
}
