/*
 * Base for category adapters that works out layout sizes once, in the constructor, from the screen
 * width and dimension resources. It produces a per-column content width for column layouts, plus a
 * grid span count and tile size. Subclasses can change the column count by overriding
 * getColumnsCount, which the init block calls.
 */
package com.dalsadex.adapter

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.App
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.ui.R
import com.dalsadex.util.LayoutSize
import kotlin.math.floor

abstract class BaseCategoryAdapter :
    BaseRecyclerViewItemAdapter<CatalogContentConfig, RecyclerView.ViewHolder>() {

    /**
     * Declared above init, so it is already set when the default getColumnsCount runs during init.
     * Moving it below would make that call return 0.
     */
    private val columnsCount = App.instance.resources.getInteger(R.integer.common_grid_columns_count)

    open fun getColumnsCount(): Int = columnsCount

    // Sizing
    val contentOffset: Int
    val contentWidth: Int
    val normalTileHeightRatio: Float

    val gridSpanCount: Int
    val gridTileSize: LayoutSize

    init {
        val resources = App.instance.resources
        val screenWidth = resources.displayMetrics.widthPixels
        contentOffset =
            resources.getDimensionPixelSize(R.dimen.catalog_list_horizontal_side_offset_size)

        val verticalScallopOffset =
            resources.getDimensionPixelSize(R.dimen.catalog_vertical_list_item_offset_size)

        // Screen width minus the side offset on both sides, for example 1080 - 2 * 16 = 1048.
        val refContentWidth = screenWidth - contentOffset * 2

        // The total width minus the gaps between columns, divided per column, for example (1048 -
        // 8 * 2) / 3 = 344 for 3 columns with an 8 px gap.
        contentWidth = floor(
            (refContentWidth - verticalScallopOffset * (getColumnsCount() - 1f)) /
                    getColumnsCount()
        ).toInt()

        normalTileHeightRatio =
            ResourcesCompat.getFloat(resources, R.dimen.home_product_tile_height_ratio)

        // The grid always has at least two spans, even when the column count is 1.
        gridSpanCount = getColumnsCount().coerceAtLeast(2)

        val horizontalScalopOffset =
            resources.getDimensionPixelSize(R.dimen.catalog_horizontal_list_item_offset_size)


        // Uses the horizontal gap, for example (1048 - 8 * 1) / 2 = 520 for 2 spans. A height
        // ratio of 1.5 then gives a tile height of 780.
        val tileWidth = floor(
            (refContentWidth - horizontalScalopOffset.times((gridSpanCount - 1f))) /
                    gridSpanCount
        ).toInt()

        val tileHeight = floor(
            tileWidth.times(
                ResourcesCompat.getFloat(
                    resources,
                    R.dimen.home_grid_tile_height_ratio
                )
            )
        ).toInt()

        // tileWidth is used only to derive the height; the width stored is -1.
        gridTileSize = LayoutSize(-1, tileHeight)
    }
}
