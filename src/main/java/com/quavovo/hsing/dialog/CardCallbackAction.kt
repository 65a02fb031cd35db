/*
 * Binds one card to a callback, so a no-argument click action calls callback(card) later.
 */
package com.quavovo.hsing.dialog

import com.quavovo.hsing.model.ChallengerUserCard

private class CardCallbackAction(
    private val callback: (ChallengerUserCard) -> Unit,
    private val card: ChallengerUserCard,
) : () -> Unit {
    override fun invoke() = callback(card)
}
