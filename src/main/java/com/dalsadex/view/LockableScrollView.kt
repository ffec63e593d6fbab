/*
 * ScrollView whose touch scrolling can be turned off through isScrollingEnabled.
 */
package com.dalsadex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class LockableScrollView @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ScrollView(context, attrs, defStyleAttr, defStyleRes) {

	var isScrollingEnabled = true

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		// Only the down is refused while scrolling is disabled. Later events go to super, so a
		// gesture this view already accepted keeps scrolling if the flag is turned off
		// mid-gesture.
		return when(ev.action) {
			MotionEvent.ACTION_DOWN -> this.isScrollingEnabled && super.onTouchEvent(ev)
			else -> super.onTouchEvent(ev)
		}
	}

	/**
	 * While disabled, the view never intercepts, so children keep their touches.
	 */
	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		// Don't do anything with intercepted touch events if we are not scrolling
		return this.isScrollingEnabled && super.onInterceptTouchEvent(ev)
	}
}
