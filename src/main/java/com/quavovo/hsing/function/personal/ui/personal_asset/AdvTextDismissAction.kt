/*
 * Invoking this function object asks the fragment's view model to close the text advert.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

internal class AdvTextDismissAction(
    private val fragment: QuaraLinFragment,
) : () -> Unit {
    override fun invoke() {
        dismissAdvText()
    }

    private fun dismissAdvText() {
        fragment.viewModel.onCloseAdv()
    }
}
