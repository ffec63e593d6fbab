/*
 * Keeps a view at least as tall as its parent has ever been. The listener is registered on the
 * parent and only raises the view's fixed height; it never lowers it.
 */
package com.altetec.polagram.widget

import android.view.View

class GrowingLayoutChangeListener private constructor(val view: View): View.OnLayoutChangeListener {

    override fun onLayoutChange(
            parent: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

        (bottom - top).apply {
            // MATCH_PARENT and WRAP_CONTENT are negative, so the first layout with a positive
            // parent height always replaces them with a fixed pixel height.
            if (this > this@GrowingLayoutChangeListener.view.layoutParams.height) {
                this@GrowingLayoutChangeListener.view.layoutParams.height = this
                this@GrowingLayoutChangeListener.view.requestLayout()
            }
        }
    }

    companion object {

        /**
         * The view must already be attached to a parent that is a View, otherwise the cast fails.
         */
        fun applyTo(view: View) {
            (view.parent as View).addOnLayoutChangeListener(GrowingLayoutChangeListener(view))
        }
    }
}
