/*
 * Small View helpers for switching visibility, fading in or out, and setting margins.
 */
package com.altetec.polagram.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Only swaps GONE and VISIBLE; an INVISIBLE view is left as it is.
 */
fun View.toggleVisibility() {
    when (visibility) {
        View.GONE -> visibility = View.VISIBLE
        View.VISIBLE -> visibility = View.GONE
    }
}

fun View.toggleVisibility(value: Boolean) {
    when {
        value -> visibility = View.VISIBLE
        !value -> visibility = View.GONE
    }
}


fun View.toggleInvisibility(value: Boolean) {
    when {
        value -> visibility = View.VISIBLE
        !value -> visibility = View.INVISIBLE
    }
}

/**
 * Showing sets VISIBLE first so the fade-in can be seen; when the animation ends the view becomes
 * VISIBLE or GONE, so a hidden view stops taking layout space.
 */
fun View.toggleVisibilityWithFade(value: Boolean, duration: Long = 150L) {
    val alpha = if (value) 1f else 0f
    if (value) {
        visibility = View.VISIBLE
    }
    animate().alpha(alpha).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            visibility = when (value) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    })
}

/**
 * Throws ClassCastException if the layout params are not margin params.
 */
fun View.setMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
}
