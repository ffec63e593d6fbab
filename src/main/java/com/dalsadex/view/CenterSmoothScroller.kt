/*
 * A smooth scroller that lines up the target view's centre with the centre of the list area,
 * ignoring the snap preference.
 */
package com.dalsadex.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller @JvmOverloads constructor(
    context: Context,
    private val verticalOffset: Int = 0
): LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Example: a view spanning 0 to 100 with offset 20 has centre 40. A box spanning 0 to 200
        // has centre 100, so the scroll is 60.
        val viewCenter = viewStart + (viewEnd - viewStart - verticalOffset) / 2
        val boxCenter = boxStart + (boxEnd - boxStart) / 2
        return boxCenter - viewCenter
    }
}
