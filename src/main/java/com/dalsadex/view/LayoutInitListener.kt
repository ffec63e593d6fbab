package com.dalsadex.view

import android.view.View

/**
 * Runs the callback once, at the first layout that gives the view a size, then removes itself.
 */
class LayoutInitListener(private val callback: () -> Unit) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (view.width > 0 && view.height > 0) {
            view.removeOnLayoutChangeListener(this)
            callback()
        }
    }
}
