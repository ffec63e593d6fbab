/*
 * ViewPager whose touch paging can be switched off through isPagingEnabled, and which reports the
 * coordinates of each drag event to dragListener before the pager's normal drag dispatch.
 */
package com.dalsadex.view

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class DragViewPager
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    var isPagingEnabled = true
    var dragListener: DragContainerListener? = null

    // Called for every drag event that reaches the pager, whatever its action, and the pager's own
    // result is still returned.
    override fun dispatchDragEvent(event: DragEvent): Boolean {
        dragListener?.onDragPositionChange(this, event.x, event.y)
        return super.dispatchDragEvent(event)
    }

    // When paging is disabled, super is skipped and false is returned, so the pager neither
    // consumes touches nor intercepts them from its children.
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return this.isPagingEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return this.isPagingEnabled && super.onInterceptTouchEvent(ev)
    }
}
