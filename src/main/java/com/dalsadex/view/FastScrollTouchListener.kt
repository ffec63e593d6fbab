/*
 * Adds a touch listener and a scroll listener to a RecyclerView, and they share two flags. A down
 * arms the drag flag. The next onScrolled with no scroll-state change in between reports
 * SCROLL_STATE_DRAGGING and arms the idle flag. The following up or cancel then reports
 * SCROLL_STATE_IDLE. Real state changes are forwarded as they come and clear both flags. Single
 * taps go to their own callback.
 */
package com.dalsadex.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Objects

class FastScrollTouchListener private constructor(context: Context,
												  private val singleTapCallback: () -> Unit,
												  private val scrollStateChangeCallback: (Int) -> Unit) {

	private var isFireScrollDragEvent: Boolean = false
	private var isFireScrollIdleEvent: Boolean = false

	private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
		// Only arms the flag. Its result is ignored, because the touch listener always returns
		// false.
		override fun onDown(e: MotionEvent): Boolean {
			isFireScrollDragEvent = true
			return false
		}

		override fun onSingleTapUp(e: MotionEvent): Boolean {
			singleTapCallback.invoke()
			return false
		}
	}

	private val scrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			// A real state change clears both flags, so no extra DRAGGING or IDLE follows it for
			// the same touch.
			isFireScrollDragEvent = false
			isFireScrollIdleEvent = false
			scrollStateChangeCallback.invoke(newState)
		}

		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			if (isFireScrollDragEvent) {
				isFireScrollDragEvent = false
				isFireScrollIdleEvent = true
				scrollStateChangeCallback.invoke(RecyclerView.SCROLL_STATE_DRAGGING)
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private val touchListener = View.OnTouchListener { view, event ->
			when (event.action and MotionEvent.ACTION_MASK) {
				// The flags are updated before the event reaches the gesture detector.
				MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
					isFireScrollDragEvent = false
					if (isFireScrollIdleEvent) {
						isFireScrollIdleEvent = false
						scrollStateChangeCallback.invoke(RecyclerView.SCROLL_STATE_IDLE)
					}
				}
				else -> {
				}
			}
			// Any exception from the detector is dropped, so the event still falls through to the
			// RecyclerView.
			try
			{
				gestureDetector.onTouchEvent(event)

			}catch (ignored : Exception){}
			// Returning false leaves the event to the RecyclerView's own touch handling, so normal
			// scrolling is kept.
			false
		}

	/**
	 * Declared after touchListener. This works because the lambda only reads the detector when a
	 * touch arrives, which is after construction.
	 */
	private val gestureDetector = GestureDetector(context, gestureListener)

	companion object {
		@SuppressLint("ClickableViewAccessibility")
		fun applyTo(view: RecyclerView, singleTapCallback: () -> Unit, scrollStateChangeCallback: (Int) -> Unit) {
			val listener = FastScrollTouchListener(Objects.requireNonNull(view.context), singleTapCallback, scrollStateChangeCallback)
			// setOnTouchListener replaces any touch listener the view already has, while the
			// scroll listener is added next to existing ones.
			view.setOnTouchListener(listener.touchListener)
			view.addOnScrollListener(listener.scrollListener)
		}
	}
}
