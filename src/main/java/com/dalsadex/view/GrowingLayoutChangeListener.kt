/*
 * Listens to a view's parent and raises the view's layout height to the parent's height when the
 * parent is taller. The height is never lowered.
 */
package com.dalsadex.view

import android.view.View

class GrowingLayoutChangeListener private constructor(
		private val view: View
) : View.OnLayoutChangeListener {

	companion object {
		/**
		 * Attach layout change listener
		 * Note. this helper uses parent container
		 *
		 * @param view target view;
		 */
		fun applyTo(view: View) {
			// Nothing is attached if the view has no parent or the parent is not a View.
			val parentView = view.parent as? View
			parentView?.addOnLayoutChangeListener(GrowingLayoutChangeListener(view))
		}
	}

	/**
	 * The view parameter here is the parent. this.view is the target.
	 */
	override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
		val parentHeight = bottom - top
		// For example, parent 800 and target 600 gives 800, and a later parent of 500 leaves 800.
		if (parentHeight > this.view.layoutParams.height) {
			this.view.layoutParams.height = parentHeight
			this.view.requestLayout()
		}
	}
}
