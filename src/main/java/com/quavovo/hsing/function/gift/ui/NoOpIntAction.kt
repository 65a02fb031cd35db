/*
 * Callback that takes an index, ignores it and does nothing when invoked.
 */
package com.quavovo.hsing.function.gift.ui

private object NoOpIntAction : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
