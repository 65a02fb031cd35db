/*
 * Reports the focus state as a flag plus uid: any non-zero value, such as 1 or 2, passes true.
 */
package com.quavovo.hsing.dialog

import androidx.compose.runtime.State
import com.quavovo.hsing.model.UserInfo

private class FollowStateAction(
    private val onChange: (Boolean, Int) -> Unit,
    private val info: UserInfo,
    private val focusState: State<Int>,
) : () -> Unit {
    override fun invoke() = onChange(ChallengerUserCardDialog.getFocusStateValue(focusState) != 0, info.uid)
}
