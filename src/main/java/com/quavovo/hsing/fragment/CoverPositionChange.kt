package com.quavovo.hsing.fragment

internal class CoverPositionChange(private val fragment: UserSpaceFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The new cover index is forwarded unchanged to setCurrentIndex.
        fragment.viewModel.setCurrentIndex(index)
    }
}
