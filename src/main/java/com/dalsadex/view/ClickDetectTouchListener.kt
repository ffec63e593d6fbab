/*
 * Reports single taps on a view through a callback while the view keeps its own touch handling.
 * applyTo installs it as the view's touch listener, replacing any earlier one. Each event goes to
 * a gesture detector, and a single tap-up fires the callback.
 */
package com.dalsadex.view

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class ClickDetectTouchListener private constructor(view: View, private val callback: () -> Unit) :
    View.OnTouchListener {

    companion object {
        fun applyTo(view: View, onClickListener: () -> Unit) {
            view.setOnTouchListener(ClickDetectTouchListener(view, onClickListener))
        }
    }

    private val gestureDetector = GestureDetector(
        view.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                callback()
                return false
            }
        })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        try {
            // Exceptions from the detector are swallowed so that touch dispatch carries on.
            gestureDetector.onTouchEvent(event)
        } catch (ignoredException: Exception) {
        }
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still run.
        return false
    }
}
