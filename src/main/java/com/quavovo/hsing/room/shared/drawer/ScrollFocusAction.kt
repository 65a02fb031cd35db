/*
 * Tells the dialog's focus controller when its focus view is on screen: at once if it already is,
 * otherwise from the first scroll change after which it is.
 */
package com.quavovo.hsing.room.shared.drawer

import androidx.core.widget.NestedScrollView

class ScrollFocusAction(
    private val dialog: KtvDrawerDialog
) : () -> Unit {

    // Notifies once the focus view is shown, waiting for scrolling if it is not shown yet.
    override fun invoke() {
        val focusView = dialog.focusViewOf()

        if (focusView?.isShownOnScreen() == true) {
            dialog.focusControllerOf().onFocusShown()
        } else {
            // This replaces any scroll listener already set on the scroll view.
            dialog.bindingOf().scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                    val fv = dialog.focusViewOf()
                    // The focus view is read again on each scroll instead of reusing the earlier
                    // value, which may have been null or stale.
                    if (fv?.isShownOnScreen() == true) {
                        dialog.focusControllerOf().onFocusShown()
                        // The typed null selects the NestedScrollView overload and removes the
                        // listener, so onFocusShown fires once per wait.
                        dialog.bindingOf().scrollView.setOnScrollChangeListener(
                            null as NestedScrollView.OnScrollChangeListener?
                        )
                    }
                }
            )
        }
    }
}
