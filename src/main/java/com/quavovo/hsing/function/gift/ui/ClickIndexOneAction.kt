/*
 * Function object that reports index 1 through the supplied index-click callback.
 */
package com.quavovo.hsing.function.gift.ui

private class ClickIndexOneAction(
    private val onIndexClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIndexClick(1)
    }
}
