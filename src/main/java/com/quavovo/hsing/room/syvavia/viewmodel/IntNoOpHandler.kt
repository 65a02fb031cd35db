/*
 * A single shared (Int) -> Unit function object that ignores its argument.
 */
package com.quavovo.hsing.room.syvavia.viewmodel

internal object IntNoOpHandler : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
