/*
 * Forwards a tap on a more-function item to the fragment's openFunctionItem with isRedirect set to
 * false.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.quavovo.hsing.function.personal.ui.personal_asset.more_function.MoreFunctionItem

internal class FunctionItemClickHandler(
    private val fragment: QuaraLinFragment,
) : (MoreFunctionItem) -> Unit {
    override fun invoke(functionItemBean: MoreFunctionItem) {
        onFunctionItemClick(functionItemBean)
    }

    private fun onFunctionItemClick(functionItemBean: MoreFunctionItem) {
        // How the item opens is decided entirely by the fragment.
        fragment.openFunctionItem(
            functionItemBean = functionItemBean,
            isRedirect = false,
        )
    }
}
