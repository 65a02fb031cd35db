/*
 * Function object with no parameters whose invocation does nothing, for required callbacks.
 */
package com.quavovo.hsing.function.gift.ui

private object NoOpVoidAction : () -> Unit {
    override fun invoke() {}
}
