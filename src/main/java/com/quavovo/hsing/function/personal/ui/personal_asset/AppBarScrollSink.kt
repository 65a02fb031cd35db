/*
 * Applies each canScroll value to the app bar child: true lets it scroll off and stop at its
 * collapsed height, and false clears every scroll flag.
 */
package com.quavovo.hsing.function.personal.ui.personal_asset

import com.google.android.material.appbar.AppBarLayout
import databinding.FragmentPersonalAssetBinding
import kotlinx.coroutines.flow.FlowCollector

internal class AppBarScrollSink(private val binding: FragmentPersonalAssetBinding) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        (binding.appBarChild.layoutParams as AppBarLayout.LayoutParams).run {
            // The assignment replaces any flags set before, so the result depends only on the
            // latest value.
            scrollFlags = if (value) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            } else {
                // no scroll flags: the child stays fixed
                0
            }
        }
    }

}
