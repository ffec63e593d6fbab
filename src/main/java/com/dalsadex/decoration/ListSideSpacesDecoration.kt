package com.dalsadex.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a linear list: space between items, and the sides of rect around the list (its start and
 * end before the first and after the last item, its other two sides beside every item).
 */
open class ListSideSpacesDecoration(
    private val space: Int,
    private val sides: Rect
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        val orientation = (parent.layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(sides.left, if (isFirst) sides.top else space, sides.right, if (isLast) sides.bottom else 0)
        } else {
            outRect.set(if (isFirst) sides.left else space, sides.top, if (isLast) sides.right else 0, sides.bottom)
        }
    }
}
