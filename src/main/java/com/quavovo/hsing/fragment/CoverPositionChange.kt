package com.quavovo.hsing.fragment

internal class CoverPositionChange(private val fragment: UserSpaceFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // The new cover index is forwarded unchanged to setSongCount.
        fragment.viewModel.setCurrentIndex(p1)
    }
}
