/*
 * Span lookup that gives every position matched by isFillRow the whole row and gives each other
 * position one span.
 */
package com.dalsadex.view

import androidx.recyclerview.widget.GridLayoutManager

class GridFillRowSpanSizeLookup(private val layoutManager: GridLayoutManager, private val isFillRow: (Int) -> Boolean) : GridLayoutManager.SpanSizeLookup() {

    // @see GridLayoutManager.SpanSizeLookup.getSpanSize
    override fun getSpanSize(position: Int): Int {
        // With spanCount 3, a fill position gets 3 spans and takes a full row.
        return if (isFillRow(position)) layoutManager.spanCount else 1
    }
}
