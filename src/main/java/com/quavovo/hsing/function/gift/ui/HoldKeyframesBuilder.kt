/*
 * Keyframes for a 500 ms float animation that starts at an enlarged value and settles at 1.
 */
package com.quavovo.hsing.function.gift.ui

import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig

private object HoldKeyframesBuilder : (KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(keyframes: KeyframesSpecConfig<Float>) {
        with(keyframes) {
            durationMillis = 500
            // Holds 2.5 for the first 120 ms, then moves to 1 by 500 ms.
            2.5f at 0
            2.5f at 120
            1f at 500
        }
    }
}
