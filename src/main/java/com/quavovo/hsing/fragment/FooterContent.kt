package com.quavovo.hsing.fragment

import com.quavovo.hsing.mvvm.viewmodels.UserSpaceViewModel
import r0.f2_2
import r0.k_2
import r0.m_2
import userspace.PersonalFooter

/**
 * Footer block showing follow state from isFocus. Back and follow handlers are rebuilt each pass
 * but read fragment state only when tapped.
 */
internal class FooterContent(
    private val state: f2_2<UserSpaceViewModel.UiState>,
    private val fragment: UserSpaceFragment,
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, composition1: Int) {
        // Skip when nothing changed and recomposition may be skipped
        if ((composition1 and 0xb) == 2 && composer.i()) {
            composer.H()
        } else {
            if (m_2.O()) {
                m_2.Z(
                    -159909927, composition1, -1,
                    "com.quavovo.hsing.fragment.UserSpaceFragment.init.<anonymous>.<anonymous>.<anonymous> (UserSpaceFragment.kt:741)"
                )
            }
            // Both handlers act on the fragment directly.
            PersonalFooter(
                state.value.isFocus,
                OnBackAction(fragment),
                FollowAction(fragment),
                composer,
                0,
                0,
            )
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }
}
