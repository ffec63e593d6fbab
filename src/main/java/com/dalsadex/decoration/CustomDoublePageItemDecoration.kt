package com.dalsadex.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid of pages shown as double-page spreads, PAGES_PER_ROW pages a row: spaceAtSides at
 * the row edges and between spreads, spaceBetweenPages between the two pages of a spread. Every
 * column gets the same total offset, so pages of equal span keep equal widths.
 */
class CustomDoublePageItemDecoration(
    val spaceBetweenPages: Int,
    val spaceAtSides: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val columnOffset = (spaceAtSides * 3 + spaceBetweenPages * 2) / PAGES_PER_ROW
        var left = spaceAtSides
        for (column in 0 until position % PAGES_PER_ROW) {
            val gap = if (column % 2 == 0) spaceBetweenPages else spaceAtSides
            left = gap - (columnOffset - left)
        }
        outRect.set(left, 0, columnOffset - left, spaceAtSides)
    }

    companion object {
        const val PAGES_PER_ROW = 4
    }
}
