/*
 * Renders PersonalFooter with the state's isFocus flag, a back action and a follow action; both
 * actions are rebuilt on each composition.
 */
package com.quavovo.hsing.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import userspace.PersonalFooter

internal class FooterContent(
    private val state: State<UserSpaceViewModel.UiState>,
    private val fragment: UserSpaceFragment,
) {

    @Composable
    operator fun invoke() {
        PersonalFooter(
            state.value.isFocus,
            OnBackAction(fragment),
            FollowAction(fragment),
        )
    }
}
