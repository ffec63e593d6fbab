/*
 * Makes a scrolling view bounce when it is pulled past its end inside a CoordinatorLayout.
 * Overscroll that the target could not use is accumulated at half strength in overScrollY and
 * applied as a translation to every child of the target, with the target's background set by the
 * sign of that offset. When the gesture stops, or when a fling begins while the view is still
 * displaced, every child is animated back to zero. onStartNestedScroll clears the offset before
 * each new gesture.
 */
package com.altetec.polagram.mvvm.views.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.altetec.polagram.R

class OverScrollBounceBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private var overScrollY = 0
    private val whiteColor: Int = ResourcesCompat.getColor(context.resources, R.color.button_active_bg, null)
    private val pinkColor: Int = ResourcesCompat.getColor(context.resources, R.color.profile_view_background, null)

    /**
     * Accepts every nested scroll on either axis and resets the offset for the new gesture.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        overScrollY = 0
        return true
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        if (dyUnconsumed == 0) return
        // Halves the leftover scroll with integer division and subtracts it: dyUnconsumed of -40
        // adds 20 and moves the children 20 pixels down, while -1 changes nothing.
        overScrollY -= dyUnconsumed / 2
        (target as ViewGroup).apply {
            for (i in 0 until childCount) {
                val view: View = getChildAt(i)
                view.translationY = overScrollY.toFloat()
                // pinkColor shows while the offset is positive and whiteColor at zero or below.
                target.setBackgroundColor(if (overScrollY <= 0) whiteColor else pinkColor)
            }
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        moveToDefPosition(target)
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float): Boolean {
        // Returns true to consume the fling only when the children are displaced, animating them
        // back instead.
        if (overScrollY == 0) return false
        moveToDefPosition(target)
        return true
    }

    private fun moveToDefPosition(target: View) {
        (target as ViewGroup).apply {
            for (i in 0 until childCount) {
                // Each child eases back to zero translation, and whiteColor is set again when its
                // animation ends.
                ViewCompat.animate(getChildAt(i)).translationY(0f).setInterpolator(AccelerateDecelerateInterpolator())
                        .withEndAction { target.setBackgroundColor(whiteColor) }.start()
            }
        }
    }

    companion object {
        private const val OVER_SCROLL_AREA = 2
    }
}
