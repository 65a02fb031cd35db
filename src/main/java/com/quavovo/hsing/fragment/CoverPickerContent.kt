package com.quavovo.hsing.fragment

import androidx.compose.ui.platform.ComposeView
import c1.h_2
import i0.r0_2
import r0.k_2
import r0.m_2
import userspace.PersonalCoverState
import personal.cover.PersonalInfoCover

/**
 * Draws the cover pager. Its click and page handlers hold only the fragment and read state when
 * invoked.
 */
internal class CoverPickerContent(
    private val coverState: PersonalCoverState,
    private val fragment: UserSpaceFragment,
    private val view: ComposeView,
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, composition: Int) {
        // Skip when nothing changed and recomposition may be skipped
        if ((composition and 0xb) == 2 && composer.i()) {
            composer.H()
        } else {
            if (m_2.O()) {
                m_2.Z(
                    932725275, composition, -1,
                    "com.quavovo.hsing.fragment.UserSpaceFragment.init.<anonymous>.<anonymous>.<anonymous> (UserSpaceFragment.kt:542)"
                )
            }
            // Fresh handler instances are built on every pass here.
            PersonalInfoCover(
                r0_2.k(h_2.d0_3, 0.0f, 1, null),
                coverState,
                CoverAlbumAction(fragment, view),
                CoverPositionChange(fragment),
                composer,
                70,
                0,
            )
            // Guarded by the same check as the start call above, so both run or neither does.
            if (m_2.O()) {
                m_2.Y()
            }
        }
    }
}
