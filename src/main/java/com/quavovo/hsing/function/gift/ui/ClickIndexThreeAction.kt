/*
 * Function object that reports index 3 through the supplied index-click callback.
 */
package com.quavovo.hsing.function.gift.ui

private class ClickIndexThreeAction(
    private val onIndexClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIndexClick(3)
    }
}
