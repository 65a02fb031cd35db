/*
 * Binds a user's uid to a callback as a no-argument action.
 */
package com.quavovo.hsing.dialog

import com.quavovo.hsing.model.UserInfo

private class UidAction(
    private val callback: (Int) -> Unit,
    private val info: UserInfo,
) : () -> Unit {
    override fun invoke() = callback(info.uid)
}
