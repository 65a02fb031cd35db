/*
 * Function object that reports index 2 through the supplied index-click callback.
 */
package com.quavovo.hsing.function.gift.ui

private class ClickIndexTwoAction(
    private val onIndexClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIndexClick(2)
    }
}
