/*
 * Adds spacing around the items of a grid RecyclerView: edges on the grid's outer border take the
 * matching side of sideSpaceSize, and inner edges take half the between-item space. getItemOffsets
 * picks each edge from the span index, the layout position and the item count. Horizontal
 * orientation swaps the axes.
 */
package com.altetec.polagram.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacesDecoration(
        spaceSize: Int,
        private val sideSpaceSize: Rect,
        var columnCount: Int,
        val orientation: Int,
) : RecyclerView.ItemDecoration() {


	/**
	 * A resource id of 0 means none, which gives no space between items or an all-zero Rect for
	 * the sides.
	 */
	constructor(
			context: Context,
			@DimenRes betweenSpaceResId: Int = 0,
			@DimenRes sideSpaceResId: Int = 0,
			columnCount: Int,
			orientation: Int
	) : this(
			if (betweenSpaceResId != 0)
				context.resources.getDimensionPixelSize(betweenSpaceResId)
			else
				0,
			if (sideSpaceResId != 0) {
				context.resources.getDimensionPixelSize(sideSpaceResId)
					.let { Rect(it, it, it, it) }
			} else {
				Rect()
			},
			columnCount,
			orientation
	)

	private val betweenSpaceSize: Int //In half for each side

	init {
		// Each side gets half the space, rounded: a spaceSize of 9 gives 5 per side, so neighbours
		// end up 10 apart.
		betweenSpaceSize = (spaceSize * 0.5f).roundToInt()
	}


	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
								state: RecyclerView.State) {
		// This needs a GridLayoutManager, because other layout params make the cast throw.
		val params =
				view.layoutParams as GridLayoutManager.LayoutParams
		val position = params.viewLayoutPosition
		// -1 is RecyclerView.NO_POSITION, and such a view gets no offset.
		if (position == -1) {
			outRect.set(0, 0, 0, 0)
			return
		} else {
			val spanIndex = params.spanIndex


			if (orientation == RecyclerView.VERTICAL) {
				outRect.left =
						if (spanIndex == 0)
							sideSpaceSize.left
						else
							betweenSpaceSize

				// This matches the first row: with 3 columns, position 1 at span 1 gets the side
				// top, but position 4 at span 1 does not.
				outRect.top =
						if (spanIndex == position)
							sideSpaceSize.top
						else
							betweenSpaceSize

				outRect.right =
						if (columnCount - 1 == spanIndex)
							sideSpaceSize.right
						else
							betweenSpaceSize
				// An item in the same row as the last item gets the side bottom: with itemCount 7
				// and 3 columns the last row is 2, so only position 6 qualifies.
				outRect.bottom =
						if (position / columnCount == (state.itemCount - 1) / columnCount)
							sideSpaceSize.bottom
						else
							betweenSpaceSize

			} else {
				// This mirrors the vertical case, with spans running top to bottom and rows laid
				// out along the x axis.
				outRect.left =
						if (spanIndex == position)
							sideSpaceSize.left
						else
							betweenSpaceSize

				outRect.top =
						if (spanIndex == 0)
							sideSpaceSize.top
						else
							betweenSpaceSize

				outRect.right =
						if (position / columnCount == (state.itemCount - 1) / columnCount)
							sideSpaceSize.right
						else
							betweenSpaceSize

				outRect.bottom =
						if (columnCount - 1 == spanIndex)
							sideSpaceSize.bottom
						else
							betweenSpaceSize


			}
		}
	}
}
