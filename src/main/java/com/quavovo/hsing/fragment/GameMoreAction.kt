/*
 * Only records the game-more click event; nothing is opened.
 */
package com.quavovo.hsing.fragment

import app.util.EventTracker

internal object GameMoreAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackGameMoreClick()
    }
}
