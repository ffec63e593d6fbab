/*
 * Builds GridSpacesDecoration instances from pixel sizes or dimension resources. Each Context
 * extension reads its dimensions on every call and hands them to createGridSpacesDecoration, which
 * passes them unchanged to the GridSpacesDecoration constructor.
 */
@file:JvmName("GridSpacesDecorationKt")

package com.dalsadex.decoration

import android.content.Context
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import com.dalsadex.ui.R

/**
 * Creates `GridSpacesDecoration` for typified `RecyclerView` screens of catalog items
 * applying space size defined as project's dimension resources. [isFillRow] used as adjuster
 * to detect fullfilled row and provide no sides for it
 */
fun Context.createCatalogGridSpacesDecoration(isFillRow: (Int) -> Boolean): RecyclerView.ItemDecoration {
    // This one gap is reused for rows as well. GridSpacesDecoration halves it per item side: 16px
    // gives 8 on each side, so two neighbours are 16 apart.
    val horizontalSpace = resources.getDimensionPixelSize(R.dimen.catalog_vertical_list_item_offset_size)
    val horizontalSide = resources.getDimensionPixelSize(R.dimen.catalog_list_horizontal_side_offset_size)
    val verticalSide = resources.getDimensionPixelSize(R.dimen.catalog_list_vertical_side_offset_size)
    val verticalSpace = horizontalSpace
    return createGridSpacesDecoration(
            horizontal = horizontalSpace,
            vertical = verticalSpace,
            rect = Rect(horizontalSide, verticalSide, horizontalSide, verticalSide),
            adjuster = object : GridSpacesDecoration.SpaceDecorationAdjuster {
                // GridSpacesDecoration calls this only when the binding adapter position is known.
                // When isFillRow is true for that position, the left and right offsets are
                // cleared, so the item gets neither side space nor column gap. Top and bottom stay
                // as computed.
                override fun adjust(space: Rect, parent: RecyclerView, position: Int) {
                    if (isFillRow.invoke(position)) {
                        space.left = 0
                        space.right = 0
                    }
                }
            }
    )
}

/**
 * Row and column gaps are equal. Side space applies only on the left and right edges, and the top
 * and bottom outer offsets are 0.
 */
fun Context.createSubCatalogGridSpacesDecoration() =
        resources.getDimensionPixelSize(R.dimen.catalog_horizontal_list_item_offset_size).let { space ->
            resources.getDimensionPixelSize(R.dimen.catalog_list_horizontal_side_offset_size).let { side ->
                createGridSpacesDecoration(
                        horizontal = space,
                        vertical = space,
                        rect = Rect(side, 0, side, 0)
                )
            }
        }

/**
 * With only horizontal given, vertical repeats it and the sides are an empty Rect. Items then get
 * half the gap on each side and nothing at the outer edges.
 */
fun createGridSpacesDecoration(
        horizontal: Int,
        vertical: Int = horizontal,
        rect: Rect = Rect(),
        adjuster: GridSpacesDecoration.SpaceDecorationAdjuster? = null
): RecyclerView.ItemDecoration =
        GridSpacesDecoration(horizontal, vertical, rect, adjuster)
