/*
 * Function object with no parameters whose invocation does nothing, for required callbacks.
 */
package com.quavovo.hsing.function.gift.ui

private object NoOpUnitAction : () -> Unit {
    override fun invoke() {}
}
