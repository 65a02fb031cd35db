/*
 * Refreshes the presenter once the focus view is visible on screen. If the view is already
 * visible, the refresh happens at once; otherwise a scroll listener waits for it.
 */
package com.quavovo.hsing.room.shared.drawer

import androidx.core.widget.NestedScrollView

/**
 * 滚动监听安装器
 */
private class ScrollListenerInstaller(
    private val dialog: LiveDrawerDialog
) : () -> Unit {
    override fun invoke() {
        val focusView = findFocusView(dialog)
        if (focusView != null && focusView.isVisibleOnScreen()) {
            presenter(dialog).refresh()
        } else {
            // Wait until the focus view has been scrolled into view, then refresh once
            dialog.binding.scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onScrollChanged(dialog, v, scrollX, scrollY, oldScrollX, oldScrollY)
                })
        }
    }

    private fun onScrollChanged(
        dialog: LiveDrawerDialog,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The view is looked up again on each scroll event, and a null result just waits for the
        // next event.
        val focusView = findFocusView(dialog)
        if (focusView != null && focusView.isVisibleOnScreen()) {
            presenter(dialog).refresh()
            // The listener is cleared after the refresh, so later scrolls cannot refresh again.
            dialog.binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        }
    }
}
