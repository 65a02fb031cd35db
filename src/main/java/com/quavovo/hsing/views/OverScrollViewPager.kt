/*
 * Reports a horizontal pull past the first or last page to one listener while leaving all paging
 * to ViewPager. Where the finger went down is recorded from both the intercept path and the touch
 * path, and on lift the distance and current page decide which end, if any, is reported.
 */
package com.quavovo.hsing.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that tells when the user pulls past its first page (left = true) or its last page
 * (left = false).
 */
class OverScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var listener: ((Boolean) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f

    fun setOverScrollListener(listener: (left: Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When a child view takes the gesture first, the down may reach only this method, so
        // onTouchEvent would otherwise compare against a stale downX.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downX = ev.x
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_UP -> {
                val dx = ev.x - downX
                // With no adapter last is -1, so only the first-page case can match; with one page
                // both checks test page 0 and the sign of dx picks the side.
                val last = (adapter?.count ?: 0) - 1
                // For example, with a touch slop of 16 px, lifting 40 px right of the down point
                // on page 0 reports true.
                if (dx > touchSlop && currentItem == 0) {
                    listener?.invoke(true)
                } else if (dx < -touchSlop && currentItem == last) {
                    listener?.invoke(false)
                }
            }
        }
        // The listener never consumes the event, so the pager still scrolls and settles as usual.
        return super.onTouchEvent(ev)
    }
}
