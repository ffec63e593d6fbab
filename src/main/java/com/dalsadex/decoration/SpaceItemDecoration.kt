/*
 * Adds spaceBetween after each item except the last: below it when vertical, to its right when
 * horizontal. Gaps therefore appear only between items.
 */
package com.dalsadex.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
        val spaceBetween: Int,
        @RecyclerView.Orientation val orientation: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter or position, and for the last item, the base offsets apply, which
        // leave the Rect at zero.
        if (adapter == null || position == RecyclerView.NO_POSITION || position == adapter.itemCount - 1) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = spaceBetween
        } else if (orientation == RecyclerView.HORIZONTAL) outRect.right = spaceBetween
    }

}
